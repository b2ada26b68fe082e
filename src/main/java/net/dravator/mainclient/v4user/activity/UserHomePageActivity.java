/*
 * Shows one user's profile page. onCreate reads the userId extra, builds the toolbar, embeds a
 * JiZheCenterFragment for that id and then requests the profile from "user/userhome". When the
 * request succeeds the result is kept in mHomeInfo, and updateView fills the header, the blurred
 * background, the counts and the follow button. An AppBarLayout offset listener shows a compact
 * toolbar row with head, nick and a second follow button once the header is nearly collapsed. Both
 * follow buttons share onAttentionClick, which toggles the follow state on the server and repaints
 * both buttons; sharing and following only act once mHomeInfo has been loaded.
 */
package net.dravator.mainclient.v4user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.UserChangeAttentionAction;
import net.dravator.mainclient.action.User.UserHomeAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.user.ChangeAttentionRequestParamter;
import net.dravator.mainclient.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.entity.user.UserHomeRequestParamter;
import net.dravator.mainclient.fragment.user.JiZheCenterFragment;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * Description: 用户主页activity（记者中心）
 */
public class UserHomePageActivity extends BaseActivity {

    @BindView(R.id.iv_home_page_head_bg)
    SimpleDraweeView ivHomePageHeadBg;//模糊背景图
    @BindView(R.id.iv_home_page_middle_head)
    SimpleDraweeView ivHomePageMiddleHead;//用户头像
    @BindView(R.id.iv_home_page_vip)
    ImageView ivHomePageVip;//v 字标识
    @BindView(R.id.tv_user_attention_nick)
    FontTextView tvUserAttentionNick;//用户昵称
    @BindView(R.id.tv_attention_desc)
    FontTextView tvAttentionDesc;//用户签名
    @BindView(R.id.tv_home_page_manuscript_count)
    FontTextView tvHomePageManuscriptCount;//稿件数
    @BindView(R.id.tv_home_page_attention_count)
    FontTextView tvHomePageAttentionCount;//关注数
    @BindView(R.id.tv_home_page_fans_count)
    FontTextView tvHomePageFansCount;//粉丝数
    @BindView(R.id.appbar_user_home_page)
    AppBarLayout appbarUserHomePage;
    @BindView(R.id.iv_home_page_share)
    ImageView ivHomePageShare;
    @BindView(R.id.report_title_hint)
    TextView titleHint;
    @BindView(R.id.toolbar_home_page)
    Toolbar mToolbar;

    @BindView(R.id.iv_home_page_collapsed_head)
    SimpleDraweeView ivHomePageCollapsedHead;
    @BindView(R.id.tv_home_page_collapsed_nick)
    FontTextView tvHomePageCollapsedNick;

    @BindView(R.id.ll_home_page_toolbar)
    LinearLayout mLlToolBar;

    @BindView(R.id.rb_user_page_collapsed_attention)
    RoundButton mRbtnCollapsedAttention;
    @BindView(R.id.rb_user_attention_care)
    RoundButton rbAttention;//添加关注

    /**
     * Created in initData and registered on the app bar; it keeps its own cached scroll range and
     * shown flag.
     */
    private TabLayoutOffsetChangeListener mOffsetChangerListener;

    private Unbinder unBinder;

