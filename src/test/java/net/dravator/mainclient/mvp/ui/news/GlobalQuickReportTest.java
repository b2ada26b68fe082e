package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.GlobalQuickReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the quick reports of one day, opened from the quick-report tab's date, list that day's news. */
@RunWith(RobolectricTestRunner.class)
public class GlobalQuickReportTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void oneDayListsItsNews() throws Exception {
        GlobalQuickReportInfo day = new GlobalQuickReportInfo();
        day.setColumnId("1");
        day.setColumnType("4001");
        day.setNewsDate("2025-03-02");
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_KEY_GLOBAL_QUICK_REPORT_INFO", day);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(from, "/news/GlobalQuickReportActivity", bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalQuickReportActivity.class.getName(), intent.getComponent().getClassName());
        GlobalQuickReportActivity list = Robolectric.buildActivity(GlobalQuickReportActivity.class, intent).setup().get();
        AppRun.assertShows(list, "城市新建三座公园今日开放", 10000);
    }
}
