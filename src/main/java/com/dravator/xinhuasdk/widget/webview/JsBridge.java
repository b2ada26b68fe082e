/*
 * Exposes methods that page JavaScript calls on the app and turns each call into exactly one call
 * of a WebJsListener on the main thread. String arguments pass through unchanged. JSON arguments
 * become entity objects through Gson inside the posted task, so parse errors happen there, where
 * post catches and logs them. Calls made while no listener was given are dropped before anything
 * is queued.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dravator.xinhuasdk.widget.webview.entity.AlertInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsPlayVideoInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ShareInfo2;

import java.util.List;

import timber.log.Timber;

/**
 * The object a page reaches as window.{@value #INTERFACE_NAME}: each method takes the page's
 * argument (JSON for the structured ones), and hands it to the {@link WebJsListener} on the main
 * thread. Malformed JSON is logged and dropped.
 */
public class JsBridge {
    public static final String INTERFACE_NAME = "appJSBridge";
    /**
     * Alias of INTERFACE_NAME holding the same string, so either can be used when registering the
     * bridge on a web view.
     */
    public static final String JS_INTERFACE_NAME = INTERFACE_NAME;

    private final WebJsListener mListener;
    private final Context mContext;
    private final Object mWebView;
    /**
     * JavascriptInterface methods are invoked on a WebView background thread, while the listener
     * expects the main thread, so every call is re-posted through this main-looper handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance serves every parse; it keeps no per-call state.
     */
    private final Gson mGson = new Gson();

    /**
     * @param webView the web view the bridge is added to (system or X5)
     */
    public JsBridge(WebJsListener listener, Context context, Object webView) {
        this.mListener = listener;
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * Queues the action and returns at once, so the page's call never waits for the listener. A
     * RuntimeException from the action is logged here instead of crashing the app. This includes
     * Gson's JsonSyntaxException, the IllegalStateException of a JSON that is not an object, and a
     * NumberFormatException.
     */
    private void post(Runnable action) {
        // Without a listener nothing is queued and the page's call has no effect.
        if (mListener == null) return;
        mHandler.post(() -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                Timber.w(e, "js bridge call failed");
            }
        });
    }

    /**
     * Gson returns null for a null json string, so the listener can receive a null entity. Fields
     * missing from the JSON keep their Java defaults, such as null or 0.
     */
    private <T> T parse(String json, Class<T> type) {
        return mGson.fromJson(json, type);
    }

    @JavascriptInterface
    public void openNews(String info) {
        post(() -> mListener.openNews(info));
    }

    @JavascriptInterface
    public void openComment(String info) {
        post(() -> mListener.openComment(info));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        post(() -> mListener.openUrl(url));
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        post(() -> mListener.openBrowser(url));
    }

    @JavascriptInterface
    public void openScreen(String info) {
        post(() -> mListener.openScreen(info));
    }

    @JavascriptInterface
    public void playVideo(String json) {
        post(() -> mListener.playVideo(parse(json, JsPlayVideoInfo.class)));
    }

    @JavascriptInterface
    public void playVideoFull(String url) {
        post(() -> mListener.playVideoFull(url));
    }

    @JavascriptInterface
    public void playVrFull(String url) {
        post(() -> mListener.playVrFull(url));
    }

    @JavascriptInterface
    public void share(String json) {
        post(() -> mListener.share(parse(json, ShareInfo2.class)));
    }

    @JavascriptInterface
    public void refreshComment() {
        post(mListener::refreshComment);
    }

    @JavascriptInterface
    public void readNews(String info) {
        post(() -> mListener.readNews(info));
    }

    @JavascriptInterface
    public void readNewsStop() {
        post(mListener::readNewsStop);
    }

    @JavascriptInterface
    public void readNewsPaused() {
        post(mListener::readNewsPaused);
    }

    @JavascriptInterface
    public void readNewsPlay() {
        post(mListener::readNewsPlay);
    }

    @JavascriptInterface
    public void login() {
        post(mListener::login);
    }

    @JavascriptInterface
    public void getData(String type) {
        post(() -> mListener.getData(type));
    }

    /**
     * {"index": n, "list": [pictures]}.
     */
    @JavascriptInterface
    public void previewImage(String json) {
        post(() -> {
            // Parsed by hand rather than into one entity, because the index and the list reach the
            // listener as two separate arguments. JSON that is not an object throws here.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // A missing index opens the first picture: {"index":2,"list":[a,b,c]} opens c, and
            // {"list":[a,b,c]} opens a. A non-numeric index such as "x" throws, and post logs it.
            int index = object.has("index") ? object.get("index").getAsInt() : 0;
            // The TypeToken keeps the element type that erasure would lose, so Gson builds
            // JsonPicInfo items rather than maps. A missing "list" key yields null.
            List<JsonPicInfo> list = mGson.fromJson(object.get("list"), new TypeToken<List<JsonPicInfo>>() {
            }.getType());
            mListener.previewImage(index, list);
        });
    }

    @JavascriptInterface
    public void alert(String json) {
        post(() -> mListener.alert(parse(json, AlertInfo.class)));
    }

    @JavascriptInterface
    public void confirm(String json) {
        post(() -> mListener.confirm(parse(json, ConfirmInfo.class)));
    }

    @JavascriptInterface
    public void explore(String info) {
        post(() -> mListener.explore(info));
    }

    @JavascriptInterface
    public void chooseImage(String json) {
        post(() -> mListener.chooseImage(parse(json, ChooseImageInfo.class)));
    }

    @JavascriptInterface
    public void hiddenAppbar() {
        post(mListener::hiddenAppbar);
    }
}
