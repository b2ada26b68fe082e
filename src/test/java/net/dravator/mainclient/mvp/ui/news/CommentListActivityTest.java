package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.live.activity.CommentListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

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
        AppRun.assertShows(activity, "希望多建一些这样的公园。", 10000);
    }
}
