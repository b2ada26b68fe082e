/*
 * Shows the user's points and level, two task lists and an entry to the level rules, under a
 * collapsing header. Points and level come from a parcelable passed in under "data". The daily and
 * basic task lists and the rule list are requested from the presenter in initData and come back
 * through handleIntegralResult and handleIntegralRule. The rule list is only held until the rules
 * entry is tapped and then forwarded. Scrolling the app bar fades ll_center out and the toolbar
 * in, and swaps icon and text colours at the halfway point.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.ViewUtils;
import net.dravator.mainclient.di.component.user.UserGradeComponent;
import net.dravator.mainclient.di.module.user.UserGradeModule;
import net.dravator.mainclient.mvp.contract.user.UserGradeContract;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;
import net.dravator.mainclient.mvp.model.entity.user.IntegralWorkEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserGradeEnity;
import net.dravator.mainclient.mvp.presenter.user.UserGradePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.user.adapter.UserGradeAdapter;

@Route(path = "/user/userGrage")
public class UserGradeActivity extends HBaseActivity<UserGradePresenter> implements UserGradeContract.View {

    @BindView(R.id.ll_rules)
    LinearLayout llRules;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.tv_my_grade)
    TextView tvMyGrade;
    @BindView(R.id.rcy_daily_task)
    RecyclerView rcyDailyTask;
    @BindView(R.id.rcy_basic_task)
    RecyclerView rcyBasicTask;
    @BindView(R.id.title_bar_small)
    Toolbar mToolbar;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_my_integral_title)
    TextView tvIntegralTitle;

    /**
     * Both adapters are null until initData creates them.
     */
    UserGradeAdapter dailyAdapter;
    UserGradeAdapter basicAdapter;
    /**
     * Null when the starting bundle has no "data" entry; both reads below check for that.
     */
    UserGradeEnity userGradeEnity;
    /**
     * Null until handleIntegralRule runs, so tapping the rules entry before then forwards a null
     * list.
     */
    ArrayList<GradeRuleEnity> gradeRuleEnities;


    @Override
    public int getContentView() {
        return R.layout.activity_my_grade;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        userGradeEnity = bundle.getParcelable("data");
        return true;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The status bar is made transparent first, so the toolbar, which initAppBarLayout pads
        // below it, can draw its background behind it.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        initAppBarLayout();
        // Tapping the points opens the exchange record with the score as an int, or with 0 when
        // there is no grade data.
        tvMyIntegral.setOnClickListener(v -> ExchangeRecordActivity.launchSelf(UserGradeActivity.this, userGradeEnity != null ? toIntegral(userGradeEnity.getScore()) : 0));
    }

    /**
     * The score arrives as text; a missing or non-numeric score counts as 0.
     */
    private static int toIntegral(String score) {
        try {
            // For example, "120" gives 120, while "12.5", "" or null throw NumberFormatException
            // and give 0.
            return Integer.parseInt(score);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rcyDailyTask.setLayoutManager(new LinearLayoutManager(this));
        rcyBasicTask.setLayoutManager(new LinearLayoutManager(this));

        dailyAdapter = new UserGradeAdapter(R.layout.item_grade_rules);
        basicAdapter =  new UserGradeAdapter(R.layout.item_grade_rules);
        rcyDailyTask.setAdapter(dailyAdapter);
        rcyBasicTask.setAdapter(basicAdapter);
        // The two requests answer through handleIntegralResult and handleIntegralRule, and nothing
        // here depends on which returns first.
        mPresenter.getIntegralWork(this);
        mPresenter.getIntegralRange(this);

    }

    @OnClick({R.id.iv_back, R.id.ll_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.ll_rules:
                // The rule list is sent to the rules route under the same "data" key this screen
                // reads its own argument from.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data",gradeRuleEnities);
                RouteNavigator.navigateTo(this, "/user/grageRules", bundle);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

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
    public void killMyself() {
        scrollToFinishActivity();
    }

    @Override
    public void noMoreData(boolean isNoMore) {
        LoadMoreHelper.noMoreData(this, isNoMore);
    }

    @Override
    public void getDataFailed() {
        HToast.show(getString(R.string.no_data));
    }

    @Override
    public void handleIntegralResult(List<IntegralWorkEntity> dailyList, List<IntegralWorkEntity> basicList) {
        // Each adapter's rows are swapped wholesale for the new list, not appended.
        dailyAdapter.replaceData(dailyList);
        basicAdapter.replaceData(basicList);
    }

    @Override
    public void handleIntegralRule(ArrayList<GradeRuleEnity> gradeRuleEnities) {
        this.gradeRuleEnities = gradeRuleEnities;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        UserGradeComponent.builder()
                .appComponent(appComponent)
                .userGradeModule(new UserGradeModule(this))
                .build()
                .inject(this);
    }


    private void initAppBarLayout() {
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);

        ViewGroup.LayoutParams lp = mToolbar.getLayoutParams();
        // The toolbar grows by the status bar height and gets the same top padding. Its content
        // then stays below the status bar while its background reaches the top. For example, a
        // 56px bar under a 24px status bar becomes 80px tall with 24px of padding.
        lp.height += statusHeight;
        mToolbar.setLayoutParams(lp);
        mToolbar.setPadding(0, statusHeight, 0, 0);

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Holds the previous callback's alpha, not a pixel offset, so the colour swap below
            // runs only when the fade crosses 0.5.
            float lastOffset;
            int scrollRange = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int vOffset) {
                int maxOffset = appBarLayout.getTotalScrollRange();
                if (scrollRange != maxOffset) {
                    scrollRange = maxOffset;
                }
                // vOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so alpha runs from 0 to 1. For example, a range of 400 and an offset
                // of -100 give 0.25.
                float alpha = Math.abs(vOffset * 1.0f) / scrollRange;

                ViewUtils.setViewAlpha(ll_center, (1.0f - alpha));

                // At alpha 0.25, ll_center is drawn at 0.75 opacity and the toolbar is white with
                // alpha (int)63.75 = 63, so the two cross-fade.
                UserGradeActivity.this.mToolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));

                // Dark icons and text are set once when the fade passes halfway, and white ones
                // once when it drops back below. For example, alpha going from 0.4 to 0.6 swaps to
                // black, while 0.6 to 0.7 changes nothing.
                if (lastOffset < 0.5 && alpha >= 0.5) {
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                    ivHelp.setImageResource(R.mipmap.ic_bangzhu_black);
                    tvIntegralTitle.setVisibility(View.VISIBLE);
                    tvRule.setTextColor(ContextCompat.getColor(UserGradeActivity.this, R.color.black_common_color));
                } else if (lastOffset >= 0.5 && alpha < 0.5) {
                    ivBack.setImageResource(R.mipmap.ic_back_white);
                    ivHelp.setImageResource(R.mipmap.ic_bangzhu_white);
                    tvIntegralTitle.setVisibility(View.GONE);
                    tvRule.setTextColor(ContextCompat.getColor(UserGradeActivity.this, R.color.white));
                }
                lastOffset = alpha;
            }
        });

        // For range 3 and range name "Name", the level line reads "Lv3.Name".
        if (userGradeEnity != null) {
            tvMyIntegral.setText(String.valueOf(userGradeEnity.getScore()));
            String range = "Lv" + userGradeEnity.getRange() + "." + userGradeEnity.getRangeName();
            tvMyGrade.setText(range);
        }
    }
}
