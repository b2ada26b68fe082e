/*
 * Lists county entries, where entries with myType 1 appear as emphasized rows unless the list is
 * showing search results. setData swaps the whole list and records the search mode; getView then
 * picks the margin, text color and arrow visibility per row. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.util.device.DensityUtil;

public class LocalCountyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int marginTop = 0;
	private ArrayList<String> sectionList;
	
	public LocalCountyAdapter(Context c) {
		inflater = LayoutInflater.from(c);
		// A 5dp top margin, converted to pixels once, which goes above the emphasized rows.
		marginTop = DensityUtil.dip2px(c, 5);
	}

	private List<NavChildEntity> list = new ArrayList<NavChildEntity>();
	private boolean isSearch = false;
	
	/**
	 * This returns the live list, so a caller's changes affect what is shown.
	 */
	public List<NavChildEntity> getList(){
		return list;
	}
	
	/**
	 * The list is cleared and refilled with copies of the references. When notifyDataChange is
	 * false, the caller has to refresh the view later or it keeps showing the old rows.
	 */
	public void setData(ArrayList<NavChildEntity> cityLits,boolean notifyDataChange,boolean _isSearch) {
		isSearch = _isSearch;
		list.clear();
		list.addAll(cityLits);
		if(notifyDataChange)
			notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public NavChildEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated with no parent, so its root layout params come from later layout
			// rather than from the XML.
			convertView = inflater.inflate(R.layout.local_county_item_layout, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.chengshinane);
			holder.llCityMain = (RelativeLayout) convertView.findViewById(R.id.llCityMain);
			holder.line = convertView.findViewById(R.id.vdivied_line);
			holder.ivMore = (ImageView) convertView.findViewById(R.id.ivMore);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		NavChildEntity entity = list.get(position);
		// The "" prefix shows a null name as the text "null".
		holder.name.setText("" + entity.getName());
		// Search mode turns off emphasis, so every result looks like a plain row.
		if(entity.getMyType() == 1 && !isSearch){
			// This cast assumes llCityMain sits directly inside a LinearLayout in this row layout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.llCityMain.getLayoutParams();
			params.setMargins(0, marginTop, 0, 0);
			holder.llCityMain.setLayoutParams(params);
			holder.name.setTextColor(Color.parseColor("#060606"));
			holder.ivMore.setVisibility(View.VISIBLE);
		}else{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.llCityMain.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			holder.llCityMain.setLayoutParams(params);	
			holder.name.setTextColor(Color.parseColor("#7d7d7d"));
			holder.ivMore.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * The alpha and line fields are not bound when the holder is filled in.
	 */
	private static class ViewHolder {
		TextView alpha;
		TextView name;
		View line;
		ImageView ivMore;
		public RelativeLayout llCityMain;
	}
}
