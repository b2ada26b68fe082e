/*
 * Lists the places under a given region and lets the user filter them by name. ChooseCityAction
 * loads the groups for the passed entity's basecode. Its listener flattens the groups into
 * cityList, marking the first item of each group with type 1. Typing runs searchAction in the
 * background, which collects substring matches and posts them to handle, and handle swaps them
 * into the adapter. Tapping a row opens LocalCountyActivity for that entity.
 */
package net.dravator.mainclient.activity.local;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.mainclient.widget.ToastView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.ChooseCityAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.local.LocalCountyAdapter;
import net.dravator.mainclient.entity.local.CityListDataEntity;
import net.dravator.mainclient.entity.local.CityListParentEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;

public class LocalProvinceActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView countyList;
	private LocalCountyAdapter countyAdapter;

	private NavChildEntity entity = null;

	private TextView tvNoSearchData, tvCancle;
	private EditText etSearch;
	private TextView tvLoading;

	private BaseAction searchAction;

	private ChooseCityAction action;

	/**
	 * Full flattened list from the last load; every filter reads from it and the cancel button
	 * restores it.
	 */
	private ArrayList<NavChildEntity> cityList = new ArrayList<NavChildEntity>();

	private ArrayList<NavChildEntity> searchList = new ArrayList<NavChildEntity>();

	private View pbLoading;

	private View llLoadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_province);
		showLeftButton("省内切换", R.drawable.white_back_click);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			entity = (NavChildEntity) bundle.getSerializable("entity");
			System.out.println("ddd" + entity);
		}
		initView();

		countyList = (ListView) findViewById(R.id.listView);
		tvNoSearchData = (TextView) findViewById(R.id.tvNoSearchData);
		countyAdapter = new LocalCountyAdapter(this);
		countyList.setAdapter(countyAdapter);
		countyList.setOnItemClickListener(this);

		action = new ChooseCityAction(this);
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {

				Object object = action.getData();

				// A null result shows the "no data" state; a non-null result of another type
				// changes nothing, so the loading layout stays up.
				if (object == null) {
					noData();
				}

				if (object != null
						&& object instanceof net.dravator.mainclient.entity.local.CityListParentEntity) {

					CityListParentEntity parent = (CityListParentEntity) object;

					List<CityListDataEntity> list = parent.getData();
					cityList.clear();
					for (int i = 0; i < list.size(); i++) {
						CityListDataEntity entity = list.get(i);
						List<NavChildEntity> items = entity.getItems();
						// Groups without items add nothing; every non-empty group contributes all
						// its items, with only the first marked.
						if (items != null && items.size() > 0) {
							items.get(0).setMyType(1);
							cityList.addAll(items);
						}
					}

					if (cityList != null && cityList.size() > 0) {
						countyAdapter.setData(cityList, true, false);
						llLoadingLayout.setVisibility(View.GONE);
					} else {
						// Reached when every group was empty.
						noData();
					}
				}
			}
		});

		// Without an entity nothing is loaded and the loading layout stays visible.
		if (entity != null) {
			action.load(entity.getBasecode());
		}

		searchAction = new BaseAction(this) {

			@Override
			protected void doInbackground() {
				ArrayList<NavChildEntity> result = new ArrayList<NavChildEntity>();

				if (cityList != null) {
					// The text is trimmed, so input of only spaces becomes "" and contains("")
					// matches every entry.
					String searchStr = etSearch.getText().toString().trim();
					for (int j = 0; j < cityList.size(); j++) {
						NavChildEntity entity = cityList.get(j);
						if (entity.getName().contains(searchStr)) {
							result.add(entity);
						}
					}
				}
				// Hands the matches to the main-thread handler with what = 0.
				handle.obtainMessage(0, result).sendToTarget();
			}
		};
	}

	Handler handle = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.obj != null) {
				searchList = (ArrayList<NavChildEntity>) msg.obj;
				countyAdapter.setData(searchList, true, true);
			}
			if (searchList.size() == 0) {
				tvNoSearchData.setVisibility(View.VISIBLE);
			} else {
				tvNoSearchData.setVisibility(View.GONE);
			}
		}

	};

	private void initView() {

		tvLoading = (TextView) findViewById(R.id.tvLoading);
		pbLoading = (View) findViewById(R.id.pbLoading);
		llLoadingLayout = (View) findViewById(R.id.llLoadingLayout);
		tvCancle = (TextView) findViewById(R.id.tvCancle);
		tvCancle.setOnClickListener(this);
		etSearch = (EditText) findViewById(R.id.etSearch);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					doSearch();
					handled = true;
				}
				return handled;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Every edit that leaves text re-runs the filter; an empty box shows the full list
				// again.
				if (s.length() > 0) {
					tvCancle.setVisibility(View.VISIBLE);
					searchAction.execute(true);
				} else {
					tvCancle.setVisibility(View.GONE);

					countyAdapter.setData(cityList, true, false);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Replaces the loading text with a "no data" message and hides the list and progress bar,
	 * leaving the loading layout visible.
	 */
	private void noData() {
		tvLoading.setText("暂无数据");
		countyList.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
	}

	private void doSearch() {

		String keyword = "" + etSearch.getText();
		// Prefixing "" keeps keyword non-null; whitespace-only input counts as empty and triggers
		// the toast.
		if (TextUtils.isEmpty(keyword.trim())) {
			ToastView.showToast("请输入搜索内容");
			return;
		} else {

			try {
				etSearch.getText().toString();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Passes the tapped row under "entity", the key LocalCountyActivity reads.
		bundle.putSerializable("entity", countyAdapter.getItem(position));
		launcher(this, LocalCountyActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancle:
			countyAdapter.setData(cityList, true, false);
			// Clearing the text also fires the watcher, which hides the cancel button and reloads
			// cityList again.
			etSearch.setText("");
			tvCancle.setVisibility(View.GONE);
			tvNoSearchData.setVisibility(View.GONE);
			etSearch.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);

			break;

		default:
			break;
		}

	}
}
