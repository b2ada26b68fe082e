/*
 * Binds LocationAppEntity items to simple rows of an app name and its logo, with the logo loaded
 * through the application's image loader. The inherited item list backs the count, the lookup by
 * position and clear.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.LocationAppEntity;

public class LocationAppRecommentItemAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public LocationAppRecommentItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	public void clear() {
		alObjects.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Inflates the row and finds its two child views only when there is no view to recycle;
		// otherwise the cached holder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.locationapp_recommentitem, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvshowitemvalue = (TextView) convertView.findViewById(R.id.tvshowitemvalue);

			viewHolder.ivshowimg = (ImageView) convertView.findViewById(R.id.ivshowimg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LocationAppEntity circleMainEntity = (LocationAppEntity) alObjects.get(position);
		if (circleMainEntity != null) {
			viewHolder.tvshowitemvalue.setText(circleMainEntity.getAppName());
			// The logo is loaded with news_list_bg passed as the default drawable.
			MainApplication.getInstance_2().getImageLoaderUtils().display(circleMainEntity.getAppLogo(), viewHolder.ivshowimg, R.drawable.news_list_bg);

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

	/**
	 * Ids are plain positions, so they shift whenever items are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the name and logo views of one row so findViewById runs once per inflated view.
	 */
	static class ViewHolder {
		TextView tvshowitemvalue;

		ImageView ivshowimg = null;

	}

}
