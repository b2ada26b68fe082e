/*
 * Handles the X5 long-press popup by returning true at once and then, after a 30 ms post on the
 * web view, entering X5 selection mode through its extension.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

public class LongPressSelectExtension extends ProxyWebViewClientExtension {

    X5AdvancedWebView webView;

    public LongPressSelectExtension(X5AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onShowLongClickPopupMenu() {
        webView.postDelayed(() -> enterSelectionMode(), 30);
        return true;
    }

    private void enterSelectionMode() {
        webView.getX5WebViewExtension().enterSelectionMode(false);
    }
}
