package net.dravator.mainclient.mvp.ui.widget.mapview;

import net.dravator.mainclient.mvp.model.entity.live.PointBean;

public interface MapPointListener {
    /**
     * Receives the selected point along with an int size.
     */
    void onPointSelected(int size, PointBean datas);
}
