/*
 * Fetches real column lists through the app's own Retrofit service and opens special-area entries
 * from them. For each column and zone type, open() takes the first list item with that zone type
 * and routes it through NewsLinkRouter. It then builds whatever activity the router chose and
 * waits for an expected news title.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a special area's entry in a column list (hot, timeline, collection, featured videos) opens its news list. */
@RunWith(RobolectricTestRunner.class)
public class SpecialAreaTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void eachSpecialAreaListsItsNews() throws Exception {
        // Each call gives a column id, the zone type to look for and a title that the opened list
        // must show. For example, column "2" with zone type "9".
        open("2", "9", "春季铁路运输调整新增列车");
        open("2", "10", "全国多地迎来降温天气");
        open("2", "8", "图书馆延长开放时间");
        open("3", "4", "视频：港口夜间作业");
    }

    /**
     * blockingFirst waits for the service reply on the test thread. get() throws
     * NoSuchElementException when no item has the zone type, which fails the test.
     */
    private static void open(String column, String zoneType, String title) throws Exception {
        ColumnListReqParam param = new ColumnListReqParam();
        param.setCid(column);
        NewsEntity item = MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsListService.class).getColumNewsList(param).blockingFirst().getData()
                .getNewsList().stream().filter(n -> zoneType.equals(n.getZoneType())).findFirst().get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, item);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The target class is read from the intent because each zone type may route to a different
        // activity. asSubclass throws if the class is not an Activity.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        AppRun.assertShows(Robolectric.buildActivity(cls, next).setup().get(), title, 15000);
    }
}
