package com.dravator.xinhuasdk.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * The view side of a screen as a presenter sees it. The default bodies are the static methods of
 * {@link LoadMoreHelper}, which implementations also call directly.
 */
public interface IView {

    /**
     * 显示加载
     */
    default void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    /**
     * 隐藏加载
     */
    default void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    /**
     * 显示信息
     */
    default void showMessage(@NonNull String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    /**
     * 跳转activity
     */
    default void launchActivity(@NonNull Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    /**
     * 杀死自己
     */
    default void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    /**
     * Tells a paged screen whether the last page has been reached.
     */
    default void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }
}
