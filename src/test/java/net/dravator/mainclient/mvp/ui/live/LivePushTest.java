/*
 * Covers a reporter going live. Signed in, with the camera, audio and media permissions granted,
 * the test routes to report creation for live 5001 with showLive set. It picks the live tab, fills
 * in the content and presses next. On the LivePushActivity that this starts, it presses record and
 * uses the window's keep-screen-on flag as the sign that the push runs. It then waits for the
 * clock to reach seven seconds, stops, and records again to see the clock start from zero.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.ReportCreateActivity;
import net.dravator.mainclient.mvp.ui.live.activity.alipush.LivePushActivity;
import net.dravator.mainclient.mvp.ui.live.adapter.ReportCreatePagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.navigation.SmartTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a reporter goes live from a live's report page; the push runs, its clock ticks, and it stops on a tap. */
@RunWith(RobolectricTestRunner.class)
public class LivePushTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void livePushRunsUntilStopped() throws Exception {
        server.signIn("13800000001");
        // Every listed permission is granted first, so neither screen stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle(); // as the add-report button of a live that is on passes them
        extras.putString("id", "5001");
        extras.putString("liveTitle", "直播：马拉松比赛现场");
        extras.putBoolean("showLive", true);
        RouteNavigator.navigateTo(from, "/live/reportCreate", extras);
        ReportCreateActivity create = Robolectric.buildActivity(ReportCreateActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SmartTabLayout tabs = create.findViewById(R.id.tabStrip);
        // With showLive set, tab 1 carries the live label. The label is checked before the click
        // relies on that index.
        assertEquals("直播", ((TextView) tabs.getTabAt(1)).getText().toString());
        tabs.getTabAt(1).performClick();
        ViewPager pager = create.findViewById(R.id.main_viewpager);
        Fragment live = ((ReportCreatePagerAdapter) pager.getAdapter()).getItem(1);
        // The fragment's view is null until the pager has attached it, so the test waits before
        // typing into it.
        AppRun.settle(() -> live.getView() != null, 15000);
        ((EditText) live.getView().findViewById(R.id.etContent)).setText("马拉松终点直播");
        live.getView().findViewById(R.id.tvNext).performClick();
        // Pressing next starts the push screen later, so the test waits for a queued start before
        // taking it.
        AppRun.settle(() -> shadowOf(create).peekNextStartedActivity() != null, 15000);

        Intent intent = shadowOf(create).getNextStartedActivity();
        LivePushActivity push = Robolectric.buildActivity(LivePushActivity.class, intent).setup().get();
        // The start button may be added after setup, so it is awaited before it is used.
        AppRun.settle(() -> push.findViewById(R.id.new_api_start_button) != null, 15000);
        View record = push.findViewById(R.id.new_api_start_button);
        TextView clock = push.findViewById(R.id.record_time);
        record.performClick();
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The keep-screen-on bit is masked out of the window flags as the sign that pushing has
        // begun; the other flags do not matter.
        assertTrue(AppRun.settle(() -> (push.getWindow().getAttributes().flags & keepOn) != 0, 15000));
        // The clock reads hours:minutes:seconds. Allowing 9000 ms to reach 00:00:07 leaves margin
        // over the seven seconds it must tick.
        AppRun.settle(() -> "00:00:07".contentEquals(clock.getText()), 9000);
        assertEquals("00:00:07", clock.getText().toString());
        // The push screen must still be running after seven seconds of recording.
        assertFalse(push.isFinishing());

        record.performClick(); // stop, after the 5 s minimum
        assertTrue(AppRun.settle(() -> (push.getWindow().getAttributes().flags & keepOn) == 0
                && clock.getVisibility() == View.GONE, 15000)); // the screen may go off before the clock hides

        record.performClick(); // a second recording starts again, its clock from the beginning
        assertTrue(AppRun.settle(() -> (push.getWindow().getAttributes().flags & keepOn) != 0
                && clock.getVisibility() == View.VISIBLE, 15000));
        // Reaching 00:00:02 within 5000 ms shows the clock counted from zero rather than carrying
        // on from the first recording.
        AppRun.settle(() -> "00:00:02".contentEquals(clock.getText()), 5000);
        assertEquals("00:00:02", clock.getText().toString());
    }
}
