/*
 * Shows the user's subscribed accounts for the tab given by "tabid", with pull-to-refresh only and
 * the whole list fetched in one request. Row actions from MyOrderAdapter go through mListener: one
 * unsubscribes via the presenter, and handleOrderColumns then drops the row and updates
 * AppCacheUtils; the other opens the account page for a result. An empty list shows a
 * GlobalEmptyView whose click opens AttentionMoreActivity in a tab-dependent variant. Push-toggle
 * results and WebPageEvent refreshes also feed the adapter.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.user.MyOrderComponent2;
import net.dravator.mainclient.di.module.user.MyOrderModule;
import net.dravator.mainclient.mvp.contract.user.MyOrderContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.user.MyOrderPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.user.adapter.ItemActionListener;
import net.dravator.mainclient.mvp.ui.user.adapter.MyOrderAdapter;
import net.dravator.mainclient.mvp.ui.widget.EmptyAllClickListener;
import net.dravator.mainclient.mvp.ui.widget.GlobalEmptyView;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class MyOrderFragment extends HBaseRecyclerViewFragment<MyOrderPresenter> implements MyOrderContract.View {

    /**
     * Request code sent with the account-page navigation in onItemSelected.
     */
    public static final int REQUEST_CODE_DINGYUE_DETAIL = 0xd9;

    /**
     * The row most recently opened from the list. refreshOpenPush later flips the push state of
     * this row.
     */
    private OrderEntity orderEntity;//用于设置是不是已定阅
    private int tabid;
    private GlobalEmptyView globalEmptyView;
    /**
     * Every onItemAction unsubscribes the given item, whatever its actionId or update flag.
     */
    private ItemActionListener mListener = new ItemActionListener() {
        @Override
        public void onItemAction(int actionId, Object item, boolean update) {
            unsubscribeAccount((OrderEntity) item);
        }

        @Override
        public void onItemSelected(Object item) {
            if (item == null) return;
            orderEntity = (OrderEntity) item;
            // The entity is marked as subscribed before it is parcelled, so the account page
            // receives it with isOrder = 1.
            orderEntity.isOrder = 1;
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", orderEntity);
            RouteNavigator.navigateToForResult(mContext, "/home/medias", bundle, REQUEST_CODE_DINGYUE_DETAIL);
        }
    };

    private void delDataById(String id) {
        // Removes the first row whose id matches, directly from the adapter's own list, then
        // passes that list back through showMyOrderList. On refresh, that re-renders the rows and
        // shows the empty view when the last row was removed. A null id throws at equals.
        List<OrderEntity> datas = mAdapter.getData();
        OrderEntity delete = null;
        for (OrderEntity entity : datas) {
            if (entity != null && id.equals(entity.getId())) {
                delete = entity;
                break;
            }
        }
        if (delete != null) {
            datas.remove(delete);
            showMyOrderList(datas);
        }
    }

    private void hideEmptyView() {
        if (globalEmptyView != null) {
            // Turning off useEmpty makes the adapter draw rows again instead of the empty view.
            mAdapter.setUseEmpty(false);
            globalEmptyView.hide();
        }
    }

    private void initEmptyView() {
        globalEmptyView = new GlobalEmptyView(mContext);
        globalEmptyView.setHandleEmptyAllClickEvent(new EmptyAllClickListener() {
            @Override
            public void onEmptyAllClick() {
                // Tab 1 opens the default AttentionMoreActivity; every other tab passes true.
                if (tabid == 1) {
                    AttentionMoreActivity.launchSelf(getContext());
                } else{
                    AttentionMoreActivity.launchSelf(getContext(),true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Headers and footers stay visible together with the empty view. The empty view starts
        // switched off until showEmptyView enables it.
        mAdapter.setFooterWithEmptyEnable(true);
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setEmptyView(globalEmptyView);
        mAdapter.setUseEmpty(false);
    }

    public static MyOrderFragment newInstance(int tabid) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabid", tabid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showEmptyView() {
        if (globalEmptyView != null) {
            // BaseQuickAdapter draws its empty view only while the data list is empty, so the rows
            // are cleared before useEmpty is switched on.
            mAdapter.replaceData(new ArrayList<>());
            mAdapter.setUseEmpty(true);
            globalEmptyView.showEmptyWithFindMore(R.mipmap.ic_tip_empty_order, getResources().getString(R.string.tips_no_data_attention_accounts), true);
        }
    }

    private void unsubscribeAccount(OrderEntity orderEntity) {
        if (orderEntity == null) return;
        // The result comes back through handleOrderColumns with the same id.
        mPresenter.orderChannel(mContext, 1, orderEntity.getId(), 0);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.common_divider)
                .sizeResId(R.dimen.size_0_5)
                .marginResId(R.dimen.my_order_divider_margin_left, R.dimen.size_0)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MyOrderAdapter().setItemActionListener(mListener);
    }

    @Override
    public void handleOrderColumns(String id, BaseResponse<NavChildEntity> result) {
        // Shows the success toast, removes the row, and records the id as unsubscribed (0) in the
        // app cache.
        HToast.show(R.string.unbooked_succ);
        delDataById(id);
        AppCacheUtils.updateSubscribe(id, 0);
    }

    @Override
    public void handleSetPushToggle(BaseResponse result, boolean pushStatus, String columnId) {
        // Nothing changes unless the response reports success. The boolean is stored in the
        // adapter as 1 for on and 0 for off.
        if (result.isSuccess()) {
            HToast.show(pushStatus ? R.string.account_home_tips_push_on : R.string.account_home_tips_push_off);
            ((MyOrderAdapter) mAdapter).updateOpenPush(columnId, pushStatus ? 1 : 0);
        }
    }

    @Override
    public void hideLoading() {
        // Finishes whichever gesture is in progress, using the same isRefresh flag that
        // showMyOrderList checks.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initBundle(Bundle extras) {
        super.initBundle(extras);
        // A missing "tabid" reads as 0, which the empty-view click treats like any tab other than
        // 1.
        tabid = extras.getInt("tabid");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // No page number is sent; the tab's full list arrives at once.
        mPresenter.getMyOrderList(tabid);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        FloatingViewHelper.attach(mRecyclerView);
        mRootView.setBackgroundResource(R.color.white);
        // RecyclerMode.TOP allows pull-to-refresh only, matching the unpaged request.
        setRecylerMode(RecyclerMode.TOP);
        initEmptyView();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws if the intent is null before starting the activity.
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Subscribe
    public void onEventBus(WebPageEvent event) {
        // Only an event carrying a URL triggers a refresh; a null event or URL is ignored.
        if (event != null && event.getUrl() != null) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs a "mysubscribe" event each time the page is paused, while onResume records a page
        // browse.
        StatisticTracker.getInstance().logEvent("mysubscribe");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getMyOrderList(tabid);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    public void refreshOpenPush() {
        // Flips the push flag shown for the last opened row. For example, isOpenPush() true writes
        // 0 and false writes 1. Nothing happens if no row has been opened.
        if (orderEntity == null) return;
        ((MyOrderAdapter) mAdapter).updateOpenPush(orderEntity.getId(), orderEntity.isOpenPush() ? 0 : 1);
    }

    protected List<OrderEntity> removeDuplicate(List<OrderEntity> list) {
        // Null or empty input is returned unchanged.
        if (list == null || list.isEmpty()) {
            return list;
        }

        try {
            // LinkedHashSet keeps the first occurrence in the original order, using OrderEntity's
            // equals and hashCode. For example, [A, B, A] becomes [A, B]. If any exception is
            // thrown, the input list is returned instead.
            Set<OrderEntity> set = new LinkedHashSet<>();
            List<OrderEntity> result = new ArrayList<>();
            set.addAll(list);
            result.addAll(set);

            return result;
        } catch (Exception e) {
        }
        return list;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        MyOrderComponent2.builder()
                .dependencies(appComponent)
                .module(new MyOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing the toast.
        LogUtils2.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void showMyOrderList(List list) {
        // The empty view is hidden for every result, but rows are replaced only on refresh.
        // Emptiness is checked on the list as passed in, before duplicates are removed.
        hideEmptyView();
        if (isRefresh) {
            //去除重复元素
            mAdapter.replaceData(removeDuplicate(list));
            if (list.size() == 0) {
                showEmptyView();
            }
        }
    }
}
