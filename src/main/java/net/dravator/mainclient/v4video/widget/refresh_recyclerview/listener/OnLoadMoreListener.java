package net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener;

/**
 * Told by RefreshRecyclerView when the list is scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
