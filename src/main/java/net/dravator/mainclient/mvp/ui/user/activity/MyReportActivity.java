/*
 * Pages through LiveItemEntity reports fetched by MyReportPresenter in a pull-to-refresh list, and
 * opens a detail screen when a tapped item's verify state is not "0". The presenter is injected in
 * setupActivityComponent and asked for page mPage from initData, onRefresh and onLoadMore. Results
 * return through showMyReportList and errors through showMessage, while hideLoading ends whichever
 * gesture the inherited isRefresh flag marks as running. When the result says there are no more
 * pages, showMyReportList keeps exactly one end-of-list footer and switches load-more off.
 * onResume and onPause report a page browse and a "release" event to StatisticTracker.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.MyReportComponent2;
import net.dravator.mainclient.di.module.user.MyReportModule;
import net.dravator.mainclient.mvp.contract.user.MyReportContract;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.presenter.user.MyReportPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity;
import net.dravator.mainclient.mvp.ui.user.adapter.MyReportListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.statistic.StatisticTracker;

/**
 * 我的报料
 */
@Route(path = "/user/addReportList")
public class MyReportActivity extends HBaseRecyclerViewActivity<MyReportPresenter> implements MyReportContract.View {



    /**
     * Injects mPresenter through MyReportComponent2, with the app component as dependency and a
     * module wrapping this activity as the view. Every list request made later goes through that
     * presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MyReportComponent2.builder()
                .dependencies(appComponent)
                .module(new MyReportModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Passes this activity to the adapter whose LiveItemEntity rows onItemClick and
        // showMyReportList work with.
        return new MyReportListAdapter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Issues the first list request after the base setup, for the page mPage currently holds.
        mPresenter.requestMyReportList(mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Shows the title bar with a back button that closes the screen via RouteNavigator. It
        // also sets up the empty layout's no-data text and image for an empty refresh.
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(R.string.my_submit);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(MyReportActivity.this);
            }
        });
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无发布");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    //Adapter中的item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveItemEntity model = (LiveItemEntity) adapter.getItem(position);
        // Items with verify state "0" are ignored, so tapping them does nothing. getVerifystate
        // must not return null here, since equals is called on its result.
        if (!model.getVerifystate().equals("0")) {
            // livetype is turned into a string by concatenation so it can be compared with the
            // map-report code. A match opens the map detail with only the report id; any other
            // type goes to the report-detail route.
            if (("" + model.getLivetype()).equals(VipEnums.ArticleType.LIVE_MAP.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("reportid", model.getId());
                MapReportDetailActivity.launchSelf(this, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("reportid", model.getId());
                bundle.putString("docid", "" + model.getNewsid());
                // doctype is always sent as "1", next to the report id, the news id, the topic and
                // the livetype as text.
                bundle.putString("doctype", String.valueOf(1));
                bundle.putString("liveTitle", model.getTopic());
                bundle.putString("reportType", "" + model.getLivetype());
                RouteNavigator.navigateTo(this, "/live/reportdetail", bundle);
            }
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base call runs first, so the request uses mPage as the base class sets it for the
        // next page.
        super.onLoadMore(refreshLayout);
        mPresenter.requestMyReportList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base refresh handling runs before the request, so mPage is read after the base class
        // has handled the refresh.
        super.onRefresh(refreshLayout);
        mPresenter.requestMyReportList(mPage);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // isRefresh decides which gesture to end: finishRefresh after a pull-down, finishLoadMore
        // after a page append.
        if (isRefresh)
            mRefreshLayout.finishRefresh();
        else
            mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {

        // With no rows, the message goes into the empty layout as error type 1, keeping the
        // layout's text for a null or empty message. Otherwise the layout is hidden and the
        // message is toasted, with network_not_geili used for null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            if (null == message)
                message = getString(R.string.network_not_geili);
            HToast.show(message);
        }
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Passes the intent to LogUtils2.checkNotNull before ToastUtils2.startActivity is asked to
        // start it.
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void showMyReportList(List<LiveItemEntity> myReportList, boolean isHasMore) {
        mEmptyLayout.setVisibility(View.GONE);
        if (myReportList == null || myReportList.size() == 0) {
            if (isRefresh) {
                // An empty refresh clears both the footer and the rows before checking the count,
                // so old reports never stay visible under the empty state.
                mAdapter.removeAllFooterView();
                mAdapter.replaceData(new ArrayList<LiveItemEntity>());

                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            if(isRefresh){
                // The footer is removed before a refresh's rows go in; the block below adds it
                // back only when no more pages remain.
                mAdapter.removeAllFooterView();
                mAdapter.replaceData(myReportList);
            }else {
                mAdapter.addData(myReportList);
            }

        }

        // When the last page has arrived and at least one row exists, the footer is inflated once
        // and reused. Removing all footers before adding it keeps a single footer however many
        // times this runs. Example: a refresh returning 5 rows with isHasMore false gives 5 rows,
        // one footer and load-more switched off.
        if (!isHasMore && mAdapter.getData().size() > 0) {
            if (null == footView) {
                //设置页脚
                footView = LayoutInflater.from(this).inflate(R.layout.list_item_dedline, null);
            }
            mAdapter.removeAllFooterView();//删除当前页面的页脚
            mAdapter.addFooterView(footView);
        }
        // Load-more follows isHasMore on every result, so a later refresh that reports more pages
        // turns it back on.
        mRefreshLayout.setEnableLoadMore(isHasMore);
    }

    /**
     * Holds the end-of-list footer, inflated lazily without a parent and kept so later loads reuse
     * it rather than inflate again.
     */
    View footView;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Draws dividers between rows but, without showLastDivider, none after the last row.
        return new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.size_0_point_5)
                .colorResId(R.color.divider_color)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports a page browse each time the screen comes to the front.
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Logs the "release" event each time the screen leaves the front, pairing with the browse
        // report in onResume.
        StatisticTracker.getInstance().logEvent("release");
    }
}
