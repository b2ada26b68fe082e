/*
 * Carries out ImageRequest loads with Glide and exposes cache, pause and picture/text-mode
 * controls. request gets a GlideRequests manager and picks a typed request in getGlideRequest. It
 * then sets drawables, scale mode, one transform array, thumbnail, size, disk cache, priority,
 * listener, animation, memory cache and frame, and finally calls into. statisticsCount sizes that
 * array and setShapeModeAndBlur fills it, so both must test the same conditions. The picture/text
 * mode sits in shared preferences and is read on every load. Disk clearing runs on an RxJava io
 * thread; memory clearing runs on the caller's thread.
 */
package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.imageloader.config.GlideRequest;
import com.dravator.xinhuasdk.imageloader.config.GlideRequests;
import com.dravator.xinhuasdk.imageloader.config.ImageRequest;
import com.dravator.xinhuasdk.imageloader.utils.CacheUtils;
import com.dravator.xinhuasdk.imageloader.utils.SaveImageTask;
import com.dravator.xinhuasdk.transformations.BlurTransformation;
import com.dravator.xinhuasdk.transformations.ColorFilterTransformation;
import com.dravator.xinhuasdk.transformations.CropSquareTransformation;
import com.dravator.xinhuasdk.transformations.GrayscaleTransformation;
import com.dravator.xinhuasdk.transformations.RoundedCornersTransformation;
import com.dravator.xinhuasdk.transformations.gpu.BrightnessFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.ContrastFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.InvertFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.PixelationFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.SepiaFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.SketchFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.SwirlFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.ToonFilterTransformation;
import com.dravator.xinhuasdk.transformations.gpu.VignetteFilterTransformation;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * glide 的图片加载策略实现
 */
public class GlideLoader implements ImageLoaderStrategy {
    @Override
    public void clearMemoryCache(Context context, View view) {
        // Clears the load Glide has tied to this view, so the view can take a new request.
        GlideHelper.with(context).clear(view);
    }

    @Override
    public void pause(Context context) {
        // Requests of this context's manager that have not started stay queued until
        // resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        GlideHelper.with(context).resumeRequests();
    }

    @Nullable
    private GlideRequest getGlideRequest(ImageRequest imageRequest, GlideRequests glideRequests) {
        // text mode (2): load nothing unless the check passes or centerCrop is set
        if (getPictrueTextMode(imageRequest.getContext()) == 2 && !DensityUtils.isWifiConnected(imageRequest.getContext()) && !imageRequest.isCenterCrop()) {
            // In text mode, when the wifi check fails and centerCrop is off, the request goes
            // ahead with an empty string as its model instead of the ImageRequest's model, so the
            // image itself is never requested; the placeholder, error and other settings from
            // request() are still applied.
            return glideRequests.load("");
        }
        // asGif is tested before asBitmap, so a request flagged both ways loads as a GIF; with
        // neither flag the model loads as a Drawable.
        if (imageRequest.isAsGif()) {
            return glideRequests.asGif().load(imageRequest.getModel());
        } else if (imageRequest.isAsBitmap()) {
            return glideRequests.asBitmap().load(imageRequest.getModel());
        } else {
            return glideRequests.load(imageRequest.getModel());
        }
    }

    private void setDiskCacheStrategy(ImageRequest imageRequest, GlideRequest glideRequest) {
        // Values 1 to 5 map to Glide strategies; 0, the builder's default, and any other value
        // leave the request's own disk cache strategy untouched.
        switch (imageRequest.getDiskCacheStrategy()) {
            case 5:
                glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;

            case 4:
                glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;

            case 3:
                glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                break;

            case 2:
                glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 1:
                glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                break;

            default:
                break;
        }
    }

    private void setPriority(ImageRequest imageRequest, GlideRequest glideRequest) {
        // Unlike the disk cache switch, nothing passes through here: the unset value 0 and any
        // value above 4 both give IMMEDIATE, so a request built without priority(...) still loads
        // at IMMEDIATE.
        switch (imageRequest.getPriority()) {
            case 1:
                glideRequest
                        .priority(Priority.LOW);
                break;

            case 2:
                glideRequest
                        .priority(Priority.NORMAL);
                break;

            case 3:
                glideRequest
                        .priority(Priority.HIGH);
                break;

            case 4:
                glideRequest
                        .priority(Priority.IMMEDIATE);
                break;

            default:
                glideRequest
                        .priority(Priority.IMMEDIATE);
                break;
        }
    }

