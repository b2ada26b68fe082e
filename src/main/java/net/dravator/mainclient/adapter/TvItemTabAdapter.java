/*
 * Shows a list of tabs as single TextView rows. addTab stores the caller's list by reference and
 * refreshes the view; getView labels each row with the name of a NavigateEntity item. Rows whose
 * item is any other type get no setText call at all.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NavigateEntity;

public class TvItemTabAdapter extends BaseAdapter {

	private List<Object> alTabs;
	private LayoutInflater inflater;

	public TvItemTabAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void addTab(List<Object> alTabs) {
		// Keeps the caller's list itself, not a copy; a null list is allowed and makes getCount
		// return 0.
		this.alTabs = alTabs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alTabs != null ? alTabs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return alTabs != null ? alTabs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row's position, so it changes whenever items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tv_item_tab, parent, false);
			viewHolder = new ViewHolder();
			// The inflated root is cast straight to TextView, so tv_item_tab's root element must
			// be a TextView or this throws ClassCastException.
			viewHolder.txtItem = (TextView) convertView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getView is only asked for positions below getCount, so alTabs is non-null here.
		Object navigation = alTabs.get(position);
		if (navigation instanceof NavigateEntity) {
			NavigateEntity info = (NavigateEntity) navigation;
			viewHolder.txtItem.setText(info.getName());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView txtItem;
	}
}
