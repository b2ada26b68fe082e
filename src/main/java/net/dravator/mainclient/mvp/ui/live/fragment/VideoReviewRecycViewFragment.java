/*
 * Shows a paged two-column grid of replay videos for one live id, loaded through
 * VideoReviewPresenter. The first load, pull-to-refresh and load-more all call relativeLives with
 * the current mPage, and results come back through the contract methods changePageNum,
 * showLiveVideoReview and showMessage. The inherited isRefresh flag decides whether results
 * replace or extend the list and which refresh indicator hideLoading stops. Tapping an item posts
 * SignalEvent17, opens the player route with a stream or media URL, and then records the tap with
 * ParamsBuilder.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.live.VideoReviewComponentImpl;
import net.dravator.mainclient.di.module.live.VideoReviewModule;
import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.event.SignalEvent17;
import net.dravator.mainclient.mvp.presenter.live.VideoReviewPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.adapter.VideoReviewAdapter;

import org.greenrobot.eventbus.EventBus;

public class VideoReviewRecycViewFragment extends HBaseRecyclerViewFragment<VideoReviewPresenter> implements VideoReviewContract.View {


    /**
     * Read from the arguments in initBundle; it stays null if the fragment was created without a
     * bundle.
     */
    private String mLiveid;

    private VideoReviewAdapter mAdapter;
    /**
     * The key "liveid" must match the one read back in initBundle.
     */
    public static VideoReviewRecycViewFragment newInstance(String liveid) {
        VideoReviewRecycViewFragment fragment = new VideoReviewRecycViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveid",liveid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shown from the start with the no-data text and image; showLiveVideoReview hides it once
     * results arrive.
     */
    private void initEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getString(R.string.tips_empty_live_video_review));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }
    @Override
    public void changePageNum(int pageNum) {
        // Each request passes mPage, so the page number set here is the one the next refresh or
        // load-more asks for.
        mPage = pageNum;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_good_choice;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // White spacing between rows; together with the vertical divider added in initWidget, it
        // separates cells on both axes.
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_20).colorResId(R.color.white).build();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a field because item clicks, showLiveVideoReview and showMessage read items and
        // counts from it directly.
        mAdapter = new VideoReviewAdapter(mContext, R.layout.list_item_video_review_grid);
        return mAdapter;
    }



    @Override
    public void hideLoading() {
        // Stops whichever indicator matches the request in progress: the refresh header when
        // refreshing, otherwise the load-more footer.
        if(isRefresh) {
            mRefreshLayout.finishRefresh();
        }else {
            mRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mLiveid = bundle.getString("liveid");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request uses the live id taken from the arguments and the page number held in
        // mPage at that point.
        mPresenter.relativeLives(mContext,mLiveid,mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initEmptyView();
        mRecyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_15).colorResId(R.color.white).build());
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveItemEntity item = mAdapter.getItem(position);
        // A position with no item is ignored.
        if(item == null){
            return;
        }
        Bundle bundle = new Bundle();
        // A live state of "2" plays the live stream, and any other state, null included, plays the
        // media URL; "2".equals avoids a null check on getLivestate.
        bundle.putString("url","2".equals(item.getLivestate())?item.getLivestream():item.getMediaurl());
        bundle.putBoolean("isInit2FullWin",true);
        bundle.putBoolean("isExitOnFullClick",true);
        bundle.putString("title",item.getTopic());

        // The event is posted before navigation starts.
        EventBus.getDefault().post(new SignalEvent17());
        RouteNavigator.navigateTo(mContext, "/sys/gsyPlayer" , bundle);

        // The tap is recorded with the live id as news_id and the item id as report_id.
        ParamsBuilder.getInstance()
                .addParam("news_id", mLiveid)
                .addParam("report_id", item.getId())
                .addFlag("click_scene_tab_jingxuan");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more sends the same request as refresh; only mPage decides which page comes back.
        mPresenter.relativeLives(mContext,mLiveid,mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.relativeLives(mContext,mLiveid,mPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        VideoReviewComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new VideoReviewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLiveVideoReview(List<LiveItemEntity> data, boolean isLoadMore) {
        mEmptyLayout.setVisibility(View.GONE);
        // On refresh, non-null data replaces the list, while null keeps the old items; if the list
        // is still empty afterwards, the empty layout switches to error type 5.
        if(isRefresh){
            if (data != null) {
                mAdapter.replaceData(data);
            }
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(5);
        }
    }else {
        // On load-more, non-empty data is appended; null or empty data leaves the list unchanged
        // and shows a toast.
        if (data != null && data.size() != 0) {
            mAdapter.addData(data);
        }else {
            HToast.show(R.string.there_is_no_good_video);
        }
    }
        // The presenter's isLoadMore flag turns load-more on or off after every result, including
        // empty ones.
        mRefreshLayout.setEnableLoadMore(isLoadMore);
    }




    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // With an empty list the message goes into the empty layout as error type 1, keeping its
        // default text when the message is empty; with items present the layout is hidden and the
        // message, or a fallback string when it is null, is shown as a toast.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)){
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }
}
