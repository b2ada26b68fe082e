/*
 * Rescales the app's display metrics in place so that the screen height equals the design height
 * in dp, while keeping the user's font scale ratio.
 */
package net.dravator.mainclient.mvp.tools.screenadapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按设计稿高度适配屏幕：改写 Resources 的 density，使屏幕高度恰为设计稿的 dp 数
 */
public class ScreenAdapter {

    private ScreenAdapter() {
    }

    /**
     * @param resources    原 Resources
     * @param designHeight 设计稿高度（dp），如 667
     * @return 改写 density 后的同一 Resources
     */
    public static Resources adapt(Resources resources, int designHeight) {
        if (resources == null || designHeight <= 0) {
            return resources;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics.heightPixels <= 0) {
            return resources;
        }
        // The ratio of scaledDensity to density is the user's font scale. A zero density falls
        // back to 1 to avoid dividing by zero.
        float scale = metrics.density == 0 ? 1f : metrics.scaledDensity / metrics.density;
        // For example, 1334 px of height against a 667 dp design gives density 2.0, and densityDpi
        // becomes 2.0 * 160 = 320.
        float density = (float) metrics.heightPixels / designHeight;
        metrics.density = density;
        metrics.scaledDensity = density * scale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        return resources;
    }
}
