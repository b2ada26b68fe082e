/*
 * Opens a subject through its route, waits for its news, then clicks one sub-column's title row.
 * The test checks that the started activity is SubjectSubNewsActivity and that, once built from
 * that intent, it shows the clicked sub-column's news but not another sub-column's title seen on
 * the subject screen.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectSubNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a subject's sub-column title row opens /news/subjectNews, which lists that sub-column's news only. */
@RunWith(RobolectricTestRunner.class)
public class SubjectSubNewsTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void aSubColumnListsItsOwnNews() throws Exception {
        NewsEntity item = new NewsEntity();
        item.setId("1012");
        item.setRelid(1012);
        // Uses a different news type from the subject test, so the subject list comes out grouped
        // into sub-columns.
        item.setNewstype("100201");
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsEntity", item);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(from, "/news/subject", bundle);
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // A title from another sub-column being on screen shows the list has loaded, and it is
        // reused as the negative check at the end.
        AppRun.assertShows(subject, "春耕进行时：良种供应", 15000);

        // Matches the sub-column title by exact text, then climbs to the row view the RecyclerView
        // holds.
        View row = AppRun.find(subject.getWindow().getDecorView(), v -> v instanceof TextView && "农机".equals(((TextView) v).getText().toString()));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // A lambda can capture only an effectively final variable, and row is reassigned in the
        // loop, so the row is copied here.
        View titleRow = row;
        // Waits for the row to be laid out before clicking it.
        AppRun.settle(() -> AppRun.laidOut(titleRow), 5000);
        row.performClick();
        // The sub-column list is started by the subject activity, so the intent is read from that
        // activity's shadow.
        Intent next = shadowOf(subject).getNextStartedActivity();
        assertEquals(SubjectSubNewsActivity.class.getName(), next.getComponent().getClassName());
        SubjectSubNewsActivity list = Robolectric.buildActivity(SubjectSubNewsActivity.class, next).setup().get();
        AppRun.assertShows(list, "春耕进行时：农机下田", 15000);
        // Unlike assertShows, this check does not wait, so it runs after the list has already
        // shown the expected news.
        assertFalse(AppRun.shows(list.getWindow().getDecorView(), "春耕进行时：良种供应"));
    }
}
