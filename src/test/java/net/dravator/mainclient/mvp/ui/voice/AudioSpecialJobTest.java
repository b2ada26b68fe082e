package net.dravator.mainclient.mvp.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioDownloadActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: an audio album opened by id lists its programmes from the server; its download list offers them. */
@RunWith(RobolectricTestRunner.class)
public class AudioSpecialJobTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void albumListsSeedProgrammes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSpecialDetailActivity.class).putExtra("id", "9100");
        AudioSpecialDetailActivity a = Robolectric.buildActivity(AudioSpecialDetailActivity.class, intent).setup().get();
        AppRun.settle(() -> a.findViewById(R.id.tv_voice_play_list_count) != null, 5000);
        assertEquals("共2集", ((TextView) a.findViewById(R.id.tv_voice_play_list_count)).getText().toString());
    }

    @Test
    public void downloadListOffersAlbumAudios() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSpecialDetailActivity.class).putExtra("id", "9100");
        AudioSpecialDetailActivity album = Robolectric.buildActivity(AudioSpecialDetailActivity.class, intent).setup().get();
        AppRun.settle(() -> album.findViewById(R.id.iv_voice_download) != null, 5000);
        album.findViewById(R.id.iv_voice_download).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDownloadActivity.class.getName(), next.getComponent().getClassName());
        AudioDownloadActivity list = Robolectric.buildActivity(AudioDownloadActivity.class, next).setup().get();
        AppRun.assertShows(list, "早间新闻", 5000);
    }
}
