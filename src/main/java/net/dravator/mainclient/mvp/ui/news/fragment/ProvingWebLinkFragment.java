/*
 * Hosts a web page inside the base class's WebView. It loads the page by GET, or by a form POST
 * when post data is supplied. A `JsBridge` is exposed to the page as "xyJSBridge", and the page's
 * calls land on the `NewsJsBridge` methods here. Those methods open native screens, share, lay a
 * video player over the page, run login and user-info flows and ask for permissions. Results go
 * back to the page through `loadJsMothed`, which runs `xyJSBridgeIn.*` functions. The flow is:
 * arguments read in `initBundle` set the flags; `initWidget` installs the refresh layout, user
 * agent, bridge and page client; `initData` starts the first load. Login, logout and refresh
 * events reload the local proof page built by `getProvingUrl`.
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
import com.dravator.xinhuasdk.rqcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.live.model.ContentStats;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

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
import net.dravator.mainclient.mvp.model.event.ProofPageRefreshEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.SeekProofBackEvent;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridgeActions;
import net.dravator.mainclient.mvp.tools.jsinterface.NewsJsBridge;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.skip.AdvSkipUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.thirdauthority.ThirdAuthorityHelper;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.dialog.CollectInfoDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.LiveGSYCommonVideoPlayer;
import net.dravator.statistic.StatisticTracker;

import app.network.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A web-page fragment that also serves as the page's native bridge and as the pull-to-refresh
 * listener. Load-more is switched off, so only `onRefresh` does any work.
 */
public class ProvingWebLinkFragment extends HBaseWebViewFragment implements NewsJsBridge, OnRefreshLoadMoreListener {
    /**
     * Argument keys written by `newInstance` and read back in `initBundle`. The load URL and the
     * post data use inline literal keys instead of constants, so those literals must stay
     * identical in both methods.
     */
    public static final String BUNDLE_KEY_NEWS_ID = "BUNDLE_KEY_NEWS_ID";
    public static final String BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR = "BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR";
    public static final String BUNDLE_KEY_NEED_WAP_REFRESH = "BUNDLE_KEY_NEED_WAP_REFRESH";
    public static final String BUNDLE_KEY_PROVING_MODE = "BUNDLE_KEY_PROVING_MODE";
    public static final String BUNDLE_KEY_AUTO_SEARCH = "BUNDLE_KEY_AUTO_SEARCH";
    public static final String BUNDLE_KEY_IGNORE_QRCODE = "BUNDLE_KEY_IGNORE_QRCODE";
    public static final String VIDEO_TAG = "ProvingWebLinkFragment";
    /**
     * Appended to the WebView's default user agent in `initWidget`, so the page can tell it is
     * running inside the app.
     */
    public static final String WAP_USER_AGENT = "_XinhuasheBrower appVersion:11.0.7";
    public static final String APP_VERSION_NAME = " appVersion:11.0.7";
    /**
     * SharedPreferences key holding the page's search history as a raw string. It defaults to "[]"
     * when nothing has been saved.
     */
    public static final String SeekProofHistoryKey = "SeekProofHistory";

    /**
     * Bound from `R.layout.fragment_web_link_webview`, the layout returned by
     * `getContentLayoutId`, so that layout must contain this id.
     */
    @BindView(R.id.smartRefreshLayout)
    protected
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set to true whenever a POST load starts. After the next finished page, `clearWebviewHistory`
     * clears the history once and resets this flag.
     */
    protected boolean isNeedClearHistory = false;
    protected String mWapLoadUrl;
    /**
     * After a POST load starts, this holds the "data="-prefixed body. Any non-empty value also
     * makes `onPause`/`onResume` send statistics events.
     */
    private String mDecryptPostData;
    private String mCurrentTitle;
    private String newsId;
    private NewsActivityBridge activityBridge;
    /**
     * Decides whether pull-to-refresh is allowed. `exceptRefreshHost` can still switch refresh off
     * for one host.
     */
    private boolean mNeedRefresh;//下拉刷新
    private boolean mShowWapBottomBar;
    /**
     * Created lazily by `playVideo` and reused by later calls. Its play tag comes from
     * `getVideoPlayTag`.
     */
    private LiveGSYCommonVideoPlayer gsyVideoPlayer;
    /**
     * Starts at 0, so the first configuration change that reports a non-zero smallest width counts
     * as a change.
     */
    private int mLastSmallestScreenWidthDp;
    private JsBridge jsBridge;
    /**
     * In proving mode, `openUrl` treats relative paths as routes of the local proof template
     * instead of web addresses.
     */
    private boolean isFromProving;
    /**
     * Passed to `ThirdAuthorityHelper.getUserInfo`. `getUserInfo` sets it to false and
     * `getUserInfoAutoAuthoriz` sets it to true. The value is kept so the retry in `onResume` uses
     * the same mode.
     */
    private boolean isAutoAuthority;
    /**
     * Set when the page asks for user info while nobody is logged in. `onResume` then retries the
     * request with `authAppKey` once a user id exists.
     */
    private boolean isFromH5Auth;
    private String authAppKey;
    private boolean isIgnoreQcCode = false;

