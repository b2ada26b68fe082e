/*
 * Shows city names in an AbsListView and highlights one of them. Each entry's examine flag (1 or
 * 0) controls its look, and defaultPosition records which index was last marked. updateAdapter
 * moves the mark from the old index to the new one and refreshes. clear empties the list and
 * resets the tracked index to 0.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.local.CityListDataEntity;

public class ChooseCityAdapter extends CommBaseAdapter{
	private LayoutInflater inflater=null;
	
	static class ViewHolder{
		TextView tvtextShow;
	}
	
	/**
	 * Colors are packed ARGB ints, with alpha ff as the top byte.
	 */
	private int selectColor=0xffe9e9e9;
	private int selectTextColor=0xff00a0e9;
	
	private int noselectColor=0xffffffff;
	private int noselectTextColor=0xff000000;
	
	/**
	 * The index that currently has examine set to 1 by updateAdapter. It starts at 0, so the first
	 * entry is assumed to be the marked one.
	 */
	private int defaultPosition=0;
	
	public ChooseCityAdapter(Context context){
		inflater=LayoutInflater.from(context);
		this.mContext=context;
	}
	public void setAbsListView(AbsListView absListView){
		this.absListView=absListView;
		notifyDataSetChanged();
	}
	public void clear(){
		this.alObjects.clear();
		// Resetting to 0 keeps the index valid for whatever data is added next.
		this.defaultPosition=0;
		notifyDataSetChanged();
	}
	public View getView(final int position,View convertView,ViewGroup parent){
		ViewHolder viewHolder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.change_city_item, parent, false);
			viewHolder=new ViewHolder();
			viewHolder.tvtextShow=(TextView) convertView.findViewById(R.id.tvtextShow);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		CityListDataEntity changeCityEntity=(CityListDataEntity)alObjects.get(position);
		if(changeCityEntity!=null){
			viewHolder.tvtextShow.setText(changeCityEntity.getName());
			// Both branches set the background and the text color, because a recycled row may
			// still show the other state.
			if(changeCityEntity.getExamine()==1){
				viewHolder.tvtextShow.setBackgroundResource(R.drawable.dinggyu_check);
				viewHolder.tvtextShow.setTextColor(selectTextColor);
			}else{
				viewHolder.tvtextShow.setBackgroundResource(R.drawable.dinggyu_check_default);
				viewHolder.tvtextShow.setTextColor(noselectTextColor);
			}
		}
		return convertView;
	}
	@Override
	public int getCount() {
		return this.alObjects.size();
	}
	@Override
	public Object getItem(int position) {
		return this.alObjects.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The position must be a valid index, and so must defaultPosition. For example, with
	 * defaultPosition 0, tapping 3 sets item 3 to 1, clears item 0, and makes 3 the new
	 * defaultPosition.
	 */
	public void updateAdapter(int position) {
		if (position != this.defaultPosition) {
			final CityListDataEntity newchangeCityEntity = (CityListDataEntity) alObjects.get(position);
			final CityListDataEntity oldchangeCityEntity = (CityListDataEntity) alObjects.get(this.defaultPosition);
			newchangeCityEntity.setExamine(1);
			oldchangeCityEntity.setExamine(0);
			this.defaultPosition = position;
			notifyDataSetChanged();
		} else {
			final CityListDataEntity newchangeCityEntity = (CityListDataEntity) alObjects.get(position);
			newchangeCityEntity.setExamine(1);
			notifyDataSetChanged();
		}
	}
}
