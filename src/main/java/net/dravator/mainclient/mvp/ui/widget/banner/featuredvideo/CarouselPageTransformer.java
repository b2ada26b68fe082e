/*
 * Scales each ViewPager2 page by its distance from the centre: scale = 1 - |position| × (1 -
 * minScale), clamped to [minScale, 1]. It then moves the page down by half the height it lost.
 * Example: minScale 0.6, position 0.5 and height 400 give scale 0.8 and translationY (400 - 320) /
 * 2 = 40.
 */
package net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CarouselPageTransformer implements ViewPager2.PageTransformer {

    private final float ratio;
    private final float minScale;

    public CarouselPageTransformer(float ratio, float minScale) {
        this.ratio = ratio;
        this.minScale = minScale;
    }


    @Override
    public void transformPage(@NonNull View view, float position) {

        float absPosition = Math.abs(position);
        float scale = 1 - absPosition * (1 - minScale);

        // 应用缩放
        float _sclae = scale < minScale ? minScale : scale;
        view.setScaleX(_sclae > 1.0f ? 1.0f : _sclae);
        view.setScaleY(_sclae > 1.0f ? 1.0f : _sclae);

        // 缩小时居中处理
        float translateY = (view.getHeight() - view.getHeight() * (_sclae > 1.0f ? 1.0f : _sclae)) / 2f;
        view.setTranslationY(translateY);
    }
}
