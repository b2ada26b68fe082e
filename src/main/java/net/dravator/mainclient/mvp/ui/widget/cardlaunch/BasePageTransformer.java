/*
 * Lets page transformers run a shared delegate before their own effect: transformPage calls the
 * delegate, if one is set, and then the subclass's applyTransform. Where both set the same view
 * property, the subclass's value is the one that stays.
 */
package net.dravator.mainclient.mvp.ui.widget.cardlaunch;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    public static final float DEFAULT_FACTOR = 0.5f;

    protected  ViewPager.PageTransformer delegate = MinimalPageTransformer.DEFAULT_TRANSFORMER;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        if (delegate != null) {
            delegate.transformPage(view, position);
        }

        applyTransform(view, position);
    }

    /**
     *
     * @param view 待处理的视图
     * @param position 视图相对ViewPager的位置
     */
    protected abstract void applyTransform(View view, float position);
}
