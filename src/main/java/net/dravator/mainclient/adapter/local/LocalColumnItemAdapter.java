/*
 * Shows a list of titled child entries as short labels, with the data kept in its own ArrayList.
 * setData appends to that list and refreshes. Each getView call inflates a new row with white text
 * and a fixed background.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NavChildEntity;

public class LocalColumnItemAdapter extends BaseAdapter {

	private Context mContext;
	LayoutInflater mInflater;
	
	private ArrayList<NavChildEntity> titles = new ArrayList<NavChildEntity>();
	public LocalColumnItemAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	/**
	 * The new entries are added after the existing ones, so calling this twice holds both sets.
	 */
	public void setData(List<NavChildEntity> data) {
		titles.addAll(data);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public NavChildEntity getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position returns the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row is inflated on every call, with no parent, and convertView is not reused.
		View view = mInflater.inflate(R.layout.local_column_item_layout, null);
		TextView tvColumnTite = (TextView) view.findViewById(R.id.tvColumnTite);
		// The "" prefix turns a null name into the text "null" rather than throwing.
		String name = "" + titles.get(position).getName();
		if(!TextUtils.isEmpty(name)){
			// Names over four characters are cut to four and followed by an ellipsis; e.g.
			// "ABCDEFG" becomes "ABCD...".
			if(name.length()>4)
				name = name.substring(0,4)+"...";
		}
		tvColumnTite.setText(name);
		tvColumnTite.setTextColor(Color.parseColor("#ffffff"));
		tvColumnTite.setBackgroundResource(R.drawable.local_column_item_click); 
		return view;
	}
}
