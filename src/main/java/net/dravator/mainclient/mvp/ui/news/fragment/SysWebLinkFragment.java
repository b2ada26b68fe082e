/*
 * Hosts an H5 page in the base web view fragment and serves as the native side of that page's
 * JavaScript bridge. newInstance packs the options into arguments, and initBundle reads them back.
 * initWidget sets up pull-to-refresh, the user agent tag, a JsBridge exposed as xyJSBridge and the
 * page client, and initData loads the URL by GET or POSTs the post data to it. Page calls land in
 * the NewsJsBridge overrides, which handle them here, delegate to JsBridgeActions or open other
 * screens, and replies go back as javascript: URLs through loadJsMothed. Login and third-party
 * user-info state is shared by getUserInfo, the ResultEvent handler and onResume through
 * isFromH5Auth, authAppKey and isAutoAuthority, and an inline video player is tied to
 * GSYVideoManager by a play tag built from the load URL.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import com.luck.picture.lib.tools.DoubleUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.base.fragment.HBaseWebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.rqcode.WebLongPressConfig;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.ProofToPageInfo;
import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SurveySubmitInfo;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.ShareInfo;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserinfoEntity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent11;
import net.dravator.mainclient.mvp.tools.UrlParamUtils;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridgeActions;
import net.dravator.mainclient.mvp.tools.jsinterface.NewsJsBridge;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.skip.AdvSkipUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.thirdauthority.ThirdAuthorityHelper;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.sysconfig.tools.UrlLoadWebViewClient;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums.ArticleType;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.CollectInfoDialog;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.LiveGSYCommonVideoPlayer;
import net.dravator.statistic.StatisticTracker;

import app.network.ApiUrls;
import app.live.model.ContentStats;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshLoadMoreListener so that pulling the SmartRefreshLayout down reloads the web
 * view; load more is switched off in initRefreshLayout, and onLoadMore is empty.
 */
public class SysWebLinkFragment extends HBaseWebViewFragment implements NewsJsBridge, OnRefreshLoadMoreListener {
    /**
     * Appended after the browser tag in WAP_USER_AGENT; its leading space separates the tag from
     * the version field.
     */
    public static final String APP_VERSION_NAME = " appVersion:11.0.7";
    public static final String BUNDLE_KEY_NEED_WAP_REFRESH = "BUNDLE_KEY_NEED_WAP_REFRESH";
    public static final String BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR = "BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR";
    /**
     * Appended to the web view's existing user agent in initWidget with no separator before it, so
     * it directly follows whatever the default string ends with.
     */
    public static final String WAP_USER_AGENT = "_XinhuasheBrower" + APP_VERSION_NAME;
    public static final String BUNDLE_KEY_NEWS_ID = "BUNDLE_KEY_NEWS_ID";
    public static final String BUNDLE_KEY_PROVING_MODE = "BUNDLE_KEY_PROVING_MODE";
    public static final String BUNDLE_KEY_AUTO_SEARCH = "BUNDLE_KEY_AUTO_SEARCH";
    public static final String BUNDLE_KEY_IGNORE_QRCODE = "BUNDLE_KEY_IGNORE_QRCODE";
    /**
     * Prefix of the GSYVideoManager play tag; getVideoPlayTag appends mWapLoadUrl, so instances
     * that load different URLs get different tags.
     */
    public static final String VIDEO_TAG = SysWebLinkFragment.class.getSimpleName();
    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * URL from newInstance; initData loads it, getVideoPlayTag mixes it into the play tag, and the
     * ResultEvent handler rewrites it without its Token parameter for some NFT pages.
     */
    protected String mWapLoadUrl;
    /**
     * When non-empty, initData POSTs it as the form body instead of loading by GET, and onResume
     * and onPause report page start and end to StatisticTracker. initData stores the data=
     * prefixed value back here, so the field stays non-empty afterwards.
     */
    private String mDecryptPostData;
    private boolean mShowWapBottomBar;
    /**
     * Enables pull-to-refresh. canRefresh checks it on every pull, and exceptRefreshHost applies
     * it again after each page load except on the one excluded host.
     */
    private boolean mNeedRefresh;
    private String newsId;
    /**
     * Optional host callback set through setActivityBridge; openComment and onReceivedTitle both
     * check it for null before use.
     */
    private NewsActivityBridge activityBridge;
    /**
     * Stays empty until the page calls saveShareInfo with a non-empty open ID, and empty values
     * never overwrite one already stored.
     */
    private String openID = "";
    //采访证明相关属性
    public static final String SeekProofHistoryKey = "SeekProofHistory";
    /**
     * In proving mode openUrl rewrites relative internal links to the proof template and decides
     * the title bar from the link itself.
     */
    private boolean isFromProving;

    private JsBridge jsBridge;

    /**
     * When true, requestWebLongPressFunction turns off QR code recognition in the long-press menu.
     */
    private boolean isIgnoreQcCode = false;

    /**
     * Gate for needReload; it starts true.
     */
    private boolean isLoadFinish = true;

    /**
     * One-shot flag: set when the page is opened by POST, so that the first onPageFinished clears
     * the back stack; clearWebviewHistory then resets it.
     */
    protected boolean isNeedClearHistory = false;

