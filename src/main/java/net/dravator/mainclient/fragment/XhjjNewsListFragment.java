/*
 * Shows a paged news list in the list view set up by CommBaseFragment, with a follow toggle on the
 * rows. onActivityCreated wires two actions: XhjjNewsListAction loads pages into a
 * ListMainAdapter, and AttentionAction sends follow changes and updates the row that asked.
 * onLoadData asks for a page using the base class's isRefresh flag, and the result either replaces
 * the list on a refresh or is added to it otherwise. Clicking a row passes its entity to
 * FragmentOnItenClickUnits.dohandelItem.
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
import net.dravator.mainclient.action.XhjjNewsListAction;
import net.dravator.mainclient.activity.WapActivity;
import net.dravator.mainclient.adapter.ListMainAdapter;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.util.FragmentOnItenClickUnits;

public class XhjjNewsListFragment extends CommBaseFragment {

	private ListMainAdapter appAdapter = null ;
	private XhjjNewsListAction newsListAction = null ; 
	private AttentionAction attentionAction = null ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.locationapp_fragment, null);
		super.initXListView(view);
		super.initNotDataView(view);
		return view ;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setDivider(null) ;
		newsListAction = new XhjjNewsListAction(getActivity())  ;
		newsListAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Unchecked cast; the action's data is treated as a list, and null or empty counts
				// as "no results".
				@SuppressWarnings("unchecked")
				ArrayList<Object> list = (ArrayList<Object>) newsListAction.getData();
				if (list != null && list.size() > 0 ) {
					int size = 0 ;
					// A refresh clears the old rows before the new page is added; a load-more
					// keeps them.
					if(isRefresh){
						appAdapter.clear() ;
					}
					if (list != null ){
						size = list.size() ;
						if(size>0){
							appAdapter.setList(list,true) ;
						}
					}
					uiNotDataView.gone() ;
					// hasNextPage gets the number of items in this page and decides whether the
					// load-more footer stays visible.
					showLoadMore(newsListAction.hasNextPage(size));
					stopRefresh() ;
				} else {
					stopRefresh() ;
					showLoadMore(false);
					// With no results, the empty view can only appear during a refresh, and then
					// only when hasData(appAdapter) returns true; a failed load-more just hides
					// the footer.
					if(isRefresh){//首次的时候显示不显示暂无数据
						if(hasData(appAdapter)){
							uiNotDataView.show() ;
						}
					}
				}
				
			}
		});
		appAdapter = new ListMainAdapter(getActivity()) ;
		// The adapter reports row events through this listener, and the fragment turns them into
		// screen launches or follow requests.
		appAdapter.setAttentionListener(new IAttentionListener() {
			@Override
			public void into_Xhjj() {
			}
			@Override
			public void column(String sTitle, String link) {
				WapActivity.wapLauncher(getActivity(), sTitle, link);
			}
			
			@Override
			public void attention(String id, String attention, int position) {
				// Nothing is sent unless login(getActivity(), true) returns true.
				if (LoginHelper.login(getActivity(), true)) {
					String args_attention = ""; //1  为已经 ，0 为未关注
					// Only the exact string "1" is passed on as "1"; any other value, including
					// "2", is sent as "0".
					if (attention.equals("1")) {
						args_attention = "1";
					} else {
						args_attention = "0";
					}
					// attentionAction is created further down, but this runs only on a later tap,
					// by which point it has been assigned.
					attentionAction.load(id, args_attention, position);
				}
			}

		});
		attentionAction = new AttentionAction(getActivity());
		attentionAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}
			@Override
			public void onPostExecute() {
				AttitudeEntity attitudeItem = (AttitudeEntity) attentionAction.getData();
				if (attitudeItem != null) {
					String args_attention = "";
					// The row value comes from the id the action sent, not from the reply: a row
					// sending "1" is set to "2" on success, and a row sending "0" is set to "1",
					// so row values and request values use different codes.
					if (attentionAction.getActionId().equals("1")) {
						args_attention = "2";//更新为已关注
					} else {
						args_attention = "1";//更新为未关注
					}
					// The position handed to load() comes back from the action, so the same row
					// that asked is the one updated.
					appAdapter.updateAtion(attentionAction.getPosition(), args_attention);
					ToastView.showToast(attitudeItem.getData());
				}
			}
		});
		// The adapter is set before the first refresh so onPostExecute always has it to fill.
		setAdater(appAdapter);
		startRefresh();
	}
	
	@Override
	public void startRefresh() {
		super.startRefresh();
	}
	 
	@Override
	public	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// The click position is offset by one, so list-view index 0 does not map to an adapter
			// item.
			MainJiaoDianChildListEntity	childItem = (MainJiaoDianChildListEntity) appAdapter.getItem(position-1);
			if(childItem!=null){
				FragmentOnItenClickUnits.dohandelItem(childItem, getActivity());
			}
		} catch (Exception e) {
		}
	}
	 

	@Override
	public void onLoadData() {
		super.onLoadData();
		// The empty view is hidden before each load and is only shown again by onPostExecute.
		uiNotDataView.gone() ;
		newsListAction.load(isRefresh) ;
	}
	
}
