/*
 * Builds each report-reason cell in code as a centred TextView, and keeps one checked flag per
 * reason in a list that runs parallel to the reason texts.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.adapter.CommBaseAdapter;

/**
 * The reasons offered when reporting content, one cell each; a checked reason shows selected.
 * getItem gives the reason's text.
 */
public class ReportDataAdapter extends CommBaseAdapter<String> {

	/**
	 * Index i holds the flag for row i of alObjects. Rows must be added through addObject so that
	 * both lists keep the same length, because getView reads both by position.
	 */
	private final List<Boolean> checked = new ArrayList<Boolean>();

	public ReportDataAdapter(Context context) {
		mContext = context;
	}

	public void addObject(String title, boolean isChecked) {
		alObjects.add(title);
		checked.add(isChecked);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		// Converts ten density-independent pixels into pixels, for example 20 px at density 2.0;
		// the cast drops any fraction.
		int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setText(alObjects.get(position));
		textView.setSelected(checked.get(position));
		return textView;
	}
}
