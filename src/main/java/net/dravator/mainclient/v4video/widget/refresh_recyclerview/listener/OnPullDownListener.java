package net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener;

/**
 * Told by RefreshRecyclerView when the list is pulled down to refresh.
 */
public interface OnPullDownListener {
    void onPullDown();
}
