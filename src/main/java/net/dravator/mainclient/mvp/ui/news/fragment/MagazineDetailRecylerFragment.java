/*
 * Shows the paged news list of one magazine subject, chosen by a relation id. initData, onRefresh
 * and onLoadMore each ask the presenter for the current page. The reply comes back through
 * handleSubjectNews, which hands the subject to an optional receiver and merges the news into the
 * adapter. It also appends an end marker when a load-more page is empty and turns load-more on or
 * off. hideLoading then closes whichever refresh or load-more animation isRefresh points to.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.di.component.news.SubjectComponent2;
import net.dravator.mainclient.di.module.news.SubjectModule;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.presenter.news.SubjectPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;


import com.dravator.xinhuasdk.di.component.AppComponent;

//代表期刊的单个专题的详情list列表
public class MagazineDetailRecylerFragment extends
        HBaseRecyclerViewFragment<SubjectPresenter> implements
        SubjectContract.View {
    View footView;
    /**
     * Relation id of the subject; stays 0 unless initBundle finds it in a non-null bundle.
     */
    private int mNewRelid;

    /**
     * Lets a host read the listener that is told about the subject on each successful reply that
     * carries data.
     */
    public SubjectInfoReceiver getReceiveSubjectInfo() {
        return receiveSubjectInfo;
    }

    public void setReceiveSubjectInfo(SubjectInfoReceiver receiveSubjectInfo) {
        this.receiveSubjectInfo = receiveSubjectInfo;
    }

    private SubjectInfoReceiver receiveSubjectInfo;

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Reads the same key that newInstance writes into the arguments; a null bundle leaves the
        // id at 0.
        if (null != savedInstanceState) {
            mNewRelid = savedInstanceState.getInt("BUNDLE_KEY_NEWS_RELID");
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter field is set by setupFragmentComponent, so the component must be injected
        // before this first fetch runs.
        mPresenter.getMagazineSubjectNews(mNewRelid,mPage,2);
    }

    public static MagazineDetailRecylerFragment newInstance(int relid) {
        MagazineDetailRecylerFragment fragment = new MagazineDetailRecylerFragment();
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_NEWS_RELID", relid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    /**
     * 返回一个布局文件 id
     *
     * @return 布局文件 id
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.common_base_recycler_view;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // isRefresh tells whether the finished request was a pull-to-refresh or a load-more, so
        // only the matching indicator is stopped.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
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
        // The divider is built from mAdapter, so it depends on the adapter already being set when
        // the base class asks for it.
        return DividerFactory.createSmallDivider(requireContext(),mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return  new LiveNewsListAdapter(mContext);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super runs first so that any page or isRefresh state the base class updates is in place
        // before the request uses mPage.
        super.onRefresh(refreshLayout);
        mPresenter.getMagazineSubjectNews(mNewRelid,mPage,2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getMagazineSubjectNews(mNewRelid,mPage,2);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app component and a SubjectModule bound to this view, then
        // injects this fragment's members.
        SubjectComponent2
                .builder()
                .appComponent(appComponent)
                .subjectModule(new SubjectModule(this))
                .build()
                .injectMagazineDetail(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast assumes every row, including the end marker, is a NewsEntity; the source tag is
        // passed to the router with an empty extra value.
        NewsEntity entity= (NewsEntity) adapter.getItem(position);
        NewsLinkRouter.openNews(mContext,entity,"theme_magazine_list","");
    }

    @Override
    public void handleNewsDetail(NewsDetail_h5_static_entity entity) {
        // Detail, counters and collection results are not shown in the magazine list.
    }

    @Override
    public void handleNewsStaticInfo(Map staticInfo) {
        // Detail, counters and collection results are not shown in the magazine list.
    }

    @Override
    public void handleStoreNews(BaseResponse response) {
        // Detail, counters and collection results are not shown in the magazine list.
    }

    //期刊刊物接口实现
    @Override
    public void handleSubjectNews(BaseResponse<SubjectEntity> baseResponse) {
        // A null or failed reply is ignored, so the refresh indicator and the load-more flag stay
        // as they were.
        if (null != baseResponse && baseResponse.isSuccess()) {
            SubjectEntity subjectEntity = baseResponse.getData();
            if (subjectEntity !=null){
                if (receiveSubjectInfo!=null) {
                    receiveSubjectInfo.onReceiveSubjectInfo(subjectEntity);
                }
                handleMagazineSubNews(subjectEntity.getDataNews());
            }

            // True only when the subject exists and has a non-empty news list; the null check
            // comes first, which keeps the size call from running on null.
            boolean isHaseMore = (subjectEntity == null ? null : subjectEntity
                    .getDataNews()) != null &&  (subjectEntity.getDataNews()).size() > 0;

            // A refresh that returns nothing adds no marker. An empty load-more page appends one
            // end item whose id and showtype share the same code; the contains guard, which relies
            // on NewsEntity equality, keeps repeated empty pages from stacking markers.
            if (!isHaseMore && !isRefresh ) {
                NewsEntity tmgroupEntity = new NewsEntity();
                tmgroupEntity.setId(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                tmgroupEntity.setShowtype(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                if (!mAdapter.getData().contains(tmgroupEntity)) {
                    mAdapter.addData(tmgroupEntity);
                }
            }
            // Empty or missing news turns off further load-more until a later reply has items.
            mRefreshLayout.setEnableLoadMore(isHaseMore);
        }
    }



    // 期刊列表处理
    private void handleMagazineSubNews(List<NewsEntity> newsEntities) {
        // Success is shown before the checks, so the data-empty view appears only when a refresh
        // brings nothing and the adapter is still empty.
        mEmptyLoad.showSuccess();
        if (newsEntities == null || newsEntities.size() == 0) {
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                // An empty load-more keeps the existing rows and only shows a toast.
                HToast.show("没有更多数据");
            }
        } else {
            if (isRefresh) {
                mAdapter.setList(newsEntities);
            } else {
                // Appends to the adapter's current list and passes that list back to setList, so
                // earlier pages stay in place.
                List<NewsEntity> entities=mAdapter.getData();
                entities.addAll(newsEntities);
                mAdapter.setList(entities);
            }
        }
    }

    /**
     * Implemented by a host that wants the subject entity each time a successful reply carries
     * one.
     */
    public interface SubjectInfoReceiver{
        void onReceiveSubjectInfo(SubjectEntity subjectEntity);
    }
}
