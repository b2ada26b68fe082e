/*
 * Binds OrderEntity items into rows showing name, topic, time span and an icon, using a view
 * holder so recycled rows skip their view lookups.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;

public class OrderAdapter extends CommBaseAdapter<OrderEntity> {

	private LayoutInflater mInflater;

	public OrderAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Holder of the row being bound, reassigned on each getView call.
	 */
	OrderHolder holde;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated and wired; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			holde = new OrderHolder();
			convertView = mInflater.inflate(R.layout.ordered_item_layout, null);
			holde.icon = (ImageView) convertView.findViewById(R.id.ivColumnIcon);
			holde.name=(TextView) convertView.findViewById(R.id.tvColumnName);
			holde.time=(TextView) convertView.findViewById(R.id.tvColumnTime);
			holde.title=(TextView) convertView.findViewById(R.id.tvColumnTitle);
			convertView.setTag(holde);
		} else {
			holde = (OrderHolder) convertView.getTag();
		}
		OrderEntity orderEntity = alObjects.get(position);
		holde.name.setText(orderEntity.getName());
		holde.title.setText(orderEntity.getTopic());
		holde.time.setText(orderEntity.getTimespan());
		// The icon loads the unselected thumbnail URL, with the 4:3 placeholder drawable passed
		// for display until it is available.
		ImageLoaderUtil.display(holde.icon, orderEntity.getUnselectThumb(),R.drawable.list_item_default_imageview_4_3);
		return convertView;
	}

	private class OrderHolder {
		public ImageView icon;
		TextView name;
		TextView time;
		TextView title;
	}
}
