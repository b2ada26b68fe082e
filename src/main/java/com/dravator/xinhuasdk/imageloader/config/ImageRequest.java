package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;
import android.view.animation.Animation;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.imageloader.utils.DisplayUtils;
import com.dravator.xinhuasdk.transformations.RoundedCornersTransformation;

/**
 * Holds one load's settings, copied from a Builder. GlideLoader reads them through the getters.
 */
public class ImageRequest {

    /**
     * Load result callback.
     */
    public interface Callback2 {

        /**
         * On success.
         */
        void onSuccess();

        /**
         * On fail.
         */
        void onFail();
    }
    // ------------------
    // Required attributes
    // ------------------

    // context
    private Context context;

    // model
    private Object model;

    /**
     * 0 means unset; GlideLoader passes it to thumbnail(float) only when it is nonzero.
     */
    private float sizeMultiplier;

    // target object
    private Object target;

    // ------------------
    // Optional attributes
    // ------------------

    private int width;

    /**
     * width and height are pixels already converted from dp by Builder.size. GlideLoader applies
     * them only when both are nonzero.
     */
    private int height;

    private boolean centerCrop;

    /**
     * GlideLoader reads this as a disk cache selector: 1 ALL, 2 NONE, 3 DATA, 4 RESOURCE and 5
     * AUTOMATIC (DiskCacheStrategy); any other value keeps the request's default.
     */
    private int diskCacheStrategy;

    /**
     * GlideLoader reads this as a mode: 1 adds a CenterCrop transformation, and 2, 3 and 4 call
     * fitCenter, circleCrop and centerInside on the request. Other values do nothing.
     */
    private int scaleMode;


    private RoundedCornersTransformation.CornerType cornerType;
    /**
     * Shape selector: 0 none, 1 rounded corners using cornerRadius and cornerType, 2 CircleCrop, 3
     * square crop. circleCrop, cropSquare and cornerRadius all write it, so the last of these calls wins.
     */
    private int shape;
    /**
     * Pixels. It is copied only when shape is 1, so it stays 0 for the other shapes even
     * if the builder held a radius.
     */
    private int cornerRadius;


    /**
     * GlideLoader passes it to placeholder(int), and only when it is nonzero;
     * Builder.placeholderResId and Builder.placeholder both write it.
     */
    private int placeholderResId;

    /**
     * Passed to fallback(int) only when it is nonzero.
     */
    private int fallbackResId;

    /**
     * Set by Builder.errorResId and passed to error(int) only when it is nonzero.
     */
    private int errorResId;
    /**
     * Negative means unset; only values of 0 or more reach the request's frame(long).
     */
    private long timestamp;


    private int animationResId;

    /**
     * 1 means animationResId is set and 2 means animation is set. Builder.placeholder and
     * Builder.animate write it, so the later call wins.
     */
    private int animationMode;

    private Animation animation;

    private boolean sepia;

    private boolean sketch;

    private boolean swirl;

    private boolean toon;
    private boolean vignette;
    private boolean pixelation;
    private float pixelationLevel;

    private boolean brightness;

    private float brightnessValue;

    private boolean grayscale;

    private boolean invert;
    public float contrastValue;
    private boolean contrast;

    private boolean colorFilter;
    private int colorFilterValue;
    private boolean blur;
    private int blurRadius;
    /**
     * 加载图片成功回调
     */
    private Callback2 callback;

    /**
     * Set by Builder.priority. GlideLoader maps it to a priority: 1 LOW, 2 NORMAL, 3 HIGH, 4
     * IMMEDIATE; 0 and any other value also give IMMEDIATE.
     */
    private int priority;

    /**
     * 是否加载成Bitmap,如果加载的图片是gif,启用会导致不能正常加载gif
     */
    private boolean asBitmap;

    /**
     * 加载的是否是Gif
     */
    private boolean asGif;

    /**
     * True when the image should appear without a transition (crossFade(false)).
     */
    private boolean dontAnimate;

    /**
     * True when the image must not come from or go to the memory cache.
     */
    private boolean skipMemoryCache;

