/*
 * Shows a web page in an X5 web view inside a pull-to-refresh layout, and serves as the native
 * side of a JavaScript bridge that the page reaches as "xyJSBridge". The page opens in one of two
 * ways: a plain GET of mWapLoadUrl, or, when post data is present, a POST of "data=<payload>" to
 * that URL. Both values come from the arguments read in initBundle and are used in initData.
 * Bridge calls from the page go to native screens, sharing, login, permission prompts and an
 * inline video player. Answers go back to the page by running "xyJSBridgeIn.*" functions through
 * loadJsMothed. Login changes arrive over EventBus; they send user info back to the page or reload
 * some page types with fresh parameters.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.rqcode.WebLongPressAction;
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
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.SeekProofBackEvent;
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
import net.dravator.mainclient.mvp.ui.sysconfig.tools.X5WebViewClient;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.dialog.CollectInfoDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.LiveGSYCommonVideoPlayer;

import net.dravator.statistic.StatisticTracker;

import app.live.model.ContentStats;
import app.network.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page script calls reach this class through NewsJsBridge. OnRefreshLoadMoreListener serves the
 * pull-to-refresh header; load-more is switched off in initRefreshLayout, so onLoadMore is never
 * needed.
 */
public class WebLinkFragment extends HBaseX5WebViewFragment implements NewsJsBridge, OnRefreshLoadMoreListener {

    /**
     * Prefix of the play tag that marks this fragment's video inside the shared GSYVideoManager
     * (see getVideoPlayTag).
     */
    public static final String VIDEO_TAG = WebLinkFragment.class.getSimpleName();
    public static final String APP_VERSION_NAME = " appVersion:11.0.7";
    /**
     * Suffix added to the web view's default user agent in initWidget, so that pages can tell they
     * run inside the app.
     */
    public static final String WAP_USER_AGENT = "_XinhuasheBrower" + APP_VERSION_NAME;
    /**
     * Argument keys read in initBundle. The URL, post-data and special-area keys are written as
     * string literals in both newInstance and initBundle, so each pair must stay identical.
     */
    public static final String BUNDLE_KEY_NEWS_ID = "BUNDLE_KEY_NEWS_ID";
    public static final String BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR = "BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR";
    public static final String BUNDLE_KEY_NEED_WAP_REFRESH = "BUNDLE_KEY_NEED_WAP_REFRESH";
    public static final String BUNDLE_KEY_PROVING_MODE = "BUNDLE_KEY_PROVING_MODE";//是否视为维权详情页面
    public static final String BUNDLE_KEY_IGNORE_QRCODE = "BUNDLE_KEY_IGNORE_QRCODE";
    public static final String BUNDLE_KEY_AUTO_SEARCH = "BUNDLE_KEY_AUTO_SEARCH";

    /**
     * 标题
     */
    private String mCurrentTitle;
    /**
     * 分享信息中的OpenID
     */
    private String openID = "";
    /**
     * Body for a POST load. When it is non-empty, initData posts instead of loading, and
     * onPause/onResume log statistics. After a post it holds the "data="-prefixed form.
     */
    private String mDecryptPostData;
    private JsBridge jsBridge;
    /**
     * When true, the long-press menu leaves out QR-code recognition.
     */
    private boolean isIgnoreQcCode = false;
    /**
     * Special-area pages report their vertical scroll to activityBridge, on API 23 and above only.
     */
    private boolean isSpecialArea = false;//是否是专区
    private String newsId;

    /**
     * In proving mode, openUrl sends relative links to a local proof template instead of the
     * network.
     */
    private boolean isFromProving;//是否是维权详情
    /**
     * Set when a user-info request first had to send the user to login. onResume checks it and
     * finishes the request once a user id exists.
     */
    protected boolean isFromH5Auth;
    /**
     * App key kept from the pending user-info request, so onResume can reuse it after login.
     */
    private String authAppKey;
    /**
     * Passed through to ThirdAuthorityHelper.getUserInfo: true when the request came from
     * getUserInfoAutoAuthoriz, false when it came from getUserInfo.
     */
    protected boolean isAutoAuthority;
    /**
     * Starts true and is set true again in onPageFinished. needReload only acts while it is true.
     */
    private boolean isLoadFinish = true;
    private boolean isRightsPlatform = false; //是否是维权平台
    /**
     * SharedPreferences key under which the page's search history JSON is saved and read back.
     */
    public static final String SeekProofHistoryKey = "SeekProofHistory";//寻证搜索历史的存储key
    private NewsActivityBridge activityBridge;
    /**
     * Last smallestScreenWidthDp seen in onConfigurationChanged. It starts at 0, so the first
     * portrait configuration change with a non-zero width reloads the page.
     */
    private int mLastSmallestScreenWidthDp;

    /**
     * Optional handler. executeGesturePage calls it with true when the page sends 1 and with false
     * for any other value.
     */
    protected GesturePageHandle gesturePageHandle;

    public GesturePageHandle getGesturePageHandle() {
        return gesturePageHandle;
    }

    /**
     * 是否是版权平台
     */
    private boolean isEquityPlatformInner = false;

    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;

    /**
     * Turns pull-to-refresh on or off. exceptRefreshHost and canRefresh both consult it.
     */
    private boolean mNeedRefresh;
    private boolean mShowWapBottomBar;

    /**
     * URL of the page. It also feeds the video play tag and the NFT and magazine path checks.
     * onEvent(ResultEvent) may rewrite it to carry a new Token parameter.
     */
    protected String mWapLoadUrl;

    public void setGesturePageHandle(GesturePageHandle gesturePageHandle) {
        this.gesturePageHandle = gesturePageHandle;
    }

    /**
     * Runs from onPageFinished after a POST load. It clears back history once, so the history
     * starts at the posted page, then drops the flag so later page loads keep their history.
     */
    protected void clearWebviewHistory() {
        if (mWebView != null && isNeedClearHistory) {
            mWebView.clearHistory();
            isNeedClearHistory = false;
        }
    }

