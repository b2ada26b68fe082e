/*
 * Connects a web page's JavaScript calls to native Android actions inside a WebView fragment and
 * reports the outcomes back to the page. initWidget registers a JsBridge whose calls reach the
 * WebJsListener methods here; many are empty hooks, while share, confirm, playVideo and
 * chooseImage open native UI. Results return through the notify methods, which run webJSBridge
 * functions in the page by loading javascript: URLs, passing Gson-serialized objects where there
 * is a payload. Inline video uses the inherited gsyVideoPlayer and mWebView, and the play tag from
 * getVideoPlayTag ties GSYVideoManager's global state to this fragment so pause and release only
 * affect its own video.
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

/**
 * Abstract base for JavaScript-enabled web screens; subclasses override the empty hooks and can
 * call the public notify methods once native work finishes.
 */
public abstract class HBaseWebViewJsFragment extends HBaseWebViewFragment implements WebJsListener {

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Registered after the superclass setup; the page reaches the bridge under
        // JsBridge.INTERFACE_NAME, and each call it makes lands on this fragment's listener
        // methods.
        mWebView.addJavascriptInterface(new JsBridge(this, mContext, mWebView), JsBridge.INTERFACE_NAME);
    }


    @Override
    public void readNews(String id) {
        // Pauses GSYVideoManager only when this fragment has a player and the manager's current
        // tag equals getVideoPlayTag, so a video started elsewhere under another tag keeps
        // playing.
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void readNewsStop() {

    }

    @Override
    public void readNewsPaused() {

    }

    @Override
    public void readNewsPlay() {
        // Same tag-guarded pause as readNews, applied when reading resumes.
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Empty by default; a subclass handles the page's login request and answers with
     * notifyJsLoginSuccess, notifyJsLoginCancel or notifyJsLoginError.
     */
    @Override
    public void login() {
    }

    @Override
    public void getData(String keys) {

    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public void openNews(String url) {

    }

    @Override

    public void openComment(String url) {

    }

    @Override
    public void refreshComment() {

    }

    @Override
    public void openScreen(String url) {

    }

    @Override

    public void previewImage(int currentIndex, List<JsonPicInfo> imageUrls) {

    }

    @Override

    public void openBrowser(String url) {

    }

    @Override
    public void explore(String id) {

    }

    @Override
    public void share(ShareInfo2 options) {
        // Shows the share board and maps the listener's callbacks onto the page: onResult sends
        // shareSuccess, onError sends shareError, onCancel sends shareCancel, and onStart sends
        // nothing.
        new ShareManager.Builder(getActivity())
                .shareData(options.getTitle(), options.getContent(), options.getUrl(), options.getImageUrl())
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

    @Override

    public void confirm(final ConfirmInfo confirmInfo) {

        // The page supplies both the confirm and cancel values; whichever button is pressed sends
        // its value back through notifyConfirm, which drops it when empty.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity())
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
                    public void onInput(String inputMsg) {

                    }
                })
                .build();
        // A dialog shown on a finishing activity can fail for lack of a valid window, so in that
        // case nothing is shown and the page receives no answer.
        if (!getActivity().isFinishing())
            dialog.show();
    }

    @Override

    public void playVideo(JsPlayVideoInfo playInfo) {
        // Any current playback is released first, but the same player instance is reused; a new
        // player is created only when none exists yet.
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.release();
        }
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYVideoPlayer(mContext);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The MATCH_PARENT and WRAP_CONTENT sizes are only a base; the page's x, y, width and
        // height replace them, each truncated by the int cast, so 120.7 becomes 120.
        AbsoluteLayout.LayoutParams bottomLayoutParams = new AbsoluteLayout.LayoutParams(layoutParams);
        bottomLayoutParams.y = (int) playInfo.getY();
        bottomLayoutParams.x = (int) playInfo.getX();
        bottomLayoutParams.height = (int) playInfo.getHeight();
        bottomLayoutParams.width = (int) playInfo.getWidth();
        gsyVideoPlayer.setLayoutParams(bottomLayoutParams);
        // Adding a view that already has a parent throws, so the player is added to the WebView
        // only when it is detached, as after completion or an error removed it.
        if (!(gsyVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);
        }
        initVideoPlayer(playInfo.getCover(), playInfo.getVideoUrl());
    }

    @Override
    public void hiddenAppbar() {

    }

    @Override
    public void chooseImage(ChooseImageInfo chooseImageInfo) {
        // The selection does not return here; chosen images come back as an activity result under
        // PictureConfig.CHOOSE_REQUEST. The camera entry is offered only when the page's
        // sourceType string contains "camera", and maxSelectNum takes the page's count.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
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

    @Override

    public void playVideoFull(String id) {

    }

    @Override

    public void playVrFull(String id) {

    }

    /**
     * Requires gsyVideoPlayer to be non-null, as playVideo ensures. It builds a cover view whose
     * start button and the final startPlay call both begin playback, and tags the player with
     * getVideoPlayTag so later tag checks recognise it.
     */
    protected void initVideoPlayer(String cover, String url) {
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView coverImageView = (ImageView) coverView.findViewById(R.id.iv_player_cover);
        ImageView startImageView = (ImageView) coverView.findViewById(R.id.iv_big_start);
        startImageView.setVisibility(View.VISIBLE);
        startImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startPlay();
            }
        });
        ImageLoader.with(mContext).setAnimate(false).setScaleMode(1).load(cover).into(coverImageView);
        gsyVideoOption.setIsTouchWiget(false)
                .setThumbImageView(coverView)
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
                        // Fullscreen is left before the release so the player returns to its
                        // inline place. The global release happens only if this fragment's tag is
                        // still current, and the view is then detached so the next playVideo
                        // re-adds it.
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                            GSYVideoManager.releaseAllVideos();
                        }
                        if(gsyVideoPlayer.getParent() instanceof ViewGroup){
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On a playback error the player is only detached from the WebView,
                        // without a global release.
                        if(gsyVideoPlayer.getParent() instanceof ViewGroup){
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }
                })
                .build(gsyVideoPlayer);
        gsyVideoPlayer.startPlay();
    }


    /**
     * An empty or null payload sends nothing, so a button with no configured value stays silent.
     * Otherwise the value is wrapped in a ConfirmResult and passed to webJSBridge.confirm as JSON.
     */
    public void notifyConfirm(String payload) {
        if (TextUtils.isEmpty(payload)) return;
        ConfirmResult confirmResult = new ConfirmResult();
        confirmResult.setValue(payload);
        mWebView.loadUrl("javascript: webJSBridge.confirm(" + new Gson().toJson(confirmResult) + ")");
    }


    /**
     * A null result is ignored; otherwise the whole result object is serialized as the argument of
     * loginSuccess.
     */
    public void notifyJsLoginSuccess(JsLoginResult result) {
        if (result == null) return;
        mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + new Gson().toJson(result) + ")");
    }

    /**
     * These notifications take no arguments and only invoke the named page function.
     */
    public void notifyJsLoginCancel() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    public void notifyJsLoginError() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    public void notifyJsShareSuccess() {
        mWebView.loadUrl("javascript: webJSBridge.shareSuccess()");
    }

    public void notifyJsShareError() {
        mWebView.loadUrl("javascript: webJSBridge.shareError()");
    }

    public void notifyJsShareCancel() {
        mWebView.loadUrl("javascript: webJSBridge.shareCancel()");
    }

    public void notifyJsReadNewsEnd() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
    }

    public void notifyJsReadNewsError() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsError()");
    }

    /**
     * Empty status strings are skipped; a non-empty one is wrapped in ReadNewsStatusResult and
     * sent as JSON.
     */
    public void notifyJsReadNewsStatus(String status) {
        if (TextUtils.isEmpty(status)) return;
        ReadNewsStatusResult readNewsStatusResult = new ReadNewsStatusResult();
        readNewsStatusResult.setStatus(status);
        mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" + new Gson().toJson(readNewsStatusResult) + ")");
    }

    public void notifyJsExplore() {
        mWebView.loadUrl("javascript: webJSBridge.explore()");
    }

    /**
     * Null or empty lists are skipped, so the page hears chooseImageSuccess only when at least one
     * image path exists.
     */
    public void notifyJsChooseImageSuccess(List<String> images) {
        if (images == null || images.isEmpty()) return;
        ChooseImageResult chooseImageResult = new ChooseImageResult();
        chooseImageResult.setImages(images);
        mWebView.loadUrl("javascript: webJSBridge.chooseImageSuccess(" + new Gson().toJson(chooseImageResult) + ")");
    }

    public void notifyJsChooseImageCancel() {
        mWebView.loadUrl("javascript: webJSBridge.chooseImageCancel()");
    }

    /**
     * Empty tags are ignored, which keeps the previous tag or the default.
     */
    protected void setVideoPlayTag(String videoPlayTag) {
        if (TextUtils.isEmpty(videoPlayTag)) return;
        this.videoPlayTag = videoPlayTag;
    }

    protected String getVideoPlayTag() {

        // Falls back to a fixed default tag when none was set, so the tag comparisons in readNews,
        // readNewsPlay and onAutoComplete always have a non-empty value to match.
        return TextUtils.isEmpty(videoPlayTag) ? "defultWapPlayTag" : videoPlayTag;
    }
}
