/*
 * Shows a paged list of app entries that AppListAction fetches using the id, show type and name
 * given at construction. It relies on the pull-to-refresh list and the empty-data view set up in
 * CommBaseFragment. onActivityCreated creates the action and adapter and starts the first refresh;
 * results arrive in onPostExecute, where they either replace or extend the adapter's rows. Tapping
 * a row opens its show data in WapActivity.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cyraren.action.BaseAction;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AppListAction;
import net.dravator.mainclient.activity.WapActivity;
import net.dravator.mainclient.adapter.AppAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.LocationAppEntity;

public class LocationAppFragment extends CommBaseFragment {

	AppListAction appListAction = null;
	private AppAdapter appAdapter = null;
	private String id, showType;
	String name;
	
	/**
	 * When the framework re-creates the fragment through this constructor, id, showType and name
	 * stay null and reach load as null.
	 */
	public LocationAppFragment(){
		
	}
	
	public LocationAppFragment(String id,String showType,String name) {
		this.id = id;
		this.showType = showType;
		this.name = name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.locationapp_fragment, null);

		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appListAction = new AppListAction(getActivity());
		// The empty view is reused as a notice: its image is hidden and its text is replaced.
		uiNotDataView.getIvshownodataview().setVisibility(View.GONE);
		uiNotDataView.getTvClickLoad().setText("本地客户端即将推出，敬请期待。");
		appListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings({ "unchecked" })
			@Override
			public void onPostExecute() {

				ArrayList<Object> listData = (ArrayList<Object>) appListAction
						.getData();
				// With no rows, the spinner stops and load-more is hidden. The empty view appears
				// only during a refresh when hasData returns true for the adapter.
				if (listData == null || listData.size() <= 0) {// 没有数据可加载时
					stopRefresh();
					showLoadMore(false);
					if (isRefresh && hasData(appAdapter)) {
						uiNotDataView.show();
					}
					return;
				}
				int size = 0;

				// A refresh replaces the earlier rows, while a load-more appends to them.
				// hasNextPage receives the number of rows just added.
				if (isRefresh) {
					appAdapter.clear();
				}

				if (listData != null) {
					size = listData.size();
					if (size > 0) {
						appAdapter.setList(listData, true);
					}
				}
				uiNotDataView.gone();
				showLoadMore(appListAction.hasNextPage(size));
				stopRefresh();				
			}

		});
		appAdapter = new AppAdapter(getActivity());
		setAdater(appAdapter);
		startRefresh();
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// The adapter index is the list position minus one. Any exception from the lookup or
			// the launch is printed and the click is dropped.
			LocationAppEntity appEntity = (LocationAppEntity) appAdapter
					.getItem(position - 1);
			if (appEntity != null) {
				WapActivity.wapLauncher(getActivity(),
						appEntity.getsTitle(), appEntity.getShowData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// Loads only when a network is available. Otherwise it stops the spinner, shows the
		// network alert and, when hasData is true, shows the empty view.
		if (MainApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			this.appListAction.load(id, showType,name, isRefresh);
		} else {
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			// / 如果没有数据的情况，显示nodata界面。
			if (hasData(appAdapter)) {
				uiNotDataView.show();
			}
		}
	}

}
