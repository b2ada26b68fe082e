package com.dravator.xinhuasdk.mvp;

/**
 * What the screen base classes need from a presenter: they call onDestroy when the screen is
 * destroyed.
 */
public interface BasePresenter2 {

    /**
     * Called once, when the presenter is created.
     */
    void onStart();

    /**
     * Called by the screen in its own onDestroy; releases everything the presenter holds.
     */
    void onDestroy();
}