    /**
     * Packs all options into the argument bundle, which `initBundle` unpacks later. Nothing is
     * loaded here.
     */
    public static ProvingWebLinkFragment newInstance(String newsId, String wapLoadUrl, String decryptPostData, boolean showWapBottomBar, boolean needRefresh, boolean isProving, boolean isIgnoreQcCode) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_NEWS_ID, newsId);
        args.putString("BUNDLE_KEY_WAP_LOAD_URL", wapLoadUrl);
        args.putString("BUNDLE_KEY_POST_DATA", decryptPostData);
        args.putBoolean(BUNDLE_KEY_SHOW_WAP_BOTTOM_BAR, showWapBottomBar);
        args.putBoolean(BUNDLE_KEY_NEED_WAP_REFRESH, needRefresh);
        args.putBoolean(BUNDLE_KEY_PROVING_MODE, isProving);
        args.putBoolean(BUNDLE_KEY_IGNORE_QRCODE, isIgnoreQcCode);

        ProvingWebLinkFragment fragment = new ProvingWebLinkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the news id null and turns proving mode and QR-code suppression off. With a null id,
     * video click statistics are sent with a null news id.
     */
    public static ProvingWebLinkFragment newInstance(String wapLoadUrl, String decryptPostData, boolean showWapBottomBar, boolean needRefresh) {
        return newInstance(null, wapLoadUrl, decryptPostData, showWapBottomBar, needRefresh, false, false);
    }

    /**
     * Same as the four-argument form, with pull-to-refresh off.
     */
    public static ProvingWebLinkFragment newInstance(String wapLoadUrl, String decryptPostData, boolean showWapBottomBar) {
        return newInstance(wapLoadUrl, decryptPostData, showWapBottomBar, false);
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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (TextUtils.isEmpty(mDecryptPostData)) {
            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                mWebView.loadUrl(mWapLoadUrl);
            }
        } else {
            isNeedClearHistory = true;
            if (!TextUtils.isEmpty(mWapLoadUrl)) {
                // Rewrites the field itself, so later non-empty checks in `onPause`/`onResume` see
                // the prefixed value.
                mDecryptPostData = "data=" + mDecryptPostData;
                mWebView.postUrl(mWapLoadUrl.trim(), mDecryptPostData.getBytes());
            }
        }
    }

    private String getVideoPlayTag() {
        String tag = VIDEO_TAG;
        if (!TextUtils.isEmpty(mWapLoadUrl)) {
            tag += mWapLoadUrl;
        }
        return tag;
    }

    @Override
    protected WebLongPressAction requestWebLongPressFunction() {
        return WebLongPressAction.builder()
                .enableSaveImage(true)
                .enableShareImage(true)
                .enableQrCode(!isIgnoreQcCode)
                .enableCopyLink(false)
                .setOnQrCodeListener(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        NewsLinkRouter.openLink(mContext, s);
                    }
                })
                .build();
    }

    /**
     * A no-op hook here. It is called at the start of every `onPageFinished`, so an override runs
     * before the client's own finish handling.
     */
    protected void recalculateWebViewSize(WebView webView) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRefreshLayout();
        setShowBottom(mShowWapBottomBar);
        String defaultUA = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(defaultUA + WAP_USER_AGENT);
        // A fixed text zoom of 100 keeps page text independent of the system font-size setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setGeolocationEnabled(true);
        jsBridge = new JsBridge();
        jsBridge.attach(getActivity(), this);
        // The page's JavaScript calls native code under this exact name, so renaming it breaks
        // every bridge call.
        mWebView.addJavascriptInterface(jsBridge, "xyJSBridge");
        mWebView.setWebViewClient(new net.dravator.mainclient.mvp.ui.sysconfig.tools.UrlLoadWebViewClient(mContext, null) {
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
                return FontManager.getInstance().interceptFontRequestSystem(mContext, request.getUrl().toString());
            }
        });
    }

    /**
     * For one fixed host, pull-to-refresh is switched off whatever `mNeedRefresh` says. Any other
     * host gets `mNeedRefresh` back. An empty URL leaves the current setting unchanged, and parse
     * errors are only printed.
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
     * Load-more is off for good. Refresh starts from `mNeedRefresh`, and this fragment receives
     * the refresh callbacks.
     */
    private void initRefreshLayout() {
        ListRefreshHeader header = new ListRefreshHeader(getContext());
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(mNeedRefresh);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 只有网页滚动到顶部时才允许下拉刷新
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Even at the top of the page, refresh needs `mNeedRefresh`. For example, scrollY
                // 0 allows a pull, while scrollY 120 blocks it so the gesture scrolls the page
                // instead.
                if (mNeedRefresh) {
                    return mWebView.getScrollY() <= 0;
                }
                return false;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web_link_webview;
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

    protected void clearWebviewHistory() {
        // One-shot: only the first finished page after a POST load clears history, so back
        // navigation cannot return to the page that was shown before.
        if (mWebView != null && isNeedClearHistory) {//加载内容清理上个页面的history
            mWebView.clearHistory();
            isNeedClearHistory = false;
        }
    }

    /**
     * Called both from `onPageFinished` and from the 700 ms timer in `onRefresh`. The null check
     * covers a layout that is already gone.
     */
    protected void finishRefresh() {
        if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
    }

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

    /**
     * Returns null once the WebView is gone.
     */
    public String currentUrl() {
        return mWebView != null ? mWebView.getUrl() : null;
    }

    @Override
    public void executeGesturePage(int swiperIndex) {
        if (gesturePageHandle != null) gesturePageHandle.onGestureEnabled(swiperIndex == 1);
    }

    @Override
    public void openAdv(SubQuickAdverEntity subQuickAdverEntity) {
        if (subQuickAdverEntity == null) {
            return;
        }
        AdvSkipUtils.skipAdv(mContext, subQuickAdverEntity);
    }

    @Override
    public void share(String topic, String summary, String shareurl, String shareImage, String shareTypes, int configValue) {
        if (isShareing) {
            return;
        }
        isShareing = true;
        NewsDetailEntity shareInfo = new NewsDetailEntity();
        shareInfo.setTopic(topic);
        shareInfo.setSummary(summary);
        shareInfo.setShareurl(shareurl);
        shareInfo.setShareImage(shareImage);
        if (shareTypes.equals("wechat")) {
            //微信朋友圈
            ShareHelper.getInstance(mContext).shareNewsEntity(shareInfo, SHARE_MEDIA.WEIXIN_CIRCLE, null);
        } else if (shareTypes.equals("wechatfriend")) {
            //微信好友
            ShareHelper.getInstance(mContext).shareNewsEntity(shareInfo, SHARE_MEDIA.WEIXIN, null);
        }
        // Runs right after the share hand-off, for every `shareTypes` value, including values that
        // started no share.
        loadJsMothed("xyJSBridgeIn.checkSuccess()");
    }

    @Override
    public void openMiniProgram(String appid, String path, String data, int configValue) {
        JsBridgeActions.openMiniProgram(this, appid, path, data, configValue);
    }

    @Override
    public void openUrlFromEquityPlatform(String topic) {
        JsBridgeActions.openAskList(this, topic);
    }

    @Override
    public void proofToPage(String data) {
        if (data == null || data.length() == 0) return;

        ProofToPageInfo pageInfo = GsonUtils.fromJson(data, ProofToPageInfo.class);
        if (pageInfo == null) return;
        switch (pageInfo.getType()) {
            case 1:
                skipAskReporterMore(pageInfo);
                break;
            case 2:
                if (pageInfo.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("docid", pageInfo.getDocId() + "");
                    bundle.putString("reportid", pageInfo.getDocId() + "");
                    RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
                } else {
                    // Opens the doc as a picture-text news item, built from nothing but the id and
                    // the type code.
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setId(pageInfo.getDocId() + "");
                    newsEntity.setNewstype(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
                    NewsLinkRouter.openNews(getContext(), newsEntity);
                }
                break;
            case 3:
                // The same doc id goes under both keys; for example, docId 42 puts "42" under both
                // "docid" and "reportid".
                Bundle bundle = new Bundle();
                bundle.putString("docid", pageInfo.getDocId() + "");
                bundle.putString("reportid", pageInfo.getDocId() + "");
                RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
                break;
            case 4:
                ARouter.getInstance().build("/home/jornerRank").navigation();
                break;
            default:
                break;
        }

    }

    /**
     * If either getter throws, the value stays 0 and navigation still happens. `requireContext`
     * throws when the fragment is detached.
     */
    private void skipAskReporterMore(ProofToPageInfo pageInfo) {
        long docId = 0;
        int docType = 0;
        try {
            docId = pageInfo.getDocId();
            docType = pageInfo.getDocType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("docId", docId);
        bundle.putInt("docType", docType);
        RouteNavigator.navigateTo(requireContext(), "/live/AskReporterMore", bundle);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(mContext)) {//如果是全屏先退出全屏
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout oRefreshlayout) {

    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout oRefreshlayout) {
        if (mWebView != null) {
            mWebView.reload();
        }
        new Handler().postDelayed(() -> {
            finishRefresh();
        }, 700);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.pauseTimers();
        isShareing = false;
        if (!TextUtils.isEmpty(mDecryptPostData)) {
            StatisticTracker.getInstance().logEvent("region_service");
        }
        // Pauses the shared video manager only when its current tag belongs to this page, so a
        // video owned by another screen keeps running.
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
        // A missing user entity counts as user id 0, so the retry only happens when a logged-in
        // user exists.
        if (isFromH5Auth && 0 != (AppCacheUtils.getUserEntity(mContext) == null ? 0 : AppCacheUtils.getUserEntity(mContext).getUserId())) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), authAppKey, (je, val) -> {
                Map extras = MainApplication.getInstance().getAppComponent().extras();
                // A first-registration marker of "1" in the app extras marks the returned user as
                // newly registered.
                if (extras != null && extras.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extras.get("IS_USER_FIRST_REGISTER").toString()) && je != null) {
                    je.setIsRegister(1);
                }
                // `val` is pasted in unquoted as a JavaScript argument, so it must already be a
                // valid JavaScript expression, such as a JSON object.
                loadJsMothed("xyJSBridgeIn.postUserInfo(" + val + ")");
                // Resets the marker to 0 so later requests report the user as not newly
                // registered.
                extras.put("IS_USER_FIRST_REGISTER", 0);
            }, isAutoAuthority);
        }
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    /**
     * Runs script in the page. For example, "xyJSBridgeIn.closeToast()" becomes
     * "javascript:xyJSBridgeIn.closeToast();". WebView calls must happen on the thread that
     * created it, so callers off the main thread must post to the UI thread first.
     */
    public void loadJsMothed(String value) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + value + ";");
        }
    }

    public void loadBlankPage() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
        }
    }

    /**
     * Used to POST a new URL and body into an existing page. Both strings must be non-empty and
     * the WebView must exist, or the call does nothing. The body gets the same "data=" prefix as
     * in `initData`, and history is cleared after the next finished page.
     */
    public void refreshServicePageUrl(String wapLoadUrl, String decryptPostData) {
        if (mWebView != null && !TextUtils.isEmpty(wapLoadUrl) && !TextUtils.isEmpty(decryptPostData)) {
            this.mDecryptPostData = decryptPostData;
            this.mWapLoadUrl = wapLoadUrl;
            isNeedClearHistory = true;
            mDecryptPostData = "data=" + mDecryptPostData;
            mWebView.postUrl(mWapLoadUrl.trim(), mDecryptPostData.getBytes());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }


    /**
     * Optional host hooks. `null` is allowed: titles are then not forwarded, and comment pages
     * open without a detail entity.
     */
    public NewsActivityBridge getActivityBridge() {
        return activityBridge;
    }

    public void setActivityBridge(NewsActivityBridge activityBridge) {
        this.activityBridge = activityBridge;
    }

    @Override
    public void theVote(String newsid, String voteid) {//投票数据统计
        ParamsBuilder builder = ParamsBuilder.getInstance()
                .addParam("news_id", newsid)
                .addParam("vote_id", voteid);
        builder.addFlag("click_news_vote");
    }

    @Override
    public void theCollectDetail(String url) {
        NewsEntity info = new NewsEntity();
        info.setDetailurl(url);
        info.setNewstype(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        NewsLinkRouter.openNews(mContext, info);
    }

    @Override
    public void theCollectComment(String collectId, String commentId, String dataIndex) {

    }

    @Override
    public void theCollectEdit(String collectId, int isEdit, int isUserInfo, int isName, int isAdd, int isPhone, List<CollectionBean> items) {
        //调用原生的资料页面
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", collectId);
                bundle.putInt("collectType", isEdit);
                bundle.putInt("userInfoRestriction", isUserInfo);
                bundle.putInt("userNameRestriction", isName);
                bundle.putInt("addressRestriction", isAdd);
                bundle.putInt("mobileRestriction", isPhone);
                bundle.putParcelableArrayList("collectionBeans", (ArrayList<? extends CollectionBean>) items);
                if (isEdit == 4) {
                    RouteNavigator.navigateToForResult(getActivity(), "/news/zhengjiCompose", bundle, 1001);
                } else {
                    RouteNavigator.navigateToForResult(getActivity(), "/news/zhengji", bundle, 1001);
                }
            });
        }

    }

    @Override
    public void theRSS(OrderEntity orderEntity) {
        EventBus.getDefault().post(orderEntity);
    }

    @Override
    public void theReporterHome(String id) {
        NewsLinkRouter.openUserJournalList(mContext, id);
    }

    @Override
    public void openComment(String articleId) {
        NewsLinkRouter.openCommentListForDoc(mContext, articleId, CommentEnums.CommentPageType.NEWS_DETAIL.getCode()
                , activityBridge != null ? activityBridge.getDetailEntity() : null);
    }

    @Override
    public void openColumn(String topicId) {
        OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
        orderEntity.setId(topicId + "");
        orderEntity.setName("");
        orderEntity.setTopic("");
        RouteNavigator.openMediaOrder(mContext, orderEntity, true);
    }

    @Override
    public void openReport() {
        RouteNavigator.navigateTo(getContext(), "/user/report", null);
    }

    @Override
    public void openAskList(String url) {
        Bundle bundle = new Bundle();
        bundle.putLong("docId", Long.parseLong(url));
        bundle.putInt("docType", 0);
        RouteNavigator.navigateTo(mContext, "/live/AskReporterMore", bundle);
    }

    @Override
    public void showHandShootTopicList(String title, long topicId, String topicShare, String topicShareImg) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        ARouter.getInstance()
                .build("/handphoto/HandPhotoTopicActivity")
                .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID, topicId)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE, title)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE, topicShare)
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG, topicShareImg)
                .navigation();
    }

    @Override
    public void showNewsList(String s) {

    }

    @Override
    public void removeVideoPlayer() {

    }

    @Override
    public void playVr(String data) {
        SmallWinManager.getInstance().dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("url", data);
        RouteNavigator.navigateTo(mContext, "/sysconfig/vrPlayer", bundle);
    }

    @Override
    public void askReporter(String docId, String docType, String videoId) {

    }

    @Override
    public void playVideo(String url, String coverUrl, double x, double y, int w, int h) {
        SmallWinManager.getInstance().dismiss();
        if (gsyVideoPlayer == null) {
            gsyVideoPlayer = new LiveGSYCommonVideoPlayer(mContext);
        } else {
            gsyVideoPlayer.release();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(layoutParams);
        params.y = (int) y;
        params.x = (int) x;
        // Width and height overwrite the MATCH_PARENT/WRAP_CONTENT values copied from the base
        // params.
        params.height = h;
        params.width = w;
        gsyVideoPlayer.setLayoutParams(params);
        if (!(gsyVideoPlayer.getParent() instanceof ViewGroup)) {//避免重复addView
            mWebView.addView(gsyVideoPlayer);
        }
        initVideoPlayer(coverUrl, url);
    }

    protected void initVideoPlayer(String coverUrl, String url) {
        // Hides the back button, loads the cover image and tags the player with `getVideoPlayTag`
        // so the lifecycle checks recognise it. It pauses music playback before starting, so the
        // two never play together.
        if (gsyVideoPlayer == null) {
            return;
        }
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder builder = new LiveVideoOptionBuilder();
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView ivCover = (ImageView) coverView.findViewById(R.id.iv_player_cover);
        ImageLoader.with(mContext).scaleType(1).placeholder(R.drawable.bg_common_default_16_9).load(coverUrl).into(ivCover);
        builder.setThumbImageView(coverView)
                .setUrl(url)
                .setPlayTag(getVideoPlayTag())
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // Leaves full screen before `stopVideo` removes the player, so the player
                        // is not detached while still full screen.
                        super.onAutoComplete(url, objects);
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        stopVideo();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        // Each start, stop and resume click is counted against `newsId`.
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
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        StatisticTracker.getInstance().trackVideoClick(newsId);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(gsyVideoPlayer);
                        }
                    }
                })
                .build(gsyVideoPlayer);
        MusicPlayerController.pause();
        gsyVideoPlayer.startPlay();
    }

    @Override
    public void stopVideo() {
        if (gsyVideoPlayer != null && mWebView != null) {
            if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
            if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
                mWebView.removeView(gsyVideoPlayer);
            }
        }
    }

    @Override
    public void pauseVideo() {
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void getPosition(double lat, double lng) {
        JsBridgeActions.getPosition(this, lat, lng);
    }

    @Override
    public void getUserInfo(String appKey) {
        isAutoAuthority = false;
        if (0 != (AppCacheUtils.getUserEntity(mContext) == null ? 0 : AppCacheUtils.getUserEntity(mContext).getUserId())) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), appKey, (je, val) -> {
                Map extras = MainApplication.getInstance().getAppComponent().extras();
                if (isFromH5Auth && extras != null && extras.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extras.get("IS_USER_FIRST_REGISTER").toString()) && je != null) {
                    je.setIsRegister(1);
                }
                loadJsMothed("xyJSBridgeIn.postUserInfo(" + val + ")");
                extras.put("IS_USER_FIRST_REGISTER", 0);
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
    public void getUserInfoAutoAuthoriz(String appKey) {
        isAutoAuthority = true;
        if (0 != (AppCacheUtils.getUserEntity(mContext) == null ? 0 : AppCacheUtils.getUserEntity(mContext).getUserId())) {
            ThirdAuthorityHelper.getUserInfo((Activity) mContext, AppCacheUtils.getUserEntity(mContext).getUserId(), appKey, (je, val) -> {
                Map extras = MainApplication.getInstance().getAppComponent().extras();
                if (isFromH5Auth && extras != null && extras.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extras.get("IS_USER_FIRST_REGISTER").toString()) && je != null) {
                    je.setIsRegister(1);
                }
                loadJsMothed("xyJSBridgeIn.postUserInfo(" + val + ")");
                extras.put("IS_USER_FIRST_REGISTER", 0);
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
    public void login(boolean isSilent) {
        if (AppCacheUtils.checkLoginWithSkip(mContext, false)) {
            onEvent(new ResultEvent());
        } else if (!isSilent) {
            OneLoginHelper2.loginThenNavigate(mContext, "/user/LoginPhoneQuick", null);
        }
    }

    @Override
    public void saveShareInfo(ShareInfo info) {
        JsBridgeActions.saveShareInfo(this, info);
    }

    @Override
    public void openUrl(String id, String url, String content, String image, int isEquity, int isOutChainAddress, boolean isShowToolBar) {
        if (TextUtils.isEmpty(url)) return;
        if (isEquity == 0) {
            String updateUrl = url;
            // 验真模式下的相对地址:用本地验真页打开,并拼出对应的H5地址
            if (isFromProving && !url.toLowerCase().startsWith("http")) {
                if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())) {
                    updateUrl = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator + "index.html#" + url;
                } else {
                    updateUrl = "file:///android_asset/proof/index.html#" + url;
                }
                url = ApiUrls.H5_HOST + "vh512" + url;
            }
            if (isFromProving && (updateUrl.toLowerCase().startsWith("http") || updateUrl.contains("userId="))) {
                isShowToolBar = false;
            }
            NewsWebPageBuilder.with(mContext)
                    .setUrl(updateUrl)
                    .setTitle(id)
                    .setShowShare(false)
                    .setShowComment(false)
                    .setShowTitleBar(isShowToolBar)
                    .setShareUrl(url)
                    .setShareTitle(id)
                    .setShareContent(content)
                    .setShareImage(image)
                    .build()
                    .start();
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
    public void openNews(String newsId, String artId, String relid, String newstype, String showtype, int isEquity) {
        NewsEntity entity = new NewsEntity();
        entity.setId(newsId);
        entity.setArId(artId);
        if (!TextUtils.isEmpty(relid)) {
            entity.setRelid(Integer.parseInt(relid));
        }
        entity.setNewstype(newstype);
        entity.setShowtype(showtype);
        entity.setIsEquity(isEquity);
        NewsLinkRouter.openNews(mContext, entity);
    }

    @Override
    public void trace(String pid, String channelid, String newsid, String operation) {
        JsBridgeActions.trace(this, pid, channelid, newsid, operation);
    }

    @Override
    public void getNewsDetail(NewsDetail_h5_static_entity staticNewsDetailEntity) {

    }

    @Override
    public void getDeviceID() {
        JsBridgeActions.sendComment(this);
    }

    @Override
    public void checkShareApp(List<String> arrplat) {
        List<String> existArr = new ArrayList<>();
        for (int i = 0; i < arrplat.size(); i++) {
            if ((PackageHelper.isAppInstalled(mContext, arrplat.get(i)))) {
                existArr.add(arrplat.get(i));
            }
        }
        String value = "{\"arrPlat\":[";
        for (int i = 0; i < existArr.size(); i++) {
            if (i == existArr.size() - 1) {
                value += "\"" + existArr.get(i) + "\"";
            } else {
                value += "\"" + existArr.get(i) + "\",";
            }
        }
        value += "]}";
        if (getActivity() != null && isAdded()) {
            final String finalValue = value;
            getActivity().runOnUiThread(() -> {
                loadJsMothed("xyJSBridgeIn.checkResult(" + finalValue + ")");
            });
        }
    }

    @Override
    public void closeToast(int timeless) {
        new Handler().postDelayed(() -> loadJsMothed("xyJSBridgeIn.closeToast()"), timeless);
    }

    @Override
    public void commentSupport(String commentId) {
        JsBridgeActions.commentSupport(this, commentId);
    }

    @Override
    public void postComment(String imaIds, String videoId, int duration) {

    }

    @Override
    public void sendComment() {

    }

    @Override
    public void updateCollectList() {
        JsBridgeActions.stopVideo(this);
    }

    @Override
    public void audioPlay(String url) {

    }

    @Override
    public void audioNotify() {
        JsBridgeActions.pauseVideo(this);
    }

    @Override
    public void readNews(String newsId) {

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
    public void readNewsStop() {

    }

    @Override
    public void gobackSeekProof() {
        EventBus.getDefault().post(new SeekProofBackEvent());
    }

    @Override
    public void previewImg(int curindex, ArrayList<PictureBean> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", list);
        bundle.putInt("index", curindex);
        RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);
    }

    @Override
    public void fetchSeekProofHistorySearchList() {
        String historyCache = SpUtils.getString(requireContext(), SeekProofHistoryKey, "[]");
        loadJsMothed("xyJSBridgeIn.postSeekProofList(" + historyCache + ")");
    }

    @Override
    public void saveSeekProofHistorySearchList(String historyList) {
        SpUtils.putString(requireContext(), SeekProofHistoryKey, historyList);
    }

    @Override
    public void payReporter(ContentStats mode) {
        JsBridgeActions.payReporter(this, mode);
    }

    @Override
    public void postVote(String choiceCount, String type, int canvote) {
        JsBridgeActions.postVote(this, choiceCount, type, canvote);
    }

    @Override
    public void refreshLike(String newsId, long likeCount) {
        JsBridgeActions.refreshLike(this, newsId, likeCount);
    }

    @Override
    public void setVoteOption(String voteId, String voteContentId, String newscuntentid) {
        JsBridgeActions.setVoteOption(this, voteId, voteContentId, newscuntentid);
    }

    @Override
    public void setVoteVideoType(boolean isVideo) {
        JsBridgeActions.setVoteVideoType(this, isVideo);
    }

    @Override
    public void playRepoterAnswerVideo(String url, String coverurl) {
        JsBridgeActions.theVote(this, url, coverurl);
    }

    @Override
    public void showSurveyUserInfoView(int userNameRestriction, int mobileRestriction, int addressRestriction) {
        CollectInfoDialog dialog = new CollectInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("userNameRestriction", userNameRestriction == 1);
        bundle.putBoolean("mobileRestriction", mobileRestriction == 1);
        bundle.putBoolean("addressRestriction", addressRestriction == 1);
        dialog.setArguments(bundle);
        dialog.setListener(new CollectInfoDialog.CollectInfoListener() {
            @Override
            public void onSubmit(String userName, String address, String phone) {
                dialog.dismiss();
                SurveySubmitInfo info = new SurveySubmitInfo();
                info.setName(userName);
                info.setAddress(address);
                info.setPhone(phone);
                String json = new Gson().toJson(info);
                loadJsMothed("xyJSBridgeIn.surveyUserInfo(" + json + ")");
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "showSurveyUserInfoView");
    }

    @Subscribe
    public void onEvent(ResultEvent event) {
        if (event != null) {
            UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
            if (userEntity != null) {
                Map extras = MainApplication.getInstance().getAppComponent().extras();
                if (extras != null && extras.containsKey("IS_USER_FIRST_REGISTER") && "1".equals(extras.get("IS_USER_FIRST_REGISTER").toString())) {
                    userEntity.setIsRegister(1);
                }
                userEntity.userID = userEntity.getUserId() + "";
                Gson gson = new Gson();
                loadJsMothed("xyJSBridgeIn.loginSuccess(" + gson.toJson(userEntity) + ")");
                userEntity.setIsRegister(0);
            }
        }
        if (mWebView != null)
            mWebView.loadUrl(getProvingUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEvent event) {
        if (event != null) {
            loadJsMothed("xyJSBridgeIn.loginOut()");

            if (mWebView != null) {
                mWebView.loadUrl(getProvingUrl());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProofPageRefreshEvent event) {
        if (event != null) {
            mWebView.loadUrl(getProvingUrl());
        }
    }

    private void requestPermission(X5AdvancedWebView.PermissionCallback callback, String[] array) {
        // Any answer, granted or not, clears the first-time flag, so the explanation dialog is
        // shown only once. RxPermissions emits true only when every permission was granted. On
        // refusal a toast is shown and the WebView is given a RESULT_CANCELED result, so its
        // pending request ends.
        rxPermission.request(array)
                .subscribe(aBoolean -> {
                    SpUtils.putBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", false);
                    if (aBoolean) {
                        if (callback != null) {
                            callback.onResult(aBoolean);
                        }
                    } else {
                        HToast.show(getString(R.string.deny_upload_picture));
                        mWebView.onActivityResult(51426, Activity.RESULT_CANCELED, null);
                    }
                });
    }

    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback callback) {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        String[] array = PermissionTUtils.getCameraStoragePermission(MainApplication.application);
        boolean isGranted = PermissionUtils.isGranted(array);
        boolean isFirst = SpUtils.getBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", true);
        if (isFirst && !isGranted) {
            MessageDialog dialog = new MessageDialog(requireActivity(), DensityUtils.dp2px(requireContext(), 10f));
            dialog.setContent(getString(R.string.cozy_tips), getString(R.string.upload_picture_permissions), getString(R.string.sure));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(() -> requestPermission(callback, array));
            dialog.show();
        } else {
            requestPermission(callback, array);
        }
    }

    /**
     * Guard used by `share`. It is reset only in `onPause`, so one share is allowed per visit.
     */
    boolean isShareing = false;

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onIntercept(boolean isIntercept) {
        if (mWebView != null) mWebView.requestDisallowInterceptTouchEvent(isIntercept);
    }

    @Override
    public void setInputBlur(boolean blur) {
        JsBridgeActions.login(this, blur);
    }

    @Override
    public void setSwiperIndex(int index) {
        JsBridgeActions.executeGesturePage(this, index);
    }

    @Override
    public void ready() {

    }

    @Override
    public void shareMagazine(SpecialAreaDayShareInfo shareInfo) {
        JsBridgeActions.shareMagazine(this, shareInfo);
    }

    @Override
    public void shareMagazine2(BroadcastShareInfo shareInfo) {
        JsBridgeActions.shareMagazine2(this, shareInfo);
    }

    @Override
    public void previewFiles(int curindex, ArrayList links) {
        JsBridgeActions.previewImg(this, curindex, links);
    }

    @Override
    public void showHandShootPublishView(String appKey) {
        JsBridgeActions.showNewsList(this, appKey);
    }

    /**
     * Optional listener set by the host; `executeGesturePage` skips it when null.
     */
    protected GesturePageHandle gesturePageHandle;

    public GesturePageHandle getGesturePageHandle() {
        return gesturePageHandle;
    }

    public void setGesturePageHandle(GesturePageHandle gesturePageHandle) {
        this.gesturePageHandle = gesturePageHandle;
    }

    /**
     * Lets the host switch its own swipe paging on or off when the page asks.
     */
    public interface GesturePageHandle {

        void onGestureEnabled(boolean isEnable);
    }

    public String getProvingUrl() {
        String proofUrl;
        if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress()))
            proofUrl = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator + "index.html#/proof";
        else
            proofUrl = "file:///android_asset/proof/index.html#/proof";
        proofUrl += "?" + AppCacheUtils.getDefaultParams();
        return proofUrl;
    }
}
