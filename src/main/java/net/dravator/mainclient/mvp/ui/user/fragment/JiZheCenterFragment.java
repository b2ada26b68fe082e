/*
 * Lists news items for one reporter, whose identifier is passed as the "id" argument, in a list
 * with both pull-to-refresh and auto load-more. initBundle reads the id and finishes the hosting
 * activity when it is empty. Each request sends the id, parsed to an int, and a page number to the
 * presenter. The presenter replies through showNewsListData, handleNewsStaticInfo (per-item info
 * handed to the adapter) or showMessage. Tapping a row opens that news item through
 * NewsLinkRouter.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.di.component.user.DaggerJiZheCenterComponent;
import net.dravator.mainclient.di.module.user.JiZheNewsListModule;
import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.presenter.user.JiZheNewsListPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseStandardRecycleFragment;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class JiZheCenterFragment extends BaseStandardRecycleFragment<JiZheNewsListPresenter> implements JiZheNewsListContract.View {

    /**
     * Reporter id as a string. It is parsed with Integer.valueOf on every request, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String id;
    View footView;

    public static JiZheCenterFragment newInstance() {
        JiZheCenterFragment fragment = new JiZheCenterFragment();
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_base_recycler_view;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Uses the small shared divider, including one after the last item.
        return DividerFactory.createSmallDivider(requireContext(), mAdapter)
                .setLastDividerEnabled(true);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new LiveNewsListAdapter(mContext);
    }

    @Override
    protected String getVideoPlayTag() {
        // Gives each reporter's list its own video tag, for example "JiZheCenterFragment42" for id
        // "42".
        return JiZheCenterFragment.class.getSimpleName() + id;
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> infoMap) {
        ((LiveNewsListAdapter) mAdapter).setInfoMap(infoMap);
    }

    @Override
    protected void initBundle(Bundle extras) {
        super.initBundle(extras);
        // An empty or missing id is replaced with "0", so any request still made before the
        // activity closes parses to 0 instead of failing.
        id = extras.getString("id");
        if (StringUtils.isEmpty(id)) {
            id = "0";
            requireActivity().finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A null id falls back to reporter 0. Otherwise the string is parsed together with the
        // current page.
        mPresenter.getReporterNewsList(id == null ? 0 : Integer.valueOf(id), mPage);
    }

    public void initEmpty() {
        // The 300dp bottom margin is written into the empty layout's existing RelativeLayout
        // params object. This pushes the empty state up the screen. The cast requires the empty
        // layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
        lp.bottomMargin = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(300.0F);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        footView = LayoutInflater.from(requireContext()).inflate(R.layout.list_item_dedline, null);
        // Loads the next page automatically on reaching the bottom. RecyclerMode.BOTH enables both
        // refresh and load-more gestures.
        mRefreshLayout.setEnableAutoLoadMore(true);
        setRecylerMode(RecyclerMode.BOTH);
        initEmpty();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    protected void onClickEmptyLayout() {
        // Retrying from the empty layout always requests page 1, while refresh and load-more use
        // mPage.
        mPresenter.getReporterNewsList(id == null ? 0 : Integer.valueOf(id), 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Every item in this adapter is treated as a NewsEntity, so it can be passed straight to
        // the router.
        NewsLinkRouter.openNews(getActivity(), (NewsEntity) mAdapter.getItem(position));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getReporterNewsList(id == null ? 0 : Integer.valueOf(id), mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getReporterNewsList(id == null ? 0 : Integer.valueOf(id), mPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerJiZheCenterComponent.newBuilder()
                .appComponent(appComponent)
                .jiZheNewsListModule(new JiZheNewsListModule(this))
                .build()
                .injectJiZheCenterFragment(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void showNewsListData(List<NewsEntity> entityList, boolean hasMoreData) {
        mEmptyLayout.setVisibility(View.GONE);
        if (entityList == null || entityList.size() == 0) {
            if (isRefresh) {
                if (mAdapter.getData().size() == 0) {
                    mEmptyLayout.setErrorType(5);
                    noMoreData(false);
                }
            } else {
                noMoreData(true);
            }
        } else {
            if (isRefresh) {
                mAdapter.setList(entityList);
            } else {
                mAdapter.addData(entityList);
            }
        }
    }
}
