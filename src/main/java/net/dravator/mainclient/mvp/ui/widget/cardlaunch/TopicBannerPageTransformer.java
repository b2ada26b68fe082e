/*
 * Fades the banner image inside each ViewPager page by its distance from the centre, while the
 * page itself keeps its delegate's transform. The image's alpha is baseAlpha minus the absolute
 * position, and it is 0 for pages more than one position away.
 */
package net.dravator.mainclient.mvp.ui.widget.cardlaunch;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;

public class TopicBannerPageTransformer extends BasePageTransformer {
    private static final float DEFAULT_ALPHA = 0.0f;

    private float baseAlpha;

    public TopicBannerPageTransformer() {
        this.baseAlpha = DEFAULT_ALPHA;
    }

    public TopicBannerPageTransformer(float baseAlpha) {
        this(baseAlpha, MinimalPageTransformer.DEFAULT_TRANSFORMER);
    }

    public TopicBannerPageTransformer(ViewPager.PageTransformer delegate) {
        this(DEFAULT_ALPHA, delegate);
    }

    public TopicBannerPageTransformer(float baseAlpha, ViewPager.PageTransformer delegate) {
        super();
        this.baseAlpha = baseAlpha;
        this.delegate = delegate;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransform(View view, float position) {
        view.setScaleX(0.999f);//hack
        // Each page must contain an AspectRatioImageView with id iv_topic_banner; if it does not,
        // the cast or the setAlpha calls below throw.
        View imageBackground = (AspectRatioImageView) view.findViewById(
                R.id.iv_topic_banner);


        if (position < -1) {  // [-Infinity,-1)
            // 当前位置左边超出屏幕
            imageBackground.setAlpha(0.0f);
        } else if (position <= 1) { // [-1,1]

            if (position < 0) { // [-1,0)
                // 左边
                imageBackground.setAlpha(baseAlpha + (position));
            } else {
                // Both sides subtract the distance, so with baseAlpha 1 a page at -0.3 or at 0.3
                // gets an alpha of 0.7.
                imageBackground.setAlpha(baseAlpha + (0.0f - position));
            }

        } else { // (1,+Infinity]
            // 当前位置右边超出屏幕
            imageBackground.setAlpha(0.0f);
        }
    }
}
