/*
 * A government-services channel page: a banner of services for the selected city sits above a list
 * of the user's subscribed orders and recommended ones. A refresh runs as a chain of presenter
 * callbacks that share orderlist. onRefresh clears it and requests my orders. handleMyOrderResult
 * rebuilds it and asks for recommendations. handleRecommendOrderList prepends them and requests
 * city services. handleCityServiceResult fills the banner, pads the list and hands it to the
 * adapter. The selected city is chosen from cache, location or a fixed default, persisted on every
 * change, and EventBus events can switch it or force a scroll-to-top refresh.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.di.component.main.OrderComponentImpl;
import net.dravator.mainclient.di.module.main.OrderModule;
import net.dravator.mainclient.mvp.contract.main.OrderContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.LaunchOptionsEvent;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.main.OrderPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.PoliticsOrderAdapter;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.ServiceBannerHeadView;
import net.dravator.mainclient.mvp.ui.widget.dialog.SysHintDialog;
import net.dravator.statistic.StatisticTracker;

import app.subscribe.OrderViewCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import timber.log.Timber;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class PoliticsFragment extends BaseChannelRecyclerFragment<OrderPresenter> implements OrderContract.View, RefreshablePage {
    private PoliticsOrderAdapter mAdapter;
    /**
     * Working list built up across the refresh callbacks and passed whole to the adapter at the
     * end of the chain; rows are MultiItemEntity so orders, the subtitle row, recommendations and
     * placeholders can share it.
     */
    private List<MultiItemEntity> orderlist = new ArrayList<>();
    private String SubscribeType = ChannelEnums.ChannelCategory.Politics.getChannelId();
    /**
     * City whose services are requested and shown in the banner; starts empty until
     * handleLocationEvent runs in initWidget.
     */
    private String currentSelectCityName = "";
    /**
     * Last city reported by LocationUtils; checkSelectCity compares it with the selected city and
     * the location-change dialog applies it on confirm.
     */
    private String currentLocationCityName = "";
    private SysHintDialog hintOpenLocationDig;
    private SysHintDialog locationUpdateDig;
    /**
     * Set only by a LaunchOptionsEvent, read in onResume to force a reload, and cleared in
     * hideLoading once a load finishes.
     */
    private boolean isNotifyRefresh = false;
    /**
     * Adapter position whose subscribe state handleOrderColumns flips; it starts at 0.
     */
    private int recommendItemPositon = 0;
    private ServiceBannerHeadView mServiceBannerHeadView;
    List<MultiItemEntity> resultList = new ArrayList<>();
    /**
     * Backing set for removeDuplicate; a LinkedHashSet keeps first-seen order, and duplicates are
     * judged by the items' equals and hashCode.
     */
    HashSet seenItems = new LinkedHashSet();
    /**
     * Wrapper for the latest recommendations, inserted at index 0 of orderlist.
     */
    OrderRecommendList orderRecommendList;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_politics;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in mAdapter as well as returned, because initWidget and the result handlers use it
        // directly.
        mAdapter = new PoliticsOrderAdapter();
        return mAdapter;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the injection component with this fragment as the contract view, which populates
        // mPresenter used by every request below.
        OrderComponentImpl
                .newBuilder()
                .appComponent(appComponent)
                .module(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Dialogs are built before anything can show them, so their button listeners are in place.
        initDialog();
        setRecylerMode(RecyclerMode.NONE);
        // Pull-to-refresh is routed to this fragment's onRefresh, which starts the whole load
        // chain.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mServiceBannerHeadView = new ServiceBannerHeadView(mContext);
        mServiceBannerHeadView.setOnCityServiceBannerItemClick(new ServiceBannerHeadView.OnItemClickListener2() {
            @Override
            public void onItemClick(CityServiceEntity entity) {
                if (entity != null) {
                    // Requests parameters for this service in the selected city; the reply arrives
                    // in handleCityServiceParamResult, which opens the page. The analytics call
                    // logs an empty service_id when the entity has none.
                    mPresenter.getServiceParam(currentSelectCityName, entity);
                    ParamsBuilder.getInstance()
                            .addParam("service_id", TextUtils.isEmpty(entity.getServiceID()) ? "" : entity.getServiceID())
                            .addParam("city_name", currentSelectCityName)
                            .addFlag("click_plitics_service");

                }
            }
        });
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
            // Header and footer stay visible with no data and the empty view is turned off, so the
            // banner still shows when there are no orders.
            mAdapter.setHeaderWithEmptyEnable(true);
            mAdapter.setFooterWithEmptyEnable(true);
            mAdapter.setUseEmpty(false);
            mAdapter.addHeaderView(mServiceBannerHeadView);
            initBottom();
        }
        // The city must be set before the first refresh, because handleRecommendOrderList reads
        // currentSelectCityName to request city services.
        handleLocationEvent();
        onRefresh(mRefreshLayout);
    }

    /**
     * Picks the starting city by precedence: cached last-used city, then the located city, then
     * "北京". For example, an empty cache and location "上海" selects 上海. Each path goes through the
     * setter, which caches the city, so later starts take the first branch.
     */
    private void handleLocationEvent() {
        currentLocationCityName = LocationUtils.getCity(mContext);
        String cityName = AppCacheUtils.getLastUsedCity(mContext);
        if (TextUtils.isEmpty(cityName)) {
            if (TextUtils.isEmpty(currentLocationCityName)) {
                setCurrentSelectCityName("北京");
            } else {
                setCurrentSelectCityName("" + currentLocationCityName);
            }
        } else {
            setCurrentSelectCityName(cityName);
        }
    }

    /**
     * Adds a blank footer as tall as the home_bottom_tab_height dimension, so the list can scroll
     * its last row up by that height.
     */
    private void initBottom() {
        View bottomView = new View(mContext);
        bottomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height)));
        mAdapter.addFooterView(bottomView);
    }

    private void initDialog() {

        // Confirming switches the selected city to the located one and auto-refreshes, which
        // enters onRefresh; checkSelectCity sets the message before showing it.
        locationUpdateDig = new SysHintDialog(mContext);
        locationUpdateDig.setCanceledOnTouchOutside(false);
        locationUpdateDig.setTitle("地理位置变更");
        locationUpdateDig.setCancelButton("取消", 0, new SysHintDialog.CancelClickListener() {
            @Override
            public void onClick(Dialog buddleDialog, View view, String input) {
                buddleDialog.dismiss();
            }
        });
        locationUpdateDig.setSureButton("确定", 0, new SysHintDialog.SureClickListener() {
            @Override
            public void onClick(Dialog buddleDialog, View ok, String selectString) {
                buddleDialog.dismiss();
                setCurrentSelectCityName(currentLocationCityName);
                mRefreshLayout.autoRefresh();

            }
        });

        // Confirming dismisses the dialog and then calls requestLocationPermission.
        hintOpenLocationDig = new SysHintDialog(mContext);
        hintOpenLocationDig.setCanceledOnTouchOutside(false);
        hintOpenLocationDig.setTitle("温馨提示");
        hintOpenLocationDig.setMessage("打开定位,获取更多政务服务");
        hintOpenLocationDig.setCancelButton("取消", 0, new SysHintDialog.CancelClickListener() {
            @Override
            public void onClick(Dialog buddleDialog, View view, String input) {
                buddleDialog.dismiss();
            }
        });

        hintOpenLocationDig.setSureButton("打开", 0, new SysHintDialog.SureClickListener() {
            @Override
            public void onClick(Dialog buddleDialog, View ok, String selectString) {
                buddleDialog.dismiss();
                requestLocationPermission();
            }
        });
    }


    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Logs the channel id on leaving the page, only when a channel bean is present.
        if (channelNavBean != null) {
            StatisticTracker.getInstance()
                    .logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }


    @Override
    public void setData(Object data) {

    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending notify flag makes the page stop scrolling, jump to the top and reload. The
        // flag is only cleared in hideLoading, so a resume before that load ends reloads again.
        if (isNotifyRefresh) {
            mRecyclerView.stopScroll();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * If a city is located and coarse location is granted, the dialog offers a switch when that
     * city differs from the selected one. For example, selected 北京 and located 上海 shows
     * "检测到当前城市为:上海". Otherwise the open-location hint appears only while fine location is not
     * granted, so an empty location with fine permission shows nothing.
     */
    private void checkSelectCity() {
        currentLocationCityName = LocationUtils.getCity(mContext);
        // The cast requires the fragment's context to be an Activity.
        if (!TextUtils.isEmpty(currentLocationCityName)
                && new RxPermissions((Activity) mContext).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {// 已经申请通过了定位权限
            if (!currentSelectCityName.equals(currentLocationCityName)) {

                if (locationUpdateDig != null) {
                    locationUpdateDig.setMessage("检测到当前城市为:" + currentLocationCityName
                            + "\n \n 是否切换？");
                    locationUpdateDig.show();
                }
            }
        } else {
            PackageManager pm = getContext().getPackageManager();
            if (hintOpenLocationDig != null && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                hintOpenLocationDig.show();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Clearing first means the callbacks rebuild from scratch, and a failed my-order reply
        // leaves the list empty rather than stale.
        orderlist.clear();
        mPresenter.getMyOrderList(2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Any NewsEntity row opens AttentionMoreActivity; that covers the subtitle row and the
        // placeholder rows added in handleCityServiceResult. user_id falls back to "0" when no
        // user is cached.
        if (adapter.getItem(position) instanceof NewsEntity) {
            AttentionMoreActivity.launchSelf(getContext());


            ParamsBuilder.getInstance()
                    .addParam("user_id", AppCacheUtils.getUserEntity(mContext) != null ? "" + AppCacheUtils.getUserEntity(mContext).getUserId() : "0")
                    .addParam("page_name", "政务")
                    .addFlag("click_order_more");

        } else {
            // Order rows open the media order route; category_id falls back to "0" when the order
            // has no id.
            if (adapter.getItem(position) instanceof OrderEntity) {
                OrderEntity orderEntity = (OrderEntity) adapter.getItem(position);
                RouteNavigator.openMediaOrder(getContext(), orderEntity, true);

                ParamsBuilder.getInstance()
                        .addParam("news_id", "0")
                        .addParam("category_id", TextUtils.isEmpty(orderEntity.getId()) ? "0" : orderEntity.getId())
                        .addParam("page_name", "政务")
                        .addFlag("click_category");


            }

        }
    }

    public String getCurrentSelectCityName() {
        return currentSelectCityName;
    }

    @Override
    public void handleMyOrderResult(BaseResponse<MyOrderEntity> entity) {
        // The list is rebuilt only when response, data and order list are all non-null: a subtitle
        // row first, then the orders, so three orders give [subtitle, o1, o2, o3].
        if (entity != null && entity.getData() != null && entity.getData().getOrderlist() != null) {
            orderlist.clear();
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setShowtype(VipEnums.ArticleType.ANDROID_EX_TOPIC_SUB_TITLE.getCode());
            orderlist.add(newsEntity);
            orderlist.addAll(entity.getData().getOrderlist());
        }
        // The chain goes on only while the inherited isRefresh flag is set; otherwise this reply
        // never reaches the adapter.
        if (isRefresh) {
            mPresenter.getRecommendGovList();
        }
    }

    @Override
    public void handleRecommendOrderList(List<RecommendOrderEntity> list) {
        // A null or empty list adds nothing, but city services are requested either way, so the
        // chain still reaches handleCityServiceResult.
        if (list != null && list.size() > 0) {
            orderRecommendList = new OrderRecommendList();
            orderRecommendList.setAttentionEntities(list);
            orderlist.add(0, orderRecommendList);
        }
        mPresenter.getCityServiceList(currentSelectCityName);

    }

    @Override
    public void handleCityServiceResult(BaseResponse<List<CityServiceEntity>> result) {
        // A failed reply gives the banner an empty list, replacing services from an earlier city.
        if (result != null && result.getData() != null) {
            mServiceBannerHeadView.setCityServices(result.getData());
        } else {
            mServiceBannerHeadView.setCityServices(new ArrayList<>());
        }
        // Pads short lists with a PICTURE_BIG placeholder: a list of 0 or 1 rows always gets one.
        // A two-row list gets one only if its first row's item type is 28; for example,
        // [recommendations, subtitle] with no orders becomes three rows when the recommendation
        // row has type 28.
        if (orderlist != null && orderlist.size() > 1) {
            if (orderlist.size() == 2 && orderlist.get(0).getItemType() == 28) {
                NewsEntity entity = new NewsEntity();
                entity.setShowtype(VipEnums.ArticleType.PICTURE_BIG.getCode());
                orderlist.add(entity);
            }
        } else {
            NewsEntity entity = new NewsEntity();
            entity.setShowtype(VipEnums.ArticleType.PICTURE_BIG.getCode());
            orderlist.add(entity);
        }
        mAdapter.replaceData(orderlist);
    }

    @Override
    public void handleCityServiceParamResult(CityServiceParamEntity entity, CityServiceEntity serviceEntity) {
        // Opens the web page only when both the service URL and the returned data are non-empty;
        // otherwise the banner click does nothing visible.
        String url = serviceEntity.getUrl();
        String data = entity.getData();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(data))
            WebLinkActivity.launchSelf(mContext, url, data);
    }

    @Override
    public void handleMineOrderList(boolean isRefresh, BaseResponse<NewsMainEntity> mainEntity) {

    }

    @Override
    public void handleSupport(BaseResponse baseResponse) {
        // Forwards the response unchanged to OrderViewCallbacks.
        OrderViewCallbacks.onOrderResult(this, baseResponse);

    }

    @Override
    public void handleNewsStaticInfo(Map map) {
        // Hands the map to OrderViewCallbacks along with this view.
        OrderViewCallbacks.onOrderMapLoaded(this, map);
    }

    @Override
    public void handleOrderColumns(BaseResponse<NavChildEntity> orderColumn, final int pos) {

        // pos 0 means unsubscribe and any other value means subscribe. The cached state is set to
        // 0 or 1, and a subscribe also reloads my orders, which can rebuild the list through
        // handleMyOrderResult.
        if (orderColumn != null && orderColumn.isSuccess()) {
            if (pos == 0) {
                HToast.show(getString(R.string.cancle_subscribe_success));
                if (orderColumn.getData() != null) {
                    AppCacheUtils.updateSubscribe(orderColumn.getData().getId(), 0);
                }
                if (mAdapter != null) {
                    mAdapter.setOrderStatus(recommendItemPositon, false);
                }
            } else {
                HToast.show(getString(R.string.subscribe_success));
                if (orderColumn.getData() != null) {
                    AppCacheUtils.updateSubscribe(orderColumn.getData().getId(), 1);
                }
                if (mAdapter != null) {
                    mAdapter.setOrderStatus(recommendItemPositon, true);
                    mPresenter.getMyOrderList(2);
                }
            }
        } else {
            HToast.show(getString(R.string.operation_fail));
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the current load: posts a ToggleEvent, stops the refresh animation and clears the
        // pending notify flag.
        EventBus.getDefault().post(new ToggleEvent());
        mRefreshLayout.finishRefresh();
        isNotifyRefresh = false;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRefreshPage() {
        // External refresh requests use the same path as pull-to-refresh.
        onRefresh(mRefreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent childEvent) {
        // Reacts only when the event's nav child matches this channel; channelNavBean must be
        // non-null here. The refresh starts after a 500 ms delay.
        if (childEvent.navChild.getId().equals(channelNavBean.getId())) {
            mRecyclerView.stopScroll();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            mRefreshLayout.autoRefresh(500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchOptionsEvent event) {
        // Only the exact class name "unKnowClassName" sets the flag; the reload itself waits for
        // the next onResume.
        if (event.getClassName().equals("unKnowClassName")) {
            isNotifyRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchFilterEvent searchFilterEvent) {
        // A non-empty title becomes the new city, which the setter persists, and the delayed
        // refresh then fetches that city's services.
        if (searchFilterEvent != null && !TextUtils.isEmpty(searchFilterEvent.getTitle())) {
            setCurrentSelectCityName(searchFilterEvent.getTitle());
            mRefreshLayout.autoRefresh(500);
        }
    }

    /**
     * With isClean the result starts fresh; without it, items from earlier calls stay in the set.
     * For example, clean [a,b,a] gives [a,b], then non-clean [c,a] gives [a,b,c]. The shared
     * resultList is returned, so a caller's reference changes on the next call; on an exception
     * the input list is returned as is.
     */
    protected List<MultiItemEntity> removeDuplicate(List<MultiItemEntity> originalList, boolean isClean) {
        try {
            if (isClean) {
                seenItems.clear();
                resultList.clear();
                seenItems.addAll(originalList);
                resultList.addAll(seenItems);
            } else {
                seenItems.addAll(originalList);
                resultList.clear();
                resultList.addAll(seenItems);
            }
            return resultList;
        } catch (Exception e) {
            Timber.e(e.toString());
            return originalList;
        }
    }

    /**
     * Stores the city, updates the banner text once the banner exists, and writes the city to the
     * cache on every call, even when it is unchanged.
     */
    public void setCurrentSelectCityName(String currentSelectCityName) {
        this.currentSelectCityName = currentSelectCityName;
        if (mServiceBannerHeadView != null) {
            mServiceBannerHeadView.setCurrentCityText(currentSelectCityName);
        }
        AppCacheUtils.saveUsedCity(mContext, currentSelectCityName);
    }
}