    /**
     * Set by initData and refreshServicePageUrl when they post, and consumed by
     * clearWebviewHistory.
     */
    protected boolean isNeedClearHistory = false;

    public boolean isEquityPlatformInner() {
        return isEquityPlatformInner;
    }

    public void setEquityPlatformInner(boolean equityPlatformInner) {
        isEquityPlatformInner = equityPlatformInner;
    }

    /**
     * 是否是权益平台使用
     */
    private boolean isFromEquityPlatform = false;

    public boolean isFromEquityPlatform() {
        return isFromEquityPlatform;
    }

    public void setFromEquityPlatform(boolean fromEquityPlatform) {
        isFromEquityPlatform = fromEquityPlatform;
    }

    public void setRightsPlatform(boolean rightsPlatform) {
        isRightsPlatform = rightsPlatform;
    }

    public boolean isRightsPlatform() {
        return isRightsPlatform;
    }

    public NewsActivityBridge getActivityBridge() {
        return activityBridge;
    }

    public void setActivityBridge(NewsActivityBridge activityBridge) {
        this.activityBridge = activityBridge;
    }

    public String getOpenID() {
        return openID;
    }

    /**
     * Short factory: forwards to the seven-argument version with a null news id, and with proving
     * mode and QR suppression both false.
     */
    public static WebLinkFragment newInstance(String wapLoadUrl, String decryptPostUrl, boolean showWapBottomBar, boolean needWapRefresh) {
        return newInstance(null, wapLoadUrl, decryptPostUrl, showWapBottomBar, needWapRefresh, false, false);
    }

    public static WebLinkFragment newInstance(String wapLoadUrl, String decryptPostUrl, boolean showWapBottomBar) {
        return newInstance(wapLoadUrl, decryptPostUrl, showWapBottomBar, false);
    }

