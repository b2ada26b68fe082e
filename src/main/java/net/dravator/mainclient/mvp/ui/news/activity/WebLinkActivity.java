/*
 * Hosts one web page fragment under a title bar and picks one of several page modes from the
 * launch bundle. initBundle reads the extras and sets wapPageMode. initWidget shapes the title bar
 * for that mode. initData then either asks the presenter for a URL or calls onClickEmptyLayout,
 * which sends a detail request or attaches the fragment at once. Presenter callbacks fill
 * mWapLoadUrl and mNewsDetailEntity, set the share button and attach the fragment.
 * mNewsDetailEntity is the shared state that the share dialogs and getDetailEntity read. Lifecycle
 * hooks report view and elapse statistics and blank the web page when the screen goes away.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.Arrays;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.news.DaggerWebLinkComponent;
import net.dravator.mainclient.di.module.news.WebLinkModule;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.event.FinishWebLinkEvent;
import net.dravator.mainclient.mvp.presenter.news.WebLinkPresenter;
import net.dravator.mainclient.mvp.tools.UrlParamUtils;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.LoadPageCallBack;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;
import net.dravator.mainclient.mvp.ui.news.fragment.NewsActivityBridge;
import net.dravator.mainclient.mvp.ui.news.other.WebConfigEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastNewsType;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastZoneType;
import net.dravator.mainclient.mvp.ui.widget.share.ShareBroadcastDialog;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each launch helper below navigates by this path string rather than by class, so the path here
 * and the literal passed to RouteNavigator must stay identical.
 */
