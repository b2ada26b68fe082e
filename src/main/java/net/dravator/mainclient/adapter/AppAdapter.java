/*
 * Shows a list of LocationAppEntity items, taken from the inherited alObjects list, as rows built
 * from app_list_item. Each row shows the app's name and loads its logo through the
 * application-wide image loader, with news_list_bg as the placeholder. Rows are reused through a
 * ViewHolder kept in the view's tag, so findViewById runs only when a row is first inflated.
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

public class AppAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;

	public AppAdapter(Context context) {

		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The parent is passed so the row's layout params are resolved against the list, but
			// attachToRoot is false because the AdapterView adds the row itself.
			convertView = (View) inflater.inflate(R.layout.app_list_item, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.tvappName = (TextView) convertView.findViewById(R.id.tvappName);
			viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The cast assumes every element of alObjects is a LocationAppEntity; any other type
		// throws ClassCastException here.
		LocationAppEntity circleMainEntity = (LocationAppEntity) alObjects.get(position);

		// A null entry skips binding, so a reused row keeps the name and logo of whatever item it
		// showed before.
		if (circleMainEntity != null) {
			viewHolder.tvappName.setText(circleMainEntity.getAppName());

			MainApplication.getInstance().getImageLoaderUtils().display(circleMainEntity.getAppLogo(), viewHolder.ivlodingpic,
                    R.drawable.news_list_bg);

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
		// Ids are just positions, so an item's id changes when items before it are removed.
		return position;
	}

	static class ViewHolder {
		TextView tvappName;
		ImageView ivlodingpic = null;
	}

}
