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

/** Job: a film zone opened from its item shows its intro and its columns' videos; a picked video plays. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void filmIntroListsColumnsAndPlaysPickedVideo() throws Exception {
        NewsEntity film = new NewsEntity();
        film.setId("8002");
        film.setNewstype("1136");
        film.setZoneType("7");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, film);
        Activity detail = Robolectric.buildActivity(FilmDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.assertShows(detail, "一部关于山村教师的电影。", 5000);
        AppRun.assertShows(detail, "远山 花絮", 2000);

        View root = detail.getWindow().getDecorView();
        View extra = (View) AppRun.find(root, v -> v instanceof TextView && "远山 花絮".contentEquals(((TextView) v).getText())).getParent();
        extra.performClick();
        AppRun.settle(() -> extra.findViewById(R.id.view_playing).getVisibility() == View.VISIBLE, 2000);
        assertEquals(View.VISIBLE, extra.findViewById(R.id.view_playing).getVisibility());
    }
}
