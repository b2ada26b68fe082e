/*
 * Loads the same "news/videolist" pages but pairs videos into VideoCustomEntity rows for
 * VideoRecyclerAdapter, using the base class's default LinearLayoutManager and a zero-width
 * divider. initData lets the base class wire the list, then builds the request, registers a
 * listener that pairs each response into rows, and executes the first load. onPullDown and
 * onLoadMore set the inherited isRefresh flag before executing, and the listener passes that flag
 * to addList. Item taps do nothing here.
 */
package net.dravator.mainclient.v4video.fgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import net.dravator.mainclient.v4video.adapter.VideoRecyclerAdapter;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.entity.VideoCustomEntity;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 视频列表界面，每行展示两条视频
 */

public class VideoRvFragment extends XHBaseRecyclerViewFragment {
    private BaseRequestParamters requestParamters;
    /**
     * 新闻数据请求对象
     */
    private BaseAction requestAction;

    private BaseRecyclerAdapter<VideoCustomEntity> mBaseRecyclerAdapter;


    /**
     * Factory that attaches an empty Bundle, so getArguments returns a non-null Bundle.
     */
    public static Fragment initialize() {
        Fragment fragment = new VideoRvFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_flow;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    /**
     * The class extends the raw base type, so this returns a raw adapter; the field keeps the
     * VideoCustomEntity element type for addList.
     */
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        mBaseRecyclerAdapter = new VideoRecyclerAdapter(mContext);
        return mBaseRecyclerAdapter;
    }


    //创建一个分割线
    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        // Same black divider as the base class but with width 0f.
        return new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.black), 0f);

    }


    @Override
    protected void initView() {
        super.initView();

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
        // The first load counts as a refresh.
        isRefresh = true;
        requestParamters = new BaseRequestParamters("news/videolist");
        requestAction = new VideoAction(getActivity(), requestParamters);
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
                onErrorTips(resultModel, null);
                if (resultModel != null) {
                    if (resultModel.isSuccState()) {
                        // composeVideoData never returns null, only an empty list when the data or
                        // its video list is null.
                        List<VideoCustomEntity> list = composeVideoData(resultModel);
                        // An empty result leaves the adapter unchanged, with no toast.
                        if (list.size() != 0) {
                            mBaseRecyclerAdapter.addList(isRefresh, list);
                        }
                    }
                }
            }
        });

        requestAction.execute(true);
    }

    /**
     * 把返回的视频列表按每两条组成一行
     */
    private List<VideoCustomEntity> composeVideoData(ResultModel<VideoListBean> resultModel) {
        // Starts empty and stays empty if the response holds no data or no video list.
        List<VideoCustomEntity> videoCustomEntities = new ArrayList<>();
        if (resultModel.getData() != null) {
            List<VideoItemBean> videoBeans = resultModel.getData().getVideolist();
            if (videoBeans != null) {
                // Steps by two: with 5 videos, i is 0, 2, 4, giving rows (0,1), (2,3) and (4, no
                // right video), so 3 rows.
                for (int i = 0; i < videoBeans.size(); i += 2) {
                    VideoCustomEntity entity = new VideoCustomEntity();
                    entity.setLeftVideo(videoBeans.get(i));
                    // Without this check the last row of an odd-sized list would read past the
                    // end.
                    if (i + 1 < videoBeans.size()) { //是否越界
                        entity.setRightVideo(videoBeans.get(i + 1));
                    }
                    videoCustomEntities.add(entity);
                }
            }
        }
        return videoCustomEntities;
    }

    @Override
    public void onPullDown() {
        isRefresh = true;
        // Unlike VideoFragment, no local list is cleared before refreshing.
        requestAction.execute(isRefresh);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        requestAction.execute(isRefresh);
    }


    /**
     * Taps on a row are ignored.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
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
