/*
 * Shows the columns the user subscribes to under one parent column, which comes in the arguments
 * under "entity". The base list fragment runs the steps in order: the view is built, then the list
 * and empty view are set up, then data loads in one page, then taps are handled. Taps open a
 * column's list, the subscription screen or search. A click flag makes the list reload once when
 * the user comes back from one of those screens.
 */
package net.dravator.mainclient.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cyraren.listviewrefresh.XListView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.news.DingYueActivity;
import net.dravator.mainclient.activity.news.DingYueListActivity;
import net.dravator.mainclient.activity.sysconfig.v4search.SearchActivity;
import net.dravator.mainclient.adapter.news.OrderAdapter;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.web.News.NewsChannelResponse;

public class DingYueListFragment extends BaseListFragment implements XListView.IOnSearchClickListener{

	private View moreOrderColumn;
	/**
	 * Set when a tap leaves for another screen; onResume reads and clears it so the list reloads
	 * after that trip.
	 */
	private boolean hasClick = false;
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.mInflater = inflater;
		View view = inflater.inflate(R.layout.order_columns_layout, null);         
		super.initXListView(view);
		super.initNotDataView(view);  
		moreOrderColumn = view.findViewById(R.id.rlMoreColumns);
		return view;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onActivityCreatedCallBack() {   
		listView.setShowSearch(true,this);
		appAdapter = new OrderAdapter(getActivity());
		
		// The empty-view setup is wrapped so a failure there does not stop the click listener
		// below from being set.
		try {
			uiNotDataView.setShowText("暂无订阅栏目");
			uiNotDataView.getIvshownodataview().setVisibility(View.GONE);
		} catch (Exception e) {
		}
		
		moreOrderColumn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hasClick = true;
				DingYueActivity.launcher(getActivity());
			}
		});
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void doInbackgroundCallBack() {
		Bundle args = getArguments();
		if (null != args) {
			NavChildEntity entity = (NavChildEntity) args.getSerializable("entity");
			if(entity!=null){
				// The query carries the parent column id, e.g. id 12 gives "columnid=12".
				String param = "columnid="+entity.getId(); 
				ResultModelList<OrderEntity> orders = new NewsChannelResponse().getDingYueList(param);
				// The base class gets an update on every load, with null when the response or its
				// data is missing.
				if(orders!=null&&orders.getData()!=null){
					baseAction.update(orders.getData()); 
				}else{
					baseAction.update(null); 
				}
				// All subscriptions arrive in one response, so paging is switched off after the
				// first load.
				hasMore = false;
			}
		} 
		
	}
	 
	@Override
	public void onPreExecuteCallBack() {

	}
 
	@Override
	public void onItemClickCallBack(AdapterView parent, View view, int position, long id) {
		try {
			// The list position is one ahead of the adapter index. The catch swallows any error
			// from this lookup or the launch, so a bad tap does nothing.
			OrderEntity entity = (OrderEntity) appAdapter.getItem(position-1);
			hasClick = true;
			if(entity!=null){
				Bundle bundle = new Bundle();
				FragmentParamEntity param = new FragmentParamEntity();
				bundle.putString("title", entity.getName());
				bundle.putBoolean("isOrder", true);
				param.setId(entity.getId());
				param.setType(7);
				bundle.putSerializable("entity", param);
				DingYueListActivity.launcher(getActivity(), bundle);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public View getHeadview() {
		return null;
	}

	@Override
	public ArrayList<Object> doHandelData(Object object) {
		// An empty or missing list is turned into null, so there is one value for no data.
		ArrayList<Object> arrayList = (ArrayList<Object>) object;
		if (null == arrayList || arrayList.size() <= 0) {
			arrayList = null;
		}
		return arrayList;
	}

	@Override
	protected String getColumnName() {
		// Gives the parent column's id as the name, or the class name when the fragment has no
		// arguments.
		Bundle args = getArguments();
		String id = "";
		if(args!=null){
			NavChildEntity entity = (NavChildEntity) args.getSerializable("entity");
			id =entity.getId();
		}else{
			id = getClass().getName();
		}
		return id; 
	}

	@Override
	public void showTips() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		uiNotDataView.setNodataTxt("暂无订阅，点击查看更多订阅");
		// Reloads only after a tap that left this screen and only while the network is up. The
		// flag is cleared first so later resumes do not reload. While offline the flag stays set,
		// so the next resume tries again.
		if (hasClick&&NetWork.getNetworkStatus()) {
			hasClick = false;
			startRefresh();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onSearchClick() {
		Intent it = new Intent(getActivity(), SearchActivity.class);		
		startActivity(it);
	}
}
