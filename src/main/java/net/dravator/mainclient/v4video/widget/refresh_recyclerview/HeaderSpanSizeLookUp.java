/*
 * Lets header and footer rows of a grid list span mSpanSize columns while every other position
 * takes one column, asking the adapter about each position.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview;

import android.support.v7.widget.GridLayoutManager;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RefreshRecyclerViewAdapter;

/**
 * 为解决GridView布局样式下，头尾布局占整行
 */
public class HeaderSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {
    private RefreshRecyclerViewAdapter mAdapter;

    private int mSpanSize = 0;

    public HeaderSpanSizeLookUp(RefreshRecyclerViewAdapter adapter, int spanSize) {
        this.mAdapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isSelectPosition = (mAdapter.isHeader(position) || mAdapter.isFooter(position));
        // Example with spanSize 3: a header position returns 3 and fills the row, while an
        // ordinary item returns 1.
        return isSelectPosition ? mSpanSize : 1;
    }
}
