/*
 * Shows a flat list of child subscription accounts, with no menu. Rows come from one of two
 * sources: the serialized parent entity in the arguments, or, when the loadCityRecApi flag is set,
 * a politicsRecAll request for the current city whose accounts reach handleLocateAccountsData and
 * are wrapped in a new parent entity. Subscribe buttons call doOrder, and handleOrderColumns
 * applies the result to mLatticeEntity's items, the app cache, EventBus and the optional
 * AccountChangedListener. Under SubscribeSubDetailActivity it also notifies the subscription
 * center. Pull-to-refresh rebinds the same entity after one second without fetching again.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.di.component.attention.DetailNoChildComponentImpl;
import net.dravator.mainclient.di.module.attention.DetailNoChildModule;
import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.attention.DetailNoChildPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.DingyueChildListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class DetailNoChildRecylerFragment extends HBaseRecyclerViewFragment<DetailNoChildPresenter> implements DetailNoChildContract.View, DingyueChildListAdapter.OrderListener {
    /**
     * Source of the rows; findChildPos and handleOrderColumns index into its items, not into the
     * adapter's data.
     */
    LatticeChildListEntity mLatticeEntity;
    /**
     * True when rows must come from the city request rather than from the argument entity.
     */
    boolean mIsCallCityApi;
    /**
     * Resolved once in initBundle and sent with the city request in initData.
     */
    String mCurrentCity;
    /**
     * Row of the most recent doOrder call, -1 until one is made; it is findChildPos's fallback.
     */
    private int mChildPos = -1;
    AccountChangedListener iAccountChangedListener;

    /**
     * Stores the entity under the sibling fragment's DINGYUE_ENTRY key and the source flag under
     * "loadCityRecApi".
     */
    public static DetailNoChildRecylerFragment newInstance(boolean loadFromCityRecRemoteApi, LatticeChildListEntity childEntity) {
        DetailNoChildRecylerFragment fragment = new DetailNoChildRecylerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailHasChildRecylerFragment.DINGYUE_ENTRY, childEntity);
        bundle.putBoolean("loadCityRecApi", loadFromCityRecRemoteApi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            mLatticeEntity = (LatticeChildListEntity) bundle.getSerializable(DetailHasChildRecylerFragment.DINGYUE_ENTRY);
            mIsCallCityApi = bundle.getBoolean("loadCityRecApi");
        }
        // Outside the null check, so the city is resolved even when the fragment has no arguments.
        mCurrentCity = formatDirectlyCity(LocationUtils.getCity(mContext));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((DingyueChildListAdapter) mAdapter).setOrderListener(this);
        // In city mode the argument entity is not shown; handleLocateAccountsData replaces it when
        // the accounts arrive.
        if (mIsCallCityApi) {
            mPresenter.politicsRecAll(mCurrentCity);
        } else {
            if (null != mLatticeEntity) {
                handleDingYue(mLatticeEntity.getItems());
            }
        }
    }

    /**
     * Puts the empty layout into state 4, then replaces rows on refresh or appends them on
     * load-more; with no data it moves to state 5 only if a refresh leaves the list empty.
     */
    private void handleDingYue(List<LatticeChildListEntity> items) {
        mEmptyLayout.setErrorType(4);
        if (null != items && items.size() != 0) {
            if (isRefresh) {//刷新
                mAdapter.replaceData(items);
            } else {//上拉加载
                mAdapter.addData(items);
            }
        } else {//没有数据,且是刷新时列表为空,显示空页面
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }


    /**
     * Null or empty input gives "". The four listed city names lose their suffix, so "上海市" becomes
     * "上海"; any other city is returned unchanged.
     */
    private String formatDirectlyCity(String city) {
        if (TextUtils.isEmpty(city)) return "";
        // 直辖市去掉"市"
        if (city.equals("北京市") || city.equals("天津市") || city.equals("上海市") || city.equals("重庆市")) {
            return city.replace("市", "");
        }
        return city;
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // Nothing is fetched again: after 1000 ms the last entity's items are rebound, which in
        // city mode means the last reply.
        super.onRefresh(refreshLayout);
        //刷新命令->我的二级订阅号的数据重新绑定
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mLatticeEntity) {
                    handleDingYue(mLatticeEntity.getItems());
                    // isRefresh is set during a refresh, so this ends the refresh indicator.
                    hideLoading();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_account_list_no_child;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.NONE);
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Tapping a child row opens that account's media page.
        LatticeChildListEntity item = (LatticeChildListEntity) adapter.getItem(position);
        if (null == item) return;
        RouteNavigator.openMediaWithChild(mContext, item);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injecting through the component supplies mPresenter for the city request and the order
        // calls.
        DetailNoChildComponentImpl.builder()
                .appComponent(appComponent)
                .detailNoChildModule(new DetailNoChildModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends whichever indicator matches the current action, refresh or load-more.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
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

    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.common_divider)
                .sizeResId(R.dimen.size_0_5)
                .marginResId(R.dimen.size_64, R.dimen.size_0)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // initData casts mAdapter to DingyueChildListAdapter, so the adapter type must stay the
        // same.
        return new DingyueChildListAdapter();
    }


    @Override
    public void doOrder(final int pos, String id) {
        // The tapped position is stored as findChildPos's fallback when the id matches no item.
        mPresenter.orderChannel(mContext, 1, id, 1);
        this.mChildPos = pos;
    }


    @Override
    public void deleteOrder(int pos, String id) {
        // The OrderEntity is built from a freshly obtained, empty Parcel that is recycled straight
        // after; only the id set next carries data to the order page.
        Parcel parcel = Parcel.obtain();
        OrderEntity orderEntity = new OrderEntity(parcel);
        parcel.recycle();
        orderEntity.setId(id);
        RouteNavigator.openMediaOrder(mContext, orderEntity, true);
    }

    /**
     * Returns the listener given to setAccountChangedListener, or null.
     */
    public AccountChangedListener getiAccountChangedListener() {
        return iAccountChangedListener;
    }

    public void setAccountChangedListener(AccountChangedListener accountChangedListener) {
        this.iAccountChangedListener = accountChangedListener;
    }

    @Override
    public void handleLocateAccountsData(List<LatticeChildListEntity> data) {
        // In city mode a new parent entity is built around the received accounts, so findChildPos
        // and handleOrderColumns work on them; otherwise the argument entity's items are rebound
        // and data is ignored.
        if (mIsCallCityApi) {
            mLatticeEntity = new LatticeChildListEntity();
            mLatticeEntity.setId("-1");  //模拟二级菜单，让页面绑定
            mLatticeEntity.setName("构造局部的的政务对象");
            mLatticeEntity.setItems(data);
        }
        handleDingYue(mLatticeEntity.getItems());
    }

    /**
     * Redraws every row without changing data, for callers that changed subscription state
     * elsewhere.
     */
    public void onBookeCenterRecDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void handleOrderColumns(String accountId, BaseResponse<NavChildEntity> data) {
        // A null or failed response only redraws the rows; flags, cache and listeners stay
        // unchanged.
        if (null == data || !data.isSuccess()) {
            mAdapter.notifyDataSetChanged();
        } else {
            // The branch follows the presenter's otype, not anything in the response body.
            if (mPresenter.getOtype() == 0) {
                //  订阅->取消订阅
                mLatticeEntity.getItems().get(findChildPos(accountId)).setHasorder(0);
                HToast.show(getString(R.string.cancle_subscribe_success));
                AppCacheUtils.updateSubscribe(accountId, 0);
                EventBus.getDefault().post(new WebPageEvent("", accountId, false));
                if (null != iAccountChangedListener)
                    iAccountChangedListener.onUnBooked(accountId);
                // When hosted by SubscribeSubDetailActivity this posts a second WebPageEvent, so
                // two go out per change.
                setEventBus2BookCenter(accountId, false);
            } else {
                // 取消订阅->订阅
                mLatticeEntity.getItems().get(findChildPos(accountId)).setHasorder(1);
                HToast.show(getString(R.string.subscribe_success));
                AppCacheUtils.updateSubscribe(accountId, 1);
                EventBus.getDefault().post(new WebPageEvent("", accountId, true));
                // Only a successful subscribe reports a focus point.
                PointsBuryHelper.reportFocusAccount(getContext());
                if (null != iAccountChangedListener)
                    iAccountChangedListener.onBooked(accountId);
                setEventBus2BookCenter(accountId, true);
            }
        }
    }

    /**
     * Finds the item by account id in mLatticeEntity's items. Example: ids [a, b, c] and accountId
     * c give 2. With no match it returns mChildPos, which is -1 before any doOrder.
     */
    private int findChildPos(String accountId) {
        List<LatticeChildListEntity> items = mLatticeEntity.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getId(), accountId)) return i;
        }
        return this.mChildPos;
    }

    /**
     * Posts only when this fragment's context is SubscribeSubDetailActivity, tagging the event
     * with the string "AttentionCenterFragment.class" in its first field.
     */
    private void setEventBus2BookCenter(String accountId, boolean isBooked) {
        // 订阅号中心页面,账号详情通知外部刷新
        if ((mContext instanceof SubscribeSubDetailActivity)) {
            EventBus.getDefault().post(new WebPageEvent("AttentionCenterFragment.class", accountId, isBooked));
        }
    }

    /**
     * Without a threadMode EventBus uses POSTING, so the redraw runs on whatever thread posts the
     * event, unlike the MAIN mode in DetailHasChildRecylerFragment; the event's fields are
     * ignored.
     */
    @Subscribe
    public void onEvent(final WebPageEvent event) {
        if (event != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
