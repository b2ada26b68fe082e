package net.dravator.mainclient.mvp.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiUrls;
import server.StubServer;

/** Job: an audio album opened by id lists its programmes from the server. */
@RunWith(RobolectricTestRunner.class)
public class AudioSpecialJobTest {
    private StubServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.port() + "/");
        ApiUrls.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void albumListsSeedProgrammes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSpecialDetailActivity.class).putExtra("id", "9100");
        AudioSpecialDetailActivity a = Robolectric.buildActivity(AudioSpecialDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && a.findViewById(R.id.tv_voice_play_list_count) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("共2集", ((TextView) a.findViewById(R.id.tv_voice_play_list_count)).getText().toString());
    }
}
