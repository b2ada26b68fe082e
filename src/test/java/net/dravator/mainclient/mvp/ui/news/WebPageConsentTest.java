package net.dravator.mainclient.mvp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job: a web page (the 轻应用 channel's) asks the bridge xyJSBridge for the signed-in user: the app asks the reader;
 * 拒绝 hands the page nothing, 授权 hands it the user (xyJSBridgeIn.postUserInfo), and the page's next call gets it
 * without asking. Robolectric runs no script, so the test makes the page's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageConsentTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void thePageGetsTheUserAfterConsent() throws Exception {
        server.signIn("13800000002");
        AppRun run = new AppRun().launch();
        run.tap("btnAgree");
        assertTrue(run.await(r -> r.on(FirstEnterActivity.class)));
        run.tap("iv_bg");
        run.awaitMainPages();
        run.openChannel("轻应用");
        assertTrue(run.await(r -> web(r) != null && web(r).getUrl() != null));
        ShadowWebView page = shadowOf(web(run));
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("xyJSBridge");
        String url = page.getLastLoadedUrl();

        ask(bridge).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 拒绝
        AppRun.settle(() -> false, 1000);
        assertEquals(url, page.getLastLoadedUrl());

        ask(bridge).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 授权
        assertTrue(AppRun.settle(() -> page.getLastLoadedUrl().contains("\"usernick\":\"读者小王\""), 15000));
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:xyJSBridgeIn.postUserInfo({"));

        int asked = asks().size();
        bridge.getDeviceID(); // the page asks for something else in between
        bridge.getUserInfo(APP);
        assertTrue(AppRun.settle(() -> page.getLastLoadedUrl().contains("\"usernick\":\"读者小王\""), 15000));
        assertEquals(asked, asks().size()); // not asked again
    }

    private static final String APP = "{\"appKey\":\"city-services\"}";

    /** The page's call; the app asks the reader. */
    private static AlertDialog ask(JsBridge bridge) throws Exception {
        int asked = asks().size();
        bridge.getUserInfo(APP);
        assertTrue(AppRun.settle(() -> asks().size() == asked + 1, 15000));
        return asks().get(asked);
    }

    private static List<AlertDialog> asks() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).map(d -> (AlertDialog) d).collect(Collectors.toList());
    }

    private static WebView web(AppRun run) {
        return (WebView) AppRun.find(run.current.getWindow().getDecorView(), v -> v instanceof WebView);
    }
}
