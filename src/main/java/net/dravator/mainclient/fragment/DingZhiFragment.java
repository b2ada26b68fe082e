/*
 * Shows a refreshable list with load-more whose request is set by showData and showType, plus
 * buttons to add and to search. onActivityCreated wires DingZhiListAction, DingZhiAdapter and
 * AttentionAction together and starts the first refresh; onLoadData sends the request, and the
 * list action's onPostExecute fills or clears the adapter. onResume refreshes again when the login
 * state differs from the cached loginStatus or when the application's needrefresh flag is set.
 * Follow taps go through AttentionAction, and its result flips the tapped row's state in the
 * adapter.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.widget.ToastView;

import java.util.ArrayList;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AttentionAction;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.DingZhiListAction;
import net.dravator.mainclient.activity.AddActionActivity;
import net.dravator.mainclient.activity.SearchActivity;
import net.dravator.mainclient.activity.WapActivity;
import net.dravator.mainclient.adapter.DingZhiAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.util.FragmentOnItenClickUnits;

/**
 * 动态
 * 
 *
 */
public class DingZhiFragment extends CommBaseFragment implements View.OnClickListener {

	private RelativeLayout rladdlayout,rlsearchlayout;

	private DingZhiAdapter appAdapter = null;

	private DingZhiListAction newsListAction = null;
	
	private AttentionAction attentionAction = null;//关注操作
	
	private boolean loginStatus = false;//登录状态
	
	private String showData;
	
	private String showType;
	
	/**
	 * 
	 * @param showData 列表请求的数据参数
	 * @param showType 列表请求的类型参数
	 */
	public DingZhiFragment(String showData,String showType){
		this.showData = showData;
		this.showType = showType;
		// Kept in the arguments too, so a fragment the system re-creates through the
		// no-argument constructor loads the same list.
		Bundle args = new Bundle();
		args.putString("showData", showData);
		args.putString("showType", showType);
		setArguments(args);
	}
	
	/**
	 * Used when Android re-creates the fragment; showData and showType are then read back from
	 * the arguments in onCreateView.
	 */
	public DingZhiFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads both parameters back from the arguments; if the fragment was built with the
		// no-argument constructor and no arguments were set, they stay null.
		if (getArguments() != null) {
			showData = getArguments().getString("showData");
			showType = getArguments().getString("showType");
		}

		View view = inflater.inflate(R.layout.dingzhi_fragment, null);
		
		rladdlayout = (RelativeLayout) view.findViewById(R.id.rladdlayout);
		rlsearchlayout = (RelativeLayout) view.findViewById(R.id.rlsearchlayout);
		
		rladdlayout.setOnClickListener(this);
		rlsearchlayout.setOnClickListener(this);
		
		// listView comes from the base class and is used only after initXListView(view) has run
		// with the inflated view.
		super.initXListView(view);
		listView.setDivider(null);//去除分隔线
		super.initNotDataView(view);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes when the login state has changed since it was last cached or when the global
		// flag asks for it; the flag is cleared before startRefresh, so it triggers only one
		// reload.
		if((loginStatus!=LoginHelper.login(getActivity(), false))||MainApplication.getInstance_2().isNeedrefresh()){
			loginStatus = LoginHelper.login(getActivity(), false);
			MainApplication.getInstance_2().setNeedrefresh(false);
			startRefresh();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		newsListAction = new DingZhiListAction(getActivity());

		// Cached before the first refresh, so the onResume that follows does not start a second
		// load unless the login state or needrefresh changes.
		loginStatus = LoginHelper.login(getActivity(), false);
		
		newsListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				@SuppressWarnings("unchecked")
				ArrayList<Object> list =(ArrayList<Object>) newsListAction.getData();
				if (list != null && list.size() > 0) {
					// On a refresh, the old rows are cleared first; otherwise the new page is
					// added to what the adapter already holds.
					if (isRefresh) {
						appAdapter.clear();
					}
					if (list != null && list.size() > 0) {
						appAdapter.setList(list, true);
					}

					uiNotDataView.gone();
					showLoadMore(false);
					stopRefresh();
				} else {
					stopRefresh();
					showLoadMore(false);
					// The empty view appears only on a refresh where hasData(appAdapter) is true.
					if (isRefresh && hasData(appAdapter)) {
						uiNotDataView.show();
					}
				}
			}

		});

		appAdapter = new DingZhiAdapter(getActivity());
		appAdapter.setAttentionListener(new IAttentionListener() {
			
			@Override
			public void column(String title, String showUrl) {
				WapActivity.wapLauncher(getActivity(), title, showUrl);
			}

			@Override
			public void attention(final String latticeId,String idattention,final int position) {
				
				if(LoginHelper.login(getActivity(), true)){
					// An idattention of "1" is sent as "1" and any other value as "0"; idattention
					// must not be null, or equals throws.
					String attentionStr = idattention.equals("1") ? "1" : "0";
					// attentionAction is assigned further down, but this code runs only on a tap,
					// after onActivityCreated has set it.
					attentionAction.load(latticeId, attentionStr,position);
				}
			}

			@Override
			public void into_Xhjj() {

			}
		});
		
		
		attentionAction = new AttentionAction(getActivity());
		attentionAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				
				AttitudeEntity entity = (AttitudeEntity) attentionAction.getData();
				if(entity!=null){
					
					String actionId = "";
					// The adapter gets the opposite of what was sent: an action id of "1" becomes
					// "2", and anything else becomes "1".
					if(attentionAction.getActionId().equals("1")){
						actionId = "2";
					}else{
						actionId = "1";
					}
					appAdapter.updateAtion(attentionAction.getPosition(), actionId);
					
					ToastView.showToast(entity.getData());
				}
			}
		});
		
		setAdater(appAdapter);

		startRefresh();
		
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		super.onItemClick(arg0, arg1, position, id);
		try {
			// The adapter index is position - 1, so position 1 opens item 0; any exception, such
			// as a bad index or a failed cast, is swallowed.
			MainJiaoDianChildListEntity entity = (MainJiaoDianChildListEntity)appAdapter.getItem(position - 1);
			if (entity != null) {
				FragmentOnItenClickUnits.dohandelItem(entity, getActivity());
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// The empty view is hidden before each request, and the current isRefresh value is passed
		// along with the two list parameters.
		uiNotDataView.gone();
		newsListAction.load(showData, showType,isRefresh);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rladdlayout:
			// Adding requires a login (the call passes true), while search opens with no login
			// check.
			if(LoginHelper.login(getActivity(), true)){
				AddActionActivity.wapLauncher(getActivity());
			}
			break;
		case R.id.rlsearchlayout:
			SearchActivity.launcher(getActivity());
			break;
		}
	}
}
