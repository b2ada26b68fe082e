/*
 * Shows a paged list loaded by NewsListAction for a given showData and showType and rendered by
 * RuiPingAdapter, with refresh and load-more handled by CommBaseFragment. Each load hides the
 * empty view and requests a page. The result either replaces the list on a refresh or is appended
 * on load-more, and the load-more footer is set from hasNextPage. Follow taps in a row go through
 * a login check to AttentionAction. Its result updates that row and shows the returned message as
 * a toast.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.dravator.mainclient.widget.ToastView;

import java.util.ArrayList;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AttentionAction;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.NewsListAction;
import net.dravator.mainclient.adapter.RuiPingAdapter;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.util.FragmentOnItenClickUnits;

public class NewsListFragment extends CommBaseFragment {

	private RuiPingAdapter appAdapter = null;
	NewsListAction newsListAction = null;
	/**
	 * showData and showType are passed unchanged to NewsListAction on every load.
	 */
	private String showData;
	private String showType;
	private AttentionAction attentionAction = null;
	
	public NewsListFragment(){
		
	}

	public NewsListFragment(String showData,String showType) {
		this.showData = showData;
		this.showType = showType;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The list and empty views are set up here, before onActivityCreated uses them.
		View view = inflater.inflate(R.layout.locationapp_fragment, null);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		newsListAction = new NewsListAction(getActivity());
		newsListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				ArrayList<Object> list = (ArrayList<Object>) newsListAction
						.getData();
				// On an empty result, refreshing stops and load-more is hidden. The empty view is
				// shown only on a refresh when hasData(appAdapter) returns true.
				if (list == null || list.size() <= 0) {
					stopRefresh();
					showLoadMore(false);
					if (isRefresh && hasData(appAdapter)) {
						uiNotDataView.show();
					}
				} else {
					// A refresh clears the old rows first, and load-more keeps them and appends
					// the new page.
					if (isRefresh) {
						appAdapter.clear();
					}
					int size = 0;
					if (list != null) {
						size = list.size();
						if (size > 0) {
							appAdapter.setList(list,true);
						}
					}

					uiNotDataView.gone();
					// The page size is passed to hasNextPage to decide whether the load-more
					// footer stays.
					showLoadMore(newsListAction.hasNextPage(size));
					stopRefresh();
				}

			}
		});
		appAdapter = new RuiPingAdapter(getActivity());
		appAdapter.setAttentionListener(new IAttentionListener() {

			@Override
			public void attention(String actid, String type,int position) {
				// Nothing is sent unless LoginHelper.login reports the user as logged in.
				if (LoginHelper.login(getActivity(), true)) {
					String dostatus = "";
					// Type "1" sends status "1", and any other type sends "0". A null type would
					// throw here.
					if (type.equals("1")) {
						dostatus = "1";
					} else {
						dostatus = "0";
					}
					attentionAction.load(actid, dostatus,position);
				}
			}

			@Override
			public void into_Xhjj() {
			
			}

			@Override
			public void column(String shortTitel, String linkUrl) {
			}
		});
		attentionAction = new AttentionAction(getActivity());
		attentionAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = attentionAction.getData();
				if (object != null) {
					AttitudeEntity attitudeEntity = (AttitudeEntity) object;
					String actType = "";
					// The row state is flipped from the action id: "1" marks the row "2", and
					// anything else marks it "1".
					if((attentionAction.getActionId()).equals("1")){
						actType= "2";
					}else {
						actType= "1";
					}
					appAdapter.updateAtion(attentionAction.getPosition(), actType); 
					// The toast shows the data text returned by the server.
					ToastView.showToast(attitudeEntity.getData());
				}
			}
		});

		this.setAdater(appAdapter);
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
			// The adapter index is one less than the list position. Null entries are skipped, and
			// any exception is only printed.
			MainJiaoDianChildListEntity entity = (MainJiaoDianChildListEntity) appAdapter
					.getItem(position - 1);
			if (entity != null) {
				FragmentOnItenClickUnits.dohandelItem(entity, getActivity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// The empty view is hidden before each load and shown again only if a refresh comes back
		// empty.
		uiNotDataView.gone();
		newsListAction.load(showData,showType, isRefresh);
	}


}
