package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

/**
 * Base of the app's own state pages (the same contract as {@link Callback}); screens also reach
 * the reload hooks under this name, as Callback2.CallbackConfig.
 */
public abstract class Callback2 extends Callback {
}
