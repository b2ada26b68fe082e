/*
 * Shows a two-pane browser of subscription accounts: a menu of parent accounts on the left and, on
 * the right, the base class's list of child accounts for the selected parent. The parent entity
 * arrives serialized in the arguments from newInstance and is read in initBundle. initData then
 * drops parents with no children, binds the menu and selects its first entry, whose children fill
 * the right list through handleDingYue. Subscribe buttons in the right list call doOrder.
 * handleOrderColumns then applies the result to the row's order flag, the app cache, an EventBus
 * WebPageEvent and the optional AccountChangedListener. Each WebPageEvent received on the main
 * thread redraws the list.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.attention.DetailHasChildComponentImpl;
import net.dravator.mainclient.di.module.attention.DetailHasChildModule;
import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.attention.DetailHasChildPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.divider.ColorDividerDecoration;
import net.dravator.mainclient.mvp.ui.attention.adapter.LeftCityMenuAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.DingyueChildListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class DetailHasChildRecylerFragment extends HBaseRecyclerViewFragment<DetailHasChildPresenter> implements DetailHasChildContract.View, DingyueChildListAdapter.OrderListener {

    /**
     * Bundle key for the serialized parent entity; DetailNoChildRecylerFragment reuses it for its
     * own arguments.
     */
    public static String DINGYUE_ENTRY = "dingyue_entity";
    /**
     * Parent entity whose items become the left menu entries, each holding its own child accounts
     * in its items.
     */
    LatticeChildListEntity mLatticeEntity;
    @BindView(R.id.mParentRecycler)
    RecyclerView mParentRecycler;
    /**
     * Created on the first bind only, so later binds reuse the same adapter, layout manager and
     * divider.
     */
    LeftCityMenuAdapter mLeftAdapter;
    /**
     * Row of the most recent doOrder call, -1 until one is made; findChildPos returns it when no
     * row matches the account id.
     */
    private int mChildPos = -1;
    boolean mIsLocal;
    /**
     * Optional observer of subscription changes; every call site checks it for null first.
     */
    AccountChangedListener iAccountChangedListener;

    /**
     * Packs the entity under DINGYUE_ENTRY and the tab flag under "isLocal", the same keys
     * initBundle reads back.
     */
    public static DetailHasChildRecylerFragment newInstance(boolean isLocalTab, LatticeChildListEntity childEntity) {
        DetailHasChildRecylerFragment fragment = new DetailHasChildRecylerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DINGYUE_ENTRY, childEntity);
        bundle.putBoolean("isLocal", isLocalTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            // Stays null when the key is absent; initData checks for that before building the
            // menu.
            mLatticeEntity = (LatticeChildListEntity) bundle.getSerializable(DINGYUE_ENTRY);
            mIsLocal = bundle.getBoolean("isLocal");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((DingyueChildListAdapter) mAdapter).setOrderListener(this);
        if (null != mLatticeEntity) {
            if (mLatticeEntity.getItems() != null && mLatticeEntity.getItems().size() > 0)
                handleLeftCityData(mLatticeEntity.getItems());
        }
    }

    private void handleLeftCityData(List<LatticeChildListEntity> items) {
        if (items == null || items.size() == 0) return;
        // Binding must come first: perforFirstSelect reads item 0 back from mLeftAdapter, so the
        // adapter has to hold the filtered list already.
        bindLeftRecylclerView(items);
        // 每次默认第一个click
        perforFirstSelect();
    }

    private void bindLeftRecylclerView(List<LatticeChildListEntity> items) {
        // Guarding on null keeps the layout manager and divider from being added again on a
        // rebind, which would stack one more divider per call.
        if (mLeftAdapter == null) {
            mLeftAdapter = new LeftCityMenuAdapter();
            mParentRecycler.setAdapter(mLeftAdapter);

            ColorDividerDecoration decoration = new ColorDividerDecoration(mContext, 1, mContext.getResources().getColor(R.color.white), 1);
            mParentRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mParentRecycler.addItemDecoration(decoration);
        }
        // 过滤掉没有 child 值的订阅号
        delNoChildAccounts(items);
        // The list passed here has already been filtered in place, so the menu only offers parents
        // that have children.
        mLeftAdapter.replaceData(items);
        // Runs on every bind and sets the menu's click handler each time.
        addLeftItemClickListener();
    }

    /**
     * Removes, in place, every non-null entry whose items are null or empty; null entries stay.
     * Example: [A with 2 children, B with null, C with 0] becomes [A]. Null or empty input is left
     * untouched.
     */
    public static void delNoChildAccounts(List<LatticeChildListEntity> items) {
        if (null != items && items.size() != 0) {
            // Entries are gathered first and removed in one removeAll, because removing inside the
            // for-each would throw ConcurrentModificationException.
            List<LatticeChildListEntity> toDelList = new ArrayList<>();
            for (LatticeChildListEntity item : items) {
                if (null != item) {
                    if (null == item.getItems() || item.getItems().size() == 0) {
                        toDelList.add(item);
                    }
                }
            }
            if (toDelList.size() > 0) {
                items.removeAll(toDelList);
            }
        }
    }

    private void perforFirstSelect() {
        // Guards getItem(0) below against an empty menu, for example when every parent was
        // filtered out.
        if (mLeftAdapter.getItemCount() == 0) return;
        mLeftAdapter.setSelectedPosition(0);
        onLeftItemSelected(mLeftAdapter.getItem(0));
    }

    private void addLeftItemClickListener() {
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Loads the tapped parent's children first, then moves the highlight to that row.
                LatticeChildListEntity current = (LatticeChildListEntity) adapter.getItem(position);
                onLeftItemSelected(current);
                mLeftAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Turns a menu entry into right-list rows: a parent with children yields those children, one
     * without yields itself as a single row. Example: parent P with children [x, y] gives rows [x,
     * y]; a childless parent Q gives [Q].
     */
    private void onLeftItemSelected(LatticeChildListEntity current) {
        if (null == current) return;
        boolean hasChild = current.getItems() != null && current.getItems().size() > 0;
        List<LatticeChildListEntity> data = new ArrayList<>();
        if (hasChild) {
            data.addAll(current.getItems());
        } else {
            data.add(current);
        }
        handleDingYue(data);
    }

    /**
     * Puts the empty layout into state 4 first; it moves to state 5 only when a refresh brings no
     * data and the list is still empty.
     */
    private void handleDingYue(List<LatticeChildListEntity> items) {

        mEmptyLayout.setErrorType(4);
        if (null != items && items.size() != 0) {
            // isRefresh comes from the base class and decides between replacing the rows and
            // appending to them.
            if (isRefresh) {
                mAdapter.replaceData(items);
            } else {
                mAdapter.addData(items);
            }
        } else {//没有数据,且是刷新时列表为空,显示空页面
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                // No new rows during a load-more only shows a toast; the list is kept.
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain the mParentRecycler view, which the view binding looks up as a
        // required view.
        return R.layout.fragment_attention_detail_has_sub;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.NONE);
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        // The empty layout is shown from the start; handleDingYue later sets its state.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Right-list rows are child accounts; tapping one opens that account's media page.
        LatticeChildListEntity item = (LatticeChildListEntity) adapter.getItem(position);
        if (null == item) return;
        RouteNavigator.openMediaWithChild(mContext, item);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects it, which supplies the
        // mPresenter that doOrder and handleOrderColumns use.
        DetailHasChildComponentImpl.builder().appComponent(appComponent).detailHasChildModule(new DetailHasChildModule(this)).build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        // Half-unit divider between rows, indented by size_64 on the left and none on the right,
        // also drawn after the last row.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.common_divider)
                .sizeResId(R.dimen.size_0_5)
                .marginResId(R.dimen.size_64, R.dimen.size_0)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // initData casts mAdapter to DingyueChildListAdapter, so this must keep returning that
        // type.
        return new DingyueChildListAdapter();
    }

    @Override
    public void doOrder(final int pos, String id) {
        // The result arrives in handleOrderColumns, which finds the row to update by the account
        // id, falling back to mChildPos.
        mPresenter.orderChannel(mContext, 1, id, 1);
        this.mChildPos = pos;
    }

    @Override
    public void deleteOrder(int pos, String id) {
        // Unsubscribing does not go through the presenter here: it opens the order page for an
        // OrderEntity that carries only the id.
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setId(id);
        RouteNavigator.openMediaOrder(mContext, orderEntity, true);
    }

    @Override
    public void handleOrderColumns(String accountId, BaseResponse<NavChildEntity> data) {
        // A null or failed response returns without touching the list, the cache or any listener.
        if (null == data || !data.isSuccess()) return;
        // The branch follows the presenter's otype, not anything in the response body.
        if (mPresenter.getOtype() == 0) {
            //  订阅->取消订阅
            ((LatticeChildListEntity) mAdapter.getItem(findChildPos(accountId))).setHasorder(0);
            // The flag above was changed on the adapter's own item; no notify call follows, so the
            // redraw is left to WebPageEvent handling such as onEvent below.
            HToast.show(getString(R.string.cancle_subscribe_success));
            AppCacheUtils.updateSubscribe(accountId, 0);
            EventBus.getDefault().post(new WebPageEvent("", accountId, false));
            if (null != iAccountChangedListener) iAccountChangedListener.onUnBooked(accountId);
        } else {
            // 取消订阅->订阅
            ((LatticeChildListEntity) mAdapter.getItem(findChildPos(accountId))).setHasorder(1);
            HToast.show(getString(R.string.subscribe_success));
            AppCacheUtils.updateSubscribe(accountId, 1);
            EventBus.getDefault().post(new WebPageEvent("", accountId, true));
            // Only a successful subscribe reports a focus point; unsubscribing does not.
            PointsBuryHelper.reportFocusAccount(getContext());
            if (null != iAccountChangedListener) iAccountChangedListener.onBooked(accountId);
        }
    }

    /**
     * Finds the right-list row by account id. Example: rows with ids [a, b, c] and accountId b
     * give 1. With no match it returns mChildPos, which is -1 if doOrder has not run.
     */
    private int findChildPos(String accountId) {
        List<?> items = mAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(((LatticeChildListEntity) items.get(i)).getId(), accountId)) return i;
        }
        return this.mChildPos;
    }

    public AccountChangedListener getAccountChangedListener() {
        return iAccountChangedListener;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setAccountChangedListener(AccountChangedListener accountChangedListener) {
        this.iAccountChangedListener = accountChangedListener;
    }

    @Override
    public void handleLocateAccountsData(List<LatticeChildListEntity> data) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Redraws every row without changing data, for callers that changed subscription state
     * elsewhere.
     */
    public void onBookeCenterRecDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * MAIN mode delivers on the UI thread, so notifyDataSetChanged is allowed even when the event
     * is posted from a background thread; the event's fields are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final WebPageEvent event) {
        if (event != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
