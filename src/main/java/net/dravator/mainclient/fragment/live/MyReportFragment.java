/*
 * Lists the user's own reports, paged from "user/myReportList", through the base list fragment's
 * callbacks. The adapter runs in my-report mode. While the user is actively scrolling, the adapter
 * is told which rows are visible; isScroll, set by the scroll-state listener, gates this. Tapping
 * a report whose verify state is "4" opens its detail with the report and document ids. fullScreen
 * and unfullScreen switch list scrolling, and onStop stops the adapter before the base stop.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.live.ReportDetailActivity;
import net.dravator.mainclient.activity.live.ReportResultActivity;
import net.dravator.mainclient.adapter.live.ReportListAdapter;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.web.User.UserResponse;

public class MyReportFragment extends
		BaseListFragment<LiveItemEntity> {
	/**
	 * True while the list's scroll state is nonzero, that is, touch scrolling or flinging; idle is
	 * 0.
	 */
	private boolean isScroll = false;

	public MyReportFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		View view = inflater.inflate(R.layout.fragment_my_submit_layout, null);

		super.initXListView(view);
		super.initNotDataView(view);

		return view;
	}

	@Override
	public void onActivityCreatedCallBack() {
		appAdapter = new ReportListAdapter(getActivity(),false);
		((ReportListAdapter) appAdapter).setMyReport(true);
		((ReportListAdapter) appAdapter).setLiveSummary(false);
		((ReportListAdapter) appAdapter).setListViewScroll(this);

		uiNotDataView.setNoDataImg(R.drawable.submit_no_data_icon);
		uiNotDataView.setBgColor(getResources().getColor(R.color.white));
		uiNotDataView.setNodataTxt("您还没有发布任何内容哦~");
		uiNotDataView.setClickLoadListener(null);

		listView.setHeadViewBgColor(getResources().getColor(R.color.white));

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Any non-idle state counts as scrolling.
				isScroll = scrollState > 0;
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The range is reported only during user scrolling and is shifted by the header
				// count. For example, first visible 3, last 7 and one header give
				// setPositionArr(4, 8).
				if (isScroll && appAdapter != null) {
					int headerCount = listView.getHeaderViewsCount();
					((ReportListAdapter) appAdapter).setPositionArr(listView
							.getFirstVisiblePosition() + headerCount, listView
							.getLastVisiblePosition() + headerCount);
				}

			}
		});

	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	public void onItemClickCallBack(AdapterView parent, View view,
			int position, long id) {
		try {
			int headViewCount = listView.getHeaderViewsCount();
			// The type check indexes with the real header count, while the item fetch below
			// subtracts one.
			if (appAdapter.getItem(position - headViewCount) instanceof LiveItemEntity) {
				LiveItemEntity entity = (LiveItemEntity) appAdapter
						.getItem(position - 1);
				// Only verify state "4" opens a detail page. A null state or a bad position
				// throws, and the empty catch drops the tap.
				if (entity.getVerifystate().equals("4")) {
					Bundle bundle = new Bundle();
					bundle.putString("reportId", entity.getId());
					bundle.putString("docId", entity.getNewsid() + "");
					// The document type is always sent as "1".
					bundle.putString("doctype", String.valueOf(1));
					// The target screen is ReportDetailActivity, passed as the class argument to
					// ReportResultActivity's launcher.
					ReportResultActivity.launcher(getActivity(), ReportDetailActivity.class,bundle);
				}
			}

		} catch (Exception e) {
		}

	}

	@Override
	public View getHeadview() {
		return null;
	}

	@Override
	public ArrayList<LiveItemEntity> doHandelData(Object object) {
		if (object != null) {
			// Unchecked cast; null is passed on as null.
			return (ArrayList<LiveItemEntity>) object;
		}
		return null;
	}

	@Override
	public void doInbackgroundCallBack() {

		BaseRequestParamters baseRequestParamters = new BaseRequestParamters("user/myReportList");
		baseRequestParamters.setPage(true);
		baseRequestParamters.setPn(baseAction.getCurrentPage());
		UserResponse myReportResponse = new UserResponse();
		ResultModelList<LiveItemEntity> baseListEntity = myReportResponse
				.getUserReport(baseRequestParamters);
		if (null != baseListEntity) {
			// The has-more flag is passed as the text "true" or "false", and a null response
			// updates the base action with null.
			setHasMore("" + baseListEntity.hasMoreDatas());
			baseAction.update(baseListEntity.getData());
		} else {
			baseAction.update(null);
		}
	}

	@Override
	protected String getColumnName() {
		return "我的报道";
	}

	public void fullScreen() {
		// fullScreen enables list scrolling and unfullScreen disables it.
		listView.setScrollable(true);

	}

	public void unfullScreen() {
		listView.setScrollable(false);
	}

	@Override
	public void onStop() {
		((ReportListAdapter) appAdapter).onStop();
		// The adapter is stopped before the base fragment's own stop runs.
		super.onStop();
	}
}
