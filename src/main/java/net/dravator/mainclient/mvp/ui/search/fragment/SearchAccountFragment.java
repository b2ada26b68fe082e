/*
 * Shows account search results in a list and lets the user subscribe to or unsubscribe from each
 * account. initWidget reads the search word, youth flag and category from the arguments and asks
 * the presenter for the first page. The presenter answers through showAccountList, which replaces
 * or appends rows depending on the inherited isRefresh flag. Subscription taps go from the
 * adapter's order callback to the presenter's orderChannel, and the result comes back in
 * handleOrderColumn, which flips the row and posts a LaunchOptionsEvent. EventBus handlers keep
 * rows in step with changes made elsewhere: OrderEntity updates one row's subscription state, and
 * WebPageEvent redraws the list.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.di.component.search.SearchAccountComponentImpl;
import net.dravator.mainclient.di.module.search.SearchAccountModule;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;
import net.dravator.mainclient.mvp.model.event.LaunchOptionsEvent;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.search.SearchAccountPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;
import net.dravator.mainclient.mvp.ui.search.adapter.SearchAccountAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAccountFragment extends HBaseRecyclerViewFragment<SearchAccountPresenter> implements SearchAccountContract.View, SearchAccountAdapter.OrderListener {

    /**
     * Read once from the fragment arguments in initWidget and reused for every page request.
     */
    private boolean isYouth;
    private String searchWord;
    private int categoryId;

    private SearchAccountAdapter mAdapter;

    /**
     * Redraws every row after any WebPageEvent; the adapter check covers events that arrive before
     * getRecyclerAdapter has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPageEvent event) {
        if (event != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the adapter's backing list in place and redraws; getRecyclerAdapter must have run
     * first, because mAdapter is null until then.
     */
    public void clearData() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).drawable(R.drawable.common_divider)
                .sizeResId(R.dimen.size_0_5)
                .marginResId(R.dimen.size_64, R.dimen.size_0)
                .build();
    }

    /**
     * The base class calls this to obtain its adapter; keeping the reference in mAdapter is what
     * lets the other methods and event handlers reach the rows.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new SearchAccountAdapter();
        return mAdapter;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // getArguments must be non-null here; the youth flag defaults to false, and a missing
        // categoryId reads as 0.
        isYouth = getArguments().getBoolean(SearchActivity.BUNDLE_KEY_IS_YOUTH, false);
        searchWord = getArguments().getString("searchWord");
        categoryId = getArguments().getInt("categoryId");
        // The first request goes out with the base class's current page value, before the refresh
        // layout is configured; its reply arrives later in showAccountList.
        mPresenter.getAccountList(searchWord, isYouth, mPage);

        // Routes the adapter's subscribe buttons to order below.
        mAdapter.setOrderListener(this);
        // Pull-to-refresh and load-more are both switched off, so onRefresh and onLoadMore run
        // only if something else turns them back on.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // The empty layout stays visible until the first reply; showAccountList hides it again.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("抱歉！没有搜到相关内容");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        // categoryId is sent as text, so a missing argument is reported as "0".
        StatisticTracker.getInstance().reportSearchWithContent("0", searchWord, categoryId + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped account is copied into a LatticeChildListEntity carrying its id as text,
        // name, thumbnail and subscription flag, which is the shape
        // RouteNavigator.openMediaWithChild takes.
        AccountEntity search = (AccountEntity) adapter.getItem(position);
        if (search != null) {
            LatticeChildListEntity child = new LatticeChildListEntity();
            child.setId(search.getId() + "");
            child.setName(search.getName());
            child.setUnselectThumb(search.getUnselectThumb());
            child.setHasorder(search.getHasorder());
            RouteNavigator.openMediaWithChild(mContext, child);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The request is made after the base handler has run, so it reads mPage as the base class
        // leaves it.
        mPresenter.getAccountList(searchWord, isYouth, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        mPresenter.getAccountList(searchWord, isYouth, mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinSubscribe(OrderEntity orderEntity) {
        int position = 0;
        if (orderEntity != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                AccountEntity entity = (AccountEntity) mAdapter.getData().get(i);
                if (orderEntity.getId().equals(entity.getId() + "")) {
                    entity.setHasorder(orderEntity.isOrder);
                    position = i;
                }
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void order(AccountEntity entity, int position) {
        if (entity.getHasorder() == 0) {
            mPresenter.orderChannel(mContext, 1, entity, 1, position);
        } else {
            mPresenter.orderChannel(mContext, 1, entity, 0, position);
        }
    }

    @Override
    public void showAccountList(SearchAccountDataEntity accountDataEntity) {
        // Hidden on every reply, including an empty one; the empty branch shows its own state
        // through setErrorType.
        mEmptyLayout.setVisibility(View.GONE);
        if (accountDataEntity != null && accountDataEntity.getResultList() != null && accountDataEntity.getResultList().size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(accountDataEntity.getResultList());
            } else {
                mAdapter.addData(accountDataEntity.getResultList());
            }
        } else {
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void handleOrderColumn(BaseResponse<NavChildEntity> data, int mPosition) {
        if (data != null && data.isSuccess()) {
            if (mPresenter.getOtype() == 0) {
                mAdapter.setOrderStatus(mPosition, false);
                HToast.show(getString(R.string.cancle_subscribe_success));
                // Other screens learn of the change through LaunchOptionsEvent, whose cancelable
                // flag matches the new subscription state.
                EventBus.getDefault().post(new LaunchOptionsEvent().withCancelable(false));
            } else {
                mAdapter.setOrderStatus(mPosition, true);
                HToast.show(getString(R.string.subscribe_success));
                EventBus.getDefault().post(new LaunchOptionsEvent().withCancelable(true));
            }
            // Redraws the whole list, not only the row at mPosition.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(5);
        }
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        SearchAccountComponentImpl.builder().appComponent(appComponent).searchAccountModule(new SearchAccountModule(this)).build().inject(this);
    }
}
