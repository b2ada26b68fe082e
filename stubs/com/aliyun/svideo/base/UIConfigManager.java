// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): images the theme may replace through attributes.
package com.aliyun.svideo.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class UIConfigManager {

    /** The drawable the theme gives for attr, else defaultResId. */
    public static Drawable getDrawableResources(Context context, int attr, int defaultResId) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable drawable = array.getDrawable(0);
            if (drawable != null) {
                return drawable;
            }
        } catch (RuntimeException ignored) {
            // the attribute holds no drawable: the default is used
        } finally {
            array.recycle();
        }
        return defaultResId == 0 ? null : ContextCompat.getDrawable(context, defaultResId);
    }

    public static void setImageBackgroundConfig(ImageView view, int attr, int defaultResId) {
        view.setImageDrawable(getDrawableResources(view.getContext(), attr, defaultResId));
    }

    public static void setImageBackgroundConfig(View view, int attr, int defaultResId) {
        view.setBackground(getDrawableResources(view.getContext(), attr, defaultResId));
    }
}
