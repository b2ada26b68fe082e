package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.main.AppServer;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A list item opens the detail with its news (id and detail file URL, as the lists carry them). */
    @Test
    public void theDetailLoadsTheArticleFromTheServer() throws Exception {
        NewsEntity news = new NewsEntity();
        news.setId("1001");
        news.setNewstype("1001");
        news.setDetailurl(server.baseUrl() + "json/news/detail/1001.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.BUNDLE_KEY_NEWS_ENTITY, news);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.getDetailEntity() == null; i++) {
            AppServer.settle(100);
        }
        assertTrue("no detail arrived", activity.getDetailEntity() != null);
        assertEquals("城市新建三座公园今日开放", activity.getDetailEntity().getTopic());
    }
}
