/*
 * Extends Glide's RequestManager so that the request builders it hands out are GlideRequest
 * objects and the options it stores are GlideOptions. as(Class) is the one place a GlideRequest is
 * constructed. The asX, download and load overrides call the superclass version and cast its
 * result to GlideRequest, so callers get the narrower type for chaining. setRequestOptions
 * converts any plain RequestOptions into GlideOptions before passing it up. The default-option and
 * listener methods return the manager cast to GlideRequests, so chained calls stay on this type.
 */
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
 * Built from a Glide instance, lifecycle, tree node and context, all forwarded unchanged to
 * RequestManager; the class adds no fields of its own.
 */
public class GlideRequests extends RequestManager {

    /**
     * Every options object passed on to super.setRequestOptions is a GlideOptions; any other RequestOptions is
     * first passed through new GlideOptions().apply.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // The cast narrows the returned RequestManager to GlideRequests for chaining, and it holds
        // as long as the superclass returns this manager.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Kept synchronized like the method it overrides; the given options are applied on top of
        // the current defaults, and the manager is returned for chaining.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> com.dravator.xinhuasdk.imageloader.config.GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Typed requests are created here as GlideRequest with this manager's glide and context fields. The
        // casts in the methods below assume the superclass builds its requests through this
        // method, and they throw ClassCastException otherwise.
        return new com.dravator.xinhuasdk.imageloader.config.GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<Bitmap> asBitmap() {
        // The Bitmap, Drawable, GIF and File variants all rely on the superclass creating the
        // request through as(Class), which is what lets the cast to the typed GlideRequest
        // succeed.
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<Drawable> asDrawable() {
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<GifDrawable> asGif() {
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public com.dravator.xinhuasdk.imageloader.config.GlideRequest<File> asFile() {
        return (com.dravator.xinhuasdk.imageloader.config.GlideRequest<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // The model may be null, as annotated; the returned request is typed to File, like
        // downloadOnly.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload here yields a Drawable request, whatever the model type; they differ
        // only in which superclass overload receives the model.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The Integer is taken as an Android resource id, either drawable or raw, per its
        // annotations.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Marked deprecated and, unlike the other load overloads, not annotated NonNull.
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all overload: GlideLoader passes ImageRequest.getModel(), which is typed Object,
        // so every model from the builder reaches Glide through this method.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Unlike applyDefaultRequestOptions, this replaces the default options instead of adding
        // to them.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }


}
