/*
 * Opens live 5001 through openNews while signed in as 13800000001 and checks three things in one
 * activity. The report tab lists a report from the server. Clicking the second tab moves the pager
 * and shows a reader's comment. The add-report button on the first page starts
 * ReportCreateActivity with the live's id.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.ReportCreateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a live opened from its list item shows the server's reports in its report tab and the
 * readers' comments in its chat tab; a reporter's add-report button opens report creation for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTabsTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void reportAndChatTabsAndAddReport() throws Exception {
        // This account is expected to see the add-report button that is clicked further down.
        server.signIn("13800000001");
        NewsEntity item = new NewsEntity();
        item.setId("5001");
        item.setNewstype("1008");
        item.setShowtype("3003");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, item);
        Activity live = Robolectric.buildActivity(LiveImageTxtDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.assertShows(live, "比赛正式开始。", 15000);

        // getTabView(1) returns the chat tab's title view, and its parent is clicked because that
        // parent is the whole tab.
        View chatTab = ((SlidingTabLayout10) live.findViewById(R.id.tabStrip)).getTabView(1);
        ((View) chatTab.getParent()).performClick(); // the tab holding the title
        ViewPager pages = live.findViewById(R.id.main_viewpager);
        AppRun.assertShows(live, "现场画面很清楚。", 15000);
        // Confirms that the click, not a swipe, moved the pager to page 1.
        assertEquals(1, pages.getCurrentItem());

        // Going back to page 0 shows the report page; the add-report button is searched there
        // across the decor view, since it sits inside a page.
        pages.setCurrentItem(0);
        AppRun.find(live.getWindow().getDecorView(), v -> v.getId() == R.id.ivAddReport).performClick();
        Intent create = shadowOf(live).getNextStartedActivity();
        assertEquals(ReportCreateActivity.class.getName(), create.getComponent().getClassName());
        // The id extra carries 5001, so report creation works on this live.
        assertEquals("5001", create.getStringExtra("id"));
    }
}
