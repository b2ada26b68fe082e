/*
 * Shows one user's home page, reading the target user id from the launch bundle, building a
 * two-tab pager for that id and asking the presenter for the profile. The profile object stored by
 * handleUserHomeData is the state shared by the header, the like and reward bar, the follow
 * button, the share dialog and the EventBus subscribers, so most actions do nothing until it has
 * loaded. A successful like posts a FlagsEvent for other screens, while FlagsEvents and
 * RangeEvents posted elsewhere update the like count and popularity shown here. Toolbar tint and
 * the collapsed nickname follow the app bar's collapse.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.user.UserHomeComponent;
import net.dravator.mainclient.di.module.user.UserHomeModule;
import net.dravator.mainclient.mvp.contract.user.UserHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.event.FlagsEvent;
import net.dravator.mainclient.mvp.model.event.RangeEvent;
import net.dravator.mainclient.mvp.presenter.user.UserHomePresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.business.UserUtils2;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.user.adapter.ReporterRankingAdapter;
import net.dravator.mainclient.mvp.ui.user.adapter.ReportPagerAdapter;
import net.dravator.mainclient.mvp.ui.user.fragment.JiZheCenterFragment;
import net.dravator.mainclient.mvp.ui.user.fragment.ReportAskMeFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.RewardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.live.model.ContentStats;
import app.live.model.ReportItem;

/*
 * 记者主页
 */
@Route(path = "/home/jornerlist")
public class UserHomePageActivity extends HBaseActivity<UserHomePresenter> implements UserHomeContract.View {

    /**
     * Extra key for the tab to open first; when absent, initBundle stores -1 and the pager stays
     * on its first page.
     */
    public static String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";

    @BindView(R.id.toolbar_home_page)
    Toolbar mToolbar;

    @BindView(R.id.iv_home_page_middle_head)
    RCImageView ivHomePageMiddleHead;
    @BindView(R.id.iv_home_page_vip)
    ImageView ivHomePageVip;

    @BindView(R.id.tv_user_attention_nick)
    TextView tvUserAttentionNick;
    @BindView(R.id.rb_user_attention_care)
    TextView rbAttention;

    @BindView(R.id.tv_attention_desc)
    TextView tvAttentionDesc;
    @BindView(R.id.tv_home_page_manuscript_count)
    TextView tvHomePageManuscriptCount;
    @BindView(R.id.tv_home_page_fans_count)
    TextView tvHomePageFansCount;
    @BindView(R.id.tv_home_page_popularity_count)
    TextView tvHomePagePopularityCount;
    @BindView(R.id.tv_home_page_collapsed_nick)
    TextView tvHomePageCollapsedNick;

