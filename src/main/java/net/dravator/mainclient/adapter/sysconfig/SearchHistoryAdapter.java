package net.dravator.mainclient.adapter.sysconfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.mainclient.adapter.CommBaseAdapter;

/**
 * The search history, newest first, one word a row. It follows SearchHistoryUtil's list: at most
 * ten words, a new one goes on top.
 */
public class SearchHistoryAdapter extends CommBaseAdapter<String> {

	private static final int MAX = 10;

	public SearchHistoryAdapter(Context context) {
		mContext = context;
	}

	public void addOne(String key) {
		alObjects.add(0, key);
		while (alObjects.size() > MAX) {
			alObjects.remove(alObjects.size() - 1);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(alObjects.get(position));
		return convertView;
	}
}
