/*
 * Shows videos in a two-column grid with VideoAdapter, paging them from "news/videolist" through a
 * VideoAction. initData first lets the base class wire the list, which calls this class's adapter,
 * grid and null-divider overrides, then sets spacing, builds the request, registers the response
 * listener and fires the first load. The inherited isRefresh flag is shared state: onPullDown and
 * onLoadMore set it before executing, and the response listener passes it to addList to tell a
 * refresh from a next-page load. Tapping an item captures the thumbnail's window rectangle and
 * opens the detail screen with it.
 */
package net.dravator.mainclient.v4video.fgment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.video.VideoAction;
import net.dravator.mainclient.activity.sysconfig.v4search.SearchActivity;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.video.VideoItemBean;
import net.dravator.mainclient.entity.video.VideoListBean;
import net.dravator.mainclient.v4picture.SpacesItemDecoration;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.v4video.adapter.VideoAdapter;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.entity.RectEntity;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.widget.ToastView;

/**
 * 视频列表界面以两列网格的形式展示
 */

public class VideoFragment extends XHBaseRecyclerViewFragment<VideoItemBean> {
    private BaseRequestParamters requestParamters;
    /**
     * 新闻数据请求对象
     */
    private BaseAction requestAction;


    private BaseRecyclerAdapter<VideoItemBean> mBaseRecyclerAdapter;
    /**
     * Replaced in initData by a dimension resource.
     */
    public int itemDecorationSize = 20;
    private List<VideoItemBean> pictureList = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_flow;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // Kept in a field typed with VideoItemBean so the response listener can call addList; the
        // base class stores the same object as mAdapter.
        mBaseRecyclerAdapter = new VideoAdapter(mContext);
        return mBaseRecyclerAdapter;
    }


    //可创建 LinearLayoutManager、GridLayoutManager、StaggeredGridLayoutManager
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Span count 2 gives the two columns.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        return gridLayoutManager;
    }


    @Override
    public void initData() {
        super.initData();
        // getDimension returns pixels as a float and the cast truncates, e.g. 15.6 becomes 15.
        // Half goes to left, top and right padding and half to SpacesItemDecoration, so 20 gives
        // 10 and 10; bottom padding is 0.
        itemDecorationSize = (int) getResources().getDimension(R.dimen.video_pic_item_margin);
        mRefreshView.setPadding(itemDecorationSize / 2, itemDecorationSize / 2, itemDecorationSize / 2, 0);
        // The first load counts as a refresh.
        isRefresh = true;
        requestParamters = new BaseRequestParamters("news/videolist");
        requestAction = new VideoAction(getActivity(), requestParamters);
        // These flags go on the same parameter object the action already holds, before the first
        // execute.
        requestParamters.setAddCommArgs(false);
        requestParamters.setPage(true);

        requestAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Stopping the refresh indicator first ends it for failed and empty responses as
                // well.
                mRefreshView.onRefreshCompleted();
                ResultModel<VideoListBean> resultModel = (ResultModel<VideoListBean>) requestAction.getData();
                // Called before the null check, so it also sees a null result.
                onErrorTips(resultModel, null);
                if (resultModel != null) {
                    if (resultModel.isSuccState()) {
                        VideoListBean videoListBean = resultModel.getData();
                        // Null data is treated like an empty list: a toast is shown and the
                        // adapter is left as it was.
                        List<VideoItemBean> list = videoListBean == null ? null : videoListBean.getVideolist();
                        if (list == null || list.size() == 0) {
                            ToastView.showShort("暂无视频列表的数据！");
                        } else {
                            mBaseRecyclerAdapter.addList(isRefresh, list);
                        }
                    }
                }
            }
        });

        requestAction.execute(true);
        // Added after super.initData, which received a null divider, so this spacing is the only
        // separation between cells.
        mRefreshView.addItemDecoration(new SpacesItemDecoration(itemDecorationSize / 2));
    }

    @Override
    public void onPullDown() {
        // pictureList is not passed to the adapter, so the adapter's contents change only through
        // addList.
        isRefresh = true;
        pictureList.clear();
        requestAction.execute(isRefresh);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        requestAction.execute(isRefresh);
    }


    @Override
    protected void initView() {
        super.initView();
        mRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The layout must contain vSearchRoot.
        findViewById(R.id.vSearchRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });

    }


    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return null;

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        View root = holder.itemView;
        // mAdapter is the same VideoAdapter created in getRecyclerAdapter.
        VideoItemBean item = mAdapter.getItemAtPosition(position);
        SimpleDraweeView ivRightImg = (SimpleDraweeView) root.findViewById(R.id.sdvVideo);
        if (item != null) {
            if (ivRightImg != null) {
                // Nothing happens if the item or the thumbnail view is missing; otherwise the
                // thumbnail's window position, size and image URL go to the detail screen with the
                // item's news id.
                RectEntity rect = new RectEntity(ivRightImg, item.getImageurl());
                VideoDetailActivity.show(mContext, rect, item.getNewsid());
            }
        }

    }

    @Override
    protected String getColumnName() {
        return "视频列表";
    }


    public void onSearchClick() {
        // Opens the search screen without extras.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }
}
