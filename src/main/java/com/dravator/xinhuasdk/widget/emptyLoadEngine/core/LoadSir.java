package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers targets with the empty-view engine. A target is an activity (its content view), a
 * fragment (its view) or any view that has a parent: the target's place in its parent is taken by
 * a LoadLayout that wraps it. getDefault() holds the pages committed by the app-wide
 * configuration.
 */
public class LoadSir {
    private static volatile LoadSir sDefault;
    private final LoadServiceBuilder builder;

    private LoadSir(LoadServiceBuilder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir(new LoadServiceBuilder());
                }
            }
        }
        return sDefault;
    }

    public static LoadServiceBuilder beginBuilder() {
        return new LoadServiceBuilder();
    }

    /**
     * Wraps the target and returns its service; the default page shows at once.
     */
    public LoadService register(Object target, Callback.CallbackConfig config) {
        View content;
        Context context;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            ViewGroup parent = activity.findViewById(android.R.id.content);
            content = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
            context = activity;
            if (content == null) {
                LoadLayout layout = new LoadLayout(context, config);
                parent.addView(layout);
                return new LoadService(layout, builder);
            }
        } else if (target instanceof Fragment) {
            content = ((Fragment) target).getView();
            context = ((Fragment) target).requireContext();
        } else if (target instanceof View) {
            content = (View) target;
            context = content.getContext();
        } else {
            throw new IllegalArgumentException("The target must be an Activity, a Fragment or a View");
        }
        LoadLayout loadLayout = new LoadLayout(context, config);
        ViewGroup parent = content == null ? null : (ViewGroup) content.getParent();
        // A view that is not in a parent yet cannot be wrapped; its layout stays detached.
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
            loadLayout.setSuccessView(content);
        }
        return new LoadService(loadLayout, builder);
    }

    public static class LoadServiceBuilder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public LoadServiceBuilder addCallback(Callback callback) {
            if (callback != null) callbacks.add(callback);
            return this;
        }

        public LoadServiceBuilder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        /**
         * Makes these pages the app-wide default.
         */
        public void commit() {
            sDefault = new LoadSir(this);
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
