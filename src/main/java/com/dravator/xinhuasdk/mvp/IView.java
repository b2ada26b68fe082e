package com.dravator.xinhuasdk.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * The view side of a screen as a presenter sees it. Implementations that have nothing special to
 * do hand each call to the matching static method of {@link LoadMoreHelper}, which holds the
 * default behaviour.
 */
public interface IView {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示信息
     */
    void showMessage(@NonNull String message);

    /**
     * 跳转activity
     */
    void launchActivity(@NonNull Intent intent);

    /**
     * 杀死自己
     */
    void killMyself();

    /**
     * Tells a paged screen whether the last page has been reached; views without paging keep the
     * default (LoadMoreHelper.noMoreData).
     */
    default void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }
}
