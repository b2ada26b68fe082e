/*
 * Shows one news channel as a pull-to-refresh, load-more list. initData passes the channel to the
 * presenter and starts a refresh, and the presenter answers through the NewsHomeContract.View
 * callbacks. handleHomeNewsList then replaces or appends the adapter rows, depending on the
 * isRefresh flag. Ads, top news, support and trade-subscription results go straight to
 * NewsHomeViewHelper with this fragment as context. Row taps open the entry, share taps from the
 * adapter go to performNewsShare, and page visibility changes are reported to StatisticTracker.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Map;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.news.DaggerNewsHomeFragmentComponent;
import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.IssueAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import helper.NewsHomeViewHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class IssueFragment extends BaseChannelRecyclerFragment<NewsHomePresenter>
        implements NewsHomeContract.View, IssueAdapter.ShareListener, RefreshablePage {

    /**
     * Assigned only inside getRecyclerAdapter. initWidget, showMessage and the data handlers
     * dereference it, so that call must already have happened.
     */
    private IssueAdapter mAdapter;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The assignment keeps a typed reference to the same adapter instance that is handed to
        // the base class.
        return mAdapter = new IssueAdapter();
    }


    @Override
    protected String getVideoPlayTag() {
        // Without a channel the id is the empty string. For a channel with id "12" the tag is
        // "IssueFragment12", so each channel page gets its own player tag.
        String id = channelNavBean != null ? channelNavBean.getId() : "";
        return IssueFragment.class.getSimpleName() + id;
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The channel must reach the presenter before the refresh below, because that refresh
        // immediately asks the presenter for the list.
        if (channelNavBean != null) {
            mPresenter.setParams(channelNavBean);
        }
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRefreshLayout.setEnableOverScrollBounce(false);
        setRecylerMode(RecyclerMode.BOTTOM);
        mAdapter.setShareListener(this);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsHomeFragmentComponent
                .builder()
                .component(appComponent)
                .newsHomeModule(new NewsHomeModule(this))
                .build()
                .injectIssue(this);
    }


    @Override
    public void showMessage(@Nullable String message) {
        // With nothing on screen the error replaces the list as a no-network view. Otherwise a
        // toast keeps the loaded rows visible, falling back to the network_not_geili string when
        // the message is null.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show(message==null ? getString(R.string.network_not_geili) : message);
        }
    }





    @Override
    public void handleHomeNewsList(NewsMainEntity newsEntityList, boolean flag) {
        // A null entity and a null data list are treated the same as an empty page.
        ArrayList<NewsEntity> mData = newsEntityList == null ? null : newsEntityList.getData();
        if (mData == null || mData.size() == 0) {
            // An empty answer to a load-more request changes nothing on screen. Only an empty
            // first page shows the no-data view.
            if (isRefresh) {
                showNoData();
            }
        } else {
            // filterData can shrink the page to zero rows. An empty result then still goes to
            // setList or addData rather than to showNoData.
            mData = filterData(mData);
            if (isRefresh)
                mAdapter.setList(mData);
            else {
                mAdapter.addData(mData);
            }
        }
        // Reports whatever the page ended up as, which may be null, empty or the filtered list.
        NewsStatUtils.reportNewsList(mData, "list");
    }



    /**
     * Keeps only entries whose item type is 22 or 29 and returns the same list object after
     * editing it in place. For types [22, 5, 29] the temp list collects the 5, removeAll drops it,
     * and [22, 29] is returned. removeAll matches by equals, so an entry equal to one in temp is
     * removed too.
     */
    ArrayList<NewsEntity> filterData(ArrayList<NewsEntity> mData) {
        ArrayList<NewsEntity> temp = new ArrayList<>();
        for (NewsEntity newsEntity : mData) {
            if(22 == newsEntity.getItemType()|| 29 == newsEntity.getItemType()) {
            } else {
                temp.add(newsEntity);
            }
        }
        mData.removeAll(temp);
        return mData;
    }


    @Override
    public void handleAdData() {
        NewsHomeViewHelper.loadAdData(this);
    }





    @Override
    public void handleTopNews(NewsTopEntity mTops) {
        NewsHomeViewHelper.handleTopNews(this, mTops);
    }

    @Override
    public void handleSupport(BaseResponse response) {
        NewsHomeViewHelper.handleSupport(this, response);
    }

    @Override
    public void handleTradeSubList(BaseResponse subResponse) {
        NewsHomeViewHelper.handleTradeSubList(this, subResponse);
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> datas) {
        // Hands the presenter's map to the adapter as it stands.
        mAdapter.setInfoMap(datas);
    }

    @Override
    public void handleHomeRecommend(NewsMainEntity data) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast assumes every row in this adapter is a NewsEntity. A null item, for example
        // after the data changed under the tap, is ignored.
        NewsEntity mData = (NewsEntity) adapter.getItem(position);
        if (mData == null) return;
        NewsLinkRouter.openNews(mContext, mData);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        if (channelNavBean != null) {
            // Records which channel was being viewed when the page stops being visible. Nothing is
            // logged without a channel.
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // false marks a load-more request, so handleHomeNewsList appends the result.
        mPresenter.requestNewsList(false, mPage);

    }

    @Override
    public void onShareClick(NewsEntity mData) {
        performNewsShare(mData);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The toggle event is posted only after a refresh finishes, not after loading more.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    public void onRefreshPage() {
        // External refresh requests take the same path as a pull-to-refresh.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // true marks a full reload, so handleHomeNewsList replaces the list. The base handler runs
        // first, before mPage is read.
        mPresenter.requestNewsList(true, mPage);
    }

}
