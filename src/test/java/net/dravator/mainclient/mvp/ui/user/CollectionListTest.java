/*
 * Drives one user path under Robolectric against the rule's test server. A news detail screen is
 * built for a seeded article whose detail URL points at that server, and the article is collected
 * through the bottom-bar button. The router then opens the collections screen, which must list it.
 * Each step waits for the previous screen's asynchronous load, so the order matters.
 */
package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article collected from its detail's bottom bar is listed in "my collections", which offers 编辑. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {

    /**
     * The server's base URL is used to build the article's detail URL, so the detail screen
     * fetches its JSON from this server.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void collectedArticleIsListed() throws Exception {
        NewsEntity news = new NewsEntity();
        news.setId("1001");
        news.setNewstype("1001");
        news.setDetailurl(server.get().baseUrl() + "json/news/detail/1001.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.BUNDLE_KEY_NEWS_ENTITY, news);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The collect button is clicked only after the detail entity has arrived, waiting up to 15
        // s for it.
        AppRun.settle(() -> detail.getDetailEntity() != null, 15000);
        detail.findViewById(R.id.ibtnCollection).performClick();
        // A condition that never holds makes settle simply let one second pass, giving the collect
        // request time to finish before the list is opened.
        AppRun.settle(() -> false, 1000);

        // The router's started intent is read back and the screen built from it by hand, so the
        // target class can be checked first.
        RouteNavigator.navigateTo(detail, "/user/collection", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectionNewsActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(CollectionNewsActivity.class, next).setup().get();
        // The collected article's title must appear within 15 s.
        AppRun.assertShows(list, "城市新建三座公园今日开放", 15000);
        // Both pages have answered once the empty 节目 page says so; 新闻, the page shown, keeps 编辑.
        AppRun.assertShows(list, "暂无收藏", 15000);
        assertTrue(AppRun.shows(list.findViewById(R.id.title_right_btn), "编辑"));
    }
}
