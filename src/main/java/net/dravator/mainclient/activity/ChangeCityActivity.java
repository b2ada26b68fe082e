/*
 * Shows a two-pane picker: provinces loaded by ProvinceListAction on the left, and the cities of
 * the selected province loaded by ProvinceChildListAction on the right. When the province load
 * finishes, the first province is selected and its cities are requested. Tapping another province
 * repeats that request. Tapping a city stores its name through SharedPreferencesDao, returns it in
 * the "cityName" extra with result code 112, and finishes. Each action's listener shows its own
 * loading layout while its task runs.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyraren.action.BaseAction;
import net.dravator.mainclient.widget.ToastView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.ProvinceChildListAction;
import net.dravator.mainclient.action.ProvinceListAction;
import net.dravator.mainclient.adapter.ChangeCityChildAdapter;
import net.dravator.mainclient.adapter.ChangeCityMainAdapter;
import net.dravator.mainclient.entity.LocationThreeEntity;
import net.dravator.mainclient.file.SharedPreferencesDao;

/**
 * 切换城市
 */
public class ChangeCityActivity extends BaseActivity implements View.OnClickListener {

	private ListView lvcitypro = null;
	private ListView lvcitychild = null;
	private ChangeCityMainAdapter changeCityMainAdapter = null;
	private ChangeCityChildAdapter changeCityChildAdapter = null;
	private ProvinceListAction provinceAction = null;
	private ProvinceChildListAction provinceChildListAction = null;
	private LinearLayout llprolayout;
	private LinearLayout llcitylayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changecity_activity);
		showLeftButton("\u5207\u6362\u57ce\u5e02", R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {
		llprolayout = (LinearLayout) findViewById(R.id.llprolayout);
		llcitylayout = (LinearLayout) findViewById(R.id.llcitylayout);
		// Both loading layouts start hidden; the two task listeners show them in onPreExecute and
		// hide them in onPostExecute.
		llprolayout.setVisibility(View.GONE);
		llcitylayout.setVisibility(View.GONE);
		lvcitypro = (ListView) this.findViewById(R.id.lvcitypro);
		lvcitychild = (ListView) this.findViewById(R.id.lvcitychild);

		changeCityMainAdapter = new ChangeCityMainAdapter(this);
		lvcitypro.setAdapter(changeCityMainAdapter);

		changeCityChildAdapter = new ChangeCityChildAdapter(this);
		lvcitychild.setAdapter(changeCityChildAdapter);

		lvcitypro.setOnItemClickListener(new OnitemClickProEvent());
		lvcitychild.setOnItemClickListener(new OnitemClickChildEvent());

		provinceAction = new ProvinceListAction(this);
		provinceAction.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
				llprolayout.setVisibility(View.VISIBLE);
			}

			// The loading layout is hidden before the data is read, so it disappears even when the
			// code below throws.
			public void onPostExecute() {
				llprolayout.setVisibility(View.GONE);
				// Any exception from casting the data or reading item 0 is caught and ignored. The
				// province list then keeps whatever setList applied, and no city load is started.
				try {
					List<Object> changecityentities = (List) provinceAction
							.getData();
					changeCityMainAdapter.setList(changecityentities, true);
					// 默认选中第一个省份并加载其城市
					LocationThreeEntity idModel = (LocationThreeEntity) changeCityMainAdapter
							.getItem(0);
					// Does the same as a tap on row 0: requests the first province's cities by its
					// code and marks that row as selected in the adapter.
					provinceChildListAction.load(idModel.getCode());
					changeCityMainAdapter.updateAdapter(0);
				} catch (Exception e) {
				}
			}
		});
		provinceAction.execute(true);

		provinceChildListAction = new ProvinceChildListAction(this);
		provinceChildListAction.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
				llcitylayout.setVisibility(View.VISIBLE);
				// Clearing here removes the previous province's cities as soon as a new load
				// starts. The list therefore never shows old cities under a newly selected
				// province.
				changeCityChildAdapter.clear();
			}

			public void onPostExecute() {
				llcitylayout.setVisibility(View.GONE);
				try {
					changeCityChildAdapter.clear();
					List<Object> changecityChildentities = (List) provinceChildListAction
							.getData();
					changeCityChildAdapter.setList(changecityChildentities,
							true);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Starts this screen with request code 111 through startActivityForResult. The context must be
	 * an Activity or the cast throws. A city tap answers with result code 112.
	 */
	public static void launcher(Context contet) {
		Intent intent = new Intent(contet, ChangeCityActivity.class);
		((Activity) contet).startActivityForResult(intent, 111);
		((Activity) contet).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivchangecity:
			ToastView.showToast("\u5207\u6362\u57ce\u5e02");
			break;
		default:
			break;
		}
	}

	/**
	 * 城市的 listview 点击事件
	 */
	public class OnitemClickChildEvent implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			LocationThreeEntity changeCityEntity = (LocationThreeEntity) changeCityChildAdapter
					.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("cityName", changeCityEntity.getName());
			// The city name, not a separate code field, is what gets passed to saveCityCode.
			SharedPreferencesDao.saveCityCode(ChangeCityActivity.this,
					changeCityEntity.getName());
			// The result is set before finishing so that the caller's onActivityResult receives
			// code 112 and the intent holding cityName.
			ChangeCityActivity.this.setResult(112, intent);
			ChangeCityActivity.this.finishactivity(ChangeCityActivity.this);

		}
	}

	/**
	 * 省份的 listview 点击事件
	 */
	public class OnitemClickProEvent implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Highlights the tapped row first, then starts loading its cities. The child listener
			// clears the city list when that load begins.
			changeCityMainAdapter.updateAdapter(position);
			LocationThreeEntity idModel = (LocationThreeEntity) changeCityMainAdapter
					.getItem(position);
			provinceChildListAction.load(idModel.getCode());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
