/*
 * Replaces the WebView's text-selection action menu with the titles held in mActionList, and sends
 * a tapped title back through JavaScript. A click runs getSelectedData. Its script reads the page
 * selection and calls JsBridge.callback, registered as JSInterface, with the text and the title.
 * The bridge then either opens a news page that searches that text or copies the text. mActionMode
 * keeps the current mode so that releaseActionMode or dismissAction can finish it later. Scroll
 * changes are sorted into bottom, top or plain events for a ScrollListener, and pauseWebViewVideo
 * pauses page media.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

import org.json.JSONObject;

import timber.log.Timber;

public class CustomMenuWebView extends HAdvancedWebView implements View.OnLongClickListener {

    /**
     * Run through loadUrl as a javascript: URL, this pauses every video element in the current
     * page; JS_PAUSE_AUDIO does the same for audio elements.
     */
    private static final String JS_PAUSE_VIDEO = "javascript: var videos = document.getElementsByTagName('video');" +
            "for (var i=0;i < videos.length;i++){videos[i].pause();}";

    private static final String JS_PAUSE_AUDIO = "javascript: var audios = document.getElementsByTagName('audio');" +
            "for (var i=0;i < audios.length;i++){audios[i].pause();}";

    /**
     * Holds the mode whose menu resolveActionMode last filled; releaseActionMode sets it to null
     * after finishing it, so a second release does nothing.
     */
    private ActionMode mActionMode;

    private ActionSelectListener mActionSelectListener;

    /**
     * Menu titles in display order. The bridge acts only on the two titles added in init. Any
     * other title set through setActionList still shows and still reads the selection, but the
     * bridge does nothing with it.
     */
    private List<String> mActionList;

    /**
     * Returned by onLongClick, so when true the long press is reported as consumed.
     */
    private boolean isXiSayOrCatchWord = false;

    public void setXiSayOrCatchWord(boolean xiSayOrCatchWord) {
        isXiSayOrCatchWord = xiSayOrCatchWord;
    }

    public CustomMenuWebView(Context context) {
        super(context);
    }

    public CustomMenuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMenuWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both overloads refill the system's mode with this view's items. On API 23 and later,
     * invalidateContentRect asks the floating menu to recompute its position.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode supportMode = super.startActionMode(callback, type);
        ActionMode mode = resolveActionMode(supportMode);
        if (mode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mode.invalidateContentRect();
        }
        return mode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode supportMode = super.startActionMode(callback);
        ActionMode mode = resolveActionMode(supportMode);
        if (mode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mode.invalidateContentRect();
        }
        return mode;
    }

    /**
     * Registers JsBridge under the name JSInterface, which the script built in getSelectedData
     * calls; init does this once per run.
     */
    public void linkJSInterface() {
        addJavascriptInterface(new JsBridge(), "JSInterface");
    }

    /**
     * 取网页中选中的文字，连同菜单项标题一起回传给 JSInterface.callback
     */
    private void getSelectedData(String description) {
        // JSONObject.quote makes the title an escaped JS string literal, so quotes or backslashes
        // in a title cannot break the script. If the page has none of the three selection APIs,
        // txt stays undefined.
        String javascriptString = "(function getSelectedText() {" +
                "var txt;" +
                "var title = " + JSONObject.quote(description) + ";" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                "JSInterface.callback(txt,title);" +
                "})()";

        // Runs asynchronously with no result callback; the selected text comes back only through
        // JSInterface.callback.
        evaluateJavascript("javascript:" + javascriptString, null);
    }

    /**
     * Called from page JavaScript on the WebView's bridge thread, not the UI thread. It branches
     * on the title. The first init title opens a news page whose keyword is the selection in
     * single quotes, URL-encoded, so a b gives 'a%20b'. The second copies the raw selection to the
     * clipboard. Other titles do nothing.
     */
    private class JsBridge {
        @JavascriptInterface
        public void callback(final String html, String des) {
            if ("问小新".equals(des)) {
                String url = String.format("https://h.app.example/vh512/smallNew?keyword=%s", Uri.encode("\'" + html + "\'"));
                NewsWebPageBuilder.with(getContext()).setUrl(url).setTitle("问小新").setShowShare(false).setShowMenu(false).setShowComment(false).build().start();
            } else if ("复制".equals(des)) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label",html));
            }
        }
    }

    /**
     * Finishes the stored mode 100 ms later on the UI thread, after the menu click that queued the
     * selection script has returned. The null check makes repeat calls do nothing.
     */
    private void releaseActionMode() {
        CustomMenuWebView.this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActionMode != null) {
                    mActionMode.finish();
                    clearFocus();
                    mActionMode = null;
                }
            }
        }, 100);
    }

    /**
     * Finishing the mode is deferred as in releaseActionMode, while find-in-page highlights and
     * focus are cleared at once.
     */
    public void dismissAction() {
        releaseActionMode();
        clearMatches();
        clearFocus();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the scroll change only reaches the superclass.
        if (mOnScrollChangeListener == null) {
            return;
        }
        // Content height is in page units and is scaled to view pixels.
        // Example: content 1000, scale 2 gives 2000, so bottom fires when height + scrollY
        // is within 1 px of 2000. Bottom is checked before top.
        float density = getScale();
        float webViewContentHeight = getContentHeight();
        webViewContentHeight = webViewContentHeight * density;

        if (Math.abs(webViewContentHeight - (this.getHeight() + getScrollY())) < 1) {
            mOnScrollChangeListener.onScrollToBottom(l, t, oldl, oldt);
        } else if (this.getScrollY() == 0) {
            mOnScrollChangeListener.onScrollToTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private ScrollListener mOnScrollChangeListener;

    public void setOnScrollChangeListener(ScrollListener listener) {
        mOnScrollChangeListener = listener;
    }

    /**
     * Exactly one of the three methods is called for each scroll change, picked as in
     * onScrollChanged.
     */
    public interface ScrollListener {
        void onScrollToTop(int l, int t, int oldl, int oldt);

        void onScrollToBottom(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Each finger lift clears find-in-page highlights; the event still reaches the
                // superclass, so normal touch handling goes on.
                clearMatches();
                break;
            default:
                break;
        }
        Timber.i("event action==" + event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The list is created here, so setActionList and resolveActionMode need init to have run
        // first.
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        // Titles are appended, so each run of init adds both again after whatever the list already
        // holds.
        mActionList.add("问小新");
        mActionList.add("复制");
        setBlockNetworkImageEnabled(true);
        linkJSInterface();
        // Long presses go to onLongClick, which returns isXiSayOrCatchWord.
        setOnLongClickListener(this);
        getSettings().setSavePassword(false);
    }

    /**
     * Clears every item the system put in the mode's menu. It then adds one item per title,
     * ordered by list index and all with the same icon. An item click reads the selection with
     * that item's title, schedules release of the mode, and returns true so the click goes no
     * further.
     */
    protected ActionMode resolveActionMode(final ActionMode mode) {
        if (mode != null) {
            final Menu menu = mode.getMenu();
            menu.clear();
            mActionMode = mode;
            for (int i = 0; i < mActionList.size(); i++) {
                MenuItem item = menu.add(Menu.NONE, Menu.NONE, i, mActionList.get(i));
                item.setIcon(getResources().getDrawable(R.mipmap.ic_fire));
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        getSelectedData((String) menuItem.getTitle());
                        CustomMenuWebView.this.releaseActionMode();
                        return true;
                    }
                });
            }
        }
        // Stored even when mode is null, which drops any earlier mode.
        mActionMode = mode;
        return mode;
    }

    @Override
    public boolean onLongClick(View v) {
        return isXiSayOrCatchWord;
    }

    public interface ActionSelectListener {
        void onActionSelected(String name, String description);
    }

    /**
     * Replaces the titles in the list created by init; a null argument throws from addAll.
     */
    public void setActionList(List<String> actionList) {
        mActionList.clear();
        mActionList.addAll(actionList);
    }

    public void setActionSelectListener(ActionSelectListener actionSelectListener) {
        this.mActionSelectListener = actionSelectListener;
    }


    /**
     * Loads two script URLs in turn, first video and then audio, and each runs in the current
     * page.
     */
    public void pauseWebViewVideo() {
        loadUrl(JS_PAUSE_VIDEO);
        loadUrl(JS_PAUSE_AUDIO);
    }
}
