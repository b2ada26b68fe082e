/*
 * Starts the subject screen through RouteNavigator with a list item packed in a Bundle, then
 * builds SubjectActivity from the recorded intent. The test waits for one of the subject's news
 * titles, then checks that the header text appears within the app bar layout rather than anywhere
 * on screen.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a subject (topic) item opened by its route, with the list item as NewsLinkRouter hands it on, shows its
 * header in the collapsing bar and its news.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void subjectShowsHeaderAndItsNews() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The id and relid are both set to the same subject number.
        NewsEntity item = new NewsEntity();
        item.setId("1012");
        item.setRelid(1012);
        item.setNewstype("1002");
        item.setShowtype("3003");
        Bundle bundle = new Bundle();
        // Stored under the "newsEntity" key, the bundle key that SubjectActivity reads from the
        // route's extras.
        bundle.putSerializable("newsEntity", item);
        RouteNavigator.navigateTo(from, "/news/subject", bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), intent.getComponent().getClassName());
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        AppRun.assertShows(subject, "春耕进行时：农机下田", 15000);
        // Searching only the app bar's subtree proves the header text sits in the collapsing bar
        // and not in the news list.
        AppBarLayout appbar = subject.findViewById(R.id.appbar_layout_subject);
        assertTrue(AppRun.shows(appbar, "各地春耕生产见闻。"));
    }
}
