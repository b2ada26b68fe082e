/*
 * Holds one LoadLayout and forwards state changes to it, after registering the builder's pages in
 * its constructor.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.SuccessCallback;

/**
 * Handle on one registered target: switches its LoadLayout between the content and the pages.
 */
public class LoadService {
    private final LoadLayout loadLayout;

    /**
     * Registers each page the builder holds; the layout skips classes already present and keeps
     * its own instance. It then shows the default page if one is set, and otherwise leaves the
     * layout in its current state.
     */
    LoadService(LoadLayout loadLayout, LoadSir.LoadServiceBuilder builder) {
        this.loadLayout = loadLayout;
        for (Callback callback : builder.getCallbacks()) {
            loadLayout.addCallback(callback);
        }
        if (builder.getDefaultCallback() != null) {
            loadLayout.showCallback(builder.getDefaultCallback());
        }
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /**
     * Returns this so calls can be chained.
     */
    public LoadService setCallBack(Class<? extends Callback> callback, OnReloadListener listener) {
        loadLayout.setCallBack(callback, listener);
        return this;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }
}
