/*
 * Keeps a small static queue of pre-built web views that have started loading the news detail
 * template page, so a detail screen can take one instead of creating a new view. schedulePreload
 * registers a one-shot idle handler that creates a view when fewer than POOL_SIZE are queued. A
 * new view enters the queue only when its JsBridge fires the extra listener. obtain removes a view
 * and rebinds its context to the caller. The font size and login broadcasts reach only views still
 * in the queue.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;

public class WebViewPool {

    private static final int POOL_SIZE = 2;

    /**
     * The queue is static, so it is shared by every caller regardless of the singleton instance.
     */
    private static final Queue<X5AdvancedWebView> webViewPool = new LinkedList<>();

    public static final String INDEX_URL = "file:///android_asset/vh512static/index.html#/";

    public static final String QUERY_SEPARATOR = "?";

    public static String currentBaseUrl = INDEX_URL;
    public static String INDEX_PATH = "index.html#/";
    public static String FILE_PREFIX = "file://";


    private WebViewPool() {
    }

    private static class SingletonHolder {
        private static final WebViewPool INSTANCE = new WebViewPool();
    }

    public static WebViewPool getInstance() {
        return WebViewPool.SingletonHolder.INSTANCE;
    }

    private X5AdvancedWebView createWebView() {
        // 以可替换的 Context 创建，取出时再切换为调用方的 Context
        MutableContextWrapper wrapper = new MutableContextWrapper(MainApplication.getInstance());
        // The application context lets the view be built on an idle pass before any caller's
        // context is known.
        X5AdvancedWebView webView = new X5AdvancedWebView(wrapper);

        JsBridge jsBridge = new JsBridge();

        jsBridge.setExtraListener(() -> {
            addToPool(webView);
        });
        webView.addJavascriptInterface(jsBridge, "xyJSBridge");
        // The bridge is stored as the view's tag so later users of the view can reach the same
        // JsBridge instance.
        webView.setTag(jsBridge);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return FontManager.getInstance().interceptFontRequest(view.getContext(), url);
            }
        });
        // Loading starts here. Whether the page is ready when the view is queued depends on when
        // JsBridge calls the extra listener.
        webView.loadUrl(buildUrl());

        return webView;
    }

    private static void addToPool(X5AdvancedWebView webView) {
        webViewPool.offer(webView);
    }

    private boolean ensurePreloaded() {
        // At most one view is created per idle pass, so filling two slots takes two scheduled
        // preloads.
        if (webViewPool.size() < POOL_SIZE) {
            createWebView();
        }
        return false; // 返回 false，空闲回调只执行一次
    }

    public String buildUrl() {
        String localNewsDetailTemplate = AppCacheUtils.getLocalNewsDetailTemplateAddress();

        if (AppCacheUtils.isFileValid(localNewsDetailTemplate)) {
            currentBaseUrl = FILE_PREFIX +
                    localNewsDetailTemplate + File.separator + INDEX_PATH;
        } else {
            currentBaseUrl = INDEX_URL;
        }
        return currentBaseUrl + QUERY_SEPARATOR + AppCacheUtils.getDefaultParams();
    }

    public void clearPool() {
        webViewPool.clear();
    }

    public X5AdvancedWebView obtain(Context context) {
        // Returns null when the queue is empty, so callers need their own fallback.
        if (!hasCached()) {

            return null;
        }

        X5AdvancedWebView webView = webViewPool.poll();
        // 切换为调用方的 Context
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }

    public boolean hasCached() {
        return webViewPool != null && !webViewPool.isEmpty();
    }

    public void schedulePreload() {
        // Needs a Looper on the calling thread. The handler runs at that thread's next idle moment
        // and is then removed, because ensurePreloaded returns false.
        Looper.myQueue().addIdleHandler(this::ensurePreloaded);
    }

    public void setFontSize(int fontSize) {
        // Only views still waiting in the queue are updated here; views already handed out are not
        // reached.
        for (X5AdvancedWebView webView : webViewPool) {

            webView.loadUrl(String.format("javascript:  xyJSBridgeIn.fontSize(" + fontSize + ")"));
            webView.loadUrl(String.format("javascript:  xyJSBridgeIn.getPosition()"));
        }
    }


    public void sendLoginSuccess() {

        for (X5AdvancedWebView webView : webViewPool) {

            UserEntity userEntity = AppCacheUtils.getUserEntity(MainApplication.getInstance());
            if (userEntity != null) {
                // The numeric user id is copied into the string userID field before serialising.
                // With no cached user, an empty UserEntity is sent.
                userEntity.userID = "" + userEntity.getUserId();
            } else {
                userEntity = new UserEntity();
            }

            webView.loadUrl("javascript:xyJSBridgeIn.loginSuccess(" + new Gson().toJson(userEntity) + ")");

        }
    }


}
