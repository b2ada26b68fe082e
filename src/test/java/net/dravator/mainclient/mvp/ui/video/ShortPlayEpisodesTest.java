package net.dravator.mainclient.mvp.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a short play opened from its zone item lists its episodes in the episodes sheet; picking one plays it. */
@RunWith(RobolectricTestRunner.class)
public class ShortPlayEpisodesTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void episodesSheetMovesToPickedEpisode() throws Exception {
        NewsEntity zone = new NewsEntity(); // the zone's entry in its column's list
        zone.setId("6005");
        zone.setNewstype("1001");
        zone.setZoneType("6");
        NewsLinkRouter.openNews(Robolectric.buildActivity(Activity.class).setup().get(), zone);
        ShortPlayActivity play = Robolectric.buildActivity(ShortPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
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
}
