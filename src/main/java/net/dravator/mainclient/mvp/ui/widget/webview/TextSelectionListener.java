/*
 * Callback that receives each selection parsed from the page's selection bridge.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

public interface TextSelectionListener {
    void onTextSelected(TextSelectionParams textSelectionParams);
}
