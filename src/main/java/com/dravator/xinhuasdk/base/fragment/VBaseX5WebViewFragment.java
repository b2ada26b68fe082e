/*
 * Hosts an X5 web view with back, refresh and forward buttons, a load progress bar, a bottom
 * toolbar that slides with scrolling, full-screen HTML5 video and long-press image handling.
 * initData loads the toolbar slide animations, and initWidget then binds the views, builds the
 * long-press settings and installs the page, chrome, scroll and touch listeners on the web view.
 * Subclasses steer setup through protected hooks that initWidget reads once. A long press on an
 * image opens a dialog whose save entry asks for storage permission, then downloads the image with
 * Glide on an io thread and copies it into the photo album. Pause, resume, activity results and
 * destroy are passed on to the web view.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.rqcode.CodeAnalyzeDialog;
import com.dravator.xinhuasdk.rqcode.QrCodeDecoder;
import com.dravator.xinhuasdk.rqcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.PermissionUtils2;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import app.binding.BaseX5WebViewBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 描述：The vbase x5 web view fragment.
 */

public abstract class VBaseX5WebViewFragment<P extends BasePresenter2> extends VBaseTitleFragment<BaseX5WebViewBinding, P>
        implements X5AdvancedWebView.WebViewListener, View.OnClickListener, X5AdvancedWebView.PermissionSupport {

    //为当前的视频起一个唯一的名字
    protected String videoPlayTag = DEFULT_PLAY_TAG;
    /**
     * Initial value of videoPlayTag, so a fragment that never sets its own tag still has a
     * non-null one.
     */
    protected static final String DEFULT_PLAY_TAG = "defultX5WapPlayTag";

    /*******视频播放部分**********/
    protected LiveGSYVideoPlayer gsyVideoPlayer;
    /**
     * Full-screen video view the web chrome client handed over; non-null exactly while it is
     * attached to h5VideoContent, which is how a second show request is refused.
     */
    protected View h5VideoView = null;
    /**
     * The activity's android.R.id.content container, looked up in initWidget only when the
     * fragment is attached; while it is null, custom video views are neither shown nor removed.
     */
    protected ViewGroup h5VideoContent;
    protected static final String READ_NEWS_PAUSED = "paused";
    protected static final String READ_NEWS_PLAYING = "playing";
    protected static final String READ_NEWS_STOP = "stop";

    /**
     * Set true in initWidget and false in onDestroyView, so getWebView returns null once the view
     * hierarchy is torn down, even before onDestroy clears mWebView.
     */
    private boolean mIsWebViewAvailable;
    /**
     * Gate for the scroll listener; while false the bottom bar never animates.
     * setShowBottom(false) at the end of initWidget leaves it false until a subclass enables it.
     */
    private boolean mEnableShow = true;
    /**
     * Becomes true when the hide animation starts and false when the show animation starts; the
     * scroll listener reads it so each animation only starts from the opposite state and is not
     * restarted on every scroll event.
     */
    private boolean isShow = false;
    private Animation mAnimbottomOut, mAnimBottomIn;
    private CodeAnalyzeDialog mCodeAnalyzeDialog = null;
    private WebLongPressAction mWebLongPressAction;

    public X5AdvancedWebView mWebView;
    protected ImageButton mBack;
    protected ImageButton mRefresh;
    protected ImageButton mForward;
    protected View mBottomView;

    private TitleReceiveListener mOnTitleReceiveListener;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Created in initProgressBar, the last step of initWidget, so onProgressChanged needs
     * initWidget to have run.
     */
    private ProgressBar mPageLoadingProgressBar = null;

    protected RxPermissions rxPermission;
    private GestureDetector mLongClickGestureDetector;

    public interface TitleReceiveListener {
        void onTitleReceived(String title);
    }

    /**
     * Progress runs 0 to 100 to match the values onProgressChanged receives; the bar starts
     * visible so the first load shows progress.
     */
    private void initProgressBar() {
        mPageLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBarWeb);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources()
                .getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(final String imageUrl, final Uri uri) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        // The application context is captured so the main-thread callback below does not hold on
        // to the fragment's context for the copy and the broadcast.
        final Context appContext = mContext.getApplicationContext();
        Observable.create((ObservableOnSubscribe<File>) e -> {
            // Glide's get() blocks until the image is fetched at its original size, which is why
            // the work is subscribed on the io scheduler and the result is observed on the main
            // thread for the toasts. Any exception from the fetch reaches the error consumer and
            // shows the same failure toast.
            File file = (File) com.bumptech.glide.Glide.with(mContext).load(imageUrl)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            e.onNext(file);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file == null) {
                        HToast.show("保存失败,请检查网络是否正常");
                        return;
                    }
                    // The target Uri is resolved to a file path; if that file already exists the
                    // method reports success without copying again.
                    File tenorFile = new File(com.luck.picture.lib.tools.PictureFileUtils.getPath(appContext, uri));
                    if (tenorFile.exists()) {
                        HToast.show("保存成功,请到相册查看");
                        return;
                    }
                    FileUtils2.copyFileToUri(appContext, file.getPath(), uri);
                    // A media scan broadcast for the new file lets the gallery list it.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(tenorFile.getPath()))));
                    HToast.show("保存成功,请到相册查看");
                }, throwable -> {
                    HToast.show("保存失败,请检查网络是否正常");
                });
    }

    @Deprecated
    protected void handleRqCodeAnalyzResultAction(String result) {
        //供子类按需实现,对长按二维码识别结果进行处理
    }

    /**
     * Returns null when either argument is empty. inJustDecodeBounds makes decodeFile read only
     * the image header, so no bitmap is allocated and only outMimeType is used: a GIF gets ".gif",
     * any type not recognized as GIF gets ".jpg", and the base name comes from
     * FileNameUtils.encode applied to the URL, so the same URL always gives the same name.
     */
    protected String getTargetFileName(String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        String suffix = com.luck.picture.lib.config.PictureMimeType.isGif(opts.outMimeType) ? ".gif" : ".jpg";
        return FileNameUtils.encode(url) + suffix;
    }

    @SuppressLint("CheckResult")
    protected void webImageSave(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Uri insertUri = FileUtils2.createImageUri(getContext());
            saveImageByGlide(imageUrl, insertUri);
        } else {
            String photoAlbumDir = FileUtils2.getPhotoAlbumDir(getContext(), true);
            saveImageByGlide(imageUrl, photoAlbumDir);
        }
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(final String imageUrl, String mPhotoAlbumDir) {

        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(mPhotoAlbumDir)) {
            return;
        }
        final Context appContext = mContext.getApplicationContext();

        Observable.create((ObservableOnSubscribe<File>) e -> {
            File file = (File) com.bumptech.glide.Glide.with(mContext).load(imageUrl)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            e.onNext(file);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file == null) {
                        HToast.show("保存失败,请检查网络是否正常");
                        return;
                    }
                    // The file name comes from the downloaded file's header, so a GIF keeps its
                    // extension, and because the name depends only on the URL, saving the same
                    // image twice hits the exists check below and skips the copy.
                    String targetFileName = getTargetFileName(imageUrl, file.getPath());
                    File tenorFile = new File(mPhotoAlbumDir, targetFileName);
                    if (tenorFile.exists()) {
                        HToast.show("保存成功,请到相册查看");
                        return;
                    }
                    FileUtils2.copyFile(file, tenorFile);
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(tenorFile.getPath()))));
                    HToast.show("保存成功,请到相册查看");
                }, throwable -> {
                    HToast.show("保存失败,请检查网络是否正常");
                });
    }

    @SuppressLint("CheckResult")
    protected void actionWebViewLongPress(WebView webView, MotionEvent event) {
        if (webView == null || mWebLongPressAction == null) {
            return;
        }
        if (mWebLongPressAction.getConfig() == null || !mWebLongPressAction.getConfig().isLongPressEnabled()
                || !QrCodeDecoder.isImageHitResult(webView)) {
            return;
        }
        final String url = webView.getHitTestResult().getExtra();
        final boolean showQRCode = mWebLongPressAction.getConfig().isShowQrCodeAnalyze();
        final boolean canClickToSaveToPhotoAlbum = mWebLongPressAction.getConfig().isShowSaveImage();
        final boolean showOptionsDefaultWhenAnalyzeCode = mWebLongPressAction.getConfig().isShowOptionsDefault();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mCodeAnalyzeDialog == null) {
            mCodeAnalyzeDialog = new CodeAnalyzeDialog(getActivity());
        }
        mCodeAnalyzeDialog.setWebView(webView);
        mCodeAnalyzeDialog.setTouchX(event.getX());
        mCodeAnalyzeDialog.setTouchY(event.getY());
        mCodeAnalyzeDialog.setImageUrl(url);
        mCodeAnalyzeDialog.setShowSaveImage(canClickToSaveToPhotoAlbum);
        mCodeAnalyzeDialog.setShowOptionsDefault(showOptionsDefaultWhenAnalyzeCode);
        mCodeAnalyzeDialog.setShowQrCodeAnalyze(showQRCode);
        mCodeAnalyzeDialog.setActionCallback(mWebLongPressAction.getConfig().getActionCallback());
        mCodeAnalyzeDialog.setAnalyzeResultListener(mWebLongPressAction.getConfig().getAnalyzeResultListener());
        // Only index 1 is handled here: the dialog is dismissed, storage permissions are
        // requested, and the image is saved only if every requested permission was granted. A
        // refusal does nothing.
        mCodeAnalyzeDialog.setOnItemClickListener((dialog, checkedIndex) -> {
            dialog.dismiss();
            if (checkedIndex == 1) {
                if (rxPermission == null) {
                    rxPermission = new RxPermissions(getActivity());
                }
                String[] permissions = PermissionUtils2.getStoragePermissions(requireContext());
                rxPermission.request(permissions)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            webImageSave(url);
                        }
                    });
            }
        });
        mCodeAnalyzeDialog.show();
    }

    /**
     * Swaps the forward and back icons between enabled and plain drawables to match the web view
     * history; initWidget's client calls it after every finished page. It returns if the web view
     * is already gone.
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

    /**
     * Hook read once in initWidget; returning false skips setFullscreenH5VideoPlay entirely.
     */
    protected boolean isFullScreenPlayH5Video() {
        return true;
    }

    /**
     * Hook passed as the first argument of setFullscreenH5VideoPlay, and only used when
     * isFullScreenPlayH5Video returns true.
     */
    protected boolean isStandardFullScreenPlayMode() {
        return false;
    }

    /**
     * Hook read once in initWidget and passed to setBlockNetworkImageEnabled.
     */
    protected boolean isBlockNetworkImage() {
        return false;
    }

    /**
     * Does nothing unless a custom video view is shown. Exceptions from the page's hide callback
     * are swallowed so the view is still removed and h5VideoView cleared, which lets a later show
     * request succeed.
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
        }
        h5VideoContent.removeView(h5VideoView);
        h5VideoView = null;
    }

    /**
     * Shared MATCH_PARENT layout params, so an added video view fills the whole activity content
     * area.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * If a video view is already attached, the new request is answered by telling its callback the
     * view is hidden and is otherwise ignored. Otherwise the view and callback are kept, and the
     * view gets a black background and is added over the whole content area.
     */
    protected void callOnShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        if (h5VideoContent == null) {
            return;
        }
        if (h5VideoView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        h5VideoView = view;
        mCustomViewCallback = customViewCallback;

        h5VideoView.setBackgroundColor(Color.BLACK);
        h5VideoContent.addView(h5VideoView, lp);
    }

    /**
     * Hook for a custom long-press setup; when it returns null, initWidget builds one from
     * isNeedRqCodeAnalyze and handleRqCodeAnalyzResultAction.
     */
    protected WebLongPressAction requestWebLongPressFunction() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // setFillAfter keeps each slide animation at its end position, so the bar stays off screen
        // or on screen after it finishes.
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        mAnimbottomOut.setFillAfter(true);
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow = true;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar is set GONE only when the hide animation ends, so it stays visible while
                // it slides out.
                mBottomView.setVisibility(View.GONE);
            }
        });
        mAnimBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        mAnimBottomIn.setFillAfter(true);
        mAnimBottomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isShow = false;
                // The bar becomes visible as soon as the show animation starts, so it can be seen
                // sliding in.
                mBottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The base class's title bar and divider are hidden because the web page and the bottom
        // toolbar take their place.
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mIsWebViewAvailable = true;
        mBack = (ImageButton) findViewById(R.id.wapBack);
        mBack.setOnClickListener(this);
        mRefresh = (ImageButton) findViewById(R.id.wapRefresh);
        mRefresh.setOnClickListener(this);
        mForward = (ImageButton) findViewById(R.id.wapForward);
        mForward.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottomView);

        if (getActivity() != null && isAdded()) {
            h5VideoContent = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }

        mWebLongPressAction = requestWebLongPressFunction();
        if (mWebLongPressAction == null) {
            mWebLongPressAction = WebLongPressAction.builder()
                    .setLongPressEnabled(isNeedRqCodeAnalyze())
                    .enableQrCode(isNeedRqCodeAnalyze())
                    .setOnQrCodeListener(result -> handleRqCodeAnalyzResultAction(result))
                    .build();
        }
        mWebView = (X5AdvancedWebView) findViewById(R.id.webView);
        mWebView.setListener(this, this);
        mWebView.setPermissionSupport(this);
        // Permitted hostnames are cleared, and shouldOverrideUrlLoading below returns false, so
        // the web view loads each link itself.
        mWebView.clearPermittedHostnames();
        if (isFullScreenPlayH5Video()) {
            mWebView.setFullscreenH5VideoPlay(isStandardFullScreenPlayMode(), false);
        }
        mWebView.setBlockNetworkImageEnabled(isBlockNetworkImage());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                changeWapForwardOrBackButtonStatus();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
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
        // Scroll offsets must change by more than 40 pixels in one event to count. For example,
        // oldt 500 to t 450 is 50 upward and shows the bar if it is hidden, 500 to 530 is 30 and
        // changes nothing, and 500 to 560 hides the bar if it is shown.
        mWebView.setIScrollChangeListener((l, t, oldl, oldt) -> {
            if (mEnableShow) {
                if ((oldt > t) && (oldt - t) > 40) {//上移
                    if (isShow) {
                        mBottomView.startAnimation(mAnimBottomIn);
                    }
                } else if ((oldt < t) && (t - oldt) > 40) {//下移
                    if (!isShow) {
                        mBottomView.startAnimation(mAnimbottomOut);
                    }
                }
            }
        });

        // The touch listener returns the gesture detector's result, so touches go on to the web
        // view unless the detector reports them handled. The detector is created right after this
        // listener and is only read when a touch arrives.
        mWebView.setOnTouchListener((v, event) -> {
            return mLongClickGestureDetector.onTouchEvent(event);
        });

        mLongClickGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                actionWebViewLongPress(mWebView, e);
            }
        });

        // The bottom bar starts hidden with scroll animation off, and the progress bar is set up
        // last.
        setShowBottom(false);
        initProgressBar();
    }

    @Deprecated
    protected boolean isNeedRqCodeAnalyze() {
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Only the URL is used; it goes to the download helper with the host context cast to
        // Activity, and the file name, type, length and disposition are ignored.
        HAdvancedWebView.DownloadHelper.download((Activity) mContext, url);
    }

    @Override
    public void onExternalPageRequest(String url) {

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
        if (mOnTitleReceiveListener != null) {
            mOnTitleReceiveListener.onTitleReceived(title);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passed on so the web view can complete pending requests, such as file chooser results,
        // that it started.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (view == mRefresh) {
            if (mWebView != null) {
                mWebView.reload();
            }
        } else if (view == mForward) {
            if (mWebView != null && mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own pause and resumed after the fragment's
        // resume, so it runs only while the fragment is fully active.
        mWebView.onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and the field cleared before super.onDestroy, so later
        // getWebView calls and the navigation buttons see null.
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public void setOnTitleReceiveLisenter(TitleReceiveListener titleReceiveLisenter) {
        this.mOnTitleReceiveListener = titleReceiveLisenter;
    }


    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback permissionCallback) {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        String[] permissions = PermissionUtils2.getCameraAndStoragePermissions(requireContext());
        rxPermission.request(permissions)
            .subscribe(aBoolean -> {
                if (permissionCallback != null) {
                    permissionCallback.onResult(aBoolean);
                }
            });
    }

    /**
     * 是否显示底部栏
     */
    public void setShowBottom(boolean enable) {
        // Also sets the scroll gate, so disabling hides the bar and stops scroll animations, while
        // enabling shows it and lets scrolling hide and show it.
        mEnableShow = enable;
        if (enable) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    public X5AdvancedWebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    @Override
    public void onDestroyView() {
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }
}