    @BindView(R.id.tab_nav)
    SlidingTabLayout10 tabNav;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.appbar_user_home_page)
    AppBarLayout appbarUserHomePage;

    @BindView(R.id.ll_reward)
    LinearLayout ll_reward;
    @BindView(R.id.ll_iv_support)
    LinearLayout ll_iv_support;
    @BindView(R.id.iv_support)
    ImageView iv_support;

    @BindView(R.id.iv_home_page_share)
    ImageView ivHomePageShare;// toolbar里面的分享
    @BindView(R.id.iv_pay_reporter)
    ImageView iv_pay_reporter;
    @BindView(R.id.tv_pay_reporter)
    TextView tv_pay_reporter;
    @BindView(R.id.tv_rank_list)
    Button tv_rank_list;
    @BindView(R.id.tv_love_support)
    TextView tv_love_support;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * 打赏和赞容器
     **/
    @BindView(R.id.ll_pay_container)
    LinearLayout ll_pay_container;


    /**
     * Read from the "userId" extra, else the lowercase "userid" extra; stays null when no bundle
     * arrives, and is handed to both fragments and to the presenter as is.
     */
    private String userId = null;
    //记者个人中心
    private JiZheCenterFragment jzFragment;

    private int adapterPosition = -1; // 初始显示的标签页位置

    private int oldSupportState = 0;

    // 分享
    private ShareBoardDialog shareBoardDialog = null;

    /**
     * Null until a successful profile response is stored; the follow, share and event handlers
     * check it and return early while it is null.
     */
    private UserHomeInfoBean mHomeInfo;

    // 问答页面
    ReportAskMeFragment reportAskMeFragment;

    @BindView(R.id.ll_home_page_head_nick)
    View topBarHead;

    ReportItem reportPosterEntity;

    ReportPagerAdapter reportHomePageAdapter;

    ConfirmDialog mDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_home_page;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        UserHomeComponent.builder()
                .appComponent(appComponent)
                .userHomeModule(new UserHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public boolean initBundle(Bundle bundle) {
        // The camel-case key is tried first; only an empty or missing value falls back to the
        // lowercase key.
        if (bundle != null) {
            userId = bundle.getString("userId");
            if(TextUtils.isEmpty(userId)){
                userId = getARounterMainParams(bundle);
            }
            adapterPosition = bundle.getInt(BUNDLE_KEY_POSITION, -1);

        }
        return super.initBundle(bundle);
    }

    /**
     * Returns "" only for a null bundle; otherwise the "userid" string, which may itself be null.
     */
    private String getARounterMainParams(Bundle bundle){
        if(bundle == null){
            return "";
        }
        return bundle.getString("userid");
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setSupportActionBar(mToolbar);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first and then overriding the transition gives no enter animation and
                // slides this page out to the right.
                finish();
                overridePendingTransition(0, R.anim.push_right_out);
            }
        });
        // Pager and app bar listeners are set up before the profile request, so the fragments get
        // the id from their own arguments rather than from the profile response.
        initViewPager();
        initAppLayout();
        mPresenter.getUserHomeData(userId);
        FontManager.getInstance().applyMediumBoldTypeface(tvUserAttentionNick, tvHomePageCollapsedNick);
    }

    //初始化viewpager
    private void initViewPager() {
        List<Fragment> list = new ArrayList<Fragment>();
        // One Bundle instance is given to both fragments, so both read the same "id" value.
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);

        jzFragment = new JiZheCenterFragment();
        jzFragment.setArguments(bundle);
        list.add(jzFragment);

        //-- 问题页面
        reportAskMeFragment = new ReportAskMeFragment();
        reportAskMeFragment.setArguments(bundle);

        // The logged-in id is turned into a string by concatenation before comparing; for example,
        // a logged-in id 42 and userId "42" pick the "my" title, and no logged-in user picks the
        // other title.
        if (AppCacheUtils.getUserEntity(this) != null && (AppCacheUtils.getUserEntity(this).getUserId() + "").equals(userId)){
            reportAskMeFragment.setTitle(getString(R.string.my_ask_answer));
        }else{
            reportAskMeFragment.setTitle(getString(R.string.other_ask_answer));
        }
        list.add(reportAskMeFragment);

        reportHomePageAdapter = new ReportPagerAdapter(this, getSupportFragmentManager());
        reportHomePageAdapter.setFragments(list);
        vpContainer.setAdapter(reportHomePageAdapter);
        tabNav.setViewPager(vpContainer);
        // Only an explicit position moves the tabs; for example, 1 opens the question-and-answer
        // tab, listed second.
        if (adapterPosition != -1){
            tabNav.setCurrentTab(adapterPosition);
        }
    }

    private void initAppLayout() {
        initTitleBar();
        appbarUserHomePage.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // These fields live in the anonymous listener, so they keep their values between
            // offset callbacks.
            int lastScrollRange = 0;
            float lastOffsetRatio;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (lastScrollRange != totalScrollRange) {
                    lastScrollRange = totalScrollRange;
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed; for example, -150 with a range of 300 gives 0.5, so the toolbar
                // becomes white with alpha 127.
                float offsetRatio = Math.abs(verticalOffset * 1f) / lastScrollRange;
                mToolbar.setBackgroundColor(Color.argb((int) (255 * offsetRatio), 255, 255, 255));

                // Only a crossing of 0.5 changes the icons and collapsed nick, so they are not
                // reset on every scroll frame. Going up, exactly 0.5 counts as crossed; going
                // down, the ratio must drop from 0.5 or above to below 0.5.
                if (lastOffsetRatio < 0.5 && offsetRatio >= 0.5) {
                    // Both branches set the same back and share icons; what changes is the
                    // collapsed nickname, shown in black from halfway up and hidden with
                    // transparent text below it.
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                    ivHomePageShare.setImageResource(R.drawable.top_topic_share);
                    tvHomePageCollapsedNick.setTextColor(ContextCompat.getColor(UserHomePageActivity.this, R.color.black_common_color));
                    tvHomePageCollapsedNick.setVisibility(View.VISIBLE);
                } else if (lastOffsetRatio >= 0.5 && offsetRatio < 0.5) {
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                    ivHomePageShare.setImageResource(R.drawable.top_topic_share);
                    tvHomePageCollapsedNick.setTextColor(ContextCompat.getColor(UserHomePageActivity.this, R.color.all_transparent));
                    tvHomePageCollapsedNick.setVisibility(View.GONE);
                }
                lastOffsetRatio = offsetRatio;
            }
        });
    }


    /**
     * Needs mHomeInfo to be set, since it reads the like count and state; it is called right after
     * a profile is stored.
     */
    private void setPayReportState() {
        ll_pay_container.setVisibility(View.VISIBLE);
        tv_love_support.setVisibility(View.VISIBLE);
        tv_pay_reporter.setVisibility(View.VISIBLE);
        tv_rank_list.setVisibility(View.VISIBLE);
        Drawable draw = getResources().getDrawable(R.mipmap.ic_report_pay);
        iv_pay_reporter.setImageDrawable(draw);

        //-- 点赞数
        if (mHomeInfo.getSupportNum() <= 0) {
            tv_love_support.setText("点赞");
        } else {
            tv_love_support.setText(ReporterRankingAdapter.getSupportCount(mHomeInfo.getSupportNum()));
        }

        //--- 是否已点赞
        Drawable drawable;
        // Only the value 1 counts as liked; any other value shows the unpressed heart.
        if (mHomeInfo.getIsSupport() == 1) {
            drawable = getResources().getDrawable(R.mipmap.ic_love_pressed);

        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_love_unpressed);

        }
        iv_support.setImageDrawable(drawable);

    }

    /**
     * 打赏、点赞、关注和排行榜点击
     */
    @OnClick({R.id.ll_reward, R.id.ll_iv_support, R.id.rb_user_attention_care, R.id.tv_rank_list})
    public void onAttentionClick(View view) {
        // A tap that FastClickUtil reports as too quick is dropped for all four buttons.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_reward:
                //-- 调用打赏接口
                if (AppCacheUtils.checkLoginWithSkip(UserHomePageActivity.this,true)){
                    RewardDialog dialog = new RewardDialog(this);
                    dialog.setPayType(1);
                    // The reward payload uses ContentStats setters as they stand: setViewCount
                    // takes the user id, setCategory the display name and setName the head image
                    // URL.
                    ContentStats reportRewardEntity = new ContentStats();
                    reportRewardEntity.setViewCount(mHomeInfo.getUserId());
                    reportRewardEntity.setCategory(mHomeInfo.getUiName());
                    reportRewardEntity.setName(mHomeInfo.getUiHeadImage());
                    dialog.setReportRewardEntity(reportRewardEntity);
                    dialog.show();
                }
                break;
            case R.id.ll_iv_support:
                //-- 点赞接口
                mPresenter.supportUser(mHomeInfo.getUserId());
                break;
            case R.id.rb_user_attention_care:
                if (mHomeInfo == null) {
                    HToast.show("记者信息为空");
                    return;
                }
                // Ids are compared as strings, so the profile owner gets a notice instead of a
                // follow request.
                if (AppCacheUtils.getUserIdString(this) != null && AppCacheUtils.getUserIdString(this).equals(String.valueOf(mHomeInfo.getUserId()))) {
                    HToast.show("亲，您不能关注自己哦");
                    return;
                }
                // A failed login check with false shows this screen's own login dialog; only after
                // it passes is the check with true used to gate the request.
                if (!AppCacheUtils.checkLoginWithSkip(this, false)) {
                    showLoginDig();
                    return;
                }
                if (AppCacheUtils.checkLoginWithSkip(this,true)) {
                    mPresenter.userChangeAttention(mHomeInfo.getUserId());

                    // The tracking event always sends is_like "1", whatever the follow state was
                    // before the tap.
                    ParamsBuilder.getInstance().addParam("news_id", "0")
                            .addParam("person_id", mHomeInfo.getUserId() + "")
                            .addParam("user_id", AppCacheUtils.getUserEntity(this).getUserId() + "")
                            .addParam("is_like", "1")
                            .addFlag("click_person_like");
                }

                break;
            case R.id.tv_rank_list:
                ARouter.getInstance().build("/home/jornerRank").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> response) {
        Drawable drawable;
        if (mHomeInfo.getIsSupport() == 1) {
            drawable = getResources().getDrawable(R.mipmap.ic_love_unpressed);
            mHomeInfo.setSupportNum(mHomeInfo.getSupportNum() - 1);
            mHomeInfo.setIsSupport(0);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_love_pressed);
            mHomeInfo.setSupportNum(mHomeInfo.getSupportNum() + 1);
            mHomeInfo.setIsSupport(1);
        }

        if (mHomeInfo.getSupportNum() <= 0) {
            tv_love_support.setText("点赞");
        } else {
            tv_love_support.setText(ReporterRankingAdapter.getSupportCount(mHomeInfo.getSupportNum()));
        }

        iv_support.setImageDrawable(drawable);
        FlagsEvent flagsEvent = new FlagsEvent();
        // The paused flag carries the new like state and the duration field carries the liked
        // user's id.
        flagsEvent.setPaused(mHomeInfo.getIsSupport() == 1 ? true : false); // 是否点赞
        flagsEvent.setDuration(mHomeInfo.getUserId()); // id
        flagsEvent.setPosition(0);
        // Setting playing marks the event as coming from this screen; subscribeOnSupportUser skips
        // events with playing set, so this screen does not apply its own toggle twice.
        flagsEvent.setPlaying(true);
        EventBus.getDefault().post(flagsEvent);
    }


    /**
     * 设置toolbar颜色
     */
    private void initTitleBar() {
        // Starts in the expanded look, with the toolbar and collapsed nickname transparent until
        // the app bar scrolls.
        ivBack.setImageResource(R.mipmap.ic_back_black);
        mToolbar.setBackgroundColor(ContextCompat.getColor(UserHomePageActivity.this, R.color.all_transparent));
        tvHomePageCollapsedNick.setTextColor(ContextCompat.getColor(UserHomePageActivity.this, R.color.all_transparent));
        ivHomePageShare.setImageResource(R.drawable.top_topic_share);
    }

    /**
     * 显示登录弹框
     */
    private void showLoginDig() {
        // The dialog is created once and reused, but its text, style and listener are set again on
        // every show.
        if (mDialog == null) {
            mDialog = new ConfirmDialog(UserHomePageActivity.this);
        }
        mDialog.setContent(getResources().getString(R.string.plz_login_for_love), null, "确定", "取消");
        mDialog.setStyle(ConfirmDialog.DialogStyle.REMIND, true, true);
        mDialog.setConfirmTextColor(R.color.main_blue_color);
        mDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Confirming runs the login check with true; cancelling only closes the dialog.
                AppCacheUtils.checkLoginWithSkip(UserHomePageActivity.this, true);
            }
        });
        mDialog.show();
    }


    
    /**
     * INVISIBLE keeps the button's space in the layout on the user's own page; otherwise states 0
     * shows the not-followed icon and any other value the followed one.
     */
    private void setAttentionBtnState() {
        if (mHomeInfo == null) {
            return;
        }
        if (AppCacheUtils.getUserIdString(this).equals(String.valueOf(mHomeInfo.getUserId()))) {
            rbAttention.setVisibility(View.INVISIBLE);
        } else {
            rbAttention.setVisibility(View.VISIBLE);
            if (mHomeInfo.getStates() == 0) {
                rbAttention.setBackgroundResource(R.mipmap.ic_unsubscribe);
            } else {
                rbAttention.setBackgroundResource(R.mipmap.ic_subscribed);
            }
        }
    }

    private void setToolBarCollapsedAttention() {
        if (mHomeInfo == null) {
            return;
        }
        AppCacheUtils.getUserIdString(this).equals(String.valueOf(mHomeInfo.getUserId()));
    }
    
    @Override
    public void showMessage(String message) {
        // Every message from the presenter also switches the empty-load view to its error state.
        HToast.show(message);
        mEmptyLoad.showLoadError();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean isNoMoreData) {
        LoadMoreHelper.noMoreData(this, isNoMoreData);
    }

    @Override
    public void handleUserHomeData(BaseResponse<UserHomeInfoBean> response) {
        // A failed or empty response leaves mHomeInfo as it was, which is null on the first load,
        // so the header stays blank and guarded handlers stay inactive.
        if (response != null && response.isSuccess()) {
            UserHomeInfoBean userHomeInfoBean = response.getData();
            if (userHomeInfoBean != null) {
                mHomeInfo = userHomeInfoBean;
                oldSupportState = userHomeInfoBean.getIsSupport();
                updateView(userHomeInfoBean);

                setPayReportState();
            }
        }

    }

    @Override
    public void handleUserChangeAttention(BaseResponse<String> response) {
        if (response != null && response.isSuccess()) {
            // States flips between 0 and 1 only on success; a failed request leaves the button as
            // it was.
            mHomeInfo.setStates(mHomeInfo.getStates() == 0 ? 1 :0);
            setToolBarCollapsedAttention();
            setAttentionBtnState();
            if (mHomeInfo.getStates() == 0) {
                HToast.show("已取消关注");
            } else {
                HToast.show("关注成功");
            }
        } else {
            HToast.show("请求失败");
        }
    }

    private void updateView(UserHomeInfoBean userHomeInfoBean) {
        tvHomePageCollapsedNick.setText(userHomeInfoBean.getUiName());
        ImageLoader.with(this).load(userHomeInfoBean.getUiHeadImage()).placeholder(R.mipmap.main_ic_connect_head_default).crossFade(true).into(ivHomePageMiddleHead);
        // INVISIBLE keeps the badge's space, so the layout does not shift when the badge is
        // hidden.
        ivHomePageVip.setVisibility(UserUtils2.isReporter(userHomeInfoBean.getUiFree()) ? View.VISIBLE : View.INVISIBLE);
        tvUserAttentionNick.setText(userHomeInfoBean.getUiName());
        setAttentionBtnState();
        if (TextUtils.isEmpty(userHomeInfoBean.getUiSignature())){
            tvAttentionDesc.setText("这位记者有点忙，还没有做自我介绍 ~");
        }else {
            tvAttentionDesc.setText(userHomeInfoBean.getUiSignature());
        }
        tvHomePageManuscriptCount.setText(getString(R.string.user_news_count) + String.valueOf(userHomeInfoBean.getDocNum()));

        int otherCount = userHomeInfoBean.getFollowerNum();
        String otherCountStr = "";
        // Counts under 1000 are shown as they are; larger ones are divided by 1000 to one decimal
        // with a "k" suffix, so 1240 becomes "1.2k"; String.format uses the default locale's
        // decimal separator.
        if (otherCount < 1000) {
            otherCountStr = String.valueOf(otherCount);
        } else {
            otherCountStr = String.format("%.1f", otherCount * 1f / 1000) + "k";
        }
        tvHomePageFansCount.setText(getString(R.string.user_fans_count) + otherCountStr);

        // Popularity is a long but follows the same rule; for example, 25600 is shown as "25.6k".
        long popularity = userHomeInfoBean.getPopularity();
        String popularityCountStr = "";
        if (popularity < 1000) {
            popularityCountStr = String.valueOf(popularity);
        } else {
            popularityCountStr = String.format("%.1f", popularity * 1f / 1000) + "k";
        }
        tvHomePagePopularityCount.setText(getString(R.string.user_score_count) + popularityCountStr);
    }

    // 分享
    @OnClick(R.id.iv_home_page_share)
    public void onShareClick() {
        // Sharing is ignored until the profile has loaded, since the dialog is built from it.
        if (null == mHomeInfo){
            return;
        }

        // Built once from the profile as it stood at the first tap; later changes to mHomeInfo do
        // not reach an existing dialog.
        if (shareBoardDialog == null) {
            initShareDialog();
        }
        shareBoardDialog.show();

        ParamsBuilder.getInstance().addParam("person_id", mHomeInfo.getUserId() + "")
                .addFlag("click_person_share");
    }

    private void initShareDialog() {
        // For a display name "Reporter A" the title reads 推荐「Reporter A」的主页.
        String shareTitle = "推荐「" + mHomeInfo.getUiName() + "」" + "的主页";
        String shareurl = mHomeInfo.getShareurl();
        String shareImage = mHomeInfo.getShareImage();
        NewsDetailEntity item = new NewsDetailEntity();
        item.setContent("");
        item.setShareurl(shareurl);
        item.setTopic(shareTitle);
        item.setShareImage(shareImage);
        // The article type code REPORT_HOME_PAGE is passed to the share dialog together with this
        // item.
        item.setNewstype(ArticleEnums.ArticleType.REPORT_HOME_PAGE.getCode());
        ReportItem posterEntity = new ReportItem();

        // The poster fields use ReportItem setters as they stand: the name goes into setImageUrl,
        // the head image into setUrl, the signature into setTitle, the id into setSource and the
        // share URL into setAuthor.
        posterEntity.setImageUrl(mHomeInfo.getUiName());
        posterEntity.setUrl(mHomeInfo.getUiHeadImage());
        posterEntity.setTitle(mHomeInfo.getUiSignature());
        posterEntity.setSource(mHomeInfo.getUserId() + "");
        posterEntity.setAuthor(shareurl);

        shareBoardDialog = new ShareBoardDialog.Builder(this)
                .withDetailEntity(item)
                .withReportPosterEntity(posterEntity)
                .withNeedCollection(false)
                .withNeedShowFontSizeBar(false)
                .withNeedShowPoster(true)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to UMShareAPI before the share dialog, which gets it only once it has
        // been created.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 分享框
        if (null != shareBoardDialog) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeOnSupportUser(FlagsEvent event) {
        // Applies only events not marked playing, for the user shown, once the profile has loaded;
        // the paused flag names the new state and the count moves one step that way from its
        // current value.
        if (null != event && !event.isPlaying() && null != mHomeInfo && event.getDuration() == mHomeInfo.getUserId()) {
            Drawable drawable;
            if (!event.isPaused()) {
                drawable = getResources().getDrawable(R.mipmap.ic_love_unpressed);
                mHomeInfo.setSupportNum(mHomeInfo.getSupportNum() - 1);
                mHomeInfo.setIsSupport(0);
            } else {
                drawable = getResources().getDrawable(R.mipmap.ic_love_pressed);
                mHomeInfo.setSupportNum(mHomeInfo.getSupportNum() + 1);
                mHomeInfo.setIsSupport(1);
            }
            if (mHomeInfo.getSupportNum() <= 0) {
                tv_love_support.setText("点赞");
            } else {
                tv_love_support.setText(ReporterRankingAdapter.getSupportCount(mHomeInfo.getSupportNum()));
            }
            iv_support.setImageDrawable(drawable);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeOnUpdateUserInfo(RangeEvent event) {
        // RangeEvent start holds the user id and end the popularity change; for example, 980 plus
        // 30 gives 1010, shown as "1.0k".
        if (null == mHomeInfo || event.getStart() != mHomeInfo.getUserId()) {
            return;
        }

        long popularity = mHomeInfo.getPopularity() + event.getEnd();

        mHomeInfo.setPopularity(popularity);
        String popularityCountStr = "";
        if (popularity < 1000) {
            popularityCountStr = String.valueOf(popularity);
        } else {
            popularityCountStr = String.format("%.1f", popularity * 1f / 1000) + "k";
        }
        // The view is null-checked because the event can arrive whenever EventBus delivers it on
        // the main thread.
        if (null != tvHomePagePopularityCount) {
            tvHomePagePopularityCount.setText(getString(R.string.user_score_count) + popularityCountStr);
        }
    }

}
