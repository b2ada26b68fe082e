/*
 * Shows the hand-shoot home screen: a collapsing header with a login pill, search box, rule and
 * share buttons, a record button, and a tab-and-pager list whose tabs come from the presenter.
 * initWidget wires the clicks, measures the login pill widths, installs the app bar listener and
 * creates the empty pager. initData then loads the avatar and asks the presenter for tags, which
 * return through handleTags into the pager adapter. Scrolling the app bar fades in the toolbar
 * and, at the halfway point, swaps the search box for the title image and shrinks or expands the
 * login pill. EventBus events refresh the pill after a login result and slide the record button
 * out or back, with isAnimatorRuning letting only one slide run at a time.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.network.ApiUrls;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoHomeNewsComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoHomeNewsModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.IndexEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoHomeNewsPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoNavPagerAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered path used by ARouter-based navigation to open this screen.
 */
@Route(path = "/handphoto/HandPhotoHomeNewsActivity")
public class HandPhotoHomeNewsActivity extends HBaseActivity<HandPhotoHomeNewsPresenter>
        implements HandPhotoHomeNewsContract.View {

    /**
     * Key read by initBundle into type; absent keys give null.
     */
    public static final String BUNDLE_KEY_LIST_TYPE = "BUNDLE_KEY_LIST_TYPE";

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
    @BindView(R.id.viewPager)
    ViewPager viewPager;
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
    TextView et_handphoto_home_search;//搜索输入框
    private String type;
    /**
     * Created once in initViewPager with no items; handleTags fills it when the presenter returns
     * tags.
     */
    HandPhotoNavPagerAdapter handPhotoHomePagerAdapter;

    /**
     * Expanded widths in pixels of the login pill for the logged-in and logged-out labels, set by
     * getOriginalHeadWidth before any scroll animation can read them.
     */
    private int originalloginWidth;
    private int originalUnloginWidth;

    private void initCoordinateListener() {
        // Widths must be measured before the listener is installed, because setHeadVisibility
        // animates towards them.
        getOriginalHeadWidth();
        appbarUserHomePage.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Total scroll range cached by the listener, refreshed whenever the app bar reports a
            // different range.
            int scrollRange = 0;
            // Alpha from the previous callback, so the swaps below fire only when 0.5 is crossed,
            // not on every offset change.
            float alphaC = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (scrollRange != totalScrollRange) {
                    scrollRange = totalScrollRange;
                }
                // Fraction collapsed: with a range of 400 and an offset of -200, alpha is 0.5 and
                // the toolbar alpha is (int)(255 * 0.5) = 127.
                float alpha = Math.abs(verticalOffset * 1f) / (scrollRange);
                toolbarHomePage.setBackgroundColor(Color.argb((int) (255 * alpha), 245, 246, 247));
                // Crossing upward past halfway: show the title image, hide the search box and
                // shrink the login pill.
                if (alphaC < 0.5 && alpha >= 0.5) {
                    ivTitle.setVisibility(View.VISIBLE);
                    et_handphoto_home_search.setVisibility(View.GONE);
                    setHeadVisibility(false);
                } else if (alphaC > 0.5 && alpha <= 0.5) {
                    ivTitle.setVisibility(View.GONE);
                    et_handphoto_home_search.setVisibility(View.VISIBLE);
                    setHeadVisibility(true);
                }
                alphaC = alpha;
            }
        });
    }

    /**
     * The tab layout is bound to the pager here, while the adapter is still empty, so handleTags
     * only needs notifyDataSetChanged to rebuild the tabs.
     */
    private void initViewPager() {
        handPhotoHomePagerAdapter = new HandPhotoNavPagerAdapter(getSupportFragmentManager(), false);
        viewPager.setAdapter(handPhotoHomePagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    /**
     * 计算登录按钮展开时的原始宽度（已登录与未登录两种文字）
     */
    private void getOriginalHeadWidth() {
        // Both labels use a 12dp text size plus 20dp of padding; for example, text measuring 48px
        // on a density-3 screen gives 48 + 60 = 108px.
        Paint pFont = new Paint();
        String loginText = getString(R.string.handphoto_my);
        pFont.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        originalloginWidth = (int) pFont.measureText(loginText) + SmartUtil.dp2px(20);

        String unloginText = getString(R.string.handphoto_login);
        pFont.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        originalUnloginWidth = (int) pFont.measureText(unloginText) + SmartUtil.dp2px(20);
    }

    /**
     * Pixel distance the record button slides out. initWidget replaces the starting value with
     * 56dp converted to pixels.
     */
    int dp56 = 178;

    /**
     * Listener shared by both slides; it reads the outer animate flag when each callback runs, so
     * the direction of the last started slide decides what happens.
     */
    public class TvAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            // Sliding back in: the label is restored as soon as the slide starts, so the text is
            // visible while it moves.
            if (!animate) {
                tvHandphoto.setText("我要拍");
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Sliding out: the text is cleared only once the button has moved away. The busy flag
            // is then released so IndexEvent handling can start another slide.
            if (animate) {
                tvHandphoto.setText("");
            }
            isAnimatorRuning = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Two instances with identical behaviour; ViewPropertyAnimator.setListener replaces any
     * previous listener on the button.
     */
    private TvAnimatorListener slideOutListener = new TvAnimatorListener();
    private TvAnimatorListener slideInListener = new TvAnimatorListener();

    private void skipToStartRecord() {
        // Recorder settings: durations are in milliseconds, giving a 5,000 to 60,000 ms clip
        // range.
        AlivcRecordInputParam inputParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(5 * 1000)
                .setVideoQuality(VideoQuality.HD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        // The user id is concatenated with an empty string so the recorder gets it as text.
        HandPhotoRecordActivity.startRecord(this, inputParam, true, AppCacheUtils.getUserId2(this) + "",false);
    }

    private void animateBtn() {
        animate = true;
        // Sets animate before starting, because TvAnimatorListener reads it to choose the
        // slide-out branch.
        tvHandphoto.animate().translationX(dp56).setListener(slideOutListener);
    }

    private void animateBtnReverse() {
        animate = false;
        tvHandphoto.animate().translationX(0).setListener(slideInListener);
    }

    /**
     * Whether the login pill is expanded; setUserHeadStatus uses it to snap the pill back to the
     * matching state.
     */
    private boolean userHeadIsOpen = true;
    /**
     * Set by the IndexEvent handler before a slide starts and cleared in
     * TvAnimatorListener.onAnimationEnd.
     */
    private boolean isAnimatorRuning = false;


    private boolean animate = false;
    private boolean headLoginAnimate = false;

    /**
     * Animates the login pill's width over 300 ms between a 60px collapsed width and the measured
     * width for the current login state. The label is swapped at once, not when the animation
     * ends. Collapsing shows ">" and clears userHeadIsOpen; expanding sets it.
     */
    private void setHeadVisibility(boolean isVisibility) {
        if (isLogin()) {
            if (isVisibility) {

                // Expanding when logged in: for a measured width of 108, the width runs from 60 to
                // 108 pixels.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(60, originalloginWidth);
                valueAnimator.setTarget(tv_login);
                valueAnimator.setDuration(300).start();
                valueAnimator.addUpdateListener(animation -> {
                    float currentValue = (float) animation.getAnimatedValue();
                    tv_login.setWidth((int) currentValue);
                });
                userHeadIsOpen = true;
                tv_login.setText(getText(R.string.handphoto_my));
            } else {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(originalloginWidth, 60);
                valueAnimator.setTarget(tv_login);
                valueAnimator.setDuration(300).start();
                valueAnimator.addUpdateListener(animation -> {
                    float currentValue = (float) animation.getAnimatedValue();
                    tv_login.setWidth((int) currentValue);
                });
                tv_login.setText(">");
                userHeadIsOpen = false;
            }
        } else {
            if (isVisibility) {

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(60, originalUnloginWidth);
                valueAnimator.setTarget(tv_login);
                valueAnimator.setDuration(300).start();
                valueAnimator.addUpdateListener(animation -> {
                    float currentValue = (float) animation.getAnimatedValue();
                    tv_login.setWidth((int) currentValue);
                });

                userHeadIsOpen = true;
                tv_login.setText(getText(R.string.handphoto_login));
            } else {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(originalUnloginWidth, 60);
                valueAnimator.setTarget(tv_login);
                valueAnimator.setDuration(300).start();
                valueAnimator.addUpdateListener(animation -> {
                    float currentValue = (float) animation.getAnimatedValue();
                    tv_login.setWidth((int) currentValue);
                });
                tv_login.setText(">");
                userHeadIsOpen = false;
            }
        }
    }

    /**
     * Applies the pill state without animation. The width is chosen from the login state at call
     * time, so it also corrects the pill after a login or logout.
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

    @Override
    protected int getContentView() {
        return R.layout.activity_handphoto_home;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects the
        // presenter used as mPresenter.
        DaggerHandPhotoHomeNewsComponent
                .newBuilder()
                .appComponent(appComponent)
                .handPhotoHomeNewsModule(new HandPhotoHomeNewsModule(this))
                .build()
                .injectHomeNews(this);
    }

    /**
     * Runs on the main thread after a login result: reloads the avatar when a user is cached, then
     * resets the login pill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(ResultEvent mboResultEvent) {
        // The null check on the bound view skips work once the bindings have been cleared.
        if (mboResultEvent != null && ivHomePageHead != null) {
            // 初始化头像
            if (AppCacheUtils.getUserEntity(this) != null) {
                ImageLoader.with(this).load(AppCacheUtils.getUserEntity(this).getHeadimage()).placeholder(AppCacheUtils.getDefaultHeadIcon(this)).circleCrop(true).into(ivHomePageHead);
            }
            setUserHeadStatus();
        }
    }

    /**
     * Index 0 slides the record button out by dp56 and index 1 slides it back; other indexes, and
     * any event arriving while a slide runs, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(IndexEvent mboResultEvent) {
        if (mboResultEvent != null) {
            if (!isAnimatorRuning) {
                if (mboResultEvent.getIndex() == 0) {
                    isAnimatorRuning = true;
                    animateBtn();
                } else if (mboResultEvent.getIndex() == 1) {
                    isAnimatorRuning = true;
                    animateBtnReverse();
                }
            }
        }
    }


    /**
     * Requests the tag list; the presenter answers through handleTags, or through the empty layout
     * on no data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeadView();
        mPresenter.getHandShootTags(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        type = bundle.getString(BUNDLE_KEY_LIST_TYPE, null);
        return super.initBundle(bundle);
    }

    protected void initHeadView() {
        if (AppCacheUtils.getUserEntity(this) != null) {
            // 初始化头像
            ImageLoader.with(this).load(AppCacheUtils.getUserEntity(this).getHeadimage()).placeholder(AppCacheUtils.getDefaultHeadIcon(this)).circleCrop(true).into(ivHomePageHead);
            tv_login.setText(R.string.handphoto_my);
        } else {
            tv_login.setText(R.string.handphoto_login);
        }
        // The click is ignored on rapid repeats. It opens the user's page at position 0 only when
        // AppCacheUtils.checkLogin returns true.
        rl_login_container.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (AppCacheUtils.checkLogin(this)) {
                //跳转到我的主页
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_POSITION", 0);
                RouteNavigator.navigateTo(this, "/handphoto/HandPhotoCenterActivity", bundle);
            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        // The status bar is transparent, so the spacer view is sized to the status bar height to
        // keep the header below it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivStatus.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        ivBack.setOnClickListener(v -> finish());
        // Order matters: the pill widths and scroll listener are set up before the pager, so the
        // first offset callback can already animate.
        initCoordinateListener();
        tvHandphoto.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            skipToStartRecord();
        });
        et_handphoto_home_search.setOnClickListener(view -> {
            RouteNavigator.navigateTo(this, "/search/HandPhotoSearchActivity", null);
        });
        // Converts 56dp to pixels for the record button slide, replacing the starting value of
        // dp56.
        dp56 = ToastUtils2.dp2px(this, 56f);
        rl_rule.setOnClickListener(view -> {
            AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(this);
            // The rule page opens only when both the app config and its SDK config are cached;
            // otherwise the click does nothing.
            if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null) {
                NewsWebPageBuilder.with(this).setShowTitleBar(true).setUrl(appConfigEntity.getAppSdkConfig().getHandshootHtmlUrl()).build().start();
            }
        });
        iv_share.setOnClickListener(view -> {
            // Share data is built from string resources plus a fixed path under the H5 host. The
            // dialog hides the collection, font size and report options.
            NewsDetailEntity entity = new NewsDetailEntity();
            entity.setTopic(getString(R.string.handphoto_share_title));
            entity.setSummary(getString(R.string.handphoto_share_content));
            entity.setShareurl(ApiUrls.H5_HOST + "vh512/handshoot");
            new ShareBoardDialog.Builder(this)
                    .withDetailEntity(entity)
                    .withNeedCollection(false)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowReport(false)
                    .build()
                    .show();
        });
        initViewPager();
        showFunctionGuideDialog();
    }

    private void showFunctionGuideDialog() {
        FunctionGuideDialog functionGuide = new FunctionGuideDialog(this, 25, R.style.function_guide_dialog, true);
        functionGuide.show();
    }

    /**
     * Logged in means a cached user with a nonzero id; no cached user counts as id 0.
     */
    boolean isLogin() {
        long userid = AppCacheUtils.getUserEntity(this) != null ? AppCacheUtils.getUserEntity(this).getUserId() : 0;
        return 0 != userid;
    }

    @Override
    public void handleTags(List<HandShootNavEntiy> entitys) {
        // Success is shown first, then replaced by the empty view when the list is null or empty.
        mEmptyLoad.showSuccess();
        if (entitys == null || entitys.isEmpty()) {
            //没有数据
            mEmptyLoad.showDataEmpty();
        } else {
            // New tags go to the adapter, and the tab strip is told to rebuild its tabs from the
            // pager.
            handPhotoHomePagerAdapter.setNavItems(entitys);
            slidingTabLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        // Shows loading, then re-requests the tags after 500 ms; the presenter check avoids a call
        // if it is no longer set.
        new Handler().postDelayed(() -> {
            if (mPresenter != null) {
                mPresenter.getHandShootTags(HandPhotoHomeNewsActivity.this);
            }
        }, 500);
    }
}
