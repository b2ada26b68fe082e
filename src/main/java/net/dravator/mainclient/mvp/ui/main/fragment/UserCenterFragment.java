/*
 * Renders the user-center ("me") screen and switches it between a logged-in layout and a
 * logged-out layout, based on the user cached in AppCacheUtils. requestUserCache is the single
 * switch: a cached user goes through updateView, no user goes through hideView, which also shows
 * the third-party login buttons. Taps on every bound view go through onViewClicked, which mostly
 * routes to other screens via RouteNavigator and often checks login first. onResume and
 * refreshUserInfo ask the presenter for extended info and the grade, which come back through
 * showExtengInfo and handleUserGrade. Third-party login starts in doOauthVerify, and the login
 * result is handled in showLoginSuccess and handleCheckLogined. EventBus events re-read the cache
 * so the header stays in step with saved user data.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.net.URLDecoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.PhoneNumberMasker;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.user.UserCenterComponent;
import net.dravator.mainclient.di.module.user.UserCenterModule;
import net.dravator.mainclient.mvp.contract.user.UserCenterContract;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserAskReplyNumEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserGradeEnity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.CountEvent;
import net.dravator.mainclient.mvp.model.event.PairIntEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.presenter.user.UserCenterPresenter;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.share_v4.SocialLoginHelper;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.main.activity.NewKnowledgeTypeListActivity;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.user.activity.MySubscribeActivity;
import net.dravator.mainclient.mvp.ui.widget.dialog.ReportingTelephoneDialog;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 我
 */

public class UserCenterFragment extends HBaseFragment<UserCenterPresenter> implements View.OnClickListener, UserCenterContract.View {

    /**
     * Assigned only in onResume, where it becomes true, so once the fragment has resumed it stays
     * true; isHasResumed lets callers tell whether that first resume has happened.
     */
    private boolean isResumed = false;

    public boolean isHasResumed() {
        return isResumed;
    }

