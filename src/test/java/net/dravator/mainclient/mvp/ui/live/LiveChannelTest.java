/*
 * Launches the app through AppRun past the consent and first-enter screens, opens the live
 * channel, and waits for the list of its first tag. It then scrolls the tag strip to the second
 * tag, taps that tag by its text, and expects the page to show that tag's live. The first tag's
 * live must be gone at the same time.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveChannelFragment;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the 现场 channel lists the lives of the tag picked in its tag strip (体育 first, then 社会). */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void eachTagListsItsLives() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        run.awaitMainPages();
        run.openChannel("现场");
        // awaitListed waits until the named fragment's list holds this title, the live of the
        // first tag shown by default.
        run.awaitListed(LiveChannelFragment.class, "直播：马拉松比赛现场");
        RecyclerView tags = (RecyclerView) AppRun.find(run.current.getWindow().getDecorView(), v -> v.getId() == R.id.rv_live_channel);
        tags.scrollToPosition(1); // the reader swipes the tag strip to its second tag
        // The second tag's view may exist only after the scroll, so its text is awaited before the
        // tap.
        assertTrue(run.await(r -> AppRun.shows(tags, "社会")));
        tap(run, tags, "社会");
        View page = run.current.getWindow().getDecorView();
        // Requiring the first tag's live to be absent shows that the list was replaced, not
        // appended to.
        assertTrue(run.await(r -> AppRun.shows(page, "预告：春季招聘会") && !AppRun.shows(page, "直播：马拉松比赛现场")));
    }

    /**
     * Finds the text view whose text equals the given one and clicks its parent, the item row that
     * takes the click.
     */
    private static void tap(AppRun run, View parent, String text) {
        ((View) AppRun.find(parent, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).getParent()).performClick();
    }
}
