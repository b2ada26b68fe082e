/*
 * Hosts a web page in a fragment and picks one of five page modes from the launch bundle; the mode
 * decides where the title comes from, whether the bottom margin is removed, which presenter
 * request runs first and which view events are reported. initBundle picks wapPageMode and reads
 * the URL, post data and config. initData then runs onClickEmptyLayout, which either asks the
 * presenter for detail, live or book data or attaches the fragment at once. The presenter
 * callbacks fill mNewsDetailEntity, mWapLoadUrl and showWabActionBar before calling
 * attachWapFragment, which reads those fields when it runs. mNewsDetailEntity is the shared share
 * payload, used by the title-bar share button and returned to the fragment through
 * getDetailEntity.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.di.component.news.DaggerWebLinkComponent;
import net.dravator.mainclient.di.module.news.WebLinkModule;
import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.event.SignalEvent11;
import net.dravator.mainclient.mvp.presenter.news.WebLinkPresenter;
import net.dravator.mainclient.mvp.tools.UrlParamUtils;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.LoadPageCallBack;
import net.dravator.mainclient.mvp.ui.news.fragment.SysWebLinkFragment;
import net.dravator.mainclient.mvp.ui.news.fragment.NewsActivityBridge;
import net.dravator.mainclient.mvp.ui.news.other.WebConfigEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


@Route(path = "/news/newsWepLinkSys")
public class SysWebLinkActivity extends HBaseTitleActivity<WebLinkPresenter>
        implements WebLinkContract.View, NewsActivityBridge {
    /**
     * Keys read by initBundle; the four-argument launchSelf writes only the URL, post-data and
     * action-bar keys, so the config and proving-mode keys are never filled by any launchSelf
     * overload here.
     */
    public static final String BUNDLE_KEY_WAP_LOAD_URL = "BUNDLE_KEY_WAP_LOAD_URL";
    public static final String BUNDLE_KEY_POST_DATA = "BUNDLE_KEY_POST_DATA";
    public static final String BUNDLE_KEY_WEB_ACTION_BAR = "BUNDLE_KEY_WEN_ACTION_BAR";
    public static final String BUNDLE_KEY_WEB_CONFIG_MODE = "BUNDLE_KEY_WEB_CONFIG_MODE";
    public static final String BUNDLE_KEY_PROVINCE_MODE = "BUNDLE_KEY_PROVINCE_MODE";

    /**
     * Mode values are chosen once in initBundle and then checked by loadTitle, initWidget,
     * onClickEmptyLayout, onReceivedTitle, onResume and onPause.
     */
    private static final int WAP_PAGE_MODE_SIMPLE_LINK = 0;
    private static final int WAP_PAGE_MODE_ADV_INNER_LINK = 1;
    private static final int WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK = 2;
    private static final int WAP_PAGE_MODE_FLEXIBLE_LINK = 3;
    private static final int WAP_PAGE_MODE_KNOWLEDGE = 4;

    /**
     * Created by attachWapFragment only after a load path has run, so it is null until then and
     * most users check for null first.
     */
    private SysWebLinkFragment webLinkFragment;

    /**
     * Read only when attachWapFragment builds the fragment, so changes made after the fragment
     * exists do not reach it.
     */
    private boolean showWabActionBar;
    /**
     * Read from BUNDLE_KEY_PROVINCE_MODE and handed to the fragment as its proving flag.
     */
    private boolean isProvingMode = false;
    /**
     * When the bundle has no usable news entity and no id or link extras, a present config selects
     * FLEXIBLE or KNOWLEDGE mode and supplies the URL, share fields and title rules.
     */
    private WebConfigEntity configEntity;
    /**
     * Holds either the serialized entity from the bundle or one built in initBundle from the plain
     * "id", "link" and "title" extras.
     */
    private NewsEntity mNewsEntity;
    /**
     * The default stays in place when a serialized entity has an id and a type that matches none
     * of the three checked types.
     */
    private int wapPageMode = WAP_PAGE_MODE_ADV_INNER_LINK;
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;

    @BindView(R.id.fragment_contain)
    FrameLayout fragmentContain;

    /**
     * The share payload. It is set by the live or H5 detail callbacks, by the flexible-mode config
     * or by handleBookDetail. While it is null the share button does nothing.
     */
    private NewsDetailEntity mNewsDetailEntity;
    /**
     * Both can be replaced by a load path just before attachWapFragment reads them.
     */
    private String mWapLoadUrl;
    private String mDecryptPostData;

    /**
     * Looks up the fragment by its class-name tag first, so a fragment already in the manager is
     * reused. A new one is built only when none is found, from the field values at that moment.
     * With no config, both config-driven flags are false.
     */
    private void attachWapFragment() {
        webLinkFragment = (SysWebLinkFragment) findFragment(SysWebLinkFragment.class.getName());
        if (null == webLinkFragment) {
            String newsId = (null == mNewsEntity) ? null : mNewsEntity.getId();
            String wapLoadUrl = mWapLoadUrl;
            String decryptPostData = mDecryptPostData;
            boolean showWabActionBar = this.showWabActionBar;
            boolean needWxBlock = (null != configEntity) ? configEntity.isFragmentOptionEnabled() : false;
            boolean proving = isProvingMode;
            boolean needFinishIfCommitComment = (null != configEntity) ? configEntity.isFragmentExtraOptionEnabled() : false;
            webLinkFragment = SysWebLinkFragment.newInstance(newsId, wapLoadUrl, decryptPostData, showWabActionBar, needWxBlock, proving, needFinishIfCommitComment);
            webLinkFragment.setActivityBridge(this);
            addFragment(R.id.fragment_contain, webLinkFragment, SysWebLinkFragment.class.getName());
        }
    }

    /**
     * Splits the URL on each marker and uses the result only when it has exactly two parts. For
     * example ".../proof/detail/42?a=1" gives "42?a=1", query included. A URL ending in the marker
     * splits into one part, because trailing empty strings are dropped, so it falls through to
     * "0".
     */
    private String getProofId() {
        if (!StringUtils.isEmpty(mWapLoadUrl)) {
            String[] linkTmp = mWapLoadUrl.split("proof/detail/");
            if (linkTmp != null && linkTmp.length == 2) {
                return linkTmp[1];
            }
            linkTmp = mWapLoadUrl.split("proof/replydetail/");
            if (null != linkTmp && 2 == linkTmp.length) {
                return linkTmp[1];
            }
        }
        return "0";
    }

    /**
     * Steps back through WebView history when it can, unless the fragment reports isNFT. Otherwise
     * it finishes the activity and blanks the page.
     */
    private void goBack() {
        if (null != webLinkFragment && webLinkFragment.getWebView() != null
                && webLinkFragment.getWebView().canGoBack()
                    && !webLinkFragment.isNFT()) {
                webLinkFragment.getWebView().goBack();
        }else {
            finish();
            if (null != webLinkFragment) {
                webLinkFragment.loadBlankPage();
            }
        }
    }

    /**
     * 链接是否为 proof 页面
     */
    private boolean isProof() {
        // Plain substring test, so any URL that contains "proof" counts. getProofId may still
        // return "0" for such a URL.
        if (StringUtils.isEmpty(mWapLoadUrl)) {
            return false;
        }
        return mWapLoadUrl.contains("proof");
    }

    /**
     * ADV_INNER and LIVE modes take the title from the launch entity and FLEXIBLE from the config.
     * SIMPLE and KNOWLEDGE leave it empty until onReceivedTitle fills it.
     */
    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(view -> goBack());
        if (wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK
                || wapPageMode == WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK) {
            mTitleBar.setTitle(null == mNewsEntity ? null : mNewsEntity.getTopic());
        } else if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
            mTitleBar.setTitle(null == configEntity ? null : configEntity.getTitle());
        }
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Maps live info onto the share entity. Numeric id, type and comment count become strings, the
     * comment status is always set to the close value, and the log field comes from the launch
     * entity. Null input gives null.
     */
    private NewsDetailEntity makeDetailEntity(LiveMainEntity entity) {
        if (entity == null) {
            return null;
        }
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(String.valueOf(entity.getId()));
        detailEntity.setTopic(entity.getTopic());
        detailEntity.setSummary(entity.getSummary());
        detailEntity.setNewstype(String.valueOf(entity.getNewstype()));
        detailEntity.setComment(String.valueOf(entity.getCommentcount()));
        detailEntity.setShareurl(entity.getShareurl());
        detailEntity.setShareImage(entity.getShareImage());
        detailEntity.setCommentStatus(CommentEnums.PublishCheckMode.close.getValue());
        detailEntity.setSupportcount(entity.getSupportcount());
        detailEntity.setSceneemotion(entity.getSceneemotion());
        detailEntity.setSb_360_log_st(mNewsEntity == null ? null : mNewsEntity.getS_log());
        return detailEntity;
    }

    /**
     * Built on first use by either the share button or share() and reused afterwards. The builder
     * settings come from whichever path built it first; both paths overwrite the detail entity and
     * poster flag on every show.
     */
    ShareBoardDialog dialog;

    /**
     * Zeroes the container's bottom margin. The cast assumes the container sits in a
     * RelativeLayout; other layout params would throw ClassCastException.
     */
    private void removeBottomSharrow() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContain.getLayoutParams();
        layoutParams.bottomMargin = 0;
        fragmentContain.setLayoutParams(layoutParams);
    }

    /**
     * Disabling clears both the icon and the listener. The enabled click handler reads the share
     * state at click time, so later changes to mNewsDetailEntity are picked up.
     */
    private void setTitleRightEnableShare(boolean enable) {
        if (mTitleBar == null) {
            return;
        }
        if (!enable) {
            mTitleBar.setRightBtnOnlyImage(0);
            mTitleBar.setRightBtnOnClickListen(null);
            return;
        }
        mTitleBar.setRightBtnOnlyImage(R.drawable.top_topic_share);
        mTitleBar.setRightBtnTextEnabled(true);
        mTitleBar.setRightBtnOnClickListen(v -> {
            if (mNewsDetailEntity != null) {
                // In flexible mode with isShareCurrentPage, the WebView's current URL and title
                // replace the share fields, so the page the user browsed to is shared rather than
                // the first one. Empty values leave the old fields in place.
                if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
                    String currentUrl = null == webLinkFragment ? null : webLinkFragment.currentUrl();
                    String pageTitle = null == webLinkFragment ? null : webLinkFragment.currentTitle();
                    if (null != configEntity && configEntity.isShareCurrentPage()) {
                        if (!TextUtils.isEmpty(currentUrl)) {
                            mNewsDetailEntity.setShareurl(currentUrl);
                        }
                        if (!TextUtils.isEmpty(pageTitle)) {
                            mNewsDetailEntity.setTopic(pageTitle);
                        }
                    }
                }

                if (dialog == null) {
                    dialog = new ShareBoardDialog.Builder(SysWebLinkActivity.this)
                            .withNeedCollection(false)
                            .withNeedShowPoster(false)
                            .setShareListener(null)
                            .build();
                }

                // Fills an empty share URL or topic from the fragment's current page.
                if (TextUtils.isEmpty(mNewsDetailEntity.getShareurl())) {
                    mNewsDetailEntity.setShareurl(webLinkFragment.currentUrl());
                }
                if (TextUtils.isEmpty(mNewsDetailEntity.getTopic())) {
                    mNewsDetailEntity.setTopic(webLinkFragment.currentTitle());
                }

                // When the fragment has an open id, it is appended to the share URL through
                // UrlParamUtils.
                if (null != webLinkFragment && webLinkFragment.getOpenID().length() > 0) {
                    String tmpId = UrlParamUtils.appendOpenId(mNewsDetailEntity.getShareurl(), webLinkFragment.getOpenID());
                    mNewsDetailEntity.setShareurl(tmpId);
                }

                // For proof pages, the id parsed from the URL and the PROOF type override whatever
                // the entity held before.
                if (isProof()) {
                    mNewsDetailEntity.setId(getProofId());
                    mNewsDetailEntity.setNewstype(ArticleEnums.ArticleType.PROOF.getCode());
                }

                dialog.setDetailEntity(mNewsDetailEntity);
                // The poster option appears only when openPlayBillShare equals 1. Collection
                // appears only when the launch entity exists, is not an H5 light link and the
                // payload has a non-empty id.
                dialog.setNeedShowPoster(null != mNewsDetailEntity && mNewsDetailEntity.getOpenPlayBillShare() == 1);
                dialog.setNeedCollection(mNewsEntity != null
                        && !ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode().equals(mNewsEntity.getNewstype())
                        && !TextUtils.isEmpty(mNewsDetailEntity.getId()));
                dialog.show();
            }
        });
    }

    /**
     * Puts the entity under "BUNDLE_KEY_NEWS_ENTITY" and routes to this activity's path; a null
     * context does nothing. initBundle then picks the mode from the entity's id and type.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_NEWS_ENTITY", newsEntity);
        RouteNavigator.navigateTo(context, "/news/newsWepLinkSys", bundle);
    }

    /**
     * The short overloads fill in null post data or a false action-bar flag.
     */
    public static void launchSelf(Context context, String wapLoadUrl) {
        launchSelf(context, wapLoadUrl, null, false);
    }

    public static void launchSelf(Context context, String wapLoadUrl, String decryptPostData) {
        launchSelf(context, wapLoadUrl, decryptPostData, false);
    }

    public static void launchSelf(Context context, String wapLoadUrl, boolean showWabActionBar) {
        launchSelf(context, wapLoadUrl, null, showWabActionBar);
    }

    /**
     * The bundle carries no entity and no config. With no "id" or "link" extras, initBundle
     * therefore picks SIMPLE mode.
     */
    public static void launchSelf(Context context, String wapLoadUrl, String decryptPostData, boolean showWabActionBar) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_WAP_LOAD_URL, wapLoadUrl);
        bundle.putString(BUNDLE_KEY_POST_DATA, decryptPostData);
        bundle.putBoolean(BUNDLE_KEY_WEB_ACTION_BAR, showWabActionBar);
        RouteNavigator.navigateTo(context, "/news/newsWepLinkSys", bundle);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            mWapLoadUrl = bundle.getString(BUNDLE_KEY_WAP_LOAD_URL);
            mDecryptPostData = bundle.getString(BUNDLE_KEY_POST_DATA);
            showWabActionBar = bundle.getBoolean(BUNDLE_KEY_WEB_ACTION_BAR, false);
            mNewsEntity = (NewsEntity) bundle.getSerializable("BUNDLE_KEY_NEWS_ENTITY");
            configEntity = (WebConfigEntity) bundle.getSerializable(BUNDLE_KEY_WEB_CONFIG_MODE);
            isProvingMode = bundle.getBoolean(BUNDLE_KEY_PROVINCE_MODE, false);

            String id = bundle.getString("id", "");
            String link = bundle.getString("link");
            String title = bundle.getString("title");
            String newsType = bundle.getString("newsType");
            // Example: a "link" extra with an empty "id" skips to the else branch and builds an
            // ADV_INNER entity. If newsType is also the ADV_INNER_LINK code, opentype "5004" is
            // set, which handleH5newsDetail later maps to share enabled without the action bar.
            if (TextUtils.isEmpty(id) && TextUtils.isEmpty(link)
                    && !ArticleEnums.ArticleType.ADV_INNER_LINK.getCode().equals(newsType)) {
                // The serialized entity is used only when both its id and its type are non-empty.
                if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId())
                        && !TextUtils.isEmpty(mNewsEntity.getNewstype())) {
                    if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())
                            || mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())) {
                        wapPageMode = WAP_PAGE_MODE_ADV_INNER_LINK;
                    } else if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
                        wapPageMode = WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK;
                    }
                } else {
                    // With no usable entity, a config selects FLEXIBLE mode, or KNOWLEDGE when its
                    // book id is non-zero; without a config the mode is SIMPLE.
                    if (null != configEntity) {
                        wapPageMode = WAP_PAGE_MODE_FLEXIBLE_LINK;
                        if (configEntity.getBookId() != 0) {
                            wapPageMode = WAP_PAGE_MODE_KNOWLEDGE;
                        }
                    } else {
                        wapPageMode = WAP_PAGE_MODE_SIMPLE_LINK;
                    }
                }
            } else {
                // Replaces any serialized entity that was also in the bundle.
                mNewsEntity = new NewsEntity();
                mNewsEntity.setId(id);
                mNewsEntity.setTopic(title);
                mNewsEntity.setLinkurl(link);
                wapPageMode = WAP_PAGE_MODE_ADV_INNER_LINK;
                if (TextUtils.isEmpty(id) && ArticleEnums.ArticleType.ADV_INNER_LINK.getCode().equals(newsType)) {
                    mNewsEntity.setOpentype("5004");
                }

            }
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_link;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();
        // The comment bar stays hidden in every mode. The margin it would use is removed in every
        // mode except LIVE.
        bottomCommentBar.setVisibility(View.GONE);

        if (wapPageMode == WAP_PAGE_MODE_SIMPLE_LINK
                || wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK
                || wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK
                || wapPageMode == WAP_PAGE_MODE_KNOWLEDGE) {
            removeBottomSharrow();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load takes the same path as the reload button.
        super.initData(savedInstanceState);
        onClickEmptyLayout();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Attaches the empty/loading views to view_content when the layout has it, otherwise to
        // the window content root. Reload clicks run the load path again.
        return EmptyLoad.startBuilder()
                .setContext((findViewById(R.id.view_content) != null ? findViewById(R.id.view_content) : findViewById(android.R.id.content)))
                .setLoadingCallback(new LoadPageCallBack())
                .setOnReloadListener(view -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Without a network connection no request is made and no fragment is attached; only the
        // no-network state is shown.
        if (DensityUtils.isNetworkConnected(this)) {
            if (wapPageMode == WAP_PAGE_MODE_ADV_INNER_LINK) {
                // The server detail is requested only for an entity with an id whose type is not
                // H5 light link. Otherwise the launch entity is copied into a local detail,
                // wrapped with code "0" and sent through handleH5newsDetail, so both paths share
                // the URL and opentype handling.
                if (mNewsEntity != null && !TextUtils.isEmpty(mNewsEntity.getId()) && !TextUtils.equals(mNewsEntity.getNewstype(),
                        ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())) {
                    mPresenter.getNewsH5Detail(mNewsEntity.getId());
                } else {
                    // Without a launch entity this mode loads nothing.
                    if (mNewsEntity == null) {
                        return;
                    }
                    NewsDetail_h5_static_entity detail = new NewsDetail_h5_static_entity();
                    detail.setId(mNewsEntity.getId());
                    detail.setNewstype(mNewsEntity.getNewstype());
                    detail.setTopic(mNewsEntity.getTopic());
                    detail.setLinkurl(mNewsEntity.getLinkurl());
                    detail.setOpentype(mNewsEntity.getOpentype());
                    detail.setShareImage(mNewsEntity.getShareImage());
                    detail.setShareurl(mNewsEntity.getShareurl());
                    detail.setSummary(mNewsEntity.getSummary());
                    detail.setImglist(mNewsEntity.getImglist());
                    detail.setOpenPlayBillShare(mNewsEntity.getOpenPlayBillShare());
                    BaseResponse<NewsDetail_h5_static_entity> response = new BaseResponse<>();
                    response.setData(detail);
                    response.setCode("0");
                    handleH5newsDetail(response);
                }
            } else if (wapPageMode == WAP_PAGE_MODE_LIVE_XIANCHANGYUN_LINK) {
                if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId())
                        && !TextUtils.isEmpty(mNewsEntity.getNewstype())) {
                    // Live info is requested with a fixed 1 as the third argument.
                    mPresenter.liveBaseInfo(this, mNewsEntity.getId(), 1, mNewsEntity.getNewstype());
                } else {
                    mWapLoadUrl = mNewsEntity.getLinkurl();
                    setTitleRightEnableShare(false);
                    attachWapFragment();
                }
            } else if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK) {
                // Config values are copied into the fields before attachWapFragment reads them.
                // The share payload is built from the config's share fields.
                if (null != configEntity) {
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
                // The book request runs alongside attaching the fragment. The share button is
                // enabled only once handleBookDetail arrives.
                if (null != configEntity) {
                    mWapLoadUrl = configEntity.getUrl();
                    mPresenter.getBookDetail(configEntity.getBookId(), false);
                }
                attachWapFragment();
            } else {
                // SIMPLE mode uses the URL and post data straight from the bundle.
                attachWapFragment();
            }
        } else {
            mEmptyLoad.showNoNetWork();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != webLinkFragment) {
            webLinkFragment.needReload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != mNewsEntity && NewsTextUtils.isLiveType(mNewsEntity.getNewstype())) {
            if (mNewsEntity.getNewstype() != null && mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.XCYUN.getCode())) {
                StatisticTracker.getInstance().reportLiveContent("view", mNewsEntity.getId(), "XCY");
            } else {
                StatisticTracker.getInstance().reportLive("view", mNewsEntity.getId());
            }
        } else if (wapPageMode == WAP_PAGE_MODE_KNOWLEDGE && null != configEntity && configEntity.getBookId() != 0) {
            StatisticTracker.getInstance().reportKnowledge("view", String.valueOf(configEntity.getBookId()));
        } else if (isProof()) {
            StatisticTracker.getInstance().reportProof("view", getProofId());
        } else if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId()) && !StringUtils.equals(VipEnums.ArticleType.ADV.getCode(), mNewsEntity.getShowtype())) {
            StatisticTracker.getInstance().reportNews("view", mNewsEntity.getId());
        }
        if (mNewsEntity != null) {
            net.dravator.statistic.StatisticTracker.getInstance().trackBrowsePage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != mNewsEntity && NewsTextUtils.isLiveType(mNewsEntity.getNewstype())) {
            if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.XCYUN.getCode())) {
                StatisticTracker.getInstance().reportLiveContent("elapse", mNewsEntity.getId(), "XCY");
            } else {
                StatisticTracker.getInstance().reportLive("elapse", mNewsEntity.getId());
            }
        } else if (wapPageMode == WAP_PAGE_MODE_KNOWLEDGE && null != configEntity && configEntity.getBookId() != 0) {
            StatisticTracker.getInstance().reportKnowledge("elapse", String.valueOf(configEntity.getBookId()));
        } else if (isProof()) {
            StatisticTracker.getInstance().reportProof("elapse", getProofId());
        } else if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId()) && !StringUtils.equals(VipEnums.ArticleType.ADV.getCode(), mNewsEntity.getShowtype())) {
            StatisticTracker.getInstance().reportNews("elapse", mNewsEntity.getId());
        }


        if (null != mNewsEntity && !TextUtils.isEmpty(mNewsEntity.getId()) && !TextUtils.isEmpty(mNewsEntity.getNewstype())) {
            net.dravator.statistic.StatisticTracker.getInstance().trackDetailPage("detail", mNewsEntity.getId(), mNewsEntity.getNewstype());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the bottom bar handle its pending support submission even though this screen keeps
        // it hidden.
        if (bottomCommentBar != null) {
            bottomCommentBar.handleOnDestroyForSubmitSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks the web page before the base class tears the activity down.
        if (null != webLinkFragment) {
            webLinkFragment.loadBlankPage();
        }

        super.onDestroy();
    }

    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> response) {
        if (response != null && response.isSuccess() && response.getData() != null) {
            mEmptyLoad.showSuccess();

            LiveMainEntity data = response.getData();
            if (null == data) {
                return;
            }
            mNewsDetailEntity = makeDetailEntity(data);
            if (null != mNewsDetailEntity && mNewsEntity != null) {
                mTitleBar.setTitle(TextUtils.isEmpty(mNewsDetailEntity.getTopic()) ?
                        mNewsEntity.getTopic() : mNewsDetailEntity.getTopic());
            }
            String linkUrl = data.getLinkurl();

            if (TextUtils.isEmpty(linkUrl)) {
                if (null != mNewsEntity) {
                    mWapLoadUrl = mNewsEntity.getLinkurl();
                }
            } else {
                mWapLoadUrl = linkUrl;
            }
            showWabActionBar = false;
            setTitleRightEnableShare(true);

            attachWapFragment();
        } else {
            mEmptyLoad.showLoadError();
        }
    }

    @Override
    public void handleH5newsDetail(BaseResponse<NewsDetail_h5_static_entity> response) {
        if (response != null && response.isSuccess() && response.getData() != null) {
            mEmptyLoad.showSuccess();
            mNewsDetailEntity = response.getData();

            if (mNewsDetailEntity == null) {
                return;
            }

            if (mNewsEntity != null) {
                mTitleBar.setTitle(TextUtils.isEmpty(mNewsDetailEntity.getTopic()) ?
                        mNewsEntity.getTopic() : mNewsDetailEntity.getTopic());
            }
            String linkUrl = mNewsDetailEntity.getLinkurl();
            if (TextUtils.isEmpty(linkUrl)) { // 无 linkUrl
                if (null != mNewsEntity) {
                    mWapLoadUrl = mNewsEntity.getLinkurl();
                }
            } else {
                mWapLoadUrl = linkUrl;
            }

            // Opentype table: "5000" gives no bar and no share, "5003" and "0" give bar and share,
            // "5004" gives share without bar, any other value gives bar without share, and an
            // empty value gives neither.
            String opentype = mNewsDetailEntity.getOpentype();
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
                } else if(opentype.equals("0")){
                    showWabActionBar = true;
                    setTitleRightEnableShare(true);
                }else {
                    showWabActionBar = true;
                    setTitleRightEnableShare(false);
                }
            } else {
                showWabActionBar = false;
                setTitleRightEnableShare(false);
            }
            attachWapFragment();

        } else {
            mEmptyLoad.showLoadError();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Calls the base finish directly, so the delayed runnable does not re-enter the isYouthPush
     * branch.
     */
    private void superFinish() {
        super.finish();
    }

    @Override
    public void finish() {
        // For isYouthPush entities the real finish is posted 200 ms later on the main looper,
        // after the optional route with its exit animation. goBack, onEvent and killMyself all
        // reach this path.
        if (mNewsEntity != null && mNewsEntity.isYouthPush()) {
            // 青少年首页不存在时先打开它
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
            super.finish();
        }
    }

    @Override
    public void handleWebUrl(WebUrlBean webUrlBean) {
        // Rights-platform addresses are opened only by WebLinkActivity.
    }

    @Override
    public NewsDetailEntity getDetailEntity() {
        return mNewsDetailEntity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
        if (null != bottomCommentBar) {
            bottomCommentBar.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void share(String title, String description, String mUrl, String thumb) {

        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setTopic(title);
        newsDetailEntity.setShareurl(mUrl);
        newsDetailEntity.setShareImage(thumb);
        newsDetailEntity.setSummary(description);

        if (dialog == null) {
            dialog = new ShareBoardDialog.Builder(SysWebLinkActivity.this)
                    .withNeedShowPoster(false)
                    .withNeedCollection(false)
                    .build();
        }
        dialog.setDetailEntity(newsDetailEntity);
        dialog.setNeedShowPoster(false);
        dialog.show();
    }

    @Override
    public void onReceivedTitle(String newsTitle) {
        if (wapPageMode == WAP_PAGE_MODE_SIMPLE_LINK) {
            if (null != mTitleBar) {
                mTitleBar.setTitle(newsTitle);
            }
        } else if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK || wapPageMode == WAP_PAGE_MODE_KNOWLEDGE) {
            if (null != configEntity) {
                if (configEntity.isTitleFromWebWhenEmpty()) {
                    if (TextUtils.isEmpty(configEntity.getTitle())) {
                        if (null != mTitleBar) {
                            mTitleBar.setTitle(newsTitle);
                        }
                    }
                } else if (configEntity.isTitleFromWeb()) {
                    if (null != mTitleBar) {
                        mTitleBar.setTitle(newsTitle);
                    }
                }

                // In flexible mode with no config share title, the web title becomes the share
                // topic.
                if (wapPageMode == WAP_PAGE_MODE_FLEXIBLE_LINK && TextUtils.isEmpty(configEntity.getShareTitle())) {
                    if (null != mNewsDetailEntity) {
                        mNewsDetailEntity.setTopic(newsTitle);
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignalEvent11 signalEvent33) {
        if (null != signalEvent33) {
            finish();
            if (null != webLinkFragment) {
                webLinkFragment.loadBlankPage();
            }
        }
    }

    @Override
    public void onBroadcastShare(int action) {
        NewsActivityBridge.super.onBroadcastShare(action);
    }

    @Override
    public void onWebViewScroll(int scrollY) {
        NewsActivityBridge.super.onWebViewScroll(scrollY);
    }

    @Override
    public void scrollToFinishActivity() {
        if (null != webLinkFragment) {
            webLinkFragment.loadBlankPage();
        }
        super.scrollToFinishActivity();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebLinkComponent.builder()
                .appComponent(appComponent)
                .webLinkModule(new WebLinkModule(this))
                .build()
                .injectSysWebLinkActivity(this);
    }

    @Override
    public void handleBookDetail(BookDetail bookDetail, boolean isLoadMore) {
        setTitleRightEnableShare(true);
        mNewsDetailEntity = new NewsDetailEntity();
        mNewsDetailEntity.setNewstype(ArticleEnums.ArticleType.KNOWLEDGE.getCode());
        mNewsDetailEntity.setTopic(bookDetail.getTitle());
        mNewsDetailEntity.setShareurl(bookDetail.getShareUrl());
        mNewsDetailEntity.setShareImage(bookDetail.getCover());
        mNewsDetailEntity.setSummary(bookDetail.getSummary());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
        mEmptyLoad.showLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void noMoreData(boolean start) {
        LoadMoreHelper.noMoreData(this, start);
    }

}
