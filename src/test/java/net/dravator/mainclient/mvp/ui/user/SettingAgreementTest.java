/*
 * Runs the app from launch: it agrees on the first screen, passes the first-enter screen and
 * reaches the main screen. It then routes to settings and taps the user-agreement row. The launch
 * is the step that downloads the app config, so the agreement URL exists only after it. The web
 * screen's intent must carry a WebConfigEntity whose URL is the server's base URL plus the
 * agreement path.
 */
package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.other.WebConfigEntity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.user.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the app config the start downloads (encrypted with the server's key) is taken, so the settings' user
 * agreement row opens the agreement page the config names.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAgreementTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void userAgreementRowOpensTheConfiguredPage() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        // The router starts settings from whichever activity the run holds as current.
        RouteNavigator.navigateTo(run.current, "/user/setting", null);
        assertTrue(run.await(r -> r.on(SettingActivity.class)));
        run.tap("itbnUserAgree");
        assertTrue(run.await(r -> r.on(WebLinkActivity.class)));
        // The page's URL is read from the started intent's config, not from a loaded web view.
        Intent page = run.current.getIntent();
        WebConfigEntity config = (WebConfigEntity) page.getSerializableExtra(WebLinkActivity.BUNDLE_KEY_WEB_CONFIG_MODE);
        assertEquals(server.get().baseUrl() + "h5/agreement/user", config.getUrl());
    }
}
