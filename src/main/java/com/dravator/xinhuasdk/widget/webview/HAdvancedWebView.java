/*
 * Installs its own WebViewClient, WebChromeClient and download listener in init(). Page events go
 * first to a WebViewListener, then to any client the caller set; setWebViewClient and
 * setWebChromeClient only store that client. Link navigation passes through isPermittedUrl, so
 * with a non-empty host list, other hosts are reported and not loaded. A page's file input goes
 * through startFileUpload, an optional permission request and a system chooser started from the
 * fragment or activity. The result comes back through onActivityResult to the one pending
 * callback.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * System WebView with the page events reported to one {@link WebViewListener}, file uploads
 * from web forms (through the activity or fragment given to setListener, after the camera and
 * storage permissions were asked through a {@link X5AdvancedWebView.PermissionSupport}), an
 * optional host whitelist (links elsewhere go to onExternalPageRequest), geolocation and a scroll
 * listener. The owner forwards onActivityResult/onResume/onPause/onDestroy.
 */
public class HAdvancedWebView extends WebView {
    /**
     * The chooser is started with this code, and onActivityResult ignores every other code.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    public interface WebViewListener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        /**
         * Called only for errors of the main frame; failed images or scripts are not reported.
         */
        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        /**
         * Gets links to hosts outside the whitelist, which are then not loaded.
         */
        void onExternalPageRequest(String url);

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(String title);
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Weak references, so this view does not keep the screen alive. startFilePicker prefers an
     * attached fragment to the activity.
     */
    protected WeakReference<Activity> mActivity;
    protected WeakReference<Fragment> mFragment;
    protected WebViewListener mListener;
    protected X5AdvancedWebView.PermissionSupport mPermissionSupport;
    protected ScrollChangeListener mScrollChangeListener;
    /**
     * Empty means every host is allowed. Each entry also allows its subdomains.
     */
    protected final List<String> mPermittedHostnames = new LinkedList<>();
    /**
     * The page's pending upload callback, or null when there is none. This class answers each one
     * at most once, with Uris or with null, and then drops it.
     */
    protected ValueCallback<Uri[]> mFileUploadCallback;
    /**
     * The caller's clients. The installed clients forward only the callbacks they override to
     * these.
     */
    protected WebViewClient mCustomWebViewClient;
    protected WebChromeClient mCustomWebChromeClient;
    protected boolean mGeolocationEnabled;

    public HAdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public HAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HAdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The activity and fragment references are kept apart, so setting one keeps the other. Each
     * call replaces the listener.
     */
    public void setListener(Activity activity, WebViewListener listener) {
        mActivity = activity == null ? null : new WeakReference<>(activity);
        mListener = listener;
    }

    public void setListener(Fragment fragment, WebViewListener listener) {
        mFragment = fragment == null ? null : new WeakReference<>(fragment);
        mListener = listener;
    }

    public void setPermissionSupport(X5AdvancedWebView.PermissionSupport permissionSupport) {
        mPermissionSupport = permissionSupport;
    }

