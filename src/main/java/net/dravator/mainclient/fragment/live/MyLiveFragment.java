/*
 * Shows the current user's own published live posts as a paged list, using the base list
 * fragment's callback scheme. doInbackgroundCallBack requests the base action's current page from
 * "live/mylivelist", sets the has-more flag, and passes the rows, or null, to baseAction.update.
 * onActivityCreatedCallBack wires the adapter, item clicks, the contact-editor listener and the
 * empty-state view. Taps open approved posts through NewsSkipUtils. The contact button launches
 * ContactEditorActivity with the post's ids.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.user.ContactEditorActivity;
import net.dravator.mainclient.adapter.user.MyLiveListAdapter;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.MyLiveItemEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.web.Live.LiveReportResponse;

/***
 * 我发布的现场
 */

public class MyLiveFragment extends
		BaseListFragment<MyLiveItemEntity>
		implements MyLiveListAdapter.OnContactEditorClickListener {

	public MyLiveFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		// Inflated without attaching to the container; the base helpers then bind the list and the
		// empty view from this layout.
		View view = inflater.inflate(R.layout.fragment_my_submit_layout, null);

		super.initXListView(view);
		super.initNotDataView(view);

		return view;
	}

	@Override
	public void onActivityCreatedCallBack() {
		appAdapter = new MyLiveListAdapter(getActivity());

		listView.setHeadViewBgColor(getResources().getColor(R.color.white));
		listView.setOnItemClickListener(this);
		((MyLiveListAdapter) appAdapter).setOnContactEditorClickListener(this);
		uiNotDataView.setNoDataImg(R.drawable.submit_no_data_icon);
		uiNotDataView.setBgColor(getResources().getColor(R.color.white));
		uiNotDataView.setNodataTxt("您还没有发布任何内容哦~");
		uiNotDataView.setClickLoadListener(null);
	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	public void onItemClickCallBack(AdapterView parent, View view,
			int position, long id) {
		// One is subtracted for the list's header row before indexing the adapter.
		MyLiveItemEntity myLiveItemEntity = (MyLiveItemEntity) appAdapter.getItem(position - 1);
		// Posts still pending review ("待审核") or rejected ("未通过") are not opened, so the tap does
		// nothing.
		if("待审核".equals(myLiveItemEntity.getLivestate()) || "未通过".equals(myLiveItemEntity.getLivestate())){
			return;
		}

		NewsEntity newsEntity = new NewsEntity();
		// Numeric ids and news type are turned into strings by concatenation, because NewsEntity
		// takes strings.
		newsEntity.setId(""+myLiveItemEntity.getId());
		newsEntity.setNewstype(""+myLiveItemEntity.getNewstype());
		NewsSkipUtils.skipNews(getActivity(), newsEntity);

	}

	@Override
	public View getHeadview() {
		return null;
	}

	@Override
	public ArrayList<MyLiveItemEntity> doHandelData(Object object) {
		if (object != null) {
			// Unchecked cast; a null result is passed on as null to the base list.
			return (ArrayList<MyLiveItemEntity>) object;
		}
		return null;
	}

	@Override
	public void doInbackgroundCallBack() {
		BaseRequestParamters baseRequestParamters = new BaseRequestParamters("live/mylivelist");
		baseRequestParamters.setPage(true);
		baseRequestParamters.setPn(baseAction.getCurrentPage());
		LiveReportResponse myReportResponse = new LiveReportResponse();
		ResultModelList<MyLiveItemEntity> baseListEntity = myReportResponse.getMyLiveList(baseRequestParamters);
		if (null != baseListEntity) {
			// The has-more flag is passed as the text "true" or "false".
			setHasMore("" + baseListEntity.hasMoreDatas());
			baseAction.update(baseListEntity.getData());
		} else {
			// A null update tells the base action that the request produced no data.
			baseAction.update(null);
		}
	}

	@Override
	protected String getColumnName() {
		return "我的现场";
	}

	@Override
	public void contactEditor(MyLiveItemEntity myLiveItemEntity) {
		// A null item is ignored; otherwise the live id, operation id and a fixed object type of 4
		// go into the bundle.
		if (myLiveItemEntity != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("liveId", myLiveItemEntity.getId());
			bundle.putInt("operationid", myLiveItemEntity.getOperationid());
			bundle.putInt("objtype", 4);
			ContactEditorActivity.launcher(getActivity(),ContactEditorActivity.class,bundle);
		}
	}
}
