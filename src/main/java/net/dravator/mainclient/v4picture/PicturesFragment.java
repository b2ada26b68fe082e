/*
 * Shows the gallery list as a paged, pull-to-refresh staggered grid backed by PictureListAction.
 * initData sets the spacing and starts the first request. onPullDown and onLoadMore rerun the same
 * action with the isRefresh flag. The shared onPostExecute callback feeds each returned page to
 * PicturesAdapter and to pictureList. Tapping an item opens either the article detail or
 * PictureDetailActivity, depending on its news type, and the search bar opens the search screen.
 */
package net.dravator.mainclient.v4picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.picture.PictureListAction;
import net.dravator.mainclient.activity.news.NewsDetailActivity;
import net.dravator.mainclient.activity.sysconfig.v4search.SearchActivity;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.picture.PictureListItemBean;
import net.dravator.mainclient.entity.picture.PictureListRequestParmater;
import net.dravator.mainclient.v4picture.entity.Picture;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.widget.ToastView;

public class PicturesFragment extends XHBaseRecyclerViewFragment<Picture> {

    private PicturesAdapter picturesAdapter;
    private PictureListAction pictureListAction;
    private PictureListRequestParmater requestParamters;
    /**
     * Replaced in initData by a dimension resource; 20 is only the value before that runs.
     */
    public int itemDecorationSize = 20;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private List<PictureListItemBean> pictureList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_flow;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        picturesAdapter = new PicturesAdapter(getActivity());
        return picturesAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//防止瀑布流布局 item交换位置
        return staggeredGridLayoutManager;
    }

    @Override
    protected void initView() {
        super.initView();
        mRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed whenever scrolling changes state. Together with
                // GAP_HANDLING_NONE, this keeps the staggered columns consistent without items
                // jumping.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        findViewById(R.id.vSearchRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        itemDecorationSize = (int) (getResources().getDimension(R.dimen.video_item_margin_size));
        // The half-size padding on the list plus the half-size SpacesItemDecoration below make up
        // the spacing. A 20 px dimension gives 10 px padding on left, top and right, and 10 px per
        // item, with no bottom padding.
        mRefreshView.setPadding(itemDecorationSize / 2, itemDecorationSize / 2, itemDecorationSize / 2, 0);

        requestParamters = new PictureListRequestParmater("core/pictureList");
        requestParamters.setAddCommArgs(false);
        requestParamters.setPage(true);
        pictureListAction = new PictureListAction(getActivity(), requestParamters);
        pictureListAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The refresh indicator is stopped before any checks, so failed or empty responses
                // also end the spinner.
                mRefreshView.onRefreshCompleted();
                ResultModelList<PictureListItemBean> modelList = (ResultModelList) pictureListAction.getData();
                onErrorTips(null, modelList);
                if (modelList == null || !modelList.isSuccState()) {
                    return;
                }
                List<PictureListItemBean> list = modelList.getData();
                // An empty page shows a toast and leaves the adapter and pictureList untouched.
                if (list == null || list.size() == 0) {
                    ToastView.showShort("暂无图片列表的数据！");
                    return;
                }
                // The flag set by onPullDown or onLoadMore goes to addList with the new page;
                // pictureList only accumulates.
                picturesAdapter.addList(isRefresh, list);
                pictureList.addAll(list);
            }
        });
        pictureListAction.execute(true);
        mRefreshView.addItemDecoration(new SpacesItemDecoration(itemDecorationSize / 2));
    }

    @Override
    public void onPullDown() {
        isRefresh = true;
        // pictureList is cleared before a refresh request so it refills from the first page.
        pictureList.clear();
        pictureListAction.execute(isRefresh);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pictureListAction.execute(isRefresh);
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        // Returns no divider; item spacing comes from the SpacesItemDecoration added in initData.
        return null;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        PictureListItemBean pictureListItemBean = picturesAdapter.getItemAtPosition(position);
        Bundle extras = new Bundle();
        //新闻类型(1001：文章，1003：图集)
        if (pictureListItemBean.getNewstype().equals(String.valueOf(1001))) {
            // Article items carry their fields into a NewsEntity for NewsDetailActivity.
            extras.putString("id", pictureListItemBean.getId());
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(pictureListItemBean.getId());
            newsEntity.setNewstype(pictureListItemBean.getNewstype());
            newsEntity.setShowtype(pictureListItemBean.getShowtype());
            newsEntity.setOpentype(pictureListItemBean.getOpentype());
            newsEntity.setTopic(pictureListItemBean.getTopic());
            newsEntity.setShareurl(pictureListItemBean.getShareurl());
            newsEntity.setImglist((ArrayList<String>) pictureListItemBean.getImglist());
            extras.putSerializable("newsEntity", newsEntity);
            NewsDetailActivity.launcher(getActivity(), NewsDetailActivity.class, extras);
        } else if (pictureListItemBean.getNewstype().equals(String.valueOf(1003))) {
            // Gallery items pass only the id, parsed to int for PictureDetailActivity's intent
            // extra. Other news types do nothing on tap.
            extras.putInt(PictureDetailActivity.PICTURES_ID, Integer.parseInt(pictureListItemBean.getId()));
            PictureDetailActivity.launcher(getActivity(), PictureDetailActivity.class, extras);

        }
    }

    @Override
    protected String getColumnName() {
        return "图片列表";
    }

    public void onSearchClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }
}
