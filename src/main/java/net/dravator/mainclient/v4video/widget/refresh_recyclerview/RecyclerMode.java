/*
 * Choices for whether a list allows pull-down refresh, pull-up loading, both or neither.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview;

public enum RecyclerMode {
    /**
     * 既不支持下拉刷新也不支持上拉加载
     */
    NONE,
    /**
     * 既支持下拉刷新也支持上啦加载
     */
    BOTH,
    /**
     * 只支持下拉刷新
     */
    TOP,
    /**
     * 只支持上啦加载
     */
    BOTTOM
}
