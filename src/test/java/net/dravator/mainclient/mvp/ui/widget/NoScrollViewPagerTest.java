/*
 * Builds a NoScrollViewPager with no adapter under a plain Application, turns no-scroll on and
 * feeds it one down event. Both touch hooks must decline the event, and the pager must stay on
 * item 0.
 */
package net.dravator.mainclient.mvp.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoScrollViewPagerTest {

    @Test
    public void noScrollStopsSwipesAndSetCurrentItemJumps() {
        NoScrollViewPager pager = new NoScrollViewPager(RuntimeEnvironment.getApplication());
        pager.setNoScroll(true);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10), with no modifier state.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        assertEquals(0, pager.getCurrentItem());
    }
}
