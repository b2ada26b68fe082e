package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (loading, empty, error, no network, ...) of the empty-view engine. A subclass
 * gives its layout in onCreateView; the view is inflated once, on first use. Tapping the page asks
 * the screen to reload through its {@link CallbackConfig}, unless onReloadEvent consumes the tap.
 * Each LoadLayout works on its own instance of a page class (see LoadLayout).
 */
public abstract class Callback {
    private View rootView;
    private Context context;
    private CallbackConfig config;

    public Callback() {
    }

    /**
     * Binds the page to the context it is shown in and to the screen's reload hooks.
     */
    public Callback setCallback(Context context, CallbackConfig config) {
        this.context = context;
        this.config = config;
        return this;
    }

    /**
     * The page's view, inflated on first call.
     */
    public View obtainRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (config != null) {
                        config.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Whether the success content stays visible under this page.
     */
    public boolean getSuccessVisible() {
        return false;
    }

    /**
     * Return true to keep a tap on the page from asking for a reload.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Layout resource of the page.
     */
    protected abstract int onCreateView();

    /**
     * Called once, right after the page's view is inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Called each time the page is put on screen.
     */
    public void onAttach(Context context, View view) {
    }

    /**
     * Called each time the page is taken off screen.
     */
    public void onDetach() {
    }

    /**
     * The screen's reload hook, called on a tap on a state page; a screen may pass a
     * View.OnClickListener to the builder instead.
     */
    public abstract static class CallbackConfig {

        public void onReload(View view) {
        }
    }
}
