/*
 * Shows a province list beside the city list of the selected province, both loaded by
 * ChooseCityAction for the province id passed in the Intent. Subscribing or unsubscribing a single
 * city (through the child adapter's callback) or the whole province (through the tvdy button) goes
 * through ColumnOrderAction. On a successful response the row or button state, hadBookList and the
 * stored column JSON in SharedPreferences are updated; the last of these is done by posting to the
 * Handler. newBookList and deleteBookList collect every change and are returned to the caller as
 * JSON by back(). City requests store navChildEntity and childPosition before the response
 * arrives, and the response handler reads them back.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.UINotDataView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.ChooseCityAction;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.local.ChooseCityAdapter;
import net.dravator.mainclient.adapter.local.ChooseCityChildListAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.local.CityListDataEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavIndexEntity;
import net.dravator.mainclient.util.business.XinHuaChannelUtil;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.widget.ToastView;

/**
 * @Description: 城市频道详情
 */
public class ChooseCityActivity extends BaseActivity implements
		View.OnClickListener, ChooseCityChildListAdapter.IOrderCallBack {

	private ListView lvcitypro = null;// 省份

	private ListView lvcitychild = null;// 市

	private ChooseCityAdapter chooseCityAdapter = null;// 省份adapter

	private ChooseCityChildListAdapter chooseCityChildListAdapter = null;// 市adapter

	private ChooseCityAction chooseCityAction = null;// 城市询问action

	private int parentPosition = 0;// 省份

	/**
	 * Row index of the last city whose subscription was requested; used when the response arrives
	 * and when a child activity returns its result.
	 */
	private int childPosition = 0;// 省份下城市的位置

	private String provinceId = "";// 当前省份id

	private String proName = "";// 当前省份的名字

	private int columnSize = 0;

	private TextView tvshowCityName = null;

	private TextView tvdy;

	private ColumnOrderAction orderAction;

	private ProgressBar pbOrdeBar = null;

	private RelativeLayout llprolayout;// predialog

	/**
	 * Province header entity read from the "provinceEntity" extra; may be null, and its hasorder
	 * value ("0" or otherwise) drives the tvdy button.
	 */
	private NavChildEntity cityListProvinceEntity = null;// 当前省份

	/**
	 * JSON list of columns already subscribed, parsed into hadBookList in onCreate.
	 */
	private String json = "";

	/**
	 * Its size is compared with MAXSIZE before any new subscription is allowed; it grows only when
	 * the server confirms a subscription.
	 */
	private List<NavChildEntity> hadBookList = new ArrayList<NavChildEntity>();

	/**
	 * An entity is never kept in both newBookList and deleteBookList; updateBookBean2Cache moves
	 * it between them.
	 */
	private List<NavChildEntity> newBookList = new ArrayList<NavChildEntity>(); // 保存添加的数据

	private List<NavChildEntity> deleteBookList = new ArrayList<NavChildEntity>(); // 保存删除的数据

	/**
	 * Set by doOrder/deleteOrder so the asynchronous response knows which city it refers to.
	 */
	private NavChildEntity navChildEntity = null; // 当前点击的Item

	// 加载失败
	private UINotDataView uiNotDataView = null;

	private List<NavChildEntity> childList;

	/**
	 * Stays 0 until onCreate sets it after initWidget, so the cap is only meaningful once onCreate
	 * has finished.
	 */
	private int MAXSIZE = 0;

	/**
	 * what 0 adds msg.obj (an entity) to order_data and drops it from data_province; what 1
	 * removes the entry whose id equals msg.obj and returns it to data_province. Both read the
	 * stored columns JSON and write it back.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				String columsJson = SharedPreferencesDao.getColumns(ChooseCityActivity.this, false);
				if (!TextUtils.isEmpty(columsJson)) {
					NavIndexEntity navMainEntity = GsonTools.getObject(columsJson, NavIndexEntity.class);
					try {
						// 排重
						NavChildEntity entity = (NavChildEntity) msg.obj;
						// Deduplicates by comparing ids as text, because the entity id is
						// concatenated with "" before equals.
						boolean hasContain = false;
						for (int i = 0; i < navMainEntity.getOrder_data().size(); i++) {
							if (((NavChildEntity) navMainEntity.getOrder_data().get(i)).getId().equals("" + entity.getId())) {
								hasContain = true;
								break;
							}
						}
						if (!hasContain) {
							navMainEntity.getOrder_data().add(entity);
						}
						// 删除按照省份匹配添加
						for (int i = 0; i < navMainEntity.getData_province().size(); i++) {
							// Any province-pool entry with the same id is removed, so an item is
							// not offered as both subscribed and available.
							if (((NavChildEntity) navMainEntity.getData_province().get(i)).getId().equals("" + entity.getId())) {
								navMainEntity.getData_province().remove(i);
							}
						}
					} catch (Exception e) {
						System.out.print(e.toString());
					}
					// Saving runs even after a caught exception, so any changes made before the
					// failure are still persisted.
					SharedPreferencesDao.saveColumns(ChooseCityActivity.this, new Gson().toJson(navMainEntity), false);// 订阅
				}

			} else if (msg.what == 1) {
				String columsJson = SharedPreferencesDao.getColumns(ChooseCityActivity.this, false);
				if (!TextUtils.isEmpty(columsJson)) {
					NavIndexEntity navMainEntity = GsonTools.getObject(columsJson, NavIndexEntity.class);
					try {
						// Converts the id to text; a null obj would become the string "null" and
						// match nothing.
						String id = msg.obj + "";
						for (int i = 0; i < navMainEntity.getOrder_data().size(); i++) {
							if (((NavChildEntity) navMainEntity.getOrder_data().get(i)).getId().equals(id)) {
								NavChildEntity entity = (NavChildEntity) navMainEntity.getOrder_data().remove(i);
								// Only entries of column type "4004" go back to the province pool;
								// other removed entries are simply dropped.
								if ("4004".equals(entity.getColumntype())) {
									navMainEntity.getData_province().add(entity);
								}
							}
						}
					} catch (Exception e) {
						System.out.print(e.toString());
					}
					SharedPreferencesDao.saveColumns(ChooseCityActivity.this, new Gson().toJson(navMainEntity), false);// 删除订阅
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		cityListProvinceEntity = (NavChildEntity) getIntent().getSerializableExtra("provinceEntity");
		provinceId = getIntent().getStringExtra("id");
		proName = getIntent().getStringExtra("proName");
		columnSize = getIntent().getIntExtra("columnSize",0);
		json = getIntent().getStringExtra("json");
		showLeftButton(proName, R.drawable.white_back_click);
		this.btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		// A missing or empty json extra, or a null parse result, leaves hadBookList as an empty
		// list.
		if (!TextUtils.isEmpty(json)) {
			hadBookList = GsonTools.getList(json, NavChildEntity.class);
			if (hadBookList == null) {
				hadBookList = new ArrayList<NavChildEntity>();
			}
		}
		initWidget();
		MAXSIZE = 24;

	}

	public void initWidget() {
		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);
		// The retry view hides itself and reloads the same province id.
		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {
			@Override
			public void load() {
				uiNotDataView.setVisibility(View.GONE);
				chooseCityAction.load(provinceId);
			}
		});
		pbOrdeBar = (ProgressBar) findViewById(R.id.pbOrder);
		tvshowCityName = (TextView) findViewById(R.id.tvshowCityName);
		tvdy = (TextView) findViewById(R.id.tvdy);
		tvdy.setOnClickListener(this);
		llprolayout = (RelativeLayout) findViewById(R.id.llprolayout);
		lvcitypro = (ListView) findViewById(R.id.lvcitypro);
		lvcitychild = (ListView) findViewById(R.id.lvcitychild);

		chooseCityAdapter = new ChooseCityAdapter(this);
		lvcitypro.setAdapter(chooseCityAdapter);

		chooseCityChildListAdapter = new ChooseCityChildListAdapter(this);
		lvcitychild.setAdapter(chooseCityChildListAdapter);
		lvcitychild.setDivider(null);

		lvcitypro.setOnItemClickListener(new OnitemClickProEvent());

		chooseCityAction = new ChooseCityAction(this);
		chooseCityAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				llprolayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {

				llprolayout.setVisibility(View.GONE);
				// Any exception while unpacking the city data falls back to showing the retry
				// view.
				try {
					Object object = chooseCityAction.getData();
					uiNotDataView.setVisibility(View.GONE);
					if (object != null) {
						@SuppressWarnings("unchecked")
						ArrayList<CityListDataEntity> cityListDataEntities = (ArrayList<CityListDataEntity>) object;
						chooseCityAdapter.setList(cityListDataEntities, true);

						// The first province is selected by default: its items fill the city list
						// and updateAdapter(0) marks it.
						CityListDataEntity locationThreeEntity = (CityListDataEntity) chooseCityAdapter.getItem(0);

						childList = locationThreeEntity.getItems();

						buildProData();
						chooseCityChildListAdapter.setList(childList, true);// 显示子集的数据

						chooseCityAdapter.updateAdapter(0);
					} else {
						uiNotDataView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					uiNotDataView.setVisibility(View.VISIBLE);
				}

			}
		});
		// Loading starts as soon as the widgets are wired up.
		chooseCityAction.load(provinceId);

		orderAction = new ColumnOrderAction(this, provinceId);
		orderAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				// The progress bar and button are restored before the result is checked, so a
				// failed request also ends the loading state.
				btnRight.setEnabled(true);
				pbOrdeBar.setVisibility(View.GONE);
				tvdy.setVisibility(View.VISIBLE);
				Object object = orderAction.getData();
				if (object != null && object instanceof ResultModel) {
					ResultModel<NavChildEntity> baseResult = (ResultModel<NavChildEntity>) object;
					if (baseResult.isSuccState()) {
						// getOtype 0 is the removal branch; the other value is a subscription.
						if (orderAction.getModel() == 0) {// 0为城市
							if (orderAction.getOtype() == 0) {
								hadBookList = XinHuaChannelUtil.dohandelList(hadBookList, navChildEntity.getId());
								chooseCityChildListAdapter.setOrderStatus(childPosition, false);
								Message msg = handler.obtainMessage();
								msg.what = 1;
								msg.obj = baseResult.getData().getId();
								handler.sendMessage(msg);
							} else {
								addToList(navChildEntity);
								chooseCityChildListAdapter.setOrderStatus(childPosition, true);
								NavChildEntity entity = baseResult.getData();
								// Cities are tagged with column type "4004" and area degree 2,
								// provinces with area degree 1, before the handler stores them.
								entity.setColumntype("4004");// 表示城市频道
								entity.setAreaDegree(2);
								// 更新数据到文件系统
								Message msg = handler.obtainMessage();
								msg.what = 0;
								msg.obj = entity;
								handler.sendMessage(msg);
							}
						} else {
							// 省级
							if (orderAction.getOtype() == 0) {
								Message msg = handler.obtainMessage();
								msg.what = 1;
								// For a province the removal message carries provinceId rather
								// than the response data's id.
								msg.obj = provinceId;
								handler.sendMessage(msg);
								hadBookList = XinHuaChannelUtil.dohandelList(hadBookList, cityListProvinceEntity.getId());
								cityListProvinceEntity.setHasorder("0");
								hadBookList.remove(cityListProvinceEntity);
							} else {
								cityListProvinceEntity.setBasecode(provinceId);
								addToList(cityListProvinceEntity);
								cityListProvinceEntity.setHasorder("1");
								NavChildEntity entity = baseResult.getData();
								entity.setColumntype("4004");// 表示城市频道
								entity.setAreaDegree(1);
								// 更新数据到文件系统
								Message msg = handler.obtainMessage();
								msg.what = 0;
								msg.obj = entity;
								handler.sendMessage(msg);
							}
							// Only the province branch refreshes the header button; city rows were
							// already updated through setOrderStatus.
							buildProData();
						}
					}
				}
			}
		});
		chooseCityChildListAdapter.setIOrderCallBack(this);

	}

	/**
	 * Starts this screen with request code 2004; the caller gets addJson/deleteJson back when
	 * back() runs.
	 */
	public static void launcher(Context context, String id, String proName, int columnSize,String json) {

		Intent intent = new Intent(context, ChooseCityActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("proName", proName);
		intent.putExtra("json", json);
		intent.putExtra("columnSize", columnSize);
		((Activity) context).startActivityForResult(intent, 2004);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvdy:
			if (cityListProvinceEntity != null) {
				// "0" means the province is not yet subscribed; the MAXSIZE check runs first, and
				// the progress bar hides the button only when the request is actually sent.
				if (cityListProvinceEntity.getHasorder().equals("0")) {// 订阅该省
					boolean canOrder = doOrder(cityListProvinceEntity);
					if (canOrder) {
						// The progress bar replaces the button until the response arrives.
						pbOrdeBar.setVisibility(View.VISIBLE);
						tvdy.setVisibility(View.GONE);
						orderAction.orderCityTop(provinceId);
						// The change list is updated right away, before the server replies.
						updateBookBean2Cache(true, cityListProvinceEntity);
					}

				} else {// 取消该省
					// Unsubscribing skips the cap check and the progress bar and records the
					// removal immediately.
					orderAction.deleteCityTop(provinceId);
					updateBookBean2Cache(false, cityListProvinceEntity);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Example: subscribing A gives newBookList [A]; unsubscribing A afterwards gives
	 * deleteBookList [A] and an empty newBookList. Membership uses NavChildEntity.equals. Returns
	 * false only for null, and callers ignore the result.
	 */
	private boolean updateBookBean2Cache(boolean isBook, NavChildEntity navChildEntity) {
		if (navChildEntity == null)
			return false;
		if (isBook) {
			if (!newBookList.contains(navChildEntity))
				newBookList.add(navChildEntity);
			if (deleteBookList.contains(navChildEntity))
				deleteBookList.remove(navChildEntity);
		} else {
			if (!deleteBookList.contains(navChildEntity))
				deleteBookList.add(navChildEntity);
			if (newBookList.contains(navChildEntity))
				newBookList.remove(navChildEntity);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned isOrder flag is applied to the row at childPosition, the last city acted
		// on.
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				boolean isOrder = extras.getBoolean("isOrder", false);
				chooseCityChildListAdapter.setOrderStatus(childPosition, isOrder);
			}
		}
	}

	// 省份的点击事件
	public class OnitemClickProEvent implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Marks the tapped province, empties the city list, then fills it with that province's
			// items.
			chooseCityAdapter.updateAdapter(position);
			chooseCityChildListAdapter.clear();

			// 更新子集listview
			CityListDataEntity locationThreeEntity = (CityListDataEntity) chooseCityAdapter.getItem(position);
			// 子city
			childList = locationThreeEntity.getItems();

			chooseCityChildListAdapter.setList(childList, true);// 显示子集的数据

			// 更新全局的父position
			parentPosition = position;
		}
	}

	@Override
	public void doOrder(int position, NavChildEntity navChildEntity) {
		// With 24 entries already in hadBookList the request is refused, the row is reset to
		// unsubscribed and a toast shows the limit.
		if (hadBookList.size() < MAXSIZE) {
			orderAction.orderCity(navChildEntity.getId());
			this.navChildEntity = navChildEntity;
			childPosition = position;
			updateBookBean2Cache(true, navChildEntity);
		} else {
			chooseCityChildListAdapter.setOrderStatus(position, false);
			ToastView.showLong("最多添加" + MAXSIZE + "个栏目");
		}
	}

	/**
	 * Only checks the cap and shows the toast; the caller sends the request.
	 */
	public boolean doOrder(NavChildEntity navChildEntity) {
		if (hadBookList.size() < MAXSIZE) {
			return true;
		}
		ToastView.showLong("最多添加" + MAXSIZE + "个栏目");
		return false;
	}

	/**
	 * Removal has no cap check; the same fields as doOrder are set so the response can find the
	 * row.
	 */
	@Override
	public void deleteOrder(int position, NavChildEntity navChildEntity) {
		orderAction.deleteCity(navChildEntity.getId());
		this.navChildEntity = navChildEntity;
		childPosition = position;
		updateBookBean2Cache(false, navChildEntity);
	}

	/**
	 * Also ends any pending progress state. A "0" hasorder shows the grey "未选" style, any other
	 * value the blue "已选" style.
	 */
	public void buildProData() {
		pbOrdeBar.setVisibility(View.GONE);
		tvdy.setVisibility(View.VISIBLE);
		if (cityListProvinceEntity != null) {
			tvshowCityName.setText(cityListProvinceEntity.getName());
			if (cityListProvinceEntity.getHasorder().equals("0")) {
				tvdy.setBackgroundResource(R.drawable.column_item_ordered_bg);
				tvdy.setText("未选");
				tvdy.setTextColor(Color.parseColor("#adacac"));
			} else {
				tvdy.setBackgroundResource(R.drawable.column_item_unorder_bg);
				tvdy.setText("已选");
				tvdy.setTextColor(Color.parseColor("#00a0e9"));
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back() sets the result and finishes before the key event is passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Always returns RESULT_OK; with no changes both extras are "[]".
	 */
	public void back() {
		Intent intent = new Intent();

		intent.putExtra("addJson", new Gson().toJson(newBookList));
		intent.putExtra("deleteJson", new Gson().toJson(deleteBookList));
		setResult(Activity.RESULT_OK, intent);
		finishactivity(this);
	}

	public void addToList(NavChildEntity childEntity) {
		hadBookList.add(childEntity);
	}
}
