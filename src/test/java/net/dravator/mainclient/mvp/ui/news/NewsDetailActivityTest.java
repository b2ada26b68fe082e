/*
 * Opens NewsDetailActivity in two ways. openListItem passes a full entity with a detail file URL
 * on the test server, while open routes an entity holding only an id and a type through
 * NewsLinkRouter.openNews and builds the activity that call started. Tests then wait on the detail
 * entity, or on the hand-shoot entity for type 9993, to check the loaded content. Others drive the
 * share board's font bar and copy-link item, or call the page's JsBridge to ask a reporter. page()
 * finds the NewsDetailFragment by its class-name tag to reach its web view.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.news.fragment.NewsDetailFragment;
import net.dravator.mainclient.mvp.ui.user.activity.AskMeActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** A list item opens the detail with its news (id and detail file URL, as the lists carry them). */
    @Test
    public void theDetailLoadsTheArticleFromTheServer() throws Exception {
        NewsDetailActivity activity = openListItem();
        // Names the failure when the detail never arrived within openListItem's wait.
        assertTrue("no detail arrived", activity.getDetailEntity() != null);
        assertEquals("城市新建三座公园今日开放", activity.getDetailEntity().getTopic());
    }

    /** Related news, pushes and links open a detail with an id and a type only, as NewsDetailFragment.openNews does. */
    @Test
    public void aDetailOpenedByIdAndTypeLoadsItsArticle() throws Exception {
        NewsDetailActivity related = open("1002", "1001");
        AppRun.settle(() -> related.getDetailEntity() != null, 15000);
        assertEquals("春季铁路运输调整新增列车", related.getDetailEntity().getTopic());
    }

    /** A hand-photo list item opens its report as HandPhotoInnerNewsFragment builds it (newstype 9993). */
    @Test
    public void aHandPhotoItemLoadsItsReport() throws Exception {
        NewsDetailActivity report = open("3001", "9993");
        AppRun.settle(() -> report.getHandShootDetailEntity() != null, 15000);
        assertEquals("小区门口路灯坏了一周，晚上出行不便。", report.getHandShootDetailEntity().getContent());
    }

    /** The bar's more button opens the share board with the font bar; letting go at the largest size sets it. */
    @Test
    public void theMoreButtonSetsTheFontSize() throws Exception {
        NewsDetailActivity detail = openListItem();
        detail.findViewById(R.id.llOperateMore).performClick();
        // The font seek bar lies in the dialog the more button just showed, the latest dialog.
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.fontSeekBar);
        // setProgress clamps to the bar's maximum, so 1000 lands on the largest size, which the
        // test expects to be stored as 4.
        bar.setProgress(1000);
        // setProgress fires no stop-tracking callback, so the test calls the listener itself, as
        // letting go of the bar would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // 2 is only the default returned when font_size is unset; reading 4 shows that the
        // listener stored the size.
        assertEquals(4, SpUtils.getInt(detail, "font_size", 2));
        // After the size changes, the detail page's web view loads this bridge call, which must be
        // the last URL it loaded.
        assertEquals("javascript:  xyJSBridgeIn.getPosition()", shadowOf(page(detail).mWebView).getLastLoadedUrl());
    }

    /** The share board's copy-link item, told apart by its label, copies the article's title and link. */
    @Test
    public void copyLinkCopiesTheArticlesLink() throws Exception {
        NewsDetailActivity detail = openListItem();
        detail.findViewById(R.id.llOperateMore).performClick();
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Predicate<View> copyLink = v -> v instanceof TextView && "复制链接".equals(((TextView) v).getText().toString());
        // The copy item is found by its label, and the wait covers the board filling in its items.
        assertTrue(AppRun.settle(() -> AppRun.find(board, copyLink) != null, 15000));
        AppRun.find(board, copyLink).performClick();
        String link = detail.getDetailEntity().getShareurl();
        // The share URL must start with http; a null or other value fails with the value in the
        // message.
        assertTrue("no link: " + link, link != null && link.startsWith("http"));
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        // The clip text is the topic, a newline, then the share URL.
        assertEquals("城市新建三座公园今日开放\n" + link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The page asks a reporter with (docid, answeruid, reportername); the box opens with the keyboard, which sending
     * puts away; the question then shows in my questions.
     */
    @Test
    public void aQuestionToTheReporterShowsInMyQuestions() throws Exception {
        // Signs in first, so the question is asked as a signed-in user and lists under that user's
        // questions.
        server.signIn("13800000002");
        NewsDetailActivity detail = openListItem();
        JsBridge bridge = (JsBridge) shadowOf(page(detail).mWebView).getJavascriptInterface("xyJSBridge");
        // The bridge is called with the JSON the page would send: docid, answeruid and
        // reportername.
        bridge.askReporter(new JSONObject().put("docid", "1001").put("answeruid", "1").put("reportername", "记者小李").toString());
        AppRun.settle(() -> detail.findViewById(R.id.etComment) != null, 15000);
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Reads the shadow keyboard state; the question box must open with the soft input shown.
        assertTrue("the question box opens without the keyboard", AppRun.settle(keyboard::isSoftInputVisible, 5000));
        EditText question = detail.findViewById(R.id.etComment);
        question.setText("公园几点开门？");
        detail.findViewById(R.id.ll_send_comment).performClick();
        // An emptied box marks the send as taken.
        assertTrue(AppRun.settle(() -> question.getText().length() == 0, 15000));
        assertTrue("the keyboard stays after sending", AppRun.settle(() -> !keyboard.isSoftInputVisible(), 5000));

        Bundle bundle = new Bundle();
        bundle.putInt(AskMeActivity.TYPE_ACTIVITY, AskMeActivity.TYPE_MY_PROBLEM);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.navigateTo(from, "/user/askme", bundle);
        // Built from the intent the route started on the bare activity.
        Activity mine = Robolectric.buildActivity(AskMeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.assertShows(mine, "公园几点开门？", 15000);
    }

    private NewsDetailActivity openListItem() throws Exception {
        NewsEntity news = new NewsEntity();
        news.setId("1001");
        news.setNewstype("1001");
        news.setDetailurl(server.get().baseUrl() + "json/news/detail/1001.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.BUNDLE_KEY_NEWS_ENTITY, news);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Returns even if the wait times out, so callers check getDetailEntity themselves.
        AppRun.settle(() -> activity.getDetailEntity() != null, 15000);
        return activity;
    }

    private static NewsDetailActivity open(String id, String newstype) {
        NewsEntity item = new NewsEntity();
        item.setId(id);
        item.setNewstype(newstype);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Routes the bare entity through the link router; the activity is then built from the
        // intent this call started on from.
        NewsLinkRouter.openNews(from, item, null, null, true);
        return Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static NewsDetailFragment page(NewsDetailActivity detail) {
        // Looks up the fragment by its class name as tag; returns null if it was added under
        // another tag.
        return (NewsDetailFragment) detail.getSupportFragmentManager().findFragmentByTag(NewsDetailFragment.class.getName());
    }
}
