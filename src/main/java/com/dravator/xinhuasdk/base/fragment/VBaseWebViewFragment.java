/*
 * Hosts an HAdvancedWebView inside the shared title layout, with the title bar hidden. Around it
 * sit a back/refresh/forward bottom bar, a page-load progress bar, fullscreen HTML5 video over the
 * activity content, and a long-press image dialog that can save images to the photo album.
 * initWidget finds the views and installs the web, chrome, scroll and long-press listeners.
 * initData loads the bottom-bar animations that the scroll listener plays. Fragment lifecycle
 * calls are forwarded to the web view. onDestroy releases the web view and nulls it, while
 * getWebView already returns null after onDestroyView.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.rqcode.CodeAnalyzeDialog;
import com.dravator.xinhuasdk.rqcode.QrCodeDecoder;
import com.dravator.xinhuasdk.rqcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.PermissionUtils2;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import app.binding.BaseWebViewBinding;

public abstract class VBaseWebViewFragment<P extends BasePresenter2>
        extends
        VBaseTitleFragment<BaseWebViewBinding, P> implements HAdvancedWebView.WebViewListener,
        View.OnClickListener, X5AdvancedWebView.PermissionSupport {


    /**
     * Initial value of videoPlayTag.
     */
    protected static final String DEFULT_PLAY_TAG = "defultWapPlayTag";
    protected LiveGSYVideoPlayer gsyVideoPlayer;

    //正在播放
    protected static final String READ_NEWS_PLAYING = "playing";
    //被暂停
    protected static final String READ_NEWS_PAUSED = "paused";
    //正常停止状态
    protected static final String READ_NEWS_STOP = "stop";

    protected String videoPlayTag = DEFULT_PLAY_TAG;

    protected FrameLayout h5VideoContent;
    protected View h5VideoView = null;
    /**
     * The callback handed over with the current fullscreen view. callOnHideCustomView invokes it
     * when that view is taken down.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback = null;
    private ProgressBar mPageLoadingProgressBar = null;
    public HAdvancedWebView mWebView;
    protected View mBottomView;
    protected ImageButton mBack;
    protected ImageButton mForward;
    protected ImageButton mRefresh;

    protected RxPermissions rxPermission;
    /**
     * Set only by setShowBottom. While false, the scroll listener never animates the bottom bar.
     */
    private boolean mEnableShow = true;

    private WebTitleListener mOnTitleReceiveLisenter;

    /**
     * Goes true when the slide-out animation starts and false when the slide-in starts, so a true
     * value means the bar is hidden or hiding.
     */
    private boolean isShow = false;
    private Animation mAnimbottomOut;
    private Animation mAnimBottomIn;
    private CodeAnalyzeDialog mCodeAnalyzeDialog = null;
    private WebLongPressAction mWebLongPressAction;

    /**
     * Match-parent parameters used when a fullscreen video view is added to the activity content
     * frame.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * True from initWidget until onDestroyView; getWebView checks it.
     */
    private boolean mIsWebViewAvailable;

    /**
     * Subclasses return a configured action here to control the long-press behaviour. Returning
     * null makes initWidget build one from the two deprecated hooks below.
     */
    protected WebLongPressAction requestWebLongPressFunction() {
        return null;
    }

    /**
     * With the default false, the fallback action turns off both QR handling and long press, so no
     * long-press dialog appears unless a subclass overrides this or requestWebLongPressFunction.
     */
    @Deprecated
    protected boolean isNeedRqCodeAnalyze(){
        return false;
    }

    @Deprecated
    protected void handleRqCodeAnalyzResultAction(String result){

    }

    /**
     * Needs the layout to contain progressBarWeb. The maximum of 100 matches the percentage values
     * passed to onProgressChanged.
     */
    private void initProgressBar() {
        mPageLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBarWeb);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Names the saved file from the original URL and the downloaded file's real type. Setting
     * inJustDecodeBounds makes decodeFile read only the header, which fills outMimeType without
     * loading pixels. A GIF gets ".gif" and anything else gets ".jpg". Empty input returns null.
     */
    protected String getTargetFileName(String originUrl, String localFile) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(localFile)) {
            return null;
        }
        BitmapFactory.Options choiceOptions = new BitmapFactory.Options();
        choiceOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile, choiceOptions);
        if (PictureMimeType.isGif(choiceOptions.outMimeType)) {
            return FileNameUtils.encode(originUrl) + ".gif";
        } else {
            return FileNameUtils.encode(originUrl) + ".jpg";
        }
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return;
        }
        // The application context is captured for the media-scan broadcast so it does not depend
        // on the fragment's context.
        final Context appContext = mContext.getApplicationContext();
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            // get() blocks until the download finishes, which is why the source is subscribed on
            // Schedulers.io().
            File file = Glide.with(mContext)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            emitter.onNext(file);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file == null) {
                        HToast.show("保存失败,请检查网络是否正常");
                        return;
                    }
                    String name = getTargetFileName(url, file.getPath());
                    File temp = new File(filePath, name);
                    // The file name comes from the URL, so saving the same image again finds the
                    // existing file and reports success without copying.
                    if (temp.exists()) {
                        HToast.show("保存成功,请到相册查看");
                        return;
                    }
                    FileUtils2.copyFile(file, temp);
                    // Asks the media scanner to index the copied file so it shows up in the
                    // gallery.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(temp.getPath()))));
                    HToast.show("保存成功,请到相册查看");
                }, throwable -> {
                    HToast.show("保存失败,请检查网络是否正常");
                });
    }

    @SuppressLint("CheckResult")
    protected void webImageSave(String images) {
        if (TextUtils.isEmpty(images)) {
            return;
        }
        String filePath = FileUtils2.getPhotoAlbumDir(getContext(), true);
        saveImageByGlide(images, filePath);
    }

    /**
     * Read once in initWidget and passed to setBlockNetworkImageEnabled, so a value that changes
     * later has no effect.
     */
    protected boolean isBlockNetworkImage(){
        return false;
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // super sets up the title layout, mTitleBar and mViewDivider, which are then hidden
        // because this page uses its own bottom bar.
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mIsWebViewAvailable = true;
        mBack = (ImageButton)findViewById(R.id.wapBack);
        mBack.setOnClickListener(this);
        mRefresh = (ImageButton)findViewById(R.id.wapRefresh);
        mRefresh.setOnClickListener(this);
        mForward = (ImageButton)findViewById(R.id.wapForward);
        mForward.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottomView);
        // h5VideoContent is set only while attached to an activity. If it stays null,
        // callOnShowCustomView ignores fullscreen requests.
        if (getActivity() != null && isAdded())
            h5VideoContent = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        // A subclass-supplied action takes priority over the fallback built from the deprecated
        // hooks.
        mWebLongPressAction = requestWebLongPressFunction();
        if (null == mWebLongPressAction) {
            mWebLongPressAction = WebLongPressAction.builder()
                    .enableQrCode(isNeedRqCodeAnalyze())
                    .setLongPressEnabled(isNeedRqCodeAnalyze())
                    .setOnQrCodeListener(this::handleRqCodeAnalyzResultAction)
                    .build();
        }

        mWebView = (HAdvancedWebView) findViewById(R.id.webView);
        mWebView.setListener(this, this);
        mWebView.setPermissionSupport(this);
        mWebView.clearPermittedHostnames();
        mWebView.setBlockNetworkImageEnabled(isBlockNetworkImage());

        // Refreshes the back/forward icons after each page finishes. Returning false lets the
        // WebView itself load every URL it is asked to open.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished (WebView view,
                                                String url) {
                super.onPageFinished(view, url);
                changeWapForwardOrBackButtonStatus();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
        // Routes fullscreen enter and exit from the page into callOnShowCustomView and
        // callOnHideCustomView.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                callOnHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                callOnShowCustomView(view, callback);
            }

        });

        // Vertical moves of 40 pixels or less are ignored. For example, oldt 300 to t 250 is 50
        // toward the top and slides the bar in if it is hidden, while 250 to 300 slides it out if
        // it is shown. The animations come from initData.
        mWebView.setIScrollChangeListener(new HAdvancedWebView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mEnableShow) {
                    if (oldt > t && oldt - t > 40) {//向下
                        if (isShow) {
                            mBottomView.startAnimation(mAnimBottomIn);
                        }
                    } else if (oldt < t && t - oldt > 40) {//向上
                        if (!isShow) {
                            mBottomView.startAnimation(mAnimbottomOut);
                        }
                    }
                }
            }
        });
        mWebView.setOnLongClickListener(v -> {

            if (mWebView != null && mWebLongPressAction != null) {
                if (mWebLongPressAction.getConfig() != null) {
                    // Acts only when long press is enabled and the touch hit an image. The
                    // hit-test extra is then used as the image URL.
                    if (mWebLongPressAction.getConfig().isLongPressEnabled() && QrCodeDecoder.isImageHitResult(mWebView)) {
                        WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                        String postion = hitTestResult.getExtra();
                        boolean saveEnabled = this.mWebLongPressAction.getConfig().isShowSaveImage();
                        boolean shareEnabled = this.mWebLongPressAction.getConfig().isShareEnabled();
                        if (TextUtils.isEmpty(postion)) {
                            return false;
                        }
                        // The dialog is created once and reused; its URL, buttons and title are
                        // refreshed on every long press.
                        if (mCodeAnalyzeDialog == null) {
                            mCodeAnalyzeDialog = new CodeAnalyzeDialog(getContext());
                        }
                        mCodeAnalyzeDialog.setWebView(mWebView);
                        mCodeAnalyzeDialog.setImageUrl(postion);
                        mCodeAnalyzeDialog.setShowShareImage(shareEnabled);
                        mCodeAnalyzeDialog.setShowSaveImage(saveEnabled);
                        mCodeAnalyzeDialog.setTitle(this.mWebLongPressAction.getConfig().getTitle());
                        mCodeAnalyzeDialog.setOnActionListener((dialog, action) -> {
                            dialog.dismiss();
                            // Only action 0 does more than dismiss. It requests storage permission
                            // and saves the image only if that is granted.
                            if (action == 0) {
                                // 保存图片
                                if (rxPermission == null) {
                                    rxPermission = new RxPermissions(getActivity());
                                }
                                rxPermission.request(PermissionUtils2.getStoragePermissions(requireContext()))
                                        .subscribe(result -> {
                                            if (result) {
                                                webImageSave(postion);
                                            }
                                        });
                            }
                        });
                        mCodeAnalyzeDialog.show();
                        // Every branch returns false, so the long press is never marked as
                        // consumed.
                        return false;
                    }
                }
            }
            return false;
        });
        // The bar starts hidden with scroll animations off; subclasses call setShowBottom(true) to
        // enable it.
        setShowBottom(false);
        initProgressBar();

    }

    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback permissionCallback) {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(requireActivity());
        }
        rxPermission.request(PermissionUtils2.getCameraAndStoragePermissions(requireContext()))
                .subscribe(granted -> {
                    if (permissionCallback != null) {
                        permissionCallback.onResult(granted);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        // The scroll listener installed in initWidget uses both animations, so they are null until
        // this runs. setFillAfter keeps the bar at its end position after each animation.
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        mAnimbottomOut.setFillAfter(true);
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After sliding out the bar becomes GONE. The slide-in makes it VISIBLE at its
                // start so it can be seen while it moves.
                mBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        mAnimBottomIn.setFillAfter(true);
        mAnimBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow = false;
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

    @Override
    public void onResume() {
        super.onResume();
        // Assumes initWidget has set mWebView; the web view resumes after the fragment.
        mWebView.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the web view so it can finish requests it started.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after every page finish. It picks the enabled or plain icon for each button from the
     * web view's history, and it returns early once onDestroy has nulled the web view.
     */
    protected void changeWapForwardOrBackButtonStatus() {
        if(null==mWebView) return;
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
    public void onClick(View v) {
        // Back and forward check the history first, so taps at either end of it do nothing.
        if (v == mBack) {// 返回上个页面
            if (null == mWebView) {
                return;
            }
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (v == mRefresh) {// 刷新页面
            if (null == mWebView) {
                return;
            }
            if (mWebView != null) {
                mWebView.reload();
            }
        } else if (v == mForward) {// 前进到下一个页面
            if (null == mWebView) {
                return;
            }
            if (mWebView != null && mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
    }

    @Override
    public void onPause() {
        // The web view pauses before the fragment does, the reverse of onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Nulling the field makes later button clicks and icon updates return early.
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mPageLoadingProgressBar.setProgress(newProgress);
        // The bar is hidden at 100 and shown again while a later load is in progress.
        if (newProgress == 100) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        } else {
            mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onReceivedTitle(String title) {
        // Forwards page titles to the listener set through setOnTitleReceiveLisenter; they are
        // dropped when none is set.
        if (null != mOnTitleReceiveLisenter) {
            mOnTitleReceiveLisenter.onTitleReceived(title);
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Casts mContext to Activity, so the fragment must be hosted in an Activity context.
        HAdvancedWebView.DownloadHelper.download((Activity) mContext, url);

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    /**
     * Only one fullscreen view can be shown at a time. A second request is refused by telling its
     * callback at once that the view is hidden. An accepted view is added with a black background
     * on top of the activity content frame.
     */
    protected void callOnShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (h5VideoContent == null) {
            return;
        }
        if (h5VideoView != null) {
            //有其他的全屏状态
            callback.onCustomViewHidden();
            return;
        }
        h5VideoView = view;
        mCustomViewCallback = callback;
        h5VideoView.setVisibility(View.VISIBLE);
        h5VideoView.setBackgroundColor(Color.BLACK);
        h5VideoContent.addView(h5VideoView, lp);
    }

    /**
     * Notifies the saved callback while ignoring any exception, then removes the view. Clearing
     * h5VideoView lets the next fullscreen request through.
     */
    protected void callOnHideCustomView() {
        if (h5VideoView == null || h5VideoContent == null) {
            return;
        }
        try {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
        } catch (Exception e) {
            //Ignored
        }
        h5VideoView.setVisibility(View.GONE);
        h5VideoContent.removeView(h5VideoView);
        h5VideoView = null;
    }

    /**
     * Returns null from onDestroyView on, even though mWebView itself is only released in
     * onDestroy.
     */
    public HAdvancedWebView getWebView() {
        if (mIsWebViewAvailable) {
            return mWebView;
        }
        return null;
    }


    @Override
    public void onDestroyView() {
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    /**
     * 设置webview滑动过程中底部栏是否显示
     */
    public void setShowBottom(boolean isShow) {
        // Also shows or hides the bar immediately, without animation, and sets whether scrolling
        // may animate it afterwards.
        this.mEnableShow = isShow;
        if (mEnableShow) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    public void setOnTitleReceiveLisenter(WebTitleListener lisenter) {
        this.mOnTitleReceiveLisenter = lisenter;
    }

    /**
     * Receives each page title the web view reports.
     */
    public interface WebTitleListener {
        void onTitleReceived(String title);
    }


}