@Route(path = "/news/newsWepLink")
public class WebLinkActivity extends HBaseTitleActivity<WebLinkPresenter>
        implements WebLinkContract.View, NewsActivityBridge {

    /**
     * Extras read back in initBundle; launchers and initBundle must share these constants, because
     * initBundle reads only the keys defined here plus a few plain literals.
     */
    public static final String BUNDLE_KEY_NEED_SHARE = "BUNDLE_KEY_NEED_SHARE";
    public static final String BUNDLE_KEY_WAP_LOAD_URL = "BUNDLE_KEY_WAP_LOAD_URL";
    public static final String BUNDLE_KEY_POST_DATA = "BUNDLE_KEY_POST_DATA";
    public static final String BUNDLE_KEY_WEB_ACTION_BAR = "BUNDLE_KEY_WEN_ACTION_BAR";
    public static final String BUNDLE_KEY_WEB_CONFIG_MODE = "BUNDLE_KEY_WEB_CONFIG_MODE";
    public static final String BUNDLE_KEY_PROVINCE_MODE = "BUNDLE_KEY_PROVINCE_MODE";
    public static final String BUNDLE_KEY_IS_RIGHTS_PLATFORM = "BUNDLE_KEY_IS_RIGHTS_PLATFORM";
    public static final String BUNDLE_KEY_IS_FROM_EQUITY_PLATFORM = "BUNDLE_KEY_IS_FROM_EQUITY_PLATFORM";
    public static final String BUNDLE_KEY_EQUITY_PLATFORM_INNER = "BUNDLE_KEY_EQUITY_PLATFORM_INNER";
    public static final String BUNDLE_KEY_IS_SHARE = "BUNDLE_KEY_IS_SHARE";

    public static final String BUNDLE_KEY_IS_SPECIAL_AREA = "BUNDLE_KEY_IS_SPECIAL_AREA";
    public static final String BUNDLE_KEY_ZONE_TYPE = "BUNDLE_KEY_ZONE_TYPE";
    /**
     * Container for the web fragment. removeBottomSharrow relies on its layout params being
     * RelativeLayout params.
     */
    @BindView(R.id.fragment_contain)
    FrameLayout fragmentContain;
    /**
     * Page modes. initBundle stores one in wapPageMode, and title, share, loading and statistics
     * logic all branch on it. Mode 1 is the default when no rule in initBundle picks another.
     */
    private static final int WAP_PAGE_MODE_ADV_INNER_LINK = 1;
    private static final int WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK = 2;
    /**
     * 用户灵活性配置模式
     */
    private static final int WAP_PAGE_MODE_FLEXIBLE_LINK = 3;
    /**
     * 权益专区内页
     */
    private static final int WAP_PAGE_MODE_RIGHTS_PLATFORM = 5;
    /**
     * 简单模式webview fragment
     */
    private static final int WAP_PAGE_MODE_SIMPLE_LINK = 0;

    /**
     * 知识模式
     */
    private static final int WAP_PAGE_MODE_KNOWLEDGE = 4;
    /**
     * Created lazily by share() or onClickShare and then reused by both, so builder options apply
     * only to whichever call creates it first. onActivityResult forwards results to it once it
     * exists.
     */
    ShareBoardDialog dialog;
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;
    /**
     * Null until attachWapFragment runs, which is after a presenter callback in several modes, so
     * most uses check it first.
     */
    private WebLinkFragment webLinkFragment;
    /**
     * Starts as the bundle URL and is overwritten by presenter callbacks or config before
     * attachWapFragment. isProof and getProofId inspect it, and the special-area dialogs share it.
     */
    private String mWapLoadUrl;
    private String mDecryptPostData;
    /**
     * Read only when attachWapFragment creates the fragment; changing it after the fragment exists
     * has no effect on that fragment.
     */
    private boolean showWabActionBar;
    /**
     * Either deserialized from the bundle or built in initBundle from plain id, link and title
     * extras.
     */
    private NewsEntity mNewsEntity;
    private WebConfigEntity configEntity;
    private boolean isProvingMode = false;
    private boolean isRightsPlatform = false;
    //是否是从权益平台跳转过来的
    private boolean isFromEquityPlatform = false;
    //是否是权益平台二级页面
    private boolean isEquityPlatformInner = false;
    /**
     * Stays at mode 1 when, for example, the bundle carries a news entity with an id and a type
     * that matches none of the codes checked in initBundle.
     */
    private int wapPageMode = WAP_PAGE_MODE_ADV_INNER_LINK;
    /**
     * Source of every share action in this class. Depending on the mode, it is rebuilt by
     * initBundle, onClickEmptyLayout, the presenter callbacks or handleBookDetail.
     */
    private NewsDetailEntity mNewsDetailEntity;
    private boolean isSpecialArea = false;
    /**
     * Read in simple mode only: onReceivedTitle uses it to show or hide the share button once the
     * page title arrives.
     */
    private boolean simpleLinkIsShare = false;
    /**
     * Used only by handleLocalH5newsDetail, when the entity has no open type.
     */
    private boolean needShare = false;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Read from the bundle with a default of "", so the equals checks in initSpecialArea never see
     * null.
     */
    protected String zoneType;
    /**
     * Last title-bar opacity fraction, in the range 0 to 1, written by onWebViewScroll.
     */
    float lastPercent;


    /**
     * Packs the entity under the literal key that initBundle reads with the same literal. A null
     * context makes the call return without navigating.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity, boolean showActionBar, boolean needShare) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_WEB_ACTION_BAR, showActionBar);
        bundle.putBoolean(BUNDLE_KEY_NEED_SHARE, needShare);
        bundle.putSerializable("BUNDLE_KEY_NEWS_ENTITY", newsEntity);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);
    }

    /**
     * Without the flags, initBundle falls back to false for both the action bar and needShare.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_NEWS_ENTITY", newsEntity);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);
    }

    /**
     * Trace: with no entity, no id, link or newsType extras and no config, initBundle takes the
     * last branch and the page runs in simple mode with this URL and post data.
     */
    public static void launchSelf(Context context, String wapLoadUrl, String postData, boolean showActionBar) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WAP_LOAD_URL, wapLoadUrl);
        bundle.putString(BUNDLE_KEY_POST_DATA, postData);
        bundle.putBoolean(BUNDLE_KEY_WEB_ACTION_BAR, showActionBar);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);

    }

    /**
     * Delegates with the action bar hidden.
     */
    public static void launchSelf(Context context, String wapLoadUrl, String postData) {
        launchSelf(context, wapLoadUrl, postData, false);
    }

    /**
     * Delegates with no post data and the action bar hidden.
     */
    public static void launchSelf(Context context, String wapLoadUrl) {
        launchSelf(context, wapLoadUrl, null, false);
    }

    /**
     * Delegates with no post data.
     */
    public static void launchSelf(Context context, String wapLoadUrl, boolean showActionBar) {
        launchSelf(context, wapLoadUrl, null, showActionBar);
    }

    /**
     * @param isShare 是否分享
     */
    public static void launchSelfByLink(boolean isShare, Context context, String wapLoadUrl) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WAP_LOAD_URL, wapLoadUrl);
        bundle.putString(BUNDLE_KEY_POST_DATA, null);
        bundle.putBoolean(BUNDLE_KEY_WEB_ACTION_BAR, false);
        bundle.putBoolean(BUNDLE_KEY_IS_SHARE, isShare);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);

    }

    /**
     * Carries no URL. initData fetches it through the presenter, and handleWebUrl attaches the
     * fragment.
     */
    public static void launchSelfByRightsPlatform(Context context) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_RIGHTS_PLATFORM, true);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);

    }


    /**
     * Setting BUNDLE_KEY_IS_SPECIAL_AREA makes initWidget swap the standard title bar for the
     * custom rl_title bar. zoneType later selects the share behaviour.
     */
    public static void launchSpecialArea(Context context, String wapLoadUrl, String zoneType) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WAP_LOAD_URL, wapLoadUrl);
        bundle.putString(BUNDLE_KEY_POST_DATA, null);
        bundle.putBoolean(BUNDLE_KEY_WEB_ACTION_BAR, false);
        bundle.putBoolean(BUNDLE_KEY_IS_SPECIAL_AREA, true);
        bundle.putString(BUNDLE_KEY_ZONE_TYPE, zoneType);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);

    }

    /**
     * Can run several times, for example on each reload and after each presenter callback. The
     * lookup by tag reuses a fragment already present, such as one restored after recreation, so
     * duplicates are never added. A reused fragment keeps the URL and flags it was created with.
     * Config-driven fragment options default to false when there is no configEntity.
     */
    private void attachWapFragment() {
        webLinkFragment = (WebLinkFragment) findFragment(WebLinkFragment.class.getName());
        if (null == webLinkFragment) {
            String id = mNewsEntity == null ? null : mNewsEntity.getId();
            webLinkFragment = WebLinkFragment.newInstance(id, mWapLoadUrl,
                    mDecryptPostData, showWabActionBar,
                    configEntity != null ? configEntity.isFragmentOptionEnabled() : false, isProvingMode,
                    configEntity != null ? configEntity.isFragmentExtraOptionEnabled() : false, isSpecialArea);
            webLinkFragment.setActivityBridge(this);
            webLinkFragment.setRightsPlatform(isRightsPlatform);
            webLinkFragment.setFromEquityPlatform(isFromEquityPlatform);
            webLinkFragment.setEquityPlatformInner(isEquityPlatformInner);
            addFragment(R.id.fragment_contain, webLinkFragment, WebLinkFragment.class.getName());
        }
        //NFT网页 禁用SwipeBackLayout 右滑关闭页面
        if (mWapLoadUrl != null && mWapLoadUrl.contains("/vh512/nft/threeD")) {
            setBackEnable(false);
        }
    }

    /**
     * The loading and error overlay covers view_content when that view exists, otherwise the
     * window content root. Tapping reload re-runs onClickEmptyLayout, the same path initData uses.
     */
    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder()
                .setContext((findViewById(R.id.view_content) != null ? findViewById(R.id.view_content) : findViewById(android.R.id.content)))
                .setLoadingCallback(new LoadPageCallBack())
                .setOnReloadListener(view -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_link;
    }


    /**
     * Mode choice, in order: the rights flag wins; then plain id, link or newsType extras build a
     * fresh entity, force mode 1 and return early; then an entity with both id and type picks mode
     * 1 or 2 by type; otherwise a config gives mode 3, or 4 when it has a book id; otherwise
     * simple mode. Returns false for a null bundle without calling super.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mWapLoadUrl = bundle.getString(BUNDLE_KEY_WAP_LOAD_URL);
            mDecryptPostData = bundle.getString(BUNDLE_KEY_POST_DATA);
            showWabActionBar = bundle.getBoolean(BUNDLE_KEY_WEB_ACTION_BAR, false);
            needShare = bundle.getBoolean(BUNDLE_KEY_NEED_SHARE, false);
            isSpecialArea = bundle.getBoolean(BUNDLE_KEY_IS_SPECIAL_AREA, false);
            zoneType = bundle.getString(BUNDLE_KEY_ZONE_TYPE, "");
            mNewsEntity = (NewsEntity) bundle.getSerializable("BUNDLE_KEY_NEWS_ENTITY");
            configEntity = (WebConfigEntity) bundle.getSerializable(BUNDLE_KEY_WEB_CONFIG_MODE);
            isProvingMode = bundle.getBoolean(BUNDLE_KEY_PROVINCE_MODE, false);
            isRightsPlatform = bundle.getBoolean(BUNDLE_KEY_IS_RIGHTS_PLATFORM, false);
            isFromEquityPlatform = bundle.getBoolean(BUNDLE_KEY_IS_FROM_EQUITY_PLATFORM, false);
            isEquityPlatformInner = bundle.getBoolean(BUNDLE_KEY_EQUITY_PLATFORM_INNER, false);
            // These plain keys are separate from the BUNDLE_KEY constants. id defaults to "" and
            // the others to null, so TextUtils.isEmpty covers both absent and empty values.
            String id = bundle.getString("id", "");
            String link = bundle.getString("link");
            String title = bundle.getString("title");
            String newsType = bundle.getString("newsType");
            if (isRightsPlatform) {
                wapPageMode = WAP_PAGE_MODE_RIGHTS_PLATFORM;
            } else {
                if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(link)
                        || ArticleEnums.ArticleType.ADV_INNER_LINK.getCode().equals(newsType)) {
                    // Any bundle entity is replaced here. Example: only link set gives an entity
                    // with id "", the given link and mode 1, which onClickEmptyLayout later serves
                    // from local data because the id is empty.
                    mNewsEntity = new NewsEntity();
                    mNewsEntity.setId(id);
                    mNewsEntity.setTopic(title);
                    mNewsEntity.setLinkurl(link);
                    wapPageMode = WAP_PAGE_MODE_ADV_INNER_LINK;
                    // With no id but the inner-link type, the open type is set so that
                    // handleLocalH5newsDetail takes its "5004" branch: action bar off, share on.
                    if (TextUtils.isEmpty(id) && ArticleEnums.ArticleType.ADV_INNER_LINK.getCode().equals(newsType)) {
                        mNewsEntity.setOpentype("5004");
                    }
                    // The early return skips the type checks below, so the mode stays 1 even when
                    // the rights platform is not involved.
                    return super.initBundle(bundle);
                }
            }
            // An entity missing either its id or its type falls to the config or simple branch,
            // even though the entity itself is kept.
            if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId())
                    && !TextUtils.isEmpty(mNewsEntity.getNewstype())) {
                if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())
                        || mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())) {
                    wapPageMode = WAP_PAGE_MODE_ADV_INNER_LINK;
                    //权益平台内页
                    isFromEquityPlatform = mNewsEntity.isRightsPlatform();
                } else if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
                    wapPageMode = WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK;
                }
            } else {
                if (configEntity != null) {
                    wapPageMode = WAP_PAGE_MODE_FLEXIBLE_LINK;
                    // A nonzero book id turns flexible mode into knowledge mode, which also
                    // fetches book details in onClickEmptyLayout.
                    if (configEntity.getBookId() != 0) {
                        wapPageMode = WAP_PAGE_MODE_KNOWLEDGE;
                    }
                } else {
                    wapPageMode = WAP_PAGE_MODE_SIMPLE_LINK;
                    // The empty entity lets onClickShare proceed in simple mode; it then fills the
                    // share URL and topic from the fragment's current page.
                    mNewsDetailEntity = new NewsDetailEntity();
                    simpleLinkIsShare = bundle.getBoolean(BUNDLE_KEY_IS_SHARE, false);
                }
            }
            return super.initBundle(bundle);
        }
        return false;
    }

    /**
     * The rights platform asks the presenter for its URL by code, which answers through
     * handleWebUrl. Every other mode starts with onClickEmptyLayout, so first load and reload
     * share one path.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (isRightsPlatform) {
            mPresenter.getWebUrl("QYPT");
        } else {
            onClickEmptyLayout();
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        //为了web页面左右滑动，禁用右滑返回上一级
        setBackEnable(false);
        // loadTitle needs wapPageMode, so initBundle must already have run.
        loadTitle();
        // The comment bar is hidden in every mode here; it still receives activity results and
        // onStop calls.
        bottomCommentBar.setVisibility(View.GONE);
        // The live mode and the rights mode keep the container's bottom margin; the other four
        // modes drop it to zero.
        if (wapPageMode == WAP_PAGE_MODE_SIMPLE_LINK
                || wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK
                || wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK
                || wapPageMode == WAP_PAGE_MODE_KNOWLEDGE) {
            removeBottomSharrow();
        }
        if (isSpecialArea) {
            initSpecialArea();
        }
    }

    /**
     * Wires the back button to goBack and sets an initial title per mode. Mode 1 starts blank
     * until onReceivedTitle, mode 2 shows the entity topic, mode 3 shows the config title, and
     * other modes leave it unchanged. Light-link entities hide the title view entirely.
     */
    private void loadTitle() {
        if (mNewsEntity != null && TextUtils.equals(mNewsEntity.getNewstype(), ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())) {
            mTitleBar.getTitle().setVisibility(View.GONE);
        }
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(view -> {
            goBack();
        });
        if (wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK) {
            mTitleBar.setTitle("");
        } else if (wapPageMode == WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK) {
            mTitleBar.setTitle(mNewsEntity != null ? mNewsEntity.getTopic() : null);
        } else if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
            mTitleBar.setTitle(configEntity != null ? configEntity.getTitle() : null);
        }
        FontManager.getInstance().applyHeavyTypeface(mTitleBar.getTitle());
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        // Rights pages set a second left listener after the goBack one, sending the user to
        // MainActivity instead of through web history, and indent the title by 90 dp on both
        // sides.
        if (isRightsPlatform || isEquityPlatformInner) {
            int px = SizeUtils.dp2px(90);
            mTitleBar.getTitle().setPadding(px, mTitleBar.getTitle().getPaddingTop(), px, mTitleBar.getTitle().getPaddingBottom());
            mTitleBar.setLeftBtnOnlyImage(R.mipmap.ic_web_back_home);
            mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WebLinkActivity.this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android drop activities above an existing
                    // MainActivity in the task instead of stacking a new copy, and this screen
                    // then finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }

    /**
     * Live-mode answer to liveBaseInfo. On success it builds a detail entity, prefers the server
     * topic and link over the entity's own, hides the action bar, always enables share and
     * attaches the fragment. A failed or empty response shows the load error view.
     */
    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> baseResponse) {
        if (null != baseResponse && baseResponse.isSuccess() && null != baseResponse.getData()) {
            mEmptyLoad.showSuccess();
            LiveMainEntity rootEntity = baseResponse.getData();
            if (null == rootEntity) return;
            mNewsDetailEntity = makeDetailEntity(rootEntity);
            if (mNewsDetailEntity != null && mNewsEntity != null) {
                mTitleBar.setTitle(TextUtils.isEmpty(mNewsDetailEntity.getTopic()) ? mNewsEntity.getTopic() : mNewsDetailEntity.getTopic());
            }
            String linkurl = rootEntity.getLinkurl();
            if (TextUtils.isEmpty(linkurl)) {
                if (null != mNewsEntity)
                    mWapLoadUrl = mNewsEntity.getLinkurl();
            } else {
                mWapLoadUrl = linkurl;
            }
            showWabActionBar = false;
            setTitleRightEnableShare(true);
            attachWapFragment();
        } else {
            mEmptyLoad.showLoadError();
        }
    }

    /**
     * Server answer for mode 1. The title prefers the server topic and the URL prefers the server
     * link, both falling back to the entity. The open type then sets the action bar and share
     * button, and the fragment is attached. An empty open type hides both.
     */
    @Override
    public void handleH5newsDetail(BaseResponse<NewsDetail_h5_static_entity> combineRootEntityBaseResponse) {
        if (null != combineRootEntityBaseResponse
                && combineRootEntityBaseResponse.isSuccess()
                && null != combineRootEntityBaseResponse.getData()) {
            mEmptyLoad.showSuccess();
            NewsDetail_h5_static_entity rootEntity = combineRootEntityBaseResponse.getData();
            mNewsDetailEntity = rootEntity;
            if (null != rootEntity) {
                if (mNewsEntity != null) {
                    mTitleBar.setTitle(TextUtils.isEmpty(rootEntity.getTopic()) ? mNewsEntity.getTopic() : mNewsDetailEntity.getTopic());
                }
                String linkurl = rootEntity.getLinkurl();
                if (TextUtils.isEmpty(linkurl)) {
                    if (null != mNewsEntity) {
                        mWapLoadUrl = mNewsEntity.getLinkurl();
                    }
                } else {
                    mWapLoadUrl = linkurl;
                }
                String opentype = rootEntity.getOpentype();
                if (!TextUtils.isEmpty(opentype)) {
                    // Open type table: "5000" bar off, share off; "5003" bar on, share on; "5004"
                    // bar off, share on; "0" bar on, share on; any other non-empty value bar on,
                    // share off.
                    if (opentype.equals("5000")) {
                        showWabActionBar = false;
                        setTitleRightEnableShare(false);
                    } else if (opentype.equals("5003")) {
                        showWabActionBar = true;
                        setTitleRightEnableShare(true);
                    } else if (opentype.equals("5004")) {
                        showWabActionBar = false;
                        setTitleRightEnableShare(true);
                    } else if (opentype.equals("0")) {
                        showWabActionBar = true;
                        setTitleRightEnableShare(true);
                    } else {
                        showWabActionBar = true;
                        setTitleRightEnableShare(false);
                    }
                } else {
                    showWabActionBar = false;
                    setTitleRightEnableShare(false);
                }
                attachWapFragment();
            }
        } else {
            mEmptyLoad.showLoadError();
        }
        // Runs after every outcome, including errors, and overrides the table above: rights and
        // equity pages never show share.
        if (isRightsPlatform || isFromEquityPlatform || isEquityPlatformInner) {
            setTitleRightEnableShare(false);
        }
    }

    /**
     * Knowledge-mode answer to getBookDetail. It replaces the detail entity with the book's title,
     * share URL, cover and summary, and enables share. It never touches the URL, because
     * onClickEmptyLayout has already attached the fragment. fromCache is not read.
     */
    @Override
    public void handleBookDetail(BookDetail bookDetail, boolean fromCache) {
        setTitleRightEnableShare(true);
        mNewsDetailEntity = new NewsDetailEntity();
        mNewsDetailEntity.setNewstype(ArticleEnums.ArticleType.KNOWLEDGE.getCode());
        mNewsDetailEntity.setTopic(bookDetail.getTitle());
        mNewsDetailEntity.setShareurl(bookDetail.getShareUrl());
        mNewsDetailEntity.setShareImage(bookDetail.getCover());
        mNewsDetailEntity.setSummary(bookDetail.getSummary());

    }

    /**
     * Page title from the web fragment. Mode 1 always takes it. Simple mode takes it and only then
     * shows or hides share using simpleLinkIsShare. Modes 3 and 4 follow the config:
     * isTitleFromWebWhenEmpty, when true, is checked first and uses the web title only if the
     * config title is empty; otherwise isTitleFromWeb decides. Modes 2 and 5 ignore it.
     */
    @Override
    public void onReceivedTitle(String title) {
        if (wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK) {
            if (null != mTitleBar) {
                mTitleBar.setTitle(title);
            }
        } else if (wapPageMode == WAP_PAGE_MODE_SIMPLE_LINK) {
            if (null != mTitleBar) {
                mTitleBar.setTitle(title);
                setTitleRightEnableShare(simpleLinkIsShare);
            }
        } else if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK || wapPageMode == WAP_PAGE_MODE_KNOWLEDGE) {
            if (configEntity != null) {
                if (configEntity.isTitleFromWebWhenEmpty()) {
                    if (TextUtils.isEmpty(configEntity.getTitle())) {
                        if (null != mTitleBar) {
                            mTitleBar.setTitle(title);
                        }
                    }
                } else if (configEntity.isTitleFromWeb()) {
                    if (null != mTitleBar) {
                        mTitleBar.setTitle(title);
                    }
                }
                // Flexible mode without a configured share title uses the web title as the share
                // topic.
                if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK && TextUtils.isEmpty(configEntity.getShareTitle())) {
                    if (null != mNewsDetailEntity) {
                        mNewsDetailEntity.setTopic(title);
                    }
                }
            }
        }
    }


    /**
     * Maps a live base-info entity onto the detail entity that the share dialog uses. Comments are
     * forced to the closed mode, and the log field comes from the launching news entity. Returns
     * null only for null input.
     */
    private NewsDetailEntity makeDetailEntity(LiveMainEntity rootEntity) {
        NewsDetailEntity newsDetailEntity = null;
        if (null != rootEntity) {
            newsDetailEntity = new NewsDetailEntity();
            newsDetailEntity.setId(String.valueOf(rootEntity.getId()));
            newsDetailEntity.setTopic(rootEntity.getTopic());
            newsDetailEntity.setSummary(rootEntity.getSummary());
            // The later setNewstype call overwrites this one, so the stored type is always the
            // live code.
            newsDetailEntity.setNewstype(String.valueOf(rootEntity.getNewstype()));
            newsDetailEntity.setComment(String.valueOf(rootEntity.getCommentcount()));
            newsDetailEntity.setShareurl(rootEntity.getShareurl());
            newsDetailEntity.setShareImage(rootEntity.getShareImage());
            newsDetailEntity.setCommentStatus(CommentEnums.PublishCheckMode.close.getValue());
            newsDetailEntity.setSupportcount(rootEntity.getSupportcount());
            newsDetailEntity.setSceneemotion(rootEntity.getSceneemotion());
            newsDetailEntity.setSb_360_log_st(null != mNewsEntity ? mNewsEntity.getS_log() : null);
            newsDetailEntity.setReleaseDate(rootEntity.getReleasedate());
            newsDetailEntity.setOpenPlayBillShare(rootEntity.getOpenPlayBillShare());
            newsDetailEntity.setNewstype(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode());
            if (!StringUtils.isEmpty(rootEntity.getPosterImage())) {
                // Arrays.asList on one string gives a one-element list, copied into a mutable
                // ArrayList for the image list.
                ArrayList list = new ArrayList<>(Arrays.asList(rootEntity.getPosterImage()));
                newsDetailEntity.setImglist(list);
            }
        }
        return newsDetailEntity;
    }

    /**
     * Rights-platform answer. A non-empty open URL is loaded; a null bean or empty URL shows the
     * load error. The share button is left untouched.
     */
    @Override
    public void handleWebUrl(WebUrlBean webUrlBean) {
        if (null != webUrlBean && !StringUtils.isEmpty(webUrlBean.getOpenUrl())) {
            mEmptyLoad.showSuccess();
            mWapLoadUrl = webUrlBean.getOpenUrl();
            attachWapFragment();
        } else {
            mEmptyLoad.showLoadError();
        }
    }

    /**
     * Builds the Dagger component with a module wrapping this view and injects it, which supplies
     * mPresenter for initData and onClickEmptyLayout.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebLinkComponent.builder()
                .appComponent(appComponent)
                .webLinkModule(new WebLinkModule(this))
                .build().injectWebLinkActivity(this);
    }

    @Override
    public void showLoading() {
        mEmptyLoad.showLoading();
    }

    /**
     * Nothing to hide here; each presenter callback clears the overlay itself with showSuccess or
     * showLoadError.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Checks the message for null before showing the toast.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Checks the intent for null, then hands it to ToastUtils2.startActivity instead of
        // starting it directly.
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void noMoreData(boolean isLast) {
        // Delegates the paging end state to LoadMoreHelper for this view.
        LoadMoreHelper.noMoreData(this, isLast);
    }

    /**
     * Forwards results to the share SDK, then to the lazily created share dialog and to the
     * comment bar, so flows those components started can finish. Both are null-checked because
     * either may not exist yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (null != dialog) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
        if (null != bottomCommentBar)
            bottomCommentBar.onRegisterActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Swaps the page for a blank one before the base teardown, while the fragment is still
        // alive.
        if (webLinkFragment != null) {
            webLinkFragment.loadBlankPage();
        }
        super.onDestroy();
    }

    @Override
    public void scrollToFinishActivity() {
        // A swipe-to-close also blanks the page first, just like onDestroy.
        if (webLinkFragment != null) {
            webLinkFragment.loadBlankPage();
        }
        super.scrollToFinishActivity();
    }

    /**
     * Any FinishWebLinkEvent closes this screen on the main thread. finish() can be delayed for
     * youth push pages, so blanking afterwards still runs before the activity is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishWebLinkEvent event) {
        if (null != event) {
            finish();
            if (webLinkFragment != null) {
                webLinkFragment.loadBlankPage();
            }
        }
    }

    /**
     * Elapse report, first match wins: live-type entity, then knowledge mode with a book id, then
     * a proof URL, then a news entity with an id that is not shown as an ad. Example: a live
     * entity whose URL contains "proof" reports only as live.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mNewsEntity != null && NewsTextUtils.isLiveType(mNewsEntity.getNewstype())) {
            StatisticTracker.getInstance().reportLive("elapse", mNewsEntity.getId());
        } else if (wapPageMode == WAP_PAGE_MODE_KNOWLEDGE && configEntity != null && configEntity.getBookId() != 0) {
            //知识页面上报
            StatisticTracker.getInstance().reportKnowledge("elapse", String.valueOf(configEntity.getBookId()));
        } else if (isProof()) {
            //见证
            StatisticTracker.getInstance().reportProof("elapse", getProofId());
        } else {
            //新闻从广告投放的类型 不上报微元素
            if (mNewsEntity != null && !TextUtils.isEmpty(mNewsEntity.getId())
                    && !StringUtils.equals(VipEnums.ArticleType.ADV.getCode(), mNewsEntity.getShowtype())) {
                StatisticTracker.getInstance().reportNews("elapse", mNewsEntity.getId());
            }
        }

        //slog上报
        if (mNewsEntity != null && !TextUtils.isEmpty(mNewsEntity.getId()) && !TextUtils.isEmpty(mNewsEntity.getNewstype())) {
            // Fully qualified because it has the same simple name as the imported
            // StatisticTracker. It fires only when the entity has both an id and a type.
            net.dravator.statistic.StatisticTracker.getInstance().trackPage("detail", mNewsEntity.getId(), mNewsEntity.getNewstype());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from stopped marks the fragment as needing a reload.
        if (webLinkFragment != null) {
            webLinkFragment.needReload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same priority chain as onPause, but with the "view" action, so each view report pairs
        // with an elapse report of the same kind.
        if (mNewsEntity != null && NewsTextUtils.isLiveType(mNewsEntity.getNewstype())) {
            StatisticTracker.getInstance().reportLive("view", mNewsEntity.getId());
        } else if (wapPageMode == WAP_PAGE_MODE_KNOWLEDGE && configEntity != null && configEntity.getBookId() != 0) {
            //知识页面上报
            StatisticTracker.getInstance().reportKnowledge("view", String.valueOf(configEntity.getBookId()));
        } else if (isProof()) {
            //见证
            StatisticTracker.getInstance().reportProof("view", getProofId());
        } else {
            //新闻从广告投放的类型 不上报微元素
            if (mNewsEntity != null && !TextUtils.isEmpty(mNewsEntity.getId())
                    && !StringUtils.equals(VipEnums.ArticleType.ADV.getCode(), mNewsEntity.getShowtype())) {
                StatisticTracker.getInstance().reportNews("view", mNewsEntity.getId());
            }
        }
        // Unlike the page track in onPause, this needs only a non-null entity, not an id or type.
        if (mNewsEntity != null)
            net.dravator.statistic.StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != bottomCommentBar) {
            // Called on every stop, not only at destruction, so pending support actions are sent
            // whenever the screen leaves the foreground.
            bottomCommentBar.handleOnDestroyForSubmitSupport();
        }
    }

    private boolean isProof() {
        // With a null or empty URL the page is never treated as proof.
        if (StringUtils.isEmpty(mWapLoadUrl)) {
            return false;
        }
        // Matches the text anywhere in the URL, so a query string containing "proof" also counts.
        return mWapLoadUrl.contains("proof");
    }

    private String getProofId() {
        if (!StringUtils.isEmpty(mWapLoadUrl)) {
            // Example: ".../proof/detail/123" splits into two parts and returns "123". Anything
            // after the id, such as "?a=1", stays in the result. A URL ending in the marker splits
            // into one part, because trailing empty strings are dropped, and falls through.
            String[] split = mWapLoadUrl.split("proof/detail/");
            if (split != null && split.length == 2) {
                return split[1];
            }
            String[] split2 = mWapLoadUrl.split("proof/replydetail/");
            if (split2 != null && split2.length == 2) {
                return split2[1];
            }
        }
        // Fallback id "0" when neither marker yields exactly two parts.
        return String.valueOf(0);
    }

    /**
     * Share request from the page with its own fields. It builds a fresh entity and leaves
     * mNewsDetailEntity untouched, so a later title-bar share still uses the screen's data. Poster
     * sharing is off for this path.
     */
    @Override
    public void share(String title, String summary, String shareUrl, String shareImage) {
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setTopic(title);
        entity.setShareurl(shareUrl);
        entity.setShareImage(shareImage);
        entity.setSummary(summary);

        if (null == this.dialog) {
            this.dialog = new ShareBoardDialog.Builder(WebLinkActivity.this)
                    .withNeedCollection(false)
                    .withNeedShowPoster(false)
                    .build();
        }
        this.dialog.setDetailEntity(entity);
        this.dialog.setNeedShowPoster(false);
        this.dialog.show();
    }

    /**
     * Sets the container's bottom margin to 0. The cast requires the container's parent in
     * activity_web_link to be a RelativeLayout.
     */
    private void removeBottomSharrow() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContain.getLayoutParams();
        layoutParams.bottomMargin = 0;
        fragmentContain.setLayoutParams(layoutParams);
    }

    /**
     * Can be null before a callback or mode setup fills it, for example in live mode before
     * liveBaseInfo answers.
     */
    @Override
    public NewsDetailEntity getDetailEntity() {
        return mNewsDetailEntity;
    }

    /**
     * Showing share installs the icon and a click handler for onClickShare. Hiding clears the icon
     * with resource 0 and removes the handler. Returns silently when the title bar is absent.
     */
    private void setTitleRightEnableShare(boolean shareEnable) {
        if (null == mTitleBar) return;
        if (shareEnable) {
            mTitleBar.setRightBtnOnlyImage(R.drawable.ic_web_title_share);
            mTitleBar.setRightBtnTextEnabled(true);
            mTitleBar.setRightBtnOnClickListen(view -> onClickShare());
        } else {
            mTitleBar.setRightBtnOnlyImage(0);
            mTitleBar.setRightBtnOnClickListen(null);
        }
    }

    /**
     * Does nothing without a detail entity. Order matters: config overrides come first, the
     * fragment's current URL and title then fill empty fields, the open id is appended to the
     * final URL, and proof pages replace the id and type just before the dialog reads the entity.
     */
    private void onClickShare() {
        if (null != mNewsDetailEntity) {
            if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
                String currentUrl = webLinkFragment != null ? webLinkFragment.currentUrl() : null;
                String currentTitle = webLinkFragment != null ? webLinkFragment.currentTitle() : null;
                //配置为分享当前页面时，使用网页当前的地址和标题
                if (configEntity != null && configEntity.isShareCurrentPage()) {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        mNewsDetailEntity.setShareurl(currentUrl);
                    }
                    if (!TextUtils.isEmpty(currentTitle)) {
                        mNewsDetailEntity.setTopic(currentTitle);
                    }
                }
            }
            if (null == this.dialog) {
                this.dialog = new ShareBoardDialog.Builder(WebLinkActivity.this)
                        .withNeedShowPoster(false)
                        .withNeedCollection(false)
                        .setShareListener(null)
                        .build();
            }
            if (TextUtils.isEmpty(mNewsDetailEntity.getShareurl())) {
                mNewsDetailEntity.setShareurl(webLinkFragment.currentUrl());
            }
            if (TextUtils.isEmpty(mNewsDetailEntity.getTopic())) {
                mNewsDetailEntity.setTopic(webLinkFragment.currentTitle());
            }
            // Runs after the fallbacks above, so the open id is appended to whichever share URL
            // won.
            if (webLinkFragment != null && webLinkFragment.getOpenID().length() > 0) {
                String shareUrl = UrlParamUtils.appendOpenId(mNewsDetailEntity.getShareurl(), webLinkFragment.getOpenID());
                mNewsDetailEntity.setShareurl(shareUrl);
            }
            if (isProof()) {
                mNewsDetailEntity.setId(getProofId());
                mNewsDetailEntity.setNewstype(ArticleEnums.ArticleType.PROOF.getCode());
            }
            this.dialog.setDetailEntity(mNewsDetailEntity);
            // Poster sharing is shown only when the entity's flag equals 1.
            this.dialog.setNeedShowPoster(mNewsDetailEntity != null && mNewsDetailEntity.getOpenPlayBillShare() == 1);
            // Collection is offered only for a launching entity that is not a light link and whose
            // detail entity has an id, which includes proof pages after the id rewrite above.
            this.dialog.setNeedCollection(mNewsEntity != null
                    && !ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode().equals(mNewsEntity.getNewstype())
                    && !TextUtils.isEmpty(mNewsDetailEntity.getId()));
            this.dialog.show();
        }
    }

    /**
     * Shared by first load and reload. Without a network it shows the no-network view and loads
     * nothing. Otherwise each mode either starts a presenter request, whose callback attaches the
     * fragment, or sets up the URL and attaches the fragment directly.
     */
    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        if (DensityUtils.isNetworkConnected(this)) {
            if (wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK) {
                //获取h5资讯详情
                if (mNewsEntity != null && !TextUtils.isEmpty(mNewsEntity.getId())
                        && !TextUtils.equals(mNewsEntity.getNewstype(), ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())) {
                    // Answer comes back through handleH5newsDetail.
                    mPresenter.getNewsH5Detail(mNewsEntity.getId());
                } else {
                    // Without an entity the overlay is left as it is and nothing loads.
                    if (mNewsEntity == null) return;
                    // Built as the h5 subclass so that it fits the response type
                    // handleLocalH5newsDetail expects. Every share field is copied from the
                    // launching entity, so no request is needed.
                    NewsDetailEntity rootEntity = new NewsDetail_h5_static_entity();
                    rootEntity.setId(mNewsEntity.getId());
                    rootEntity.setNewstype(mNewsEntity.getNewstype());
                    rootEntity.setTopic(mNewsEntity.getTopic());
                    rootEntity.setLinkurl(mNewsEntity.getLinkurl());
                    rootEntity.setOpentype(mNewsEntity.getOpentype());
                    rootEntity.setShareImage(mNewsEntity.getShareImage());
                    rootEntity.setShareurl(mNewsEntity.getShareurl());
                    rootEntity.setSummary(mNewsEntity.getSummary());
                    rootEntity.setImglist(mNewsEntity.getImglist());
                    rootEntity.setOpenPlayBillShare(mNewsEntity.getOpenPlayBillShare());
                    BaseResponse localH5Base = new BaseResponse<>();
                    localH5Base.setData(rootEntity);
                    // The code is set to "0" and the response goes through the same success
                    // handling a server reply gets.
                    localH5Base.setCode("0");
                    handleLocalH5newsDetail(localH5Base);
                }
            } else if (wapPageMode == WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK) {
                if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId()) && !TextUtils.isEmpty(mNewsEntity.getNewstype())) {
                    //获取现场云基础数据
                    mPresenter.liveBaseInfo(this, mNewsEntity.getId(), 1, mNewsEntity.getNewstype());
                } else {
                    // Without an id and type, the entity's own link is loaded with share off.
                    mWapLoadUrl = mNewsEntity.getLinkurl();
                    setTitleRightEnableShare(false);
                    attachWapFragment();
                }
            } else if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
                //获取直接配置模式
                if (null != configEntity) {
                    // Everything the fragment reads at creation is set before attachWapFragment
                    // below. The detail entity is rebuilt from the config's share fields, so a
                    // later reload resets any topic written by onReceivedTitle.
                    mWapLoadUrl = configEntity.getUrl();
                    showWabActionBar = configEntity.isShowActionBar();
                    setTitleRightEnableShare(configEntity.isShowShare());
                    mNewsDetailEntity = new NewsDetailEntity();
                    mNewsDetailEntity.setTopic(configEntity.getShareTitle());
                    mNewsDetailEntity.setShareurl(configEntity.getShareUrl());
                    mNewsDetailEntity.setShareImage(configEntity.getShareImage());
                    mNewsDetailEntity.setSummary(configEntity.getShareSummary());
                    mDecryptPostData = configEntity.getPostData();
                }
                attachWapFragment();
            } else if (wapPageMode == WAP_PAGE_MODE_KNOWLEDGE) {
                if (configEntity != null) {
                    mWapLoadUrl = configEntity.getUrl();
                    // The book request is asynchronous and the fragment is attached at once, so
                    // share appears only when handleBookDetail answers.
                    mPresenter.getBookDetail(configEntity.getBookId(), false);
                }
                attachWapFragment();
            } else {
                // Simple mode loads the bundle URL and post data as they are.
                attachWapFragment();
            }
        } else {
            mEmptyLoad.showNoNetWork();
        }
    }

    /**
     * Steps back through web history when possible, but NFT, rights and equity inner pages always
     * close instead. A missing fragment or web view also closes the screen.
     */
    private void goBack() {
        if (webLinkFragment == null || webLinkFragment.getWebView() == null) {
            finish();
            return;
        }
        if (webLinkFragment.getWebView().canGoBack() && !webLinkFragment.isNFT() && !isRightsPlatform && !isEquityPlatformInner) {
            webLinkFragment.getWebView().goBack();
        } else {
            finish();
        }
    }

    /**
     * Same as handleH5newsDetail except when the open type is empty: share then follows needShare
     * from the bundle, and the action bar flag keeps its bundle value.
     */
    private void handleLocalH5newsDetail(BaseResponse<NewsDetail_h5_static_entity> combineRootEntityBaseResponse) {
        if (null != combineRootEntityBaseResponse
                && combineRootEntityBaseResponse.isSuccess()
                && null != combineRootEntityBaseResponse.getData()) {
            mEmptyLoad.showSuccess();
            NewsDetail_h5_static_entity rootEntity = combineRootEntityBaseResponse.getData();
            mNewsDetailEntity = rootEntity;
            if (null != rootEntity) {
                if (mNewsEntity != null) {
                    mTitleBar.setTitle(TextUtils.isEmpty(rootEntity.getTopic()) ? mNewsEntity.getTopic() : mNewsDetailEntity.getTopic());
                }
                String linkurl = rootEntity.getLinkurl();
                if (TextUtils.isEmpty(linkurl)) {
                    if (null != mNewsEntity) {
                        mWapLoadUrl = mNewsEntity.getLinkurl();
                    }
                } else {
                    mWapLoadUrl = linkurl;
                }
                String opentype = rootEntity.getOpentype();
                if (!TextUtils.isEmpty(opentype)) {
                    if (opentype.equals("5000")) {
                        showWabActionBar = false;
                        setTitleRightEnableShare(false);
                    } else if (opentype.equals("5003")) {
                        showWabActionBar = true;
                        setTitleRightEnableShare(true);
                    } else if (opentype.equals("5004")) {
                        showWabActionBar = false;
                        setTitleRightEnableShare(true);
                    } else if (opentype.equals("0")) {
                        showWabActionBar = true;
                        setTitleRightEnableShare(true);
                    } else {
                        showWabActionBar = true;
                        setTitleRightEnableShare(false);
                    }
                } else {
                    // Example: launchSelf(context, entity, true, true) for an entity with an empty
                    // id and no open type shows the action bar and the share button.
                    setTitleRightEnableShare(needShare);
                }

                attachWapFragment();

            }
        } else {
            mEmptyLoad.showLoadError();
        }
        // As in handleH5newsDetail, the rights and equity flags override every branch above.
        if (isRightsPlatform||isFromEquityPlatform||isEquityPlatformInner) {
            setTitleRightEnableShare(false);
        }
    }

    /**
     * Fades the custom title bar from transparent to opaque white over one title height of
     * scrolling. Example: height 150 px and scrollY 75 give 0.5 and alpha 127; scrollY 300 gives
     * 2, which clamps to 1, alpha 255 and elevation 2. abs treats negative scroll values the same
     * as positive ones.
     */
    @Override
    public void onWebViewScroll(int scrollY) {
        int height = rl_title.getHeight();
        float sc = Math.abs(1.0f * scrollY) / height;


        // Before layout the height is 0: a nonzero scroll then gives infinity, which clamps to 1,
        // while a zero scroll gives NaN, which casts to alpha 0 with no elevation.
        if (sc > 1) {
            sc = 1;
        }
        rl_title.setBackgroundColor(Color.argb((int) (255 * sc), 255, 255, 255));

        if (sc >= 1) {
            rl_title.setElevation(2.0f);
        } else {
            rl_title.setElevation(0);
        }

        lastPercent = sc;
    }

    /**
     * Replaces the standard title bar and divider with rl_title over a transparent status bar,
     * with StatusBarUtils light mode and padding applied to rl_title. Its back button finishes
     * directly without stepping web history.
     */
    void initSpecialArea() {
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        rl_title.setVisibility(View.VISIBLE);


        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        StatusBarUtils.setStatusBarPadding(this, rl_title);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local and finance zones ask the fragment for its swiper index instead of opening
                // the share board; every other zone uses the normal title-bar share.
                if (BroadcastZoneType.SPECIAL_AREA_LOCAL.getCode().equals(zoneType) ||
                        BroadcastZoneType.SPECIAL_AREA_FINANCE.getCode().equals(zoneType)
                ) {
                    webLinkFragment.getSwiperIndex();
                } else {
                    onClickShare();
                }
            }
        });
    }


    /**
     * Bridge callback that routes a special-area share request, with its share type, to
     * shareSpecialArea.
     */
    @Override
    public void onBroadcastShare(int shareType) {
        shareSpecialArea(shareType);

    }

    /**
     * Day-level info wins when both are present. The day type opens the broadcast dialog with 3,
     * the magazine date and the zone image, and ignores shareType. The local and finance types
     * pass 1 or 2 with the news list and shareType. Any other type, or no fragment, shows nothing.
     */
    public void shareSpecialArea(int shareType) {
        if (webLinkFragment == null) {
            return;
        }
        SpecialAreaDayShareInfo areaDayShareInfo = webLinkFragment.getAreaDayShareInfo();
        BroadcastShareInfo areaShareInfo = webLinkFragment.getAreaShareInfo();
        if (areaDayShareInfo != null) {
            String newsType = areaDayShareInfo.getNewstype();
            if (StringUtils.equals(newsType, BroadcastNewsType.SPECIAL_AREA_DAY.getCode())) {
                ShareBroadcastDialog shareBroadcastDialog = new ShareBroadcastDialog(WebLinkActivity.this);
                shareBroadcastDialog.setData(3, areaDayShareInfo.getList(),
                        areaDayShareInfo.getMagazineDate(), mWapLoadUrl, areaDayShareInfo.getZoneImg());
                shareBroadcastDialog.show();
            }
        } else if (areaShareInfo != null) {
            String newsType = areaShareInfo.getNewstype();
            if (StringUtils.equals(newsType, BroadcastNewsType.SPECIAL_AREA_LOCAL.getCode())) {
                ShareBroadcastDialog shareBroadcastDialog = new ShareBroadcastDialog(WebLinkActivity.this);
                shareBroadcastDialog.setData(1, areaShareInfo.getNewsList(),
                        mWapLoadUrl, shareType);
                shareBroadcastDialog.show();
            } else if (StringUtils.equals(newsType, BroadcastNewsType.SPECIAL_AREA_FINANCE.getCode())) {
                ShareBroadcastDialog shareBroadcastDialog = new ShareBroadcastDialog(WebLinkActivity.this);
                shareBroadcastDialog.setData(2, areaShareInfo.getNewsList(),
                        mWapLoadUrl, shareType);
                shareBroadcastDialog.show();
            }
        }
    }


    /**
     * Every finish() in this class, including killMyself, the event handler and the title buttons,
     * passes through here. For youth push entries it opens the youth home when isAlive is 0, then
     * finishes 200 ms later on the main looper; other pages finish at once.
     */
    @Override
    public void finish() {
        if (mNewsEntity != null && mNewsEntity.isYouthPush()) {
            if (YouthHomeActivity.isAlive == 0) {
                ARouter.getInstance().build("/youth/home")
                        .withTransition(0, R.anim.splash_out).navigation(this);
            }
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    superFinish();

                }
            }, 200);

        } else {
            superFinish();
        }

    }

    /**
     * Lets the delayed Runnable reach the base finish without re-entering the override above,
     * which would schedule the delay again.
     */
    private void superFinish() {
        super.finish();
    }

}
