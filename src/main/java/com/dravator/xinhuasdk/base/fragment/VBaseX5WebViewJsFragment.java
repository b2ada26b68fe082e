/*
 * Base fragment that connects an X5 web view to a JavaScript bridge. initWidget registers a
 * JsBridge that receives this fragment as its WebJsListener, so page requests arrive at the
 * listener methods here. Sharing, image picking, confirm dialogs, inline video and read-aloud
 * pausing get native behaviour, and the empty methods are left for subclasses. Results go back to
 * the page through the notify methods, each of which loads a javascript: URL that calls a function
 * on the page's webJSBridge object, with Gson-serialized payloads where needed. The video player
 * is laid over the web view at page-given coordinates, and its play tag ties the shared
 * GSYVideoManager state to this fragment.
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

public abstract class VBaseX5WebViewJsFragment extends VBaseX5WebViewFragment implements WebJsListener {

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Runs after super.initWidget, so the bridge is added to mWebView as the base setup leaves
        // it. The bridge gets this fragment as its listener and is exposed to page scripts under
        // JsBridge.INTERFACE_NAME.
        mWebView.addJavascriptInterface(new JsBridge(this, mContext, mWebView), JsBridge.INTERFACE_NAME);
    }


    /**
     * Falls back to a fixed default tag when none is set. The tag is compared with
     * GSYVideoManager's current play tag in readNews, readNewsPlay and onAutoComplete, so those
     * calls only act on video that this fragment started.
     */
    protected String getVideoPlayTag() {
        return TextUtils.isEmpty(videoPlayTag) ? "defultX5WapPlayTag" : videoPlayTag;
    }

    /**
     * A null or empty tag is ignored, so the current tag stays in place.
     */
    protected void setVideoPlayTag(String videoPlayTag) {
        if (TextUtils.isEmpty(videoPlayTag)) {
            return;
        }
        this.videoPlayTag = videoPlayTag;
    }

    @Override
    public void login() {

    }

    @Override
    public void alert(AlertInfo alertInfo) {

    }

    @Override
    public void share(ShareInfo2 shareInfo) {
        // Builds the share from page-supplied fields, so shareInfo must be non-null. The listener
        // maps each outcome onto one page callback: onResult sends shareSuccess, onError sends
        // shareError and onCancel sends shareCancel. onStart sends nothing.
        ShareManager.Builder mBuilder = new ShareManager.Builder(getActivity()).shareData(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImageUrl(), shareInfo.getUrl());
        mBuilder.withShareBoard(true).withInstallCheck(false)
                .supportH5Action(false).shareBoardMode(1)
                .rowCount(4).maxColumn(2).shareListener(new IShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                notifyJsShareSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                notifyJsShareError();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                notifyJsShareCancel();
            }
        });
        ShareManager shareManagerHelper = mBuilder.build();
        shareManagerHelper.performShare();
    }

    @Override
    public void refreshComment() {

    }

    @Override
    public void chooseImage(ChooseImageInfo chooseImageInfo) {
        // Opens the image gallery with up to getCount selections. The camera entry is offered only
        // when the source type contains "camera", so getSourceType must be non-null. Picked images
        // come back as the result for PictureConfig.CHOOSE_REQUEST, not as a return value.
        // notifyJsChooseImageSuccess and notifyJsChooseImageCancel report that result to the page.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .selectionMode(2)
                .isPreviewImage(true)
                .maxSelectNum(chooseImageInfo.getCount())
                .isCamera(chooseImageInfo.getSourceType().contains("camera"))
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .showCropFrame(false).showCropGrid(false).rotateEnabled(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void confirm(final ConfirmInfo confirmInfo) {
        // Both dialog buttons answer through notifyConfirm, with the confirm value or the cancel
        // value. If the chosen value is empty, the page hears nothing. Text input from the dialog
        // is ignored.
        ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity())
                .setTitle(confirmInfo.getTitle())
                .setMessage(confirmInfo.getContent())
                .setPositiveButton(confirmInfo.getPositiveText())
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
                    public void onInput(String inputText) {

                    }
                }).build();
        // Showing a dialog on a finishing activity can throw a BadTokenException, so the dialog is
        // skipped in that case.
        if (!getActivity().isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void openComment(String data) {

    }

    @Override
    public void hiddenAppbar() {

    }

    @Override
    public void explore(String data) {

    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public void playVideoFull(String data) {

    }

    @Override
    public void playVrFull(String data) {

    }

    @Override
    public void playVideo(JsPlayVideoInfo jsPlayInfo) {
        // Any player from an earlier call is released first. The null check below then creates a
        // player only on the first call, so one instance is reused across calls.
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.release();
        }
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYVideoPlayer(mContext);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // AbsoluteLayout params let the page's x and y place the player at page coordinates inside
        // the web view. The float values are truncated by the casts, so 12.7 becomes 12. The
        // MATCH_PARENT and WRAP_CONTENT base sizes are replaced by the width and height set below.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(layoutParams);
        params.y = (int) jsPlayInfo.getY();
        params.x = (int) jsPlayInfo.getX();
        params.height = (int) jsPlayInfo.getHeight();
        params.width = (int) jsPlayInfo.getWidth();
        gsyVideoPlayer.setLayoutParams(params);
        // The player is added only when it has no parent, so a repeated call moves the existing
        // overlay instead of adding it twice. Adding a view that already has a parent throws
        // IllegalStateException.
        if (gsyVideoPlayer.getParent() == null || !(gsyVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);
        }
        initVideoPlayer(jsPlayInfo.getCover(), jsPlayInfo.getVideoUrl());
    }

    /**
     * Expects gsyVideoPlayer to be set already, as playVideo does. Builds a cover view with the
     * cover image and a big start button, applies the options to the player, and starts playback
     * immediately.
     */
    protected void initVideoPlayer(String coverImage, String url) {
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView iv_player_cover = coverView.findViewById(R.id.iv_player_cover);
        final ImageView iv_big_start = coverView.findViewById(R.id.iv_big_start);
        iv_big_start.setVisibility(View.VISIBLE);
        iv_big_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startPlay();
            }
        });
        ImageLoader.with(mContext).setCrossFade(false).setTransformation(1).setUrl(coverImage).into(iv_player_cover);

        // The play tag set here is what later lets readNews and onAutoComplete recognise this
        // fragment's video in the shared GSYVideoManager.
        videoOptionBuilder.setIsTouchWiget(false)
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
                        // On completion the player leaves fullscreen first. It releases the
                        // manager only if this fragment's tag still owns it, and then removes the
                        // overlay from the web view.
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                            GSYVideoManager.releaseAllVideos();
                        }
                        if (gsyVideoPlayer.getParent() != null && gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On error only the overlay is removed, and the manager is not released
                        // here.
                        if (gsyVideoPlayer.getParent() != null && gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }
                })
                .build(gsyVideoPlayer);
        gsyVideoPlayer.startPlay();
    }


    @Override
    public void previewImage(int position, List<JsonPicInfo> listImageInfo) {

    }

    @Override
    public void readNews(String data) {
        // Pauses inline video when read-aloud starts, but only if a player exists and the manager
        // is currently playing under this fragment's tag. readNewsPlay below does the same.
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void readNewsPlay() {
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
    public void openScreen(String data) {

    }

    @Override
    public void getData(String data) {

    }

    @Override
    public void openBrowser(String url) {

    }


    @Override
    public void openNews(String newsId) {

    }

    public void notifyJsShareSuccess() {
        // Each notify method evaluates script in the page through loadUrl, and WebView requires
        // that call on the UI thread.
        mWebView.loadUrl("javascript: webJSBridge.shareSuccess()");
    }

    public void notifyJsShareError() {
        mWebView.loadUrl("javascript: webJSBridge.shareError()");
    }

    public void notifyJsShareCancel() {
        mWebView.loadUrl("javascript: webJSBridge.shareCancel()");
    }

    /**
     * A null result sends nothing. The result is serialized to a JSON object literal and passed
     * straight in as the argument, as in loginSuccess({...}).
     */
    public void notifyJsLoginSuccess(JsLoginResult jsLoginResult) {
        if (jsLoginResult == null) {
            return;
        }
        String jsLoginResultStr = new Gson().toJson(jsLoginResult);
        mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + jsLoginResultStr + ")");
    }

    /**
     * The page receives loginCancel for both an error and a cancel.
     */
    public void notifyJsLoginError() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    public void notifyJsLoginCancel() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * An empty status sends nothing. Otherwise the status is wrapped in a ReadNewsStatusResult,
     * and the Gson-serialized object is passed to readNewsStatus.
     */
    public void notifyJsReadNewsStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        ReadNewsStatusResult readNewsStatusResult = new ReadNewsStatusResult();
        readNewsStatusResult.setStatus(status);
        String readNewsStatusResultJson = new Gson().toJson(readNewsStatusResult);
        mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" + readNewsStatusResultJson + ")");
    }

    public void notifyJsReadNewsEnd() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
    }

    public void notifyJsReadNewsError() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsError()");
    }


    /**
     * Called from the confirm dialog's buttons. An empty value sends nothing, so a button without
     * a value stays silent to the page.
     */
    public void notifyConfirm(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ConfirmResult confirmResult = new ConfirmResult();
        confirmResult.setValue(value);
        String confirmResultJson = new Gson().toJson(confirmResult);
        mWebView.loadUrl("javascript: webJSBridge.confirm(" + confirmResultJson + ")");
    }

    public void notifyJsExplore() {
        mWebView.loadUrl("javascript: webJSBridge.explore()");
    }

    public void notifyJsChooseImageCancel() {
        mWebView.loadUrl("javascript: webJSBridge.chooseImageCancel()");
    }

    /**
     * A null or empty list sends nothing, so the page gets no chooseImageSuccess for an empty
     * pick.
     */
    public void notifyJsChooseImageSuccess(List<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        ChooseImageResult chooseImageResult = new ChooseImageResult();
        chooseImageResult.setImages(imageList);
        String chooseImageResultJson = new Gson().toJson(chooseImageResult);
        mWebView.loadUrl("javascript: webJSBridge.chooseImageSuccess(" + chooseImageResultJson + ")");
    }


}