    /**
     * Puts every option into the arguments Bundle so the values survive fragment recreation. The
     * special-area key is left unset here, so initBundle reads it as false.
     */
    public static WebLinkFragment newInstance(String newsId, String wapLoadUrl, String decryptPostUrl, boolean showWapBottomBar, boolean needWapRefresh, boolean isFromProving, boolean isIgnoreQrcode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWS_ID, newsId);
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", wapLoadUrl);
        bundle.putString("BUNDLE_KEY_POST_DATA", decryptPostUrl);
        bundle.putBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, showWapBottomBar);
        bundle.putBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, needWapRefresh);
        bundle.putBoolean(BUNDLE_KEY_PROVING_MODE, isFromProving);
        bundle.putBoolean(BUNDLE_KEY_IGNORE_QRCODE, isIgnoreQrcode);
        WebLinkFragment fragment = new WebLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the seven-argument factory, but also stores the special-area flag, which turns on
     * scroll reporting to activityBridge in initWidget.
     */
    public static WebLinkFragment newInstance(String newsId, String wapLoadUrl, String decryptPostUrl, boolean showWapBottomBar, boolean needWapRefresh, boolean isFromProving, boolean isIgnoreQrcode, boolean isSpecialArea) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWS_ID, newsId);
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", wapLoadUrl);
        bundle.putString("BUNDLE_KEY_POST_DATA", decryptPostUrl);
        bundle.putBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, showWapBottomBar);
        bundle.putBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, needWapRefresh);
        bundle.putBoolean(BUNDLE_KEY_PROVING_MODE, isFromProving);
        bundle.putBoolean(BUNDLE_KEY_IGNORE_QRCODE, isIgnoreQrcode);
        bundle.putBoolean("BUNDLE_KEY_IS_SPECIAL_AREA", isSpecialArea);
        WebLinkFragment fragment = new WebLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web_link_x5webview;
    }

    /**
     * When the X5 extension exists, inline video is set up through invokeMiscMethod with standard
     * full screen and lite window turned off. Without the extension nothing is configured. Either
     * way the method returns false.
     */
    @Override
    protected boolean isFullScreenPlayH5Video() {
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        return false;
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
            isSpecialArea = bundle.getBoolean("BUNDLE_KEY_IS_SPECIAL_AREA", false);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Load-more is switched off for good. Refresh is allowed only when mNeedRefresh is set,
        // though exceptRefreshHost may change that after each page load.
        ListRefreshHeader header = new ListRefreshHeader(getContext());
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(mNeedRefresh);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // canRefresh starts a pull only when refresh is enabled and the page is scrolled to the
        // top (getWebScrollY() <= 0). Otherwise a downward drag in the middle of a page would
        // start a refresh instead of scrolling the page.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }

            @Override
            public boolean canRefresh(View content) {
                return mNeedRefresh && mWebView.getWebScrollY() <= 0;
            }
        });
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRefreshLayout();
        // The refresh layout is set up before the user agent and the client, and the bottom bar
        // shows only when the arguments asked for it.
        setShowBottom(mShowWapBottomBar);

        String defaultUserAgent = mWebView.getSettings().getUserAgentString();//获取默认的UserAgent
        defaultUserAgent = defaultUserAgent + WAP_USER_AGENT;
        mWebView.getSettings().setUserAgentString(defaultUserAgent);
        // A fixed 100 percent text zoom keeps the system font scale from resizing page text.
        mWebView.getSettings().setTextZoom(100);//不跟随系统字体大小变化

        mWebView.setGeolocationEnabled(true);//设置允许定位
        jsBridge = new JsBridge();
        // The bridge is attached to the activity and to this fragment before it is registered, so
        // the first page script call can already reach the NewsJsBridge methods here.
        jsBridge.attach(getActivity(), this);
        //javaScript和java方法桥接
        mWebView.addJavascriptInterface(jsBridge, "xyJSBridge");
        mWebView.setWebViewClient(new X5WebViewClient(mContext, null) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Subclasses resize the web view first. Then the base client runs, and then this
                // fragment's own steps: mark the load finished, clear history if a post was
                // pending, update the arrow icons, stop the refresh animation, and re-check
                // refresh for the page's host.
                recalculateWebViewSize(webView);
                super.onPageFinished(webView, url);
                isLoadFinish = true;
                clearWebviewHistory();
                changeWapForwardOrBackButtonStatus();
                finishRefresh();
                exceptRefreshHost(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Every resource request goes to FontManager first, which may answer with a local
                // font. A null response lets the web view fetch the resource as usual.
                return FontManager.getInstance().interceptFontRequest(mContext, url);
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, hence the version check. Only
        // special-area pages forward scrollY to activityBridge.
        if (isSpecialArea && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (activityBridge != null) {
                        activityBridge.onWebViewScroll(scrollY);
                    }
                }
            });
        }
    }

    /**
     * 重新调整webview大小，由子类实现
     */
    protected void recalculateWebViewSize(WebView view) {

    }

    /**
     * Also called from a delayed handler in onRefresh, so it checks that the layout is still
     * bound.
     */
    protected void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 特殊的域名不支持刷新
     *
     * @param mWapLoadUrl
     */
    private void exceptRefreshHost(String mWapLoadUrl) {
        try {
            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                Uri uri = Uri.parse(mWapLoadUrl);
                String host = uri.getHost();
                if (TextUtils.equals(host, "app.12315.cn")) {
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
     * 重新刷新页面
     *
     * @param mWapLoadUrl
     * @param mDecryptPostData
     */
    public void refreshServicePageUrl(String mWapLoadUrl, String mDecryptPostData) {
        // Does nothing until the web view exists, and keeps the current page unless both the URL
        // and the data are non-empty. Example: data "abc" is stored as "data=abc", posted as bytes
        // in the platform default charset to the trimmed URL, and history is cleared once that
        // page finishes.
        if (mWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(mWapLoadUrl) && !TextUtils.isEmpty(mDecryptPostData)) {
            this.mDecryptPostData = mDecryptPostData;
            this.mWapLoadUrl = mWapLoadUrl;
            isNeedClearHistory = true;
            this.mDecryptPostData = "data=" + this.mDecryptPostData;
            mWebView.postUrl(this.mWapLoadUrl.trim(), this.mDecryptPostData.getBytes());
        }

    }

    @Override
    protected WebLongPressAction requestWebLongPressFunction() {
        // The menu offers save and share image, never copy link, and QR recognition unless
        // isIgnoreQcCode is set. A recognised QR value that is non-empty opens through
        // NewsLinkRouter.
        return WebLongPressAction.builder()
                .enableSaveImage(true)
                .enableShareImage(true)
                .enableQrCode(!isIgnoreQcCode)
                .enableCopyLink(false)
                .setOnQrCodeListener(url -> {
                    if (!TextUtils.isEmpty(url)) {
                        NewsLinkRouter.openLink(mContext, url);
                    }
                }).build();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no post data the URL is loaded by GET. The NFT index and magazine paths get "?"
        // plus the default app parameters appended. An empty URL loads nothing.
        if (TextUtils.isEmpty(mDecryptPostData)) {

            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                if (mWapLoadUrl.endsWith("/vh512/nft/index") || mWapLoadUrl.contains("/vh512/magazineNews/")) {
                    String tempUrl = mWapLoadUrl + "?" + AppCacheUtils.getDefaultParams();
                    mWebView.loadUrl(tempUrl);
                } else {
                    mWebView.loadUrl(mWapLoadUrl);
                }

            }
        } else {
            // POST path: the flag is set even if the URL turns out empty, and the "data=" prefix
            // is added in place, so mDecryptPostData keeps that form afterwards.
            isNeedClearHistory = true;
            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                mDecryptPostData = "data=" + mDecryptPostData;
                mWebView.postUrl(mWapLoadUrl.trim(), mDecryptPostData.getBytes());
            }
        }

    }


    /**
     * One player, reused across playVideo calls and placed as a child of the web view at page
     * coordinates.
     */
    private LiveGSYCommonVideoPlayer gsyVideoPlayer;

    @Override
    public void playVideo(String videoUrl, String imgUrl, double oriX, double oriY, int videoW, int videoH) {
        SmallWinManager.getInstance().dismiss();//先释放小窗
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYCommonVideoPlayer(mContext);
        } else {
            gsyVideoPlayer.release();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams absoluteLayout = new AbsoluteLayout.LayoutParams(layoutParams);
        absoluteLayout.y = (int) (oriY);
        absoluteLayout.x = (int) oriX;
        absoluteLayout.height = videoH;
        absoluteLayout.width = videoW;

        gsyVideoPlayer.setLayoutParams(absoluteLayout);
        if (!(gsyVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(gsyVideoPlayer);
        }
        initVideoPlayer(imgUrl, videoUrl);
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
    public void pauseVideo() {
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void playVr(String url) {
        SmallWinManager.getInstance().dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        RouteNavigator.navigateTo(mContext, "/sysconfig/vrPlayer", bundle);
    }

    @Override
    public void previewImg(int idx, ArrayList<PictureBean> imgUrls) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", imgUrls);
        bundle.putInt("index", idx);
        RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);
    }

    @Override
    public void theRSS(OrderEntity orderEntity) {
        EventBus.getDefault().post(orderEntity);
    }

    @Override
    public void theVote(String newsId, String voteId) {
        ParamsBuilder.getInstance()
                .addParam("news_id", newsId)
                .addParam("vote_id", voteId)
                .addFlag("click_news_vote");
    }

    @Override
    public void theReporterHome(String id) {
        NewsLinkRouter.openUserJournalList(mContext, id);
    }

    @Override
    public void openMiniProgram(String userName, String url, String type, int a) {
        JsBridgeActions.openMiniProgram(this, userName, url, type, a);
    }

    @Override
    public void openAdv(SubQuickAdverEntity entity) {
        if (entity == null) return;
        AdvSkipUtils.skipAdv(mContext, entity);
    }

    @Override
    public void setVoteVideoType(boolean isVideo) {
        JsBridgeActions.setVoteVideoType(this, isVideo);
    }

    @Override
    public void setVoteOption(String voteId, String optionId, String value) {
        JsBridgeActions.setVoteOption(this, voteId, optionId, value);
    }

    @Override
    public void share(String title, String content, String shareUrl, String imgUrl, String type, int onlySystem) {
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setTopic(title);
        detailEntity.setSummary(content);
        detailEntity.setShareurl(shareUrl);
        detailEntity.setShareImage(imgUrl);
        if (onlySystem == 1) {
            if (activityBridge != null) {
                activityBridge.share(title, content, shareUrl, imgUrl);
            }
        } else {
            if (type.equals("wechat")) {
                ShareHelper.getInstance(mContext)
                        .shareNewsEntity(detailEntity, SHARE_MEDIA.WEIXIN_CIRCLE, null);
            } else if (type.equals("wechatfriend")) {
                ShareHelper.getInstance(mContext)
                        .shareNewsEntity(detailEntity, SHARE_MEDIA.WEIXIN, null);
            }
        }
        loadJsMothed("xyJSBridgeIn.checkSuccess()");
    }


    /**
     * Builds the player options: a cover view with the image loaded, the video URL, this
     * fragment's play tag and lock-full. Music playback is paused before playing starts, so the
     * two sounds never overlap.
     */
    protected void initVideoPlayer(String coverImg, String videoUrl) {
        if (gsyVideoPlayer == null) {
            return;
        }
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView imageView = coverView.findViewById(R.id.iv_player_cover);
        ImageLoader.with(mContext)
                .scaleType(1)
                .placeholder(R.drawable.bg_common_default_16_9)
                .load(coverImg)
                .into(imageView);
        gsyVideoOption
                .setThumbImageView(coverView)
                .setUrl(videoUrl)
                .setPlayTag(getVideoPlayTag())
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion the player leaves full screen first, so stopVideo removes
                        // the normal inline view.
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        stopVideo();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        // Each stop, resume or start click is recorded against newsId.
                        StatisticTracker.getInstance().trackVideoClick(newsId);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(newsId);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(newsId);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(newsId);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(newsId);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A playback error detaches the player from the web view but does not
                        // release it; the next playVideo does that.
                        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }
                })
                .build(gsyVideoPlayer);
        MusicPlayerController.pause();
        gsyVideoPlayer.startPlay();
    }

    /**
     * Builds the tag from VIDEO_TAG plus the URL, for example "WebLinkFragment" + "/a" gives
     * "WebLinkFragment/a". With an empty URL every such fragment shares the bare VIDEO_TAG.
     */
    private String getVideoPlayTag() {
        String playTag = VIDEO_TAG;
        if (!TextUtils.isEmpty(mWapLoadUrl)) {
            playTag = playTag + mWapLoadUrl;
        }
        return playTag;
    }

    @Override
    public void previewFiles(int idx, ArrayList files) {
        JsBridgeActions.previewFiles(this, idx, files);
    }

    @Override
    public void openReport() {
        RouteNavigator.navigateTo(getContext(), "/user/report", null);
    }

    @Override
    public void openColumn(String id) {
        // The OrderEntity is built from a fresh pooled Parcel, then given the id, with empty name
        // and topic. A null id becomes the string "null" through id + "".
        Parcel parcel = Parcel.obtain();
        OrderEntity orderEntity = new OrderEntity(parcel);
        orderEntity.setId(id + "");
        orderEntity.setName("");
        orderEntity.setTopic("");
        RouteNavigator.openMediaOrder(mContext, orderEntity, true);
    }

    @Override
    public void openAskList(String id) {
        Bundle bundle = new Bundle();
        // Long.parseLong throws NumberFormatException when id is null or not numeric.
        bundle.putLong("docId", Long.parseLong(id));
        bundle.putInt("docType", 0);
        RouteNavigator.navigateTo(mContext, "/live/AskReporterMore", bundle);
    }

    @Override
    public void trace(String eventName, String eventCategory, String eventLabel, String jsonStr) {
        JsBridgeActions.trace(this, eventName, eventCategory, eventLabel, jsonStr);
    }

    @Override
    public void openComment(String newsId) {
        // Passes the bridge's detail entity when an activity bridge is set, and null otherwise.
        NewsActivityBridge ab = getActivityBridge();
        NewsLinkRouter.openCommentListForDoc(mContext, newsId, CommentEnums.CommentPageType.NEWS_DETAIL.getCode(),
                ab != null ? ab.getDetailEntity() : null);
    }

    @Override
    public void openNews(String newsId, String arId, String relId, String type, String showType, int isEquity) {
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(newsId);
        newsEntity.setArId(arId);
        // relId is parsed only when non-empty; text that is not numeric throws
        // NumberFormatException. The entity also carries whether this page came from the equity
        // platform.
        if (!TextUtils.isEmpty(relId)) {
            newsEntity.setRelid(Integer.parseInt(relId));
        }
        newsEntity.setNewstype(type);
        newsEntity.setShowtype(showType);
        newsEntity.setIsEquity(isEquity);
        newsEntity.setRightsPlatform(isFromEquityPlatform);
        NewsLinkRouter.openNews(mContext, newsEntity);
    }

    @Override
    public void login(boolean isOK) {
        // When the user is not logged in and isOK is true, nothing happens; when isOK is false,
        // quick login opens. When the user is logged in, the ResultEvent handler runs directly,
        // which sends loginSuccess and may reload the page.
        if (!AppCacheUtils.checkLoginWithSkip(mContext, false)) {
            if (isOK) {
                return;
            }
            OneLoginHelper2.loginThenNavigate(mContext, "/user/LoginPhoneQuick", null);
        } else {
            onEvent(new ResultEvent());
        }
    }

    @Override
    public void getDeviceID() {
        String deviceId = ClientLabelUtils.getClientLabel(MainApplication.getInstance());
        // The client label is wrapped in double quotes, so it reaches postDeviceID as a JavaScript
        // string literal.
        loadJsMothed("xyJSBridgeIn.postDeviceID(\"" + deviceId + "\")");
    }

    @Override
    public void getPosition(double x, double y) {
        JsBridgeActions.getPosition(this, x, y);
    }

    @Override
    public void setSwiperIndex(int idx) {
        if (activityBridge != null) {
            activityBridge.onBroadcastShare(idx);
        }
    }

    @Override
    public void checkShareApp(List<String> appPkgs) {//检查分享平台应用是否安装
        // Keeps only the installed package names, in the order given.
        List<String> appPkgList = new ArrayList<>();
        for (int i = 0; i < appPkgs.size(); i++) {
            if (AppInstallChecker.isShareAppInstalled(mContext, appPkgs.get(i))) {
                appPkgList.add(appPkgs.get(i));
            }
        }
        // Builds the JSON by hand. Example: installed "a" and "b" give {"arrPlat":["a","b"]}; none
        // installed gives {"arrPlat":[]}.
        String js = "{\"arrPlat\":";
        js += "[";
        for (int i = 0; i < appPkgList.size(); i++) {
            if (i == appPkgList.size() - 1) {
                js += "\"" + appPkgList.get(i) + "\"";
            } else {
                js += "\"" + appPkgList.get(i) + "\",";
            }
        }
        js += "]}";
        String j = js;
        // The script runs on the UI thread, and is skipped when the fragment is no longer attached
        // to an activity.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> loadJsMothed("xyJSBridgeIn.checkResult(" + j + ")"));
        }
    }

    @Override
    public void saveShareInfo(ShareInfo shareInfo) {
        // An empty OpenID keeps the value stored before.
        if (!StringUtils.isEmpty(shareInfo.getOpenID())) {
            openID = shareInfo.getOpenID();
        }
    }

    @Override
    public void getUserInfoAutoAuthoriz(String appKey) {
        // With a logged-in user (non-zero id), the info is fetched right away. Without one, the
        // key and the flag are stored and login opens; onResume finishes the request after login.
        isAutoAuthority = true;
        long userId = AppCacheUtils.getUserEntity(mContext) != null ? AppCacheUtils.getUserEntity(mContext).getUserId() : 0;
        if (0L != userId) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), appKey, (userEntity, json) -> {
                Map<String, Object> map = MainApplication.getInstance().getAppComponent().extras();
                // The first-registration mark is set on the user only when this request went
                // through login and the extras say "1". The extra is then reset to 0, so the mark
                // is applied once only.
                if (isFromH5Auth && (null != map && map.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(map.get("IS_USER_FIRST_REGISTER").toString()) && null != userEntity)) {
                    userEntity.setIsRegister(1);
                }
                loadJsMothed("xyJSBridgeIn.postUserInfo(" + json + ")");
                map.put("IS_USER_FIRST_REGISTER", 0);
            }, isAutoAuthority);
        } else {
            isFromH5Auth = true;
            authAppKey = appKey;
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_APP_KEY", appKey);
            OneLoginHelper2.loginThenNavigateFull(mContext, "/user/LoginPhoneQuick", bundle, false, appKey);
        }
    }

    @Override
    public void getUserInfo(String appKey) {
        // Same flow as getUserInfoAutoAuthoriz, except that isAutoAuthority is false.
        isAutoAuthority = false;
        long userId = AppCacheUtils.getUserEntity(mContext) != null ? AppCacheUtils.getUserEntity(mContext).getUserId() : 0;
        if (0L != userId) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), appKey, (userEntity, json) -> {
                Map<String, Object> map = MainApplication.getInstance().getAppComponent().extras();
                if (isFromH5Auth && (null != map && map.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(map.get("IS_USER_FIRST_REGISTER").toString()) && null != userEntity)) {
                    userEntity.setIsRegister(1);
                }
                loadJsMothed("xyJSBridgeIn.postUserInfo(" + json + ")");
                map.put("IS_USER_FIRST_REGISTER", 0);
            }, isAutoAuthority);
        } else {
            isFromH5Auth = true;
            authAppKey = appKey;
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_APP_KEY", appKey);
            OneLoginHelper2.loginThenNavigateFull(mContext, "/user/LoginPhoneQuick", bundle, false, appKey);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        // The title is cached for currentTitle and passed to the activity bridge when one is set.
        this.mCurrentTitle = title;
        if (activityBridge != null) {
            activityBridge.onReceivedTitle(title);
        }

    }

    @Override
    public void setInputBlur(boolean isFocus) {
        JsBridgeActions.setInputBlur(this, isFocus);
    }

    @Override
    public void postComment(String newsId, String content, int isZhengJiComment) {

    }

    @Override
    public void postVote(String newsId, String voteId, int type) {
        JsBridgeActions.postVote(this, newsId, voteId, type);
    }

    @Override
    public void commentSupport(String commentId) {
        JsBridgeActions.commentSupport(this, commentId);
    }

    @Override
    public void openUrlFromEquityPlatform(String url) {
        // Adds the default parameters with "&" or "?". Example: "p?x=1" becomes "p?x=1&" +
        // defaults, and "p" becomes "p?" + defaults. The share URL stays the original url without
        // them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        if (url.contains("?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        urlBuilder.append(AppCacheUtils.getDefaultParams());
        String fullUrl = urlBuilder.toString();
        NewsWebPageBuilder.with(mContext)
                .setUrl(fullUrl)
                .setFromEquityPlatform(true)
                .setRegisterPage(true)
                .setShowBottomBar(false)
                .setServiceType(false)
                .setShareUrl(url)
                .setEquityPlatformInner(true).build().start();
    }

    @Override
    public void openUrl(String newsId, String url, String webTitle, String shareImgUrl, int intentType, int hudun, boolean isServiceType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // intentType 0 opens the link inside the app. Any other value hands it to the system with
        // ACTION_VIEW, and a missing handler is ignored.
        if (intentType == 0) {
            boolean isRegisterPage = false;
            String tempUrl = url;
            // A relative link in proving mode: the share URL becomes H5_HOST + "vh512" + path, and
            // the loaded URL becomes the proof template with a hash route. The downloaded template
            // is used when valid, otherwise the bundled asset. Example: "/x" ends with
            // "index.html#/x".
            if (isFromProving && !url.toLowerCase().startsWith("http")) {
                tempUrl = ApiUrls.H5_HOST + "vh512" + url;
                if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())) {
                    url = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator + "index.html#" + url;
                } else {
                    url = "file:///android_asset/proof/index.html#" + url;
                }
            }
            // Decides the service type. Rights and equity platforms always get false. In proving
            // mode, http links and links with "userId=" get false. Otherwise NFT root, set and
            // detail paths get true, other NFT paths get false, and other links keep the value the
            // caller passed.
            if (isRightsPlatform || isFromEquityPlatform) {
                isServiceType = false;
            } else if (isFromProving) {
                if (url.toLowerCase().startsWith("http") || url.contains("userId=")) {
                    isServiceType = false;
                }
            } else {
                if (url.contains("/vh512/nft")) {
                    if (url.endsWith("/vh512/nft") || url.contains("/vh512/nft/set/") || url.contains("/vh512/nft/detail/")) {
                        isServiceType = true;
                    } else {
                        isServiceType = false;
                    }
                }
            }
            // isRegisterPage is always false on this path, unlike openUrlFromEquityPlatform.
            NewsWebPageBuilder.with(mContext)
                    .setUrl(url)
                    .setNewsId(newsId)
                    .setRegisterPage(isRegisterPage)
                    .setShowBottomBar(false)
                    .setServiceType(isServiceType)
                    .setShareUrl(tempUrl)
                    .setNewsId(newsId)
                    .setTitle(webTitle)
                    .setShareImage(shareImgUrl)
                    .setHudun(hudun == 1).build().start();

        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void audioPlay(String musicUrl) {

    }

    @Override
    public void audioNotify() {
        JsBridgeActions.audioNotify(this);
    }

    @Override
    public void sendComment() {

    }

    @Override
    public void askReporter(String id, String name, String content) {

    }

    @Override
    public void readNews(String jsonData) {

    }

    @Override
    public void readNewsStop() {

    }

    @Override
    public void readNewsPause() {

    }

    @Override
    public void readNewsEnd() {

    }

    @Override
    public void readNewsResume() {

    }

    @Override
    public void refreshLike(String newsId, long supportCount) {
        JsBridgeActions.refreshLike(this, newsId, supportCount);
    }

    @Override
    public void payReporter(ContentStats contentStats) {
        JsBridgeActions.payReporter(this, contentStats);
    }

    @Override
    public void updateCollectList() {
        JsBridgeActions.updateCollectList(this);
    }

    @Override
    public void executeGesturePage(int val) {
        // Does nothing when no handler has been set.
        if (gesturePageHandle != null) {
            gesturePageHandle.execute(val == 1);
        }
    }

    @Override
    public void proofToPage(String jsonStr) {//跳转维权相关功能
        // A null or empty string, or JSON that parses to null, is ignored. Types 1 to 5 each open
        // a different screen, and any other type does nothing.
        if (jsonStr == null || jsonStr.length() == 0) return;
        ProofToPageInfo toPageInfo = GsonUtils.fromJson(jsonStr, ProofToPageInfo.class);
        if (toPageInfo == null) return;
        switch (toPageInfo.getType()) {
            case 1:
                skipAskReporterMore(toPageInfo);
                break;
            case 2:
                if (toPageInfo.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("docid", toPageInfo.getDocId() + "");
                    bundle.putString("reportid", toPageInfo.getDocId() + "");
                    RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
                } else {
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setId("" + toPageInfo.getDocId());
                    newsEntity.setNewstype(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
                    NewsLinkRouter.openNews(getContext(), newsEntity);
                }
                break;
            case 3:
                // The same docId is stored as both "docid" and "reportid".
                Bundle bundle = new Bundle();
                bundle.putString("docid", toPageInfo.getDocId() + "");
                bundle.putString("reportid", toPageInfo.getDocId() + "");
                RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
                break;
            case 4://拍客等级
                ARouter.getInstance().build("/home/jornerRank").navigation();
                break;
            case 5:
                NewsEntity entity = new NewsEntity();
                entity.setId(toPageInfo.getDocId() + "");
                entity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
                NewsLinkRouter.openNews(mContext, entity);
                break;
        }
    }

    private void skipAskReporterMore(ProofToPageInfo toPageInfo) {
        // Both values fall back to 0 if a getter throws. requireContext throws when the fragment
        // is detached.
        long docId = 0;
        int docType = 0;
        try {
            docId = toPageInfo.getDocId();
            docType = toPageInfo.getDocType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("docId", docId);
        bundle.putInt("docType", docType);
        RouteNavigator.navigateTo(requireContext(), "/live/AskReporterMore", bundle);
    }

    @Override
    public void playRepoterAnswerVideo(String videoUrl, String imgUrl) {
        JsBridgeActions.playRepoterAnswerVideo(this, videoUrl, imgUrl);
    }

    @Override
    public void removeVideoPlayer() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void ready() {

    }

    @Override
    public void showNewsList(String jsonData) {

    }

    @Override
    public void showHandShootTopicList(String title, long id, String summary, String shareImg) {
        // A fast repeat tap is dropped, so the topic screen does not open twice.
        if (DoubleUtils.isFastDoubleClick())
            return;
        ARouter.getInstance().build("/handphoto/HandPhotoTopicActivity")
                .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID, id)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE, title)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE, summary)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG, shareImg)
                .navigation();
    }

    @Override
    public void gobackSeekProof() {//返回寻证大厅
        EventBus.getDefault().post(new SeekProofBackEvent());
    }

    @Override
    public void showHandShootPublishView(String taskId) {
        JsBridgeActions.showHandShootPublishView(this, taskId);
    }

    @Override
    public void showSurveyUserInfoView(int userRestriction, int phoneRestriction, int addressRestriction) {
        // A restriction value of 1 makes that field required in the dialog. On submit, the name,
        // address and phone are serialised with Gson and passed to the page's surveyUserInfo.
        CollectInfoDialog collectDialog = new CollectInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("userNameRestriction", userRestriction == 1 ? true : false);
        bundle.putBoolean("mobileRestriction", phoneRestriction == 1 ? true : false);
        bundle.putBoolean("addressRestriction", addressRestriction == 1 ? true : false);
        collectDialog.setArguments(bundle);
        collectDialog.setListener(new CollectInfoDialog.CollectInfoListener() {
            @Override
            public void onSubmit(String userName, String address, String mobile) {
                collectDialog.dismiss();
                SurveySubmitInfo submitInfo = new SurveySubmitInfo();
                submitInfo.setName(userName);
                submitInfo.setAddress(address);
                submitInfo.setPhone(mobile);
                Gson gson = new Gson();
                String json = gson.toJson(submitInfo);
                loadJsMothed("xyJSBridgeIn.surveyUserInfo(" + json + ")");
            }

            @Override
            public void onCancel() {
                collectDialog.dismiss();
            }
        });
        collectDialog.show(getChildFragmentManager(), "showSurveyUserInfoView");
    }

    @Override
    public void theCollectDetail(String url) {
        NewsEntity newsDetailEntity = new NewsEntity();
        newsDetailEntity.setDetailurl(url);
        newsDetailEntity.setNewstype(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        NewsLinkRouter.openNews(mContext, newsDetailEntity);
    }

    @Override
    public void theCollectComment(String id, String newsId, String log) {

    }

    @Override
    public void theCollectEdit(String id, int borough, int survey, int style, int addType, int submitTime, List<CollectionBean> filler) {
        // Navigation runs on the UI thread and only while the fragment is attached. Bundle keys
        // follow the arguments in order: borough to collectType, survey to userInfoRestriction,
        // style to userNameRestriction, addType to addressRestriction, submitTime to
        // mobileRestriction.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", id);
                bundle.putInt("collectType", borough);
                bundle.putInt("userInfoRestriction", survey);
                bundle.putInt("userNameRestriction", style);
                bundle.putInt("addressRestriction", addType);
                bundle.putInt("mobileRestriction", submitTime);
                bundle.putParcelableArrayList("collectionBeans", (ArrayList) filler);
                // collectType 4 opens the compose route and every other value opens the standard
                // route. Both start for a result with the same request code.
                if (borough == 4) {
                    RouteNavigator.navigateToForResult(getActivity(), "/news/zhengjiCompose", bundle, 1001);
                } else {
                    RouteNavigator.navigateToForResult(getActivity(), "/news/zhengji", bundle, 1001);
                }
            });
        }
    }

    @Override
    public void closeToast(int delay) {
        // delay is in milliseconds, and the Handler posts to the looper of the calling thread.
        new Handler().postDelayed(() -> {
            loadJsMothed("xyJSBridgeIn.closeToast()");
        }, delay);
    }

    @Override
    public void saveSeekProofHistorySearchList(String jsonStr) {
        // Stores the page's JSON unchanged, overwriting the earlier history.
        SpUtils.putString(requireContext(), SeekProofHistoryKey, jsonStr);
    }

    @Override
    public void fetchSeekProofHistorySearchList() {
        // Defaults to "[]", so on first use the page gets an empty array rather than nothing.
        String seekProoHistoryData = SpUtils.getString(requireContext(), SeekProofHistoryKey, "[]");
        loadJsMothed("xyJSBridgeIn.postSeekProofList(" + seekProoHistoryData + ")");
    }

    @Override
    public void getNewsDetail(NewsDetail_h5_static_entity newsDetail_h5_static_entity) {
    }

    /**
     * Runs script through a "javascript:" URL with a trailing semicolon. Example:
     * "xyJSBridgeIn.closeToast()" becomes "javascript:xyJSBridgeIn.closeToast();". It does nothing
     * once the web view is gone.
     */
    public void loadJsMothed(String method) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + method + ";");
        }
    }

    public String currentUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    public String currentTitle() {
        return mCurrentTitle;
    }

    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback permissionCallback) {
        // Created lazily, then reused for later requests.
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        final String[] permissions = PermissionTUtils.getCameraStoragePermission(MainApplication.application);
        boolean isGranted = PermissionUtils.isGranted(permissions);
        // The first time (the preference defaults to true), if the permissions are not granted
        // yet, an explanatory dialog that cannot be dismissed comes before the request. In every
        // other case the request goes out at once.
        if (SpUtils.getBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", true) && !isGranted) {
            MessageDialog messageDialog = new MessageDialog(requireActivity(), DensityUtils.dp2px(requireContext(), 10.0F));
            messageDialog.setContent(getString(R.string.cozy_tips), getString(R.string.upload_picture_permissions), getString(R.string.sure));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(() -> requestPermission(permissionCallback, permissions));
            messageDialog.show();
        } else {
            requestPermission(permissionCallback, permissions);
        }
    }

    private void requestPermission(X5AdvancedWebView.PermissionCallback permissionCallback, String[] permissions) {
        // The first-time flag is cleared after any result, so the dialog never appears again. When
        // granted, the callback gets true. When refused, a toast shows and a cancelled result with
        // no data (resultCode 0) is passed to mWebView.onActivityResult.
        rxPermission.request(permissions)
                .subscribe(aBoolean -> {
                    SpUtils.putBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", false);
                    if (aBoolean) {
                        if (permissionCallback != null) {
                            permissionCallback.onResult(aBoolean);
                        }
                    } else {
                        HToast.show(getString(R.string.deny_upload_picture));
                        mWebView.onActivityResult(51426, 0, null);
                    }
                });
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

    public void loadBlankPage() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
        }
    }

    public boolean isNFT() {
        // True when the URL contains the "/vh512/nft" path; null gives false.
        return mWapLoadUrl != null && mWapLoadUrl.contains("/vh512/nft");
    }

    public void getSwiperIndex() {
        loadJsMothed("xyJSBridgeIn.getSwiperIndex()");
    }

    public void needReload() {
        // Asks the page to reload only after a load has finished, and only for NFT pages.
        if (isLoadFinish && mWapLoadUrl != null && mWapLoadUrl.contains("/vh512/nft")) {
            loadJsMothed("xyJSBridgeIn.needReload()");

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the page, and stops the refresh animation after 700 ms whatever the load state;
        // onPageFinished may stop it sooner.
        if (mWebView != null) {
            mWebView.reload();
        }
        new Handler().postDelayed(() -> {
            finishRefresh();
        }, 700);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ActiveEvent event) {
        if (event != null) {
            loadJsMothed("xyJSBridgeIn.loginOut()");
        }
    }

    @Subscribe
    public void onEvent(final ResultEvent result) {
        // Sends the logged-in user to the page with userID as a string. isRegister is set to 1
        // only when the first-registration extra is "1", and set back to 0 after serialising.
        if (result != null) {
            UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
            if (null != userEntity) {
                Map<String, Object> map = MainApplication.getInstance().getAppComponent().extras();
                if (null != map && map.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(map.get("IS_USER_FIRST_REGISTER").toString())) {
                    userEntity.setIsRegister(1);
                }
                userEntity.userID = userEntity.getUserId() + "";
                Gson json = new Gson();
                String data = json.toJson(userEntity);
                loadJsMothed("xyJSBridgeIn.loginSuccess(" + data + ")");
                userEntity.setIsRegister(0);
            }
        }
        if (mWebView != null) {
            if (mWapLoadUrl != null) {
                // NFT index and magazine pages reload with the default parameters appended using
                // "&" or "?". Other NFT pages drop their old Token and get the current one.
                // Example: ".../vh512/nft/detail/5?Token=old" reloads with the new Token. Other
                // URLs are not reloaded.
                if (mWapLoadUrl.contains("/vh512/nft/index?") || mWapLoadUrl.endsWith("/vh512/nft/index") || mWapLoadUrl.contains("/vh512/magazineNews/")) {
                    String tempUrl = mWapLoadUrl + (mWapLoadUrl.contains("?") ? "&" : "?") + AppCacheUtils.getDefaultParams();
                    mWebView.loadUrl(tempUrl);
                } else if (mWapLoadUrl.contains("/vh512/nft/")) {
                    mWapLoadUrl = UrlParamUtils.removeParams(mWapLoadUrl, "Token");
                    String token = AppCacheUtils.getToken(MainApplication.getInstance());
                    Map<String, Object> params = new HashMap<>();
                    params.put("Token", token);
                    String tempUrl = UrlParamUtils.appendParams(mWapLoadUrl, params);
                    mWebView.loadUrl(tempUrl);
                }
            }
        }
    }


    /**
     * 禁止webview上下滑动手势截获与父控件处理
     *
     * @param flag
     */
    @Override
    public void onIntercept(boolean flag) {
        // A true flag stops parent views from taking the web view's touch events, so in-page
        // swipes reach the page.
        if (mWebView != null) {
            mWebView.requestDisallowInterceptTouchEvent(flag);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Leaves video full screen first; only then is back passed to the base class.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Web view timers pause with the fragment. Posted pages log a statistics event, and video
        // pauses only when this fragment owns the current play tag.
        mWebView.pauseTimers();
        if (!TextUtils.isEmpty(mDecryptPostData)) {
            StatisticTracker.getInstance().logEvent("region_service");
        }
        if (gsyVideoPlayer != null && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        if (!TextUtils.isEmpty(mDecryptPostData)) {
            StatisticTracker.getInstance().trackBrowsePage();
        }
        // Finishes a user-info request that was waiting on login. The flag is cleared before the
        // fetch, so it runs once only, and only when a non-zero user id now exists.
        if (isFromH5Auth) {
            long userId = AppCacheUtils.getUserEntity(mContext) != null ? AppCacheUtils.getUserEntity(mContext).getUserId() : 0;
            if (0L != userId) {
                isFromH5Auth = false;
                ThirdAuthorityHelper.getUserInfo((Activity) mContext,
                        AppCacheUtils.getUserEntity(mContext).getUserId(), authAppKey, (userEntity, json) -> {
                            Map<String, Object> map = MainApplication.getInstance().getAppComponent().extras();
                            if (null != map && map.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(map.get("IS_USER_FIRST_REGISTER").toString()) && null != userEntity) {
                                userEntity.setIsRegister(1);
                            }
                            loadJsMothed("xyJSBridgeIn.postUserInfo(" + json + ")");
                            map.put("IS_USER_FIRST_REGISTER", 0);
                        }, isAutoAuthority);
            }
        }
        // Video resumes only when this fragment owns the current play tag.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads when the smallest width changes while in portrait. Example: 360 to 600 in
        // portrait reloads. In landscape only the stored width changes, so going back to portrait
        // at that same width does not reload.
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases video only when the current play tag belongs to this fragment.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Share data pushed by the page through shareMagazine and shareMagazine2, read back by the
     * host through the getters.
     */
    SpecialAreaDayShareInfo areaDayShareInfo;
    BroadcastShareInfo areaShareInfo;

    public SpecialAreaDayShareInfo getAreaDayShareInfo() {
        return areaDayShareInfo;
    }

    @Override
    public void shareMagazine(SpecialAreaDayShareInfo shareInfo) {
        this.areaDayShareInfo = shareInfo;
    }

    public BroadcastShareInfo getAreaShareInfo() {
        return areaShareInfo;
    }

    public void setAreaShareInfo(BroadcastShareInfo areaShareInfo) {
        this.areaShareInfo = areaShareInfo;
    }

    public void setAreaDayShareInfo(SpecialAreaDayShareInfo areaDayShareInfo) {
        this.areaDayShareInfo = areaDayShareInfo;
    }

    @Override
    public void shareMagazine2(BroadcastShareInfo shareInfo) {
        this.areaShareInfo = shareInfo;
    }

    /**
     * Callback that executeGesturePage calls with true when the page sends 1, and false otherwise.
     */
    public interface GesturePageHandle {
        void execute(boolean val);
    }

}
