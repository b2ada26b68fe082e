/*
 * Sets each page's horizontal scale to 0.999 and does nothing else; its shared DEFAULT_TRANSFORMER
 * instance is the default delegate of the other transformers here.
 */
package net.dravator.mainclient.mvp.ui.widget.cardlaunch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MinimalPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer DEFAULT_TRANSFORMER = new MinimalPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
