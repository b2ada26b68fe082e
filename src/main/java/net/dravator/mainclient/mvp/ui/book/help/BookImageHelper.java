/*
 * Wraps Glide requests that hand results to small callback interfaces through CustomTarget, so the
 * caller decides where each image goes. loadDrawable and loadBlurDrawable both go through
 * loadBlurred, which blurs with BLUR_RADIUS and uses the placeholder on error. loadBlurredCover
 * chains two requests: it loads the bitmap to judge its shape, then loads the same url again
 * through loadBlurred and reports both images in one call. loadBitmap passes back the raw bitmap.
 */
package net.dravator.mainclient.mvp.ui.book.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.xinhuasdk.transformations.BlurTransformation;

/**
 * Loads covers for the book and audio screens: blurred backgrounds, a cover with its blurred
 * fill, and plain bitmaps for the player notification. Results arrive on the main thread; a
 * missing or failed image gives the placeholder.
 */
public class BookImageHelper {

    /**
     * Radius given to BlurTransformation for every blurred load in this class.
     */
    private static final int BLUR_RADIUS = 25;

    public interface DrawableCallback {
        void onDrawableReady(Drawable drawable);
    }

    /**
     * Same contract as DrawableCallback; loadBlurDrawable is the entry point that delivers through
     * it.
     */
    public interface OnTouchFileListener {
        void onBlurDrawableReady(Drawable drawable);
    }

    public interface BlurCallback {
        /**
         * @param isLandscapeCover true for a landscape cover, which can fill the area (centerCrop);
         *                         false for a portrait one, shown whole over the blurred fill
         * @param cover            the cover
         * @param blurredCover     the cover blurred, to fill the background
         */
        void onBlurReady(boolean isLandscapeCover, Drawable cover, Drawable blurredCover);
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * The blurred cover for a page background.
     */
    public static void loadDrawable(Context context, @Nullable String url, @DrawableRes int placeholder,
                                    DrawableCallback callback) {
        // Adapts the private Ready callback. A null callback means the result is dropped, not
        // thrown on.
        loadBlurred(context, url, placeholder, drawable -> {
            if (callback != null) {
                callback.onDrawableReady(drawable);
            }
        });
    }

    public static void loadBlurDrawable(Context context, @Nullable String url, @DrawableRes int placeholder,
                                        OnTouchFileListener listener) {
        loadBlurred(context, url, placeholder, drawable -> {
            if (listener != null) {
                listener.onBlurDrawableReady(drawable);
            }
        });
    }

    public static void loadBlurredCover(Context context, @Nullable String url, BlurCallback callback) {
        // Either null returns at once, and the callback is never called.
        if (context == null || callback == null) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable cover = new BitmapDrawable(context.getResources(), resource);
                // A square image counts as landscape: 600x600 gives true, 600x800 gives false.
                boolean landscape = resource.getWidth() >= resource.getHeight();
                // Second request for the same url with placeholder 0. The callback fires only once
                // the blurred load ends, so cover and blurred cover arrive together.
                loadBlurred(context, url, 0, blurred -> callback.onBlurReady(landscape, cover, blurred));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the same drawable fills both slots and landscape is reported true.
                // This request sets no error drawable, so the value may be null.
                callback.onBlurReady(true, errorDrawable, errorDrawable);
            }

            // Left empty because the target never keeps the resource after passing it on.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadBitmap(Context context, @Nullable String url, BitmapCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure is reported as a null bitmap, so callers must handle null.
                callback.onBitmapReady(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private interface Ready {
        void onReady(Drawable drawable);
    }

    private static void loadBlurred(Context context, @Nullable String url, @DrawableRes int placeholder, Ready ready) {
        // A null context returns without ever calling ready.
        if (context == null) {
            return;
        }
        // A null url goes straight to onLoadFailed with the error drawable.
        Glide.with(context).asDrawable().load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new BlurTransformation(BLUR_RADIUS))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ready.onReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // This is the drawable set through error(). With placeholder 0, as
                        // loadBlurredCover passes, it may be null.
                        ready.onReady(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
