/*
 * WebView set up with JavaScript on, UTF-8 text, no zoom buttons and the compatible mixed-content
 * mode. It loads pages or HTML strings and reports back through two optional listeners. Page
 * progress and load errors go to a WebViewLoadProgressLisenter. Scroll changes, and reaching the
 * top or bottom, go to an OnScrollChangeListener. Each listener is checked for null before each
 * call. The settings object fetched in the constructor is reused later by loadCache.
 */
package net.dravator.mainclient.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseLocalWebView extends WebView {
    private static final String ENCODING = "utf-8";

    protected WebChromeClient client;

    private WebSettings ws;
    private WebViewLoadProgressLisenter webViewLoadProgressLisenter;


    @SuppressLint("SetJavaScriptEnabled")
    public BaseLocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ws = getSettings();
        ws.setBuiltInZoomControls(false);// 去掉右下角的缩放按钮
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName(ENCODING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Secure pages may not load insecure scripts; insecure images and media still load.
            // The setter only exists from API 21, hence the guard.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. From 60 onward the listener is told to hide its
                // progress, and this can fire several times in one load as progress keeps rising.
                if (newProgress >= 60 && webViewLoadProgressLisenter != null) {
                    webViewLoadProgressLisenter.cancelProgress();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webViewLoadProgressLisenter != null) {
                    webViewLoadProgressLisenter.loadError();
                }
            }
        });

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
        // Content height is unscaled, so it is multiplied by the scale before it is compared with
        // the view height plus the scroll offset. For example, content 1000 at scale 2 gives 2000,
        // and view height 800 plus scrollY 1200 also gives 2000, so the bottom is reached.
        float webcontent = getContentHeight() * getScale();// webview的高度
        float webnow = getHeight() + getScrollY();// 当前webview的高度
        // The one-pixel tolerance absorbs float rounding. The end is tested before the top, so a
        // page that exactly fills the view at scroll 0 reports onPageEnd, not onPageTop.
        if (Math.abs(webcontent - webnow) < 1) {// 到达底部
            if (listener != null) {
                listener.onPageEnd(l, t, oldl, oldt);
            }

        } else if (getScrollY() == 0) {// 到达顶部
            if (listener != null) {
                listener.onPageTop(l, t, oldl, oldt);
            }
        }

    }

    /**
     * 监听webview的改变
     */
    public interface OnScrollChangeListener {
        public void onPageEnd(int l, int t, int oldl, int oldt);

        public void onPageTop(int l, int t, int oldl, int oldt);

        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public OnScrollChangeListener listener;

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    public void loadCache(boolean isLoadWebCache) {//是否加载缓存
        if (isLoadWebCache) {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

    }

    /**
     * Loads the string with a null base URL and UTF-8 encoding, and drops any exception thrown
     * while loading.
     */
    public void loadHtml(String replaceAll) {
        try {
            loadDataWithBaseURL(null, replaceAll, "text/html", ENCODING, null);
        } catch (Exception ex) {
        }
    }

    public void setWebViewLoadProgressLisenter(WebViewLoadProgressLisenter webViewLoadProgressLisenter) {
        this.webViewLoadProgressLisenter = webViewLoadProgressLisenter;
    }

    public interface WebViewLoadProgressLisenter {
        void cancelProgress();

        void loadError();
    }

    public void nextPage() {
        if (canGoForward()) {
            goForward();
        }
    }

    public void beforePage() {
        if (canGoBack()) {
            goBack();
        }
    }

    public void refresh() {
        reload();
    }
}
