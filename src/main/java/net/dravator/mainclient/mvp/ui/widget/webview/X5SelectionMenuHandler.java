/*
 * Receives X5 text-selection callbacks for one web view and shows a WebMenu near the selection.
 * Most callbacks only log. updateHelperWidget posts showSelectionMenu with the start rectangle,
 * and hideSelectionView removes the menu. The webMenu field holds the menu currently added to the
 * web view. showSelectionMenu removes the old menu before adding a new one. The new menu's
 * listener reads the selection from the X5 extension, hands it to the menu and leaves selection
 * mode.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ISelectionInterface;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import net.dravator.mainclient.R;

public class X5SelectionMenuHandler implements ISelectionInterface {

    X5AdvancedWebView webView;
    /**
     * Null whenever no menu is attached; showSelectionMenu sets it and hideSelectionView clears
     * it.
     */
    WebMenu webMenu;

    public X5SelectionMenuHandler(X5AdvancedWebView x5WebView) {
        this.webView = x5WebView;
    }

    /**
     * Supplies no text; it always returns null after logging.
     */
    @Override
    public String getText() {
        LogUtils.i("getText");
        return null;
    }

    @Override
    public void onSelectionBegin(Rect startRect, Rect endRect, int x, int y, short heldWidget) {
        LogUtils.i("onSelectionBegin");
    }

    @Override
    public void onSelectionChange(Rect startRect, Rect endRect, int x, int y, short heldWidget) {
        System.out.println();
    }

    @Override
    public void onSelectionBeginFailed(int x, int y) {
        LogUtils.i("onSelectionBeginFailed");
    }

    @Override
    public void onSelectCancel() {
        System.out.println();
    }

    @Override
    public void onSelectionDone(Rect rect, boolean b) {
        LogUtils.i("onSelectionDone");
    }

    @Override
    public void onRetrieveFingerSearchContextResponse(String s, String s1, int i) {
        LogUtils.i("onRetrieveFingerSearchContextResponse");
    }

    @Override
    public void setText(String text, boolean b) {
        LogUtils.i("setText:" + text);
    }

    @Override
    public void updateHelperWidget(Rect startRect, Rect endRect) {
        // Posted to the web view's queue so the menu is built on the UI thread; only startRect
        // decides where the menu goes.
        webView.post(() -> showSelectionMenu(startRect));
    }

    @Override
    public void hideSelectionView() {
        System.out.println();
        // Once the field is null, further calls only print.
        if (webMenu != null) {
            webView.removeViewInLayout(webMenu);
            webMenu = null;
        }
    }

    /**
     * 在选区附近显示自定义菜单，靠近右边或顶部时改变摆放位置
     */
    private void showSelectionMenu(Rect rect) {
        Context context = webView.getContext();
        // No menu is shown unless the view's context is an HBaseActivity; in that case any
        // existing menu also stays where it is.
        if (context instanceof HBaseActivity) {
            // An earlier menu is removed before the new one is created, so this path leaves only
            // one menu attached.
            if (webMenu != null) {
                webView.removeViewInLayout(webMenu);
            }
            webMenu = new WebMenu(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int measuredWidth = webView.getMeasuredWidth();
            // Near the right edge the menu is placed 200 dp in from the view's right side;
            // otherwise it starts at the selection's horizontal middle. At density 2 on a 1080 px
            // view, left 800 leaves 280, which is below 360, so leftMargin is 680; left 100 with
            // right 300 gives 200.
            if (measuredWidth - rect.left < SizeUtils.dp2px(180F)) {
                layoutParams.leftMargin = measuredWidth - SizeUtils.dp2px(200F);
            } else {
                layoutParams.leftMargin = rect.left + (rect.right - rect.left) / 2;
            }
            // Near the top the menu goes below the selection, otherwise 80 dp above it. At density
            // 2, top 150 is below 200 and puts it at rect.bottom, while top 500 gives 340.
            if (rect.top < SizeUtils.dp2px(100F)) {
                layoutParams.topMargin = rect.bottom;
            } else {
                layoutParams.topMargin = rect.top - SizeUtils.dp2px(80F);
            }
            webView.addView(webMenu, layoutParams);
            webView.setClipChildren(false);
            webMenu.setWebMenuClick(new WebMenu.WebMenuClickListener() {
                @Override
                public void onQuestionClick() {
                    // Shows the trimmed selection as a toast, or "" when there is no extension,
                    // and then leaves selection mode. The menu then asks about its own text, so it
                    // is given the same text.
                    IX5WebViewExtension extension = webView.getX5WebViewExtension();
                    String selectedText = extension != null ? extension.getSelectionText().trim() : "";
                    HToast.show(selectedText);
                    webMenu.setSelectedText(selectedText);
                    if (extension != null) {
                        extension.leaveSelectionMode();
                    }
                }

                @Override
                public void onCopyClick() {
                    IX5WebViewExtension extension = webView.getX5WebViewExtension();
                    String selectedText = extension != null ? extension.getSelectionText().trim() : "";
                    // The menu copies its own text after this returns, so it is given the same text.
                    webMenu.setSelectedText(selectedText);
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copy and its success toast happen only when the clipboard service is
                    // available.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", selectedText));
                        HToast.show(context.getString(R.string.copy_link_success));
                    }
                    // Selection mode is left last, after the selection text has been read and
                    // handed on.
                    if (extension != null) {
                        extension.leaveSelectionMode();
                    }
                }
            });
        }
    }
}
