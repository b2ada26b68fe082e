package net.dravator.mainclient.mvp.ui.baiduAr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the AR scan screen, opened from the app, turns the camera's flash on with one tap of its flash button. */
@RunWith(RobolectricTestRunner.class)
public class BaiduArInSightTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void oneTapOnFlashTurnsItOn() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        run.await(r -> r.on(FirstEnterActivity.class));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        NewsLinkRouter.openBaiduArInSight(run.current, "", 3); // a cloud recognition, as a scan link opens it
        assertTrue(run.await(r -> r.on(BaiduArInSightActivity.class)));
        ImageView flash = run.current.findViewById(R.id.ivHelpOrFlash);
        flash.performClick();
        assertEquals(R.mipmap.ic_shoudiantonh_kaiqi, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }
}
