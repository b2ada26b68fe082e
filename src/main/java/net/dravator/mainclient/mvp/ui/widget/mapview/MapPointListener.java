package net.dravator.mainclient.mvp.ui.widget.mapview;

import net.dravator.mainclient.mvp.model.entity.live.PointBean;

public interface MapPointListener {
    /**
     * Receives the selected point and its position.
     */
    void onPointSelected(int position, PointBean item);
}
