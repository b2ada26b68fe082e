/*
 * Turns ViewPager's horizontal paging into vertical paging: every touch is remapped so a vertical
 * drag looks horizontal to the base class, and the page transformer cancels the sideways shift and
 * moves pages up and down instead.
 */
package net.dravator.mainclient.mvp.ui.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 纵向翻页的 ViewPager：页面按纵向排布，触摸事件的横纵坐标互换后交给 ViewPager 处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The true argument reverses the drawing order of the pages.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 跳到指定页，越界的位置不处理
     */
    public void jumpToItem(int position, boolean smoothScroll) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getCount()) {
            return;
        }
        setCurrentItem(position, smoothScroll);
    }

    /**
     * Scales each axis into the other's range and changes the event in place. In a 1080 by 1920
     * view, (108, 1536) becomes (864, 192). Skipped while a size is 0, before layout, which also
     * avoids dividing by zero.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates: (864, 192) goes back to (108,
        // 1536), so children handed this event afterwards see where the touch really was.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one page away from the current one are made invisible.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // 抵消横向滑动，再按纵向位移
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
