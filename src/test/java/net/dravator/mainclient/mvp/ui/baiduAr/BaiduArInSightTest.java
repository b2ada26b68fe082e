package net.dravator.mainclient.mvp.ui.baiduAr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.baiduAr.widget.BaiduArRecordButton;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: the AR scan screen, opened from the app, turns the camera's flash on with one tap of its flash button. */
@RunWith(RobolectricTestRunner.class)
public class BaiduArInSightTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void oneTapOnFlashTurnsItOn() throws Exception {
        AppRun run = openArScan();
        ImageView flash = run.current.findViewById(R.id.ivHelpOrFlash);
        flash.performClick();
        assertEquals(R.mipmap.ic_shoudiantonh_kaiqi, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    /** The stand-in camera saves no recording: holding the record button past 5 s must not say it was saved. */
    @Test
    public void aRecordingThatFailedIsNotCalledSaved() throws Exception {
        AppRun run = openArScan();
        BaiduArRecordButton record = run.current.findViewById(R.id.gif_record_bg);
        AppRun.settle(record::isAttachedToWindow, 5000);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppRun.settle(() -> false, 5500); // held past the 5 s a recording needs
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.settle(() -> false, 500);
        Toast shown = ShadowToast.getLatestToast();
        assertFalse("a recording that failed is called saved", shown != null && AppRun.shows(shown.getView(), "录制保存成功"));
    }

    private static AppRun openArScan() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        run.await(r -> r.on(FirstEnterActivity.class));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        NewsLinkRouter.openBaiduArInSight(run.current, "", 3); // a cloud recognition, as a scan link opens it
        assertTrue(run.await(r -> r.on(BaiduArInSightActivity.class)));
        return run;
    }
}
