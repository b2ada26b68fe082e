/*
 * Fills each row of the province list with a NavChildEntity's name, and caches the row's TextView
 * in a ViewHolder kept as the view's tag.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;

/**
 * Lists the province channels by name.
 */
public class ChannelAllProvAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;

	/**
	 * Stored as the row's tag, so a recycled row finds its name view without another lookup.
	 */
	static class ViewHolder {
		TextView tvName;
	}

	public ChannelAllProvAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_all_province, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The adapter is raw, so this cast is checked only when it runs; an item of another type
		// throws ClassCastException here.
		NavChildEntity entity = (NavChildEntity) alObjects.get(position);
		if (entity != null) {
			viewHolder.tvName.setText(entity.getName());
		}
		return convertView;
	}
}
