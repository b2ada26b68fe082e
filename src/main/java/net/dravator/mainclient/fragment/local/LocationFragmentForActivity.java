/*
 * Shows a location-based news list: it inflates the list layout, adds a header holding a focus
 * pager and an entry row, and fetches data through a NewsLocationAction. When a load finishes,
 * onPostExecute shows the header, clears the adapter and pager on refresh, then fills pager items,
 * service data and list rows, sets the local title when hosted by FrameActivity, and toggles
 * load-more. Taps on list items are routed by show type to inline video, a column screen, or
 * NewsSkipUtils. Touch scrolling posts a handler message that resets the adapter's scroll state.
 */
package net.dravator.mainclient.fragment.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.NewsLocationAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.DingYueListActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.WapActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.widget.FocusHeadPageLayout;
import net.dravator.mainclient.widget.grid.GroupGridPagesView;

public class LocationFragmentForActivity extends CommBaseFragment implements
		GroupGridPagesView.IGridViewOnitemListener , View.OnClickListener ,
		AbsListView.OnScrollListener {
	/**
	 * Created in onActivityCreated; onLoadData calls load on it, so loading has to start after
	 * that point.
	 */
	private NewsLocationAction newsAction = null;
	/**
	 * Header view added to the list, not the root returned by onCreateView; it stays hidden until
	 * a non-null result arrives.
	 */
	private View view = null;
	private FocusHeadPageLayout headView;
	
	private TextView ibtnintolocation =null;
	private RelativeLayout rlinto =null;
	private NewsMainEntity mainEntity ;
	
	private IReturnTitleListener returnTitleListener = null;
	public IReturnTitleListener getReturnTitleListener() {
		return returnTitleListener;
	}

	public void setReturnTitleListener(IReturnTitleListener returnTitleListener) {
		this.returnTitleListener = returnTitleListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_locationapp, null);
		super.initXListView(view);
		super.initNotDataView(view);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.locationfragment_headview, null);
		// Kept hidden so an empty header is not shown before the first result.
		view.setVisibility(View.GONE);
		rlinto =(RelativeLayout) view.findViewById(R.id.rlinto);
		headView = (FocusHeadPageLayout) view.findViewById(R.id.fhplyout);
		ibtnintolocation = (TextView) view.findViewById(R.id.ibtnintolocation);
		ibtnintolocation.setVisibility(View.GONE);
		rlinto.setOnClickListener(this);
		// Added before setAdater below, and its count is subtracted in onItemClick to turn list
		// positions into adapter indexes.
		listView.addHeaderView(view);
		listView.setDivider(null);
		
		newsAction = new NewsLocationAction(getActivity());
		
		// The "entity" argument sets the action's request parameters; getColumnName reads the same
		// key.
		if (getArguments() != null) {
			NavChildEntity entity = (NavChildEntity) getArguments().getSerializable("entity");
			newsAction.setParams(entity);
		}

		newsAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("static-access")
			@Override
			public void onPostExecute() {
				try {
					Object object = newsAction.getData();
					if (object != null) {
						view.setVisibility(View.VISIBLE);
						
						mainEntity = (NewsMainEntity) object;

						// A refresh drops the old rows and pager pages before adding new ones; a
						// load-more keeps them, and setList receives the same flag.
						if (isRefresh) {
							itemAdapter.clear();
							headView.cleanData();
						}
						
						if(mainEntity !=null)
						{
						
							// The title is only set when the host is a FrameActivity and the
							// result includes a location.
							if(getActivity() != null && getActivity() instanceof FrameActivity )
							{
								FrameActivity frameActivity=(FrameActivity) getActivity();
								if(mainEntity.getLocation()!=null)
									frameActivity.setLocalTitle(mainEntity.getLocation().getName());
							}
							
							
							ArrayList<NewsEntity> arrayListviewpager = mainEntity.getData_scroll();
							boolean hasScrollList = arrayListviewpager != null;
							boolean hasData = hasScrollList && arrayListviewpager.size() > 0;
							if (hasData) {
								headView.setViewPagerData(arrayListviewpager);
							}
							
							
							ibtnintolocation.setVisibility(View.VISIBLE);
							// This cast depends on itemAdapter being the NewsLiveBaseAdapter
							// created in onActivityCreated.
							if( mainEntity.getData_service() != null && mainEntity.getData_service().size()>0){
								((NewsLiveBaseAdapter)itemAdapter).setServiceData(mainEntity.getData_service());
							}
							
							if (mainEntity.getData().size() > 0) {
								itemAdapter.setList(mainEntity.getData(),
										isRefresh);
							}
						}
						uiNotDataView.gone();
						// A hasmore value of 1 shows load-more; any other value hides it.
						showLoadMore(mainEntity.getHasmore() == 1);
						stopRefresh();
					} else {
						stopRefresh();
						// On a refresh that returns no data, the empty view is shown only when
						// hasData(itemAdapter) returns true.
						if (isRefresh && hasData(itemAdapter)) {
							uiNotDataView.show();
						}
					}
				} catch (Exception e) {
					System.out.println(e.toString());
				}
			}
		});
		// The adapter is set before startRefresh, so it already exists when onPostExecute runs.
		itemAdapter = new NewsLiveBaseAdapter(
				(BaseActivity) getActivity());
		itemAdapter.setListViewScroll(this);
		setAdater(itemAdapter);
		startRefresh();
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		
		// Header rows take list positions, so with a header count of 1, position 3 maps to adapter
		// item 2.
		int index = position-listView.getHeaderViewsCount();

		try {
			itemAdapter.setScrollState(false);
			NewsEntity entity = (NewsEntity) itemAdapter.getItem(index);
			
			// Types 3008 and 3013 play inline, using the holder stored as the tapped row's tag.
			if(entity.getShowtype().equals("3008") || entity.getShowtype().equals("3013") )
			{
				NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
				itemAdapter.videoClick(holder.rlMain, index);
			}else if( entity.getShowtype().equals("3010") )//栏目
			{
				// Column type "0" ignores the tap.
				if(entity.getColumntype().equals("0"))
					return;
				
					Bundle bundleArr = new Bundle();
					bundleArr.putString("title", entity.getCatename());
					FragmentParamEntity paramEntity = new FragmentParamEntity();
					
					// Column types map to param types as follows: 4004 gives 6, 4007 gives 13 with
					// the newstag as id, and other values give 12; each of these opens
					// FrameActivity with a NavChildEntity that carries the column type and grouped
					// category id.
					if (entity.getColumntype().equals("4004")) {
						paramEntity.setType(6);
					}
					else if (entity.getColumntype().equals("4006")) {
						// A new bundle is built for 4006, so the title is dropped; this case opens
						// DingYueListActivity with type 7 and returns early.
						bundleArr=new Bundle();
						bundleArr.putBoolean("isHide", true);
						bundleArr.putBoolean("isOrder", false);
						paramEntity.setId(entity.getGroupedCategoryId());
						paramEntity.setType(7);
						bundleArr.putSerializable("entity", paramEntity);
						DingYueListActivity.launcher(getActivity(), bundleArr);	
						return;
					}else if(entity.getColumntype().equals("4007")){
						paramEntity.setType(13);
						paramEntity.setId(entity.getNewstag());
					}else {
						paramEntity.setType(12);
					}
			
					NavChildEntity cEntitys = new NavChildEntity();
					cEntitys.setColumntype(entity.getColumntype());
					cEntitys.setId(entity.getGroupedCategoryId());
					paramEntity.setEntity(cEntitys);
					bundleArr.putSerializable("entity", paramEntity);
					FrameActivity.launcher(getActivity(), bundleArr);
			}
			else
			{
				if (entity != null) {
					NewsSkipUtils.skipNews(getActivity(), entity);
				}
			}
			

		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	@Override
	protected String getColumnName() {
		// Uses the argument entity's name, falling back to the class name when there are no
		// arguments.
		String columnName = null;
		if (getArguments() != null) {
			NavChildEntity chEntity = (NavChildEntity) getArguments().getSerializable("entity");
			columnName = chEntity.getName();
		}else{
			columnName = getClass().getName();
		}
		return columnName;
	}
	
	private boolean isScroll = false;
	/**
	 * A Handler built with no arguments uses the looper of the thread that creates the fragment,
	 * so the scroll-state reset runs on that thread.
	 */
	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			// 没有延时的方式
			case 0:
				itemAdapter.setScrollState(false);
				break;
			}
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a touch scroll posts the reset; fling and idle states are ignored.
		switch (scrollState) {
		// 当滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			handle.sendEmptyMessage(0);
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onStop() {
		// The adapter is told to stop before the base class handles onStop.
		itemAdapter.setStop();
		super.onStop();
	}




	/**
	 * 加载数据
	 */
	@Override
	public void onLoadData() {
		// The empty view is hidden before the load, and the result comes back through
		// onPostExecute; isRefresh chooses between a replace and an append.
		super.onLoadData();
		uiNotDataView.gone();
		newsAction.load(isRefresh);
	}

	@Override
	public void onClick(View v) {
	}
	/**
	 * Callback that receives a title string.
	 */
	public interface IReturnTitleListener {
		public void callbackTitle(String title);
	}
	@Override
	public void callBackList(NewsServiceEntity serviceEntity) {
		if (serviceEntity != null) {
			WapActivity.wapLauncher(getActivity(), serviceEntity.getName(),serviceEntity.getUrl());
		}
	}
}
