package net.dravator.videocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.videocrop.R;
import net.dravator.videocrop.bean.VideoProcessBean;
import net.dravator.videocrop.ui.VideoCutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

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
}
