/*
 * Builds the album screen for id 9100 straight from an intent in each test, so these jobs skip the
 * app's start. One test checks the programme count. One carries the album's audios through the
 * download list into my downloads and deletes one. One checks that toggling the order after an
 * empty page-2 load starts over from page 1. A toast from the album screen is how the tests see a
 * load that found nothing.
 */
package net.dravator.mainclient.mvp.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.user.activity.MyDownLoadActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioDownloadActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs: an audio album opened by id lists its programmes from the server; they download from its download list to my downloads, where one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AudioSpecialJobTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void albumListsSeedProgrammes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSpecialDetailActivity.class).putExtra("id", "9100");
        AudioSpecialDetailActivity a = Robolectric.buildActivity(AudioSpecialDetailActivity.class, intent).setup().get();
        // The server's seed gives the album two programmes, shown as 共2集 once the count view
        // exists.
        AppRun.settle(() -> a.findViewById(R.id.tv_voice_play_list_count) != null, 15000);
        assertEquals("共2集", ((TextView) a.findViewById(R.id.tv_voice_play_list_count)).getText().toString());
    }

    @Test
    public void albumAudiosDownloadToMyDownloadsWhereOneIsDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSpecialDetailActivity.class).putExtra("id", "9100");
        AudioSpecialDetailActivity album = Robolectric.buildActivity(AudioSpecialDetailActivity.class, intent).setup().get();
        AppRun.settle(() -> album.findViewById(R.id.iv_voice_download) != null, 15000);
        album.findViewById(R.id.iv_voice_download).performClick();
        // The download button starts the download list; its intent is read back and the activity
        // built from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDownloadActivity.class.getName(), next.getComponent().getClassName());
        AudioDownloadActivity list = Robolectric.buildActivity(AudioDownloadActivity.class, next).setup().get();
        AppRun.assertShows(list, "早间新闻", 15000);
        // Select-all marks every listed audio before download is tapped.
        list.findViewById(R.id.cb_select_all).performClick();
        AppRun.settle(() -> false, 100); // a second click before the next frame is dropped (ButterKnife's debounce)
        list.findViewById(R.id.tv_download).performClick();
        // tv_now_download turning GONE is taken as the downloads having finished.
        AppRun.settle(() -> list.findViewById(R.id.tv_now_download).getVisibility() == View.GONE, 15000);

        MyDownLoadActivity mine = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
        // A bare AppRun is pointed at the downloads screen so its texts helper can read the title
        // views. Two 早间新闻 rows are expected, one per downloaded audio.
        AppRun shown = new AppRun();
        shown.current = mine;
        assertTrue(AppRun.settle(() -> shown.texts("title").equals(Arrays.asList("早间新闻", "早间新闻")), 15000));
        // The title's right button is tapped first, and the checkboxes are awaited, since they are
        // looked for only after it.
        mine.findViewById(R.id.title_right_btn).performClick();
        AppRun.settle(() -> AppRun.find(mine.getWindow().getDecorView(), v -> v.getId() == R.id.cb) != null, 15000);
        // Only one checkbox is clicked, so after deleting, one 早间新闻 row must remain.
        AppRun.find(mine.getWindow().getDecorView(), v -> v.getId() == R.id.cb).performClick();
        AppRun.settle(() -> false, 100); // a second click before the next frame is dropped (ButterKnife's debounce)
        mine.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppRun.settle(() -> shown.texts("title").equals(Arrays.asList("早间新闻")), 15000));
    }

    @Test
    public void orderToggledAfterLoadMoreStartsAgainAtFirstPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSpecialDetailActivity.class).putExtra("id", "9100");
        AudioSpecialDetailActivity album = Robolectric.buildActivity(AudioSpecialDetailActivity.class, intent).setup().get();
        AppRun.settle(() -> album.findViewById(R.id.tv_voice_play_list_count) != null
                && "共2集".equals(((TextView) album.findViewById(R.id.tv_voice_play_list_count)).getText().toString()), 15000);
        // the reader pulls up for more: page 2 has none, the screen says so
        album.onLoadMore((SmartRefreshLayout) AppRun.find(album.getWindow().getDecorView(), v -> v instanceof SmartRefreshLayout));
        // A toast is taken as the sign that the page-2 request came back empty.
        assertTrue(AppRun.settle(() -> ShadowToast.shownToastCount() > 0, 15000));
        AppRun.settle(() -> false, 600); // past the order icon's repeated-tap guard
        // Toasts are cleared so that any toast after the toggle can only come from the new load.
        ShadowToast.reset();
        album.findViewById(R.id.iv_voice_list_order).performClick();
        // Three seconds are left for the reload; a toast in that time would mean page 2 was asked
        // for again.
        AppRun.settle(() -> false, 3000);
        // the new order is loaded from page 1 and replaces the rows; it does not ask for page 2 again ("没有更多了")
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
