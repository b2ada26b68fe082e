/*
 * Shows recommended apps as rows with a name and an icon, reading entries from the alObjects list
 * in CommBaseAdapter. It follows the same ViewHolder recycling as the other local app adapters but
 * uses the locationapp_recommentitem layout. clear empties the shared list and redraws.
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

public class LocationAppRecommentItemAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	/**
	 * Caches a row's text and image views in the view tag for reuse.
	 */
	static class ViewHolder {
		TextView tvshowitemvalue;
		ImageView ivshowimg = null;
	}

	public LocationAppRecommentItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	/**
	 * Stores the host list view and refreshes; the adapter does not read it again.
	 */
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
		notifyDataSetChanged();
	}

	public void clear() {
		this.alObjects.clear();
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when there is no convertView to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.locationapp_recommentitem,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvshowitemvalue = (TextView) convertView
					.findViewById(R.id.tvshowitemvalue);
			viewHolder.ivshowimg = (ImageView) convertView
					.findViewById(R.id.ivshowimg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LocationAppEntity circleMainEntity = (LocationAppEntity) alObjects
				.get(position);
		// A null entry skips binding, so a recycled row keeps the name and icon from its last
		// position.
		if (circleMainEntity != null) {
			viewHolder.tvshowitemvalue.setText(circleMainEntity.getAppName());
			// The icon loads through the application-wide image loader, which is also given the
			// news_list_bg drawable.
			MainApplication
					.getInstance()
					.getImageLoaderUtils()
					.display(circleMainEntity.getAppLogo(),
							viewHolder.ivshowimg, R.drawable.news_list_bg);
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
		// Positions serve as ids, so stable ids cannot be relied on.
		return position;
	}
}
