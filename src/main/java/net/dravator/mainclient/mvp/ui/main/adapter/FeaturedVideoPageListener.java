/*
 * Waits for the featured video carousel to stop scrolling, then posts a PlayFeaturedVideoTask to
 * the carousel view, which may start the current page's video.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import androidx.viewpager2.widget.ViewPager2;

import net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo.CarouselPageView;

class FeaturedVideoPageListener extends ViewPager2.OnPageChangeCallback{
    final BaseNewsListAdapter adapter;
    final CarouselPageView view;

    FeaturedVideoPageListener(BaseNewsListAdapter adapter, CarouselPageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state triggers playback, and posting defers the task to the view's message
        // queue instead of running it inside this callback.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            view.post(new PlayFeaturedVideoTask(FeaturedVideoPageListener.this));
        }
    }
}
