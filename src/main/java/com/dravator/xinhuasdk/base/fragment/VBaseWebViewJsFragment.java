/*
 * Bridges a web page's JavaScript requests to native Android actions and reports their outcomes
 * back to the page. initWidget registers a JsBridge on the WebView with this fragment as its
 * WebJsListener, so page calls arrive at the listener methods here; several are empty hooks for
 * subclasses. Results go back by loading "javascript: webJSBridge.<name>(...)" URLs, and object
 * payloads are serialized with Gson. Inline video uses one reusable player view placed over the
 * WebView at page-supplied coordinates, and the play tag decides whether the global video
 * manager's state belongs to this page.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.umeng.share.ShareManager;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.widget.webview.JsBridge;
import com.dravator.xinhuasdk.widget.webview.WebJsListener;
import com.dravator.xinhuasdk.widget.webview.entity.AlertInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageResult;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmResult;
import com.dravator.xinhuasdk.widget.webview.entity.JsLoginResult;
import com.dravator.xinhuasdk.widget.webview.entity.JsPlayVideoInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ReadNewsStatusResult;
import com.dravator.xinhuasdk.widget.webview.entity.ShareInfo2;

import java.util.List;

public abstract class VBaseWebViewJsFragment extends VBaseWebViewFragment implements WebJsListener {

    /**
     * Sets up the shared gsyVideoPlayer with a custom cover and the given URL, then starts
     * playback. playVideo creates and attaches the player before calling this, so the player is
     * expected to be non-null here.
     */
    protected void initVideoPlayer(String coverUrl, String url) {
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The cover is inflated without a parent because it is handed to the player as its
        // thumbnail view rather than added to a layout here.
        View defaultCover = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView ivCover = (ImageView) defaultCover.findViewById(R.id.iv_player_cover);
        ImageView ivBigStart = (ImageView) defaultCover.findViewById(R.id.iv_big_start);
        ivBigStart.setVisibility(View.VISIBLE);
        // The large start icon on the cover starts the same playback as the final startPlay call.
        ivBigStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startPlay();
            }
        });
        ImageLoader.with(mContext).setCrossFade(false).setScaleType(1).load(coverUrl).into(ivCover);
        // Touch gestures are off, setup is lazy, full screen locks to landscape, and the play tag
        // ties the global manager's state to this page.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(defaultCover)
                .setUrl(url)
                .setSetUpLazy(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(getVideoPlayTag())
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Fullscreen is left first so the player is back inside the WebView before
                        // it is removed from it.
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        // Release happens only when the manager's current tag matches this page's
                        // tag, so playback owned by another screen is not released.
                        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                            GSYVideoManager.releaseAllVideos();
                        }
                        // The player is detached only when it has a parent; a later playVideo call
                        // adds it back.
                        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On error the player is only detached, not released; the next playVideo
                        // call releases it before reuse.
                        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }
                })
                .build(gsyVideoPlayer);
        gsyVideoPlayer.startPlay();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Page scripts reach the bridge under JsBridge.JS_INTERFACE_NAME, and the bridge forwards
        // each request to the WebJsListener methods below.
        mWebView.addJavascriptInterface(new JsBridge(VBaseWebViewJsFragment.this, mContext, mWebView), JsBridge.JS_INTERFACE_NAME);
    }

    /**
     * Empty default: this page request is ignored unless a subclass overrides it.
     */
    @Override
    public void openNews(String s) {

    }

    @Override
    public void openUrl(String s) {

    }

    @Override
    public void getData(String s) {

    }

    /**
     * Opens a share board filled with the page's title, content, link and image, and maps each
     * outcome to a page callback; onStart sends nothing.
     */
    @Override
    public void share(ShareInfo2 shareInfo) {
        new ShareManager.Builder(getActivity())
                .shareData(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImageUrl())
                .withShareBoard(true)
                .withInstallCheck(false)
                .supportH5Action(false)
                .shareBoardMode(1)
                .rowCount(4)
                .maxColumn(2)
                .shareListener(new IShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        notifyJsShareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        notifyJsShareError();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        notifyJsShareCancel();
                    }
                })
                .build()
                .performShare();
    }

    @Override
    public void alert(AlertInfo alertInfo) {

    }

    /**
     * Shows a dialog with the page's title, message and button text; whichever button is pressed
     * sends its configured value back through notifyConfirm, which sends nothing when that value
     * is empty.
     */
    @Override
    public void confirm(final ConfirmInfo confirmInfo) {
        ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity())
                .setTitle(confirmInfo.getTitle())
                .setMessage(confirmInfo.getContent())
                .setButtons(confirmInfo.getButtonText())
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                       notifyConfirm(confirmInfo.getConfirmValue());
                    }

                    @Override
                    public void onCancel() {
                        notifyConfirm(confirmInfo.getCancelValue());
                    }

                    @Override
                    public void onInput(String s) {

                    }
                })
                .build();
        // A dialog is not attached to an activity that is finishing; in that case the page
        // receives no confirm callback.
        if (!getActivity().isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void openComment(String s) {

    }

    @Override
    public void refreshComment() {

    }

    /**
     * Starting read-aloud pauses the inline video, but only when a player exists and the global
     * manager's tag is this page's tag.
     */
    @Override
    public void readNews(String s) {
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void readNewsPaused() {

    }

    /**
     * Same pause rule as readNews, so read-aloud playback and inline video do not run together.
     */
    @Override
    public void readNewsPlay() {
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void readNewsStop() {

    }

    /**
     * Opens the gallery for images, limited to the page's requested count. The selection comes
     * back through the fragment's activity result under PictureConfig.CHOOSE_REQUEST, not through
     * this method.
     */
    @Override
    public void chooseImage(ChooseImageInfo chooseImageInfo) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .selectionMode(2)
                .isPreviewImage(true)
                .maxSelectNum(chooseImageInfo.getCount())
                .isCamera(chooseImageInfo.getSourceType().contains("camera"))
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Reuses one player instance across calls: an existing player is released, and a new one is
     * created only when none exists yet.
     */
    @Override
    public void playVideo(JsPlayVideoInfo jsPlayVideoInfo) {
        if (gsyVideoPlayer!=null){
            gsyVideoPlayer.release();
        }
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYVideoPlayer(mContext);
        }
        ViewGroup.LayoutParams defaultLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // AbsoluteLayout params let x and y position the player over the page area that asked for
        // it; each float is truncated, so a y of 120.8 becomes 120.
        AbsoluteLayout.LayoutParams absoluteLayoutParams = new AbsoluteLayout.LayoutParams(defaultLayoutParams);
        absoluteLayoutParams.y = (int) jsPlayVideoInfo.getY();
        absoluteLayoutParams.x = (int) jsPlayVideoInfo.getX();
        absoluteLayoutParams.height = (int) jsPlayVideoInfo.getHeight();
        absoluteLayoutParams.width = (int) jsPlayVideoInfo.getWidth();
        gsyVideoPlayer.setLayoutParams(absoluteLayoutParams);
        // The player is added only when it has no parent, because adding a view that already has a
        // parent throws in Android.
        if (!(gsyVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);
        }
        initVideoPlayer(jsPlayVideoInfo.getCover(), jsPlayVideoInfo.getVideoUrl());
    }

    @Override
    public void playVrFull(String s) {

    }

    @Override
    public void playVideoFull(String s) {

    }

    @Override
    public void previewImage(int i, List<JsonPicInfo> list) {

    }

    @Override
    public void login() {

    }

    @Override
    public void explore(String s) {

    }

    @Override
    public void openBrowser(String s) {

    }

    @Override
    public void hiddenAppbar() {

    }

    @Override
    public void openScreen(String s) {

    }

    /**
     * Falls back to "defultWapPlayTag" when no tag is set or the tag is empty, so the tag
     * comparisons elsewhere always have a value to use.
     */
    protected String getVideoPlayTag() {
        return TextUtils.isEmpty(videoPlayTag) ? "defultWapPlayTag" : videoPlayTag;
    }

    /**
     * Empty input is ignored, so an earlier tag stays in effect.
     */
    protected void setVideoPlayTag(String videoPlayTag) {
        if (TextUtils.isEmpty(videoPlayTag)) {
            return;
        }
        this.videoPlayTag = videoPlayTag;
    }


    /**
     * Each notify method calls a function on the page's webJSBridge object by loading a
     * javascript: URL; WebView calls such as loadUrl belong on the main thread.
     */
    public void notifyJsShareError() {
        mWebView.loadUrl("javascript: webJSBridge.shareError()");
    }

    public void notifyJsShareSuccess() {
        mWebView.loadUrl("javascript: webJSBridge.shareSuccess()");
    }

    public void notifyJsShareCancel() {
        mWebView.loadUrl("javascript: webJSBridge.shareCancel()");
    }

    /**
     * An empty status sends nothing. Otherwise the status is wrapped in a ReadNewsStatusResult and
     * its JSON is inlined as the call argument.
     */
    public void notifyJsReadNewsStatus(String newsStatus) {
        if (TextUtils.isEmpty(newsStatus)) {
            return;
        }
        ReadNewsStatusResult readNewsStatusResult = new ReadNewsStatusResult();
        readNewsStatusResult.setStatus(newsStatus);
        mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" + new Gson().toJson(readNewsStatusResult) + ")");
    }

    public void notifyJsLoginCancel() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    public void notifyJsLoginError() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * A null result is dropped, so the page gets no login callback at all.
     */
    public void notifyJsLoginSuccess(JsLoginResult jsLoginResult) {
        if (jsLoginResult == null) {
            return;
        }
        mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + new Gson().toJson(jsLoginResult) + ")");

    }

    public void notifyJsReadNewsEnd() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
    }

    public void notifyJsReadNewsError() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsError()");
    }

    public void notifyJsChooseImageCancel() {
        mWebView.loadUrl("javascript: webJSBridge.chooseImageCancel()");

    }

    /**
     * A null or empty list sends nothing, so a cancelled selection must be reported separately
     * through notifyJsChooseImageCancel.
     */
    public void notifyJsChooseImageSuccess(List<String> imgs) {
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        ChooseImageResult chooseImageResult = new ChooseImageResult();
        chooseImageResult.setImages(imgs);
        mWebView.loadUrl("javascript: webJSBridge.chooseImageSuccess(" + new Gson().toJson(chooseImageResult) + ")");
    }

    public void notifyJsExplore() {
        mWebView.loadUrl("javascript: webJSBridge.explore()");

    }

    /**
     * Sends the chosen button value, wrapped in a ConfirmResult, as JSON to the page's confirm
     * callback; an empty value sends nothing.
     */
    public void notifyConfirm(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        ConfirmResult confirmResult = new ConfirmResult();
        confirmResult.setResult(tip);
        mWebView.loadUrl("javascript: webJSBridge.confirm(" + new Gson().toJson(confirmResult) + ")");

    }
}
