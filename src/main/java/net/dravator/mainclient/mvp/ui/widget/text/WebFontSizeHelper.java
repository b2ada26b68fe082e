/*
 * Saves a chosen web font size under the "font_size" preference key and passes it to the page
 * through JavaScript calls on xyJSBridgeIn. The two apply methods do the same work for two WebView
 * types and are static, so they never touch the lazily created singleton.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.webkit.WebView;

import com.dravator.xinhuasdk.utils.SpUtils;

public class WebFontSizeHelper {

    private static WebFontSizeHelper instance;

    private WebFontSizeHelper() {
    }

    public static WebFontSizeHelper getInstance() {
        if (instance == null) {
            instance = new WebFontSizeHelper();
        }
        return instance;
    }

    public static void applyFontSize(Context context, int fontSize, WebView webView) {
        SpUtils.putInt(context,"font_size",fontSize);
        // The size call goes to the same WebView before the getPosition call, in that order.
        webView.loadUrl(String.format("javascript:"+"  xyJSBridgeIn.fontSize(" + fontSize + ")"));
        webView.loadUrl(String.format("javascript:"+"  xyJSBridgeIn.getPosition()"));
    }

    public static void applyFontSizeTencent(Context context, int fontSize, com.tencent.smtt.sdk.WebView webView) {
        SpUtils.putInt(context,"font_size",fontSize);
        webView.loadUrl(String.format("javascript:"+"  xyJSBridgeIn.fontSize(" + fontSize + ")"));
        webView.loadUrl(String.format("javascript:"+"  xyJSBridgeIn.getPosition()"));
    }

}
