package net.dravator.mainclient.mvp.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

/** Job: a short play opened from its zone's row in a column list lists its episodes in the episodes sheet; picking one plays it. */
@RunWith(RobolectricTestRunner.class)
public class ShortPlayEpisodesTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void episodesSheetMovesToPickedEpisode() throws Exception {
        AppRun run = openRow("科技", "古城微短剧");
        assertTrue(run.await(r -> r.on(ShortPlayActivity.class)));
        ShortPlayActivity play = (ShortPlayActivity) run.current;
        AppRun.settle(() -> play.getSupportFragmentManager().findFragmentByTag("ShortPlayBottomSheet") != null, 15000);
        DialogFragment sheet = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("ShortPlayBottomSheet");
        View root = sheet.getDialog().getWindow().getDecorView();
        assertTrue(AppRun.shows(root, "古城微短剧"));
        RecyclerView episodes = root.findViewById(R.id.rv_selected_item);
        AppRun.settle(() -> episodes.getChildCount() > 2, 15000);
        episodes.getChildAt(2).performClick(); // the header, then episodes 1 and 2

        ViewPager pages = play.findViewById(R.id.vertical_view_pager);
        AppRun.settle(() -> pages.getCurrentItem() == 1, 15000);
        assertEquals(1, pages.getCurrentItem());
    }

    /** From the start, the channel's list scrolled down to the row with this title, and the row tapped. */
    static AppRun openRow(String channel, String title) throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        run.awaitMainPages();
        run.openChannel(channel);
        Predicate<View> titled = v -> v instanceof TextView && title.contentEquals(((TextView) v).getText());
        assertTrue(run.await(r -> AppRun.find(r.current.getWindow().getDecorView(), v -> {
            if (v instanceof RecyclerView && v.canScrollVertically(1) && AppRun.find(v, titled) == null) {
                v.scrollBy(0, 100); // the reader scrolls the lists down
            }
            return titled.test(v);
        }) != null));
        assertTrue(run.await(r -> r.row(title) != null));
        run.row(title).performClick();
        return run;
    }

    @Test
    public void episodesSheetShownWhenTheScreenIsRecreated() throws Exception {
        AppRun run = openRow("科技", "古城微短剧");
        assertTrue(run.await(r -> r.on(ShortPlayActivity.class)));
        ShortPlayActivity play = (ShortPlayActivity) run.current;
        AppRun.settle(() -> play.getSupportFragmentManager().findFragmentByTag("ShortPlayBottomSheet") != null, 15000);
        // the system keeps the screen's state (rotation, or the process restored) and builds it anew from it
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(play, saved);
        ShortPlayActivity again = Robolectric.buildActivity(ShortPlayActivity.class, play.getIntent()).setup(saved).get();
        // the screen opens its sheet again once its list is in, with the zone's episodes
        assertTrue(AppRun.settle(() -> {
            DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("ShortPlayBottomSheet");
            return sheet != null && sheet.getDialog() != null && AppRun.shows(sheet.getDialog().getWindow().getDecorView(), "古城微短剧");
        }, 15000));
    }
}
