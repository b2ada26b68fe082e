package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Frame put in place of a target's content: holds the content (the success state) and one page
 * per registered state, and shows one of them at a time.
 */
public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.CallbackConfig config;
    private View successView;
    private Class<? extends Callback> preCallback;
    private Class<? extends Callback> curCallback;

    public LoadLayout(Context context, Callback.CallbackConfig config) {
        super(context);
        this.config = config;
    }

    /**
     * The wrapped content, shown for SuccessCallback.
     */
    void setSuccessView(View view) {
        successView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callbacks.put(SuccessCallback.class, new SuccessCallback());
        curCallback = SuccessCallback.class;
    }

    /**
     * Registers a page class. The layout works on an instance of its own (a new one made through
     * the class's no-argument constructor, else the given one), since a configured page may be
     * shared by many screens.
     */
    void addCallback(Callback callback) {
        if (callback == null || callbacks.containsKey(callback.getClass())) return;
        Callback own = callback;
        try {
            own = callback.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            own = callback;
        }
        own.setCallback(getContext(), config);
        callbacks.put(callback.getClass(), own);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    /**
     * Shows the page of the given class (registered before); the success state shows the
     * content.
     */
    public void showCallback(Class<? extends Callback> status) {
        if (!callbacks.containsKey(status) || status == curCallback) {
            return;
        }
        if (curCallback != null && curCallback != SuccessCallback.class) {
            Callback current = callbacks.get(curCallback);
            removeView(current.obtainRootView());
            current.onDetach();
        }
        preCallback = curCallback;
        curCallback = status;
        if (status == SuccessCallback.class) {
            if (successView != null) successView.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = callbacks.get(status);
        if (successView != null) {
            successView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        }
        View page = callback.obtainRootView();
        if (page.getParent() != null && page.getParent() != this) {
            ((android.view.ViewGroup) page.getParent()).removeView(page);
        }
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callback.onAttach(getContext(), page);
    }

    /**
     * Hands the page of the given class to the listener, to fill in its views.
     */
    public void setCallBack(Class<? extends Callback> status, OnReloadListener listener) {
        Callback callback = callbacks.get(status);
        if (callback == null || listener == null || status == SuccessCallback.class) return;
        listener.onBind(getContext(), callback.obtainRootView());
    }
}
