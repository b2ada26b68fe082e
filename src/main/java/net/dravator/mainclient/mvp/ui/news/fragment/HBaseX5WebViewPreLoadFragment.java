/*
 * Base fragment that hosts a web view in rl_x5_webview_root, placed between the loading progress
 * bar and a bottom navigation bar with back, forward and refresh buttons. initWidget takes the web
 * view from WebViewPool or creates a new one, then wires page, chrome, scroll and long-press
 * callbacks into this class. Scrolling slides the bottom bar in or out, but only after
 * setShowBottom(true). Fullscreen H5 video is shown by adding the page's custom view to the
 * activity content view. Long-pressing an image can open a dialog to save it. Subclasses change
 * behavior by overriding the boolean and factory hook methods, and onResume, onPause and
 * onActivityResult forward to the web view.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.rqcode.CodeAnalyzeDialog;
import com.dravator.xinhuasdk.rqcode.QrCodeDecoder;
import com.dravator.xinhuasdk.rqcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.MediaSaveUtils;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;

/**
 * Also serves as the web view's page listener and permission provider; both are registered in
 * initWidget.
 */
public abstract class HBaseX5WebViewPreLoadFragment<P extends BasePresenter2> extends HBaseTitleFragment<P> implements X5AdvancedWebView.WebViewListener, View.OnClickListener, X5AdvancedWebView.PermissionSupport {
    /**
     * Set in initWidget and destroyed and nulled in onDestroy; getWebView hides it once the view
     * is destroyed.
     */
    public X5AdvancedWebView mWebView;

    protected ImageButton mBack;

    protected ImageButton mRefresh;

    protected ImageButton mForward;

    protected LiveGSYVideoPlayer gsyVideoPlayer;

    /**
     * 音视频播放TAG
     */
    protected String videoPlayTag = DEFULT_PLAY_TAG;

    protected final static String DEFULT_PLAY_TAG = "defultX5WapPlayTag";
    /**
     * 播放中
     */
    protected final static String READ_NEWS_PLAYING = "playing";
    /**
     * 暂停
     */
    protected final static String READ_NEWS_PAUSED = "paused";
    /**
     * 停止
     */
    protected final static String READ_NEWS_STOP = "stop";
    /**
     * The activity's android.R.id.content view, looked up only when the fragment is attached;
     * while it is null, fullscreen video requests are ignored.
     */
    protected ViewGroup h5VideoContent;
    /**
     * Non-null exactly while a fullscreen custom view is attached, which stops a second one from
     * being added.
     */
    protected View h5VideoView = null;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    protected View mBottomView;
    public RelativeLayout rlWebviewRoot;
    /**
     * 进度条
     */
    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * When false, the scroll listener never animates the bottom bar; it is set only through
     * setShowBottom.
     */
    private boolean mEnableShow = true;
    /**
     * Becomes true when the bottom_out animation starts and false when bottom_in starts, so the
     * scroll listener starts each animation only when the other one ran last.
     */
    private boolean isShow = false;
    /**
     * True from initWidget until onDestroyView; getWebView reads it.
     */
    private boolean mIsWebViewAvailable;
    private Animation mAnimbottomOut;
    private Animation mAnimBottomIn;
    private GestureDetector mLongClickGestureDetector;
    private OnTitleReceiveListener mOnTitleReceiveListener;
    private CodeAnalyzeDialog mCodeAnalyzeDialog = null;
    /**
     * Match-parent size used when a fullscreen video view is added over the activity content.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Created on the first permission request and reused after that.
     */
    protected RxPermissions rxPermission;

