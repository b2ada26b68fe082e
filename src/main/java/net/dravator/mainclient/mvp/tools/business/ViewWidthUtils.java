/*
 * Sets a view's width in proportion to a duration in seconds: 80dp at 5 seconds rising linearly to
 * the top width at 120 seconds, then converted to pixels. The slope is a shared static value that
 * setViewWidthScaled can change for all later calls.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;

/**
 * 动态设置view宽度
 */
public class ViewWidthUtils {

    private ViewWidthUtils() {

    }

    /**
     * 总时长为5秒的基准宽度
     */
    private static final float BASE_WIDTH = 80;
    /**
     * 总时长为120秒的最大宽度
     */
    private static float maxWidth = 260;
    private static float widthScale;

    static {
        // (260 - 80) / (120 - 5) = 180 / 115, about 1.565dp per second.
        widthScale = (260 - BASE_WIDTH) / (120 - 5);
    }

    /**
     * 最少时长5秒
     */
    private static final int MIN_DURATION = 5;
    /**
     * 最大时长120秒
     */
    private static final int MAX_DURATION = 120;

    public static void setViewWidth(Context context, long duration, View view) {
        // A scale of 0 keeps whatever slope is currently set.
        setViewWidthScaled(context, duration, view, 0);
    }

    /**
     * @param context
     * @param duration 时长，单位秒
     * @param view     要设置宽度的View
     * @param scale    最大宽度，不大于基准宽度时沿用当前比例
     */
    public static void setViewWidthScaled(Context context, long duration, View view, float scale) {
        // Only the upper end is clamped. A 2-second duration gives 80 - 3 × 1.565, about 75.3dp.
        if (duration >= MAX_DURATION) {
            duration = MAX_DURATION;
        }
        if (scale > BASE_WIDTH) {
            // This overwrites the shared static slope, so later setViewWidth calls also use it.
            // For example, a scale of 200 gives 120 / 115, about 1.043dp per second.
            widthScale = (scale - BASE_WIDTH) / (MAX_DURATION - MIN_DURATION);
        }
        // Example with the default slope: 30 seconds gives 80 + 25 × 1.565, about 119.1dp.
        float viewSize = BASE_WIDTH + ((float) duration - MIN_DURATION) * widthScale;
        viewSize = DeviceUtils2.dp2px(context, viewSize);
        // The view must already have layout params, since they are changed in place and then
        // relaid out.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) viewSize;
        view.requestLayout();
    }

}
