/*
 * Walks from the first-run screens to the main screen, opens the fourth bottom tab and waits for a
 * ProvingFragment whose web view has a URL. It then takes the JsBridge registered on that web view
 * under xyJSBridge and calls it directly. The test saves a history list, fetches it back and
 * checks the javascript URL the bridge loads in reply. Finally it opens a search route and checks
 * that the WebLinkFragment in the new WebLinkActivity loads it under the same local page.
 */
package net.dravator.mainclient.mvp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.ui.main.fragment.ProvingFragment;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job: the proving tab's local page (proof/index.html) through its bridge xyJSBridge: the page saves and
 * fetches its search history (the app answers xyJSBridgeIn.postSeekProofList) and a search opens the page's
 * search route in a web page. Robolectric runs no script, so the test makes the page's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvingPageTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void theProvingPageKeepsItsSearchesAndOpensASearch() throws Exception {
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        assertTrue(run.await(r -> r.on(MainActivity.class)));
        // Finds the tab layout by its resource entry name as name() gives it. The loop then
        // descends through single-child wrappers to the group holding the tabs themselves.
        ViewGroup tabs = (ViewGroup) AppRun.find(run.current.getWindow().getDecorView(), v -> "tab_layout".equals(name(v)));
        while (tabs.getChildCount() == 1) {
            tabs = (ViewGroup) tabs.getChildAt(0);
        }
        // Index 3 is the fourth tab, whose page the await below expects to be a ProvingFragment.
        tabs.getChildAt(3).performClick();
        assertTrue(run.await(r -> proving(r) != null && proving(r).mWebView.getUrl() != null));

        ShadowWebView page = shadowOf(proving(run).mWebView);
        // The message argument prints the actual URL when the prefix check fails.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("file:///android_asset/proof/index.html#/proof?"));
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("xyJSBridge");
        bridge.saveSeekProofHistorySearchList("[\"疫苗\",\"高铁\"]");
        bridge.fetchSeekProofHistorySearchList();
        // Fetching answers by loading a javascript: URL into the same web view, so the saved list
        // coming back unchanged shows it was kept.
        assertEquals("javascript:xyJSBridgeIn.postSeekProofList([\"疫苗\",\"高铁\"]);", page.getLastLoadedUrl());

        bridge.openUrl(new JSONObject().put("title", "求证搜索").put("url", "/proof/search?keyword=%E7%96%AB%E8%8B%97").put("openType", 0).toString());
        assertTrue(run.await(r -> r.on(WebLinkActivity.class)));
        WebLinkFragment search = (WebLinkFragment) ((FragmentActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag(WebLinkFragment.class.getName());
        // The relative url is placed after the asset page's hash, so the search stays on the same
        // local page.
        assertEquals("file:///android_asset/proof/index.html#/proof/search?keyword=%E7%96%AB%E8%8B%97", search.mWebView.getUrl());
    }

    private static ProvingFragment proving(AppRun run) {
        // Only fragments with a created view count, so null comes back until the tab's page is
        // laid out; the await above polls this.
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProvingFragment && f.getView() != null) {
                return (ProvingFragment) f;
            }
        }
        return null;
    }

    private static String name(View v) {
        // Views with no id, or an id with no resource entry (getResourceEntryName then throws a
        // RuntimeException), give an empty name instead of ending the search.
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