    /**
     * Its height is set to the status bar height in initStatusView, so the background sits exactly
     * under the system status bar.
     */
    @BindView(R.id.v_status_bar_bg)
    View statusView; // 状态栏背景色
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.sv_root)
    ScrollView svRoot;

    @BindView(R.id.iv_user_small_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;

    /**
     * Despite the tv prefix this is a CardView; tapping it opens the personal-info screen, but
     * only after the login check passes.
     */
    @BindView(R.id.card_click_login)
    CardView tvClickLogin;
    @BindView(R.id.rl_user_nick_container)
    RelativeLayout rl_user_nick_container;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_user_infomation_center)
    ImageView ivUserInfomationCenter;
    @BindView(R.id.btn_integral_desc)
    ImageView btn_integral_desc;

    @BindView(R.id.img_integral)
    ImageView imgIntegral;

    @BindView(R.id.tv_grade)
    TextView tv_grade;

    @BindView(R.id.tvDraft)
    TextView tvDraft;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tvHomePage)
    TextView tvHomePage;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.tvNewKnowledge)
    TextView tvNewKnowledge;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.tvCollect)
    TextView tvCollect;

    @BindView(R.id.tv_user_integral)
    TextView tvUserIntegral;

    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_notlogin)
    LinearLayout llNotlogin;

    @BindView(R.id.ll_common_user_or_notlogin)
    LinearLayout llCommonUserOrNotlogin;
    @BindView(R.id.ll_jornerlist)
    LinearLayout llJornerlist;

    @BindView(R.id.ll_journerlist_download)
    LinearLayout ll_journerlist_download;
    private TextView tv_journerlist_download;
    @BindView(R.id.ll_journerlist_newknowledge)
    LinearLayout ll_journerlist_newknowledge;
    private TextView tv_journerlist_newknowledge;
    @BindView(R.id.ll_journerlist_attention)
    LinearLayout ll_journerlist_attention;

    private TextView tv_journerlist_attention;
    @BindView(R.id.ll_journerlist_collection)
    LinearLayout ll_journerlist_collection;
    private TextView tv_journerlist_collection;

    @BindView(R.id.ll_journerlist_asked)
    LinearLayout ll_journerlist_asked;
    private TextView tv_journerlist_ask_me;
    /**
     * Holds the tv_user_item_desc view of the asked row; it stays null until updateView runs the
     * isUsertypeOne branch, which is why showExtengInfo null-checks it.
     */
    private TextView tv_ask_me_count;



    @BindView(R.id.ll_user_integralshop)
    LinearLayout llUserIntegralshop;

    private TextView tv_user_intergralshop;

    @BindView(R.id.ll_user_nft)
    LinearLayout ll_user_nft;

    private TextView tv_user_nft;

    @BindView(R.id.ll_user_equity_platform)
    LinearLayout ll_user_equity_platform;

    private TextView tv_equity_platform;

    @BindView(R.id.ll_user_comments)
    LinearLayout ll_user_comments;

    private TextView tv_user_comments;

    @BindView(R.id.ll_user_setting_center)
    LinearLayout ll_user_setting_center;
    private TextView tv_user_setting_center;

    @BindView(R.id.ll_user_handphoto)
    LinearLayout ll_user_handphoto;
    private TextView tv_user_handphoto;
    @BindView(R.id.ll_user_feedback)
    LinearLayout ll_user_feedback;
    private TextView tv_user_feedback;

    private TextView tv_user_question;
    @BindView(R.id.ll_login_by_wenxi)
    LinearLayout llLoginByWenxi;//微信登录
    @BindView(R.id.ll_login_by_weibo)
    LinearLayout llLoginByWeibo;//微博登录
    @BindView(R.id.ll_login_by_qq)
    LinearLayout llLoginByQq;//qq登录
    @BindView(R.id.iv_login_by_weixi)
    ImageView iv_login_by_weixi;
    @BindView(R.id.iv_login_by_qq)
    ImageView iv_login_by_qq;

    /**
     * Both clearRedCount and showExtengInfo null-check this view before hiding it.
     */
    private TextView tv_my_question_count;//红点提醒数字
    private TextView tv_user_postcard;//我收到的明信片
    /**
     * Built when the field is initialised, from the application instance rather than the fragment
     * context, so it does not depend on the fragment being attached.
     */
    String[] permissions = PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application);
    /**
     * These cached install flags default to false and are refreshed only by
     * setThirdLoginHideOrShow; the WEIXIN and QQ click branches read them, so those buttons do
     * nothing until a refresh has seen the app installed.
     */
    private boolean isInstallWeiXin;
    private boolean isInstallQQ;
    /**
     * Stored by handleUserGrade and handed to the grade screen by skipToUserGrade; if no grade has
     * arrived yet, the bundle carries null under "data".
     */
    private UserGradeEnity userGradeEnity;


    /**
     * Checks the package name through PackageHelper using the host activity; the result is copied
     * into the isInstallWeiXin field by setThirdLoginHideOrShow.
     */
    private boolean isInstallWeiXin() {
        boolean isInstallWeiXin = PackageHelper.isAppInstalled(getActivity(), "com.tencent.mm");
        return isInstallWeiXin;
    }

    /**
     * Same check as isInstallWeiXin, for the QQ package name; its result feeds the isInstallQQ
     * field.
     */
    private boolean isInstallQQ() {
        boolean isInstallQQ = PackageHelper.isAppInstalled(getActivity(), "com.tencent.mobileqq");
        return isInstallQQ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void initBundle(Bundle bundles) {
        super.initBundle(bundles);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Renders from the cached user before any network result, so the header shows saved data
        // straight away.
        requestUserCache();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Runs first so the status-bar background has its real height before the rows are set up.
        initStatusView();
        int paddingHeight = (int) DensityUtils.dpToPx(mContext, 8);
        // Padding is left 8dp, top equal to the status bar height, right 0 and bottom 8dp; for
        // example, at a density of 3 the 8dp becomes 24px.
        llContainer.setPadding(paddingHeight, StatusBarUtils.getStatusBarHeight(mContext), 0, paddingHeight);
        // Each menu row includes a view with the id tv_user_item_name, so the lookup must go
        // through the row container; a lookup from the root would find only one of them.
        tv_user_intergralshop = llUserIntegralshop.findViewById(R.id.tv_user_item_name);
        tv_user_nft = ll_user_nft.findViewById(R.id.tv_user_item_name);
        tv_equity_platform = ll_user_equity_platform.findViewById(R.id.tv_user_item_name);
        // NFT row visibility comes from a cached config flag and is set only here, so a change to
        // the flag shows only when the widget is built again.
        if(AppCacheUtils.isNftEnabled()){
            ll_user_nft.setVisibility(View.VISIBLE);
        }else {
            ll_user_nft.setVisibility(View.GONE);
        }
        // The equity row takes its label from the cached rights name, using the String overload; a
        // null name is turned into an empty string so setText never receives null.
        if(AppCacheUtils.isPermissionEnabled()){
            String allRightsName = AppCacheUtils.getRightsName();
            if (allRightsName == null) {
                allRightsName = "";
            }
            setTextViewInfo(tv_equity_platform, R.mipmap.ic_my_equity_platform, allRightsName);
            ll_user_equity_platform.setVisibility(View.VISIBLE);
        }else {
            ll_user_equity_platform.setVisibility(View.GONE);
        }
        tv_user_comments = ll_user_comments.findViewById(R.id.tv_user_item_name);
        tv_user_setting_center = ll_user_setting_center.findViewById(R.id.tv_user_item_name);
        tv_user_feedback = ll_user_feedback.findViewById(R.id.tv_user_item_name);
        tv_user_handphoto = ll_user_handphoto.findViewById(R.id.tv_user_item_name);
        // The fixed rows use the resource overload; the journal-list rows are labelled later, in
        // updateView.
        setTextViewInfo(tv_user_intergralshop, R.mipmap.icon_my_intergralshop, R.string.grade_shop);
        setTextViewInfo(tv_user_nft, R.mipmap.ic_my_nft, R.string.my_nft );
        setTextViewInfo(tv_user_comments, R.mipmap.icon_my_comment, R.string.my_comment);
        setTextViewInfo(tv_user_setting_center, R.mipmap.icon_my_setting, R.string.setting_center);
        setTextViewInfo(tv_user_feedback, R.mipmap.icon_my_feedback, R.string.suggest_title);

        setTextViewInfo(tv_user_handphoto, R.mipmap.icon_my_handphoto, R.string.my_handphoto);
        applyFont();
    }

    private void initStatusView() {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(mContext);
        statusView.setLayoutParams(params);
    }

    /**
     * This is the single place that picks the layout: it is called from initData, from both
     * EventBus handlers and after a forced logout in handleCheckLogined.
     */
    private void requestUserCache() {
        UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
        if (userEntity != null) {
            updateView(userEntity);
        } else {
            hideView();
        }
    }

    /**
     * The bounds must be set by hand because setCompoundDrawables draws with the drawable's own
     * bounds; they use the minimum size, followed by a 15dp gap before the text and a medium-bold
     * typeface.
     */
    private void setTextViewInfo(TextView textView, int iconRes, String text) {
        Drawable ivLeft = getResources().getDrawable(iconRes);
        ivLeft.setBounds(0, 0, ivLeft.getMinimumWidth(), ivLeft.getMinimumHeight());
        textView.setCompoundDrawables(ivLeft, null, null, null);
        textView.setCompoundDrawablePadding((int) DensityUtils.dpToPx(mContext, 15));
        textView.setText(text);
        FontManager.getInstance().applyMediumBoldTypeface(textView);
    }

    /**
     * Same steps as the String overload, but the label is resolved from a string resource; keep
     * both overloads in step when you change the styling.
     */
    private void setTextViewInfo(TextView textView, int iconRes, int textRes) {
        Drawable ivLeft = getResources().getDrawable(iconRes);
        ivLeft.setBounds(0, 0, ivLeft.getMinimumWidth(), ivLeft.getMinimumHeight());
        textView.setCompoundDrawables(ivLeft, null, null, null);
        textView.setCompoundDrawablePadding((int) DensityUtils.dpToPx(mContext, 15));
        textView.setText(getString(textRes));
        FontManager.getInstance().applyMediumBoldTypeface(textView);
    }

    private void applyFont() {
        FontManager.getInstance().applyMediumBoldTypeface(tvUserNick, tvDraft, tvPublish, tvHomePage, tvDownload, tvNewKnowledge, tvFocus, tvCollect);
    }


    /**
     * ButterKnife binds every listed id to this method; ids not in this list never reach the
     * switch, even though the switch has a case for them.
     */
    @OnClick({R.id.iv_report, R.id.card_click_login, R.id.iv_user_infomation_center,
            R.id.tvDraft, R.id.tvPublish, R.id.tvHomePage, R.id.tvDownload, R.id.tvNewKnowledge, R.id.tvFocus, R.id.tvCollect,
            R.id.ll_journerlist_attention, R.id.ll_journerlist_collection, R.id.ll_journerlist_download, R.id.ll_journerlist_newknowledge,
            R.id.ll_login_by_wenxi, R.id.ll_login_by_weibo, R.id.ll_login_by_qq,
            R.id.ll_user_integralshop, R.id.ll_user_nft, R.id.ll_user_equity_platform, R.id.ll_user_comments,
            R.id.ll_user_setting_center, R.id.ll_user_feedback, R.id.ll_user_handphoto,
            R.id.btn_integral_desc, R.id.iv_user_small_head, R.id.rl_user_nick_container, R.id.tv_grade})
    public void onViewClicked(View v) {
        // Drops rapid repeat taps before any navigation, so a double tap cannot open two screens.
        if (FastClickUtil.isFastClick()){
            return;
        }
        // Read fresh from the cache on each tap; it is null when logged out, and only the
        // tvHomePage branch uses it, after checkLogin has passed.
        UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
        switch (v.getId()) {
            case R.id.btn_integral_desc:
                skipToUserGrade();
                break;
            case R.id.iv_user_small_head:
            case R.id.card_click_login:
            case R.id.rl_user_nick_container:
                // When the login check passes, this also clears the "haveNewFunction" preference
                // flag along with opening the profile.
                if (AppCacheUtils.checkLogin(mContext)) {
                    RouteNavigator.navigateTo(mContext, "/user/personInfo", null);
                    SpUtils.putBoolean(getActivity(), "haveNewFunction", false);
                }
                break;
            case R.id.iv_report:
                showReportingTelephoneDialog();
                break;
            case R.id.iv_user_infomation_center:
                RouteNavigator.navigateTo(mContext, "/user/pushMessage", null);
                break;
            case R.id.tvDraft:
                RouteNavigator.navigateTo(mContext, "/user/draftBox", null);
                break;
            case R.id.tvPublish:
                RouteNavigator.navigateTo(mContext, "/user/addReportList", null);
                break;
            case R.id.tvHomePage:
                if (AppCacheUtils.checkLogin(mContext)) {
                    NewsLinkRouter.openUserJournalList(getActivity(), "" + userEntity.getUserId());
                }
                break;
            // The attention row and tvFocus both open MySubscribeActivity with true; the
            // collection row and tvCollect share a route in the same way.
            case R.id.ll_journerlist_attention:
                MySubscribeActivity.launchSelf(mContext, true);
                break;
            case R.id.ll_journerlist_collection:
                RouteNavigator.navigateTo(mContext, "/user/collection", null);
                break;
            case R.id.ll_journerlist_download:
            case R.id.tvDownload:
                RouteNavigator.navigateTo(mContext, "/voice/MyDownloadActivity", null);
                break;
            case R.id.ll_journerlist_newknowledge:
            case R.id.tvNewKnowledge:
                if (AppCacheUtils.checkLogin(mContext)) {
                    NewKnowledgeTypeListActivity.launchSelf(mContext);
                }
                break;
            case R.id.tvFocus:
                MySubscribeActivity.launchSelf(mContext, true);
                break;
            case R.id.tvCollect:
                RouteNavigator.navigateTo(mContext, "/user/collection", null);
                break;
            // WEIXIN and QQ start OAuth only when the matching install flag is true, while SINA
            // has no such check and always starts.
            case R.id.ll_login_by_wenxi:
                if (isInstallWeiXin) {
                    doOauthVerify(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.ll_login_by_weibo:
                doOauthVerify(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_login_by_qq:
                if (isInstallQQ) {
                    doOauthVerify(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.ll_user_integralshop:
                // The score mall uses its own login check with two true flags, not the plain
                // checkLogin used by the other rows.
                if (AppCacheUtils.checkLoginWithGradeShop(getActivity(), true, true)) {
                    AppCacheUtils.openScoreMall(mContext);
                }
                break;
            case R.id.ll_user_nft:
                // The NFT and equity rows use checkLoginWithSkip(..., true) as their gate before
                // opening their web pages.
                if (AppCacheUtils.checkLoginWithSkip(getActivity(), true)) {
                    RouteNavigator.navigateTo(requireContext(), "/news/NFTWebLinkActivity", null);
                }
                break;
            case R.id.ll_user_equity_platform:
                if (AppCacheUtils.checkLoginWithSkip(getActivity(), true)) {
                    WebLinkActivity.launchSelfByRightsPlatform(requireActivity());
                }
                break;
            case R.id.ll_user_comments:
                RouteNavigator.navigateTo(mContext, "/user/comments", null);
                break;
            case R.id.ll_user_setting_center:
                // The only route opened for a result here, using request code 2003.
                RouteNavigator.navigateToForResult(mContext, "/user/setting", null, 2003);
                break;
            case R.id.ll_user_feedback:
                RouteNavigator.navigateTo(mContext, "/user/suggest", null);
                break;
            case R.id.ll_user_handphoto:
                RouteNavigator.navigateTo(mContext, "/handphoto/HandPhotoCenterActivity", null);
                break;
            case R.id.tv_grade:
                skipToUserGrade();
                break;
            default:
                break;
        }
    }

    /**
     * Shares the grade object under the key "data"; both btn_integral_desc and tv_grade lead here.
     */
    private void skipToUserGrade() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", userGradeEnity);
        RouteNavigator.navigateTo(mContext, "/user/userGrage", bundle);
    }

    /**
     * 第三方登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(CountEvent event) {
        // The count in the event picks the platform: 1 maps to WEIXIN, 2 to QQ and 3 to SINA, and
        // any other value is ignored; unlike the buttons, no install check runs on this path.
        if (event.getCount() == 1) {
            doOauthVerify(SHARE_MEDIA.WEIXIN);
        } else if (event.getCount() == 2) {
            doOauthVerify(SHARE_MEDIA.QQ);
        } else if (event.getCount() == 3) {
            doOauthVerify(SHARE_MEDIA.SINA);
        }
    }

    /**
     * Each call creates a new SocialLoginHelper, starts authorization with the shared UMShareAPI
     * instance and then attaches the callback; the callback passes the returned identity fields to
     * the presenter's loginThree.
     */
    public void doOauthVerify(SHARE_MEDIA media) {
        SocialLoginHelper socialLoginHelper = new SocialLoginHelper(getActivity());
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        socialLoginHelper.authorize(umShareAPI, media);
        socialLoginHelper.setCallback(new SocialLoginHelper.LoginCallback() {
            @Override
            public void onLoginResult(String unionid, String loginName, String loginIcon, int gender) {
                // "3001" is the fallback for any platform not in the switch; for example, WEIXIN
                // sets "3004", and Integer.valueOf then passes 3004 to loginThree.
                String authType = "3001";
                switch (media) {
                    case WEIXIN:
                        authType = "3004";
                        break;
                    case QQ:
                        authType = "3002";
                        break;
                    case SINA:
                        authType = "3003";
                        break;
                }
                // Skips the login call when no presenter is injected, so a late callback does not
                // throw here.
                if (mPresenter != null)
                    mPresenter.loginThree(unionid, loginName, loginIcon, Integer.valueOf(authType));
            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * The extended-info request answers through showExtengInfo.
     */
    private void sendRequestData() {
        mPresenter.getExtendInfo();
    }

    /**
     * Returns early when the server image is non-empty and equals the cached one, or when both are
     * empty; otherwise it overwrites and saves the cached image and reloads the circular avatar.
     * For example, cached "a" and server "" pass both checks, so "" is saved.
     */
    private void updateHeadImage(UserEntity userEntity, UserAskReplyNumEntity userAskReplyNumEntity) {
        if (!TextUtils.isEmpty(userAskReplyNumEntity.getUiHeadImage()) &&
                userAskReplyNumEntity.getUiHeadImage().equals(userEntity.getHeadimage())) {
            return;
        }
        if (TextUtils.isEmpty(userAskReplyNumEntity.getUiHeadImage()) && TextUtils.isEmpty(userEntity.getHeadimage())) {
            return;
        }
        userEntity.setHeadimage(userAskReplyNumEntity.getUiHeadImage());
        AppCacheUtils.saveUserInfo(mContext, userEntity);
        ImageLoader.with(mContext).load(userEntity.getHeadimage()).error(AppCacheUtils.getDefaultHeadIcon(mContext)).circle().into(ivUserHead);
    }
    /**
     * Runs with no comparison, so the cached sex is overwritten and saved on every extended-info
     * result.
     */
    private void updateSex(UserEntity userEntity, UserAskReplyNumEntity userAskReplyNumEntity) {
        userEntity.setUsersex(userAskReplyNumEntity.getUsersex());
        AppCacheUtils.saveUserInfo(mContext, userEntity);
    }
    /**
     * Skips when the server name is non-empty and equals the cached user name, or when both are
     * empty; otherwise it stores the server name as the nickname, saves it and shows the masked
     * form.
     */
    private void updateUserName(UserEntity userEntity, UserAskReplyNumEntity userAskReplyNumEntity) {
        if (!TextUtils.isEmpty(userAskReplyNumEntity.getUiName()) &&
                userAskReplyNumEntity.getUiName().equals(userEntity.getUserName())) {
            return;
        }
        if (TextUtils.isEmpty(userAskReplyNumEntity.getUiName()) && TextUtils.isEmpty(userEntity.getUserName())) {
            return;
        }
        userEntity.setUsernick(userAskReplyNumEntity.getUiName());
        AppCacheUtils.saveUserInfo(mContext, userEntity);
        String newNick = PhoneNumberMasker.maskPhoneNumber(userAskReplyNumEntity.getUiName());
        // The view may not be bound when a late result arrives, so the text is set only when it
        // exists.
        if (tvUserNick != null) {
            tvUserNick.setText(newNick);
        }
    }
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a module wrapping this view and injects into this fragment,
        // which supplies the fields the presenter calls rely on.
        UserCenterComponent.builder().appComponent(appComponent)
                .userCenterModule(new UserCenterModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoginSuccess(UserEntity userEntity) {
        // A null result is ignored, leaving the screen unchanged.
        if (userEntity == null) {
            return;
        }
        // A positive user id triggers the extended-info request; a non-positive one takes the
        // forced-logout path in handleCheckLogined.
        handleCheckLogined(userEntity.getUserId());
        // An unbound account is sent to the phone-binding screen with the user serialized and is
        // not saved here; a bound account is saved, and the ResultEvent makes subscribers re-read
        // the cache.
        if (!userEntity.isAlreadyBind()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userEntity);
            RouteNavigator.navigateTo(mContext, "/user/BindPhoneNum", bundle);
        } else {
            AppCacheUtils.saveUserInfo(mContext, userEntity);
            EventBus.getDefault().post(new ResultEvent());
        }
        // These two calls run on both branches, after the bind-or-save decision.
        UserStateManager.getInstance().fetchUserBehavior();
        PointsBuryHelper.clearReportCache();
    }

    @Override
    public void handleCheckLogined(long userId) {
        // A user id of zero or less is treated as a lost session: show a toast, save null as the
        // user, re-render the logged-out layout, then run checkLoginWithSkip.
        if (userId > 0) {
            sendRequestData();
        } else {
            HToast.show(getString(R.string.tips_login_other_device));
            AppCacheUtils.saveUserInfo(mContext, null);
            requestUserCache();
            AppCacheUtils.checkLoginWithSkip(mContext, true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent event) {
        // Re-reads the cache and reports the daily sign; showExtengInfo also posts this event, so
        // each extended-info result, when this fragment is registered, leads back here.
        if (event != null) {
            requestUserCache();
            PointsBuryHelper.reportDailySign(requireContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEvent event) {
        // Re-renders from the cache and hides the red-count view, posting PairIntEvent(4, 0).
        if (event != null) {
            requestUserCache();
            clearRedCount();
        }
    }

    @Override
    public void showExtengInfo(UserAskReplyNumEntity askReplyNumEntity) {
        // A null result hides both count views and posts PairIntEvent(4, 0); the profile sync
        // below is also skipped.
        if (askReplyNumEntity == null) {
            if (tv_ask_me_count != null) {
                tv_ask_me_count.setVisibility(View.GONE);
            }
            if (tv_my_question_count != null) {
                tv_my_question_count.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new PairIntEvent(4, 0));
        } else {
            if (tv_ask_me_count != null) {
                // The badge is shown only for a positive count, and getAnswerCount caps the label
                // at "99+".
                int askMeCount = askReplyNumEntity.getAskMeNum();
                if (askMeCount > 0) {
                    tv_ask_me_count.setText(getAnswerCount(askMeCount));
                    tv_ask_me_count.setVisibility(View.VISIBLE);
                } else {
                    tv_ask_me_count.setVisibility(View.GONE);
                }
            }
            // Forwards the server's getXinyuanInit value as the second field of PairIntEvent(4,
            // ...).
            EventBus.getDefault().post(new PairIntEvent(4, askReplyNumEntity.getXinyuanInit()));
        }

        // 同步更新头像信息
        UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
        // These updates write the cache; posting ResultEvent afterwards makes onEvent(ResultEvent)
        // re-render the header from the saved values.
        if (userEntity != null && askReplyNumEntity != null) {
            updateHeadImage(userEntity, askReplyNumEntity);
            updateUserName(userEntity, askReplyNumEntity);
            updateSex(userEntity, askReplyNumEntity);
            EventBus.getDefault().post(new ResultEvent());
        }
    }

    @Override
    public void noMoreData(boolean isNoMore) {
        LoadMoreHelper.noMoreData(this, isNoMore);
    }

    @Override
    public void handleUserGrade(UserGradeEnity userGradeEnity) {
        this.userGradeEnity = userGradeEnity;
        String rangeStr = "Lv" + userGradeEnity.getRange() + "." + userGradeEnity.getRangeName();
        tv_grade.setText(rangeStr);
        tvUserIntegral.setText(userGradeEnity.getScore() + "");
    }

    @Override
    public void getUserGradeFailed() {

    }

    /**
     * Returns "99+" above 99, the number itself from 1 to 99, and an empty string for zero or
     * negative counts; for example, 150 gives "99+" and 7 gives "7".
     */
    private String getAnswerCount(int count) {
        if (count > 99) {
            return "99+";
        } else if (count > 0) {
            return count + "";
        } else {
            return "";
        }
    }

    private void updateView(UserEntity userEntity) {
        // Loads the cached head image as a circle, falling back to the default head icon when the
        // load fails.
        ImageLoader.with(mContext).load(userEntity.getHeadimage()).error(AppCacheUtils.getDefaultHeadIcon(mContext)).circle(true).into(ivUserHead);
        // An empty nickname falls back to the account, and either one is passed through
        // PhoneNumberMasker before display.
        String nick = TextUtils.isEmpty(userEntity.getUsernick()) ? userEntity.getAccount() : userEntity.getUsernick();
        nick = PhoneNumberMasker.maskPhoneNumber(nick);
        // The VIP badge shows only when usertype equals the string "1".
        if (TextUtils.equals(userEntity.getUsertype(), "1")) {
            ivUserVip.setVisibility(View.VISIBLE);
        } else {
            ivUserVip.setVisibility(View.GONE);
        }
        llNotlogin.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);

        btn_integral_desc.setVisibility(View.VISIBLE);

        tvUserNick.setText(nick);

        tvUserDescription.setText(userEntity.getUserSignature());
        setUserIntergralVisible(true);
        // Users for whom isUsertypeOne is true get the journal-list section: its row views are
        // looked up and labelled on every updateView call, with attention, collection and download
        // shown and asked and newknowledge hidden.
        if (AppCacheUtils.isUsertypeOne(userEntity)) {
            tv_ask_me_count = ll_journerlist_asked.findViewById(R.id.tv_user_item_desc);
            tv_journerlist_attention = ll_journerlist_attention.findViewById(R.id.tv_user_item_name);
            tv_journerlist_collection = ll_journerlist_collection.findViewById(R.id.tv_user_item_name);
            tv_journerlist_ask_me = ll_journerlist_asked.findViewById(R.id.tv_user_item_name);
            tv_journerlist_download = ll_journerlist_download.findViewById(R.id.tv_user_item_name);
            tv_journerlist_newknowledge = ll_journerlist_newknowledge.findViewById(R.id.tv_user_item_name);
            setTextViewInfo(tv_journerlist_attention, R.mipmap.icon_list_my_focus, R.string.my_booked);
            setTextViewInfo(tv_journerlist_ask_me, R.mipmap.icon_list_my_askme, R.string.my_asked_question);
            setTextViewInfo(tv_journerlist_collection, R.mipmap.icon_list_my_collect, R.string.my_collection);
            setTextViewInfo(tv_journerlist_download, R.mipmap.icon_list_my_download, R.string.my_download);
            setTextViewInfo(tv_journerlist_newknowledge, R.mipmap.icon_list_my_newknowledge, R.string.my_newknowledge);
            llCommonUserOrNotlogin.setVisibility(View.GONE);
            llJornerlist.setVisibility(View.VISIBLE);
            ll_journerlist_attention.setVisibility(View.VISIBLE);
            ll_journerlist_collection.setVisibility(View.VISIBLE);
            ll_journerlist_asked.setVisibility(View.GONE);
            ll_journerlist_newknowledge.setVisibility(View.GONE);
            ll_journerlist_download.setVisibility(View.VISIBLE);

        } else {
            // Other logged-in users see the common section instead of the journal list.
            llJornerlist.setVisibility(View.GONE);
            llCommonUserOrNotlogin.setVisibility(View.VISIBLE);
        }


    }

    private void setUserIntergralVisible(boolean show) {
        if (show) {
            imgIntegral.setVisibility(View.VISIBLE);
            tvUserIntegral.setVisibility(View.VISIBLE);
        } else {
            imgIntegral.setVisibility(View.GONE);
            tvUserIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * The logged-out layout hides every journal row and the logged-in header, shows the login and
     * common sections, hides the integral, and refreshes the third-party login icons.
     */
    private void hideView() {
        ll_journerlist_attention.setVisibility(View.GONE);
        ll_journerlist_collection.setVisibility(View.GONE);
        ll_journerlist_asked.setVisibility(View.GONE);
        ll_journerlist_newknowledge.setVisibility(View.GONE);
        ll_journerlist_download.setVisibility(View.GONE);

        llLogin.setVisibility(View.GONE);

        btn_integral_desc.setVisibility(View.GONE);
        llNotlogin.setVisibility(View.VISIBLE);
        llCommonUserOrNotlogin.setVisibility(View.VISIBLE);
        setUserIntergralVisible(false);
        setThirdLoginHideOrShow();//设置第三方登录按钮显示或者隐藏
    }

    /**
     * Returns while the icons are unbound; otherwise it refreshes the install flags that
     * onViewClicked reads and shows the dark icon for any platform that is not installed.
     */
    private void setThirdLoginHideOrShow() {
        if(iv_login_by_weixi == null || iv_login_by_qq == null){
            return;
        }
        isInstallWeiXin = isInstallWeiXin();
        isInstallQQ = isInstallQQ();
        if (isInstallWeiXin) {
            iv_login_by_weixi.setImageResource(R.drawable.login_thrid_weixin);
        } else {
            iv_login_by_weixi.setImageResource(R.drawable.login_thrid_weixin_dark);
        }
        if (isInstallQQ) {
            iv_login_by_qq.setImageResource(R.drawable.login_thrid_qq);
        } else {
            iv_login_by_qq.setImageResource(R.drawable.login_thrid_qq_dark);
        }
    }

    /**
     * Page-browse tracking runs on both the view-pager resume and the lazy load; pausing logs the
     * "my_page" event.
     */
    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        StatisticTracker.getInstance().logEvent("my_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks installed apps on every resume, so the icons reflect an app installed or
        // removed while the user was away.
        setThirdLoginHideOrShow();
        // A cached user triggers both the extended-info and grade requests; with no user,
        // PairIntEvent(4, 0) is posted instead.
        if (AppCacheUtils.getUserEntity(mContext) != null) {
            mPresenter.getExtendInfo();
            mPresenter.getUserIntregral(mContext);
        } else {
            EventBus.getDefault().post(new PairIntEvent(4, 0));
        }
        isResumed = true;
    }

    private void clearRedCount() {
        if (tv_my_question_count != null) {
            tv_my_question_count.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new PairIntEvent(4, 0));
    }

    /**
     * A public entry point for the same two requests that onResume makes; it does nothing when no
     * user is cached.
     */
    public void refreshUserInfo() {
        if (AppCacheUtils.getUserEntity(mContext) != null) {
            mPresenter.getExtendInfo();
            mPresenter.getUserIntregral(mContext);
        }
    }

    private void showReportingTelephoneDialog() {
        String content;
        String tel;
        // Uses the application context, so the config is read without depending on this fragment's
        // context.
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance().getApplicationContext());
        // The configured description is URL-decoded as UTF-8 and the phone comes from the config;
        // if decoding fails, or the description is null, both strings fall back to resources, so
        // the text and number always come from the same source.
        if (appConfig != null && appConfig.getReportDesc() != null) {
            try {
                content = URLDecoder.decode(appConfig.getReportDesc(), "utf-8");
                tel = appConfig.getReportPhone();
            } catch (Exception e) {
                e.printStackTrace();
                content = getString(R.string.reporting_desc);
                tel = getString(R.string.reporting_tel);
            }
        } else {
            content = getString(R.string.reporting_desc);
            tel = getString(R.string.reporting_tel);
        }
        // The dialog is built with setDismissable(false).
        new ReportingTelephoneDialog(getActivity()).setContentText(content).setTelText(tel).setDismissable(false).show();
    }
}
