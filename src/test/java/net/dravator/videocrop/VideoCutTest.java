package net.dravator.videocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.videocrop.R;
import net.dravator.videocrop.alicut.MergeAliVideoService;
import net.dravator.videocrop.bean.VideoProcessBean;
import net.dravator.videocrop.ui.VideoCutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: a recorded video opened for cutting shows its full length as the cut's end (a report's video). */
@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void cutScreenShowsTheVideoLength() throws Exception {
        String path = "/sdcard/DCIM/report.mp4";
        // what a device reads from the file's header
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        VideoProcessBean video = new VideoProcessBean();
        video.setPath(path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCutActivity.class)
                .putExtra("videoProcessBean", video).putExtra("cropVideoFolder", "/sdcard/cut/")
                .putExtra("rangeThumbImgCount", 8).putExtra("minLimitTime", 5000L).putExtra("maxLimitTime", 600000L);
        VideoCutActivity cut = Robolectric.buildActivity(VideoCutActivity.class, intent).setup().get();
        AppRun.settle(() -> false, 1000);
        assertFalse(cut.isFinishing());
        assertEquals("00:20", ((TextView) cut.findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void queuedCutsEachReportTheirOwnResult() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "cut");
        dir.mkdirs();
        List<String> done = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(new File(intent.getStringExtra("outVideoPath")).getName() + " " + intent.getIntExtra("progress", -1));
            }
        }, new IntentFilter("net.dravator.videocrop.ACTION_NAME_COMPLETE"));
        // two cuts sent one after the other, then one whose video has gone, as VideoCutActivity.startServiceMerge sends them
        for (String name : new String[] {"a", "b", "gone"}) {
            File video = new File(dir, name + ".mp4");
            if (!name.equals("gone")) {
                Files.write(video.toPath(), new byte[] {1, 2, 3});
            }
            VideoProcessBean cut = new VideoProcessBean();
            cut.setPath(video.getPath());
            cut.setMergePath(new File(dir, name + "-cut.mp4").getPath());
            app.startService(new Intent(app, MergeAliVideoService.class).putExtra("videoProcessBean", cut));
        }
        AppRun.settle(() -> done.size() == 3, 5000);
        assertEquals(Arrays.asList("a-cut.mp4 100", "b-cut.mp4 100", "gone-cut.mp4 0"), done);
    }

    @Test
    public void cutVideoIsSavedAsMp4InTheGivenFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "music"); // as the report screens pass StoragePaths.MUSIC_DIR: no trailing separator
        dir.mkdirs();
        File video = new File(app.getCacheDir(), "report.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        VideoCutActivity cut = cutFirstTenSeconds(video.getPath(), dir.getPath());
        AppRun.settle(cut::isFinishing, 5000);
        String out = ((VideoProcessBean) shadowOf(cut).getResultIntent().getSerializableExtra("videoProcessBean")).getMergePath();
        assertEquals(dir, new File(out).getParentFile());
        assertTrue(out, out.endsWith(".mp4") && new File(out).isFile());
    }

    @Test
    public void failedCutIsNotReturnedAsDone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the video was removed while the screen was open
        VideoCutActivity cut = cutFirstTenSeconds(new File(app.getCacheDir(), "removed.mp4").getPath(), app.getCacheDir().getPath());
        AppRun.settle(cut::isFinishing, 3000);
        assertFalse(cut.isFinishing());
        assertTrue(cut.findViewById(R.id.tv_right).isEnabled());
    }

    /** Opens the cut screen on a 20 s video, keeps its first ten seconds and taps 完成. */
    private static VideoCutActivity cutFirstTenSeconds(String path, String folder) {
        // what a device reads from the file's header
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(20000, 0));
        VideoProcessBean bean = new VideoProcessBean();
        bean.setPath(path);
        bean.setEndTime(10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCutActivity.class)
                .putExtra("videoProcessBean", bean).putExtra("cropVideoFolder", folder)
                .putExtra("rangeThumbImgCount", 8).putExtra("minLimitTime", 5000L).putExtra("maxLimitTime", 600000L);
        VideoCutActivity cut = Robolectric.buildActivity(VideoCutActivity.class, intent).setup().get();
        cut.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280); // the video view's surface, as a device reports it once drawn
        cut.findViewById(R.id.tv_right).performClick();
        return cut;
    }
}
