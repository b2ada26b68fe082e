/*
 * Tab page that lists live-scene channels in a ViewPager driven by a sliding tab bar. The first
 * lazy load asks the presenter for the navigation data. handleLiveNav then shows success or a
 * no-network state, sets the reminder badge count, and binds the channel tags to the pager and
 * tabs. currentIndex tracks the selected page: the page being left gets onStop, and the page-pause
 * statistics report the current page's channel id. A page-refresh request is forwarded to the
 * current child fragment when it supports refreshing.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.List;

import net.dravator.statistic.StatisticTracker;
import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.LiveFragmentComponentBuilder;
import net.dravator.mainclient.di.module.main.XianChangPageModule;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.LiveAppointmentBean;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.presenter.main.XianChangPagePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import page.RefreshablePage;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.ui.main.adapter.LivePagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

/**
 * Description ： 现场Tab页
 */
public class XianChangPageFragment extends HBaseTitleFragment<XianChangPagePresenter> implements XianChangPageContract.View, RefreshablePage {
    @BindView(R.id.liveViewPager)
    UITabViewPager liveViewPager;
    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout tabLiveNavigation;
    @BindView(R.id.tvTipsNum)
    TextView tvTipsNum;
    @BindView(R.id.ivXianChangTips)
    ImageView ivXianChangTips;
    /**
     * 选中的页面
     */
    private int currentIndex = 0;
    protected LivePagerAdapter pagerFragmentAdapter;
    /**
     * Scene list from the last successful navigation response.
     */
    List<LiveAppointmentBean> scenelist;

    private boolean isUp = true;

    /**
     * 加载现场页面数据
     *
     * @param mLivePageDatas
     */
    private void bindLiveMenuDatas(final List<LiveNavTagEntity> mLivePageDatas) {
        // Empty or null tag lists leave the pager and tabs unbound.
        if (mLivePageDatas != null && mLivePageDatas.size() > 0) {
            pagerFragmentAdapter.setData(mLivePageDatas);
            liveViewPager.setAdapter(pagerFragmentAdapter);
            tabLiveNavigation.setSmoothScrollingEnabled(true);
            // The adapter is set before setViewPager so the tab bar can build its tabs from the
            // adapter's pages.
            tabLiveNavigation.setViewPager(liveViewPager);
            onSelectedPage(0);
            liveViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Stops the fragment the adapter returns for the page being left, before
                    // currentIndex moves to the new page.
                    if (-1 != currentIndex) {
                        pagerFragmentAdapter.getItem(currentIndex).onStop();
                    }
                    currentIndex = position;
                    onPageChangeCall(position);
                }
            });
        }
    }

    private void onPageChangeCall(int position) {
        onSelectedPage(position);
    }

    public static XianChangPageFragment newInstance() {
        return new XianChangPageFragment();
    }

    /**
     * 选中某个页面
     *
     * @param position
     */
    private void onSelectedPage(int position) {
        pagerFragmentAdapter.getCount();
    }

    @Override
    public void handleLiveNav(BaseResult<LiveNavEntity> liveNavList) {
        // Failure shows the no-network state and returns, so the code below runs only on success.
        if (liveNavList != null && liveNavList.isSuccState()) {
            mEmptyLoad.showSuccess();
            // Missing data counts as zero reminders. A positive count shows the badge with the
            // number; otherwise the badge is INVISIBLE, which keeps its layout space.
            int ordernum = liveNavList.getData() != null ? liveNavList.getData().getOrdernum() : 0;
            if (ordernum > 0) {
                tvTipsNum.setVisibility(View.VISIBLE);
                tvTipsNum.setText(ordernum + "");
            } else {
                tvTipsNum.setVisibility(View.INVISIBLE);
            }
        } else {
            mEmptyLoad.showNoNetWork();
            return;
        }
        // Data is checked again because a successful response may still carry no body.
        if (liveNavList.getData() != null) {
            scenelist = liveNavList.getData().getScenelist();
            bindLiveMenuDatas(liveNavList.getData().getScenetaglist());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        pagerFragmentAdapter = new LivePagerAdapter(getChildFragmentManager());
        // The reminder icon opens the live appointment screen and records the click with the page
        // name.
        ivXianChangTips.setOnClickListener(v -> {
            RouteNavigator.navigateTo(mContext, "/live/appointment", null);
            ParamsBuilder.getInstance().addParam("page_name", "现场").addFlag("click_prelive_btn");
        });
        // The loading state stays until handleLiveNav switches to success or no-network.
        mEmptyLoad.showLoading();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_xianchang_page;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LiveFragmentComponentBuilder
                .builder()
                .appComponent(appComponent)
                .module(new XianChangPageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        showLoading();
        // The retry is posted 500 ms later, and the presenter is checked at that point in case it
        // is gone by then.
        new Handler().postDelayed(() -> {
            if (mPresenter != null) {
                mPresenter.getLiveNav(mContext);
            }
        }, 500);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPresenter.getLiveNav(mContext);
        StatisticTracker.getInstance().onPageResume();
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-pause tracking runs only while MainActivity.currentSelectPosition is 1. It reports
        // the current page's channel id, or null when the adapter or channel is missing.
        if(MainActivity.currentSelectPosition == 1){
            StatisticTracker.getInstance().trackPagePause("live_channel",pagerFragmentAdapter!=null&&pagerFragmentAdapter.getChannel(currentIndex)!=null? String.valueOf(pagerFragmentAdapter.getChannel(currentIndex).getId()):null);
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().onPageResume();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Same report as onPause, but without the tab-position check.
        StatisticTracker.getInstance().trackPagePause("live_channel",pagerFragmentAdapter!=null&&pagerFragmentAdapter.getChannel(currentIndex)!=null? String.valueOf(pagerFragmentAdapter.getChannel(currentIndex).getId()):null);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefreshPage() {
        // Only a current child that implements RefreshablePage is refreshed; other children are
        // left alone.
        Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
        if(fragment instanceof RefreshablePage){
            ((RefreshablePage) fragment).onRefreshPage();
        }
    }
}
