package net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener;

/**
 * Told by RefreshRecyclerView both of a pull-down refresh and of reaching the end of the list.
 */
public interface OnBothRefreshListener {
    void onPullDown();

    void onLoadMore();
}
