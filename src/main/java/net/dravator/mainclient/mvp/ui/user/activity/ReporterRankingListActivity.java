/*
 * Shows the reporter ranking as a two-page tab pager under a banner, with the layout's own toolbar
 * in place of the base title bar and a transparent status bar. Switching pages swaps the banner
 * image between the week background and the all-time background. The share icon builds a share
 * dialog around a fixed H5 link. Activity results go to the Umeng share API and to the most
 * recently built dialog, so share callbacks can complete.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.network.ApiUrls;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.user.adapter.RankingPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

/**
 * 记者排行榜
 */
@Route(path = "/home/jornerRank")
public class ReporterRankingListActivity extends HBaseTitleActivity {

    public static int REQUEST_CODE_REPORTER_HOME = 211;
    private static int RankingCount = 20;
    /**
     * Share link for the ranking page, built from the H5 host plus a fixed path.
     */
    private static String shareUrl = ApiUrls.H5_HOST + "vh512/reporterranklist";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tab_nav)
    SlidingTabLayout10 tabNav;
    @BindView(R.id.vp_container)
    UITabViewPager vpContainer;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ShareBoardDialog shareBoardDialog;
    RankingPagerAdapter rankFragmentPagerAdapter;
    private int currentHeight = 0;
    /**
     * Toolbar height, filled in after layout by initTopHeigh; 0 until then.
     */
    private float topHeight;

    private int clickPos;


    /**
     * Posting to the decor view defers the read until later on the UI thread, after the toolbar
     * has been measured; reading directly in initWidget would give 0. The null checks skip the
     * post when no window or decor view exists yet.
     */
    private void initTopHeigh() {
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (toolbar != null) {
                    topHeight = toolbar.getMeasuredHeight();
                }
            }
        });

    }

    private void initViewPager() {
        rankFragmentPagerAdapter = new RankingPagerAdapter(this, getSupportFragmentManager());
        // Two pages, whose fragments come from RankingPagerAdapter.
        rankFragmentPagerAdapter.setPageCount(2);
        vpContainer.setAdapter(rankFragmentPagerAdapter);
        // Links the tab strip to the pager so tab taps and swipes stay in sync; this needs the
        // adapter set on the line above.
        tabNav.setViewPager(vpContainer);
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not call this for the page shown first, so the banner changes
                // only after a page switch. Position 0 gets the week background and every other
                // position gets the all-time one.
                if (position == 0) {
                    iv_banner.setBackgroundResource(R.mipmap.bg_rank_week);
                } else {
                    iv_banner.setBackgroundResource(R.mipmap.bg_rank_all);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reporter_rankinglist;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        // The base title bar and its divider are hidden because the layout supplies its own
        // toolbar.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        //根据 statusBar 的高度，调整占位 view 的高度，状态栏高度和 toolbar 一样高
        iv_status.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        // Title text starts fully transparent (alpha 0), leaving only the banner visible at the
        // top.
        tv_title.setTextColor(Color.argb(0, 0, 0, 0));

        initTopHeigh();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViewPager();
    }


    @Override
    protected void initWindow() {
        super.initWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs this result to finish shares started from the dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Null until the share icon has been tapped once.
        if (shareBoardDialog != null) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }

    }


    @OnClick(R.id.iv_share)
    public void onViewClick() {

        NewsDetailEntity mNewsResEntity = new NewsDetailEntity();
        mNewsResEntity.setTopic(getString(R.string.reporter_rank_topic));
        mNewsResEntity.setSummary(getString(R.string.reporter_rank_summary));
        mNewsResEntity.setShareurl(shareUrl);
        // A new dialog is built on each tap and kept in shareBoardDialog, so onActivityResult
        // forwards to the latest one; collection and the font-size bar are turned off.
        shareBoardDialog = new ShareBoardDialog.Builder(this).withDetailEntity(mNewsResEntity).withNeedCollection(false).withNeedShowFontSizeBar(false).build();
        shareBoardDialog.show();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