    /**
     * 二维码分析操作
     */
    private WebLongPressAction mWebLongPressAction;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_x5_preload_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        //动画保持在动画结束后的效果
        mAnimbottomOut.setFillAfter(true);
        //可以通过这个接口设置监听器，监听动画的过程
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Makes the bar GONE after sliding out, so it no longer takes up layout space
                // under the web view.
                mBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        mAnimBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        //动画保持在动画结束后的效果
        mAnimBottomIn.setFillAfter(true);
        //可以通过这个接口设置监听器，监听动画的过程
        mAnimBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow = false;
                // Made visible at the start, because the bar may be GONE from an earlier slide-out
                // or from setShowBottom(false).
                mBottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The title bar from the base fragment is hidden; the bottom bar gives navigation instead.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mIsWebViewAvailable = true;
        mBack = findViewById(R.id.wapBack);
        mBack.setOnClickListener(this);
        mRefresh = findViewById(R.id.wapRefresh);
        mRefresh.setOnClickListener(this);
        mForward = findViewById(R.id.wapForward);
        mForward.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottomView);
        // Needs an attached activity to reach its content view; otherwise fullscreen video stays
        // disabled.
        if (getActivity() != null && isAdded()) {
            h5VideoContent = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // The fallback config enables long press only if isNeedRqCodeAnalyze returns true. That
        // hook defaults to false, so by default long-pressing does not open the image dialog.
        mWebLongPressAction = requestWebLongPressFunction();
        if (mWebLongPressAction == null) {
            mWebLongPressAction = WebLongPressAction.builder()
                    .setLongPressEnabled(isNeedRqCodeAnalyze())
                    .enableQrCode(isNeedRqCodeAnalyze())
                    .setOnQrCodeListener(s -> handleRqCodeAnalyzResultAction(s))
                    .build();
        }
        rlWebviewRoot = findViewById(R.id.rl_x5_webview_root);
        //设置腾讯的x5
        if (isUsePreLoadWebView()) {
            //预加载webView
            mWebView = WebViewPool.getInstance().obtain(getActivity());
        } else {
            //X5adwebView
            mWebView = new X5AdvancedWebView(mContext);
        }
        // The BELOW and ABOVE rules require progressBarWeb and bottomView to be siblings inside
        // rlWebviewRoot.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.progressBarWeb);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottomView);
        mWebView.setLayoutParams(layoutParams);
        // Without the root view, the web view is still set up but is never shown.
        if (rlWebviewRoot != null) {
            rlWebviewRoot.addView(mWebView);
        }
        mWebView.setListener(this, this);
        //设置腾讯的x5 end
        mWebView.setPermissionSupport(this);
        mWebView.clearPermittedHostnames();
        //全屏播放
        if (isFullScreenPlayH5Video()) {
            mWebView.setFullscreenH5VideoPlay(isStandardFullScreenPlayMode(), false);
        }
        //是否阻止加载网页中的网络图片
        mWebView.setBlockNetworkImageEnabled(isBlockNetworkImage());
        // onPageFinished refreshes the back and forward icons after each load; returning false
        // from shouldOverrideUrlLoading lets the web view load every URL itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                changeWapForwardOrBackButtonStatus();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // Passes fullscreen enter and exit to overridable methods, which attach the view to or
        // detach it from the activity content.
        mWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                callOnHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                callOnShowCustomView(view, callback);
            }
        });
        // Changes of 40 px or less are ignored. For example, going from scrollY 500 to 450 is an
        // upward move of 50 and plays bottom_in if the bar was slid out; going from 450 to 520
        // plays bottom_out if it is showing.
        mWebView.setIScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mEnableShow) {
                if (oldScrollY > scrollY && (oldScrollY - scrollY) > 40) {
                    if (isShow) {
                        mBottomView.startAnimation(mAnimBottomIn);
                    }
                } else if (oldScrollY < scrollY && (scrollY - oldScrollY) > 40) {
                    if (!isShow) {
                        mBottomView.startAnimation(mAnimbottomOut);
                    }
                }
            }
        });

        // Returns false so the long click is not marked as handled.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                actionWebViewLongPress(mWebView);
                return false;
            }
        });
        // The bottom bar starts hidden, with scroll animations off, until setShowBottom(true) is
        // called.
        setShowBottom(false);
        // Sets page text to 100 percent zoom.
        mWebView.getSettings().setTextZoom(100);
        initProgressBar();
    }

    /**
     * Subclasses return true to take the web view from WebViewPool; the progress bar is then
     * hidden from the start.
     */
    public boolean isUsePreLoadWebView() {
        return false;
    }

    private void initProgressBar() {
        mPageLoadingProgressBar = findViewById(R.id.progressBarWeb);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        if (isUsePreLoadWebView()) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    /*处理长按事件*/
    @SuppressLint("CheckResult")
    protected boolean actionWebViewLongPress(WebView mWebView) {
        // Continues only when the long-press config is enabled and the hit-test result is an
        // image; a missing image URL ends it early.
        if (mWebView != null) {
            /*长按事件的二维码识别操作*/
            if (mWebLongPressAction != null && mWebLongPressAction.getConfig() != null && mWebLongPressAction.getConfig().isLongPressEnabled() && QrCodeDecoder.isImageHitResult(mWebView)) {
                String imageUrl = mWebView.getHitTestResult().getExtra();
                boolean rQCodeEnable = mWebLongPressAction.getConfig().isShowQrCodeAnalyze();
                boolean saveImageEnable = mWebLongPressAction.getConfig().isShowSaveImage();
                boolean isEnableRecognizeImage = mWebLongPressAction.getConfig().isShowQrCodeAnalyze();
                if (TextUtils.isEmpty(imageUrl)) {
                    return false;
                }
                // One dialog instance is created lazily and reused, with its settings reapplied on
                // every press.
                if (mCodeAnalyzeDialog == null) {
                    mCodeAnalyzeDialog = new CodeAnalyzeDialog(getActivity());
                }
                mCodeAnalyzeDialog.setCanceledOnTouchOutside(true);
                mCodeAnalyzeDialog.setWebView(mWebView);
                mCodeAnalyzeDialog.setImageUrl(imageUrl);
                mCodeAnalyzeDialog.setShowSaveImage(saveImageEnable);
                mCodeAnalyzeDialog.setShowQrCodeAnalyze(isEnableRecognizeImage);
                mCodeAnalyzeDialog.setShowQrCodeAnalyze(rQCodeEnable);
                mCodeAnalyzeDialog.setAnalyzeResultListener(mWebLongPressAction.getConfig().getAnalyzeResultListener());
                mCodeAnalyzeDialog.setActionCallback(mWebLongPressAction.getConfig().getActionCallback());
                // The dialog is dismissed for every item, and only item index 1 is handled here,
                // by saving the image.
                mCodeAnalyzeDialog.setOnItemClickListener((dialog, which) -> {
                    dialog.dismiss();
                    // 1: 保存图片
                    if (which == 1) {
                        webImageSave(imageUrl);
                    }
                });
                mCodeAnalyzeDialog.showDialog();
            }
        }
        // Every path returns false.
        return false;
    }

    @Deprecated
    protected void handleRqCodeAnalyzResultAction(String s) {

    }

    /**
     * 设置是否需要二维码功能
     */
    @Deprecated
    protected boolean isNeedRqCodeAnalyze() {
        return false;
    }

    protected boolean isStandardFullScreenPlayMode() {
        return false;
    }


    /**
     * Returns null after onDestroyView even though mWebView stays set until onDestroy.
     */
    public X5AdvancedWebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    /**
     * 是否阻止加载网页中的网络图片，默认不阻止
     */
    protected boolean isBlockNetworkImage() {
        return false;
    }

    protected boolean isFullScreenPlayH5Video() {
        return true;
    }

    /**
     * When a fullscreen view is already attached, the new request is ended at once through its
     * callback. Otherwise the view and its callback are stored, and the view is added over the
     * whole content with a white background.
     */
    protected void callOnShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (h5VideoContent == null) {
            return;
        }
        if (h5VideoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        h5VideoView = view;
        mCustomViewCallback = callback;
        h5VideoView.setVisibility(View.VISIBLE);
        h5VideoView.setBackgroundColor(Color.WHITE);
        h5VideoContent.addView(h5VideoView, lp);
    }

    /**
     * Tells the stored callback that the view is hidden, ignoring any exception, then detaches the
     * view and clears it so a later show request can succeed.
     */
    protected void callOnHideCustomView() {
        if (h5VideoView == null || h5VideoContent == null) {
            return;
        }
        try {
            if (mCustomViewCallback != null)
                mCustomViewCallback.onCustomViewHidden();
        } catch (Exception ignored) {
        }
        h5VideoView.setVisibility(View.GONE);
        h5VideoContent.removeView(h5VideoView);
        h5VideoView = null;
    }

    /**
     * Switches the forward and back icons between enabled and plain drawables to match the web
     * view's history.
     */
    protected void changeWapForwardOrBackButtonStatus() {
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoForward()) {
            mForward.setImageResource(R.drawable.default_wap_forward_press_enable);
        } else {
            mForward.setImageResource(R.drawable.default_wap_forward_press);
        }

        if (mWebView.canGoBack()) {
            mBack.setImageResource(R.drawable.default_wap_back_press_enable);
        } else {
            mBack.setImageResource(R.drawable.default_wap_back_press);
        }
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
    }

    /**
     * Each button acts only when the web view exists, and back and forward act only when history
     * allows.
     */
    @Override
    public void onClick(View v) {
        if (v == mBack) {
            if (null != mWebView && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (v == mForward) {
            if (null != mWebView && mWebView.canGoForward()) {
                mWebView.goForward();
            }
        } else if (v == mRefresh) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag before super makes getWebView return null from now on.
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed here, after the view hierarchy is gone, and cleared so onClick
        // and changeWapForwardOrBackButtonStatus skip it.
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires that initWidget has already set mWebView.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }


    protected WebLongPressAction requestWebLongPressFunction() {
        return null;
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar max is 100, so newProgress fills it directly, and the bar is hidden when loading
        // completes.
        mPageLoadingProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onReceivedTitle(String title) {
        // Titles reach a listener only if one was set through setOnTitleReceiveLisenter.
        if (mOnTitleReceiveListener != null) {
            mOnTitleReceiveListener.onTitleReceived(title);
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                    String contentDisposition, String userAgent) {
        // The cast requires the fragment's context to be an Activity.
        HAdvancedWebView.DownloadHelper.download((Activity) mContext, url);
    }

    /**
     * Sets both the bar's visibility and whether scrolling may animate it.
     */
    public void setShowBottom(boolean enable) {
        mEnableShow = enable;
        if (enable) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    public interface OnTitleReceiveListener {
        void onTitleReceived(String title);
    }


    public void setOnTitleReceiveLisenter(OnTitleReceiveListener lisenter) {
        mOnTitleReceiveListener = lisenter;
    }

    /**
     * The web view's callback runs only when the permissions are granted; on denial it is never
     * called.
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback webView) {
        if(rxPermission == null){
            rxPermission = new RxPermissions(getActivity());
        }
        rxPermission.request(PermissionTUtils.getCameraStoragePermission(requireContext())).subscribe(granted -> {
            if (granted) {
                if (webView != null) {
                    webView.onPermissionResult(granted);
                }
            }
        });
    }

    /**
     * 根据图片格式生成保存的文件名
     */
    protected String getTargetFileName(String imageUrl, String localPath) {
        String fileName = null;
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(localPath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        if (PictureMimeType.isGif(options.outMimeType)) {
            fileName = FileNameUtils.encode(imageUrl) + ".gif";
        } else {
            fileName = FileNameUtils.encode(imageUrl) + ".jpg";
        }
        return fileName;
    }

    @SuppressLint("CheckResult")
    protected void webImageSave(String imageUrl) {
        // An empty URL is ignored before the save is handed to saveImageByGlide.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        saveImageByGlide(imageUrl);
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Saving is delegated to MediaSaveUtils with the fragment's context, which requireContext
        // needs to be attached.
        MediaSaveUtils.saveImage(requireContext(), url);
    }
}
