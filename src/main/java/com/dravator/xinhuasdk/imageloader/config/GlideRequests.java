package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * RequestManager subclass whose overrides only narrow return types to GlideRequests or
 * GlideRequest, so chained calls keep this package's types.
 */
public class GlideRequests extends RequestManager {

    /**
     * Every options object passed on to super.O is a GlideOptions; any other RequestOptions is
     * first passed through new GlideOptions().i.
     */
    @Override
    protected void O(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.O(requestOptions);
        } else {
            super.O(new GlideOptions().i(requestOptions));
        }
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public GlideRequests i(RequestListener<Object> listener) {
        // Returns this manager cast back, so a chain keeps the GlideRequests type.
        return (GlideRequests) super.i(listener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests j(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.j(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> com.dravator.xinhuasdk.imageloader.config.GlideRequest<ResourceType> k(
            @NonNull Class<ResourceType> resourceClass) {
        // Typed requests are created here as GlideRequest with this manager's K and L fields. The
        // casts in the methods below assume the superclass builds its requests through this
        // method, and they throw ClassCastException otherwise.
        return new com.dravator.xinhuasdk.imageloader.config.GlideRequest<>(K, this, resourceClass, L);
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<Bitmap> l() {
        // Same cast pattern as every overload below: the superclass result is narrowed to
        // GlideRequest of the matching resource type.
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<Bitmap>) super.l();
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<Drawable> m() {
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<Drawable>) super.m();
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<GifDrawable> o() {
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<GifDrawable>) super.o();
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<File> n() {
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<File>) super.n();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> s() {
        return (GlideRequest<File>) super.s();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> r(@Nullable Object model) {
        return (GlideRequest<File>) super.r(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> g(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.g(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> c(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.c(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> e(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.e(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> b(@Nullable File file) {
        return (GlideRequest<Drawable>) super.b(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> h(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.h(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> f(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.f(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> d(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.d(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public synchronized GlideRequests M(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.M(requestOptions);
    }


}
