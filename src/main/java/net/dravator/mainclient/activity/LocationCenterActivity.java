/*
 * Builds a local-services screen that fills five titled app sections from one LocationCenterAction
 * response and shows two weather panels, one for the current city and one for a saved or newly
 * chosen home city. initWidget wires everything: it registers result callbacks, starts the section
 * request, binds views to adapters, and then either reuses cached weather or requests it. The two
 * weather panels read the same list layout from their WearthAction: index 8 is shown as text,
 * index 3 is parsed as a date for a weekday, and index 10 names an icon. A city picked in the
 * chooser comes back through onActivityResult and reloads only the home panel.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.action.BaseAction;

import java.util.ArrayList;
import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.LocationCenterAction;
import net.dravator.mainclient.action.WearthAction;
import net.dravator.mainclient.adapter.LocationAppNewDownLoadAdapter;
import net.dravator.mainclient.adapter.LocationAppRecommentItemAdapter;
import net.dravator.mainclient.adapter.LocationDownLoadAdapter;
import net.dravator.mainclient.adapter.LocationHotAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.LocationAppEntity;
import net.dravator.mainclient.entity.LocationBaseEntity;
import net.dravator.mainclient.entity.LocationThreeEntity;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.util.WeekDateUnits;
import net.dravator.mainclient.mvp.ui.widget.ExtensionGridView;
import net.dravator.mainclient.widget.ExtensionListViewView;

public class LocationCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tvweekName;
	private TextView tvdushu;
	private TextView tvmylocationText;
	private ExtensionGridView egvapprecomment = null;
	private ExtensionGridView egvdownLoad = null;
	private ExtensionGridView eghaiwai = null;
	private ExtensionListViewView elvnewlist = null;
	private ExtensionListViewView elvzhanlist = null;
	private LocationAppRecommentItemAdapter adapterrecommApp = null;
	private LocationAppRecommentItemAdapter haiwaiAppRecommentItemAdapter = null;
	private LocationAppNewDownLoadAdapter newDownLoadAdapter = null;
	private LocationDownLoadAdapter locationDownLoadAdapter = null;
	private LocationHotAdapter locationHotAdapter = null;
	private TextView tvlocationAppRecomm;
	private TextView tvnewDownLoad;
	private TextView tvdownload;
	private TextView tvpaihang;
	private TextView tvhaiwaiAppRecomm;
	private ImageView ivchangecity = null;
	private ImageView ivwearthicon;
	/**
	 * Runs the one request whose LocationBaseEntity supplies both the five section titles and the
	 * five item lists.
	 */
	private LocationCenterAction locationCenterAction = null;
	private WearthAction wearthAction;
	private TextView tvmycityname;
	private TextView tvmyweekday;
	private TextView tvmydushu;
	/**
	 * A second WearthAction, separate from wearthAction, so the home-city panel and the
	 * current-city panel each get their own callback and result.
	 */
	private WearthAction myHomeAction;
	private ImageView ivmywearthicon;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationcenter_activity);
		showLeftButton("地方中心", R.drawable.white_back_click);
		initWidget();
	}

	/**
	 * Sets up both actions and all views and adapters, then starts the loads. It is called once,
	 * from onCreate, right after the layout is set.
	 */
	public void initWidget() {
		locationCenterAction = new LocationCenterAction(this);
		locationCenterAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			// This callback uses the TextViews and adapters that are assigned further down in
			// initWidget. It must therefore not run before initWidget returns, or those fields are
			// still null.
			@Override
			public void onPostExecute() {
				LocationBaseEntity entity = (LocationBaseEntity) locationCenterAction.getData();
				// A null result leaves every section empty and keeps its layout title.
				if (entity != null) {
					tvhaiwaiAppRecomm.setText(entity.getData0title());
					tvlocationAppRecomm.setText(entity.getData1title());
					tvnewDownLoad.setText(entity.getData2title());
					tvdownload.setText(entity.getData3title());
					tvpaihang.setText(entity.getData4title());

					ArrayList<LocationAppEntity> data1List = entity.getData1();
					ArrayList<LocationAppEntity> newDownloadList = entity
							.getData2();
					ArrayList<LocationThreeEntity> downLoadList = entity
							.getData3();
					ArrayList<LocationAppEntity> hotList = entity.getData4();
					ArrayList<LocationAppEntity> hotList2 = entity.getData0();
					// Each list is cast to a raw ArrayList to fit setList. data0 goes to the
					// eghaiwai grid and data1 goes to the egvapprecomment grid, matching the
					// titles set above.
					haiwaiAppRecommentItemAdapter
							.setList((ArrayList) hotList2, true);
					adapterrecommApp.setList((ArrayList) data1List, true);
					newDownLoadAdapter.setList((ArrayList) newDownloadList, true);
					locationDownLoadAdapter.setList((ArrayList) downLoadList, true);
					locationHotAdapter.setList((ArrayList) hotList, true);
				}
			}
		});
		locationCenterAction.execute(true);
		wearthAction = new WearthAction(this);
		wearthAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {

				// The result is a positional list, and the code reads indexes 3, 8 and 10 from it.
				ArrayList<String> list = (ArrayList<String>) wearthAction.getData();
				if (list != null) {
					// If any step throws, for example when the list has fewer than 11 items or
					// index 3 is not a parseable date, the catch ends the update. Views set before
					// the failure keep their new text, and the rest stay as they were.
					try {
						tvdushu.setText(list.get(8));
						tvweekName.setText(WeekDateUnits.getWeekOfDate(new Date(
							list.get(3))));
						// The icon URL is the fixed prefix plus list item 10 with every "gif"
						// changed to "png". R.drawable.weather_qing is passed as the fallback
						// drawable.
						MainApplication
								.getInstance_2()
								.getImageLoaderUtils()
								.display("http://weather-host.example:8091/weather/a_" +
												list.get(10).replace("gif", "png"),
												ivwearthicon,
												R.drawable.weather_qing);
					} catch (Exception e) {
					}

				}
			}
		});
		 myHomeAction = new WearthAction(this);
		 myHomeAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			// Mirrors the current-city callback, but writes to the tvmy* views and ivmywearthicon
			// of the home panel.
			@Override
			public void onPostExecute() {

				ArrayList<String> list = (ArrayList<String>) myHomeAction.getData();
				if (list != null) {
					try {
						tvmydushu.setText(list.get(8));
						tvmyweekday.setText(WeekDateUnits.getWeekOfDate(new Date(
							list.get(3))));
						MainApplication
								.getInstance_2()
								.getImageLoaderUtils()
								.display("http://weather-host.example:8091/weather/a_" +
												list.get(10).replace("gif", "png"),
												ivmywearthicon,
												R.drawable.weather_qing);
					} catch (Exception e) {
					}

				}
			}
		});
		tvweekName = (TextView) findViewById(R.id.tvweekName);
		tvdushu = (TextView) findViewById(R.id.tvdushu);
		tvmylocationText = (TextView) findViewById(R.id.tvmylocationText);
		tvmycityname = (TextView) findViewById(R.id.tvmycityname);
		tvmyweekday = (TextView) findViewById(R.id.tvmyweekday);
		tvmydushu = (TextView) findViewById(R.id.tvmydushu);
		// The current city name comes from MainApplication. It is also the key for the weather
		// request made when no cached weather exists.
		tvmylocationText.setText(MainApplication.getInstance_2().getCity());
		tvlocationAppRecomm = (TextView) findViewById(R.id.tvlocationAppRecomm);
		tvnewDownLoad = (TextView) findViewById(R.id.tvnewDownLoad);
		tvdownload = (TextView) findViewById(R.id.tvdownload);
		tvpaihang = (TextView) findViewById(R.id.tvpaihang);
		tvhaiwaiAppRecomm = (TextView) findViewById(R.id.tvhaiwaiAppRecomm);
		ivchangecity = (ImageView) findViewById(R.id.ivchangecity);
		ivchangecity.setOnClickListener(this);
		egvapprecomment = (ExtensionGridView) findViewById(R.id.egvapprecomment);
		// A ColorDrawable of 0 is fully transparent, so tapping a grid cell draws no highlight.
		egvapprecomment.setSelector(new ColorDrawable(0));
		adapterrecommApp = new LocationAppRecommentItemAdapter(this);
		
		egvapprecomment.setAdapter(adapterrecommApp);
		haiwaiAppRecommentItemAdapter = new LocationAppRecommentItemAdapter(this);
		eghaiwai = (ExtensionGridView) findViewById(R.id.eghaiwai);
		eghaiwai.setSelector(new ColorDrawable(0));
		eghaiwai.setAdapter(haiwaiAppRecommentItemAdapter);
		egvdownLoad = (ExtensionGridView) findViewById(R.id.egvdownLoad);
		egvdownLoad.setSelector(new ColorDrawable(0));
		locationDownLoadAdapter = new LocationDownLoadAdapter(this);
		egvdownLoad.setAdapter(locationDownLoadAdapter);
		ivwearthicon = (ImageView) findViewById(R.id.ivwearthicon);
		ivmywearthicon = (ImageView) findViewById(R.id.ivmywearthicon);
		elvnewlist = (ExtensionListViewView) findViewById(R.id.elvnewlist);
		newDownLoadAdapter = new LocationAppNewDownLoadAdapter(this);
		elvnewlist.setAdapter(newDownLoadAdapter);
		elvzhanlist = (ExtensionListViewView) findViewById(R.id.elvzhanlist);
		locationHotAdapter = new LocationHotAdapter(this);
		elvzhanlist.setAdapter(locationHotAdapter);
		// The four list and grid handlers below share one rule. An item opens in WapActivity with
		// its sTitle and showData only when getShowType equals "600008"; any other show type
		// ignores the tap. A null show type would throw at equals.
		eghaiwai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LocationAppEntity entity = (LocationAppEntity) haiwaiAppRecommentItemAdapter.getItem(position);
				if (entity != null) {
					if (entity.getShowType().equals("600008")) {
						WapActivity.wapLauncher(LocationCenterActivity.this,
								entity.getsTitle(), entity.getShowData());
					} 
				}
			}
		});
		egvapprecomment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LocationAppEntity entity = (LocationAppEntity) adapterrecommApp
						.getItem(position);
				if (entity != null) {
					if (entity.getShowType().equals("600008")) {
						WapActivity.wapLauncher(LocationCenterActivity.this,
								entity.getsTitle(), entity.getShowData());
					} 
				}
			}
		});
		elvnewlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LocationAppEntity entity = (LocationAppEntity) newDownLoadAdapter
						.getItem(position);
				if (entity != null) {
					if (entity.getShowType().equals("600008")) {
						WapActivity.wapLauncher(LocationCenterActivity.this,
								entity.getsTitle(), entity.getShowData());
					} 
				}
			}
		});
		elvzhanlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LocationAppEntity entity = (LocationAppEntity) locationHotAdapter
						.getItem(position);
				if (entity != null) {
					if (entity.getShowType().equals("600008")) {
						WapActivity.wapLauncher(LocationCenterActivity.this,
								entity.getsTitle(), entity.getShowData());
					} 
				}
			}
		});
		// Download-grid items are LocationThreeEntity and skip the show-type check. Every non-null
		// item opens LocationAppActivity with its code, title and show type.
		egvdownLoad.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LocationThreeEntity entity = (LocationThreeEntity) locationDownLoadAdapter
						.getItem(position);
				if (entity != null) {
					LocationAppActivity.commentLauncher(LocationCenterActivity.this,
							entity.getCode(), entity.getsTitle(),
							entity.getShowType());
				}
			}
		});
		// Weather stored under the "wearth" application parameter fills the current-city panel at
		// once, with no request. wearthAction, and so its callback, runs only in the else branch
		// when nothing is cached.
		if (MainApplication.getInstance_2().getParam("wearth") != null) {
			ArrayList<String> list = (ArrayList<String>) MainApplication
					.getInstance_2().getParam("wearth");
			// This null check repeats the one above; getParam is called a second time just to cast
			// its value.
			if (list != null) {
				try {
					tvdushu.setText(list.get(8));
					tvweekName.setText(WeekDateUnits.getWeekOfDate(new Date(list
							.get(3))));
					MainApplication
							.getInstance_2()
							.getImageLoaderUtils()
							.display(
									"http://weather-host.example:8091/weather/a_" +
									list.get(10).replace("gif", "png"), ivwearthicon, R.drawable.weather_qing);
				} catch (Exception e) {
				}

			}
		} else {
			wearthAction.load(MainApplication.getInstance_2().getCity());
		}
		// The home panel loads only when SharedPreferencesDao has a non-empty city code. The
		// stored value itself is shown as the city name and passed to myHomeAction.load. With no
		// saved code, the home panel stays at its layout defaults until a city is picked.
		if(!TextUtils.isEmpty(SharedPreferencesDao.getCityCode(this))){
			tvmycityname.setText(SharedPreferencesDao.getCityCode(this));
			myHomeAction.load(SharedPreferencesDao.getCityCode(this));
		}
	}

	/**
	 * The context is cast to Activity so it can start the screen and set the slide-in transition.
	 * Passing a non-Activity context throws ClassCastException.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, LocationCenterActivity.class);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onClick(View v) {
		// ivchangecity is the only view that registers this activity as its click listener, so
		// every other id falls through to default.
		switch (v.getId()) {
		case R.id.ivchangecity:
			ChangeCityActivity.launcher(this);
			break;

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
		// A city was picked in the city chooser: reload the home weather for it
		if(requestCode == 111 && resultCode == 112){
			// Only the request/result pair 111/112 gets here. data must be non-null, since
			// getStringExtra is called on it directly, and the returned city name updates both the
			// label and the home weather request.
			String cityName = data.getStringExtra("cityName");
			myHomeAction.load(cityName);
			tvmycityname.setText(cityName);
		}
	}
}
