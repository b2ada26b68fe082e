/*
 * Connects a web page shown in mWebView to native features. A JsBridge registered in initWidget
 * forwards the page's calls to the WebJsListener methods here, and the notifyJs* methods answer by
 * loading javascript: URLs that call functions on the page's webJSBridge object. Many listener
 * methods are empty hooks for subclasses. The implemented ones lay an inline video player over the
 * page, open a share board, show a confirm dialog, open an image picker and pause this fragment's
 * video. Video state is the shared gsyVideoPlayer plus a play tag that ties GSYVideoManager's
 * current playback to this fragment; playVideo places the player and then initVideoPlayer
 * configures and starts it.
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

public abstract class HBaseX5WebViewJsFragment extends HBaseX5WebViewFragment implements WebJsListener {


    public HBaseX5WebViewJsFragment() {
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // super.initWidget runs first, then a JsBridge holding this fragment as its WebJsListener
        // is registered under JsBridge.INTERFACE_NAME, so the page's calls on that object land in
        // the override methods below.
        super.initWidget(savedInstanceState);
        //添加js交互
        mWebView.addJavascriptInterface(new JsBridge(this, mContext, mWebView), JsBridge.INTERFACE_NAME);
    }

    /**********************************
     * *****接收Js方法*****
     ***********************************/


    /**
     * 打开一个内容页面
     */
    @Override
    public void openNews(final String info) {

    }

    /**
     * 打开一个原生评论列表页面
     */
    @Override
    public void openComment(final String info) {

    }

    /**
     * 打开一个普通链接
     *
     * @param url 链接
     */
    @Override
    public void openUrl(final String url) {

    }

    /**
     * 在原生浏览器中打开网页
     *
     * @param url 链接
     */
    @Override
    public void openBrowser(final String url) {

    }

    /**
     * 播放一个有声音的全屏视频
     *
     * @param url url
     */
    @Override
    public void playVideoFull(final String url) {

    }

    /**
     * 播放一个无声音的全屏视频
     *
     * @param url url
     */
    @Override
    public void playVrFull(final String url) {

    }

    @Override
    public void playVideo(final JsPlayVideoInfo playVideoInfo) {
        // An existing player is released and then reused rather than replaced; a new
        // LiveGSYVideoPlayer is created only when none exists yet.
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.release();
        }
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYVideoPlayer(mContext);
        }
        // These MATCH_PARENT/WRAP_CONTENT sizes are only a starting point for the AbsoluteLayout
        // params; width and height are overwritten below with the page's values.
        ViewGroup.LayoutParams viewGroupLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams absluteLayoutParams = new AbsoluteLayout.LayoutParams(viewGroupLayoutParams);
        // Position and size come from the page's request and are narrowed to int, so the player
        // covers that rectangle in the web view's coordinates.
        absluteLayoutParams.y = (int) playVideoInfo.getY();
        absluteLayoutParams.x = (int) playVideoInfo.getX();
        absluteLayoutParams.height = (int) playVideoInfo.getHeight();
        absluteLayoutParams.width = (int) playVideoInfo.getWidth();
        gsyVideoPlayer.setLayoutParams(absluteLayoutParams);
        // The player is added only when it has no parent, so repeated playVideo calls don't add it
        // twice; onAutoComplete and onPlayError remove it, and the next call adds it again.
        if (!(gsyVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);

        }
        initVideoPlayer(playVideoInfo.getCover(), playVideoInfo.getVideoUrl());

    }

    protected String getVideoPlayTag() {
        // Null or empty falls back to the fixed default tag; the result becomes the player's play
        // tag and is compared with GSYVideoManager's current tag in readNews, readNewsPlay and
        // onAutoComplete.
        return TextUtils.isEmpty(videoPlayTag) ? "defultX5WapPlayTag" : videoPlayTag;
    }

    protected void setVideoPlayTag(String playTag) {
        // Empty tags are ignored, so the previous tag, or the default, stays in effect.
        if (TextUtils.isEmpty(playTag)) {
            return;
        }
        videoPlayTag = playTag;
    }

    /**
     * 分享
     */
    @Override
    public void share(final ShareInfo2 shareInfo) {

        // Opens the share board with the page's title, content, url and image; the listener maps
        // each outcome to one page callback: onResult to shareSuccess, onError to shareError and
        // onCancel to shareCancel, while onStart sends nothing.
        new ShareManager.Builder(getActivity())
                .shareData(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImageUrl())
                .withShareBoard(true)
                .withInstallCheck(false).supportH5Action(false)
                .shareBoardMode(1)
                .rowCount(4)//item height >= width时候 最多几排
                .maxColumn(2)//item width < height时候 有几列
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
                }).build().performShare();

    }

    /**
     * 刷新评论数
     */
    @Override
    public void refreshComment() {

    }

    /**
     * 阅读时长
     */
    @Override
    public void readNews(final String times) {
        // Pauses only when this fragment has a player and the manager's current play tag equals
        // this fragment's tag, so a video owned by another screen keeps playing.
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
        // Same tag check as readNews: only this fragment's video is paused.
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * 登录
     */
    @Override
    public void login() {

    }

    /**
     * 获取数据。比如从native获取登录的用户信息。
     */
    @Override
    public void getData(final String type) {

    }

    /**
     * 浏览图片
     *
     * @param index 展示picList中的那一个，起始值为：0 1 2 .... n-1
     * @param list  图片集合
     */
    @Override
    public void previewImage(final int index, final List<JsonPicInfo> list) {

    }

    @Override
    public void alert(final AlertInfo alertInfo) {

    }

    @Override
    public void confirm(final ConfirmInfo confirmInfo) {
        // Confirm sends confirmInfo's confirm value and cancel sends its cancel value back to the
        // page through notifyConfirm; onInput does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity()).setTitle(confirmInfo.getTitle()).setMessage(confirmInfo.getContent()).setButtons(confirmInfo.getButtonText()).setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                notifyConfirm(confirmInfo.getConfirmValue());
            }

            @Override
            public void onCancel() {
                notifyConfirm(confirmInfo.getCancelValue());
            }

            @Override
            public void onInput(String tag) {

            }
        }).build();
        // The dialog is shown only while the host activity is not finishing.
        if (!getActivity().isFinishing()) {
            confirmDialog.show();
        }
    }

    /**
     * 爆屏
     */
    @Override
    public void openScreen(final String info) {

    }

    /**
     * 回报新闻展示状态
     */
    public void notifyJsReadNewsStatus(final String status) {
        // An empty status sends nothing to the page.
        if (TextUtils.isEmpty(status)) {
            return;
        }
        ReadNewsStatusResult statusResult = new ReadNewsStatusResult();
        statusResult.setStatus(status);
        // The result is serialized with Gson and pasted into a javascript: URL as the argument of
        // webJSBridge.readNewsStatus, so the page receives it as an object literal; the other
        // notify methods with a payload follow the same pattern.
        mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" + new Gson().toJson(statusResult) + ")");
    }

    /**
     * 探索
     */
    @Override
    public void explore(final String info) {

    }

    /**
     * 打开图片选择器
     *
     * @param chooseImageInfo info
     */
    @Override
    public void chooseImage(final ChooseImageInfo chooseImageInfo) {

        // The picker allows up to getCount images, offers the camera only when the source type
        // string contains "camera", and compresses without cropping. Its result comes back under
        // the request code PictureConfig.CHOOSE_REQUEST, and notifyJsChooseImageSuccess or
        // notifyJsChooseImageCancel report it to the page.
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

    /**********************************
     * *****Js方法回调*****
     ***********************************/


    /**
     * 回调js 登录成功
     */
    public void notifyJsLoginSuccess(JsLoginResult loginResult) {
        // A null result sends nothing.
        if (loginResult == null) {
            return;
        }
        mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + new Gson().toJson(loginResult) + ")");

    }

    /**
     * 回调js 取消登录
     */
    public void notifyJsLoginCancel() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * 回调js 登录失败
     */
    public void notifyJsLoginError() {
        // Calls loginCancel on the page, the same function notifyJsLoginCancel uses.
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * 回调js 分享成功
     */
    public void notifyJsShareSuccess() {
        mWebView.loadUrl("javascript: webJSBridge.shareSuccess()");
    }

    /**
     * 回调js 取消分享
     */
    public void notifyJsShareCancel() {
        mWebView.loadUrl("javascript: webJSBridge.shareCancel()");
    }

    /**
     * 回调js 分享出错
     */
    public void notifyJsShareError() {
        mWebView.loadUrl("javascript: webJSBridge.shareError()");
    }

    /**
     * 回调js 阅读结束
     */
    public void notifyJsReadNewsEnd() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
    }

    public void notifyJsReadNewsError() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsError()");
    }


    /**
     * 探索回调
     */
    public void notifyJsExplore() {
        mWebView.loadUrl("javascript: webJSBridge.explore()");
    }

    /**
     * 选择本地图片成功
     *
     * @param imageList 图片字符串list
     */
    public void notifyJsChooseImageSuccess(List<String> imageList) {
        // Null or empty lists send nothing; otherwise the strings are wrapped in ChooseImageResult
        // and passed to chooseImageSuccess.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        ChooseImageResult chooseImageResult = new ChooseImageResult();
        chooseImageResult.setImages(imageList);
        mWebView.loadUrl("javascript: webJSBridge.chooseImageSuccess(" + new Gson().toJson(chooseImageResult) + ")");

    }

    /**
     * 取消选择
     */
    public void notifyJsChooseImageCancel() {
        mWebView.loadUrl("javascript: webJSBridge.chooseImageCancel()");

    }

    public void notifyConfirm(String info) {
        // An empty value, for example a confirm or cancel value the page left empty, sends no
        // confirm callback.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        ConfirmResult confirmResult = new ConfirmResult();
        confirmResult.setResult(info);
        mWebView.loadUrl("javascript: webJSBridge.confirm(" + new Gson().toJson(confirmResult) + ")");

    }


    @Override
    public void hiddenAppbar() {

    }

    protected void initVideoPlayer(String imageUrl, String videoUrl) {
        // Configures the shared player for one video and starts it, with the back button hidden.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The cover view is inflated without a parent and handed to the player as its thumbnail;
        // its big start button starts playback, and the cover image is loaded from imageUrl.
        View imageView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView btn = (ImageView) imageView.findViewById(R.id.iv_player_cover);
        ImageView iv_big_start = (ImageView) imageView.findViewById(R.id.iv_big_start);

        iv_big_start.setVisibility(View.VISIBLE);

        iv_big_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startPlay();
            }
        });
        ImageLoader.with(mContext).crossFade(false).placeholder(1).load(imageUrl).into(btn);

        // Turns touch gestures off and uses lazy setup, caching while playing, and automatic
        // rotation with landscape locked in fullscreen. It sets this fragment's play tag, so the
        // tag checks elsewhere recognize this video.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setSetUpLazy(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(getVideoPlayTag())
                .setShowFullAnimation(false)
                .setNeedLockFull(true).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                //全屏返回非全屏
                if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    // Fullscreen is left first, so the player is back inline before it is removed
                    // from the web view.
                    gsyVideoPlayer.onBackFullscreen();
                }

                // All videos are released only when the manager still holds this fragment's tag.
                if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                    GSYVideoManager.releaseAllVideos();
                }
                if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                    mWebView.removeView(gsyVideoPlayer);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);

                // On error the player is only removed from the page; it is not released here.
                if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                    mWebView.removeView(gsyVideoPlayer);
                }
            }

        })
                .build(gsyVideoPlayer);
        // Playback starts right after build, without waiting for the start button.
        gsyVideoPlayer.startPlay();
    }


}