    public void setIScrollChangeListener(ScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    public void addPermittedHostname(String hostname) {
        mPermittedHostnames.add(hostname);
    }

    public void clearPermittedHostnames() {
        mPermittedHostnames.clear();
    }

    public void setBlockNetworkImageEnabled(boolean block) {
        getSettings().setBlockNetworkImage(block);
    }

    /**
     * Enabling also turns on JavaScript and the geolocation setting. Disabling leaves both
     * settings as they are and only makes the prompt answer no.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setGeolocationEnabled(boolean enabled) {
        if (enabled) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setGeolocationEnabled(true);
        }
        mGeolocationEnabled = enabled;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns without answering for other codes, or when no upload is pending.
        if (requestCode != REQUEST_CODE_FILE_PICKER || mFileUploadCallback == null) return;
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Several picked files arrive as ClipData, one file as getData(). Example: three files
            // give a three-element array. A cancel or an empty result passes null, which tells the
            // page nothing was chosen.
            if (intent.getClipData() != null) {
                result = new Uri[intent.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = intent.getClipData().getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                result = new Uri[]{intent.getData()};
            }
        }
        mFileUploadCallback.onReceiveValue(result);
        // Cleared so a repeated result cannot answer the page twice.
        mFileUploadCallback = null;
    }

    public void onDestroy() {
        // Detaches from the parent first. A missing or non-ViewGroup parent throws, and the
        // exception is ignored. After destroy(), this view must not be used again.
        try {
            ((android.view.ViewGroup) getParent()).removeView(this);
        } catch (Exception ignored) {
        }
        try {
            removeAllViews();
        } catch (Exception ignored) {
        }
        destroy();
    }

    protected boolean isPermittedUrl(String url) {
        // Example with "example.com" listed: "m.example.com" passes through the dot suffix,
        // "notexample.com" fails, and a URL without a host, such as mailto:, fails.
        if (mPermittedHostnames.isEmpty()) return true;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        for (String permitted : mPermittedHostnames) {
            if (host.equals(permitted) || host.endsWith("." + permitted)) return true;
        }
        return false;
    }

    protected void startFileUpload(final ValueCallback<Uri[]> callback, final boolean allowMultiple) {
        // An older pending callback is answered with null before it is replaced, so the page is
        // not left waiting.
        if (mFileUploadCallback != null) {
            mFileUploadCallback.onReceiveValue(null);
        }
        mFileUploadCallback = callback;
        if (mPermissionSupport != null) {
            // Without a PermissionSupport, the chooser opens straight away. With one, a refusal
            // answers the page with null.
            mPermissionSupport.requestCameraAndStoragePermission(granted -> {
                if (granted) startFilePicker(allowMultiple);
                else cancelFileUpload();
            });
        } else {
            startFilePicker(allowMultiple);
        }
    }

    private void cancelFileUpload() {
        if (mFileUploadCallback != null) {
            mFileUploadCallback.onReceiveValue(null);
            mFileUploadCallback = null;
        }
    }

    private void startFilePicker(boolean allowMultiple) {
        // Asks for any type of openable content, passing allowMultiple as EXTRA_ALLOW_MULTIPLE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        Intent chooser = Intent.createChooser(intent, null);
        Fragment fragment = mFragment == null ? null : mFragment.get();
        Activity activity = mActivity == null ? null : mActivity.get();
        // The result returns to whichever one started the chooser, so that owner must pass it to
        // onActivityResult. With neither available, the page gets null.
        if (fragment != null && fragment.isAdded()) {
            fragment.startActivityForResult(chooser, REQUEST_CODE_FILE_PICKER);
        } else if (activity != null) {
            activity.startActivityForResult(chooser, REQUEST_CODE_FILE_PICKER);
        } else {
            cancelFileUpload();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(Context context) {
        // Skips all setup in the layout editor.
        if (isInEditMode()) return;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Local file access is off and mixed content uses the compatibility mode. Third-party
        // cookies are accepted for this view.
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // super is needed here because this class's own setWebViewClient only stores the client.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener hears first, then the caller's client, or the default when there is
                // none.
                if (mListener != null) mListener.onPageStarted(url, favicon);
                if (mCustomWebViewClient != null) mCustomWebViewClient.onPageStarted(view, url, favicon);
                else super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) mListener.onPageFinished(url);
                if (mCustomWebViewClient != null) mCustomWebViewClient.onPageFinished(view, url);
                else super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors reach the listener; the caller's client gets all errors.
                if (request.isForMainFrame() && mListener != null) {
                    mListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
                if (mCustomWebViewClient != null) mCustomWebViewClient.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the load. For allowed URLs the caller's client decides,
                // and false lets the WebView load the page.
                if (!isPermittedUrl(url)) {
                    if (mListener != null) mListener.onExternalPageRequest(url);
                    return true;
                }
                return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
            }
        });

        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mListener != null) mListener.onProgressChanged(view, newProgress);
                if (mCustomWebChromeClient != null) mCustomWebChromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mListener != null) mListener.onReceivedTitle(title);
                if (mCustomWebChromeClient != null) mCustomWebChromeClient.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The caller's client gets the first chance and owns the callback if it returns
                // true. Otherwise this class handles it. True is returned in both cases.
                if (mCustomWebChromeClient != null
                        && mCustomWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                    return true;
                }
                startFileUpload(filePathCallback,
                        fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers with the flag from setGeolocationEnabled and retain false, so the
                // decision is not remembered and each request asks again.
                callback.invoke(origin, mGeolocationEnabled, false);
            }

            @Override
            public void onShowCustomView(android.view.View view, CustomViewCallback callback) {
                if (mCustomWebChromeClient != null) mCustomWebChromeClient.onShowCustomView(view, callback);
                else super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                if (mCustomWebChromeClient != null) mCustomWebChromeClient.onHideCustomView();
                else super.onHideCustomView();
            }
        });

        // Nothing is downloaded here. The listener gets the URL with a guessed file name and
        // decides, for example through DownloadHelper.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                String suggestedFilename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                mListener.onDownloadRequested(url, suggestedFilename, mimeType, contentLength,
                        contentDisposition, userAgent);
            }
        });
    }

    /**
     * Hands a download to the system download manager (saved in Downloads, notification shown).
     */
    public static class DownloadHelper {

        private DownloadHelper() {
        }

        public static boolean download(Context context, String url) {
            if (context == null || !URLUtil.isNetworkUrl(url)) return false;
            String fileName = URLUtil.guessFileName(url, null, null);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager == null) return false;
            try {
                manager.enqueue(request);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }
}
