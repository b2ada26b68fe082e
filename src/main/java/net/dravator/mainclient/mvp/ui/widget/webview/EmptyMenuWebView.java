/*
 * The page and native code meet through a JavaScript bridge. addTextSelectionJsInterface registers
 * an object under TEXT_SELECTION_JS_INTERFACE_NAME, and onPageFinished injects a selectionchange
 * listener that calls it with JSON holding the selected text and its box. Each callback is parsed
 * on the main thread and handed to the listener as TextSelectionParams. The bridge should be added
 * before the page loads, since WebView exposes an added interface only to pages loaded afterwards.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.JavascriptInterface;

import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * System web view (HAdvancedWebView) that, with the custom selection menu enabled, shows no system
 * text-selection menu and reports the page's selection and its bounds to native code instead (the
 * non-X5 counterpart of EmptyMenuWebViewX5).
 */
public class EmptyMenuWebView extends HAdvancedWebView {

    /**
     * Must match the object name the injected script calls; both places use this constant.
     */
    private static final String TEXT_SELECTION_JS_INTERFACE_NAME = "TextSelectionJavascriptBridge";

    private boolean supportCustomTextSelectionPop;

    public EmptyMenuWebView(Context context) {
        super(context);
    }

    public EmptyMenuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyMenuWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: the app shows its own menu for selected text, so the system menu is suppressed
     */
    public void setSupportCustomTextSelectionPop(boolean supportCustomTextSelectionPop) {
        this.supportCustomTextSelectionPop = supportCustomTextSelectionPop;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // Returning null means no action mode starts, so no system copy or share menu appears over
        // the selection.
        if (supportCustomTextSelectionPop) {
            return null;
        }
        return super.startActionMode(callback, type);
    }

    public void addTextSelectionJsInterface(final TextSelectionListener listener) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onTextSelected(final String json) {
                // Bridge methods run on a WebView background thread, so parsing and the listener
                // call are posted to the main thread, where the listener can touch views.
                new Handler(Looper.getMainLooper()).post(() -> {
                    TextSelectionParams params = new TextSelectionParams();
                    // A null value or the text "null" leaves the empty params, which the listener
                    // still receives.
                    if (json != null && !json.equals("null")) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Values arrive as doubles and are truncated, so a top of 340.8
                            // becomes 340. top and left include the page scroll, so they are page
                            // coordinates, not on-screen ones.
                            params = new TextSelectionParams(jsonObject.getString("text"),
                                    (int) jsonObject.getDouble("top"), (int) jsonObject.getDouble("left"),
                                    (int) jsonObject.getDouble("width"), (int) jsonObject.getDouble("height"));
                        } catch (JSONException e) {
                            // A missing key or malformed JSON also falls back to the empty params.
                            e.printStackTrace();
                        }
                    }
                    listener.onTextSelected(params);
                });
            }
        }, TEXT_SELECTION_JS_INTERFACE_NAME);
    }

    /**
     * 页面加载完成后注入选区监听脚本
     */
    public void onPageFinished() {
        // Fires on every selection change, including a collapse to a caret; rangeCount > 0 skips
        // only the case with no range, so empty text with a zero-size box can be reported.
        evaluateJavascript("document.addEventListener('selectionchange', function() {\n" +
                "    var selection = window.getSelection();\n" +
                "    if (selection.rangeCount > 0) {\n" +
                "        var rect = selection.getRangeAt(0).getBoundingClientRect();\n" +
                "        " + TEXT_SELECTION_JS_INTERFACE_NAME + ".onTextSelected(JSON.stringify({\n" +
                "            text: selection.toString(),\n" +
                "            top: rect.top + window.scrollY,\n" +
                "            left: rect.left + window.scrollX,\n" +
                "            width: rect.width,\n" +
                "            height: rect.height\n" +
                "        }));\n" +
                "    }\n" +
                "});", null);
    }
}
