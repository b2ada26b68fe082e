/*
 * Hooks the X5 long-press popup. onShowLongClickPopupMenu reports the popup as handled by
 * returning true, and 30 ms later, through the view's queue, it puts the bound web view into X5
 * selection mode.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

public class LongPressEnterSelectExtension extends ProxyWebViewClientExtension {

    X5AdvancedWebView webView;

    public LongPressEnterSelectExtension(X5AdvancedWebView webView) {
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
