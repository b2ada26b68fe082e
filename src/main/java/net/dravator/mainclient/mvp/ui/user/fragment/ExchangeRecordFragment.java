/*
 * Shows a paged list of exchange records under a header that displays the user's integral count
 * given at creation. newInstance stores the count in the arguments, initBundle reads it back, and
 * initWidget writes it into the inflated header. Initial load, pull-to-refresh, load-more and a
 * tap on the empty layout all ask the presenter for the page held in mPage. The presenter answers
 * through handleExchangeRecord or showMessage. Results replace the list when the inherited
 * isRefresh flag is set and are appended otherwise.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerExchangeRecordComponent;
import net.dravator.mainclient.di.module.user.ExchangeRecordModule;
import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;
import net.dravator.mainclient.mvp.model.entity.user.ExchangeRecord;
import net.dravator.mainclient.mvp.presenter.user.ExchangeRecordPresenter;
import net.dravator.mainclient.mvp.ui.user.adapter.ExchangeAdapter;

public class ExchangeRecordFragment extends HBaseRecyclerViewFragment<ExchangeRecordPresenter> implements ExchangeRecordContract.View {

    private int userIntegral;

    private View exchangeRecordHeadView;

    private TextView tvUserIntegral;

    private ExchangeAdapter exchangeAdapter;

    /**
     * The count is kept in the fragment arguments under the key that initBundle reads, so Android
     * restores it when it recreates the fragment.
     */
    public static ExchangeRecordFragment newInstance(int userIntegral) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_USER_INTEGRAL", userIntegral);
        ExchangeRecordFragment fragment = new ExchangeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_0_5).drawable(R.color.divider_color)
                .margin((int) DensityUtils.dpToPx(mContext, 15.0F))
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        exchangeAdapter = new ExchangeAdapter(mContext);
        return new ExchangeAdapter(mContext);
    }

    @Override
    public void handleExchangeRecord(List<ExchangeRecord> exchangeRecords) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (exchangeRecords == null || exchangeRecords.isEmpty()) {
                mAdapter.replaceData(new ArrayList());
                // Header views are not part of getData, so the list checked here is empty right
                // after clearing even though the header is still attached.
                if (mAdapter.getData().isEmpty()) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                mAdapter.replaceData(exchangeRecords);
            }
        } else {
            if (exchangeRecords == null || exchangeRecords.isEmpty()) {
                HToast.show(R.string.no_more_data);
            } else {
                mAdapter.addData(exchangeRecords);
            }
        }
    }

    @Override
    protected void initBundle(Bundle extras) {
        super.initBundle(extras);
        // Without arguments, userIntegral stays 0, and the header then shows "0".
        if(extras != null){
            userIntegral = extras.getInt("BUNDLE_KEY_USER_INTEGRAL");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getExchangeRecord(mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The header text is the value userIntegral holds at this point, so it reflects whatever
        // initBundle has already stored.
        exchangeRecordHeadView =  LayoutInflater.from(mContext).inflate(R.layout.layout_exchange_head, null, false);
        tvUserIntegral = exchangeRecordHeadView.findViewById(R.id.tv_user_grade);
        tvUserIntegral.setText(String.valueOf(userIntegral));
        // The header is attached only if the adapter already exists when the widgets are built.
        if(mAdapter != null){
            mAdapter.addHeaderView(exchangeRecordHeadView);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        //空白item点击重新加载
        mEmptyLoad.showLoading();
        mPresenter.getExchangeRecord(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        //上拉加载更多
        mPresenter.getExchangeRecord(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        //下拉刷新
        mPresenter.getExchangeRecord(mPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerExchangeRecordComponent.newBuilder()
                .appComponent(appComponent)
                .exchangeRecordModule(new ExchangeRecordModule(this))
                .build()
                .injectExchangeRecordFragment(this);
    }

    @Override
    public void showMessage(String message) {
        if (mAdapter.getData().isEmpty()) {//均没有数据的情况
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoad.showNoNetWork(message);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            String s;
            if (message == null) {
                s = mContext.getString(R.string.network_not_geili);
            } else {
                s = message;
            }
            HToast.show(s);
        }
    }
}
