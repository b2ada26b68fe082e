/*
 * Derives colours from images by sampling fixed corner blocks or the top third of a bitmap and
 * picking each region's dominant colour, then returns them through PaletteCallback or
 * ColorCallback. The url-based entry points load the bitmap through Glide, do the pixel work on an
 * Rx io thread and observe on the main thread. They fall back to resource defaults (main_app_color
 * and white) when the url is empty or processing fails. extractAndCacheColor keys its result in
 * SettingsCache so repeat calls for the same key skip the pixel work. The gradient helpers apply a
 * chosen colour to a view background.
 */
package net.dravator.mainclient.mvp.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.staticdata.SettingsCache;

import com.dravator.xinhuasdk.utils.DensityUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc: 图片颜色工具类
 */
public class ImageColorUtils {

    /**
     * Every sampling path in this class and in BitmapColorTarget goes through here, so changing
     * these two arguments changes all extracted colours; the two-argument extractDominantColor
     * below is a separate routine and is not reached from here.
     */
    public static int getDominantColor(Bitmap bitmap) {
        return DominantColorUtils.extractDominantColor(bitmap, 1, 10);
    }

    /**
     * 对给定的bitmap进行采样，找到占比最主要的颜色。
     *
     * @param bitmap 需要解析的图片
     * @param step   间隔采样，=1时全像素采样
     * @return 占比最多的颜色
     */
    public static int extractDominantColor(Bitmap bitmap, int step) {
        // A null bitmap yields Color.RED rather than an exception.
        if (bitmap == null) return Color.RED;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Ceiling division counts sampled columns and rows to match the loops: width 10 and step 3
        // sample x = 0, 3, 6, 9, so 4 per row.
        int len = ((width + step - 1) / step) * ((height + step - 1) / step);
        int[] arr = new int[len];
        // Starts at -1 because arr[++k] increments before writing, which puts the first pixel at
        // index 0.
        int k = -1;
        // Pixels are read from an ARGB_8888 copy, and only that copy is recycled below, so the
        // caller's bitmap stays usable.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        for (int y = 0; y < height; y += step)
            for (int x = 0; x < width; x += step) arr[++k] = bitmap.getPixel(x, y);
        bitmap.recycle();
        Map<Integer, Integer> map = new HashMap<>();
        // Counts exact ARGB values, so two shades differing by one unit are tallied separately.
        for (int color : arr) {
            Integer count = map.get(color);
            map.put(color, (count == null) ? 1 : count + 1);
        }
        int maxCount = 0, maxColor = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            // Strict > keeps the first maximum met in HashMap order, which is unspecified, so ties
            // may resolve either way.
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                maxColor = entry.getKey();
            }
        }
        return maxColor;
    }

    public static void generatePaletteColors(Bitmap bitmap, Context context, PaletteCallback paletteCallback) {
        // Palette generates asynchronously; its listener forwards the result to
        // notifyPaletteColors.
        Palette.from(bitmap).generate(palette -> notifyPaletteColors(context, paletteCallback, palette));
    }

    private static void notifyPaletteColors(Context context, PaletteCallback paletteCallback, Palette palette) {
        int color;
        Palette.Swatch appSwatch = null;

        if (palette != null) {
            // Preference order is the vibrant swatch, then the first swatch in getSwatches, then
            // main_app_color from resources, so a non-null callback always gets a one-element
            // list.
            appSwatch = palette.getVibrantSwatch();
        }
        if (appSwatch == null && palette != null) {
            for (Palette.Swatch swatch : palette.getSwatches()) {
                appSwatch = swatch;
                break;
            }
        }

        if (appSwatch == null) {
            color = ContextCompat.getColor(context, R.color.main_app_color);
        } else {
            color = appSwatch.getRgb();
        }

        // A null callback discards the colour.
        if (null != paletteCallback) {
            paletteCallback.onColorsReady(Arrays.asList(color));
        }

    }

    /****************** 多颜色回调 ******************/

    public interface PaletteCallback {
        /**
         * @param colors 1个或3个颜色
         */
        void onColorsReady(List<Integer> colors);

        /**
         * @param topLeftColor     左上角
         * @param bottomRightColor 右上角
         */
        void onBannerColors(String url, int topLeftColor, int bottomRightColor);
    }

    /**
     * 获取图片左上、左下、右下的颜色
     */
    public static void loadColorsFromUrl(Context context, String url, PaletteCallback callback) {
        // A null context returns with no callback at all, unlike an empty url.
        if (context == null) return;
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                // Delivered synchronously on the caller's thread, before this method returns.
                callback.onColorsReady(Arrays.asList(
                        ContextCompat.getColor(context, R.color.main_app_color),   // 默认值
                        ContextCompat.getColor(context, R.color.white),            // 默认值
                        ContextCompat.getColor(context, R.color.white)             // 默认值
                ));
            }
            return;
        }
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Pixel work runs on an io thread, and the list is observed on the main
                        // thread.
                        rx.Observable.just(resource)
                                .subscribeOn(Schedulers.io())
                                .flatMap(res -> {
                                    int width = res.getWidth();
                                    int height = res.getHeight();
                                    // At density 3, 12dp is 36px: the top-left block is 36×18, and
                                    // tipHeight and tipWidth are 6 and 9. An image too small for
                                    // these blocks makes createBitmap throw, and the callback then
                                    // receives the same defaults as an empty url.
                                    int dpSize = (int) DensityUtils.dpToPx(MainApplication.application, 12.0F);
                                    int tipHeight = dpSize / 6;
                                    int tipWidth = dpSize / 4;

                                    Bitmap topLeftBitmap = Bitmap.createBitmap(res, 0, 0, dpSize, dpSize / 2);
                                    // The bottom blocks sit flush with the bottom edge: for a
                                    // 300px-tall image with tipHeight 6, y is 294; the right block
                                    // likewise ends at the right edge.
                                    Bitmap bottomLeftBitmap = Bitmap.createBitmap(res, 0, height - tipHeight, tipWidth, tipHeight);
                                    Bitmap bottomRightBitmap = Bitmap.createBitmap(res, width - tipWidth, height - tipHeight, tipWidth, tipHeight);

                                    // The callback sees the colours in this add order.
                                    List<Integer> colors = new ArrayList<>();
                                    colors.add(getDominantColor(topLeftBitmap));
                                    colors.add(getDominantColor(bottomLeftBitmap));
                                    colors.add(getDominantColor(bottomRightBitmap));
                                    return rx.Observable.just(colors);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<Integer>>() {
                                    @Override
                                    public void onNext(List<Integer> colors) {
                                        if (callback != null) {
                                            callback.onColorsReady(colors);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any exception in the io step, not only an undersized
                                        // image, lands here; the stack trace is printed and the
                                        // defaults are sent.
                                        e.printStackTrace();
                                        if (callback != null) {
                                            callback.onColorsReady(Arrays.asList(
                                                    ContextCompat.getColor(context, R.color.main_app_color),
                                                    ContextCompat.getColor(context, R.color.white),
                                                    ContextCompat.getColor(context, R.color.white)
                                            ));
                                        }
                                    }
                                });
                    }

                    // Nothing is released when Glide clears the target, and the Rx chain is not
                    // cancelled.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /****************** 单颜色回调 ******************/

    public interface ColorCallback {
        /**
         * @param color 回调颜色
         */
        void onColorResult(int color);

        void onColorExtracted(String key, int color);

    }


    /**
     * 获取图片上部三分之一的主色并缓存
     */
    public static void extractAndCacheColor(Context context, String key, Bitmap bitmap, ColorCallback callback) {

        // A null context returns with no callback.
        if (context == null) {
            return;
        }

        // A null bitmap reports -1 right away, and errors below report the same value.
        if (bitmap == null) {
            if (callback != null) {
                callback.onColorResult(-1);
            }
            return;
        }

        // A stored 0 counts as a miss, so an image whose dominant colour is 0 is recomputed on
        // every call. With a null callback the hit is ignored, and the colour is recomputed and
        // saved again.
        int color = SettingsCache.getHalf(key);
        if (color != 0 && callback != null) {
            callback.onColorResult(color);
            return;
        }

        rx.Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .flatMap(res -> cacheDominantColor(bitmap, key, res))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer color) {
                        if (callback != null) {
                            callback.onColorResult(color);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onColorResult(-1);
                        }
                    }
                });
    }

    // 缓存并返回主色
    private static rx.Observable<Integer> cacheDominantColor(Bitmap bitmap, String key, Bitmap res) {
        int height = bitmap.getHeight(), width = bitmap.getWidth();
        // Full-width top third: a 300px-tall image gives a 100px strip. A height below 3 gives 0,
        // createBitmap throws, and onError reports -1.
        Bitmap bitmapTop = Bitmap.createBitmap(bitmap, 0, 0, width, height / 3);
        int color = getDominantColor(bitmapTop);
        // Saved on the io thread before the colour is emitted, so later calls with this key can be
        // served from the cache.
        SettingsCache.saveHalf(key, color);
        return rx.Observable.just(color);
    }

    /**
     * 获取图片顶部左右两侧的颜色
     */
    public static void loadBannerColors(Context context, String url, PaletteCallback callback) {
        if (context == null) return;
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                // Passes url through unchanged, so the callback gets the same null or empty value
                // it was called with.
                callback.onBannerColors(url, ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white));
            }
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new BitmapColorTarget(callback, url));
    }

    public static void setGradientTopBottom(View view, int topColor) {
        if (view == null) {
            return;
        }
        int bottomColor = Color.TRANSPARENT;
        // Three evenly spaced stops put topColor at the top and at the middle and transparent at
        // the bottom, so the upper half is solid and only the lower half fades.
        int[] colors = new int[]{topColor, topColor, bottomColor};
        GradientDrawable gd;
        Drawable background = view.getBackground();
        // An existing GradientDrawable is recoloured in place and keeps its own orientation, shape
        // and corners; only a newly created one is TOP_BOTTOM.
        if (background instanceof GradientDrawable) {
            gd = (GradientDrawable) background;
            gd.setColors(colors);
        } else {
            gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        }
        view.setBackground(gd);
    }

    public static void setGradientTwoColor(View view, int topColor) {
        if (view == null) {
            return;
        }
        int bottomColor = Color.TRANSPARENT;
        // Two stops fade from topColor to transparent across the full height.
        int[] colors = new int[]{topColor, bottomColor};
        GradientDrawable gd;
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            gd = (GradientDrawable) background;
            gd.setColors(colors);
        } else {
            gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        }
        view.setBackground(gd);
    }

}
