/*
 * Lets the user pick an address and returns it to the caller with RESULT_OK and any known
 * coordinates. The address can come from four places: a history list, the application's current
 * address, text typed and confirmed with Next or Enter, or POI search results from the AMap search
 * service for the typed keyword in the app's city. The history is kept in shared preferences as
 * one tab-joined string under Log_key, most recent first. Each chosen address's coordinates are
 * stored under a key equal to the address text itself, as "lat lng". Picking a history row later
 * reads that key to restore lat and lng. The list view shares one adapter between history rows and
 * search rows, and poiItems tells which of the two is showing.
 */
package net.dravator.mainclient.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.local.LocationAddressAdapter;
import net.dravator.mainclient.util.file.SharedPreferencesBase;

public class XianChangLocationActivity extends Activity implements
		View.OnClickListener, PoiSearch.OnPoiSearchListener {

	private ImageButton ibtnLeft;
	private View tvHistoryTips;
	private EditText etSearch;
	private View llHistory;
	private View flClearWrapper;// 清空历史记录
	private ListView lvLocation;// 搜索到的位置列表
	private TextView tvLocationInfo;// 当前定位信息
	private LocationAddressAdapter adapter;
	private View llMyLocation;
	private View vHistoryLine;
	/**
	 * In-memory history, newest first, rebuilt from the tab-joined preference string at start and
	 * rewritten by finishForResult.
	 */
	private List<String> historyList = new ArrayList<String>();

	/**
	 * Titles of the latest non-empty POI result, index-aligned with poiItems so a tapped row
	 * position selects the matching POI.
	 */
	private List<String> locationList = new ArrayList<String>();

	private String Log_key = "xianchang_location";
	
	private String location="";
	
	private String resultAddress="";
	
	/**
	 * Coordinates of the picked row as decimal strings; they stay null when nothing supplies them,
	 * and are returned as such.
	 */
	private String lat;
	
	private String lng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xian_chang_location);
		// Holds the tab-joined history string, split in initView.
		location=SharedPreferencesBase.getInstance(this).getStrParams(Log_key);
		initView();
	}

	private void initView() {
		findViewById(R.id.ibtnLeft).setOnClickListener(this);
		tvHistoryTips = findViewById(R.id.tvHistoryTips);
		etSearch = (EditText) findViewById(R.id.etSearch);
		etSearch.addTextChangedListener(new SearchTextWatcher());
		llHistory = findViewById(R.id.llHistory);
		llMyLocation = findViewById(R.id.llMyLocation);
		flClearWrapper = findViewById(R.id.tvClear);
		flClearWrapper.setOnClickListener(this);
		vHistoryLine = findViewById(R.id.vHistoryLine);

		tvLocationInfo = (TextView) findViewById(R.id.tvLocationInfo);
		String address=MainApplication.getInstance().getAddress();
		// The "my location" row is shown only when the application already knows an address.
		if (TextUtils.isEmpty(address)) {
			llMyLocation.setVisibility(View.GONE);
		} else {
			llMyLocation.setVisibility(View.VISIBLE);
			tvLocationInfo.setText(address);
		}
		lvLocation = (ListView) findViewById(R.id.lvLocation);
		
		if(!TextUtils.isEmpty(location)){
			String[] strArr=location.split("\t");
			for (int i = 0; i < strArr.length; i++) {
				historyList.add(strArr[i]);
			}
		}
		
		
		adapter = new LocationAddressAdapter(this);
		lvLocation.setAdapter(adapter);
		// With no stored history the whole history section is hidden.
		if (historyList.size() > 0) {
			adapter.setList(historyList, true);
		} else {
			llHistory.setVisibility(View.GONE);
		}

		lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				resultAddress =  "" + adapter.getItem(position);
				
				// A non-null poiItems means search rows are on screen, so the position indexes the
				// POI list directly. Otherwise the row is a history entry, and its coordinates
				// come from the preference stored under its text. A stored empty string splits
				// into one element, so lat and lng are left unchanged.
				if (poiItems!= null && poiItems.size() > position) {
					
					lat = ""+poiItems.get(position).getLatLonPoint().getLatitude();
					lng = ""+poiItems.get(position).getLatLonPoint().getLongitude();
				}else{
					
					String savedLatLng = SharedPreferencesBase.getInstance(XianChangLocationActivity.this).getStrParams(resultAddress);
					String[] strs = savedLatLng.split(" ");
					if(strs != null && strs.length == 2){
						lat = strs[0];
						lng = strs[1];
					}
				}
				
				finishForResult();
			}
		});
		
		tvLocationInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resultAddress =  "" + tvLocationInfo.getText().toString();
				finishForResult();
				
			}
		});
		
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				// Confirming the typed text returns it as-is, with no search lookup for its
				// coordinates.
				if(actionId==EditorInfo.IME_ACTION_NEXT	||(event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)){
					resultAddress =  "" + etSearch.getText().toString();
					finishForResult();
					handled=true;
				}
				
				return handled;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnLeft:
			finish();
			break;
		case R.id.tvClear:
			// Only the history string is emptied; the per-address coordinate entries written by
			// finishForResult stay in preferences.
			SharedPreferencesBase.getInstance(this).saveParams(Log_key, "");
			adapter.clear();
			historyList.clear();
			adapter.setList(historyList, true);
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
	
	private void finishForResult(){
		// An empty choice, for example Back with nothing picked, just closes without a result.
		if(!TextUtils.isEmpty(resultAddress)){
			// Writes an empty string when either coordinate is missing, which replaces any
			// coordinates saved earlier for the same address.
			SharedPreferencesBase.getInstance(this).saveParams(resultAddress, (lat != null && lng != null) ? "" + lat + " " + lng : "");
			// Moving a repeated address to the front keeps the history free of duplicates.
			if (historyList.contains(resultAddress)) {
				historyList.remove(resultAddress);
			}
			historyList.add(0, resultAddress);
			// Each call adds one entry, so an 11-entry list loses index 10 and returns to 10.
			if (historyList.size() > 10) {
				for (int i = 10; i < historyList.size(); i++) {
					historyList.remove(i);
				}
			}
			
			// Tab is the separator that initView splits on, so an address containing a tab would
			// come back as two entries.
			String ss = "";
			for (int i = 0; i < historyList.size(); i++) {
				if (i == 0) {
					ss = historyList.get(i);
				} else {
					ss += ("\t" + historyList.get(i));
				}
			}
			
			SharedPreferencesBase.getInstance(this).saveParams(Log_key,
					ss);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("address", resultAddress);
			bundle.putString("address_lat", lat);
			bundle.putString("address_lng", lng);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}else{
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same path as a pick, so a non-empty resultAddress is still saved and
		// returned.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finishForResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	

	private String keyword;

	private PoiSearch.Query query;

	private PoiSearch poiSearch;

	private int currentPage = 0;

	private class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			keyword = s.toString();
			// Clearing the text restores the history layout and rows.
			if (TextUtils.isEmpty(s.toString())) {
				// the list shows history again, so old search results no longer match its positions
				poiItems = null;
				llHistory.setVisibility(View.VISIBLE);
				llMyLocation.setVisibility(View.VISIBLE);
				tvHistoryTips.setVisibility(View.VISIBLE);
				flClearWrapper.setVisibility(View.VISIBLE);
				vHistoryLine.setVisibility(View.VISIBLE);
				adapter.clear();
				adapter.setList(historyList, true);
			} else {
				doSearchQuery();
			}

		}

	}

	/**
	 * 开始进行poi搜索
	 */
	private void doSearchQuery() {
		// Only the first page of up to 10 POIs is ever requested; currentPage is not advanced
		// anywhere.
		currentPage = 0;
		// A new Query per keystroke lets onPoiSearched drop responses to older queries by
		// comparing against this field.
		query = new PoiSearch.Query(keyword, "", MainApplication
				.getInstance().getCity());
		// 设置每页最多返回多少条poiitem
		query.setPageSize(10);
		// 设置查第一页
		query.setPageNum(currentPage);

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	List<PoiItem> poiItems;

	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// rCode 0 is treated as success; other codes leave the list untouched.
		if (rCode == 0) {
			// Results are ignored once the box has been emptied or a newer query has been issued,
			// so a slow reply cannot overwrite newer rows.
			if (poiResult != null && poiResult.getQuery() != null && !TextUtils.isEmpty(keyword) && poiResult.getQuery().equals(query)) {
				List<PoiItem> pois = poiResult.getPois();

				locationList.clear();
				if (pois != null) {
					for (int i = 0; i < pois.size(); i++) {
						String addressName = pois.get(i).getTitle();
						locationList.add(addressName);
					}
				}

				// An empty result keeps the previous rows, and the POIs they came from, on screen.
				if (locationList.size() > 0) {
					poiItems = pois;
					// Hides the history header, clear button, divider and "my location" row while
					// search results are shown.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							tvHistoryTips.setVisibility(View.GONE);
							llHistory.setVisibility(View.VISIBLE);
							flClearWrapper.setVisibility(View.GONE);
							vHistoryLine.setVisibility(View.GONE);
							llMyLocation.setVisibility(View.GONE);
						}
					});
					adapter.clear();
					adapter.notifyDataSetChanged();
					adapter.setList(locationList, true);
				}

			}
		}

	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}
	

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
}