    /**
     * Copies values field by field. The model, target, Animation and callback objects are shared
     * with the builder as references.
     */
    public ImageRequest(Builder builder) {
        this.context = builder.context;

        this.model = builder.model;
        this.sizeMultiplier = builder.sizeMultiplier;

        this.target = builder.target;
        this.width = builder.width;
        this.height = builder.height;
        this.centerCrop = builder.centerCrop;
        this.cornerType = builder.cornerType;
        this.shape = builder.shape;
        // 1: rounded corners
        if (shape == 1) {
            this.cornerRadius = builder.cornerRadius;
        }

        this.scaleMode = builder.scaleMode;
        this.diskCacheStrategy = builder.diskCacheStrategy;


        this.animationResId = builder.animationResId;

        this.animationMode = builder.animationMode;
        this.animation = builder.animation;


        this.priority = builder.priority;
        this.vignette = builder.vignette;
        this.sketch = builder.sketch;
        this.pixelationLevel = builder.pixelationLevel;
        this.pixelation = builder.pixelation;
        this.invert = builder.invert;
        this.contrastValue = builder.contrastValue;
        this.contrast = builder.contrast;
        this.sepia = builder.sepia;
        this.toon = builder.toon;
        this.swirl = builder.swirl;
        this.grayscale = builder.grayscale;
        this.brightness = builder.brightness;

        this.brightnessValue = builder.brightnessValue;

        this.colorFilterValue = builder.colorFilterValue;
        this.colorFilter = builder.colorFilter;
        this.blur = builder.blur;
        this.blurRadius = builder.blurRadius;
        this.asBitmap = builder.asBitmap;

        this.callback = builder.callback;
        this.asGif = builder.asGif;
        this.dontAnimate = builder.dontAnimate;
        this.skipMemoryCache = builder.skipMemoryCache;

        this.placeholderResId = builder.placeholderResId;
        this.fallbackResId = builder.fallbackResId;
        this.errorResId = builder.errorResId;
        this.timestamp = builder.timestamp;
    }

