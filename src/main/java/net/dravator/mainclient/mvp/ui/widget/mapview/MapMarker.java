/*
 * Plain holder that ties a PointBean to the views that show it (the marker view, its container,
 * icon and badge images), all kept in public mutable fields filled by the constructor.
 */
package net.dravator.mainclient.mvp.ui.widget.mapview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.dravator.mainclient.mvp.model.entity.live.PointBean;

/**
 * 地图marker
 */

public class MapMarker {

    public PointBean point;
    public View view;
    public ImageView icon;
    public ImageView badge;

    public FrameLayout container;

    public MapMarker(PointBean pnt, View vw, FrameLayout container, ImageView ico, ImageView badge) {
        point = pnt;
        view = vw;
        this.container = container;
        icon = ico;
        this.badge = badge;
    }
}
