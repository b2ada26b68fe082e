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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 自定义带工具条和系统WebView的Fragment
 */
public abstract class HBaseWebViewFragment<P extends BasePresenter2> extends HBaseTitleFragment<P>
        implements HAdvancedWebView.WebViewListener, View.OnClickListener,
        X5AdvancedWebView.PermissionSupport {

    protected static final String READ_NEWS_STOP = "stop";
    protected static final String READ_NEWS_PLAYING = "playing";
    protected static final String READ_NEWS_PAUSED = "paused";
    protected static final String DEFULT_PLAY_TAG = "defultWapPlayTag";
    protected String videoPlayTag = DEFULT_PLAY_TAG;
    protected View h5VideoView = null;
    protected ViewGroup h5VideoContent;
    protected LiveGSYVideoPlayer gsyVideoPlayer;

    public HAdvancedWebView mWebView;
    protected ImageButton mBack;
    protected ImageButton mForward;
    protected ImageButton mRefresh;

    protected View mBottomView;
    private ProgressBar mPageLoadingProgressBar = null;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;//用于退出全屏时释放播放资源
    private Animation mAnimbottomOut;//底部栏消失动画
    private Animation mAnimBottomIn;//底部栏出现动画
    private boolean mIsWebViewAvailable;//当前WebView是否可用
    private boolean mEnableShow = true;//是否考虑底部动画，有时需求wap页面不需要底部栏移动的情况
    private boolean isShow = false;//底部栏是否已隐藏

    protected RxPermissions rxPermission;//权限请求

    public interface TitleReceiveListener {
        void receiveTitle(String title);
    }

    private TitleReceiveListener mOnTitleReceiveListener;

    private CodeAnalyzeDialog mCodeAnalyzeDialog = null;
    private WebLongPressAction mWebLongPressAction;

    /**
     * 是否进行网页中的二维码扫一扫
     */
    protected boolean isNeedRqCodeAnalyze() {
        // Override to return true to offer QR code recognition on long-pressed images.
        return false;
    }

    /**
     * 是否提供图片保存
     */
    protected boolean isNeedImgSave() {
        // Override to return true to offer saving long-pressed images.
        return false;
    }

    /**
     * 是否全屏方式播放H5网页视频
     */
    protected boolean isFullScreenPlayH5Video() {
        // When true, H5 video is set up for fullscreen playback in initWidget.
        return true;
    }

    /**
     * 设置WebView的全屏播放形式
     */
    protected boolean isStandardFullScreenPlayMode() {
        return false;
    }

    /**
     * Passed to the WebView in initWidget to control blocking of network images.
     */
    protected boolean isBlockNetworkImage() {
        return false;
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_webview;
    }

    //底部栏动画监听
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        mAnimbottomOut.setFillAfter(true);
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag flips when the animation starts, not when it ends. A second scroll
                // during the animation therefore does not restart it.
                isShow = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // setFillAfter only keeps the slid-out position. GONE is set afterwards so the bar
                // stops taking layout space and touches.
                mBottomView.setVisibility(View.GONE);
            }
        });
        mAnimBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        mAnimBottomIn.setFillAfter(true);
        mAnimBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow = false;
                // The bar must be visible before it slides in, or the in-animation would play on a
                // GONE view.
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
        super.initWidget(savedInstanceState);
        // The standard title bar and divider are hidden, and this layout's own web toolbar is used
        // instead.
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
        // h5VideoContent is only looked up while the fragment is attached. If it stays null,
        // callOnShowCustomView and callOnHideCustomView return early and no fullscreen video is
        // shown.
        if (getActivity() != null && isAdded()) {
            h5VideoContent = (ViewGroup) ((Activity) getActivity()).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }

        // A subclass's own long-press config takes precedence. Otherwise one is built from the two
        // hooks, and long press is enabled when either QR analysis or image saving is wanted.
        mWebLongPressAction = requestWebLongPressFunction();

        if (mWebLongPressAction == null) {
            mWebLongPressAction = WebLongPressAction.builder()
                    .setLongPressEnabled(isNeedRqCodeAnalyze() || isNeedImgSave())
                    .enableQrCode(isNeedRqCodeAnalyze()).enableSaveImage(isNeedImgSave())
                    .setOnQrCodeListener(rqCodeAnalyzResult -> {
                        handleRqCodeAnalyzResultAction(rqCodeAnalyzResult);
                    }).build();
        }

        mWebView = (HAdvancedWebView) findViewById(R.id.webView);
        mWebView.setListener(this, this);
        mWebView.setPermissionSupport(this);
        mWebView.clearPermittedHostnames();
        mWebView.setBlockNetworkImageEnabled(isBlockNetworkImage());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The back and forward icons are refreshed after each page load, because history
                // only changes then.
                changeWapForwardOrBackButtonStatus();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load every URL itself instead of handing it to
                // the app.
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
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                callOnShowCustomView(view, customViewCallback);

            }
        });
        //底部栏自动隐藏监听
        mWebView.setIScrollChangeListener((l, t, oldl, oldt) -> {
            if (mEnableShow) {
                // A scroll only counts when it moves more than 40 pixels in one callback.
                // Scrolling up (oldt 300 to t 250, a 50 pixel move) brings the bar back, and
                // scrolling down hides it. Moves of 40 pixels or less are ignored so small jitters
                // do not toggle the bar.
                if (oldt > t && oldt - t > 40) {
                    // isShow is true once the hide animation has started, so this branch only runs
                    // while the bar is hidden or hiding.
                    if (isShow) {
                        mBottomView.startAnimation(mAnimBottomIn);
                    }
                } else if (oldt < t && t - oldt > 40) {
                    if (!isShow) {
                        mBottomView.startAnimation(mAnimbottomOut);
                    }
                }
            }
        });
        //长按保存图片
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public boolean onLongClick(View v) {

                // This listener always returns false, so the long press is never consumed and
                // still reaches the WebView.
                if (mWebView != null && mWebLongPressAction != null && mWebLongPressAction.getConfig() != null
                        && mWebLongPressAction.getConfig().isLongPressEnabled()
                        && QrCodeDecoder.isImageHitResult(mWebView)) {

                    //响应图片长按
                    final String finalExtra = mWebView.getHitTestResult().getExtra();

                    boolean qrCodeClickDismiss = mWebLongPressAction.getConfig().isQrCodeClickDismiss();
                    boolean showQrCodeAnalyz = mWebLongPressAction.getConfig().isShowQrCodeAnalyze();

                    // There is no image address to work with, so no dialog is shown.
                    if (TextUtils.isEmpty(finalExtra)) {
                        return false;
                    }

                    // The dialog is created once and reused. Every setter below is applied again
                    // on each press because the same instance serves different images.
                    if (mCodeAnalyzeDialog == null) {
                        mCodeAnalyzeDialog = new CodeAnalyzeDialog(getContext());
                    }
                    mCodeAnalyzeDialog.setWebView(mWebView);
                    mCodeAnalyzeDialog.setImageUrl(finalExtra);
                    mCodeAnalyzeDialog.setShowQrCodeAnalyze(showQrCodeAnalyz);
                    mCodeAnalyzeDialog.setQrCodeClickDismiss(qrCodeClickDismiss);
                    mCodeAnalyzeDialog.setAnalyzeResultListener(mWebLongPressAction.getConfig().getAnalyzeResultListener());

                    mCodeAnalyzeDialog.setOnItemClickListener((dialog, position) -> {
                        dialog.dismiss();
                        // Item 1 is the save-image entry. Storage permission is requested first,
                        // and a denial just ends the action silently.
                        if (position == 1) {
                            if (rxPermission == null) {
                                rxPermission = new RxPermissions(getActivity());
                            }

                            String[] permissions = PermissionUtils2.getStoragePermissions(requireContext());
                            rxPermission.request( permissions)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                webImageSave(finalExtra);
                                            }

                                        }
                                    });
                        }
                    });
                    mCodeAnalyzeDialog.showDialog();
                }
                return false;
            }
        });

        // The bottom bar starts hidden with auto show and hide turned off. Subclasses call
        // setShowBottom(true) to enable it.
        setShowBottom(false);
        initProgressBar();
    }

    /**
     * 网页长按图片时弹出二维码识别与图片保存的对话框
     */
    @SuppressLint("CheckResult")
    protected void actionWebViewLongPress(WebView view, MotionEvent event) {
        if (view == null) {
            return;
        }
        if (mWebLongPressAction != null && mWebLongPressAction.getConfig() != null
                && mWebLongPressAction.getConfig().isLongPressEnabled() && QrCodeDecoder.isImageHitResult(view)) {
            final String extra = view.getHitTestResult().getExtra();

            boolean qrCodeClickDismiss = mWebLongPressAction.getConfig().isQrCodeClickDismiss();
            boolean showQrCodeAnalyz = mWebLongPressAction.getConfig().isShowQrCodeAnalyze();
            boolean showSaveImg = mWebLongPressAction.getConfig().isShowSaveImage();

            if (TextUtils.isEmpty(extra)) {
                return;
            }

            if (mCodeAnalyzeDialog == null) {
                mCodeAnalyzeDialog = new CodeAnalyzeDialog(getActivity());
            }
            mCodeAnalyzeDialog.setWebView(view);
            mCodeAnalyzeDialog.setTouchX(event.getX());
            mCodeAnalyzeDialog.setTouchY(event.getY());
            mCodeAnalyzeDialog.setImageUrl(extra);
            mCodeAnalyzeDialog.setShowQrCodeAnalyze(showQrCodeAnalyz);
            mCodeAnalyzeDialog.setShowSaveImage(showSaveImg);
            mCodeAnalyzeDialog.setQrCodeClickDismiss(qrCodeClickDismiss);
            mCodeAnalyzeDialog.setActionCallback(mWebLongPressAction.getConfig().getActionCallback());
            mCodeAnalyzeDialog.setAnalyzeResultListener(mWebLongPressAction.getConfig().getAnalyzeResultListener());

            mCodeAnalyzeDialog.setOnItemClickListener((dialog, position) -> {
                dialog.dismiss();
                if (position == 1) {
                    if (rxPermission == null) {
                        rxPermission = new RxPermissions(getActivity());
                    }

                    String[] permissions = PermissionUtils2.getStoragePermissions(requireContext());
                    rxPermission.request(permissions)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        webImageSave(extra);
                                    }
                                }
                            });
                }
            });
            mCodeAnalyzeDialog.showDialog();
        }
    }

    /**
     * 二维码处理后动作
     */
    protected void handleRqCodeAnalyzResultAction(String rqCodeAnalyzResult) {

    }

    @SuppressLint("CheckResult")
    protected void webImageSave(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Below Android Q the image is copied into a directory path. From Q on, it is written to a
        // newly created content Uri instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageByGlide(url, FileUtils2.getPhotoAlbumDir(getContext(), true));
        } else {
            Uri uri = FileUtils2.createImageUri(getContext());
            saveImageByGlide(url, uri);
        }

    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(final String url, final Uri uri) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The Uri variant does nothing below Q, so older devices must go through the directory
        // variant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        final Context appContext = mContext.getApplicationContext();

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Glide's get() blocks, which is why the work is subscribed on the io scheduler.
                // The result is observed on the main thread so the toast can be shown.
                final File file = (File) Glide.with(mContext).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                if (file == null) {
                    HToast.show("保存失败,请检查网络是否正常");
                    return;
                }
                File localPic = new File(PictureFileUtils.getPath(appContext, uri));
                // An existing file counts as a successful save and is not overwritten.
                if (localPic.exists()) {
                    HToast.show("保存成功,请到相册查看");
                } else {
                    FileUtils2.copyFileToUri(appContext, file.getPath(), uri);
                    appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(localPic.getPath())))); // 通知图库更新
                    HToast.show("保存成功,请到相册查看");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                HToast.show("保存失败,请检查网络是否正常");
            }
        });
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(final String url, final String saveDir) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir)) {
            return;
        }
        final Context appContext = mContext.getApplicationContext();

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                final File file = (File) Glide.with(mContext).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                if (file == null) {
                    HToast.show("保存失败,请检查网络是否正常");
                    return;
                }
                // The name is derived from the URL, so saving the same image twice finds the
                // existing file and skips the copy.
                File localPic = new File(saveDir, getTargetFileName(url, file.getPath()));
                if (localPic.exists()) {
                    HToast.show("保存成功,请到相册查看");
                } else {
                    FileUtils2.copyFile(file, localPic);
                    appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(localPic.getPath())))); // 通知图库更新
                    HToast.show("保存成功,请到相册查看");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                HToast.show("保存失败,请检查网络是否正常");
            }
        });
    }

    /**
     * 根据图片地址和本地缓存文件的类型生成保存的文件名（gif或jpg）
     */
    protected String getTargetFileName(String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, so no bitmap is allocated; outMimeType
        // is all that is needed here. Anything not recognised as GIF is saved with ".jpg".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (PictureMimeType.isGif(options.outMimeType)) {
            return FileNameUtils.encode(url) + ".gif";
        }
        return FileNameUtils.encode(url) + ".jpg";
    }

    public HAdvancedWebView getWebView() {
        // Returns null after onDestroyView, even though mWebView itself is only released in
        // onDestroy.
        if (mIsWebViewAvailable) {
            return mWebView;
        }
        return null;
    }

    private void initProgressBar() {
        mPageLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBarWeb);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 配置是否需要底部栏的动画出现与隐藏
     *
     * @param enableShow true 则底部显示栏能自动显示和隐藏
     */
    public void setShowBottom(boolean enableShow) {
        // Only visibility is set here. isShow and the animations are left as they are.
        this.mEnableShow = enableShow;
        if (mEnableShow) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * 退出H5视频的全屏播放
     */
    protected void callOnHideCustomView() {
        if (null == h5VideoView || null == h5VideoContent) {
            return;
        }

        // An exception from the callback is swallowed so the fullscreen view is still removed
        // below.
        try {
            if (null != mCustomViewCallback) {
                mCustomViewCallback.onCustomViewHidden();
            }
        } catch (Exception e) {
        }
        h5VideoContent.removeView(h5VideoView);
        // Clearing the view marks that no fullscreen video is showing, which the show path depends
        // on.
        h5VideoView = null;
    }

    protected void callOnShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (null == h5VideoContent) {
            return;
        }
        // Only one fullscreen view is kept at a time. A second request is told at once that it is
        // hidden.
        if (null != h5VideoView) {
            //已有全屏视频时直接通知隐藏
            customViewCallback.onCustomViewHidden();
        } else {
            h5VideoView = view;
            mCustomViewCallback = customViewCallback;
            h5VideoView.setBackgroundColor(Color.BLACK);
            h5VideoContent.addView(h5VideoView, lp);
        }
    }

    /**
     * Shared layout params make the fullscreen video fill the activity's content view.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    @Override
    public void onClick(View v) {

        if (v == mBack) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (v == mRefresh) {
            if (mWebView != null) {
                mWebView.reload();
            }
        } else if (v == mForward) {
            if (mWebView != null && mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
    }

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
    public void onDestroy() {
        // The WebView is destroyed in onDestroy rather than onDestroyView. The field is then
        // cleared so the null checks in the click and button-state handlers skip it.
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mWebView is set in initWidget and only cleared in onDestroy, so it is present throughout
        // the resume and pause callbacks.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own pause handling runs.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength,
                                    String mimeType, String filename) {
        // mContext is cast to Activity, so this fragment's context must be an Activity for
        // downloads to start.
        HAdvancedWebView.DownloadHelper.download(((Activity) mContext), url);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mPageLoadingProgressBar.setProgress(newProgress);
        // The progress runs from 0 to 100, matching setMax(100). The bar is hidden once loading
        // completes.
        if (newProgress == 100) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        } else {
            mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (mOnTitleReceiveListener != null) {
            mOnTitleReceiveListener.receiveTitle(title);
        }
    }

    public void setOnTitleReceiveLisenter(TitleReceiveListener titleReceiveLisenter) {
        mOnTitleReceiveListener = titleReceiveLisenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(final X5AdvancedWebView.PermissionCallback callback) {
        // rxPermission is created lazily and shared by image saving and this camera request.
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }

        String[] permissions = PermissionUtils2.getCameraAndStoragePermissions(requireContext());
        rxPermission.request( permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // The result is only forwarded if a callback was given; a null callback makes the
                // request fire without reporting back.
                if (callback != null) {
                    callback.onPermissionResult(granted);
                }
            }
        });
    }

    /**
     * 有需要定制的请求可以重写该方法
     */
    protected WebLongPressAction requestWebLongPressFunction() {
        // Returning null makes initWidget build the default config from isNeedRqCodeAnalyze and
        // isNeedImgSave.
        return null;
    }


}
