/*
 * A horizontal scrolling list that creates and owns its GalleryAdapter as soon as it is built. It
 * passes data, the play listener and the playing position straight to that adapter. Every
 * constructor runs init, so callers never set the adapter or layout manager themselves.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.adapter.live.GalleryAdapter;
import net.dravator.mainclient.adapter.live.ReportListAdapter;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;

/**
 *
 * @Description: 横向滚动的view
 */
public class HorizontalRecycleView extends RecyclerView {

    /**
     * Kept and also handed to the adapter; calling setVideoPlayListener again replaces both.
     */
    private ReportListAdapter.VideoPlayListener listener;
    GalleryAdapter adapter;
    private ArrayList<LiveBlockEntity> blockEntities;
    private int pageSize = 0;

    public HorizontalRecycleView(Context context) {
        super(context);
        init();
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LinearLayoutManager recycleManager = new LinearLayoutManager(getContext());
        // LinearLayoutManager is vertical by default, so the orientation is switched before the
        // manager is attached.
        recycleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(recycleManager);
        adapter = new GalleryAdapter(getContext());
        setAdapter(adapter);
    }

    public void setVideoPlayListener(ReportListAdapter.VideoPlayListener _listener) {
        this.listener = _listener;
        adapter.setListener(this.listener);
    }

    public void setData(List<LiveBlockEntity> data) {
        // The list goes straight to the adapter; this view keeps no reference to it.
        adapter.setData(data);
    }

    public void setPositionPlayer(int positionPlayer) {
        // Forwards the index of the item to play so the adapter can treat that position
        // differently.
        adapter.setPositionPlayer(positionPlayer);
    }

}
