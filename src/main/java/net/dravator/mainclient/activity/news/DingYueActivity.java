/*
 * Shows a two-pane subscription picker: a left list of columns loaded by DingyueAction and a right
 * list holding the child items of the selected column. initWidget starts the load, and on success
 * the first column's children fill the right list. Tapping a child opens DingYueListActivity for a
 * result, and the returned isOrder flag is written back to the row at childPosition. Subscribe and
 * unsubscribe taps reach doOrder and deleteOrder through the child adapter's callback. These run
 * ColumnOrderAction, and on success update the same row and report the change to the app's
 * statistics.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.widget.UINotDataView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.action.News.DingyueAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.news.DingyueChildListAdapter;
import net.dravator.mainclient.adapter.news.DingyueColumnAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.LatticeChildEntity;
import net.dravator.mainclient.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;

public class DingYueActivity extends BaseActivity implements
		View.OnClickListener, DingyueChildListAdapter.IOrderCallBack {

	
	private ListView lvcitypro = null;
	private ListView lvcitychild = null;

	private DingyueColumnAdapter dingyueColumnAdapter = null;
	private DingyueChildListAdapter dingyueChildListAdapter = null;
	private DingyueAction provinceAction = null;
	private ColumnOrderAction orderAction;
	private LinearLayout llcitylayout;
	private RelativeLayout llprolayout;
	private List<LatticeChildListEntity> childList;

	/**
	 * Index of the column last tapped in the left list.
	 */
	private int parentPosition = 0;
	/**
	 * Row in the child list that order results and returned isOrder flags are written to; set by
	 * child taps, doOrder and deleteOrder.
	 */
	private int childPosition = 0;
	private UINotDataView uiNotDataView = null;

	/**
	 * Becomes 1 after any successful subscribe or unsubscribe.
	 */
	private int status = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changecity);

		showLeftButton("更多订阅", R.drawable.white_back_click);

		initWidget();
	}

	/**
	 * 初始化控件
	 */
	public void initWidget() {
		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);
		// Retry from the empty view hides it and reruns the column load.
		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

			@Override
			public void load() {
				uiNotDataView.setVisibility(View.GONE);
				provinceAction.execute(true);
			}
		});
		llprolayout = (RelativeLayout) findViewById(R.id.llprolayout);
		llcitylayout = (LinearLayout) findViewById(R.id.llcitylayout);
		// Both panes start hidden; llprolayout is shown only while the column request runs.
		llprolayout.setVisibility(View.GONE);
		llcitylayout.setVisibility(View.GONE);
		lvcitypro = (ListView) findViewById(R.id.lvcitypro);
		lvcitychild = (ListView) findViewById(R.id.lvcitychild);

		dingyueColumnAdapter = new DingyueColumnAdapter(this);
		lvcitypro.setAdapter(dingyueColumnAdapter);

		dingyueChildListAdapter = new DingyueChildListAdapter(this);
		lvcitychild.setAdapter(dingyueChildListAdapter);
		lvcitychild.setDivider(null);

		lvcitypro.setOnItemClickListener(new OnitemClickProEvent());
		lvcitychild.setOnItemClickListener(new OnitemClickChildEvent());

		// 订阅栏目列表
		provinceAction = new DingyueAction(this);
		provinceAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				llprolayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {
				llprolayout.setVisibility(View.GONE);
				ResultModelList<LatticeChildEntity> resultModel = (ResultModelList<LatticeChildEntity>) provinceAction
						.getData();
				onErrorTips(null, resultModel);
				uiNotDataView.setVisibility(View.GONE);
				if (resultModel != null) {
					if (resultModel.isSuccState()) {

						if (resultModel.getData() != null) {
							dingyueColumnAdapter
									.setList(resultModel.getData(), true);
							// Takes the first column as the initial selection, so a successful
							// result is expected to hold at least one entry.
							LatticeChildEntity locationThreeEntity = (LatticeChildEntity) dingyueColumnAdapter
									.getItem(0);
							childList = locationThreeEntity.getItems();
							dingyueChildListAdapter.setList(childList, true);
							// Same call OnitemClickProEvent makes for a tapped row, applied here
							// to row 0.
							dingyueColumnAdapter.updateAdapter(0);
						} else {
							// A successful result with null data shows the empty view with its
							// retry hook.
							uiNotDataView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
		provinceAction.execute(true);

		// 订阅
		orderAction = new ColumnOrderAction(this, 1);
		orderAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// btnRight is set up by BaseActivity and is re-enabled whatever the outcome.
				btnRight.setEnabled(true);
				Object data = orderAction.getData();
				if (data != null) {
					ResultModel<NavChildEntity> resultModel = (ResultModel<NavChildEntity>) data;
					if (resultModel != null) {
						if (resultModel.isSuccState()) {
							status = 1;
							// otype 0 is treated as an unsubscribe: the row is marked not ordered
							// and reported with code 2. Any other value marks it ordered and
							// reports code 1.
							if (orderAction.getOtype() == 0) {
								dingyueChildListAdapter.setOrderStatus(
										childPosition, false);
								// 退订栏目
								MainApplication
										.getInstance()
										.getStatis()
										.onColumnSubcribe(
												DingYueActivity.this,
												resultModel.getData(),
												2);
							} else {
								// 订阅栏目
								MainApplication
										.getInstance()
										.getStatis()
										.onColumnSubcribe(
												DingYueActivity.this,
												resultModel.getData(),
												1);
								dingyueChildListAdapter.setOrderStatus(childPosition,
										true);
							}
						}
					}
				} else {
					// With no data the stored state is left unchanged and the list is only
					// redrawn.
					dingyueChildListAdapter.notifyDataSetChanged();
				}
			}
		});
		dingyueChildListAdapter.setIOrderCallBack(this);
	}

	/**
	 * context must be an Activity, because it is cast to one to set the transition animation.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, DingYueActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result extras come from DingYueListActivity.finishactivity and are applied to the row
		// tapped before launch.
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				boolean isOrder = extras.getBoolean("isOrder", false);
				dingyueChildListAdapter.setOrderStatus(childPosition, isOrder);
			}
		}
	}

	/**
	 * Switching columns replaces the right list with that column's children and records the index.
	 */
	public class OnitemClickProEvent implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			dingyueColumnAdapter.updateAdapter(position);

			dingyueChildListAdapter.clear();
			LatticeChildEntity locationThreeEntity = (LatticeChildEntity) dingyueColumnAdapter
					.getItem(position);
			childList = locationThreeEntity.getItems();
			dingyueChildListAdapter.setList(childList, true);
			parentPosition = position;
		}
	}

	/**
	 * Opens the detail screen for a child, passing its id with type 7 and its current subscription
	 * state.
	 */
	public class OnitemClickChildEvent implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			LatticeChildListEntity loentity = (LatticeChildListEntity) dingyueChildListAdapter
					.getItem(position);

			Bundle bundle = new Bundle();
			FragmentParamEntity paramEntity = new FragmentParamEntity();
			bundle.putString("title", loentity.getParentname());
			paramEntity.setType(7);
			bundle.putSerializable("entity", paramEntity);
			// A child with no hasorder value gets examine set to "0".
			if(TextUtils.isEmpty(loentity.getHasorder())){
				loentity.setExamine("0");
			}
			childPosition = position;
			// isOrder is true only for a non-empty hasorder other than "0". For example, "1" gives
			// true, while null or "0" gives false.
			bundle.putBoolean("isOrder", TextUtils.isEmpty(loentity.getHasorder()) || loentity.getHasorder().equals("0") ? false : true);
			paramEntity.setId(loentity.getId());
			paramEntity.setType(7);
			bundle.putSerializable("entity", paramEntity);
			DingYueListActivity.launcher(DingYueActivity.this, bundle);
		}
	}

	/**
	 * Called from the child adapter; the position is stored so onPostExecute can update that row.
	 */
	@Override
	public void doOrder(int position, String id) {
		orderAction.orderColumn(id);
		childPosition = position;
	}

	@Override
	public void deleteOrder(int position, String id) {
		orderAction.deleteColumn(id);
		childPosition = position;
	}

	@Override
	public int fullScreen() {
		// The header height is read before the header is hidden and returned as the top margin.
		int marginTop = findViewById(R.id.ivhead).getHeight();
		findViewById(R.id.ivhead).setVisibility(View.GONE);
		super.fullScreen();
		return marginTop;
	}

	@Override
	public void unFullScreen() {
		findViewById(R.id.ivhead).setVisibility(View.VISIBLE);
		super.unFullScreen();
	}

}
