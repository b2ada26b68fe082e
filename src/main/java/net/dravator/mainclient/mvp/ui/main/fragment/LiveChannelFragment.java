/*
 * Shows live news grouped into tags. A horizontal tag strip sits on top, and below it a
 * refreshable list holds the items of the selected tag. initData asks the presenter for the tag
 * list and for the appointment count. handleLiveNav builds the strip and selects the first tag,
 * and each selection stores its id in tagid and reloads the list through onRefresh or onLoadMore.
 * A LiveNavTagEvent whose tag matches tagid scrolls to the top and auto-refreshes. An empty-layout
 * tap retries the tag request, and a change of the smallest screen width while in portrait makes
 * the adapter recompute its sizes.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.LiveChannelComponent;
import net.dravator.mainclient.di.module.main.LiveChannelModule;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.LiveNavTagEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.news.LiveChannelPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveChannelListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.statistic.StatisticTracker;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveChannelFragment extends BaseChannelRecyclerFragment<LiveChannelPresenter>
        implements LiveChannelContract.View, RefreshablePage, ViewPager.OnPageChangeListener {
    private LiveNewsListAdapter mAdapter;
    private LiveChannelListAdapter channelListAdapter;
    /**
     * Not read or written anywhere in this class.
     */
    private int staticPage;
    /**
     * Id of the selected tag, starting at 0 until onTabSelect sets it. It is sent with every list
     * request and statistics event, and it forms the video tag.
     */
    private int tagid;
    @BindView(R.id.tvTipsNum)
    TextView tvTipsNum;
    @BindView(R.id.ivXianChangTips)
    ImageView ivXianChangTips;
    @BindView(R.id.rv_live_channel)
    RecyclerView rvLiveChannel;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Starts at 0, so any configuration with a nonzero smallest width counts as a change the first
     * time.
     */
    private int mLastSmallestScreenWidthDp;


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Uses lay_8 spacing between items, with dividers before the first item and after the last
        // one as well.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .spaceResId(R.dimen.lay_8)
                .showLastDivider()
                .showFirstDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new LiveNewsListAdapter(mContext);
        // Header-with-empty is enabled on the adapter before it is returned.
        mAdapter.setHeaderWithEmptyEnable(true);
        return mAdapter;
    }


    @Override
    protected String getVideoPlayTag() {
        // For tagid 7 this gives "LiveChannelFragment7". Before a tag is chosen, or for ids of
        // zero or below, the plain class name is shared.
        if (tagid > 0) {
            return LiveChannelFragment.class.getSimpleName() + tagid;

        }
        return LiveChannelFragment.class.getSimpleName();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_channel;
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both requests start together. The list itself is only requested once handleLiveNav
        // selects a tag.
        mPresenter.getLiveNav(mContext);
        mPresenter.getLiveNoticeNum(mContext);
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.BOTTOM);
        // Opens the appointment route and records a click_prelive_btn flag with a page_name
        // parameter.
        ivXianChangTips.setOnClickListener(view -> {
            RouteNavigator.navigateTo(mContext, "/live/appointment", null);
            ParamsBuilder.getInstance()
                    .addParam("page_name",
                            "\u73b0\u573a"
                    ).addFlag("click_prelive_btn");
        });
        // The adapter is configured in initWidget, before any list data arrives.
        mAdapter.setIsRecommend(CommentEnums.RecommendType.NONE);
        mAdapter.setFromTiype("tab-scene");
        mAdapter.setHomeList(true);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        LiveChannelComponent
                .builder()
                .appComponent(appComponent)
                .liveChannelModule(new LiveChannelModule(this))
                .build()
                .injectLiveChannelFragment(this);
    }


    @Override
    public void showMessage(@Nullable String message) {
        // An empty list is replaced by the no-network view. Otherwise a toast appears and the rows
        // stay.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show(message==null ? getString(R.string.network_not_geili) : message);
        }
    }

    private void bindLiveMenuDatas(List<LiveNavTagEntity> list) {
        // A non-null but empty tag list builds nothing and shows no error, so the list area stays
        // as it was.
        if (list != null && list.size() > 0) {
            // A new layout manager and adapter are created on each call, so a retry replaces the
            // earlier strip.
            rvLiveChannel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            channelListAdapter = new LiveChannelListAdapter(list);
            channelListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The highlight is moved before onTabSelect reloads the list for the new tag.
                channelListAdapter.setSelectedPosition(position);
                onTabSelect(position);
            });
            rvLiveChannel.setAdapter(channelListAdapter);
            // Selects the first tag right away, so the list loads without a tap.
            onTabSelect(0);
        }
    }


    @Override
    public void handleLiveNav(BaseResponse<ArrayList<LiveNavTagEntity>> liveNav) {
        if (liveNav != null && liveNav.getData() != null) {
            bindLiveMenuDatas(liveNav.getData());
        } else {
            // A missing response or missing data shows the no-network view, whose tap retries via
            // onClickEmptyLayout.
            showNoNet(null);
        }
    }

    @Override
    public void handleLiveNoticeNum(BaseResponse<LiveNavEntity> liveNavEntity) {
        if (liveNavEntity != null) {
            // A failed response leaves the badge in whatever state it already had.
            if (liveNavEntity.isSuccess()) {
                // A count of 3 shows "3". A count of zero or below, or missing data, hides the
                // badge with INVISIBLE, which keeps its layout space.
                if (liveNavEntity.getData() != null && liveNavEntity.getData().getOrdernum() > 0) {
                    tvTipsNum.setVisibility(View.VISIBLE);
                    tvTipsNum.setText(String.valueOf(liveNavEntity.getData().getOrdernum()));
                } else {
                    tvTipsNum.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void handleLiveList(List<NewsEntity> mDatas) {
        if (mDatas != null && !mDatas.isEmpty()) {
            // isRefresh tells a first page, which replaces the rows, from a later page, which is
            // appended.
            if (isRefresh) {
                mAdapter.setList(mDatas);
            } else {
                mAdapter.addData(mDatas);
            }
        } else {
            // No rows on a later page only produces a no_more_data toast. The list keeps its
            // content.
            if (isRefresh) {
                showNoData();
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Reads from mAdapter rather than the adapter argument. The tag id goes along as a string
        // with the same page-name literal used in initWidget.
        NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(position);
        if (newsEntity != null) {
            NewsLinkRouter.openNews(mContext, newsEntity, "\u73b0\u573a", tagid + "");
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> datas) {
        mAdapter.setInfoMap(datas);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Requests the next page of the current tag. Changing tagid between pages mixes tags
        // unless a refresh happens first.
        mPresenter.getLiveChannelNews(tagid, mPage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (isRefresh) {
            // The toggle event is posted only when a refresh finishes.
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveNavTagEvent naveTag) {
        // The event names its tag as a string, so tagid 7 matches only "7". Events for other tags
        // are ignored.
        if (naveTag != null && String.valueOf(tagid).equals(naveTag.navTag)) {
            // Stops any fling first, so the jump to the top is not overridden by ongoing
            // scrolling. The cast below assumes a LinearLayoutManager.
            mRecyclerView.stopScroll();
            if (mRecyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);

            }
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshPage() {
        // An external refresh also re-reads the appointment count, unlike a pull-to-refresh.
        mPresenter.getLiveNoticeNum(mContext);
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Reloads the first page of the tag stored in tagid. The base handler runs first, before
        // mPage is read.
        mPresenter.getLiveChannelNews(tagid, mPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The channel event is logged here only while MainActivity.currentSelectPosition is 1.
        // onPauseWithViewPager logs the same event with no such check.
        if (MainActivity.currentSelectPosition == 1) {
            StatisticTracker.getInstance().logEventWithValue("live_channel", tagid + "");
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        StatisticTracker.getInstance().logEventWithValue("live_channel", tagid + "");
    }

    public void onTabSelect(int position) {
        // Load more is re-enabled on every selection, so a tag change starts with load more on
        // again.
        mRefreshLayout.setEnableLoadMore(true);
        // Without a strip adapter no tag can be read, so tagid and the list stay unchanged.
        if (channelListAdapter != null) {
            tagid = channelListAdapter.getItem(position).getId();
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Shows loading at once, then asks for the tags again 500 ms later on the handler of the
        // calling thread.
        showLoading();
        new Handler().postDelayed(() -> {
            // Checked inside the delayed task because mPresenter is read only when the task runs.
            if (mPresenter != null) {
                mPresenter.getLiveNav(mContext);
            }
        }, 500);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;

        // Compares against the last seen width. For 360 then 600 in portrait, the adapter resizes
        // and redraws every row; a second 600 does nothing.
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp) {

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mAdapter != null) {
                    mAdapter.reSizeParam();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        // Updated even when no resize happened. A width change seen in landscape is therefore not
        // applied on a later return to portrait unless the width changes again.
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }
}
