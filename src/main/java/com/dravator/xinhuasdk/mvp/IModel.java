package com.dravator.xinhuasdk.mvp;

/**
 * The data side of a screen. The presenter calls onDestroy when it is destroyed itself.
 */
public interface IModel {

    void onDestroy();
}
