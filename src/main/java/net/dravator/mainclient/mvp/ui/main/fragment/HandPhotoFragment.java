/*
 * Drives the hand-shoot home screen: a collapsing app bar above a tabbed pager whose tabs come
 * from the presenter, plus entry points for login, rules, share, search and recording. initWidget
 * wires the views, the app-bar offset listener and the pager adapter, and initData then loads the
 * avatar and asks the presenter for tags, which come back through handleTags to fill the adapter
 * and the tab strip. As the app bar collapses past half its scroll range, the toolbar fades in,
 * the search box fades out and the login pill shrinks to a narrow arrow, and it expands again on
 * the way back. EventBus handlers on the main thread refresh the avatar and pill after login or
 * account events, and slide the record button out or back by page index.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import app.network.ApiUrls;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.ViewUtils;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoHomeNewsComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoHomeNewsModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.IndexEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoHomeNewsPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoRecordActivity;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoNavPagerAdapter;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoInnerNewsFragment;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicFragment;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view: the injected presenter pushes tag lists into handleTags, and most
 * other contract methods fall back to the interface defaults.
 */
public class HandPhotoFragment extends HBaseTitleFragment<HandPhotoHomeNewsPresenter> implements HandPhotoHomeNewsContract.View {
    @BindView(R.id.iv_home_page_head)
    RCImageView ivHomePageHead;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_handphoto)
    TextView tvHandphoto;

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.toolbar_home_page)
    Toolbar toolbarHomePage;
    @BindView(R.id.appbar_user_home_page)
    AppBarLayout appbarUserHomePage;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_handphotobutton_container)
    RCRelativeLayout rcRelativeLayout;
    @BindView(R.id.viewPager)
    UITabViewPager viewPager;
    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout10 slidingTabLayout;
    @BindView(R.id.rl_login_container)
    RelativeLayout rl_login_container;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.rl_rule)
    RelativeLayout rl_rule;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.et_handphoto_home_search)
    TextView et_handphoto_home_search;

    /**
     * Horizontal slide distance in pixels for the record button; initWidget replaces the initial
     * value with 56dp converted to pixels, so animateBtn should only run after initWidget.
     */
    int dp56 = 178;
    /**
     * Set by setHeadVisibility and read by setUserHeadStatus, so the pill can be restored to the
     * matching size after a login change.
     */
    private boolean userHeadIsOpen = true;//用户头像是否在显示

    /**
     * Created in initViewPager with no nav items; handleTags and scrollToTopAndRefresh use it, so
     * both need initWidget to have run first.
     */
    HandPhotoNavPagerAdapter handPhotoHomePagerAdapter;

    /**
     * Both listeners are the same class and take their behaviour from the outer animate flag
     * rather than from which animation they are attached to; each is simply tied to one direction.
     */
    private AnimationTextListener forwardListener = new AnimationTextListener();
    private AnimationTextListener reverseListener = new AnimationTextListener();
    /**
     * Guard for IndexEvent: set just before a slide starts and cleared in onAnimationEnd, so
     * events that arrive while a slide is running are dropped.
     */
    private boolean isAnimatorRuning = false;
    /**
     * Direction of the latest slide, true after animateBtn and false after animateBtnReverse; the
     * listener reads it to pick the button label.
     */
    private boolean animate = false;

    /**
     * Slides the record button right by dp56 pixels; the text is swapped to an arrow only when the
     * slide ends.
     */
    private void animateBtn() {
        animate = true;
        tvHandphoto.animate().translationX(dp56).setListener(forwardListener);
    }

    /**
     * Slides the button back to its laid-out position; the label is restored as soon as this
     * animation starts.
     */
    private void animateBtnReverse() {
        animate = false;
        tvHandphoto.animate().translationX(0).setListener(reverseListener);
    }

    /**
     * Full pill widths in pixels for the logged-in label and the logged-out label, filled by
     * getOriginalHeadWidth and used as the expanded size in setHeadVisibility and
     * setUserHeadStatus.
     */
    private int originalloginWidth;
    private int originalUnloginWidth;

    /**
     * Measures each label with a throwaway Paint at a 12dp text size and adds 20dp of padding; for
     * example, a label measuring 48px on a 3x-density screen gives 48 + 60 = 108px.
     */
    private void getOriginalHeadWidth() {
        String myLabel = getString(R.string.handphoto_my);
        Paint paint = new Paint();
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()));    //设置字体大小
        float myLabelWidth = paint.measureText(myLabel);
        originalloginWidth = (int) myLabelWidth;
        originalloginWidth = originalloginWidth+SmartUtil.dp2px(20);
        String loginLabel = getString(R.string.handphoto_login);
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()));    //设置字体大小
        float loginLabelWidth = paint.measureText(loginLabel);
        originalUnloginWidth = (int) loginLabelWidth;
        originalUnloginWidth = originalUnloginWidth+SmartUtil.dp2px(20);
    }

    /**
     * Computes the pill widths first, then registers one offset listener that maps the app bar's
     * position to a ratio from 0 when fully expanded to 1 when fully collapsed.
     */
    private void initCoordinateListener() {
        getOriginalHeadWidth();
        appbarUserHomePage.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // 0 - 1 alpha
            float lastOffsetRatio;
            // lastOffsetRatio holds the previous callback's ratio, so the 0.5 threshold acts only
            // when it is crossed rather than on every callback.
            float offsetRatio;
            int totalScrollRange = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total range is re-read on each callback, so the ratio follows the range at
                // the time of the scroll.
                int newTotalRange = appBarLayout.getTotalScrollRange();
                if (totalScrollRange != newTotalRange) {
                    totalScrollRange = newTotalRange;
                }
                // verticalOffset is 0 when expanded and grows more negative while collapsing, so
                // its absolute value over the range gives 0 to 1; for example, an offset of -150
                // with a range of 300 gives 0.5.
                offsetRatio = Math.abs(verticalOffset * 1.0f) / totalScrollRange;
                // 渐变
                toolbarHomePage.setBackgroundColor(Color.argb((int) (255 * offsetRatio), 245, 246, 247));
                // The search box fades out as the toolbar fades in; at a ratio of 0.5 the toolbar
                // alpha is (int)(255 * 0.5) = 127 and the search box alpha is 0.5.
                ViewUtils.setViewAlpha(et_handphoto_home_search, (1 - offsetRatio));
                // Crossing upward through 0.5 shows the title image, makes the search box
                // unclickable and collapses the pill, and crossing back down reverses all three,
                // so each change fires once per crossing.
                if (lastOffsetRatio < 0.5 && offsetRatio >= 0.5) {
                    ivTitle.setVisibility(View.VISIBLE);
                    et_handphoto_home_search.setClickable(false);
                    setHeadVisibility(false);
                } else if (lastOffsetRatio >= 0.5 && offsetRatio < 0.5) {
                    ivTitle.setVisibility(View.GONE);
                    et_handphoto_home_search.setClickable(true);
                    setHeadVisibility(true);
                }
                // Stored after the checks so the next callback compares against this value.
                lastOffsetRatio = offsetRatio;
            }
        });

    }

    public static HandPhotoFragment newInstance() {
        return new HandPhotoFragment();
    }

    /**
     * The child fragment manager is used because the page fragments live inside this fragment, and
     * the tab strip is bound to the pager once the adapter is set.
     */
    private void initViewPager() {
        handPhotoHomePagerAdapter = new HandPhotoNavPagerAdapter(getChildFragmentManager(), false);
        viewPager.setAdapter(handPhotoHomePagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    /**
     * 展开或收起登录按钮
     *
     * @param expand true:展开到原尺寸 false:收起
     */
    private void setHeadVisibility(boolean expand) {
        // Each of the four branches animates tv_login's width over 300ms between the 60px
        // collapsed size and the full width for the current login state; the label and
        // userHeadIsOpen change at once, not when the animation ends.
        if (isLogin()) {
            if (expand) {
                // Width grows from 60px, and each frame truncates the animated float to a whole
                // pixel width.
                ValueAnimator va = ValueAnimator.ofFloat(60, originalloginWidth);
                va.setTarget(tv_login);
                va.setDuration(300).start();
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float animatedValue = (float) valueAnimator.getAnimatedValue();
                        int width = (int) animatedValue;
                        tv_login.setWidth(width);
                    }
                });
                userHeadIsOpen = true;
                tv_login.setText(getText(R.string.handphoto_my));
            } else {
                ValueAnimator va = ValueAnimator.ofFloat(originalloginWidth, 60);
                va.setTarget(tv_login);
                va.setDuration(300).start();
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float animatedValue = (float) valueAnimator.getAnimatedValue();
                        int width = (int) animatedValue;
                        tv_login.setWidth(width);
                    }
                });
                // The collapsed pill shows only an arrow, whatever the login state.
                tv_login.setText(">");
                userHeadIsOpen = false;
            }
        } else {
            // Logged out: the same animations, sized to the logged-out label width.
            if (expand) {
                ValueAnimator va = ValueAnimator.ofFloat(60, originalUnloginWidth);
                va.setTarget(tv_login);
                va.setDuration(300).start();
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float animatedValue = (float) valueAnimator.getAnimatedValue();
                        int width = (int) animatedValue;
                        tv_login.setWidth(width);
                    }
                });
                userHeadIsOpen = true;
                tv_login.setText(getText(R.string.handphoto_login));
            } else {
                ValueAnimator va = ValueAnimator.ofFloat(originalUnloginWidth, 60);
                va.setTarget(tv_login);
                va.setDuration(300).start();
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float animatedValue = (float) valueAnimator.getAnimatedValue();
                        int width = (int) animatedValue;
                        tv_login.setWidth(width);
                    }
                });
                tv_login.setText(">");
                userHeadIsOpen = false;
            }
        }
    }

    /**
     * Snaps tv_login to the label and width that match userHeadIsOpen and the current login state
     * without animating, so the pill agrees with a login state that may have changed since it was
     * last sized.
     */
    private void setUserHeadStatus() {
        if (userHeadIsOpen) {
            if (isLogin()) {
                tv_login.setText(R.string.handphoto_my);
                tv_login.setWidth(originalloginWidth);
            } else {
                tv_login.setText(R.string.handphoto_login);
                tv_login.setWidth(originalUnloginWidth);
            }
        } else {
            tv_login.setWidth(60);
            tv_login.setText(">");
        }
    }

    /**
     * Shared by both slide directions; start and end behaviour depend only on the outer animate
     * flag.
     */
    public class AnimationTextListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            // Reverse slide: the fixed label is put back at the start, so the text is visible
            // while the button moves back.
            if (!animate) {
                tvHandphoto.setText("我要拍");
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Forward slide: the arrow appears only once the button has fully moved out.
            if (animate) {
                tvHandphoto.setText(">");
            }
            // Clears the guard set by the IndexEvent handler, so the next event is accepted.
            isAnimatorRuning = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_handphoto_home;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the injection graph with this fragment as the contract view and injects fields
        // such as mPresenter, which initData and the retry in onClickEmptyLayout use.
        DaggerHandPhotoHomeNewsComponent
                .newBuilder()
                .appComponent(appComponent)
                .handPhotoHomeNewsModule(new HandPhotoHomeNewsModule(this))
                .build()
                .injectFragment(this);
    }

    /**
     * 处理handtags
     *
     * @param navItems
     */
    @Override
    public void handleTags(List<HandShootNavEntiy> navItems) {
        // Clears the loading state first, then shows the empty state for a null or empty list;
        // otherwise the adapter takes the tabs and the tab strip rebuilds from it.
        mEmptyLoad.showSuccess();
        if (navItems != null && !navItems.isEmpty()) {
            handPhotoHomePagerAdapter.setNavItems(navItems);
            slidingTabLayout.notifyDataSetChanged();
        } else {
            mEmptyLoad.showDataEmpty();
        }
    }

    /**
     * This and the overrides below only defer to the default methods of the contract's View
     * interface.
     */
    @Override
    public void showLoading() {
        HandPhotoHomeNewsContract.View.super.showLoading();
    }

    @Override
    public void hideLoading() {
        HandPhotoHomeNewsContract.View.super.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        HandPhotoHomeNewsContract.View.super.showMessage(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        HandPhotoHomeNewsContract.View.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        HandPhotoHomeNewsContract.View.super.killMyself();
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        HandPhotoHomeNewsContract.View.super.noMoreData(noMoreData);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Retry from the empty layout: show loading, then request the tags again after 500ms, with
        // the presenter null-checked inside the delayed task.
        mEmptyLoad.showLoading();
        new Handler().postDelayed(
                () -> {
                    if (mPresenter != null) {
                        mPresenter.getHandShootTags(mContext);
                    }
                },
                500);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the avatar and login label, then requests the tags; the result comes back through
        // handleTags.
        initHeadView();
        mPresenter.getHandShootTags(mContext);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The base title bar is hidden because this screen draws its own toolbar.
        mTitleBar.setVisibility(View.GONE);
        // Sizes the status-bar spacer to the device's status bar height so the content sits below
        // it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivStatus.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        layoutParams.height = statusBarHeight;
        ivBack.setVisibility(View.GONE);
        // initCoordinateListener also measures the pill widths that setHeadVisibility needs once
        // scrolling starts.
        initCoordinateListener();
        ((RelativeLayout.LayoutParams) rcRelativeLayout.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height);
        // The search box opens the search screen by route path with no arguments.
        et_handphoto_home_search.setOnClickListener(v -> RouteNavigator.navigateTo(requireContext(), "/search/HandPhotoSearchActivity", null));
        tvHandphoto.setOnClickListener(v -> {
            // Taps arriving too quickly after the previous one are ignored, so a double tap does
            // not start recording twice.
            if (FastClickUtil.isFastClick())
                return;
            skipStartRecord();
        });
        // Replaces the initial dp56 with 56dp in pixels, for example 168px on a 3x-density screen.
        dp56 = ToastUtils2.dp2px(mContext, 56);

        //打开手拍说明页面
        rl_rule.setOnClickListener(v -> {
            // Opens the rules page only when the cached app config and its SDK config both exist;
            // otherwise the tap does nothing.
            AppConfigEntity appConfig = AppCacheUtils.getAppConfig(mContext);
            if (appConfig != null && appConfig.getAppSdkConfig() != null) {
                NewsWebPageBuilder
                        .with(mContext)
                        .setShowTitleBar(true)
                        .setUrl(appConfig.getAppSdkConfig().getHandshootHtmlUrl())
                        .build()
                        .start();
            }
        });

        //添加分享功能
        iv_share.setOnClickListener(view -> {
            // Share builds a stand-alone news detail with a fixed share path under the H5 host and
            // the hand-shoot article type, and shows the share board without the collection,
            // font-size or report options.
            NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
            newsDetailEntity.setShareurl(ApiUrls.H5_HOST + "vh512/handshoot");
            newsDetailEntity.setTopic(getString(R.string.handphoto_share_title));
            newsDetailEntity.setSummary(getString(R.string.handphoto_share_content));
            newsDetailEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT.getCode());
            new ShareBoardDialog.Builder(getActivity())
                    .withDetailEntity(newsDetailEntity)
                    .withNeedCollection(false)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowReport(false)
                    .build()
                    .show();

        });
        //初始化ViewPager
        initViewPager();
    }

    /**
     * With a cached user, loads their avatar as a circle with the default head as placeholder and
     * uses the logged-in label; otherwise only the logged-out label is set.
     */
    protected void initHeadView() {
        if (AppCacheUtils.getUserEntity(mContext) != null) {
            ImageLoader.with(mContext).load(AppCacheUtils.getUserEntity(mContext).getHeadimage()).placeholder(AppCacheUtils.getDefaultHeadIcon(mContext)).circle(true).into(ivHomePageHead);
            tv_login.setText(R.string.handphoto_my);
        } else {
            tv_login.setText(R.string.handphoto_login);
        }
        rl_login_container.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick())
                return;
            // Navigates to the user's center, opening tab position 0, only when
            // AppCacheUtils.checkLogin returns true.
            if (AppCacheUtils.checkLogin(mContext)) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_POSITION", 0);
                RouteNavigator.navigateTo(mContext, "/handphoto/HandPhotoCenterActivity", bundle);
            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEvent event) {
        if (event != null) {
            ImageLoader.with(mContext).load(R.mipmap.unlogin_default_user_head).circle(true).into(ivHomePageHead);
            setUserHeadStatus();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        showFunctionGuideDialog();
    }

    /**
     * 显示功能引导对话框
     */
    private void showFunctionGuideDialog() {
        FunctionGuideDialog statisticsDialog;//功能引导对话框
        statisticsDialog = new FunctionGuideDialog(mContext, 25, R.style.function_guide_dialog, true);
        statisticsDialog.show();
    }

    /**
     * Logged in means a cached user exists with a non-zero user id; a missing user and an id of 0
     * both count as logged out.
     */
    boolean isLogin() {
        long userid = (AppCacheUtils.getUserEntity(mContext) != null ? AppCacheUtils.getUserEntity(mContext).getUserId() : 0);
        return 0 != userid;
    }

    private void skipStartRecord() {
        // Recording limits run from 5 to 60 seconds, given in milliseconds, with HD quality and
        // hardware H.264 encoding; resolution and ratio modes are passed as numeric codes.
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(5 * 1000)
                .setVideoQuality(VideoQuality.HD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        // The user id is passed as a string by concatenating it with an empty string.
        HandPhotoRecordActivity.startRecord(mContext, recordParam, true, AppCacheUtils.getUserId2(mContext) + "", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(ResultEvent event) {
        if (event != null && ivHomePageHead != null) {
            if (AppCacheUtils.getUserEntity(mContext) != null) {
                ImageLoader.with(mContext).load(AppCacheUtils.getUserEntity(mContext).getHeadimage()).placeholder(AppCacheUtils.getDefaultHeadIcon(mContext)).circle(true).into(ivHomePageHead);
            }
            tv_login.setText(R.string.handphoto_my);
            setUserHeadStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(IndexEvent event) {
        // Index 0 slides the record button out and index 1 slides it back; other indexes, and any
        // event that arrives during a running slide, are ignored.
        if (event != null && !isAnimatorRuning) {
            if (event.getIndex() == 0) {
                isAnimatorRuning = true;
                animateBtn();
            } else if (event.getIndex() == 1) {
                isAnimatorRuning = true;
                animateBtnReverse();
            }
        }
    }

    /***
     * 手拍刷新
     */
    public void scrollToTopAndRefresh() {
        // Expands the app bar with animation, then auto-refreshes the current page only when it is
        // one of the two known page types; other pages are left as they are.
        appbarUserHomePage.setExpanded(true, true);
        Fragment fragment = handPhotoHomePagerAdapter.getPrimaryFragment();
        if (fragment instanceof HandPhotoInnerNewsFragment) {
            ((HandPhotoInnerNewsFragment) fragment).autoRefresh();
        } else if (fragment instanceof HandPhotoTopicFragment) {
            ((HandPhotoTopicFragment) fragment).autoRefresh();
        }
    }
}
