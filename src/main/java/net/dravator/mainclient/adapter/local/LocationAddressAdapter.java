/*
 * Shows each list item as plain text using the data held by CommBaseAdapter. Each row is inflated
 * fresh, and the text is the item's string form.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;

public class LocationAddressAdapter extends CommBaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	public LocationAddressAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.list_item_xiangchang_location,
				null);
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		// The "" prefix converts the item with toString, and a null item becomes "null".
		tvName.setText("" + getItem(position));
		return view;
	}

}
