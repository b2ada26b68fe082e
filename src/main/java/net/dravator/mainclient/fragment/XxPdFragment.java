/*
 * Fragment that shows a refreshable, paged news list for the showData and showType it was given.
 * NewsListAction fetches each page, and its task listener feeds the results into an XxpdAdapter,
 * switches the empty view and sets load-more. The first item's attention flag goes to an optional
 * IAttationListener. ZhanAction is started from the adapter's per-item callback and, on success,
 * updates that row, while item clicks open a screen chosen by show type.
 */
package net.dravator.mainclient.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.NewsListAction;
import net.dravator.mainclient.action.ZhanAction;
import net.dravator.mainclient.activity.NewsDetailActivity;
import net.dravator.mainclient.activity.WapDetailActivity;
import net.dravator.mainclient.adapter.XxpdAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.file.SharedPreferencesDao;

public class XxPdFragment extends CommBaseFragment {

	private XxpdAdapter xxpdAdapter = null;
	private ZhanAction zhanAction = null;

	public IAttationListener getAttationListener() {
		return attationListener;
	}

	public void setAttationListener(IAttationListener attationListener) {
		this.attationListener = attationListener;
	}

	/**
	 * Optional; the host sets it to receive the attention status of the first item on each
	 * non-empty page.
	 */
	private IAttationListener attationListener = null;
	NewsListAction newsListAction = null;
	private String showData;
	private String showType;

	public XxPdFragment() {
		
	}
	
	public XxPdFragment(String showData, String showType) {
		this.showData = showData;
		this.showType = showType;
		// Kept in the arguments too, so a fragment the system re-creates through the
		// no-argument constructor loads the same list.
		Bundle args = new Bundle();
		args.putString("showData", showData);
		args.putString("showType", showType);
		setArguments(args);
	}

	public XxpdAdapter getXxpdAdapter() {
		return xxpdAdapter;
	}

	public void setXxpdAdapter(XxpdAdapter xxpdAdapter) {
		this.xxpdAdapter = xxpdAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments override the constructor fields, so the values survive re-creation through the
		// empty constructor.
		if (getArguments() != null) {
			showData = getArguments().getString("showData");
			showType = getArguments().getString("showType");
		}
		View view = inflater.inflate(R.layout.locationapp_fragment, null);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		newsListAction = new NewsListAction(getActivity());
		zhanAction = new ZhanAction(getActivity());
		zhanAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {

				// The action's data is unboxed as a Boolean; only a true result updates the row,
				// using the news id and list position the action kept from load.
				boolean bExecute = (Boolean) zhanAction.getData();
				if (bExecute) {
					String newsid = zhanAction.getNewsId();
					xxpdAdapter.updateAdapter(newsid, zhanAction.getPosition());

				}

			}
		});
		newsListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				@SuppressWarnings("unchecked")
				ArrayList<Object> list = (ArrayList<Object>) newsListAction
						.getData();

				// On a non-empty page during a refresh, the old rows are cleared first, so a
				// refresh replaces the list while a later page appends to it.
				if (list != null && list.size() > 0) {
					int size = 0;
					if (isRefresh) {
						xxpdAdapter.clear();
					}

					// Only the first item's attention status is reported, once per loaded page.
					MainJiaoDianChildListEntity childListEntity = (MainJiaoDianChildListEntity) list
							.get(0);
					if (attationListener != null) {
						attationListener.callbackStatus(childListEntity
								.getIsAttention());
					}

					if (list != null) {
						size = list.size();
						if ( size > 0) {
							xxpdAdapter.setList(list, true);
						}
					}

					uiNotDataView.gone();
					// size is this page's item count, so hasNextPage decides load-more from this
					// page alone.
					showLoadMore(newsListAction.hasNextPage(size));
					stopRefresh();

				} else {
					// For an empty or null page, refresh and load-more stop; the empty view shows
					// only on a refresh where hasData(xxpdAdapter) holds.
					stopRefresh();
					showLoadMore(false);
					if (isRefresh && hasData(xxpdAdapter)) {
						uiNotDataView.show();
					}
				}

			}
		});
		xxpdAdapter = new XxpdAdapter(getActivity());
		// Pictures are shown only when the stored preference equals 1.
		xxpdAdapter.setHaspic(SharedPreferencesDao
				.getXXPD_Pic_Show(getActivity()) == 1 ? true : false);
		xxpdAdapter
				.setOnclickZhanListener(new XxpdAdapter.IOnclickZhanListener() {

					@Override
					public void callbackZhanEntity(MainJiaoDianChildListEntity entity, int position) {
						
						if(entity != null){
							String type = "";
							// Type is "0" when the item's showData is already in the application's
							// zhanarrayList and "1" otherwise; the position is passed along so the
							// result updates the same row.
							if(MainApplication.getInstance_2().zhanarrayList.contains(entity.getShowData())){
								type = "0";
							}else{
								type = "1";
							}
							zhanAction.load(entity.getShowData(), type, position);
						}
					}
				});

		setAdater(xxpdAdapter);

		// Runs only after both actions, their listeners and the adapter are in place, because the
		// load path uses them.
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
			// The clicked position is shifted down by one before indexing the adapter; any
			// exception here, such as a bad index or a null show type, is swallowed and the click
			// does nothing.
			MainJiaoDianChildListEntity entity = (MainJiaoDianChildListEntity) xxpdAdapter.getItem(position - 1);
			if (entity != null) {
				// Three show types open NewsDetailActivity with type, id and comment status;
				// 600008 opens the link in WapDetailActivity; 600009 hands the link to the system
				// VIEW intent; any other type is ignored.
				if (entity.getShowType().equals("600001")
						|| entity.getShowType().equals("600011")
						|| entity.getShowType().equals("600002")) {
					Bundle bundle = new Bundle();
					bundle.putString("newsType", entity.getShowType());
					bundle.putString("id", entity.getShowData());
					bundle.putString("commentStatus", entity.getCommentStatus());
					NewsDetailActivity
							.launcher(getActivity(), NewsDetailActivity.class, bundle);
				}else if(entity.getShowType().equals("600008")){
						WapDetailActivity.wapLauncher(getActivity(), entity.getsTitle(), entity.getLinkUrl());
				}
				 else if(entity.getShowType().equals("600009")){
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(entity.getLinkUrl());
						intent.setData(content_url);
						startActivity(intent);
						
					}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		uiNotDataView.gone();
		// newsListAction is assigned only in onActivityCreated, so this must not run before that.
		newsListAction.load(showData, showType, isRefresh);
	}
	
	
	/**
	 * 用于回传当前的关注状态
	 *
	 */
	public interface IAttationListener{
		public void callbackStatus(String isAttrention);
	}

}
