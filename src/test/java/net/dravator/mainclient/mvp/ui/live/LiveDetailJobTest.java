/*
 * Builds LiveImageTxtDetailActivity straight from an intent carrying id 5001 and news type 1008,
 * waits for the title to load, and checks both the title and the start-time label.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: an image-text live opened by id shows its title from the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailJobTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void liveDetailShowsSeedTitle() throws Exception {
        // The news type is passed beside the id, as the list's routing would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveImageTxtDetailActivity.class)
                .putExtra("id", "5001").putExtra("newsType", "1008");
        LiveImageTxtDetailActivity a = Robolectric.buildActivity(LiveImageTxtDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tvTitle);
        // settle stops once the title is non-empty or after 15000 ms; the equality check below
        // then reports either failure.
        AppRun.settle(() -> title.getText().length() > 0, 15000);
        assertEquals("直播：马拉松比赛现场", title.getText().toString());
        // a live that began on an earlier day gives its date, not "today"
        assertEquals("现场开始于25-03-02 07:00", ((TextView) a.findViewById(R.id.tvXcTime)).getText().toString());
    }
}
