/*
 * Shows the sub-live items related to one document in a RecyclerView with both pull-down and
 * load-more. newInstance stores the document id in the arguments. initBundle reads that id, builds
 * the "news/sublivelist" request with it, attaches a result listener to the SubLiveAction, and
 * calls onPullDown for the first load. Pull-down and load-more run the same request. When it
 * finishes, the refresh indicator stops, and a non-empty result goes to the adapter through
 * addList(true, ...); otherwise a toast shows the server message or a fallback text. Each row
 * binds topic, release date, comment count and a Fresco image, and a tap opens the item through
 * NewsSkipUtils.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.SubLiveAction;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.SubLiveRequestParamter;
import net.dravator.mainclient.entity.live.SubRelativeLiveBean;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.text.FontTextView;

public class RelativeLiveFragment extends XHBaseRecyclerViewFragment<SubRelativeLiveBean> {

	private static final String tag = "RelativeLiveFragment";

	/**
	 * Spacing passed to the divider decoration between rows.
	 */
	public static final int ITEM_HOR_VRITCAL_SPACE = 12;

	/**
	 * Backing list handed to the adapter built in getRecyclerAdapter.
	 */
	private List<SubRelativeLiveBean> videoList = null;

	/**
	 * Replaced by the "docid" argument when initBundle receives a bundle.
	 */
	private String docid = "";

	private boolean allowBarrange = true;

	private SubLiveRequestParamter requestParamters = null;

	private SubLiveAction subLiveAction = null;

	public static RelativeLiveFragment newInstance(String docId) {
		RelativeLiveFragment fragment = new RelativeLiveFragment();
		Bundle args = new Bundle();
		args.putString("docid", docId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initBundle(Bundle bundle) {
		if (bundle != null) {
			// getString gives null when the "docid" key is absent.
			docid = bundle.getString("docid");
		}
		videoList = new ArrayList<>();
		requestParamters = new SubLiveRequestParamter("news/sublivelist");
		// Integer.valueOf throws NumberFormatException unless docid is an integer string, so an
		// empty or missing id fails here.
		requestParamters.setId(Integer.valueOf(docid));
		requestParamters.setAddCommArgs(false);

		subLiveAction = new SubLiveAction(getActivity(),requestParamters);
		subLiveAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// The indicator is stopped before the data is checked, so it ends on success, on
				// empty data and on failure alike.
				mRefreshView.onRefreshCompleted();
				ResultModelList<SubRelativeLiveBean> subLive = (ResultModelList<SubRelativeLiveBean>) subLiveAction.getData();
				if (subLive != null) {
					if (subLive.getData() != null && subLive.getData().size() > 0) {
						// Every completed load, pull-down or load-more, calls addList with true.
						mAdapter.addList(true, subLive.getData());
					} else {
						// An empty or null data list shows the server's message instead of
						// changing the list.
						ToastView.showShort(subLive.getMessage());
					}
				} else {
					// A null result shows the fallback text "暂无相关子现场" (no related sub-scenes).
					ToastView.showShort("暂无相关子现场");
				}
			}
		});

		// The first load starts here, so the action and its listener must be set up above before
		// this call.
		onPullDown();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_live_video_review;
	}

	@Override
	protected String getColumnName() {
		return "相关子现场列表";
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	protected DividerItemDecoration getDividerItemDecoration() {
		// White dividers with ITEM_HOR_VRITCAL_SPACE spacing.
		return new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.white), ITEM_HOR_VRITCAL_SPACE);
	}

	@Override
	protected BaseRecyclerAdapter getRecyclerAdapter() {
		return new BaseRecyclerAdapter(getActivity(), videoList) {
			@Override
			public int getItemLayoutId(int viewType) {
				return R.layout.list_item_relative_live;
			}

			@Override
			public void bindData(RecyclerViewHolder holder, int position, Object item) {
				FontTextView tvTitle = (FontTextView) holder.getView(R.id.tvTitle);
				tvTitle.setText(((SubRelativeLiveBean) item).getTopic());
				FontTextView tvTime = (FontTextView) holder.getView(R.id.tvTime);
				tvTime.setText(((SubRelativeLiveBean) item).getReleasedate());
				FontTextView tvCount = (FontTextView) holder.getView(R.id.tvCount);
				// Concatenating with "" turns the count into text before setText.
				tvCount.setText(((SubRelativeLiveBean) item).getCommentcount() + "");
				SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.imageView);
				// Items without an image show the 16:9 default drawable as placeholder.
				FrescoImageLoader.setFrescoImage(simpleDraweeView, ((SubRelativeLiveBean) item).getImageurl(), R.drawable.bg_default_imageview_16_9);
			}
		};
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		LogXhs.i(tag, "position=" + position + "item点击了");
		// The adapter's position maps straight to the item; no header offset is applied.
		SubRelativeLiveBean subRelativeLiveBean = mAdapter.getItemAtPosition(position);
		NewsEntity newsBean = new NewsEntity();
		newsBean.setNewstype(subRelativeLiveBean.getNewstype());
		newsBean.setId(subRelativeLiveBean.getId());
		// The scene emotion is turned into a string for NewsEntity.
		newsBean.setSceneEmotion(subRelativeLiveBean.getSceneEmotion()+"");
		NewsSkipUtils.skipNews(getActivity(), newsBean);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDown() {
		subLiveAction.execute(true);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Load-more reruns exactly the same request as pull-down.
		subLiveAction.execute(true);
	}

	@Override
	protected RecyclerMode getMode() {
		// BOTH enables both pull-down refresh and load-more on the list.
		return RecyclerMode.BOTH;
	}


}
