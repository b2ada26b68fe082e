/*
 * Opens a news detail from an entity carrying a detail file URL on the test server and waits for
 * the detail to load. It then taps the comment-list button and builds CommentListActivity from the
 * intent that button started. The comment list must show a known comment within the timeout.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.live.activity.CommentListActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** An article open to comments shows the comment-list button on its detail; it opens the article's comments. */
    @Test
    public void theCommentsOfANewsShow() throws Exception {
        NewsEntity news = new NewsEntity();
        news.setId("1001");
        news.setNewstype("1001");
        news.setDetailurl(server.get().baseUrl() + "json/news/detail/1001.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.BUNDLE_KEY_NEWS_ENTITY, news);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        AppRun.settle(() -> detail.getDetailEntity() != null, 15000);
        // A condition that never holds makes settle simply run for 500 ms, giving the button time
        // to be laid out after the detail arrives.
        AppRun.settle(() -> false, 500);
        assertNotNull("no comment-list button", commentButton(detail));
        commentButton(detail).performClick();
        // The started intent is read from the application's shadow, and its component must name
        // CommentListActivity before that activity is built from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        AppRun.assertShows(list, "希望多建一些这样的公园。", 15000);
    }

    private static View commentButton(NewsDetailActivity detail) {
        // Searches the whole decor view, so the button is found wherever the layout puts it;
        // returns null when it is absent.
        return AppRun.find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.llCommentMore);
    }
}
