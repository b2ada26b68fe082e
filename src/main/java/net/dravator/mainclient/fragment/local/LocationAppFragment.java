/*
 * Shows a paged, pull-to-refresh list of apps for one column, using the list, empty-view, alert
 * and refresh support of CommBaseFragment. The column id, showType and name come from the fragment
 * arguments, and onLoadData asks AppListAction for a page when the network is up. The task
 * callback fills AppAdapter and decides whether load-more and the empty view appear. Tapping a row
 * opens its page in WapActivity.
 */
package net.dravator.mainclient.fragment.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.AppListAction;
import net.dravator.mainclient.activity.news.WapActivity;
import net.dravator.mainclient.adapter.local.AppAdapter;
import net.dravator.mainclient.entity.local.LocationAppEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.network.NetWork;

public class LocationAppFragment extends CommBaseFragment {

	public static LocationAppFragment getIntance() {
		LocationAppFragment fragment = new LocationAppFragment();
		return fragment;
	}

	private AppAdapter appAdapter = null;
	private String showType;
	private String id;
	String name;
	AppListAction appListAction = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_locationapp, null);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments, id, showType and name stay null and are passed to the load call as
		// they are.
		Bundle extra = getArguments();
		if (extra != null) {
			id = extra.getString("id");
			showType = extra.getString("showType");
			name = extra.getString("name");
		}
		appListAction = new AppListAction(getActivity());
		listView.setDivider(getResources().getDrawable(R.drawable.list_item_line));
		// The empty view hides its image and shows fixed text.
		uiNotDataView.getIvshownodataview().setVisibility(View.GONE);
		uiNotDataView.getTvClickLoad().setText("本地客户端即将推出，敬请期待。");
		appListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// A non-empty page clears the adapter on refresh, otherwise appends, and load-more
				// is offered only if hasNextPage agrees for that page size. A null or empty page
				// stops the refresh, hides load-more and, on refresh, may show the empty view.
				ArrayList<Object> list = (ArrayList<Object>) appListAction.getData();
				if (list != null && list.size() > 0) {
					int size = 0;
					if (isRefresh) {
						appAdapter.clear();
					}
					if (list != null) {
						size = list.size();
						if (size > 0) {
							appAdapter.setList(list, true);
						}
					}
					uiNotDataView.gone();
					showLoadMore(appListAction.hasNextPage(size));
					stopRefresh();
				} else {
					stopRefresh();
					showLoadMore(false);
					if (isRefresh && hasData(appAdapter)) {
						uiNotDataView.show();
					}
				}
			}
		});
		// The adapter is created after the listener is set but before startRefresh, so it exists
		// when the first callback runs.
		appAdapter = new AppAdapter(getActivity());
		setAdater(appAdapter);
		startRefresh();
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		super.onItemClick(parent, view, position, rowId);
		try {
			// position is shifted down by one, so row 1 maps to adapter item 0; any cast or index
			// error is caught and printed.
			LocationAppEntity appEntity = (LocationAppEntity) appAdapter.getItem(position - 1);
			if (appEntity != null)
			{
				WapActivity.wapLauncher(getActivity(), appEntity.getsTitle(), appEntity.getShowData());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected String getColumnName() {
		return name;
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// When offline, the refresh stops at once and an error alert appears instead of a call to
		// the action.
		if (NetWork.getNetworkStatus()) {
			uiNotDataView.gone();
			appListAction.load(id, showType, name, isRefresh);
		} else {
			stopRefresh();

			alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error); // 没网络
			if (hasData(appAdapter)) {
				uiNotDataView.show();
			}

		}
	}
}
