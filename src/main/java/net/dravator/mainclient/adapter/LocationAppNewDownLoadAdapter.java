/*
 * Binds LocationAppEntity items to rows that show the app name, a download-count line and the app
 * logo, loaded through the application's image loader. Rows are recycled with a ViewHolder kept in
 * the view tag, and clear empties the inherited list and then refreshes.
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

public class LocationAppNewDownLoadAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public LocationAppNewDownLoadAdapter(Context context) {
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
		// Child views are looked up once per inflated row; recycled rows read them back from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.location_newdownload_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvappName = (TextView) convertView.findViewById(R.id.tvappName);
			viewHolder.tvappdownloadinfo = (TextView) convertView.findViewById(R.id.tvappdownloadinfo);

			viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LocationAppEntity circleMainEntity = (LocationAppEntity) alObjects.get(position);
		if (circleMainEntity != null) {
			viewHolder.tvappName.setText(circleMainEntity.getAppName());
			// The count is appended to a fixed label by string concatenation, so it shows in its
			// string form.
			viewHolder.tvappdownloadinfo.setText("下载数:" + circleMainEntity.getAppDownloadCount());
			// The logo is loaded with news_list_bg passed as the default drawable.
			MainApplication.getInstance_2().getImageLoaderUtils().display(circleMainEntity.getAppLogo(), viewHolder.ivlodingpic, R.drawable.news_list_bg);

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
	 * Item ids are plain positions, so an id refers to a different item once the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the three child views of one row so findViewById is not repeated on every bind.
	 */
	static class ViewHolder {
		TextView tvappName;
		TextView tvappdownloadinfo;

		ImageView ivlodingpic = null;

	}

}
