/*
 * Drives the app from first launch to a home-list article, then plays the web page's side of the
 * bridge by hand. The test taps through consent and the first-enter screen, clicks the article's
 * list row, finds the detail fragment's WebView through its Robolectric shadow, calls ready() and
 * parses the JSON the app evaluated back. The same bridge object then gets openNews, refreshLike
 * and previewImage, each checked by the intent or event it produces. These calls must come after
 * ready(), because the ids, like count and image they use are read from that reply. A second test
 * only reads asset templates for the names the app calls in them.
 */
package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsImportantFragment;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.PhotoDetailActivity;
import net.dravator.mainclient.mvp.ui.news.fragment.NewsDetailFragment;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Job: a home list item's detail in the local template (vh512static): the page's calls into the bridge
 * xyJSBridge (ready, openNews, previewImage, refreshLike) reach the app, and the app hands the page the
 * article the server returned (xyJSBridgeIn.sucDetailData). Robolectric runs no script, so the test makes
 * the page's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailPageTest {

    /**
     * JUnit runs this server rule around each test, and the article texts and dates asserted below
     * are what the app receives while it is active.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /**
     * Stays empty until the test registers with EventBus, so only likes posted between the
     * register and unregister calls are recorded.
     */
    public final List<TokenTimeEvent> likes = new ArrayList<>();

    /**
     * Subscribed for TokenTimeEvent. The assertions read likes straight after unregistering, so
     * they rely on refreshLike posting its event before it returns.
     */
    @Subscribe
    public void onLike(TokenTimeEvent event) {
        likes.add(event);
    }

    @Test
    public void theDetailPageShowsTheArticleAndOpensItsRelatedNewsAndImages() throws Exception {
        // Accepts the first-run consent, waits for FirstEnterActivity and taps past it, so that
        // the main pages and their lists load.
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        String topic = "城市新建三座公园今日开放";
        run.awaitMainPages();
        run.awaitListed(NewsImportantFragment.class, topic);
        // Matches on both the title view id and the exact text, so another item's title view
        // cannot be picked.
        View row = AppRun.find(run.current.getWindow().getDecorView(),
                v -> v.getId() == R.id.tvItemNewsTitle && topic.equals(((TextView) v).getText().toString()));
        // Climbs from the title to the view that is a direct child of the RecyclerView, which is
        // the row the list's item click is bound to.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Waiting for a non-null detail entity as well as the screen means the server's article
        // has arrived before the bridge is used.
        assertTrue(run.await(r -> r.on(NewsDetailActivity.class) && ((NewsDetailActivity) r.current).getDetailEntity() != null));

        // The fragment is looked up by a tag equal to its class name.
        NewsDetailFragment fragment = (NewsDetailFragment) ((NewsDetailActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag(NewsDetailFragment.class.getName());
        ShadowWebView page = shadowOf(fragment.mWebView);
        // The URL is passed as the assertion message, so a failure shows the page that was
        // actually loaded.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("file:///android_asset/vh512static/index.html#/?"));
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("xyJSBridge");
        // Stands in for the page script's ready call; the app answers by evaluating sucDetailData
        // with the article.
        bridge.ready();
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:xyJSBridgeIn.sucDetailData({"));
        // Takes the text between the first '(' and the last ')', so
        // "javascript:xyJSBridgeIn.sucDetailData({...})" yields "{...}". The check just above
        // guarantees the prefix has no earlier parenthesis, and lastIndexOf keeps any parentheses
        // inside the article JSON.
        JSONObject article = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals(topic, article.getString("topic"));
        assertEquals("2025-03-02 08:00:00", article.getString("releaseDate"));

        // The server's lower-case fields id, newstype and showtype are passed on under the
        // camel-case keys newsId, newsType and showType that openNews reads.
        JSONObject related = article.getJSONArray("relatenews").getJSONObject(0);
        bridge.openNews(new JSONObject().put("newsId", related.getString("id")).put("newsType", related.getString("newstype"))
                .put("showType", related.getString("showtype")).toString());
        // getNextStartedActivity removes the intent it returns, so the second call further down
        // sees only the gallery started by previewImage.
        Intent next = shadowOf(run.app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(related.getString("id"), ((NewsEntity) next.getSerializableExtra(NewsDetailActivity.BUNDLE_KEY_NEWS_ENTITY)).getId());

        EventBus.getDefault().register(this);
        // Sends the article's docid with its count plus one, for example 5 becomes 6. The event is
        // expected to carry the docid as its token and 6 as its time.
        bridge.refreshLike(new JSONObject().put("docid", article.getString("docid")).put("supportCount", article.getLong("supportcount") + 1).toString());
        EventBus.getDefault().unregister(this);
        assertEquals(article.getString("docid"), likes.get(0).getToken());
        assertEquals(article.getLong("supportcount") + 1, likes.get(0).getTime());

        // Captures the src of the first img tag in the article body. The pattern needs a space
        // right before src, so the body must contain at least one such tag.
        Matcher img = Pattern.compile("<img[^>]* src=\"([^\"]+)\"").matcher(article.getString("content"));
        assertTrue("no image in the article's body", img.find());
        // Previews that single image as both the current image and the only entry in the list.
        bridge.previewImage(new JSONObject().put("current", img.group(1)).put("urls", new JSONArray().put(img.group(1))).toString());
        next = shadowOf(run.app).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The gallery gets the list as PictureBean parcelables under "imageUrls", and the first
        // one's small link must be the exact src captured above.
        ArrayList<PictureBean> shown = next.getParcelableArrayListExtra("imageUrls");
        assertEquals(img.group(1), shown.get(0).getSmallImageLink());
    }

    /** Each page names the functions the app calls in it (and a page filled by replacement keeps its marker line). */
    @Test
    public void eachTemplateNamesWhatTheAppCallsInIt() throws Exception {
        // Maps each asset path to the strings it must contain. The detail and scenebest pages
        // share one list, and the video page needs only its marker with a newline on each side.
        Map<String, String[]> calls = Map.of(
                "vh512static/index.html", new String[]{"xyJSBridgeIn", "sucDetailData:", "fontSize:", "xyJSBridge.ready()"},
                "proof/index.html", new String[]{"xyJSBridgeIn", "postSeekProofList:", "reloadProofData:", "scrollToTop:", "loginSuccess:"},
                "detail/detail/index.html", new String[]{"function getAndroidData(", "var recommend", "create:", "var myAsk"},
                "scenebest/index.html", new String[]{"function getAndroidData(", "var recommend", "create:", "var myAsk"},
                "video/videointro.html", new String[]{"\n@content\n"});
        // Map.of gives no fixed order, so with several missing names the first failure reported
        // can vary. An asset that cannot be opened throws and fails the test.
        for (Map.Entry<String, String[]> page : calls.entrySet()) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page.getKey())) {
                // Reads the whole file as UTF-8 text, and contains() checks each name as a plain
                // substring.
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (String name : page.getValue()) {
                    assertTrue(page.getKey() + " lacks " + name, html.contains(name));
                }
            }
        }
    }
}
