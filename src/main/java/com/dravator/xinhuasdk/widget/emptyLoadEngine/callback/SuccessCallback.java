package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

/**
 * The "content" state: the target's own views. It has no layout of its own; LoadLayout shows the
 * wrapped content for it.
 */
public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
