/*
 * Lists videos in a two-column grid, loaded page by page through VideoPresenter, which returns
 * results through showVideoList. The initial load, pull-to-refresh and load-more each request
 * mPage after the base-class handler has run. isRefresh decides whether results replace or extend
 * the list, and which animation hideLoading stops. Tapping an item opens video and VR types as
 * news articles and everything else in VideoDetailActivity, and the search bar routes to the
 * search page.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import frame.FrameInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.video.DaggerVideoComponent;
import net.dravator.mainclient.di.module.video.VideoModule;
import net.dravator.mainclient.mvp.contract.video.VideoContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;
import net.dravator.mainclient.mvp.presenter.video.VideoPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.video.activity.VideoDetailActivity;
import net.dravator.mainclient.mvp.ui.video.adapter.VideoAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

/**
 * 视频列表
 */
public class VideoFragment extends HBaseRecyclerViewFragment<VideoPresenter> implements VideoContract.View {
    private LinearLayout mLlSeachRoot;
    /**
     * Column count of the grid.
     */
    private static final int COUNT  =2;
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, COUNT);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Vertical dividers separate the two columns; initData adds a horizontal divider as well,
        // so items get white gaps on both axes.
        return new VerticalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.video_item_margin_size)
                .colorResId(R.color.white).build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new VideoAdapter(mContext);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerVideoComponent
                .builder()
                .appComponent(appComponent)
                .videoModule(new VideoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.video_item_margin_size)
                .colorResId(R.color.white)
                .build());
        // The first page request; mPage comes from the base class.
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mLlSeachRoot=(LinearLayout)findViewById(R.id.vSearchRoot);
        mLlSeachRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search route with no extra arguments.
                RouteNavigator.navigateTo(mContext, "/search/search",null);
            }
        });
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        VideoItemEntity item = (VideoItemEntity) mAdapter.getItem(position);
        ImageView video = (ImageView) view.findViewById(R.id.sdvVideo);
        // A tap is ignored when the item has no data or no thumbnail view, since both are needed
        // below.
        if (item == null || video == null) {
            return;
        }

        // VIDEO and VR news types open through the news router. Any other type, or a null type,
        // opens the video detail screen, which gets the thumbnail view and image url packed in a
        // FrameInfo.
        if (  item.getNewstype() != null &&
                (
                        item.getNewstype().equals(ArticleEnums.ArticleType.VIDEO.getCode())
                                ||  item.getNewstype().equals(ArticleEnums.ArticleType.VR.getCode())
                )) {
            go2NewsDeatil(item);
        } else {
            FrameInfo frameInfo = new FrameInfo(video,  item.getImageurl());
            VideoDetailActivity.show(mContext, frameInfo, item.getNewsid());

        }
    }

    private void go2NewsDeatil(VideoItemEntity item) {
        // Builds a minimal NewsEntity for the router: the id as a string, the news type, and a
        // one-entry image list holding the thumbnail url.
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(item.getNewsid() + "");
        newsEntity.setNewstype(item.getNewstype());
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(item.getImageurl());
        newsEntity.setImglist(imgs);
        NewsLinkRouter.openNews(getActivity(), newsEntity);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Set after each finished load, so the empty layout is installed only once a request has
        // completed.
        mAdapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void showMessage(String message) {
        HToast.show(message);
    }

    @Override
    public void showVideoList(ArrayList<VideoItemEntity> videoList) {
        // A refresh replaces the whole list with the new page; other loads append it.
        if (isRefresh) {
            mAdapter.replaceData(videoList);
        } else {
            mAdapter.addData(videoList);
        }
    }
}
