/*
 * Shows LocationThreeEntity names as one-line rows and highlights the selected row by its check
 * status string: "1" gets the selected colours and any other value gets the plain ones.
 * updateAdapter moves the selection by writing "1" to the tapped entity and "0" to the one at
 * defaultPosition, then remembers the new index. clear empties the list and resets defaultPosition
 * to 0. This means the first row is treated as the previous selection for the next list.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.LocationThreeEntity;

public class ChangeCityMainAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
 
	/**
	 * Colours are ARGB ints with a full alpha byte; the selected pair is used when status is "1".
	 */
	private int selectColor=0xffE9E9E9;
	private int selectTextColor=0xff4A98EA;
	
	private int noselectColor=0xffF6F6F6;
	private int noselectTextColor=0xff000000;
	/**
	 * Index of the entity last marked "1" by updateAdapter; it is only correct while it agrees
	 * with the statuses stored in the entities.
	 */
	private int defaultPosition=0 ;

	public ChangeCityMainAdapter(Context context) {

		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	public void clear() {
		alObjects.clear();
		defaultPosition = 0;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = (View) inflater.inflate(R.layout.change_city_item, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.tvtextShow = (TextView) convertView.findViewById(R.id.tvtextShow);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LocationThreeEntity changeCityEntity = (LocationThreeEntity) alObjects.get(position);

		if (changeCityEntity != null) {

			viewHolder.tvtextShow.setText(changeCityEntity.getName());

			// getChengckStatus must not be null, or this throws; only the exact string "1" counts
			// as selected.
			if(changeCityEntity.getChengckStatus().equals("1"))
            {
				viewHolder.tvtextShow.setBackgroundColor(selectColor);
				viewHolder.tvtextShow.setTextColor(selectTextColor);
			}else
			{
				viewHolder.tvtextShow.setBackgroundColor(noselectColor);
				viewHolder.tvtextShow.setTextColor(noselectTextColor);
			}

		}

		return convertView;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {

		TextView tvtextShow;
	}


	public void updateAdapter(int position)
	{

		// Example: with defaultPosition 0, tapping row 3 sets entity 3 to "1" and entity 0 to "0",
		// then stores 3. Both indexes must be inside alObjects.
		if(position!= defaultPosition)
		{
			LocationThreeEntity  newchangeCityEntity=(LocationThreeEntity)alObjects.get(position);

			LocationThreeEntity  oldchangeCityEntity=(LocationThreeEntity)alObjects.get(defaultPosition);

			newchangeCityEntity.setChengckStatus("1");
			oldchangeCityEntity.setChengckStatus("0");
			defaultPosition=position;
			notifyDataSetChanged();

		}else
		{
			// Tapping the already remembered row only sets it to "1" again, which also marks it
			// when the list arrived with no "1" in it.
			LocationThreeEntity  newchangeCityEntity=(LocationThreeEntity)alObjects.get(position);
			newchangeCityEntity.setChengckStatus("1");
			notifyDataSetChanged();

		}

	}



}
