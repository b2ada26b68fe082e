package net.dravator.mainclient.mvp.ui.satellitePostcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** My postcards: the sent tab pages through the postcards I sent, each shown once. */
@RunWith(RobolectricTestRunner.class)
public class PostcardCenterTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void sentPostcardsLoadedMoreShowEachOnce() throws Exception {
        server.signIn("13800000012");
        PostCardService postcards = MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(PostCardService.class);
        for (int i = 1; i <= 21; i++) { // a page holds 20
            PostcardSendParam card = new PostcardSendParam();
            card.setImgPath("postcard_39.9_116.4.png");
            card.setReceiverPhone("13800000099");
            card.setSenderName("老李");
            card.setContent("明信片" + i);
            card.setAddress("北京");
            postcards.insert(card).blockingFirst();
        }
        Bundle sentTab = new Bundle(); // as a sent postcard's screen opens it
        sentTab.putInt(SatellitePostcardCenterActivity.BUNDLE_KEY_POSITION, 0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(from, "/postcard/center", sentTab);
        SatellitePostcardCenterActivity center = Robolectric.buildActivity(SatellitePostcardCenterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.settle(() -> sent(center) != null && sent(center).getData().size() == 20, 15000);
        assertEquals(20, sent(center).getData().size());

        for (Fragment page : center.getSupportFragmentManager().getFragments()) {
            if (page instanceof SatellitePostcardMyReceiveFragment
                    && ((RecyclerView) AppRun.find(page.getView(), v -> v instanceof RecyclerView)).getAdapter() == sent(center)) {
                ((SatellitePostcardMyReceiveFragment) page).onLoadMore(
                        (SmartRefreshLayout) AppRun.find(page.getView(), v -> v instanceof SmartRefreshLayout));
            }
        }
        AppRun.settle(() -> sent(center).getData().size() != 20, 15000);
        assertEquals(21, sent(center).getData().size());
    }

    /** The list that holds rows: the received tab has none. */
    private static BaseQuickAdapter<?, ?> sent(SatellitePostcardCenterActivity center) {
        View found = AppRun.find(center.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty());
        return found == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) found).getAdapter();
    }
}
