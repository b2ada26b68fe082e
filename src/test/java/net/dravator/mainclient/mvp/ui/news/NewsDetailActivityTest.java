package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** A list item opens the detail with its news (id and detail file URL, as the lists carry them). */
    @Test
    public void theDetailLoadsTheArticleFromTheServer() throws Exception {
        NewsEntity news = new NewsEntity();
        news.setId("1001");
        news.setNewstype("1001");
        news.setDetailurl(server.get().baseUrl() + "json/news/detail/1001.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.BUNDLE_KEY_NEWS_ENTITY, news);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        AppRun.settle(() -> activity.getDetailEntity() != null, 10000);
        assertTrue("no detail arrived", activity.getDetailEntity() != null);
        assertEquals("城市新建三座公园今日开放", activity.getDetailEntity().getTopic());
    }
}
