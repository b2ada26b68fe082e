/*
 * Shows the result list of an account search and lets the user search again, open an account, and
 * subscribe to it or unsubscribe from it. The first query comes from the "searchValue" intent
 * extra, and later queries come from the keyboard search action. Both go through the presenter's
 * getGovAccountList. Refresh, load more and the empty-layout retry instead call getAccountList
 * with the base class's mPage. The presenter answers through showAccountList and
 * handleOrderColumn, which update the adapter. Subscription changes also travel over EventBus as
 * OrderChangeEvent.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.search.DaggerActivityComponent;
import net.dravator.mainclient.di.module.search.SearchAccountModule;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import androidx.annotation.NonNull;
import net.dravator.mainclient.mvp.presenter.search.SearchAccountPresenter;
import net.dravator.mainclient.mvp.model.event.OrderChangeEvent;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.search.adapter.SearchAccountAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/search/account_result")
public class AccountSearchResultActivity extends HBaseRecyclerViewActivity<SearchAccountPresenter> implements SearchAccountContract.View,SearchAccountAdapter.OrderListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ibtnSpeechSearch)
    ImageButton ibtnSpeechSearch;
    private SearchAccountAdapter mAdapter;
    /**
     * Holds the last query sent. It is set from the intent extra and from the keyboard search
     * action, and refresh, load more and the retry click reuse it.
     */
    private String searchValue;

    /**
     * This is the only place mAdapter is assigned, so it must have run before initWidget
     * dereferences mAdapter.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new SearchAccountAdapter();
        return mAdapter;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, and searchValue stays null until the user searches.
        if (bundle != null) {
            searchValue = bundle.getString("searchValue");
            etSearch.setText(searchValue);
            mPresenter.getGovAccountList(searchValue);
        }
        mAdapter.setOrderListener(this);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableLoadMore(false);
        // The speech button is reused as a clear button: it gets a delete icon here, and
        // onClearClick empties the text field.
        ibtnSpeechSearch.setImageResource(R.mipmap.ic_delete_history);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sets the empty layout to type 5, then asks again with the current query
                // and page through getAccountList, not the getGovAccountList used for the first
                // search.
                emptyLayout.setErrorType(5);
                mPresenter.getAccountList(searchValue, mPage);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed by returning true. Any other
                // action returns false, so its default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The text is trimmed, so "  abc " searches for "abc". The keyboard is
                        // then hidden using the focused view's window token.
                        searchValue = etSearch.getText().toString().trim();
                        mPresenter.getGovAccountList(searchValue);
                        InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_account_search_result;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component that injects mPresenter, passing this activity to
        // SearchAccountModule as the contract view. Every mPresenter call in this class relies on
        // this injection.
        DaggerActivityComponent.builder().activityModule(new SearchAccountModule(this)).appComponent(appComponent).build().inject(this);
    }

    @OnClick(R.id.ibtnSpeechSearch)
    public void onClearClick() {
        etSearch.setText("");
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showNoData() {

    }

    /**
     * Presenter callback for a search page; the adapter is emptied before the result is checked.
     * With a null or empty result list, a refresh shows empty-layout type 3 if the adapter holds
     * no items, and a non-refresh call shows a no-more-data toast. Otherwise a refresh replaces
     * the rows and a non-refresh call appends them. isRefresh comes from the base class.
     */
    @Override
    public void showAccountList(SearchAccountDataEntity data) {
        emptyLayout.setVisibility(View.GONE);
        mAdapter.replaceData(new ArrayList<AccountEntity>());
        if (data == null || data.getResultList() == null || data.getResultList().size() == 0) {
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    emptyLayout.setErrorType(3);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(data.getResultList());
            } else {
                mAdapter.addData(data.getResultList());
            }
        }
    }

    /**
     * The base handler runs first, so mPage and isRefresh hold whatever it sets before the request
     * for the current query is made.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getAccountList(searchValue, mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The base class advances mPage; the same query is asked for that page.
        super.onLoadMore(refreshLayout);
        mPresenter.getAccountList(searchValue, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item can be null, and then the click does nothing.
        AccountEntity accountEntity = (AccountEntity) adapter.getItem(position);
        if (accountEntity != null) {
            LatticeChildListEntity detailEntity = new LatticeChildListEntity();
            // The account fields are copied onto a LatticeChildListEntity for navigation. The id
            // becomes a string by concatenation, so an id of 42 becomes "42".
            detailEntity.setId(accountEntity.getId() + "");
            detailEntity.setName(accountEntity.getName());
            detailEntity.setUnselectThumb(accountEntity.getUnselectThumb());
            detailEntity.setHasorder(accountEntity.getHasorder());
            RouteNavigator.openMediaWithChild(this,detailEntity);
        }
    }

    /**
     * Runs on the main thread. Only events tagged "SearchAccountFragment" change the list: the row
     * at the event's position gets hasorder 1 when ordered and 0 otherwise, and then the whole
     * list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangeEvent orderChangeEvent) {
        boolean isOrder = orderChangeEvent.isOrdered();
        String fragmentTag = orderChangeEvent.getTag();
        int pos = orderChangeEvent.getPosition();
        if (fragmentTag.equals("SearchAccountFragment")) {
            mAdapter.getItem(pos).setHasorder(isOrder?1:0);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter callback for the subscribe button. A row with hasorder 0 requests 1, and any other
     * value requests 0, so each request flips the row's current state. The position is passed
     * through so the reply can update that row.
     */
    @Override
    public void order(AccountEntity accountEntity, int pos) {
        if (accountEntity.getHasorder() == 0) {
            mPresenter.orderChannel(this,1,accountEntity,1,pos);
        }else {
            mPresenter.orderChannel(this,1,accountEntity,0,pos);
        }
    }

    /**
     * Handles the presenter's reply to orderChannel, and nothing changes unless the response is
     * non-null and successful. The branch follows the presenter's getOtype(), not the response. A
     * value of 0 marks the row unsubscribed and any other value marks it subscribed. Each case
     * shows a matching toast and posts an OrderChangeEvent so other subscribers can update.
     */
    @Override
    public void handleOrderColumn(BaseResponse<NavChildEntity> entityBase, int pos) {
        if (entityBase != null && entityBase.isSuccess()) {
            if (mPresenter.getOtype() == 0) {
                mAdapter.setOrderStatus(pos, false);
                HToast.show(getString(R.string.cancle_subscribe_success));
                EventBus.getDefault().post(new OrderChangeEvent().setOrdered(false));
            }
            else {
                mAdapter.setOrderStatus(pos, true);
                HToast.show(getString(R.string.subscribe_success));
                EventBus.getDefault().post(new OrderChangeEvent().setOrdered(true));
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
