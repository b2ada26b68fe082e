package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.LocationThreeEntity;

/**
 * Download grid of the location centre: one cell per LocationThreeEntity, titled with its sTitle.
 * The entities carry no picture, so the cell's image stays hidden.
 */
public class LocationDownLoadAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;

	public LocationDownLoadAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.locationapp_recommentitem, parent, false);
			convertView.findViewById(R.id.ivshowimg).setVisibility(View.GONE);
		}
		TextView title = (TextView) convertView.findViewById(R.id.tvshowitemvalue);
		LocationThreeEntity entity = (LocationThreeEntity) alObjects.get(position);
		title.setText(entity != null ? entity.getsTitle() : "");
		return convertView;
	}
}