    /**
     * Packs every argument into the fragment arguments that initBundle reads back. The URL and
     * post data keys are string literals rather than constants, so both sides must keep the same
     * spelling.
     */
    public static SysWebLinkFragment newInstance(String newsId, String wapLoadUrl,
                                                 String postData,
                                                 boolean showWapBottomBar, boolean needWapRefresh, boolean isFromProving, boolean isIgnoreQcCode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWS_ID, newsId);
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", wapLoadUrl);
        bundle.putString("BUNDLE_KEY_POST_DATA", postData);
        bundle.putBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, showWapBottomBar);
        bundle.putBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, needWapRefresh);
        bundle.putBoolean(BUNDLE_KEY_PROVING_MODE, isFromProving);
        bundle.putBoolean(BUNDLE_KEY_IGNORE_QRCODE, isIgnoreQcCode);
        SysWebLinkFragment newsDetailFragment = new SysWebLinkFragment();
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;

    }

    /**
     * Shortcut with no post data, and with refresh, proving mode and QR code ignoring all off.
     */
    public static SysWebLinkFragment newInstance(String newsId, String wapLoadUrl,
                                                 boolean showWapBottomBar) {
        return newInstance(newsId, wapLoadUrl, showWapBottomBar, false);
    }

    public static SysWebLinkFragment newInstance(String newsId, String wapLoadUrl,
                                                 boolean showWapBottomBar, boolean needWapRefresh) {
        // No post data, so initData loads by GET; proving mode and QR code ignoring are both off.
        return newInstance(newsId, wapLoadUrl, null, showWapBottomBar, needWapRefresh, false, false);
    }

    @Override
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
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web_link_webview;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mWapLoadUrl = bundle.getString("BUNDLE_KEY_WAP_LOAD_URL");
            mDecryptPostData = bundle.getString("BUNDLE_KEY_POST_DATA");
            mShowWapBottomBar = bundle.getBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, false);
            mNeedRefresh = bundle.getBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, false);
            newsId = bundle.getString(BUNDLE_KEY_NEWS_ID);
            isFromProving = bundle.getBoolean(BUNDLE_KEY_PROVING_MODE, false);
            isIgnoreQcCode = bundle.getBoolean(BUNDLE_KEY_IGNORE_QRCODE, false);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        if (TextUtils.isEmpty(mDecryptPostData)) {
            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                // Only this exact suffix matches; a URL that already carries a query string falls
                // through to the plain load below.
                if (mWapLoadUrl.endsWith("/vh512/nft/index")) {
                    String params = AppCacheUtils.getDefaultParams();
                    String url = mWapLoadUrl + "?" + params;
                    mWebView.loadUrl(url);
                } else {
                    mWebView.loadUrl(mWapLoadUrl);
                }
            }
        } else {
            // Set before posting so that the page produced by the POST drops any earlier history
            // once it finishes loading.
            isNeedClearHistory = true;
            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                mDecryptPostData = "data=" + mDecryptPostData;
                mWebView.postUrl(mWapLoadUrl.trim(), mDecryptPostData.getBytes());
            }
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        initRefreshLayout();
        setShowBottom(mShowWapBottomBar);
        // The tag is appended to the web view's current user agent instead of replacing it, so
        // pages still see the normal browser fields.
        String ua = mWebView.getSettings().getUserAgentString() + WAP_USER_AGENT;
        mWebView.getSettings().setUserAgentString(ua);
        // Fixed at 100 percent so the system font size setting does not rescale page text.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setGeolocationEnabled(true);
        jsBridge = new JsBridge();
        // The bridge receives this fragment as its NewsJsBridge, so page calls on xyJSBridge reach
        // the overrides below.
        jsBridge.attach(getActivity(), this);
        // Pages call native code through the global xyJSBridge object, while native replies go to
        // the page's xyJSBridgeIn object through loadJsMothed.
        mWebView.addJavascriptInterface(jsBridge, "xyJSBridge");

        // Order in onPageFinished matters. The resize hook runs before the base client, history is
        // cleared only after the finished page is current (clearHistory keeps the current entry,
        // so the POSTed page stays), the arrows then reflect the cleared history, and the spinner
        // stops before the per-host refresh rule is applied.
        mWebView.setWebViewClient(new UrlLoadWebViewClient(mContext, null) {
            @Override
            public void onPageFinished(WebView view, String url) {
                recalculateWebViewSize(mWebView);
                super.onPageFinished(mWebView, url);
                clearWebviewHistory();
                changeWapForwardOrBackButtonStatus();
                finishRefresh();
                exceptRefreshHost(url);

            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every resource request is offered to FontManager, which may answer font requests
                // itself; a null return lets the web view load the resource normally.
                return FontManager.getInstance().interceptFontRequestSystem(SysWebLinkFragment.this.mContext, request.getUrl().toString());
            }
        });
    }


    /**
     * Runs after every page load, so navigation inside the web view toggles pull-to-refresh page
     * by page: off on one excluded host, back to mNeedRefresh on any other. An empty URL leaves
     * the current setting, and parse errors are caught and printed.
     */
    private void exceptRefreshHost(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (TextUtils.equals(uri.getHost(), "app.12315.cn")) {
                    smartRefreshLayout.setEnableRefresh(false);
                } else {
                    smartRefreshLayout.setEnableRefresh(mNeedRefresh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears at most once per set of isNeedClearHistory; later page loads keep their history.
     */
    protected void clearWebviewHistory() {
        if (mWebView != null && isNeedClearHistory) {
            mWebView.clearHistory();
            isNeedClearHistory = false;
        }
    }

    //x5webview或系统浏览器，重新计算页面大小
    protected void recalculateWebViewSize(WebView webview) {

    }


    /**
     * Load more is off both on the layout and in the boundary decider. canRefresh allows a pull
     * only when refresh is wanted and the web view is scrolled to the top, so pulling down inside
     * a scrolled page scrolls the page rather than refreshing it.
     */
    private void initRefreshLayout() {
        ListRefreshHeader refreshHeader = new ListRefreshHeader(getContext());
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(mNeedRefresh);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return mNeedRefresh && mWebView.getScrollY() <= 0;
            }

            @Override
            public boolean canLoadMore(View footer) {
                return false;
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mWebView != null) {
            mWebView.reload();
        }
        new Handler().postDelayed(() -> {
            finishRefresh();
        }, 700);
    }

    /**
     * Null-checked because the delayed call from onRefresh can run after the layout reference is
     * gone.
     */
    protected void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Starts at 0, so the first configuration change that reports a defined width counts as a
     * change.
     */
    private int mLastSmallestScreenWidthDp; //判断屏幕方向改变时宽度相同的判断

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int swdp = newConfig.smallestScreenWidthDp;
        if (swdp != mLastSmallestScreenWidthDp) {
            if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation && mWebView != null) {
                mWebView.reload();
            }
        }
        mLastSmallestScreenWidthDp = swdp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }

    }

    @Override
    public void getNewsDetail(NewsDetail_h5_static_entity newsDetail) {

    }

    @Override
    public void getPosition(double latitude, double longitude) {
        JsBridgeActions.getPosition(this, latitude, longitude);
    }

    @Override
    public void getDeviceID() {
        String DeviceId = ClientLabelUtils.getClientLabel(MainApplication.getInstance());
        String script = "postDeviceID(\"" + DeviceId + "\")";
        loadJsMothed("xyJSBridgeIn." + script);
    }

    @Override
    public void playVideo(String model_video, String model_adv, double x, double y, int width, int height) {
        //停止小窗口视频播放
        SmallWinManager.getInstance().dismiss();
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYCommonVideoPlayer(mContext);
        } else {
            gsyVideoPlayer.release();
        }
        //根据传过来的参数设置视频大小
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams absParams = new AbsoluteLayout.LayoutParams(layoutParams);
        absParams.y = (int) y;
        absParams.x = (int) x;
        absParams.height = height;
        absParams.width = width;
        gsyVideoPlayer.setLayoutParams(absParams);
        // instanceof is false for a null parent, so the player is added only when it is not yet
        // attached, and repeated calls never add it twice.
        if (!(gsyVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);
        }
        initVideoPlayer(model_adv, model_video);
    }

    /**
     * 初始化视频播放器
     *
     * @param coverUrl 封面路径
     * @param url      视频源
     */
    protected void initVideoPlayer(String coverUrl, String url) {
        if (gsyVideoPlayer == null) {
            return;
        }
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();
        View vCoverView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView ivPlayerCover = vCoverView.findViewById(R.id.iv_player_cover);
        ImageLoader.with(mContext)
                .scaleType(1)
                .placeholder(R.drawable.bg_common_default_16_9)
                .load(coverUrl)
                .into(ivPlayerCover);
        gsyVideoOption
                .setThumbImageView(vCoverView)
                .setUrl(url)
                .setPlayTag(getVideoPlayTag())
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // stopVideo also removes the player from the web view, so the next
                        // playVideo attaches it again.
                        super.onAutoComplete(url, objects);
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }//播放完成先退出全屏并释放播放器
                        stopVideo();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        //视频播放错误时移除播放器
                        super.onPlayError(url, objects);
                        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        StatisticTracker.getInstance().onVideoClick(newsId);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        StatisticTracker.getInstance().onVideoClick(newsId);
                    }
                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        StatisticTracker.getInstance().onVideoClick(newsId);
                    }
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        StatisticTracker.getInstance().onVideoClick(newsId);
                    }
                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        StatisticTracker.getInstance().onVideoClick(newsId);
                    }
                }).build(gsyVideoPlayer);
        // Music is paused before the start so the two do not play at the same time.
        MusicPlayerController.pause();
        gsyVideoPlayer.startPlay();
    }

    private String getVideoPlayTag() {
        String tag = VIDEO_TAG;
        if (!TextUtils.isEmpty(mWapLoadUrl)) {
            tag += mWapLoadUrl;
        }
        return tag;
    }


    @Override
    public void audioPlay(String url) {

    }

    @Override
    public void audioNotify() {
        JsBridgeActions.pauseVideo(this);
    }

    @Override
    public void commentSupport(String comment) {
        JsBridgeActions.audioPlay(this, comment);
    }

    @Override
    public void postVote(String id, String vote, int voteType) {
        JsBridgeActions.postVote(this, id, vote, voteType);
    }

    @Override
    public void previewFiles(int position, ArrayList files) {
        JsBridgeActions.previewFiles(this, position, files);
    }

    @Override
    public void previewImg(int position, ArrayList<PictureBean> src) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", src);
        bundle.putInt("index", position);
        RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);
    }

    @Override
    public void onIntercept(boolean intercept) {
        if (mWebView != null) {
            mWebView.requestDisallowInterceptTouchEvent(intercept);
        }
    }
    /**
     * Blocks repeated share calls. It is set for a supported platform, cleared at once for any
     * other platform, and reset in onPause.
     */
    boolean isShareing = false;

    @Override
    public void share(String title, String desc, String url, String thumb, String platform, int style) {
        if (isShareing) {
            return;
        }
        isShareing = true;
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setTopic(title);
        newsDetailEntity.setSummary(desc);
        newsDetailEntity.setShareurl(url);
        newsDetailEntity.setShareImage(thumb);
        if (platform.equals("wechat")) {
            ShareHelper.getInstance(mContext).shareNewsEntity(newsDetailEntity, SHARE_MEDIA.WEIXIN_CIRCLE, null);
        } else if (platform.equals("wechatfriend")) {//微信好友
            ShareHelper.getInstance(mContext).shareNewsEntity(newsDetailEntity, SHARE_MEDIA.WEIXIN, null);
        } else {
            isShareing = false;
        }
        loadJsMothed("xyJSBridgeIn.checkSuccess()");
    }

    @Override
    public void payReporter(ContentStats entity) {
        JsBridgeActions.payReporter(this, entity);
    }

    @Override
    public void saveShareInfo(ShareInfo shareInfo) {
        if (!StringUtils.isEmpty(shareInfo.getOpenID())) {
            this.openID = shareInfo.getOpenID();
        }
    }

    @Override
    public void playRepoterAnswerVideo(String docId, String videoUrl) {
        JsBridgeActions.playRepoterAnswerVideo(this, docId, videoUrl);
    }

    @Override
    public void getUserInfo(String appKey) {
        isAutoAuthority = false;
        UserEntity entity = AppCacheUtils.getUserEntity(mContext);
        long userid = 0;
        if (entity != null) {
            userid = AppCacheUtils.getUserEntity(mContext).getUserId();
        }
        if (0 != userid) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), appKey, new ThirdAuthorityHelper.Listener() {
                @Override
                public void onSuccess(UserinfoEntity userInfo, String userInfoJson) {
                    Map extrasMap = MainApplication.getInstance().getAppComponent().extras();
                    // 判断当前用户是否为第一次注册,如果为第一次,就修改它的第三方权威接口类中getIsRegister方法的返回值
                    if (isFromH5Auth && null != extrasMap && extrasMap.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extrasMap.get("IS_USER_FIRST_REGISTER").toString())) {
                        if (userInfo != null) {
                            userInfo.setIsRegister(1);
                        }
                    }
                    loadJsMothed("xyJSBridgeIn." + "postUserInfo(" + userInfoJson + ")");
                    extrasMap.put("IS_USER_FIRST_REGISTER", 0);
                }
            }, isAutoAuthority);
        } else {
            // Because this stays true, every later onResume with a logged-in user repeats the
            // user-info request for authAppKey.
            isFromH5Auth = true;
            this.authAppKey = appKey;
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_APP_KEY", appKey);
            OneLoginHelper2.loginThenNavigateFull(mContext, "/user/LoginPhoneQuick", bundle, false, appKey);
        }
    }

    @Override
    public void getUserInfoAutoAuthoriz(String appKey) {
        isAutoAuthority = true;
        UserEntity entity = AppCacheUtils.getUserEntity(mContext);
        long userid = 0;
        if (entity != null) {
            userid = AppCacheUtils.getUserEntity(mContext).getUserId();
        }
        if (0 != userid) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), appKey, new ThirdAuthorityHelper.Listener() {
                @Override
                public void onSuccess(UserinfoEntity userInfo, String userInfoJson) {
                    Map extrasMap = MainApplication.getInstance().getAppComponent().extras();
                    // 判断当前用户是否为第一次注册,如果为第一次,就修改它的第三方权威接口类中getIsRegister方法的返回值
                    if (isFromH5Auth && null != extrasMap && extrasMap.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extrasMap.get("IS_USER_FIRST_REGISTER").toString())) {
                        if (userInfo != null) {
                            userInfo.setIsRegister(1);
                        }
                    }
                    loadJsMothed("xyJSBridgeIn." + "postUserInfo(" + userInfoJson + ")");
                    extrasMap.put("IS_USER_FIRST_REGISTER", 0);
                }
            }, isAutoAuthority);
        } else {
            isFromH5Auth = true;
            this.authAppKey = appKey;
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_APP_KEY", appKey);
            OneLoginHelper2.loginThenNavigateFull(mContext, "/user/LoginPhoneQuick", bundle, false, appKey);
        }
    }


    @Override
    public void login(boolean showLoginWindow) {
        if (AppCacheUtils.checkLoginWithSkip(mContext, false)) {
            onEvent(new ResultEvent());
        } else if (!showLoginWindow) {
            OneLoginHelper2.loginThenNavigate(mContext, "/user/LoginPhoneQuick", null);
        }
    }


    @Override
    public void openComment(String commentType) {
        NewsLinkRouter.openCommentListForDoc(mContext, commentType, CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), activityBridge != null ? activityBridge.getDetailEntity() : null);
    }

    @Override
    public void postComment(String content, String topicId, int param) {

    }

    @Override
    public void openColumn(String params) {
        Parcel p = Parcel.obtain();
        OrderEntity orderEntity = new OrderEntity(p);
        orderEntity.setId("" + params);
        orderEntity.setName("");
        orderEntity.setTopic("");
        RouteNavigator.openMediaOrder(mContext, orderEntity, true);
    }

    @Override
    public void openReport() {
        RouteNavigator.navigateTo(getContext(), "/user/report", null);
    }

    @Override
    public void openNews(String newsId, String arId, String thumbnails, String url, String newstype, int relId) {
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(newsId);
        newsEntity.setArId(arId);
        if (!TextUtils.isEmpty(thumbnails)) {
            newsEntity.setRelid(Integer.parseInt(thumbnails));
        }
        newsEntity.setNewstype(url);
        newsEntity.setShowtype(newstype);
        newsEntity.setIsEquity(relId);
        NewsLinkRouter.openNews(mContext, newsEntity);
    }


    @Override
    public void openUrl(String title, String url, String showType, String shareTitle, int skyType, int id, boolean needLogin) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //skyType 0:内置  其他:外部
        if (skyType == 0) {
            String shareUrl = url;
            if (isFromProving) {
                if (!url.toLowerCase().startsWith("http")) {
                    shareUrl = ApiUrls.H5_HOST + "vh512" + url;
                    if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())) {//如果本地文件存在
                        url = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator + "index.html#" + url;
                    } else {
                        url = "file:///android_asset/proof/index.html#" + url;
                    }
                }
            }
            //是否显示头部
            if (isFromProving) {
                if (url.toLowerCase().startsWith("http") || url.contains("userId=")) {
                    needLogin = false;
                }
            } else {
                //nft 展示头部
                if (url.contains("/vh512/nft")) {
                    if (url.endsWith("/vh512/nft") || url.contains("/vh512/nft/set/") || url.contains("/vh512/nft/detail/")) {
                        needLogin = true;
                    } else {
                        needLogin = false;
                    }
                }
            }
            NewsWebPageBuilder.with(mContext)
                    .setUrl(url)
                    .setTitle(title)
                    .setShowShare(false)
                    .setShowComment(false)
                    .setShowTitleBar(needLogin)
                    .setShareUrl(shareUrl)
                    .setShareTitle(title)
                    .setShareContent(showType)
                    .setShareImage(shareTitle)
                    .build()
                    .start();
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        }

    }

    @Override
    public void setVoteOption(String optionsId, String voteId, String optionValue) {
        JsBridgeActions.setVoteOption(this, optionsId, voteId, optionValue);
    }

    @Override
    public void refreshLike(String topicId, long like) {
        JsBridgeActions.refreshLike(this, topicId, like);
    }

    @Override
    public void theVote(String newsId, String voteId) {
        ParamsBuilder.getInstance().addParam("news_id", newsId).addParam("vote_id", voteId)
                .addFlag("click_news_vote");
    }

    @Override
    public void ready() {

    }

    @Override
    public void setSwiperIndex(int index) {
        JsBridgeActions.setSwiperIndex(this, index);
    }

    @Override
    public void readNews(String s) {

    }

    @Override
    public void readNewsPause() {

    }

    @Override
    public void readNewsResume() {

    }

    @Override
    public void readNewsStop() {

    }

    @Override
    public void readNewsEnd() {

    }


    /**
     * True whenever the load URL contains /vh512/nft anywhere, including inside its query string.
     */
    public boolean isNFT() {
        if (mWapLoadUrl != null && mWapLoadUrl.contains("/vh512/nft")) {
            return true;
        }
        return false;
    }

    /**
     * Asks the page itself to reload through xyJSBridgeIn.needReload() rather than reloading the
     * web view, and only for NFT URLs; other pages ignore the call.
     */
    public void needReload() {
        if (isLoadFinish) {
            if (mWapLoadUrl != null && mWapLoadUrl.contains("/vh512/nft")) {
                loadJsMothed("xyJSBridgeIn." + "needReload()");
            }
        }

    }

    @Subscribe
    public void onEvent(ResultEvent resultEvent) {
        if (resultEvent != null) {
            UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
            if (null != userEntity) {
                Map extrasMap = MainApplication.getInstance().getAppComponent().extras();
                // 判断当前用户是否为第一次注册,如果为第一次,就修改它的第三方权威接口类中getIsRegister方法的返回值
                if (null != extrasMap && extrasMap.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extrasMap.get("IS_USER_FIRST_REGISTER").toString())) {
                    userEntity.setIsRegister(1);
                }
                userEntity.userID = userEntity.getUserId() + "";
                //  Gson变json
                Gson gson = new Gson();
                String userJson = gson.toJson(userEntity);
                //调用js的方法
                loadJsMothed("xyJSBridgeIn." + "loginSuccess(" + userJson + ")");
                userEntity.setIsRegister(0);
            }
        }
        if (null != mWebView && null != mWapLoadUrl) {
            //nft我们自己添加参数的页面
            if (mWapLoadUrl.contains("/vh512/nft/index?") || mWapLoadUrl.endsWith("/vh512/nft/index")) {
                String params = AppCacheUtils.getDefaultParams();
                String urls = mWapLoadUrl + (mWapLoadUrl.contains("?") ? "&" : "?") + params;
                mWebView.loadUrl(urls);
            } else if (mWapLoadUrl.contains("/vh512/nft/")) {
                //去掉之前已经生效的参数
                mWapLoadUrl = UrlParamUtils.removeParams(mWapLoadUrl, "Token");
                String token = AppCacheUtils.getToken(MainApplication.getInstance());
                Map<String, Object> params = new HashMap<>();
                params.put("Token", token);
                String urlstoken = UrlParamUtils.appendParams(mWapLoadUrl, params);
                mWebView.loadUrl(urlstoken);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEvent activeEvent) {//登出
        if (activeEvent != null) {
            loadJsMothed("xyJSBridgeIn." + "loginOut()");
        }
    }

    /**
     * Set by the host so the page can switch swipe gestures; while it is null, executeGesturePage
     * does nothing.
     */
    protected GesturePageHandle gesturePageHandle;

    public GesturePageHandle getGesturePageHandle() {
        return gesturePageHandle;
    }

    public void setGesturePageHandle(GesturePageHandle gesturePageHandle) {
        this.gesturePageHandle = gesturePageHandle;
    }

    @Override
    public void executeGesturePage(int param) {
        if (gesturePageHandle != null) {
            gesturePageHandle.setGestureEnabled(param == 1);
        }
    }

    @Override
    public void trace(String module, String subModule, String type, String data) {
        JsBridgeActions.trace(this, module, subModule, type, data);
    }


    //采访证明相关js接口

    @Override
    public void updateCollectList() {
        JsBridgeActions.updateCollectList(this);
    }

    @Override
    public void fetchSeekProofHistorySearchList() {
        loadJsMothed("xyJSBridgeIn." + "postSeekProofList(" + SpUtils.getString(this.requireContext(), SeekProofHistoryKey, "[]") + ")");

    }

    @Override
    public void saveSeekProofHistorySearchList(String history) {
        SpUtils.putString(this.requireContext(), SeekProofHistoryKey, history);

    }

    @Override
    public void proofToPage(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        ProofToPageInfo info = GsonUtils.fromJson(json, ProofToPageInfo.class);
        if (info == null) {
            return;
        }
        NewsEntity newsEntity = null;
        switch (info.getType()) {
            case 1:
                skipAskReporterMore(info);
                break;
            case 2:
                if (info.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("docid", info.getDocId() + "");
                    bundle.putString("reportid", info.getDocId() + "");
                    RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
                } else {
                    newsEntity = new NewsEntity();
                    newsEntity.setId(info.getDocId() + "");
                    newsEntity.setNewstype(ArticleType.PICTURE_TXT.getCode());
                    NewsLinkRouter.openNews(getContext(), newsEntity);
                }
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("docid", info.getDocId() + "");
                bundle.putString("reportid", info.getDocId() + "");
                RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
                break;
            case 4:
                ARouter.getInstance().build("/home/jornerRank").navigation();
                break;
            case 5:
                newsEntity = new NewsEntity();
                newsEntity.setId(info.getDocId() + "");
                newsEntity.setNewstype(ArticleType.HAND_SHOOT_SCROLL.getCode());
                NewsLinkRouter.openNews(this.mContext, newsEntity);
                break;
        }
    }

    private void skipAskReporterMore(ProofToPageInfo info) {
        // Falls back to docId 0 and docType 0 if reading either value throws, then still opens
        // /live/AskReporterMore.
        long docId = 0;
        int docType = 0;
        try {
            docId = info.getDocId();
            docType = info.getDocType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("docId", docId);
        bundle.putInt("docType", docType);

        RouteNavigator.navigateTo(this.requireContext(), "/live/AskReporterMore", bundle);
    }


    @Override
    public void gobackSeekProof() {
        EventBus.getDefault().post(new SignalEvent11());
    }

    //延迟通知js关闭提示
    @Override
    public void closeToast(int time) {
        // time is in milliseconds: 1500 calls closeToast() on the page 1.5 s later, and 0 queues
        // the call for the next turn of the looper.
        long delayMillis = time;
        new Handler().postDelayed(() -> {
            loadJsMothed("xyJSBridgeIn." + "closeToast()");
        }, delayMillis);

    }

    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback callback) {
        // rxPermission is created lazily and then reused for later requests.
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        String[] permissions = PermissionTUtils.getCameraStoragePermission(MainApplication.application);

        boolean isGrant = PermissionUtils.isGranted(permissions);
        boolean first = SpUtils.getBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", true);
        if (first && !isGrant) {
            MessageDialog dialog = new MessageDialog(requireActivity(), DensityUtils.dp2px(requireContext(), 10.0F));
            dialog.setContent(getString(R.string.cozy_tips), getString(R.string.upload_picture_permissions), getString(R.string.sure));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(() -> {
                requestPermission(callback, permissions);
            });
            dialog.show();
        } else {
            requestPermission(callback, permissions);
        }
    }

    private void requestPermission(X5AdvancedWebView.PermissionCallback callback, String[] permissions) {
        // Any result, granted or not, clears the first-time flag. The callback hears only about
        // grants; on denial it gets nothing, and the web view's onActivityResult with result 0 and
        // null data is what ends the pending pick.
        rxPermission.request(permissions)
                .subscribe(isGranted -> {
                    SpUtils.putBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", false);
                    if (isGranted) {
                        // 用户已经同意该权限
                        if (callback != null) {
                            callback.onResult(isGranted);
                        }
                    } else {
                        HToast.show(getString(R.string.deny_upload_picture));
                        // 用户拒绝了该权限，通知文件选择取消
                        mWebView.onActivityResult(51426, 0,null);
                    }
                });
    }

    @Override
    public void setInputBlur(boolean status) {
        JsBridgeActions.setInputBlur(this, status);
    }

    @Override
    public void openAskList(String docId) {
        Bundle bundle = new Bundle();
        bundle.putLong("docId", Long.parseLong(docId));
        bundle.putInt("docType",0);
        RouteNavigator.navigateTo(mContext, "/live/AskReporterMore",bundle);
    }

    @Override
    public void askReporter(String docId, String reporterId, String reporterName) {

    }

    /**
     * Saved by the user-info methods when login is needed, and reused by onResume for the retry.
     */
    private String authAppKey;//第三方事件用的参数

    /**
     * Once set it is not cleared here, so onResume repeats the user-info request on every resume
     * while a user id exists.
     */
    protected boolean isFromH5Auth;//判断是否为H5页面接口拿到的用户信息

    /**
     * Holds the choice of whichever user-info method ran last, and is passed on to
     * ThirdAuthorityHelper.
     */
    protected boolean isAutoAuthority;//判断是否为弹窗提示第三方授权的接口

    //专栏的 js接口
    @Override
    public void theRSS(OrderEntity params) {
        // Republishes the page's OrderEntity on EventBus for any OrderEntity subscriber to handle.
        EventBus.getDefault().post(params);
    }

    @Override
    public void theCollectDetail(String params) {
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setDetailurl(params);
        newsEntity.setNewstype(ArticleType.COLLECTION_DETAIL.getCode());
        NewsLinkRouter.openNews(mContext, newsEntity);
    }

    @Override
    public void theReporterHome(String reporterId) {
        NewsLinkRouter.openUserJournalList(mContext, reporterId);
    }

    @Override
    public void theCollectEdit(String collectTitle, int collectId, int collectType, int infoPublicType, int userInfoType, int remarkSwitch, List<CollectionBean> collectQuestionList) {
        Activity activity = getActivity();
        if (null != activity && isAdded()) {
            activity.runOnUiThread(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", collectTitle);
                bundle.putInt("collectType", collectId);
                bundle.putInt("userInfoRestriction", collectType);
                bundle.putInt("userNameRestriction", infoPublicType);
                bundle.putInt("addressRestriction", userInfoType);
                bundle.putInt("mobileRestriction", remarkSwitch);
                bundle.putParcelableArrayList("collectionBeans", (ArrayList) collectQuestionList);
                if (collectId == 4) {
                    RouteNavigator.navigateToForResult(getActivity(), "/news/zhengjiCompose", bundle, 1001);
                } else {
                    RouteNavigator.navigateToForResult(getActivity(), "/news/zhengji", bundle, 1001);
                }
            });
        }
    }

    @Override
    public void theCollectComment(String activityId, String questionId, String content) {
        //征集评论
    }

    @Override
    public void setVoteVideoType(boolean videoType) {
        JsBridgeActions.setVoteVideoType(this, videoType);
    }

    @Override
    public void showNewsList(String data) {

    }

    @Override
    public void openAdv(SubQuickAdverEntity advInfo) {
        if (advInfo == null) {
            return;
        }
        AdvSkipUtils.skipAdv(mContext, advInfo);
    }

    @Override
    public void openMiniProgram(String id, String programCode, String programUri, int programType) {
        JsBridgeActions.openMiniProgram(this, id, programCode, programUri, programType);
    }

    //判断第三方app是否安装
    @Override
    public void checkShareApp(List<String> arrPlat) {
        // Keeps the requested platform names whose app is installed, in request order, and builds
        // the JSON by hand. Asking for [a, b] with only b installed gives {"arrPlat":["b"]}, and
        // none installed gives {"arrPlat":[]}. The reply is posted to the UI thread and sent only
        // while the fragment is added.
        StringBuilder jsonArrPlat = new StringBuilder();
        List<String> installedPlats = new ArrayList<>();
        for (int i = 0; i < arrPlat.size(); i++) {
            boolean isInstalled = AppInstallChecker.isShareAppInstalled(this.mContext, arrPlat.get(i));
            if (isInstalled) {
                installedPlats.add(arrPlat.get(i));
            }
        }
        jsonArrPlat.append("{\"arrPlat\":[");
        for (int i = 0; i < installedPlats.size(); i++) {
            if (i == installedPlats.size() - 1) {
                jsonArrPlat.append("\"").append(installedPlats.get(i)).append("\"");
            } else {
                jsonArrPlat.append("\"").append(installedPlats.get(i)).append("\"").append(",");
            }
        }
        jsonArrPlat.append("]}");
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                loadJsMothed("xyJSBridgeIn.checkResult(" + jsonArrPlat.toString() + ")");
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the JavaScript timers that onPause paused; these timers are shared by all web
        // views in the process.
        mWebView.resumeTimers();
        if (!TextUtils.isEmpty(mDecryptPostData)) {
            StatisticTracker.getInstance().onPageStart();
        }
        // When a page asked for user info while logged out, each resume with a logged-in user
        // requests it again for authAppKey. The isFromH5Auth test is not repeated inside the
        // callback because the outer condition already requires it.
        if (isFromH5Auth && 0 != (AppCacheUtils.getUserEntity(mContext) != null ? AppCacheUtils.getUserEntity(mContext).getUserId() : 0L)) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), authAppKey, new ThirdAuthorityHelper.Listener() {
                @Override
                public void onSuccess(UserinfoEntity userInfo, String userInfoJson) {
                    Map extrasMap = MainApplication.getInstance().getAppComponent().extras();
                    // 判断当前用户是否为第一次注册,如果为第一次,就修改它的第三方权威接口类中getIsRegister方法的返回值
                    if (null != extrasMap && extrasMap.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extrasMap.get("IS_USER_FIRST_REGISTER").toString())) {
                        if (userInfo != null) {
                            userInfo.setIsRegister(1);
                        }
                    }
                    loadJsMothed("xyJSBridgeIn." + "postUserInfo(" + userInfoJson + ")");
                    extrasMap.put("IS_USER_FIRST_REGISTER", 0);
                }
            }, isAutoAuthority);
        }
        // Video resumes only when the manager's play tag is this fragment's tag.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mWebView.pauseTimers();
        // Resetting the share guard here lets sharing work again after the user returns.
        isShareing = false;

        //统计数据
        if (!TextUtils.isEmpty(mDecryptPostData)) {
            // Matches the onPageStart in onResume, so only pages opened by POST are tracked under
            // region_service.
            StatisticTracker.getInstance().onPageEnd("region_service");
        }

        // Pauses only when a player exists and the manager's tag matches this fragment.
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }


    /**
     * Latest title reported by the page; null until the first title arrives.
     */
    private String mCurrentTitle;

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        mCurrentTitle = title;
        if (activityBridge != null) {
            activityBridge.onReceivedTitle(title);
        }
    }

    public String currentTitle() {
        return mCurrentTitle;
    }

    public String currentUrl() {
        // Null when the web view is gone; otherwise the page's current URL, which can differ from
        // mWapLoadUrl after navigation inside the page.
        return mWebView == null ? null : mWebView.getUrl();
    }

    public NewsActivityBridge getActivityBridge() {
        return activityBridge;
    }

    public void setActivityBridge(NewsActivityBridge activityBridge) {
        this.activityBridge = activityBridge;
    }

    /**
     * webview退出展示空白页，在回首页之前
     */
    public void loadBlankPage() {
        if (null != mWebView) {
            mWebView.loadUrl("about:blank");
        }
    }


    /**
     * Runs a script by loading a javascript: URL, so xyJSBridgeIn.closeToast() becomes
     * javascript:xyJSBridgeIn.closeToast();. Nothing happens while the web view is null, and the
     * script's result is not returned.
     */
    public void loadJsMothed(String parames) {
        if (null != mWebView) {
            mWebView.loadUrl("javascript:" + parames + ";");
        }
    }

    @Override
    public void openUrlFromEquityPlatform(String url) {
        JsBridgeActions.openUrlFromEquityPlatform(this, url);
    }

    public String getOpenID() {
        return openID;
    }

    @Override
    public void pauseVideo() {
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void stopVideo() {
        if (gsyVideoPlayer == null || mWebView == null) {
            return;
        }
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
            mWebView.removeView(gsyVideoPlayer);
        }
    }

    @Override
    public void removeVideoPlayer() {

    }

    @Override
    public void showSurveyUserInfoView(int userNameRestriction, int userMobileRestriction, int userAddressRestriction) {

        CollectInfoDialog collectInfoDialog = new CollectInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("userNameRestriction", userNameRestriction == 1 ? true : false);
        bundle.putBoolean("mobileRestriction", userMobileRestriction == 1 ? true : false);
        bundle.putBoolean("addressRestriction", userAddressRestriction == 1 ? true : false);
        collectInfoDialog.setArguments(bundle);
        collectInfoDialog.setListener(new CollectInfoDialog.CollectInfoListener() {
            @Override
            public void onSubmit(String userName, String address, String mobile) {
                collectInfoDialog.dismiss();
                SurveySubmitInfo surveySubmitInfo = new SurveySubmitInfo();
                surveySubmitInfo.setName(userName);
                surveySubmitInfo.setAddress(address);
                surveySubmitInfo.setPhone(mobile);
                Gson gson = new Gson();
                String json = gson.toJson(surveySubmitInfo);
                loadJsMothed("xyJSBridgeIn." + "surveyUserInfo(" + json + ")");
            }

            @Override
            public void onCancel() {
                collectInfoDialog.dismiss();
            }
        });
        collectInfoDialog.show(getChildFragmentManager(), "showSurveyUserInfoView");

    }

    @Override
    protected WebLongPressConfig requestWebLongPressFunction() {
        return WebLongPressConfig.builder()
                .enableSaveImage(true)
                .enableShareImage(true)
                .enableQrCode(!isIgnoreQcCode)
                .enableCopyLink(false)
                .setOnQrCodeListener(result -> {
                    //识别结果为链接时跳转
                    if (!TextUtils.isEmpty(result)) {
                        NewsLinkRouter.openLink(mContext, result);
                    }
                })
                .build();
    }

    /**
     * The single inline player for this fragment: null until the first playVideo creates it, then
     * kept after stopVideo for reuse. pauseVideo and stopVideo check it for null.
     */
    private LiveGSYCommonVideoPlayer gsyVideoPlayer;


    @Override
    public void showHandShootTopicList(String showTitle, long id, String shareStr, String shareImgUrl) {
        // A rapid repeat tap, as reported by isFastDoubleClick, is dropped, so the topic screen
        // opens only once.
        if (DoubleUtils.isFastDoubleClick())
            return;
        ARouter.getInstance().build("/handphoto/HandPhotoTopicActivity")
                .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID, id)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE, showTitle)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE, shareStr)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG, shareImgUrl)
                .navigation();
    }

    @Override
    public void showHandShootPublishView(String showTitle) {
        JsBridgeActions.showHandShootPublishView(this, showTitle);
    }

    @Override
    public void shareMagazine(SpecialAreaDayShareInfo specialAreaDayShareInfo) {
        JsBridgeActions.shareMagazine(this, specialAreaDayShareInfo);
    }

    @Override
    public void shareMagazine2(BroadcastShareInfo broadcastShareInfo) {
        JsBridgeActions.shareMagazine2(this, broadcastShareInfo);
    }

    /**
     * Host-side hook that executeGesturePage drives with the page's on/off value.
     */
    public interface GesturePageHandle {
        void setGestureEnabled(boolean value);
    }



    @Override
    public void playVr(String videoPath) {
        // Same as WebLinkFragment: the small window yields to the VR player.
        SmallWinManager.getInstance().dismiss();
        // The video path goes to the VR player route under the key url.
        Bundle bundle = new Bundle();
        bundle.putString("url", videoPath);
        RouteNavigator.navigateTo(mContext, "/sysconfig/vrPlayer", bundle);
    }

    @Override
    public void sendComment() {
        JsBridgeActions.sendComment(this);
    }
}
