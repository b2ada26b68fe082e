/*
 * Shows a grid of column items passed in through the "columnsList" intent extra, then returns a
 * result to the calling activity. Tapping an item while the complete button is hidden returns
 * result code 2 with the tapped position. Pressing the complete button ends the grid's edit mode
 * and returns result code 1 with the adapter's current items.
 */
package net.dravator.mainlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainlib.adapter.MenuColumnAdapter;
import net.dravator.mainlib.dynamicgid.DynamicGridView;

public class DynamicColumnActivity extends Activity {
	private TextView btnLeft;
	private TextView btnRight;
	DynamicGridView gridView;
	MenuColumnAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dynamic);
		super.onCreate(savedInstanceState);
		btnRight = new TextView(this);
		btnRight.setText(getString(R.string.dynamic_complete));
		btnRight.setGravity(Gravity.CENTER);
		btnRight.setVisibility(View.GONE);
		gridView = (DynamicGridView) findViewById(R.id.dynamicGrid);

		ArrayList<Object> alArrayList = new ArrayList<Object>();
		List<Object> list = (List<Object>) alArrayList;
		// The extra is cast without a check to a list of objects, and its elements are copied into
		// a new list that the adapter works on; a missing extra makes addAll throw.
		list.addAll((List<Object>) getIntent().getSerializableExtra("columnsList"));
		adapter = new MenuColumnAdapter(this, list, 3);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The complete button's visibility stands for edit mode, so a tap only picks a
				// column while that button is hidden.
				if (btnRight.getVisibility() == View.GONE) {
					Intent intent = new Intent();
					intent.putExtra("position", position);
					setResult(2, intent);
					finish();
				}
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				gridView.stopEditMode();
				v.setVisibility(View.GONE);
				// The items are copied into an ArrayList so they can be put in the intent as a
				// Serializable extra.
				ArrayList<Object> alAlArrayList = new ArrayList<Object>();
				alAlArrayList.addAll(adapter.getItems());
				Intent intent = new Intent();
				intent.putExtra("columnsList", alAlArrayList);
				setResult(1, intent);
				finish();
			}
		});
	}

}
