/*
 * Builds a news item as a video column carries it, routes it to /video/shortVideoRecyclerActivity
 * from a bare activity, and builds the started intent into ShortVideoRecyclerActivity. It then
 * waits for a laid-out ShortVideoPlayer inside the vertical pager and checks that the pager is as
 * tall as the refresh layout.
 */
package net.dravator.mainclient.mvp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.video.activity.ShortVideoRecyclerActivity;
import net.dravator.mainclient.mvp.ui.widget.video.ShortVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a video column's item opens the short-video list (/video/shortVideoRecyclerActivity) with its player on screen. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void theVideoShowsOnItsPage() throws Exception {
        NewsEntity item = new NewsEntity();
        item.setId("1024");
        item.setNewstype("1006");
        item.setShowtype("3008");
        item.setColumnid(13);
        item.setColumntype("4017");
        // The video URL points at the test server's media path, so the player's source is served
        // by the rule's server.
        item.setVideourl(server.get().baseUrl() + "media/n1024.mp4");
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_NEWS_ENTITY", item);
        // A plain activity serves only as the route's starting context; its next started intent is
        // what gets built.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(from, "/video/shortVideoRecyclerActivity", bundle);
        Activity list = Robolectric.buildActivity(ShortVideoRecyclerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View pager = list.findViewById(R.id.vertical_view_pager);
        // A height above zero means the player has been laid out, not just created.
        assertTrue(AppRun.settle(() -> AppRun.find(pager, v -> v instanceof ShortVideoPlayer && v.getHeight() > 0) != null, 15000));
        // the pages fill the list's refresh layout, which pulls up for more
        assertEquals(list.findViewById(R.id.smart_refresh_layout).getHeight(), pager.getHeight());
    }
}
