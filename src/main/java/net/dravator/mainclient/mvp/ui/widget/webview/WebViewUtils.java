/*
 * Declares no members, and because it is final it cannot be extended.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

public final class WebViewUtils {
}