    /**
     * All transformations go into one array applied in a single transform call. The order is fixed here,
     * not the order of the builder calls: CenterCrop first, then the effects, then the shape last.
     */
    private void setShapeModeAndBlur(ImageRequest imageRequest, GlideRequest glideRequest) {
        int i = 0;
        int length = statisticsCount(imageRequest);
        // Sized by statisticsCount before filling, with i as the next free slot; a fill condition
        // without a matching count would run past the end and throw
        // ArrayIndexOutOfBoundsException, and a count without a fill would leave a null slot in
        // the array handed to transform.
        Transformation<Bitmap>[] transformations = new Transformation[length];

        if (imageRequest.getScaleMode() == 1) {
            // Example: scaleMode 1 with blur(5) and circleCrop() counts 3 and fills [CenterCrop,
            // BlurTransformation(5), CircleCrop] in that order.
            transformations[i++] = new CenterCrop();
        }
        if (imageRequest.isBlur()) {
            transformations[i++] = new BlurTransformation(imageRequest.getBlurRadius());
        }
        if (imageRequest.isBrightness()) {
            transformations[i++] = new BrightnessFilterTransformation(imageRequest.getBrightnessValue());
        }
        if (imageRequest.isGrayscale()) {
            transformations[i++] = new GrayscaleTransformation();
        }
        if (imageRequest.isColorFilter()) {
            transformations[i++] = new ColorFilterTransformation(imageRequest.getColorFilterValue());
        }

        if (imageRequest.isSwirl()) {
            // Swirl and vignette are built with fixed constants, so the builder cannot tune them;
            // only blur, brightness, color filter, contrast and pixelation take values from the
            // request.
            transformations[i++] = new SwirlFilterTransformation(
                    0.5f, 1.0f, new PointF(0.5f, 0.5f));
        }
        if (imageRequest.isToon()) {

            transformations[i++] = new ToonFilterTransformation();
        }
        if (imageRequest.isSepia()) {

            transformations[i++] = new SepiaFilterTransformation();
        }

        if (imageRequest.isContrast()) {
            transformations[i++] = new ContrastFilterTransformation(imageRequest.getContrastValue());
        }
        if (imageRequest.isInvert()) {
            transformations[i++] = new InvertFilterTransformation();
        }

        if (imageRequest.isPixelation()) {
            transformations[i++] = new PixelationFilterTransformation(imageRequest.getPixelationLevel());
        }
        if (imageRequest.isSketch()) {
            transformations[i++] = new SketchFilterTransformation();
        }
        if (imageRequest.isVignette()) {
            transformations[i++] = new VignetteFilterTransformation(new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.75f);
        }
        // shape is a single int, so at most one of rounded corners, circle or square crop is
        // added, and it always comes after the filters.
        switch (imageRequest.getShape()) {
            case 1: {
                // The radius is already in pixels, converted from dp by the builder's
                // cornerRadius.
                transformations[i++] = new RoundedCornersTransformation(
                        imageRequest.getCornerRadius(), 0, imageRequest.getCornerType());
                break;
            }

            case 2: {
                transformations[i++] = new CircleCrop();
                break;
            }

            case 3: {

                transformations[i++] = new CropSquareTransformation();
                break;
            }

            default:
                break;
        }
        // When nothing is counted, transform is not called and the request's transformations stay as they
        // were.
        if (length != 0) {
            // The whole array goes in one call, so its index order is the order in which the
            // transformations run.
            glideRequest.transform(transformations);
        }
    }

    /**
     * Must count exactly the same conditions that setShapeModeAndBlur fills: one for each effect
     * flag, one for shapes 1 to 3, and one for scaleMode 1.
     */
    private int statisticsCount(ImageRequest imageRequest) {
        int sum = 0;

        // Shapes outside 1 to 3, the unset 0 included, take no slot, matching the default branch
        // of the shape switch.
        if (imageRequest.getShape() == 1 || imageRequest.getShape() == 2 || imageRequest.getShape() == 3) {
            sum++;
        }
        if (imageRequest.isBlur()) {
            sum++;
        }

        if (imageRequest.isColorFilter()) {
            sum++;
        }

        if (imageRequest.isBrightness()) {
            sum++;
        }
        if (imageRequest.isGrayscale()) {
            sum++;
        }
        if (imageRequest.isSwirl()) {
            sum++;
        }

        if (imageRequest.isToon()) {
            sum++;
        }
        if (imageRequest.isSepia()) {
            sum++;
        }
        if (imageRequest.isContrast()) {
            sum++;
        }

        if (imageRequest.isInvert()) {
            sum++;
        }
        if (imageRequest.isPixelation()) {
            sum++;
        }
        if (imageRequest.isSketch()) {
            sum++;
        }
        if (imageRequest.isVignette()) {
            sum++;
        }
        // scaleMode 1 counts because it becomes a CenterCrop entry; modes 2 to 4 are plain request
        // calls in request() and take no slot.
        if (imageRequest.getScaleMode() == 1) {
            sum++;
        }
        return sum;
    }

    @Override
    public void clearAllCache(Context context) {
        // Memory is cleared at once on the calling thread, which Glide requires to be the main
        // thread; disk clearing is only scheduled, so it may still be running when this returns.
        clearMemory(context);
        clearDiskCache(context);
    }

    @Override
    public void saveImageIntoGallery(SaveImageTask task) {
        // Each call starts a new thread that runs the task, and this method returns at once.
        new Thread(task).start();
    }

    @Override
    public boolean isCached(String url) {
        return false;
    }

