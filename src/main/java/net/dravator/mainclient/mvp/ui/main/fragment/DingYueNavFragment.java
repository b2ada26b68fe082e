/*
 * Shows a list of followed media accounts for one home-page channel, or the default followed list
 * when no channel entity is set. initWidget wires the "more" row, asks the presenter for data
 * through requestDate and installs the empty view. The presenter answers through handleData, which
 * fills the adapter or switches the empty view on, and hideLoading ends the refresh and posts a
 * ToggleEvent. EventBus events for this channel's tab or for launch options start an automatic
 * refresh. Items open through RouteNavigator, and ViewPager resume and pause feed
 * StatisticTracker.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.DaggerDingYueNavComponent;
import net.dravator.mainclient.di.module.main.DingYueNavModule;
import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.LaunchOptionsEvent;
import net.dravator.mainclient.mvp.presenter.main.DingYueNavPresenter;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderNavAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.widget.EmptyAllClickListener;
import net.dravator.mainclient.mvp.ui.widget.GlobalEmptyView;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DingYueNavFragment extends BaseChannelRecyclerFragment<DingYueNavPresenter> implements DingYueNavContract.View, RefreshablePage {

    /**
     * Set by getRecyclerAdapter as it returns the adapter; handleData fills this instance with
     * OrderEntity items.
     */
    OrderNavAdapter adpter;

    @BindView(R.id.rlMoreColumns)
    View moreOrderColumn;

    @BindView(R.id.tv_more)
    TextView tvSubscribeMore;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private GlobalEmptyView globalEmptyView;

    /**
     * Column type last applied by setTvSubscribeMoreShowType; it stays the booked-channel id when
     * there is no channel entity or the type matches none of the three handled cases.
     */
    private String SubscribeType = ChannelEnums.ChannelCategory.BOOKED_CHANNEL.getChannelId();

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDingYueNavComponent
                .builder()
                .component(appComponent)
                .module(new DingYueNavModule(this))
                .build()
                .injectDingYueNavFragment(this);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.order_columns_layout;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Called when a request ends: closes the refresh indicator and posts ToggleEvent so bus
     * subscribers can react to the finished load.
     */
    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
        EventBus.getDefault().post(new ToggleEvent());
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return adpter = new OrderNavAdapter();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Pull-to-refresh and load-more gestures are off, so loading is started from code:
        // requestDate below, onRefreshPage, or the bus events.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Without a channel entity the more row is hidden; otherwise its label follows the
        // channel's column type.
        if(channelNavBean == null){
            moreOrderColumn.setVisibility(View.GONE);
        } else {
            setTvSubscribeMoreShowType(channelNavBean);
        }

        moreOrderColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionMoreActivity.launchSelf(mContext);
            }
        });
        // showEmptyView and hideEmptyView do nothing while globalEmptyView is still null, so a
        // response handled before initEmptyView runs leaves the empty view off.
        requestDate(channelNavBean);
        initEmptyView();
    }


    /**
     * Builds the empty view whose find-more action opens the same AttentionMoreActivity as the
     * more row, attaches mAdapter to the list, and keeps the empty view registered but switched
     * off until showEmptyView turns it on; header and footer stay visible while empty.
     */
    private void initEmptyView() {
        globalEmptyView = new GlobalEmptyView(mContext);
        globalEmptyView.setHandleEmptyAllClickEvent(new EmptyAllClickListener() {
            @Override
            public void onEmptyAllClick() {
                AttentionMoreActivity.launchSelf(getContext());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFooterWithEmptyEnable(true);
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setEmptyView(globalEmptyView);
        mAdapter.setUseEmpty(false);
    }

    /**
     * Picks the request from the channel entity: null asks for the ordered list with id "0" and
     * the current page; the all-media-platform and politics column types use the special list
     * keyed by column type; any other entity asks for the ordered list by its own id and mPage.
     */
    private void requestDate(NavChildEntity navChildEntity) {
        if (navChildEntity == null) {
            mPresenter.getDingYueOrderedList(mContext, "0", mPage);
        } else if (navChildEntity.getColumnType().equals(ChannelEnums.ChannelCategory.ALL_MEDIA_PLATFORM.getChannelId()) || navChildEntity.getColumnType().equals(ChannelEnums.ChannelCategory.Politics.getChannelId())) {
            mPresenter.getSpecialOrderedList(navChildEntity.getColumnType());
        } else {
            mPresenter.getDingYueOrderedList(mContext, navChildEntity.getId(), mPage);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Base refresh handling runs first, then the same channel entity is requested again, so
        // every refresh follows the routing of requestDate.
        super.onRefresh(refreshLayout);
        requestDate(channelNavBean);
    }

    /**
     * The empty view is hidden first; a null or failed response and a successful one with a null
     * or empty list are all treated as no data, clearing the adapter and showing the empty view.
     * Example: success with 3 items replaces the list with those 3 and leaves the empty view off.
     */
    @Override
    public void handleData(BaseResponse<List<OrderEntity>> data) {
        hideEmptyView();
        if (data != null && data.isSuccess()) {
            if (data.getData() != null && data.getData().size() > 0) {
                adpter.replaceData(data.getData());
            } else {
                adpter.replaceData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            adpter.replaceData(new ArrayList<>());
            showEmptyView();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // The channel id is logged on leaving the page only when a channel entity exists; the
        // default followed list logs nothing.
        if (channelNavBean != null) {
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefreshPage() {
        // An outside refresh request goes through the same path as a pull refresh.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Base click handling runs first; the item is then cast to OrderEntity and opened as a
        // media order, and any exception from the cast or navigation is caught so the click is
        // dropped.
        super.onItemClick(adapter, view, position);
        try {
            OrderEntity orderEntity = (OrderEntity) adapter.getItem(position);
            if (orderEntity != null) {
                RouteNavigator.openMediaOrder(getContext(), orderEntity, true);
            }
        }catch (Exception e){
        }
    }

    /**
     * Sets the more row's label and SubscribeType for the booked, politics and all-media-platform
     * column types; an empty type or any other value leaves both unchanged.
     */
    public void setTvSubscribeMoreShowType(NavChildEntity navChildEntity){
        String channelType = navChildEntity.getColumnType();
        if (TextUtils.isEmpty(channelType))return;
        if (channelType.equals(ChannelEnums.ChannelCategory.BOOKED_CHANNEL.getChannelId())){
            tvSubscribeMore.setText("更多关注");
            SubscribeType = ChannelEnums.ChannelCategory.BOOKED_CHANNEL.getChannelId();
        } else if (channelType.equals(ChannelEnums.ChannelCategory.Politics.getChannelId())){
            tvSubscribeMore.setText("政务关注中心");
            SubscribeType = ChannelEnums.ChannelCategory.Politics.getChannelId();
        } else if (channelType.equals(ChannelEnums.ChannelCategory.ALL_MEDIA_PLATFORM.getChannelId())){
            tvSubscribeMore.setText("更多全媒体平台关注号");
            SubscribeType = ChannelEnums.ChannelCategory.ALL_MEDIA_PLATFORM.getChannelId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent event) {
        // Reacts only when the event names this fragment's channel by id: stops any fling, jumps
        // to the first item with zero offset and starts an automatic refresh.
        if (channelNavBean != null && event.navChild.getId().equals(channelNavBean.getId())) {
            mRecyclerView.stopScroll();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            mRefreshLayout.autoRefresh();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchOptionsEvent event) {
        // A launch-options event refreshes only while the device reports a network connection, so
        // an offline start keeps the current list.
        if (NetworkUtils2.isNetworkConnected(mContext)) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Clears mAdapter, enables its empty view and fills it with the no-followed-accounts image and
     * text; does nothing before initEmptyView has created the view.
     */
    private void showEmptyView() {
        if (globalEmptyView != null) {
            mAdapter.replaceData(new ArrayList<String>());
            mAdapter.setUseEmpty(true);
            globalEmptyView.showEmptyWithFindMore(R.mipmap.ic_tip_empty_order, getResources().getString(R.string.tips_no_data_attention_accounts), true);

        }
    }

    /**
     * Switches the empty view off and hides it; handleData calls this first so an earlier empty
     * state does not stay over new items.
     */
    private void hideEmptyView() {
        if (globalEmptyView != null) {
            mAdapter.setUseEmpty(false);
            globalEmptyView.hide();
        }
    }
}
