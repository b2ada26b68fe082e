/*
 * Lets the user pick an address from saved search history, the cached current location, or AMap
 * keyword POI results, then posts it as a ScrollEvent and closes. Typing into the search box
 * starts a new asynchronous POI search on each change, and onPoiSearched swaps the list from
 * history entries to result titles; emptying the box switches it back. The pick handlers set the
 * shared selectedText and, where they can, latitude and longitude, then call submitSelection; the
 * back key calls it with whatever is already set. submitSelection updates both tab-joined
 * histories through SpUtils. onCreate must load the saved history strings before initViews, which
 * splits them into the lists.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.XLogHelper;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent7;
import net.dravator.mainclient.mvp.tools.location.AddressInfo;
import net.dravator.mainclient.mvp.tools.location.SystemLocationHelper;
import net.dravator.mainclient.mvp.ui.live.adapter.LocationAddressAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under the live location path; the activity is its own click listener for
 * the back and clear buttons and its own POI search listener.
 */
@Route(path = "/live/location")
public class XianChangLocationActivity extends Activity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    private boolean hasLocationInfo() {
        return AppCacheUtils.getLocationInfo() != null;
    }

    /**
     * POI objects from the latest non-empty search; while results are shown, a row position
     * indexes into this list, and it is set to null when the box is emptied so history rows get no
     * POI coordinates.
     */
    List<PoiItem> poiItems;
    private PoiSearch poiSearch;

    private String keyword;
    /**
     * Kept so onPoiSearched can ignore responses whose query is not the most recent one.
     */
    private PoiSearch.Query query;
    private int pageNum = 0;


    /**
     * Starts a fresh search for the current keyword, limited to the city LocationUtils reports,
     * asking for the first page of up to 50 items. A new Query and PoiSearch are made on each
     * call, so each keystroke replaces query and older responses fail the equality check in
     * onPoiSearched.
     */
    private void searchPoi() {
        pageNum = 0;
        query = new PoiSearch.Query(keyword, "", LocationUtils.getCity(this));
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * An empty selection just closes the screen without saving or posting. Otherwise the chosen
     * text moves to the front of the keyword history, its coordinates go to the front of the
     * location history when both are non-empty, both lists are saved as tab-joined strings, and a
     * ScrollEvent is posted before finishing.
     */
    private void submitSelection() {
        if (TextUtils.isEmpty(selectedText)) {
            finish();
        } else {
            // Stores the coordinates under the chosen text itself as the key; string concatenation
            // writes an unset field as the text "null".
            SpUtils.putString(this, selectedText, latitude + " " + longitude);
            // Removing first keeps each keyword once, so picking an existing entry only moves it
            // to the front.
            if (searchHistory.contains(selectedText)) {
                searchHistory.remove(selectedText);
            }

            searchHistory.add(0, selectedText);// 记住选中关键词
            // Trims to ten: with 11 entries after the insert, i=10 removes the last one, the size
            // drops to 10 and the loop stops.
            if (searchHistory.size() > 10) {
                for (int i = 10; i < searchHistory.size(); i++) {
                    searchHistory.remove(i);
                }
            }

            //拼接经纬度
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Entries take the form name;lat,lon, for example "Park;39.9,116.4", which the
                // list click handler splits back apart.
                String locationStr = selectedText + ";" + latitude + "," + longitude;
                try {
                    // Drops any older entry with the same name so a place appears once with its
                    // newest coordinates; removing through the iterator avoids a concurrent
                    // modification error.
                    Iterator<String> iterator = locationHistory.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String loc = next.split(";")[0];
                        if (loc.equals(selectedText)) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                locationHistory.add(0, locationStr);

                if (locationHistory.size() > 10) {
                    for (int i = 10; i < locationHistory.size(); i++) {
                        locationHistory.remove(i);
                    }
                }
            }

            // Joined with tab characters, e.g. ["A","B"] becomes "A\tB", matching the split in
            // initViews; an empty list saves an empty string.
            String keywordHistory = "";
            String locationStrHistory = "";

            for (int i = 0; i < searchHistory.size(); i++) {
                if (i == 0) {
                    keywordHistory = searchHistory.get(i);
                } else {
                    keywordHistory = keywordHistory + "\t" + searchHistory.get(i);
                }
            }

            for (int i = 0; i < locationHistory.size(); i++) {
                if (i == 0) {
                    locationStrHistory = locationHistory.get(i);
                } else {
                    locationStrHistory = locationStrHistory + "\t" + locationHistory.get(i);
                }
            }

            //保存历史到本地
            SpUtils.putString(this, keywordHistoryKey, keywordHistory);
            SpUtils.putString(this, locationHistoryKey, locationStrHistory);

            ScrollEvent scrollEvent = new ScrollEvent();
            scrollEvent.setAddress(selectedText);

            // Missing or non-numeric coordinates throw here and are ignored, which stops the
            // coordinates from being set on the event.
            try {
                scrollEvent.setLatitude(Float.parseFloat(latitude));
                scrollEvent.setLongitude(Float.parseFloat(longitude));
            } catch (Exception e) {
            }

            // tabId comes from the launching intent and is passed on to subscribers with the
            // address.
            scrollEvent.setTabId(tabId);
            EventBus.getDefault().post(scrollEvent);
            finish();

        }
    }

    private ImageButton ibtnLeft;
    RecyclerView recyclerView;
    private View historyTipsView;
    private EditText searchEditText;
    private View historyLayout;
    private View myLocationLayout;
    private View clearView;
    private TextView locationInfoText;
    private LocationAddressAdapter adapter;
    private View historyLineView;

    /**
     * Keyword history, newest first and trimmed to ten on each pick; it is the list shown while
     * the box is empty.
     */
    private List<String> searchHistory = new ArrayList<>();
    private List<String> locationHistory = new ArrayList<>();
    private List<String> poiTitles = new ArrayList<>();

    /**
     * Storage keys for the two histories; the clear button writes empty strings under both.
     */
    private String keywordHistoryKey = "xianchang_location";
    private String locationHistoryKey = "latlon_location";
    private String savedKeywordHistory = "";
    private String savedLocationHistory = "";
    /**
     * Shared selection state, set by the pick handlers just before submitSelection reads it.
     */
    private String selectedText = "";
    private String latitude;
    private String longitude;
    private AddressInfo addressInfo;

    /**
     * Value 1 blocks the keyboard action so typed text cannot be submitted directly.
     */
    private int locationType = 0;
    private int tabId = -1;

    /**
     * Intent extra key that readIntentExtras uses for locationType.
     */
    public static String locationTypeKey = "BUNDLE_KEYLOCATION_TYPE";


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs after every edit and stores the text as keyword.
         */
        @Override
        public void afterTextChanged(Editable s) {
            keyword = s.toString();
            // An empty box restores the history views and list; any other text starts a new
            // search.
            if (TextUtils.isEmpty(s.toString())) {
                //为空展示历史
                historyLayout.setVisibility(View.VISIBLE);
                myLocationLayout.setVisibility(View.VISIBLE);
                historyTipsView.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.VISIBLE);
                historyLineView.setVisibility(View.VISIBLE);
                // Without this, tapping a history row could pick up coordinates from the last
                // search results at the same position.
                poiItems = null;
                adapter.replaceData(searchHistory);
            } else {
                //输入关键词，进行搜索
                searchPoi();
            }
        }
    }

    /**
     * Shows the current-location row only when cached location info exists and has a non-empty
     * address; called at creation and again whenever a SignalEvent7 arrives.
     */
    private void updateLocationInfo() {
        addressInfo = AppCacheUtils.getLocationInfo();
        String address = addressInfo != null ? addressInfo.getAddress() : null;
        if (!TextUtils.isEmpty(address) && hasLocationInfo()) {
            myLocationLayout.setVisibility(View.VISIBLE);
            locationInfoText.setText(address);
        } else {
            myLocationLayout.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        // Both extras default to 0 when absent.
        tabId = getIntent().getIntExtra("tabId", 0);
        locationType = getIntent().getIntExtra(locationTypeKey, 0);
    }

    private void initViews() {
        findViewById(R.id.ibtnLeft).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.lvLocation);
        historyTipsView = findViewById(R.id.tvHistoryTips);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
        searchEditText.addTextChangedListener(searchTextWatcher);
        historyLayout = findViewById(R.id.llHistory);
        myLocationLayout = findViewById(R.id.llMyLocation);
        clearView = findViewById(R.id.tvClear);
        clearView.setOnClickListener(this);
        historyLineView = findViewById(R.id.vHistoryLine);

        locationInfoText = (TextView) findViewById(R.id.tvLocationInfo);

        // Together with the editor action listener, this keeps the keyboard from submitting typed
        // text in mode 1.
        if (locationType == 1) {
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }

        //加入历史记录
        if (!TextUtils.isEmpty(savedKeywordHistory)) {
            // Rebuilds the lists from the tab-joined strings that submitSelection saved.
            String[] split = savedKeywordHistory.split("\t");
            for (int i = 0; i < split.length; i++) {
                searchHistory.add(split[i]);
            }
        }
        if (!TextUtils.isEmpty(savedLocationHistory)) {
            String[] split = savedLocationHistory.split("\t");
            for (int i = 0; i < split.length; i++) {
                locationHistory.add(split[i]);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new LocationAddressAdapter(this);

        recyclerView.setAdapter(adapter);

        // With no history, the history header and clear button are hidden and the list starts
        // empty.
        if (searchHistory.size() > 0) {
            adapter.replaceData(searchHistory);
        } else {
            historyLayout.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter and, while search results are shown, poiItems.
                selectedText = "" + adapter.getItem(position);

                //解析经纬度
                try {
                    // Coordinates from the history entry with this name are taken first. Any
                    // parse failure leaves the previous values.
                    for (String locationInfo : locationHistory) {
                        // Looks for the history entry with this name; for "Park;39.9,116.4"
                        // latitude becomes 39.9 and longitude 116.4.
                        String locationName = locationInfo.split(";")[0];
                        if (locationName.equals(selectedText)) {
                            longitude = locationInfo.split(";")[1].split(",")[1];
                            latitude = locationInfo.split(";")[1].split(",")[0];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //解析经纬度
                if (poiItems != null && poiItems.size() > position) {
                    // Search-result coordinates replace any from history when the position falls
                    // inside poiItems.
                    longitude = poiItems.get(position).getLatLonPoint().getLongitude() + "";
                    latitude = poiItems.get(position).getLatLonPoint().getLatitude() + "";
                }

                submitSelection();
            }
        });

        // Tapping the current-location text submits it with the cached coordinates, if there are
        // any.
        locationInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedText = locationInfoText.getText().toString();
                if (addressInfo != null) {
                    latitude = addressInfo.getLatitude() + "";
                    longitude = addressInfo.getLongitude() + "";
                }
                submitSelection();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Consuming every action in mode 1 stops any submit from the keyboard.
                if (locationType == 1) {
                    return true;
                }

                // The next action or an Enter key submits the raw typed text; latitude and
                // longitude keep whatever earlier handlers set.
                if ((actionId == EditorInfo.IME_ACTION_NEXT) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //执行点击事件
                    selectedText = searchEditText.getText().toString();
                    submitSelection();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every close, including the ones that submitSelection triggers.
        DensityUtils.hideSoftInput(this, searchEditText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtnLeft:
                finish();
                break;
            case R.id.tvClear:
                // Clears both stored histories and both in-memory lists.
                SpUtils.putString(this, keywordHistoryKey, "");
                SpUtils.putString(this, locationHistoryKey, "");
                searchHistory.clear();
                locationHistory.clear();
                // Showing the emptied list and hiding the history controls leaves the screen as it
                // is on a first launch with no history.
                adapter.replaceData(searchHistory);
                adapter.notifyDataSetChanged();
                clearView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_chang_location);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Loaded before initViews, which splits these strings into the history lists.
        savedKeywordHistory = SpUtils.getString(this, keywordHistoryKey);
        savedLocationHistory = SpUtils.getString(this, locationHistoryKey);

        // Intent extras are read before initViews, which checks locationType.
        readIntentExtras();
        initViews();
        updateLocationInfo();
        requestLocationPermission();
    }

    /**
     * Starts location updates if both location permissions are held; otherwise asks for them with
     * RxPermissions and starts only if both are granted afterwards. The log buffer is flushed when
     * permission is already held or when the combined request reports it granted. Any exception is
     * printed and ignored.
     */
    @SuppressLint("CheckResult")
    protected void requestLocationPermission() {
        try {
            String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            if (PermissionUtils.isGranted(permission)) {
                SystemLocationHelper.startLocation();
                XLogHelper.flushBuffer();
            } else {
                // requestEachCombined emits a single result that covers both permissions.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission
                        .requestEachCombined(permission).subscribe(permissionResult -> {
                    if (PermissionUtils.isGranted(permission)) {
                        SystemLocationHelper.startLocation();
                    }
                    if (permissionResult.granted) {
                        XLogHelper.flushBuffer();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the guarded register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Refreshes the current-location row on the main thread whenever a SignalEvent7 is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstLocationEvent(SignalEvent7 firstLocationEvent) {
        if (firstLocationEvent != null) {
            updateLocationInfo();
        }
    }

    /**
     * The back key submits whatever selection is set; with none, submitSelection just finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitSelection();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000) {
            // Requiring the latest query and a non-empty keyword drops responses from earlier
            // keystrokes or ones arriving after the box was emptied.
            if (result != null && result.getQuery() != null && !TextUtils.isEmpty(keyword) && result.getQuery().equals(query)) {
                // 搜索poi的结果
                List<PoiItem> pois = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                // An empty result list leaves the previous list and poiItems in place.
                if (pois != null && pois.size() > 0) {
                    poiItems = pois;
                    poiTitles.clear();
                    for (int i = 0; i < poiItems.size(); i++) {
                        PoiItem poiItem = poiItems.get(i);
                        String title = poiItem.getTitle();
                        poiTitles.add(title);
                    }
                    // These view changes run on the UI thread; they show the list area without the
                    // history header, clear button, divider or current-location row.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //展示设置信息
                            historyTipsView.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.VISIBLE);
                            clearView.setVisibility(View.GONE);
                            historyLineView.setVisibility(View.GONE);
                            myLocationLayout.setVisibility(View.GONE);
                        }
                    });
                    adapter.replaceData(poiTitles);
                }
            }
        }
    }

    /**
     * Required by the listener interface; only keyword searches are started here, so there is
     * nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