    @Override
    public void clearDiskCache(final Context context) {
        // observeOn(Schedulers.io()) moves the single emitted value, and with it the accept call,
        // onto an io thread, because Glide's clearDiskCache must not run on the main thread.
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        GlideHelper.get(context).clearDiskCache();
                    }
                });
    }

    @Override
    public void request(ImageRequest imageRequest) {
        GlideRequests glideRequests;
        try {
            // If getting the manager throws, the request is dropped without notice: nothing loads
            // and no callback is called.
            glideRequests = GlideHelper.with(imageRequest.getContext());
        } catch (Exception e) {
            return;
        }
        GlideRequest glideRequest = getGlideRequest(imageRequest, glideRequests);
        if (glideRequest == null) {
            return;
        }
        if (imageRequest.getPlaceholderResId() != 0) {
            // A resource id of 0 means unset for placeholder, error and fallback, so each is set
            // only when the builder supplied one; the builder's placeholder(resId) also writes
            // this value.
            glideRequest
                    .placeholder(imageRequest.getPlaceholderResId());
        }
        if (imageRequest.getErrorResId() != 0) {
            glideRequest
                    .error(imageRequest.getErrorResId());
        }
        if (imageRequest.getFallbackResId() != 0) {
            glideRequest
                    .fallback(imageRequest.getFallbackResId());
        }
        // scaleMode 1 is not handled here; setShapeModeAndBlur turns it into a CenterCrop
        // transformation.
        switch (imageRequest.getScaleMode()) {
            // These calls come before setShapeModeAndBlur, so its transform call, when made, comes
            // later in the chain.
            case 3: {
                glideRequest.circleCrop();
                break;
            }

            case 4: {
                glideRequest.centerInside();
                break;
            }

            case 2:
                glideRequest.fitCenter();
                break;
            default:
                break;
        }
        setShapeModeAndBlur(imageRequest, glideRequest);
        // A nonzero multiplier requests a thumbnail at that fraction of the full size, for example
        // 0.1 for a tenth; 0 is the unset default.
        if (imageRequest.getSizeMultiplier() != 0) {
            glideRequest
                    .thumbnail(imageRequest.getSizeMultiplier());
        }
        // If either stored dimension is 0, override is skipped and Glide sizes the image from the
        // target.
        if (imageRequest.getWidth() != 0 && imageRequest.getHeight() != 0) {
            glideRequest
                    .override(imageRequest.getWidth(), imageRequest.getHeight());
        }

        setDiskCacheStrategy(imageRequest, glideRequest);
        setPriority(imageRequest, glideRequest);

        if (imageRequest.getCallback() != null) {
            // The callback only learns success or failure; returning false from both methods lets
            // Glide still deliver the resource or error drawable to the target as usual.
            glideRequest.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    imageRequest.getCallback().onFail();
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    imageRequest.getCallback().onSuccess();
                    return false;
                }
            });
        }
        if (imageRequest.isDontAnimate()) {
            glideRequest.dontAnimate();
        }
        if (imageRequest.isSkipMemoryCache()) {
            glideRequest.skipMemoryCache(true);
        }
        if (imageRequest.getTimestamp() >= 0) {
            // The builder starts timestamp at -1, so frame is skipped unless timestamp(...) was
            // called; 0 is a valid value and is passed on.
            glideRequest.frame(imageRequest.getTimestamp());
        }
        // For any other target type, including null, neither into(ImageView) nor into(Target) is called.
        if (imageRequest.getTarget() instanceof ImageView) {
            glideRequest.into((ImageView) imageRequest.getTarget());
        } else if (imageRequest.getTarget() instanceof Target) {
            // Any Glide Target is accepted here; the raw casts match the unparameterized
            // GlideRequest.
            glideRequest.into((Target) imageRequest.getTarget());
        }
    }

    @Override
    public void clearMemory(Context context) {
        // Glide requires clearMemory on the main thread, unlike clearDiskCache.
        GlideHelper.get(context).clearMemory();
    }

    @Override
    public void trimMemory(Context context, int level) {
    }

    @Override
    public void onLowMemory(Context context) {
    }

    @Override
    public void setPictrueTextMode(Context context, int mode) {
        // 1: picture mode, 2: text mode
        if (mode == 1 || mode == 2) {
            // Stored under KEY_PIC_TEXT_MODE, which getPictrueTextMode reads back and
            // getGlideRequest checks on every load.
            SpUtils.putInt(context, "KEY_PIC_TEXT_MODE", mode);
        } else {
            // Any other mode, 0 included, throws instead of being stored, so writes through this
            // method only ever store 1 or 2.
            throw new IllegalStateException("You must set PicTextMode.PICTURE_MODE or PicTextMode.TEXT_MODE");
        }
    }

    @Override
    public int getPictrueTextMode(Context context) {
        // Defaults to 1, picture mode, when nothing has been saved, so images load normally until
        // text mode is set.
        return SpUtils.getInt(context, "KEY_PIC_TEXT_MODE", 1);
    }

    @Override
    public String getCacheSize(Context context) {
        // Both size methods return the String from CacheUtils as it is.
        return CacheUtils.getCacheSize(context);
    }

    @Override
    public String getCacheSizeWithMB(Context context) {
        return CacheUtils.getCacheSizeWithMB(context);
    }
}
