/*
 * Feeds a ranked list of app entries to an AbsListView, one row per LocationAppEntity held in the
 * base adapter's list. Each row shows the app name, a one-based rank and a count taken from the
 * entity, and the rank's color marks the top rows. clear empties the list and refreshes the view.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.LocationAppEntity;

public class LocationHotAdapter extends CommBaseAdapter  {
	private LayoutInflater inflater = null;
	public LocationHotAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext=context;
	}
	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}
	public void clear(){
		
		alObjects.clear();
		notifyDataSetChanged();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled: the holder is built only when a view is first inflated and is stored
		// as the tag, so later binds skip the findViewById lookups.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.location_hot_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvappName=(TextView) convertView.findViewById(R.id.tvappName);
			viewHolder.tvshownumber=(TextView) convertView.findViewById(R.id.tvshownumber);
			viewHolder.tvzhannuber=(TextView) convertView.findViewById(R.id.tvzhannuber);
			
			convertView.setTag(viewHolder);
		} else {
			
			viewHolder = (ViewHolder) convertView.getTag();
			
		}
		LocationAppEntity circleMainEntity =(LocationAppEntity) alObjects.get(position);
		if(circleMainEntity!=null){
			viewHolder.tvappName.setText(circleMainEntity.getAppName());
			// The rank is one-based, so position 0 shows "1" and position 4 shows "5".
			viewHolder.tvshownumber.setText((position+1)+"");
			viewHolder.tvzhannuber.setText(circleMainEntity.getGoodNum());
			
		}
		// the first three ranks are highlighted
	    if(position<=2){
	    	// Both branches set a color because a recycled row may still carry the red of an
	    	// earlier top position; positions 0, 1 and 2 get red 0xffe70010, and 3 onward get
	    	// grey.
	    	viewHolder.tvshownumber.setTextColor(0xffe70010);
	    }else{
	    	viewHolder.tvshownumber.setTextColor(0xff848484);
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
		// The item id is just the position, so ids do not follow an entry when the list changes.
		return position;
	}
	static class ViewHolder {
		TextView tvappName;
		TextView tvshownumber;
		TextView tvzhannuber;
	}
}
