/*
 * Reports text selected in the page to native code. evaluateJsAddSelectionChangeEvent adds a
 * selectionchange listener to the current document. That listener sends the selected text and its
 * page-relative box as JSON to the object that addTextSelectionJsInterface registers under
 * TEXT_SELECTION_JS_INTERFACE_NAME. The bridge parses the JSON on the main thread into a
 * TextSelectionParams and passes it to the given TextSelectionListener. onPageFinished installs
 * the listener again, since each new document starts without it.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyMenuWebViewX5 extends X5AdvancedWebView {

    /**
     * Shared by the registration and the injected script, so both always use the same name.
     */
    private static final String TEXT_SELECTION_JS_INTERFACE_NAME = "TextSelectionJavascriptBridge";

    public EmptyMenuWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextSelectionJsInterface(final TextSelectionListener listener) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onTextSelected(final String json) {
                // WebView 的回调运行在子线程，所以要使用 handler 发送回 UI 线程执行
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TextSelectionParams params = new TextSelectionParams();
                        // A null or literal null payload, a missing key or bad JSON all leave the
                        // empty params, with null text and zero numbers; the listener is still
                        // called.
                        if (json != null && !json.equals("null")) {
                            try {
                                LogUtils.e(json);
                                JSONObject jsonObject = new JSONObject(json);
                                String selectedText = jsonObject.getString("text");
                                // The cast truncates each number toward zero, so 120.7 gives 120
                                // and -3.5 gives -3. The rectTop and scrollY keys are sent but
                                // never read here.
                                int selectedTop = jsonObject.getDouble("top") == 0? 0: (int) jsonObject.getDouble("top");
                                int selectedLeft = jsonObject.getDouble("left") == 0? 0: (int) jsonObject.getDouble("left");
                                int selectedWidth = jsonObject.getDouble("width") == 0? 0: (int) jsonObject.getDouble("width");
                                int selectedHeight = jsonObject.getDouble("height") == 0? 0: (int) jsonObject.getDouble("height");
                                params = new TextSelectionParams(selectedText, selectedTop, selectedLeft, selectedWidth, selectedHeight);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        listener.onTextSelected(params);
                    }
                });
            }
        }, TEXT_SELECTION_JS_INTERFACE_NAME);
    }

    /**
     * 监听网页选区变化，把选中文字及其位置信息回传给原生端
     */
    public void evaluateJsAddSelectionChangeEvent() {
        // top and left add the scroll offset, so they are document coordinates: a box 50 below the
        // viewport top with scrollY 300 gives top 350. Nothing is sent while the selection has no
        // range.
        evaluateJavascript("document.addEventListener('selectionchange', function() {\n" +
                "    var selection = window.getSelection();\n" +
                "    if (selection.rangeCount > 0) {\n" +
                "        var range = selection.getRangeAt(0);\n" +
                "        var rect = range.getBoundingClientRect();\n" +
                "        var selectedText = selection.toString();\n" +
                "        var positionInfo = {\n" +
                "            text: selectedText,\n" +
                "            top: rect.top + window.scrollY,\n" +
                "            left: rect.left + window.scrollX,\n" +
                "            width: rect.width,\n" +
                "            height: rect.height,\n" +
                "            rectTop: rect.top,\n" +
                "            scrollY: window.scrollY\n" +
                "        };\n" +
                "        " + TEXT_SELECTION_JS_INTERFACE_NAME + ".onTextSelected(JSON.stringify(positionInfo));\n" +
                "    }\n" +
                "});", null);
    }

    /**
     * This is not an override, so the caller invokes it after each page load. Each call adds one
     * more listener to the current document.
     */
    public void onPageFinished() {
        evaluateJsAddSelectionChangeEvent();
    }
}
