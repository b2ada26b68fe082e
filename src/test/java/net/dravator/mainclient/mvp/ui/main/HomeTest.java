package net.dravator.mainclient.mvp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bigkoo.convenientbanner.ConvenientBanner;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.push.PushService;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsImportantFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioFMActivity;
import net.dravator.mainclient.mvp.ui.widget.NewKnowledgeHeadCarousel;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.TipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** Jobs reached from the main screen after the start: channels of their own kind, a web link item, a push in front. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** Short video (4017): each row binds its player and title (and the pager's next page binds too). */
    @Test
    public void theShortVideoChannelShowsItsVideos() throws Exception {
        AppRun run = channel("短视频");
        assertTrue(run.await(r -> r.texts("tvShortVideoTitle").contains("短视频：雪后古城")));
    }

    /** New knowledge (4031): the books' rows show their titles. */
    @Test
    public void theNewKnowledgeChannelShowsItsBooks() throws Exception {
        AppRun run = channel("新知");
        assertTrue(run.await(r -> r.texts("tv_title").contains("城市发展简史")));
    }

    /** Local channel (4004): its news list lies in its refresh layout. */
    @Test
    public void theLocalChannelShowsItsNews() throws Exception {
        AppRun run = channel("北京");
        assertTrue(run.await(r -> r.current.findViewById(R.id.tv_switch_location) != null));
        View page = (View) run.current.findViewById(R.id.tv_switch_location).getParent();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(run.await(r -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the reader scrolls down past the headers
            return r.texts("tvItemNewsTitle").contains("北京市：胡同微更新完成");
        }));
        assertFalse(AppRun.shows(page, "The content view in SmartRefreshLayout is empty"));
    }

    /** A web link item (1004) in the home list opens WebLinkActivity, which loads the item's link. */
    @Test
    public void aWebLinkItemLoadsItsLink() throws Exception {
        AppRun run = home();
        String topic = "轻应用：城市服务大厅";
        // the item lies below the first screen of the list: scroll down to it as a reader does
        assertTrue(run.await(r -> {
            if (r.row(topic) != null) {
                return true;
            }
            if (!r.texts("tvItemNewsTitle").contains(topic)) {
                scrollDown(r);
            }
            return false;
        }));
        run.row(topic).performClick();
        assertTrue(run.await(r -> r.on(WebLinkActivity.class) && web(r) != null && shadowOf(web(r)).getLastLoadedUrl() != null));
        assertEquals(server.get().baseUrl() + "h5/app", shadowOf(web(run)).getLastLoadedUrl());
    }

    /** 政务 (4013): the city's services are listed; each opens its service page with the city's parameters from the server. */
    @Test
    public void theGovernmentChannelOpensItsServices() throws Exception {
        AppRun run = channel("政务");
        Activity main = run.current;
        for (String service : new String[] {"社保查询/social", "公积金/fund"}) {
            String[] s = service.split("/");
            run.awaitListed(PoliticsFragment.class, s[0]);
            assertTrue(run.await(r -> r.row(s[0]) != null));
            run.row(s[0]).performClick();
            assertTrue(run.await(r -> r.on(WebLinkActivity.class)));
            Intent page = run.current.getIntent();
            assertEquals(server.get().baseUrl() + "h5/service/" + s[1], page.getStringExtra(WebLinkActivity.BUNDLE_KEY_WAP_LOAD_URL));
            assertTrue(page.getStringExtra(WebLinkActivity.BUNDLE_KEY_POST_DATA).contains("北京"));
            run.current.onBackPressed();
            run.current = main;
        }
    }

    /** A pushed article while the app is in front shows the app's dialog; its 查看 opens the article. */
    @Test
    public void viewingAPushInFrontOpensTheArticle() throws Exception {
        AppRun run = home();
        String payload = "{\"code\":1,\"contents\":{\"pushtopic\":\"春季铁路运输调整新增列车\",\"abs\":\"铁路部门新增旅客列车四十余列。\","
                + "\"id\":\"1002\",\"newstype\":\"1001\"}}";
        Intent message = new Intent(run.app, PushService.class).setAction("com.igexin.sdk.action.MESSAGE_DATA")
                .putExtra("taskid", "t1").putExtra("messageid", "m1").putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        run.app.startService(message); // as the push SDK hands it on; the host runs the service
        assertTrue(AppRun.settle(() -> ShadowDialog.getLatestDialog() instanceof TipDialog, 15000));
        run.tap("sureTV");
        assertTrue(run.await(r -> r.on(NewsDetailActivity.class) && ((NewsDetailActivity) r.current).getDetailEntity() != null));
        assertEquals("春季铁路运输调整新增列车", ((NewsDetailActivity) run.current).getDetailEntity().getTopic());
    }

    /** The home's speech-mode button opens FM: its carousel turns while the screen is shown and stands once it is left. */
    @Test
    public void theFmCarouselTurnsOnlyWhileShown() throws Exception {
        AppRun run = home();
        assertTrue(run.await(r -> ShadowDialog.getLatestDialog() instanceof FunctionGuideDialog && ShadowDialog.getLatestDialog().isShowing()));
        run.tap("iv_next"); // the home page's function guide, in front of its top bar
        assertTrue(run.await(r -> !ShadowDialog.getLatestDialog().isShowing()));
        run.tap("iv_speech_mode");
        assertTrue(run.await(r -> r.on(AudioFMActivity.class) && fmBanner(r) != null));
        ConvenientBanner<?> banner = fmBanner(run);
        int first = banner.getCurrentItem();
        assertTrue("the carousel stands while shown", run.await(r -> banner.getCurrentItem() != first));

        Activity fm = run.current;
        shadowOf(Looper.getMainLooper()).runPaused(() -> InstrumentationRegistry.getInstrumentation().callActivityOnPause(fm));
        int left = banner.getCurrentItem();
        AppRun.settle(() -> banner.getCurrentItem() != left, 7000); // past one turn (5 s in the server's config)
        assertEquals("the carousel turns while left", left, banner.getCurrentItem());
    }

    /** The FM screen's carousel, once it holds the server's carousel audios. */
    private static ConvenientBanner<?> fmBanner(AppRun run) {
        View carousel = run.current.findViewById(R.id.carousel_fm);
        return carousel instanceof NewKnowledgeHeadCarousel && ((NewKnowledgeHeadCarousel<?>) carousel).getmDataList().size() > 1
                ? ((NewKnowledgeHeadCarousel<?>) carousel).getBanner() : null;
    }

    /**
     * Scrolls down each list of news titles laid out (the pager keeps its neighbour channels' lists beside the shown
     * one, in no fixed order once the main screen has set its pages anew).
     */
    private static void scrollDown(AppRun run) {
        AppRun.find(run.current.getWindow().getDecorView(), v -> {
            if (v instanceof RecyclerView && v.canScrollVertically(1) && AppRun.find(v, t -> t.getId() == R.id.tvItemNewsTitle) != null) {
                v.scrollBy(0, 100);
            }
            return false;
        });
    }

    private static AppRun home() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        run.awaitMainPages();
        run.awaitListed(NewsImportantFragment.class, "城市新建三座公园今日开放"); // the first channel's first item
        return run;
    }

    private static AppRun channel(String name) throws Exception {
        AppRun run = home();
        run.openChannel(name);
        return run;
    }

    private static WebView web(AppRun run) {
        return (WebView) AppRun.find(run.current.getWindow().getDecorView(), v -> v instanceof WebView);
    }
}
