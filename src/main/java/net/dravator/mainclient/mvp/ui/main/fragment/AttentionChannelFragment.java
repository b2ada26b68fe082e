/*
 * Shows the news feed from followed accounts in a recycler with a fixed two-link header, and shows
 * an empty view listing recommended accounts when there is nothing to show. A refresh clears the
 * stored list and the followed-column flag, then asks the presenter for the feed. The news handler
 * stores the list and flag and fills the adapter. The recommendation handler reads that stored
 * state to choose between the feed with a recommendation block and the empty view. Subscribe
 * results update the adapter row and the empty-view row at positions saved beforehand.
 * Deduplication keeps a set and a result list shared across calls.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import page.RefreshablePage;

import com.dravator.xinhuasdk.base.fragment.BaseView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.main.OrderComponentImpl;
import net.dravator.mainclient.di.module.main.OrderModule;
import net.dravator.mainclient.mvp.contract.main.OrderContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.main.OrderPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderIndexAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.OrderEmptyView;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import timber.log.Timber;

public class AttentionChannelFragment extends BaseChannelRecyclerFragment<OrderPresenter> implements OrderContract.View, BaseView, OnItemClickListener, RefreshablePage {

    LinearLayout ll_orderMine;
    LinearLayout ll_orderMore;
    LinearLayout llTopContainer;
    /**
     * Header height in pixels, converted from 48dp in initWidget.
     */
    private int topHeight;
    /**
     * Passed to the adapter each time a news response with data arrives.
     */
    private CommentEnums.RecommendType news_recommend = CommentEnums.RecommendType.MIX;
    private OrderEmptyView orderEmptyView;
    List<NewsEntity> newsEntityList = new ArrayList<>();
    OrderIndexAdapter mAdapter;
    /**
     * Row whose subscription status handleOrderColumns flips in the main adapter.
     */
    private int recommendItemPositon = 0;
    /**
     * Row in the empty view's recommendation list; onOrderClick sets it before a subscribe
     * request, and handleOrderColumns flips its status.
     */
    private int emptyRecommendItemPositon = 0;
    /**
     * 是否订阅过栏目
     */
    private int hasOrderedColumn;

    /**
     * Created only when a non-empty recommendation list arrives, so replaceData otherwise passes
     * the previous block or null.
     */
    OrderRecommendList orderRecommendList;

    private int currentSupportPosition;


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The handlers and initWidget reach the adapter only through mAdapter, so it is stored
        // here as well as returned.
        mAdapter = new OrderIndexAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setFromTiype("tab-sub");
        // The empty view starts off; only showOrderEmptyView turns it on and hideOrderEmptyView
        // turns it back off.
        mAdapter.setUseEmpty(false);
        mAdapter.setHomeList(true);
        return mAdapter;
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap) {
        // The adapter reads the static info per item from this map.
        mAdapter.setInfoMap(newsStaticInfoEntityMap);
    }

    /**
     * 初始化Loading
     */
    private void initLoadView() {
        mEmptyLoad.showLoading();
    }

    private void initEmptyView() {
        orderEmptyView = new OrderEmptyView(mContext);
        orderEmptyView.setEmptyElementClick(new OrderEmptyView.EmptyElementClickListener() {
            @Override
            public void onContainerClick() {
                AttentionMoreActivity.launchSelf(mContext);
            }

            @Override
            public void onToFindClick() {
                AttentionMoreActivity.launchSelf(mContext);
            }

            @Override
            public void onItemClick2(View view, RecommendOrderEntity bean, int inex) {
                final OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
                orderEntity.setId(bean.getColumnId() + "");
                orderEntity.setName(bean.getName());
                orderEntity.setUnselectThumb(bean.getImg());
                RouteNavigator.openMediaOrder(getContext(), orderEntity, bean.getSubscribedBefore() == 1);
            }

            @Override
            public void onOrderClick(RecommendOrderEntity bean, boolean subscribedBefore, String columnId, int position) {
                // Saved so the subscription result can update this row in the empty view.
                emptyRecommendItemPositon = position;
                if (subscribedBefore) {
                    final OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
                    orderEntity.setId(bean.getColumnId() + "");
                    orderEntity.setName(bean.getName());
                    orderEntity.setUnselectThumb(bean.getImg());
                    RouteNavigator.openMediaOrder(getContext(), orderEntity, subscribedBefore);
                } else {
                    // Accounts not yet followed are subscribed through the presenter instead of
                    // being opened.
                    mPresenter.orderChannel(1, columnId, 1);
                }
            }

            @Override
            public void onRootClick() {
            }
        });
        // The empty view is built hidden and is shown only by showOrderEmptyView.
        hideOrderEmptyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load goes through the same path as a page refresh.
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initLoadView();
        initEmptyView();

        // Pull-to-refresh and load-more are both off, so reloads come only from initData and
        // onRefreshPage.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        topHeight = (int) DensityUtils.dpToPx(mContext, 48.0F);

        // Inflated without a parent, so the LayoutParams set below decide the header's size: full
        // width and 48dp high.
        llTopContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_channel_order_top, null);
        ll_orderMine = llTopContainer.findViewById(R.id.ll_orderMine);
        ll_orderMine.setOnClickListener(view -> onTopSubClick(view));
        ll_orderMore = llTopContainer.findViewById(R.id.ll_orderMore);
        ll_orderMore.setOnClickListener(view -> onTopSubClick(view));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
        llTopContainer.setLayoutParams(params);
        mAdapter.addHeaderView(llTopContainer);
        // Header and footer stay visible while the empty view shows, so the two top links remain
        // reachable.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setFooterWithEmptyEnable(true);
        mAdapter.setEmptyView(orderEmptyView);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    protected String getVideoPlayTag() {
        return AttentionChannelFragment.class.getSimpleName();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        OrderComponentImpl.newBuilder()
                .appComponent(appComponent)
                .module(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void handleCityServiceResult(BaseResponse<List<CityServiceEntity>> listBaseResponse) {

    }

    @Override
    public void handleCityServiceParamResult(CityServiceParamEntity cityServiceParamEntity, CityServiceEntity cityServiceEntity) {

    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void handleRecommendOrderList(List<RecommendOrderEntity> recommendOrderEntityList) {
        // A value of 1 with a non-empty feed shows the feed; 1 with an empty or null feed shows
        // the empty view in mode 1; any other value shows mode 0.
        if (hasOrderedColumn == 1) {
            if (newsEntityList != null && newsEntityList.size() > 0) {
                hideOrderEmptyView();
                if (recommendOrderEntityList != null && recommendOrderEntityList.size() > 0) {
                    orderRecommendList = new OrderRecommendList();
                    orderRecommendList.setAttentionEntities(recommendOrderEntityList);
                    // Passing true resets the dedup set, so the adapter gets exactly the current
                    // feed without repeats, together with the new recommendation block.
                    mAdapter.replaceData(removeDuplicate(newsEntityList, true), orderRecommendList);
                } else {
                    // No new recommendations, so the block from an earlier response, or null, is
                    // reused.
                    mAdapter.replaceData(removeDuplicate(newsEntityList, true), orderRecommendList);
                }
            } else {
                showOrderEmptyView(recommendOrderEntityList, 1);
            }
        } else {
            showOrderEmptyView(recommendOrderEntityList, 0);
        }
    }

    @Override
    public void handleOrderColumns(BaseResponse<NavChildEntity> navChildEntityBaseResponse, int type) {
        // A null or unsuccessful response only shows the failure toast; no row or cache entry
        // changes.
        if (navChildEntityBaseResponse != null && navChildEntityBaseResponse.isSuccess()) {
            // A type of 0 is handled as an unsubscribe and any other type as a subscribe. Each
            // branch updates both the list row and the empty-view row, then the subscription cache
            // when the response carries data.
            if (type == 0) {
                HToast.show(getString(R.string.cancle_subscribe_success));
                if (mAdapter != null) {
                    mAdapter.setOrderStatus(recommendItemPositon, false);
                }
                if (orderEmptyView != null) {
                    orderEmptyView.updateOrderStatus(emptyRecommendItemPositon, false);
                }
                if (navChildEntityBaseResponse.getData() != null) {
                    AppCacheUtils.updateSubscribe(navChildEntityBaseResponse.getData().getId(), 0);
                }
            } else {
                HToast.show(getString(R.string.subscribe_success));
                // Only the subscribe branch reports the follow action.
                PointsBuryHelper.reportFocusAccount(getContext());
                if (mAdapter != null) {
                    mAdapter.setOrderStatus(recommendItemPositon, true);
                }
                if (orderEmptyView != null) {
                    orderEmptyView.updateOrderStatus(emptyRecommendItemPositon, true);
                }
                if (navChildEntityBaseResponse.getData() != null) {
                    AppCacheUtils.updateSubscribe(navChildEntityBaseResponse.getData().getId(), 1);
                }
            }
        } else {
            HToast.show(getString(R.string.operation_fail));
        }
    }

    @Override
    public void handleMyOrderResult(BaseResponse<MyOrderEntity> myOrderEntityBaseResponse) {

    }

    @Override
    public void handleSupport(BaseResponse<Boolean> booleanBaseResponse) {

    }

    @Override
    public void handleMineOrderList(boolean isRefresh, BaseResponse<NewsMainEntity> newsEntityBaseResponse) {
        if (newsEntityBaseResponse != null && newsEntityBaseResponse.isSuccess()) {
            // A successful response without data is ignored, so after a refresh the list stays
            // empty and the flag stays 0.
            if (newsEntityBaseResponse.getData() == null) {
                return;
            }
            mAdapter.setIsRecommend(news_recommend);
            // Replaces the field with the response list, which may be null; onRefresh and
            // handleRecommendOrderList both check for that.
            newsEntityList = newsEntityBaseResponse.getData().getData();
            hasOrderedColumn = newsEntityBaseResponse.getData().getHasOrderedColumn();
            NewsStatUtils.reportNewsList(newsEntityList, "list");
            if (isRefresh) {
                // Passing false merges into the dedup set without clearing it. When isRefresh is
                // false the response is only stored and not shown here.
                mAdapter.replaceData(removeDuplicate(newsEntityList, false), orderRecommendList);
            }
        }
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        mEmptyLoad.showSuccess();
        // isRefresh comes from the base class; a ToggleEvent is posted only when loading ends for
        // a refresh.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Cleared in place and the flag reset, so a response that lacks data cannot leave the
        // previous feed or followed state in use.
        if (newsEntityList != null) {
            newsEntityList.clear();
            hasOrderedColumn = 0;
        }
        if (mPresenter != null) {
            mPresenter.getMineOrderNewsList(mPage);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Stops any fling before the next page is requested.
        mRecyclerView.stopScroll();
        mPresenter.getMineOrderNewsList(mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getData().get(position);
        if (item instanceof NewsEntity) {
            NewsEntity newsItem = (NewsEntity) item;
            NewsLinkRouter.openNews(mContext, newsItem, "关注号", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPageEvent webPageEvent) {
        // Rows are redrawn only when search history exists.
        if (AppCacheUtils.hasSearchHistory()) {
            mAdapter.notifyDataSetChanged();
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
        // Logs leaving the channel with a fixed value.
        StatisticTracker.getInstance().logEventWithValue("home_page_channel", "-10001");
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    /**
     * The same list instance is returned on every call, so the adapter is handed one shared list
     * that later calls clear and refill.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    /**
     * The LinkedHashSet keeps first-seen order and drops entries that NewsEntity's equals and
     * hashCode treat as equal.
     */
    HashSet<NewsEntity> uniqueNewsEntities = new LinkedHashSet<>();

    // On refresh the collected items start over; otherwise new items are merged into those already shown
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> target, boolean isRefresh) {

        try {
            // Example: a refresh with [A, B, A] gives [A, B]; a later merge with [B, C] gives [A,
            // B, C].
            if (isRefresh) {
                uniqueNewsEntities.clear();
                resultList.clear();
                uniqueNewsEntities.addAll(target);
                resultList.addAll(uniqueNewsEntities);
            } else {
                uniqueNewsEntities.addAll(target);
                resultList.clear();
                resultList.addAll(uniqueNewsEntities);
            }
            return resultList;
        } catch (Exception e) {
            Timber.e(e.toString());
            return target;
        }
    }

    private void showOrderEmptyView(List<RecommendOrderEntity> listRecommends, int hasOrderedColumn) {
        if (orderEmptyView != null) {
            // Rows are cleared first so only the header, footer and empty view remain; the mode
            // and the recommendations then go to the empty view.
            mAdapter.replaceData(new ArrayList<>());
            mAdapter.setUseEmpty(true);
            orderEmptyView.setHasOrderedColumn(hasOrderedColumn);
            orderEmptyView.setRecommendList(listRecommends);
        }
    }

    private void hideOrderEmptyView() {
        if (orderEmptyView != null) {
            mAdapter.setUseEmpty(false);
            orderEmptyView.hide();
        }
    }

    @Override
    public void onRefreshPage() {
        onRefresh(mRefreshLayout);
    }

    public void onTopSubClick(View view) {
        // Both header links share this handler; each opens its page and then records a click with
        // the same user and page parameters.
        switch (view.getId()) {
            case R.id.ll_orderMine:
                RouteNavigator.navigateTo(getContext(), "/user/dingyue", null);
                // user_id falls back to "0" when no user is cached.
                ParamsBuilder.getInstance()
                        .addParam("user_id", AppCacheUtils.getUserEntity(mContext) != null ? ("" + AppCacheUtils.getUserEntity(mContext).getUserId()) : "0")
                        .addParam("page_name", "关注号")
                        .addFlag("click_myorder");
                break;
            case R.id.ll_orderMore:
                AttentionMoreActivity.launchSelf(getContext());
                ParamsBuilder.getInstance()
                        .addParam("user_id", AppCacheUtils.getUserEntity(mContext) != null ? ("" + AppCacheUtils.getUserEntity(mContext).getUserId()) : "0")
                        .addParam("page_name", "关注号")
                        .addFlag("click_order_more");
                break;
            default:
                break;
        }
    }
}
