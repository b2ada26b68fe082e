package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.live.activity.CommentListActivity;
import net.dravator.mainclient.mvp.ui.main.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The detail page opens the comments through NewsLinkRouter with the news it shows. */
    @Test
    public void theCommentsOfANewsShow() throws Exception {
        NewsDetailEntity news = new NewsDetailEntity();
        news.setId("1001");
        news.setCommentStatus("1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openCommentList(from, "1001", null, 0, news);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), intent.getComponent().getClassName());
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        AppServer.assertShows(activity, "希望多建一些这样的公园。", 10000);
    }
}
