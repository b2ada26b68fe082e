/*
 * Creates postcards through the app's PostCardService as a signed-in sender, then opens the
 * postcard center on its sent tab through RouteNavigator. One test loads a second page by calling
 * the sent list fragment's onLoadMore directly and checks the row count. The other saves state,
 * destroys the screen and rebuilds it from that state. sent() finds the list by looking for the
 * one RecyclerView whose adapter has rows.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.PostCardService;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardCenterActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.fragment.SatellitePostcardMyReceiveFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My postcards: the sent tab pages through the postcards I sent, each shown once. */
@RunWith(RobolectricTestRunner.class)
public class PostcardCenterTest {

    /**
     * Each test signs in first, so the postcards it sends belong to that user's sent list.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void sentPostcardsLoadedMoreShowEachOnce() throws Exception {
        server.signIn("13800000012");
        // Twenty-one postcards make one full page of 20 and a single postcard on the next page.
        for (int i = 1; i <= 21; i++) { // a page holds 20
            send("明信片" + i);
        }
        SatellitePostcardCenterActivity center = Robolectric.buildActivity(SatellitePostcardCenterActivity.class,
                openSentTab()).setup().get();
        // settle's result is not checked, so the assertion that follows is what fails if 20 rows
        // never arrive.
        AppRun.settle(() -> sent(center) != null && sent(center).getData().size() == 20, 15000);
        assertEquals(20, sent(center).getData().size());

        // The sent tab is also a SatellitePostcardMyReceiveFragment, so the fragment is chosen by
        // whether its RecyclerView holds the sent adapter. Its onLoadMore is then called with its
        // own refresh layout, as a pull-up would.
        for (Fragment page : center.getSupportFragmentManager().getFragments()) {
            if (page instanceof SatellitePostcardMyReceiveFragment
                    && ((RecyclerView) AppRun.find(page.getView(), v -> v instanceof RecyclerView)).getAdapter() == sent(center)) {
                ((SatellitePostcardMyReceiveFragment) page).onLoadMore(
                        (SmartRefreshLayout) AppRun.find(page.getView(), v -> v instanceof SmartRefreshLayout));
            }
        }
        // Waits for any change from 20, then demands exactly 21 (20 plus 1). A first page appended
        // twice, giving 40, or a reload without the extra postcard therefore fails.
        AppRun.settle(() -> sent(center).getData().size() != 20, 15000);
        assertEquals(21, sent(center).getData().size());
    }

    @Test
    public void sentPostcardsShowAgainWhenTheScreenIsRebuilt() throws Exception {
        server.signIn("13800000012");
        send("明信片");
        // The same intent opens both the first screen and the rebuilt one, so only the saved
        // Bundle differs.
        Intent open = openSentTab();
        ActivityController<SatellitePostcardCenterActivity> screen = Robolectric.buildActivity(
                SatellitePostcardCenterActivity.class, open).setup();
        AppRun.settle(() -> sent(screen.get()) != null, 15000);

        Bundle saved = new Bundle(); // as a rotation rebuilds it
        // Saves state after pause and then fully destroys the screen. setup(saved) builds the new
        // instance with that Bundle, so its fragments are restored from state.
        screen.pause().saveInstanceState(saved).stop().destroy();
        SatellitePostcardCenterActivity rebuilt = Robolectric.buildActivity(SatellitePostcardCenterActivity.class, open)
                .setup(saved).get();
        AppRun.settle(() -> sent(rebuilt) != null, 15000);
        // settle's result is not checked, so this assertion fails with its message if the rebuilt
        // screen never lists the postcard.
        assertNotNull("the sent tab lists nothing once rebuilt", sent(rebuilt));
    }

    /**
     * Inserts one postcard per call and blocks until the service answers, so it exists before any
     * screen opens.
     */
    private static void send(String content) {
        PostcardSendParam card = new PostcardSendParam();
        card.setImgPath("postcard_39.9_116.4.png");
        card.setReceiverPhone("13800000099");
        card.setSenderName("老李");
        card.setContent(content);
        card.setAddress("北京");
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(PostCardService.class).insert(card).blockingFirst();
    }

    /** My postcards on the sent tab, as a sent postcard's screen opens it. */
    private static Intent openSentTab() {
        // Position 0 is the value used to open the center on the sent tab.
        Bundle sentTab = new Bundle();
        sentTab.putInt(SatellitePostcardCenterActivity.BUNDLE_KEY_POSITION, 0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(from, "/postcard/center", sentTab);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The list that holds rows: the received tab has none. */
    private static BaseQuickAdapter<?, ?> sent(SatellitePostcardCenterActivity center) {
        // Picks the first RecyclerView whose BaseQuickAdapter has at least one row. The null check
        // below treats a null from find as no match, so this returns null until rows load, and it
        // relies on the received tab staying empty.
        View found = AppRun.find(center.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty());
        return found == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) found).getAdapter();
    }
}
