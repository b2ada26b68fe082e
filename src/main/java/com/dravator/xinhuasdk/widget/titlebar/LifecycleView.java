package com.dravator.xinhuasdk.widget.titlebar;

/**
 * A view that follows the lifecycle of the screen it is in (through LifecycleListenerFragment).
 */
public interface LifecycleView {

    void onStart();

    void onStop();

    void onDestroy();
}
