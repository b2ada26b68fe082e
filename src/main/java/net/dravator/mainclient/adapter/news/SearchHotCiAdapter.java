/*
 * Shows each hot search word in a plain single-line list cell.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.search.SearchHotEntity;

/**
 * Grid of the hot search words; each cell shows one SearchHotEntity's word.
 */
public class SearchHotCiAdapter extends CommBaseAdapter<Object> {

	public SearchHotCiAdapter(Context context) {
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The platform's simple_list_item_1 layout is a single TextView, which is why the
			// whole view is cast to TextView below.
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// Items that are not SearchHotEntity show an empty cell.
		Object item = getItem(position);
		((TextView) convertView).setText(item instanceof SearchHotEntity ? ((SearchHotEntity) item).getHotWord() : "");
		return convertView;
	}
}
