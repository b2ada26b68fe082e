package net.dravator.mainclient.mvp.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a film zone opened from its column entry shows its intro and its columns' videos, the first one playing. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void filmIntroListsColumnsAndPlaysFirstVideo() throws Exception {
        NewsEntity film = new NewsEntity(); // the zone's entry in its column's list
        film.setId("6006");
        film.setNewstype("1001");
        film.setZoneType("7");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, film);
        Activity detail = Robolectric.buildActivity(FilmDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.assertShows(detail, "古城主题影片展映。", 15000);
        AppRun.assertShows(detail, "影展：古城春秋", 15000);
        View root = detail.getWindow().getDecorView();
        View video = (View) AppRun.find(root, v -> v instanceof TextView && "影展：古城春秋".contentEquals(((TextView) v).getText())).getParent();
        assertEquals(View.VISIBLE, video.findViewById(R.id.view_playing).getVisibility());
    }
}
