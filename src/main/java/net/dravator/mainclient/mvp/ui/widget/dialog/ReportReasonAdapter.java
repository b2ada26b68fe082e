/*
 * Feeds a list of reason strings to a GridView or ListView, one common_report_item row per string.
 * Rows are recycled: a new row stores its TextView holder in its tag, and a reused row reads the
 * holder back from there before the label is set.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;

public class ReportReasonAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list is kept by reference, so later changes to it show after the adapter is
	 * refreshed.
	 */
	private ArrayList<String> items;

	public ReportReasonAdapter(Context context, ArrayList<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart; callers go by position.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder = null;
		// Only a freshly inflated row gets a new holder; a recycled row already carries one in its
		// tag.
		if (convertView == null) {
			holder = new ReportViewHolder();
			convertView = inflater.inflate(R.layout.common_report_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}
		holder.nameView.setText(String.valueOf(getItem(position)));
		return convertView;
	}

	private final class ReportViewHolder {
		private TextView nameView;
	}

}
