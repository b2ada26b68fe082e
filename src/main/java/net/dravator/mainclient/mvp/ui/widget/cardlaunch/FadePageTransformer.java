/*
 * Fades ViewPager pages by position, after the inherited delegate has run: pages are fully opaque
 * at the centre, fall linearly to minAlpha one page away, and stay at minAlpha beyond that.
 */
package net.dravator.mainclient.mvp.ui.widget.cardlaunch;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadePageTransformer extends BasePageTransformer {
    private static final float DEFAULT_ALPHA = 0.5f;

    // 实现浅入浅出效果的最小透明度
    private float minAlpha = DEFAULT_ALPHA;

    public FadePageTransformer() {

    }

    public FadePageTransformer(float minAlpha) {
        this(minAlpha, MinimalPageTransformer.DEFAULT_TRANSFORMER);
    }

    public FadePageTransformer(ViewPager.PageTransformer delegate) {
        this(DEFAULT_ALPHA, delegate);
    }

    public FadePageTransformer(float minAlpha, ViewPager.PageTransformer delegate) {
        super();
        this.minAlpha = minAlpha;
        this.delegate = delegate;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransform(View view, float position) {

        view.setScaleX(0.999f);//hack

        if (position < -1) {  // [-Infinity,-1)
            view.setAlpha(minAlpha);
        } else if (position <= 1) { // [-1,1]

            if (position < 0) { // [-1,0)
                // Alpha rises from minAlpha at position -1 to 1 at position 0; with minAlpha 0.5
                // and position -0.5 this gives 0.5 + 0.5 * 0.5 = 0.75.
                float factor = minAlpha + (1 - minAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {    // [0,1]

                // This mirrors the left side; with minAlpha 0.5 and position 0.25 the alpha is 0.5
                // + 0.5 * 0.75 = 0.875.
                float factor = minAlpha + (1 - minAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else { // (1,+Infinity]
            view.setAlpha(minAlpha);
        }
    }
}
