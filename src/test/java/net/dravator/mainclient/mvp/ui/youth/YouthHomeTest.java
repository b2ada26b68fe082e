package net.dravator.mainclient.mvp.ui.youth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.user.AppOnStubServer;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Youth mode: its home screen lists the youth news the server serves. */
@RunWith(RobolectricTestRunner.class)
public class YouthHomeTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppOnStubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void youthHomeListsNews() throws Exception {
        Activity youth = Robolectric.buildActivity(YouthHomeActivity.class).setup().get();
        String title = "城市新建三座公园今日开放";
        AppOnStubServer.settle(() -> AppOnStubServer.shows(youth.findViewById(R.id.viewPager), title));
        assertTrue(AppOnStubServer.shows(youth.findViewById(R.id.viewPager), title));
    }
}
