/*
 * Shows the learning channel as a pull-to-refresh list of learning items. onCreateView reads the
 * "newId" and "showType" arguments, onActivityCreated builds the list action, a like action
 * ("zhan") and the adapter and then starts a refresh, and onLoadData passes those arguments and
 * the refresh flag to the list action. When a page arrives, its first item's attention status goes
 * to the optional IAttationListener. A like tap in the adapter runs zhanAction, whose success
 * updates that item in the adapter. Tapping a row opens a detail screen, an in-app web page or an
 * external browser, depending on its show type.
 */
package net.dravator.mainclient.fragment.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.NewsXuexiAction;
import net.dravator.mainclient.action.News.ZhanAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.NewsDetailActivity;
import net.dravator.mainclient.activity.news.WapDetailActivity;
import net.dravator.mainclient.adapter.news.XxpdAdapter;
import net.dravator.mainclient.entity.news.MainJiaoDianChildListEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

/**
 * 学习频道fragment
 * 
 */
public class XxPdFragment extends CommBaseFragment {

	private XxpdAdapter xxpdAdapter = null;
	private ZhanAction zhanAction = null;
	private IAttationListener attationListener = null;

	public IAttationListener getAttationListener() {
		return attationListener;
	}

	public void setAttationListener(IAttationListener attationListener) {
		this.attationListener = attationListener;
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

		View rootView = inflater.inflate(R.layout.fragment_locationapp, null);
		super.initXListView(rootView);
		super.initNotDataView(rootView);

		Bundle bd = getArguments();
		// getArguments must be non-null here; the values are kept for every later load.
		showData = bd.getString("newId");
		showType = bd.getString("showType");

		return rootView;
	}

	private String showData;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		newsListAction = new NewsXuexiAction(getActivity());
		zhanAction = new ZhanAction(getActivity());
		zhanAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// getData is unboxed to a Boolean; the adapter is updated only when it is true, at
				// the item's id and the position recorded by load.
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
				int size = 0;
				List<MainJiaoDianChildListEntity> listData = (List<MainJiaoDianChildListEntity>) newsListAction
						.getData();
				if (null != listData && listData.size() > 0) {
					// On refresh the old rows are cleared first; otherwise the new page is added
					// to the list.
					if (isRefresh) {
						xxpdAdapter.clear();
					}
					MainJiaoDianChildListEntity childListEntity = listData
							.get(0);
					// Only the first item's isAttention value is reported, and only if a listener
					// is set.
					if (null != attationListener)
						attationListener.callbackStatus(childListEntity
								.getIsAttention());

					if (null != listData) {
						size = listData.size();
						if (size > 0) {
							xxpdAdapter.setList(listData, true);
						}
					}

				} else {
					// An empty or null page ends loading and hides load-more. The empty view is
					// shown only on a refresh when hasData reports true, and the method returns
					// before the code after this branch.
					stopRefresh();
					showLoadMore(false);

					if (isRefresh && hasData(xxpdAdapter)) {
						uiNotDataView.show();
					}
					return;
				}
				uiNotDataView.gone();
				// hasNextPage decides from the size of this page whether to offer load-more.
				showLoadMore(newsListAction.hasNextPage(size));
				stopRefresh();
			}
		});

		xxpdAdapter = new XxpdAdapter(getActivity());
		xxpdAdapter
				.setHaspic(SharedPreferencesDao.getXXPD_Pic_Show(getActivity()) == 1);
		xxpdAdapter
				.setOnclickZhanListener(new XxpdAdapter.IOnclickZhanListener() {
					@Override
					public void callbackZhanEntity(
							MainJiaoDianChildListEntity obj, int position) {
						if (null != obj) {
							int status = 0;
							// Each like request sends status "0" with the item's showData and its
							// position, which the listener later uses to update the adapter.
							zhanAction.load(obj.getShowData(),
									String.valueOf(status), position);
						}
					}

				});
		super.setAdater(xxpdAdapter);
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
			MainJiaoDianChildListEntity item = (MainJiaoDianChildListEntity) xxpdAdapter
					.getItem(position - 1);

			if (null != item) {
				// Show types "600001", "600011" and "600002" open NewsDetailActivity, "600008"
				// opens an in-app web page, and "600009" sends the link to an external browser.
				// Any other type does nothing.
				if (item.getShowType().equals("600001")
						|| item.getShowType().equals("600011")
						|| item.getShowType().equals("600002")) {// 新闻详情
					Bundle extras = new Bundle();
					extras.putString("newsType",
							item.getShowType());
					extras.putString("id", item.getShowData());
					extras.putString("commentStatus",
							item.getCommentStatus());
					BaseActivity.launcher(getActivity(),
							NewsDetailActivity.class, extras);
				} else if (item.getShowType().equals("600008")) {// open
					// Wap浏览器
					WapDetailActivity.wapLauncher(getActivity(),
							item.getsTitle(), item.getLinkUrl());

				} else if (item.getShowType().equals("600009")) {// 跳转其它手机浏览器
					Intent it = new Intent();
					it.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(item.getLinkUrl());
					it.setData(content_url);
					startActivity(it);

				}
			}
		} catch (Exception e) {
			// Any failure, such as a null show type or no activity for the link, is logged, and
			// the tap does nothing.
			Log.e("XxPdFragment", "Failed to open item at position " + position, e);
		}
	}

	@Override
	protected String getColumnName() {
		return "学习频道";
	}

	private String showType;

	NewsXuexiAction newsListAction = null;

	@Override
	public void onLoadData() {
		super.onLoadData();
		uiNotDataView.gone();
		// Loads the next page, or the first page again when isRefresh is set, using the arguments
		// read in onCreateView.
		newsListAction.load(showData, showType, isRefresh);
	}

	/**
	 * Receives the attention status of the first item of each loaded page that is not empty.
	 */
	public interface IAttationListener {
		public void callbackStatus(String isfollow);
	}
}
