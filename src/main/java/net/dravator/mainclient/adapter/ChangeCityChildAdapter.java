/*
 * Shows the cities of one province as a list of names taken from LocationThreeEntity rows, and
 * reuses each recycled row's TextView.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.LocationThreeEntity;

/**
 * Cities of the province picked in ChangeCityMainAdapter, one name a row.
 */
public class ChangeCityChildAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;

	public ChangeCityChildAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvtextShow;
		// A new row is inflated once and its TextView is stored as the view's tag, so a recycled
		// row needs no findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.change_childcity_item, parent, false);
			tvtextShow = (TextView) convertView.findViewById(R.id.tvtextShow);
			convertView.setTag(tvtextShow);
		} else {
			tvtextShow = (TextView) convertView.getTag();
		}
		LocationThreeEntity entity = (LocationThreeEntity) alObjects.get(position);
		// A null entry writes an empty string rather than being skipped, so a recycled row never
		// keeps the previous city's name.
		tvtextShow.setText(entity != null ? entity.getName() : "");
		return convertView;
	}
}