    /**
     * Hands this request to the ImageLoader singleton; Builder.into is the only caller.
     */
    private void startRequest() {
        ImageLoader.getInstance().request(this);
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isBrightness() {
        return brightness;
    }

    public boolean isContrast() {
        return contrast;
    }

    public boolean isColorFilter() {
        return colorFilter;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isInvert() {
        return invert;
    }

    public boolean isPixelation() {
        return pixelation;
    }

    public boolean isSepia() {
        return sepia;
    }

    public boolean isSketch() {
        return sketch;
    }

    public boolean isSwirl() {
        return swirl;
    }

    public boolean isToon() {
        return toon;
    }

    public boolean isVignette() {
        return vignette;
    }

    public void setCornerType(RoundedCornersTransformation.CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getAnimationResId() {
        return animationResId;
    }

    public int getAnimationMode() {
        return animationMode;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public float getBrightnessValue() {
        return brightnessValue;
    }

    public Context getContext() {
        return context;
    }

    public float getContrastValue() {
        return contrastValue;
    }

    public RoundedCornersTransformation.CornerType getCornerType() {
        return cornerType;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public int getColorFilterValue() {
        return colorFilterValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getPixelationLevel() {
        return pixelationLevel;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getPriority() {
        return priority;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public int getShape() {
        return shape;
    }

    public Object getTarget() {
        return target;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public Object getModel() {
        return model;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    /**
     * Builder of {@link ImageRequest}.
     */
    public static class Builder {
        private Context context;

        private Object model;

        private float sizeMultiplier;

        private Object target;

        private int width;

        private int height;

        private boolean centerCrop;

        private int diskCacheStrategy;

        private boolean asBitmap = false;

        private boolean asGif = false;
        private boolean dontAnimate;
        private boolean skipMemoryCache;

        private int priority;

        private int scaleMode;

        private Callback2 callback;


        private int fallbackResId;

        private int errorResId;

        private int placeholderResId;

        // animate
        public Animation animation;


        // vignette effects
        private boolean vignette;

        // sketch effects
        private boolean sketch;

        private boolean swirl;

        // toon effects
        private boolean toon;

        // sepia effects
        private boolean sepia;

        private boolean colorFilter;

        private int colorFilterValue;

        //grayscale effects
        private boolean grayscale;

        // invert effects
        private boolean invert;

        // pixelation effects
        private boolean pixelation;

        private float pixelationLevel;

        // contrast effects
        private float contrastValue;

        private boolean contrast;

        private boolean blur;

        private int blurRadius;

        private boolean brightness;

        private float brightnessValue;

        /**
         * -1 marks the timestamp as unset; GlideLoader applies only values of 0 or more.
         */
        private long timestamp = -1;


        private int shape;

        private RoundedCornersTransformation.CornerType cornerType;

        private int cornerRadius;


        public int animationResId;

        public int animationMode;


        /**
         * Instantiates a new ImageRequest builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 加载的资源
         *
         * @param model model
         * @return model image loader builder
         */
        public Builder model(Object model) {
            this.model = model;
            return this;
        }

        /**
         * Model image loader builder.
         *
         * @param model the model
         * @return the image loader builder
         * @see #model(Object)
         */
        @Deprecated
        public Builder model(String model) {
            // Same as model(Object).
            return model((Object) model);
        }

        public Builder sizeMultiplier(float sizeMultiplier) {
            this.sizeMultiplier = sizeMultiplier;
            return this;
        }


        /**
         * 设置目标并开始加载
         *
         * @param target target
         */
        public void into(Object target) {
            // Each call builds and starts a separate request from the builder's current settings.
            // The same builder can therefore be used for several targets, and every setting made
            // so far carries over.
            this.target = target;
            ImageRequest imageRequest = new ImageRequest(this);
            imageRequest.startRequest();
        }

        /**
         * Animation resource image loader builder.
         *
         * @param resId res id
         * @return the image loader builder
         */
        public Builder placeholder(int resId) {
            // Sets animation mode 1 with this resource id.
            animationMode = 1;
            this.animationResId = resId;
            // GlideLoader shows getPlaceholderResId() as the placeholder drawable.
            this.placeholderResId = resId;
            return this;
        }

        /**
         * Animate image loader builder.
         *
         * @param animation the animation
         * @return the image loader builder
         */
        public Builder animate(Animation animation) {
            // Mode 2; it replaces mode 1 if placeholder was called earlier.
            animationMode = 2;
            this.animation = animation;
            return this;
        }

        /**
         * 设置加载的图片是否是bitmap，不使用动画
         *
         * @return the builder
         */
        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }

        /**
         * Circle crop image loader builder.
         *
         * @return the image loader builder
         */

        public Builder circleCrop() {
            // Shape 2; a later cropSquare or cornerRadius call overwrites it.
            this.shape = 2;
            return this;
        }

        /**
         * 设置加载的图片是否是gif，使用动画效果
         *
         * @return the builder
         */
        public Builder asGif() {
            this.asGif = true;
            return this;
        }

        /**
         * Crop square image loader builder.
         *
         * @return the image loader builder
         */

        public Builder cropSquare() {
            // Shape 3; a later circleCrop or cornerRadius call overwrites it.
            this.shape = 3;
            return this;
        }

        public Builder blur(int radius) {
            blur = true;
            blurRadius = radius;
            return this;
        }


        public Builder brightness(float brightness) {
            this.brightness = true;
            brightnessValue = brightness;
            return this;
        }


        public Builder colorFilter(int color) {
            colorFilterValue = color;
            colorFilter = true;
            return this;
        }

        /**
         * Contrast image loader builder.
         *
         * @param contrast the contrast
         * @return the image loader builder
         */
        public Builder contrast(float contrast) {
            contrastValue = contrast;
            this.contrast = true;
            return this;
        }


        /**
         * GlideLoader uses this value to pick a disk cache strategy, 1 to 5.
         */
        public Builder diskCacheStrategy(int diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * Fallback res id image loader builder.
         *
         * @param fallbackResId the fallback res id
         * @return the image loader builder
         */
        public Builder fallbackResId(int fallbackResId) {
            this.fallbackResId = fallbackResId;
            return this;
        }

        /**
         * Placeholder res id image loader builder.
         *
         * @param placeholderResId the placeholder res id
         * @return the image loader builder
         */
        public Builder placeholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * Priority image loader builder.
         *
         * @param priority the priority
         * @return the image loader builder
         */
        public Builder priority(int priority) {
            // Stored in priority, which GlideLoader maps to a Priority: 1 to 4, with
            // everything else giving IMMEDIATE.
            this.priority = priority;
            return this;
        }

        /**
         * Sets timestamp.
         *
         * @param timestamp the timestamp
         * @return the timestamp
         */
        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }


        public Builder grayscale() {
            grayscale = true;
            return this;
        }


        public Builder invert() {
            invert = true;
            return this;
        }


        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }


        /**
         * Callback image loader builder.
         *
         * @param callback the callback
         * @return the image loader builder
         */
        public Builder callback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Size image loader builder.
         *
         * @param width  the width
         * @param height the height
         * @return the image loader builder
         */
        public Builder size(int width, int height) {
            // Arguments are in dp and are stored as pixels through DisplayUtils.dp2px with this
            // builder's context.
            this.width = DisplayUtils.dp2px(context, width);
            this.height = DisplayUtils.dp2px(context, height);
            return this;
        }

        /**
         * Pixelation image loader builder.
         *
         * @param pixelationLevel the pixelation level
         * @return the image loader builder
         */
        public Builder pixelation(float pixelationLevel) {
            this.pixelationLevel = pixelationLevel;
            this.pixelation = true;
            return this;
        }

        /**
         * Error res id image loader builder.
         *
         * @param resourceId resource id
         * @return the builder
         */
        public Builder errorResId(int resourceId) {
            // Stored in errorResId, which is passed to error(int) when it is nonzero.
            errorResId = resourceId;
            return this;
        }

        /**
         * 四个角都设置圆角
         *
         * @param radius radius
         * @return the image loader builder
         */
        public Builder cornerRadius(int radius) {
            // Radius is in dp and is converted to pixels. Sets shape 1 with all corners, replacing
            // any circle or square shape.
            this.cornerRadius = DisplayUtils.dp2px(context, radius);
            this.shape = 1;
            this.cornerType = RoundedCornersTransformation.CornerType.ALL;
            return this;
        }

        /**
         * 指定圆角显示位置
         *
         * @param radius    radius
         * @param cornerType cornerType
         * @return the image loader builder
         */
        public Builder cornerRadius(int radius, RoundedCornersTransformation.CornerType cornerType) {
            // Same as the one-argument form, but rounds only the given corners.
            this.cornerRadius = DisplayUtils.dp2px(context, radius);
            this.shape = 1;
            this.cornerType = cornerType;
            return this;
        }

        /**
         * Scale mode image loader builder.
         *
         * @param mode scale mode, 1 to 4
         * @return the builder
         */

        public Builder scaleMode(int mode) {
            scaleMode = mode;
            return this;
        }

        /**
         * Sepia image loader builder.
         *
         * @return the image loader builder
         */
        public Builder sepia() {
            sepia = true;
            return this;
        }

        /**
         * Sketch image loader builder.
         *
         * @return the image loader builder
         */
        public Builder sketch() {
            sketch = true;
            return this;
        }

        /**
         * Swirl image loader builder.
         *
         * @return the image loader builder
         */
        public Builder swirl() {
            swirl = true;
            return this;
        }

        /**
         * Toon image loader builder.
         *
         * @return the image loader builder
         */
        public Builder toon() {
            toon = true;
            return this;
        }


        /**
         * Vignette image loader builder.
         *
         * @return the image loader builder
         */
        public Builder vignette() {
            vignette = true;
            return this;
        }

        // The names screens use for the calls above.

        public Builder load(Object model) {
            return model(model);
        }

        public Builder url(String url) {
            return model((Object) url);
        }

        public Builder loadUrl(String url) {
            return model((Object) url);
        }

        public Builder setUrl(String url) {
            return model((Object) url);
        }

        public Builder loadRes(int resId) {
            return model((Object) resId);
        }

        /**
         * Drawable shown when loading fails (GlideLoader reads it as getErrorResId).
         */
        public Builder error(int resId) {
            return errorResId(resId);
        }

        /**
         * false shows the image without a transition.
         */
        public Builder crossFade(boolean crossFade) {
            this.dontAnimate = !crossFade;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            return crossFade(crossFade);
        }

        public Builder setAnimate(boolean animate) {
            return crossFade(animate);
        }

        public Builder skipMemoryCache(boolean skip) {
            this.skipMemoryCache = skip;
            return this;
        }

        /**
         * Start of the options; the builder itself.
         */
        public Builder options() {
            return this;
        }

        /**
         * Scale mode read by GlideLoader: 1 center crop, 2 fit center, 3 circle, 4 center inside.
         */
        public Builder scaleType(int mode) {
            return scaleMode(mode);
        }

        public Builder setScaleType(int mode) {
            return scaleMode(mode);
        }

        public Builder setScaleMode(int mode) {
            return scaleMode(mode);
        }

        public Builder setFitMode(int mode) {
            return scaleMode(mode);
        }

        public Builder type(int mode) {
            return scaleMode(mode);
        }

        public Builder setTransform(int mode) {
            return scaleMode(mode);
        }

        public Builder setTransformation(int mode) {
            return scaleMode(mode);
        }

        public Builder setCrop(boolean crop) {
            return crop ? centerCrop() : this;
        }

        public Builder setRadius(int radius) {
            return cornerRadius(radius);
        }

        public Builder asGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        /**
         * Scale mode 1, which GlideLoader applies as CenterCrop.
         */
        public Builder centerCrop() {
            return scaleMode(1);
        }

        public Builder circle() {
            return circleCrop();
        }

        public Builder circle(boolean circle) {
            return circle ? circleCrop() : this;
        }

        public Builder setCircle(boolean circle) {
            return circle(circle);
        }

        public Builder circleCrop(boolean circle) {
            return circle(circle);
        }

        public Builder radius(int radius) {
            return cornerRadius(radius);
        }

        public Builder roundCorner(int radius) {
            return cornerRadius(radius);
        }

        public Builder roundRadius(int radius) {
            return cornerRadius(radius);
        }

        public Builder roundCorners(int radius, RoundedCornersTransformation.CornerType cornerType) {
            return cornerRadius(radius, cornerType);
        }
    }
}
