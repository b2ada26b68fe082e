/*
 * Shows apps in an AbsListView, each row with a name, a download count and a logo. The data
 * (alObjects), mContext and absListView come from CommBaseAdapter. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.local.LocationAppEntity;

public class LocationAppNewDownLoadAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	/**
	 * Caches the three child views of a row so that recycling skips findViewById.
	 */
	static class ViewHolder {
		TextView tvappName;
		TextView tvappdownloadinfo;
		ImageView ivlodingpic = null;
	}

	public LocationAppNewDownLoadAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	/**
	 * Stores the host list view and redraws; this class does not read it again.
	 */
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
		notifyDataSetChanged();
	}

	/**
	 * Clears the shared alObjects list, then redraws to show it empty.
	 */
	public void clear() {
		this.alObjects.clear();
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when nothing can be reused. attachToRoot false keeps the
		// parent's layout params without attaching the row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.location_newdownload_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvappName = (TextView) convertView
					.findViewById(R.id.tvappName);
			viewHolder.tvappdownloadinfo = (TextView) convertView
					.findViewById(R.id.tvappdownloadinfo);
			viewHolder.ivlodingpic = (ImageView) convertView
					.findViewById(R.id.ivlodingpic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LocationAppEntity circleMainEntity = (LocationAppEntity) alObjects
				.get(position);
		// A null entry is not bound, so a recycled row keeps its earlier content.
		if (circleMainEntity != null) {
			viewHolder.tvappName.setText(circleMainEntity.getAppName());
			// The count is appended to a fixed prefix meaning "downloads:"; string concatenation
			// shows a null count as "null".
			viewHolder.tvappdownloadinfo.setText("下载数:"
					+ circleMainEntity.getAppDownloadCount());
			MainApplication
					.getInstance()
					.getImageLoaderUtils()
					.display(circleMainEntity.getAppLogo(),
							viewHolder.ivlodingpic, R.drawable.news_list_bg);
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
		// Ids equal positions, so they do not follow an item when the list changes.
		return position;
	}
}
