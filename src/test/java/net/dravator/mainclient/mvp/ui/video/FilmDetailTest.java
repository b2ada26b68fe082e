/*
 * Opens the film zone through ShortPlayEpisodesTest.openRow, which launches the app and taps the
 * row titled 古城影展 in the 科技 channel. It then waits for the zone's intro and a column video's
 * title, and checks that this video is marked as playing.
 */
package net.dravator.mainclient.mvp.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a film zone opened from its row in a column list shows its intro and its columns' videos, the first one playing. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void filmIntroListsColumnsAndPlaysFirstVideo() throws Exception {
        AppRun run = ShortPlayEpisodesTest.openRow("科技", "古城影展");
        assertTrue(run.await(r -> r.on(FilmDetailActivity.class)));
        Activity detail = run.current;
        AppRun.assertShows(detail, "古城主题影片展映。", 15000);
        AppRun.assertShows(detail, "影展：古城春秋", 15000);
        View root = detail.getWindow().getDecorView();
        // The title's parent is taken as the video's row, whose playing marker must be visible
        // because it is the first video.
        View video = (View) AppRun.find(root, v -> v instanceof TextView && "影展：古城春秋".contentEquals(((TextView) v).getText())).getParent();
        assertEquals(View.VISIBLE, video.findViewById(R.id.view_playing).getVisibility());
    }
}
