/*
 * A four-column grid that sizes its own height to its rows and opens a detail screen for the
 * tapped item. setData returns the grid height plus a default extra height so the caller can size
 * the container around it.
 */
package net.dravator.mainclient.widget.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.local.LocalColumnItemAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.util.device.DensityUtil;

public class GridViewInListView extends GridView implements AdapterView.OnItemClickListener {
	private LocalColumnItemAdapter adapter;
	private final int numSize = 4;
	private Context mContext;

	public GridViewInListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		setOnItemClickListener(this);
		setNumColumns(numSize);
	}

	@SuppressLint("NewApi")
	public int setData(ArrayList<NavChildEntity> arrayList) {
		adapter = new LocalColumnItemAdapter(getContext());
		adapter.setData(arrayList);
		int height = 0;
		setAdapter(adapter);

		if (arrayList != null) {
			int size = arrayList.size();
			// Rows are size / 4 rounded up. So 5 items give 2 rows, and 8 items give
			// 2 rows.
			int line = (size + numSize - 1) / numSize;
			height = (int) (line
					* (getContext().getResources().getDimension(
							R.dimen.local_item_height)+DensityUtil.dip2px(mContext, 10)));
			getLayoutParams().height = height;
			requestLayout();

		}
		height = (int) (height + getContext().getResources().getDimension(
				R.dimen.size_default_height));
		return height;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The bundle carries the tapped entry's name as the title and wraps the entry in a
		// FragmentParamEntity of type 13 for FrameActivity.
		final Bundle bundle = new Bundle();
		bundle.putString("title", adapter.getItem(position).getName());
		FragmentParamEntity fragmentEntity = new FragmentParamEntity();
		fragmentEntity.setType(13);
		fragmentEntity.setEntity(adapter.getItem(position));
		bundle.putSerializable("entity", fragmentEntity);

		FrameActivity.launcher(getContext(), bundle);
	}

}
