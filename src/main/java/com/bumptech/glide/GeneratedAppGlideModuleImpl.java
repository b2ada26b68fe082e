package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in the form Glide's annotation processor generates it: Glide finds this class
 * by name and builds its request managers through GeneratedRequestManagerFactory, so
 * GlideHelper.with hands out GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
