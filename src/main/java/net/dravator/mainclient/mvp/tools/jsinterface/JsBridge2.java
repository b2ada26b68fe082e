/*
 * Forwards five JavaScript-callable methods to an H5BridgeListener. Each call moves from the
 * caller's thread onto the main thread first, and only then forwards to the listener set by bind.
 * A missing listener makes the call a no-op. The listener is read when the main-thread task runs,
 * not when the script calls. So a call made just before bind, but run after it, still reaches the
 * new listener. jumpToPage alone parses its string into UrlData with fastjson; the other calls
 * pass their strings through unchanged.
 */
package net.dravator.mainclient.mvp.tools.jsinterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import net.dravator.mainclient.mvp.model.entity.user.UrlData;

public class JsBridge2 {

    public static final String BRIDGE_NAME = "xyJSBridge";

    private Activity activity;

    /**
     * Read only inside main-thread tasks; while it is null, every forwarded call does nothing.
     */
    H5BridgeListener listener;
    /**
     * runOnUiThread runs r at once when already on the UI thread, otherwise it queues it. With no
     * bound activity, r is posted to the main looper, so it always runs later.
     */
    private void runOnMainThread(Runnable r) {
        if (activity != null) {
            activity.runOnUiThread(r);
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Either argument may be null. A null activity falls back to the main-looper Handler, and a
     * null listener turns every call into a no-op.
     */
    public void bind(Activity activity,H5BridgeListener listener){
        this.activity = activity;
        this.listener = listener;
    }
    @JavascriptInterface
    public void getH5Storage(){
        this.runOnMainThread(() ->{
            this.callGetH5Storage();
        });
    }

    private void callGetH5Storage() {
        if (this.listener != null) {
            this.listener.getH5Storage();
        }
    }

    @JavascriptInterface
    public void goBack() {
        this.runOnMainThread(() -> {
            callGoBack();
        });
    }

    private void callGoBack() {
        if (this.listener != null) {
            this.listener.goBack();
        }
    }

    @JavascriptInterface
    public void jumpToPage(final String jumpNative) {
        this.runOnMainThread(() -> {
            callJumpToPage(jumpNative);
        });
    }
    /**
     * Parsing runs on the main thread, and only when a listener exists. Malformed JSON is
     * dropped silently, like a call made without a listener.
     */
    private void callJumpToPage(final String jumpNative) {
        if (this.listener != null) {
            UrlData urlData;
            try {
                urlData = JSON.parseObject(jumpNative, UrlData.class);
            } catch (JSONException e) {
                return;
            }
            this.listener.jumpToPage(urlData);
        }
    }
    @JavascriptInterface
    public void nativePay(String params) {
        this.runOnMainThread(() -> {
            // params reaches the listener as the raw string; unlike jumpToPage, no parsing happens
            // here.
            callNativePay(params);
        });
    }
    private void callNativePay(String params) {
        if (this.listener != null) {
            this.listener.nativePay(params);
        }
    }
    @JavascriptInterface
    public void setH5Storage(final String h5Storage) {
        this.runOnMainThread(() -> {
            callSetH5Storage(h5Storage);
        });
    }

    private void callSetH5Storage(String h5Storage) {
        if (this.listener != null) {
            this.listener.setH5Storage(h5Storage);
        }
    }


}
