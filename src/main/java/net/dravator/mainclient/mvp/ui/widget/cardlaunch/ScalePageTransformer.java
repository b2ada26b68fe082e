/*
 * Shrinks the side pages of a ViewPager, scaling both axes from 1 at the centre down to scale one
 * page away. It also slides the horizontal pivot, so left pages shrink toward their right edge and
 * right pages shrink toward their left edge.
 */
package net.dravator.mainclient.mvp.ui.widget.cardlaunch;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer extends BasePageTransformer {
    private static final float DEFAULT_SCALE = 0.85f;

    // 两侧页面的缩放比例
    private float scale = DEFAULT_SCALE;

    public ScalePageTransformer() {

    }

    public ScalePageTransformer(float scale) {
        this(scale, MinimalPageTransformer.DEFAULT_TRANSFORMER);
    }

    public ScalePageTransformer(ViewPager.PageTransformer delegate) {
        this(DEFAULT_SCALE, delegate);
    }

    public ScalePageTransformer(float scale, ViewPager.PageTransformer delegate) {
        super();
        this.scale = scale;
        this.delegate = delegate;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransform(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Both pivots start at the centre; integer division drops the half pixel, so a height of
        // 101 gives a pivot of 50.
        view.setPivotY(pageHeight / 2);
        view.setPivotX(pageWidth / 2);

        if (position < -1) {  // [-Infinity,-1)
            // 超出左边范围的页面（左边界）的动画效果
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]

            if (position < 0) { // [-1,0)
                // 以下分别计算缩放因子和缩放中心点
                float factor = scale + (1 - scale) * (1 + position);
                // 缩放中心点 x
                float pageTranslationX = pageWidth * (-position * DEFAULT_FACTOR + DEFAULT_FACTOR);

                // With scale 0.85 and position -0.5, the factor is 0.85 + 0.15 * 0.5 = 0.925 and
                // the pivot is width * (0.25 + 0.5) = 0.75 width. The pivot moves from the right
                // edge at -1 to the centre at 0.
                view.setScaleX(factor);
                view.setScaleY(factor);
                view.setPivotX(pageTranslationX);
            } else {    // [0,1]

                // 同样地，以下分别计算缩放因子和缩放中心点
                float factor = scale + (1 - scale) * (1 - position);
                // The pivot moves from the centre at position 0 to the left edge at 1; at 0.5 it
                // is width * 0.25, and with scale 0.85 the factor is 0.925.
                float pageTranslationX = pageWidth * ((1 - position) * DEFAULT_FACTOR);

                view.setScaleX(factor);
                view.setScaleY(factor);
                view.setPivotX(pageTranslationX);
            }
        } else { // (1,+Infinity]
            // 超出右边范围的页面（右边界）的动画效果
            view.setPivotX(0);

            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

}
