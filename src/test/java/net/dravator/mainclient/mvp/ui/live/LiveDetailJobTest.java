package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiUrls;
import server.StubServer;

/** Job: an image-text live opened by id shows its title from the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailJobTest {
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
    public void liveDetailShowsSeedTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveImageTxtDetailActivity.class)
                .putExtra("id", "5001").putExtra("newsType", "1008");
        LiveImageTxtDetailActivity a = Robolectric.buildActivity(LiveImageTxtDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tvTitle);
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("直播：马拉松比赛现场", title.getText().toString());
    }
}
