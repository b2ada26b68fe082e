/*
 * Drives report creation end to end against the test server. openTab walks the first-run screens
 * to the main screen, signs in a reporter and grants camera, storage and audio permissions. It
 * then routes to /live/reportCreate and builds that activity from the intent the route started.
 * The built activity is kept in create, which submitAndOpenMine and the tests use to read started
 * activities and deliver results, so openTab must run first in each test. submitAndOpenMine fills
 * in the text, submits, waits for the creation screen to finish, then builds MyReportActivity and
 * waits for its list to hold four reports.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.media.AudioRecorder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.ReportCreateActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.live.adapter.ReportCreatePagerAdapter;
import net.dravator.mainclient.mvp.ui.user.activity.MyReportActivity;
import net.dravator.mainclient.mvp.ui.widget.navigation.SmartTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Jobs: a reporter records a voice report at speech quality; makes a text report and a picture report on a live's
 * picture tab; each shows in "my reports"; the tab's camera button opens the picker's camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCreateTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /**
     * Set by openTab and null until then; submitAndOpenMine and every test that reads started
     * activities or delivers results depend on it.
     */
    private ReportCreateActivity create;

    /** From the start, signs in a reporter and opens a live's report creation on the given tab; answers that page. */
    private View openTab(int index) throws Exception {
        AppRun run = new AppRun().launch(); // the start takes the app config (the upload's bucket and endpoint)
        run.tap("btnAgree");
        run.await(r -> r.on(FirstEnterActivity.class));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        // Signs in before routing, so the report screen is built with a signed-in user.
        server.signIn("13800000001");
        // Granting these up front lets the camera button, the gallery pick and the voice recorder
        // pass their permission checks with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        Bundle extras = new Bundle(); // as the live's add-report button passes them
        extras.putString("id", "5001");
        extras.putString("liveTitle", "直播：马拉松比赛现场");
        extras.putBoolean("showLive", false);
        // The router only records a start on run.current; the next line takes that intent and
        // builds it into a real activity with setup().
        RouteNavigator.navigateTo(run.current, "/live/reportCreate", extras);
        create = Robolectric.buildActivity(ReportCreateActivity.class, shadowOf(run.current).getNextStartedActivity()).setup().get();
        SmartTabLayout tabs = create.findViewById(R.id.tabStrip);
        // Checks that tab 1 is the picture tab before any index is clicked, so index 1 selects
        // pictures and 0 the tab holding the voice recorder.
        assertEquals("图片", ((TextView) tabs.getTabAt(1)).getText().toString());
        tabs.getTabAt(index).performClick();
        ViewPager pager = create.findViewById(R.id.main_viewpager);
        // The fragment's view is null until the pager has created it, hence the wait's second
        // condition.
        Fragment page = ((ReportCreatePagerAdapter) pager.getAdapter()).getItem(index);
        AppRun.settle(() -> pager.getCurrentItem() == index && page.getView() != null, 15000);
        return page.getView();
    }

    /** Submits the page's report and opens my reports at its newest (fourth) report. */
    private Activity submitAndOpenMine(View page, String text) throws Exception {
        ((EditText) page.findViewById(R.id.etContent)).setText(text);
        page.findViewById(R.id.tvSubmit).performClick();
        assertTrue(AppRun.settle(create::isFinishing, 15000)); // closes once the report is taken
        // Built with no intent. The wait for four items counts the new report, so position 3 is
        // the newest.
        Activity mine = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        AppRun.settle(() -> list.getAdapter().getItemCount() == 4, 15000);
        // Scrolling to the last position lays that row out so assertShows can find the submitted
        // text.
        list.scrollToPosition(3);
        AppRun.assertShows(mine, text, 15000);
        return mine;
    }

    @Test
    public void textReportShowsInMyReports() throws Exception {
        // A text-only report is submitted from the picture tab with no picture picked.
        submitAndOpenMine(openTab(1), "终点线前观众已就位。");
    }

    @Test
    public void voiceRecordingTakesSpeechAt16kHz() throws Exception {
        // Tapping the voice wrapper sets up AudioRecorder's MediaRecorder, read back by reflection
        // through the private field name recorder; renaming that field breaks this test.
        openTab(0).findViewById(R.id.rlVoiceRecordWrapper).performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(AudioRecorder.getInstance(null), "recorder");
        assertEquals(16000, shadowOf(recorder).getAudioSamplingRate());
    }

    @Test
    public void cameraButtonOpensThePickersCamera() throws Exception {
        openTab(1).findViewById(R.id.iv_camera).performClick();
        // The camera must be started for a result with request code 909; only the code is checked,
        // not the intent.
        assertEquals(909, shadowOf(create).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pictureReportShowsInMyReports() throws Exception {
        View page = openTab(1);
        // Writes a real 64x48 PNG into the cache dir so the picked path points at an existing
        // image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "finish.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = page.findViewById(R.id.gview);
        // Waits for the grid's first cell to be laid out before tapping it.
        AppRun.settle(() -> pictures.getChildCount() > 0, 15000);
        pictures.getChildAt(0).findViewById(R.id.iv_picture).performClick(); // the add cell opens the gallery
        // The gallery intent is kept so a result can be delivered back to create as if the picker
        // had returned it.
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setMimeType("image/png");
        // The picker's own putIntentResult packs the single LocalMedia for the activity's result
        // handling.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        Activity mine = submitAndOpenMine(page, "冲线瞬间。");
        // The report in my reports must include an image view, so the picture was carried along
        // with the text.
        assertTrue(AppRun.find(mine.getWindow().getDecorView(), v -> v.getId() == R.id.imageView) != null);
    }
}
