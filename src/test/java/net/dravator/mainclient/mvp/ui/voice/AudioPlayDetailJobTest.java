/*
 * Launches the app through its start so the common config is stored, then opens album 9100 as the
 * FM screen does. It taps a programme row and builds the play detail from the started intent.
 * MusicPlayerController is read as static player state: it must be playing id 9001. The play
 * action then pauses and resumes it, and next and previous move to 9002 and back. Every button
 * press goes through tap, which waits past the click guard first.
 */
package net.dravator.mainclient.mvp.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: an album's programme opens in the play detail; play/pause toggles and next/previous move along its two audios. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayDetailJobTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void buttonsToggleAndMoveAlongTheQueue() throws Exception {
        AppRun run = new AppRun().launch(); // the start stores the common config the detail reads
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        Application app = RuntimeEnvironment.getApplication();
        // Drains the intents the start queued, so the next getNextStartedActivity returns the
        // album screen and not an earlier one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened
        }
        // The album screen is not built by this call; it is built by hand from the intent it
        // queued.
        AudioSpecialDetailActivity.launchSelf(app, 9100L, 9100L); // as the FM screen opens an album
        Intent open = shadowOf(app).getNextStartedActivity();
        AudioSpecialDetailActivity album = Robolectric.buildActivity(AudioSpecialDetailActivity.class, open).setup().get();
        View decor = album.getWindow().getDecorView();
        // a programme row stays laid out once the header's cover has come in
        assertTrue(AppRun.settle(() -> ((ImageView) album.findViewById(R.id.iv_top_blur_bg)).getDrawable() != null
                && AppRun.find(decor, v -> v.getId() == R.id.tv_voice_program_info) != null, 15000));
        // The found view is the programme's text. Climbing its parents until the parent is the
        // RecyclerView gives the row view itself, whose click opens the detail.
        View row = AppRun.find(decor, v -> v.getId() == R.id.tv_voice_program_info);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioPlayDetailActivity.class.getName(), next.getComponent().getClassName());
        AudioPlayDetailActivity detail = Robolectric.buildActivity(AudioPlayDetailActivity.class, next).setup().get();
        // The first audio, id 9001, must start without any tap once the detail opens.
        assertTrue("plays", AppRun.settle(MusicPlayerController::isPlaying, 15000));
        assertEquals(9001, MusicPlayerController.getCurrentMusicId());

        tap(detail, R.id.iv_voice_play_action);
        assertTrue("paused", AppRun.settle(() -> !MusicPlayerController.isPlaying(), 15000));
        tap(detail, R.id.iv_voice_play_action);
        assertTrue("plays again", AppRun.settle(MusicPlayerController::isPlaying, 15000));
        // With the two audios 9001 and 9002 queued, next moves to 9002 and previous moves back to
        // 9001.
        tap(detail, R.id.iv_voice_play_next);
        assertTrue("next", AppRun.settle(() -> MusicPlayerController.getCurrentMusicId() == 9002, 15000));
        tap(detail, R.id.iv_voice_play_pre);
        assertTrue("previous", AppRun.settle(() -> MusicPlayerController.getCurrentMusicId() == 9001, 15000));
    }

    /**
     * Each button press waits first, so consecutive presses are never closer than the guard. The
     * effect of each press is awaited by the caller.
     */
    private static void tap(AudioPlayDetailActivity detail, int id) throws InterruptedException {
        AppRun.settle(() -> false, 850); // a tap sooner than 800 ms after the last is dropped as a double click
        detail.findViewById(id).performClick();
    }
}
