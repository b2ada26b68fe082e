/*
 * Drives a real list fragment inside a Robolectric activity, triggering load-more and refresh on
 * its SmartRefreshLayout and then ending each load with hideLoading. It checks the page counter
 * and the footer text, and separately checks that removing the fragment destroys its presenter.
 * Animations only finish when the main looper is advanced, so each step is followed by idle.
 */
package com.dravator.xinhuasdk.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.mvp.ui.sysconfig.fragment.LinkPersonRecycViewFragment;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Paging of the list screens (a real list fragment of the app): load-more asks for the next page,
 * refresh for page 1, and the footer says when the last page was reached.
 */
@RunWith(RobolectricTestRunner.class)
public class HBaseRecyclerViewFragmentTest {

    /**
     * This is the footer title expected once the last page has been reached.
     */
    private static final String NO_MORE = "没有更多数据了";

    private FragmentActivity activity;

    private LinkPersonRecycViewFragment show() {
        // commitNow attaches the fragment synchronously, so its refresh layout exists when show
        // returns.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkPersonRecycViewFragment fragment = LinkPersonRecycViewFragment.newInstance(false);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lets the layout's animations run. */
    private static void idle() {
        // Advances the paused main looper's clock by two seconds so the pending animations and
        // callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String footerText(HBaseRecyclerViewFragment fragment) {
        idle();
        // Reads the title view of SmartRefreshLayout's classic footer after idling, so that the
        // text has settled.
        TextView title = fragment.mRefreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        return title.getText().toString();
    }

    @Test
    public void loadMoreTakesTheNextPageAndRefreshStartsOverWithoutTheNoMoreFooter() {
        LinkPersonRecycViewFragment fragment = show();
        // the contacts list turns paging off; the base default (both directions) turns it on
        fragment.setRecylerMode(RecyclerMode.BOTH);
        SmartRefreshLayout layout = fragment.mRefreshLayout;
        // Each pass completes one load-more. After two passes the page counter reads 3, and the
        // refresh below brings it back to 1.
        for (int i = 0; i < 2; i++) {
            layout.autoLoadMore();
            idle();
            fragment.hideLoading();
            idle();
        }
        assertEquals(3, fragment.mPage);

        layout.autoLoadMore();
        idle();
        // noMoreData is called before hideLoading, so the load ends in the last-page state and the
        // footer shows NO_MORE.
        fragment.noMoreData(true);
        fragment.hideLoading();
        assertEquals(NO_MORE, footerText(fragment));

        // A refresh asks for page 1 again and must clear the last-page footer.
        layout.autoRefresh();
        idle();
        assertEquals(1, fragment.mPage);
        fragment.hideLoading();
        assertNotEquals(NO_MORE, footerText(fragment));
    }

    @Test
    public void removingTheScreenDestroysItsPresenter() {
        LinkPersonRecycViewFragment fragment = show();
        // A one-element array lets the anonymous presenter record the call, because a captured
        // local must be effectively final.
        boolean[] destroyed = {false};
        fragment.mPresenter = new BasePresenter2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        };
        // Removing with commitNow runs the fragment's teardown right away, so onDestroy has
        // already run when the assertion checks the flag.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(destroyed[0]);
    }
}
