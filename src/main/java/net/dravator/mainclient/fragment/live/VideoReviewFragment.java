/*
 * Shows video review items in a two-column grid with pull-to-refresh and paging, and opens a
 * report detail screen when an item is tapped. newInstance stores the document id in the
 * arguments, initBundle reads it back, and initData builds one reusable request and background
 * action, then loads page 1. Pull-down and load-more both change the page number in that shared
 * request before re-running the same action. The post-execute listener adds the returned list to
 * the adapter and rewinds the page after a failed load-more. A custom decoration spaces the grid
 * cells.
 */
package net.dravator.mainclient.fragment.live;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.live.ReportDetailActivity;
import net.dravator.mainclient.adapter.live.VideoReviewAdapter;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.GaiLanVideoReviewReqParamter;
import net.dravator.mainclient.entity.live.VideoReviewBean;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.web.Live.LiveReportResponse;

public class VideoReviewFragment extends XHBaseRecyclerViewFragment<VideoReviewBean> {

    /**
     * 两列显示时横竖的item间距
     */
    public static final int ITEM_HOR_VRITCAL_SPACE = 8   ;
    /**
     * Must stay in step with the modulo in GridItemDecoration, which assumes two items per row.
     */
    public static final int VIDEO_GRID_COLUMN_COUNT = 2;
    
    private static final String tag = "VideoReviewFragment";
    private List<VideoReviewBean> videoList = null;
    private int girdPlayingPos = -1;
    private String docid = "";
    private boolean allowBarrange = true;//默认为true显示，false为不显示
    
    @Override
	public int getLayoutId() {
		return R.layout.fragment_live_video_review;
	}

	/**
	 * Values go into the fragment arguments, which Android keeps when it re-creates the fragment,
	 * rather than into constructor parameters.
	 */
	public static VideoReviewFragment newInstance(String docId,boolean allowBarrange){
        VideoReviewFragment fragment = new VideoReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("docid", docId);
        bundle.putBoolean("allowBarrange", allowBarrange);
        fragment.setArguments(bundle);
        return fragment;
	}
	
	@Override
	protected void initBundle(Bundle bundle) {
        if ( bundle != null )
        {
        	docid = bundle.getString("docid");
        }
    }
	

	/**
	 * Shared by initData, onPullDown and onLoadMore; its page number is the paging state, so
	 * initData must run before either refresh callback.
	 */
	GaiLanVideoReviewReqParamter reqParamter = null;
	private BaseAction requestAction = null;
	@Override
	public void initData() {
		super.initData();
		// docid must already be set by initBundle when this runs, or the request carries the empty
		// default.
		reqParamter = new GaiLanVideoReviewReqParamter("news/reviewlist", docid);
		reqParamter.setPage(true);
		reqParamter.setPn(1);
		reqParamter.setAddCommArgs(false);
		
		requestAction = new BaseAction(getActivity()) {
			
			@Override
			protected void doInbackground() {
				LiveReportResponse liveReportResponse = new LiveReportResponse();
				update(liveReportResponse.getReportVideoReviews(reqParamter));
			}
		};
		
		requestAction.setTaskListener(new BaseAction.TaskListener(){

			@Override
			public void onPreExecute() {
				
			}

			@Override
			public void onPostExecute() {
				// Stops the refresh indicator first, whether or not the load succeeded.
				mRefreshView.onRefreshCompleted();
				ResultModelList<VideoReviewBean> resultModelList = (ResultModelList<VideoReviewBean>) requestAction.getData();
				onErrorTips(null, resultModelList);
				// Only a successful result with a non-null list reaches the adapter; isRefresh
				// tells addList whether the page came from a pull-down or a load-more.
				if(null != resultModelList && resultModelList.isSuccState() && null != resultModelList.getData()){
					mAdapter.addList(isRefresh, resultModelList.getData());
				} else if (!isRefresh) {
					// A failed load-more gives its page back so the next call asks for it again.
					reqParamter.setPn(reqParamter.getPn() - 1);
				}
			}});
		// The first load runs as a refresh of page 1, matching the setPn(1) above.
		requestAction.execute(true);
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new GridLayoutManager(getActivity(), VIDEO_GRID_COLUMN_COUNT, GridLayoutManager.VERTICAL, false);
	}

	@Override
	protected DividerItemDecoration getDividerItemDecoration() {
		// Passes 8 as the spacing, which GridItemDecoration applies as the left and bottom gaps.
		return new GridItemDecoration(getActivity(), 1, getResources().getColor(R.color.white), ITEM_HOR_VRITCAL_SPACE);
	}

	@Override
	protected String getColumnName() {
		return "视频回顾";
	}

	@Override
	protected BaseRecyclerAdapter getRecyclerAdapter() {
		return new VideoReviewAdapter(getActivity(), videoList);
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		
		LogXhs.i(tag, "position="+position+"item点击了");
		VideoReviewBean bean = mAdapter.getItemAtPosition(position);
		Bundle extras = new Bundle();
        // Appending "" turns the news id into a String whatever its type; doctype below is
        // converted the same way.
        extras.putString("reportId", bean.getNewsid()+"");
        extras.putString("docId", docid);
        extras.putString("doctype", AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue()+"");
        extras.putString("liveTitle", bean.getTopic());
		ReportDetailActivity.launcher(getActivity(), ReportDetailActivity.class, extras);
	}

	@Override
	public void onPullDown() {
		isRefresh = true;
		// Going back to page 1 restarts paging, so the next load-more asks for page 2.
		reqParamter.setPn(1);
		requestAction.execute(isRefresh);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		// For example, after page 3 has loaded this asks for page 4; if that load fails, the
		// listener sets it back to 3.
		reqParamter.setPn(reqParamter.getPn() + 1);
		requestAction.execute(isRefresh);
	}
	
	class GridItemDecoration extends DividerItemDecoration {

		public GridItemDecoration(Context context, int orientation, int color, int divideSize) {
			super(context, orientation, color, divideSize);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Every cell gets the spacing on its left and bottom; cells in the first column then
			// lose the left gap, so the grid starts flush with the edge.
			outRect.left = mDividerSize;
			outRect.bottom = mDividerSize;
			// 每行第一列不留左边距
			if (parent.getChildLayoutPosition(view) % 2 == 0) {
				outRect.left = 0;
			}
		}
	}
	

	private void play(String path,String title){
	}


}