    private JiZheCenterFragment jzFragment;
    /**
     * Stays null when the intent has no extras or no "userId" string; it is passed unchanged to
     * the fragment arguments and to the profile request.
     */
    private String userId = null;
    /**
     * Null until the profile request succeeds with data. The click handlers and both button
     * painters check it first, and onAttentionClick flips its states after a successful change.
     */
    private UserHomeInfoBean mHomeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId must be read before initView, which hands it to the fragment and compares it with
        // the logged-in id to choose the title.
        initBundle(getIntent().getExtras());
        setContentView(R.layout.activity_user_home_page);
        // Binding has to follow setContentView so the annotated views exist; the returned Unbinder
        // is released in onDestroy.
        unBinder = ButterKnife.bind(this);
        initNotDataView();
        initView();
        initData();
    }

    private void initBundle(Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
    }

    public void initView() {
        // Blank title and subtitle so the toolbar shows no text of its own, only the navigation
        // icon and the layout's views.
        mToolbar.setTitle("");
        mToolbar.setSubtitle("");
        mToolbar.setNavigationIcon(R.drawable.detail_back_click);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Exit animation only; 0 means the screen revealed underneath gets no enter
                // animation.
                overridePendingTransition(0, R.anim.push_right_out);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        jzFragment = new JiZheCenterFragment();
        jzFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_home_page_fragment, jzFragment, JiZheCenterFragment.class.getName()).commit();
        // The own profile gets the "my reports" caption. Anyone else gets the "their reports"
        // caption, and so does a null userId, since String.equals(null) is false.
        if (MainApplication.getInstance().getUserId_2().equals(userId)) {
            titleHint.setText("我的报道");
        } else {
            titleHint.setText("TA的报道");
        }
        // Default head placeholders shown until the profile arrives; updateView repeats the same
        // call with the same resource and value 70 when the profile has no usable head image.
        FrescoImageLoader.setBlurUserHeadRes(ivHomePageCollapsedHead, R.mipmap.ic_my_big_head, 70);
        FrescoImageLoader.setBlurUserHeadRes(ivHomePageHeadBg, R.mipmap.ic_my_big_head, 70);
    }

    private void initData() {
        mOffsetChangerListener = new TabLayoutOffsetChangeListener();
        // The listener is attached before the request, so it can fire while mHomeInfo is still
        // null; setToolBarCollapsedAttention then leaves the collapsed button untouched.
        appbarUserHomePage.addOnOffsetChangedListener(mOffsetChangerListener);
        sendRequestData(userId);
    }

    private void sendRequestData(String userId) {
        BaseRequestParamters paramter = new UserHomeRequestParamter("user/userhome", userId);
        final UserHomeAction mRequestAction = new UserHomeAction(this, paramter);
        mRequestAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Runs when the action finishes; the result is read back from the action rather
                // than passed in.
                ResultModel<UserHomeInfoBean> rs = (ResultModel<UserHomeInfoBean>) mRequestAction.getData();
                onErrorTips(rs, null);
                // A failed or empty response leaves mHomeInfo null and the placeholder views in
                // place.
                if (rs != null && rs.isSuccState()) {
                    UserHomeInfoBean detail = rs.getData();
                    if (detail != null) {
                        // mHomeInfo must be set before updateView, because setAttentionBtnState
                        // inside it reads the field rather than the argument.
                        mHomeInfo = detail;
                        updateView(detail);
                    }
                }
            }
        });
        mRequestAction.execute(true);
    }

    private void updateView(UserHomeInfoBean homeInfo) {
        tvHomePageCollapsedNick.setText(homeInfo.getUiName());
        // The blurred images have three cases. A missing head URL and a URL that
        // BitmapUtils.canUseGaosi2Img rejects both fall back to the bundled head with value 70; an
        // accepted URL is loaded with value 50.
        if (TextUtils.isEmpty(homeInfo.getUiHeadImage())) {
            FrescoImageLoader.setBlurUserHeadRes(ivHomePageCollapsedHead, R.mipmap.ic_my_big_head, 70);
            FrescoImageLoader.setBlurUserHeadRes(ivHomePageHeadBg, R.mipmap.ic_my_big_head, 70);
        } else if (BitmapUtils.canUseGaosi2Img(homeInfo.getUiHeadImage())) {
            try {
                FrescoImageLoader.setBlurUserHead(ivHomePageCollapsedHead, homeInfo.getUiHeadImage(), 50);
                FrescoImageLoader.setBlurUserHead(ivHomePageHeadBg, homeInfo.getUiHeadImage(), 50);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            FrescoImageLoader.setBlurUserHeadRes(ivHomePageCollapsedHead, R.mipmap.ic_my_big_head, 70);
            FrescoImageLoader.setBlurUserHeadRes(ivHomePageHeadBg, R.mipmap.ic_my_big_head, 70);
        }
        // The round middle head always gets the raw URL, even an empty one, whichever blur branch
        // ran above.
        FrescoImageLoader.setUserHead(ivHomePageMiddleHead, homeInfo.getUiHeadImage());
        // INVISIBLE rather than GONE keeps the badge's space, so the views around it do not shift.
        ivHomePageVip.setVisibility(UserUtil.isJournalist(homeInfo.getUiFree()) ? View.VISIBLE : View.INVISIBLE);
        tvUserAttentionNick.setText(homeInfo.getUiName());
        setAttentionBtnState();
        tvAttentionDesc.setText(homeInfo.getUiSignature());
        tvHomePageManuscriptCount.setText(String.valueOf(homeInfo.getDocNum()));
        tvHomePageAttentionCount.setText(String.valueOf(homeInfo.getAttentionNum()));
        String fans = String.valueOf(homeInfo.getFollowerNum());
        // Counts above 1000 are shown in thousands with one truncated decimal: 12345 gives 12345 /
        // 1000 = 12 and 12345 % 1000 / 100 = 3, so "12.3K". 1050 becomes "1.0K", while exactly
        // 1000 stays "1000".
        if (homeInfo.getFollowerNum() > 1000) {
            fans = (homeInfo.getFollowerNum() / 1000) + "." + (homeInfo.getFollowerNum() % 1000 / 100) + "K";
        }
        tvHomePageFansCount.setText(fans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate; the bound view fields are null afterwards.
        unBinder.unbind();
    }

    // 折叠到顶部附近时显示工具栏中的头像、昵称和关注按钮
    private class TabLayoutOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Tracks whether the compact row is visible, so its visibility and button setup change
         * only when the threshold is crossed, not on every offset event.
         */
        boolean isShow = false;
        /**
         * -1 means not measured yet; the total scroll range is read once on the first offset event
         * and then reused.
         */
        int mScrollRange = -1;
        /**
         * Threshold in dp, converted to pixels on each event.
         */
        int MAX_DISTANCE = 50;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (mScrollRange == -1) {
                mScrollRange = appBarLayout.getTotalScrollRange();
            }
            // verticalOffset runs from 0 when expanded down to minus the scroll range when
            // collapsed, so the sum is the distance still left to collapse. For a 600px range, if
            // 50dp converts to 150px, offset -460 (140px left) shows the row and offset -400
            // (200px left) hides it.
            if (mScrollRange + verticalOffset <= DensityUtil.dip2px(UserHomePageActivity.this, MAX_DISTANCE)) {
                if (!isShow) {
                    mLlToolBar.setVisibility(View.VISIBLE);
                    // The collapsed button is repainted each time the row appears, so it shows the
                    // latest states.
                    setToolBarCollapsedAttention();
                    isShow = true;
                }
            } else {
                if (isShow) {
                    mLlToolBar.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        }

        public void resetRange() {
            mScrollRange = -1;
        }
    }

    /**
     * Paints the toolbar's follow button from mHomeInfo.getStates(): 0 gives the blue-filled
     * "attention" look, any other value the transparent-filled "already attention" look. On the
     * logged-in user's own profile (ids compared as strings) the button is left as the layout set
     * it.
     */
    private void setToolBarCollapsedAttention() {
        if (mHomeInfo != null) {
            if (!MainApplication.getInstance().getUserId_2().equals(String.valueOf(mHomeInfo.getUserId()))) {
                mRbtnCollapsedAttention.setVisibility(View.VISIBLE);
                if (mHomeInfo.getStates() == 0) {
                    mRbtnCollapsedAttention.changeWholeColorByResId(R.color.v4_main_blue,
                            R.dimen.v4_btn_border_width_normal,
                            R.color.v4_main_blue,
                            R.dimen.v4_btn_corner_radius_2dp,
                            R.color.v4_main_white);
                    mRbtnCollapsedAttention.setText(R.string.attention);
                    mRbtnCollapsedAttention.update();
                } else {
                    mRbtnCollapsedAttention.changeWholeColorByResId(R.color.v4_main_blue,
                            R.dimen.v4_btn_border_width_normal,
                            R.color.all_transparent,
                            R.dimen.v4_btn_corner_radius_2dp,
                            R.color.v4_main_blue);
                    mRbtnCollapsedAttention.setText(R.string.already_attention);
                    mRbtnCollapsedAttention.update();
                }
            }
        }
    }

    /**
     * Same state painting for the header button, but with the normal corner radius, and with the
     * button hidden by GONE on the user's own profile. Does nothing while mHomeInfo is null.
     */
    private void setAttentionBtnState() {
        if (mHomeInfo != null) {
            if (MainApplication.getInstance().getUserId_2().equals(String.valueOf(mHomeInfo.getUserId()))) {
                rbAttention.setVisibility(View.GONE);
            } else {
                rbAttention.setVisibility(View.VISIBLE);
                if (mHomeInfo.getStates() == 0) {
                    rbAttention.changeWholeColorByResId(R.color.v4_main_blue,
                            R.dimen.v4_btn_border_width_normal,
                            R.color.v4_main_blue,
                            R.dimen.v4_btn_corner_radius_normal,
                            R.color.v4_main_white);
                    rbAttention.setText(R.string.attention);
                    rbAttention.update();
                } else {
                    rbAttention.changeWholeColorByResId(R.color.v4_main_blue,
                            R.dimen.v4_btn_border_width_normal,
                            R.color.all_transparent,
                            R.dimen.v4_btn_corner_radius_normal,
                            R.color.v4_main_blue);
                    rbAttention.setText(R.string.already_attention);
                    rbAttention.update();
                }
            }
        }
    }

    /**
     * Both follow buttons route here, the header one and the collapsed-toolbar one.
     */
    @OnClick({R.id.rb_user_page_collapsed_attention, R.id.rb_user_attention_care})
    public void onAttentionClick() {

        if (mHomeInfo == null) {
            ToastView.showShort("记者信息为空");
        } else {
            // Refuses to follow the logged-in user's own profile and shows a toast instead of
            // sending a request.
            if (MainApplication.application.getUserId_2() != null && MainApplication.application.getUserId_2().equals(mHomeInfo.getUserId())) {
                ToastView.showShort("亲，您不能关注自己哦");
                return;
            }
            // The request is sent only when LoginHelper.login returns true; the progress indicator
            // is shown just before it.
            if (LoginHelper.login(this, true)) {
                alertView.showProgress(R.string.status_sending);
                ChangeAttentionRequestParamter paramter = new ChangeAttentionRequestParamter("user/changeAttention");
                paramter.setAttentionUserId(mHomeInfo.getUserId());
                final UserChangeAttentionAction requestAction = new UserChangeAttentionAction(this, paramter);
                requestAction.setTaskListener(new BaseAction.TaskListener() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onPostExecute() {
                        ResultModel<String> result = (ResultModel<String>) requestAction.getData();
                        if (result != null && result.isSuccState()) {
                            // On success the local state flips: 0 becomes 1 and any non-zero value
                            // becomes 0. Both buttons are then repainted from it without reloading
                            // the profile.
                            mHomeInfo.setStates(mHomeInfo.getStates() == 0 ? 1 : 0);
                            setToolBarCollapsedAttention();
                            setAttentionBtnState();
                            alertView.show(R.drawable.ic_req_data_emotion_succ, "请求成功");
                        } else {
                            // A failed or empty result keeps the old state and the old button
                            // looks.
                            alertView.show(R.drawable.ic_req_data_emotion_failure, "请求失败");
                        }
                    }
                });
                requestAction.execute(true);
            }
        }
    }

    @OnClick(R.id.iv_home_page_share)
    public void onShareClick() {
        // 用户信息尚未加载时无法分享
        if (mHomeInfo == null) {
            return;
        }
        // The profile is shared through the news-sharing path. The topic is the user's name plus a
        // "business card" suffix, the share URL and image come from the profile, and content and
        // id are empty strings.
        String thumimgurl = "";
        String topic = mHomeInfo.getUiName() + "的名片";
        String shareurlStr = mHomeInfo.getShareurl();
        String itmpic = mHomeInfo.getUiHeadImage();
        NewsDetailEntity detail = new NewsDetailEntity();
        detail.setContent(thumimgurl);
        detail.setShareurl(shareurlStr);
        detail.setTopic(topic);
        detail.setDetailImg(itmpic);
        detail.setId("");
        UmengShareUtil.getStance(this).shareNews(detail);
    }

}
