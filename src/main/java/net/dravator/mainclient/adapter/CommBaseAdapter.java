package net.dravator.mainclient.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters of the older screens: the rows live in alObjects, the list view
 * showing them in absListView; a subclass builds each row in getView.
 */
public abstract class CommBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;

	protected AbsListView absListView;

	protected ArrayList<T> alObjects = new ArrayList<T>();

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	/** Appends the rows; notify redraws the list at once. */
	public void setList(List<T> list, boolean notify) {
		if (list != null) {
			alObjects.addAll(list);
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public ArrayList<T> getAlObjects() {
		return alObjects;
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	/** Told when the page showing the list resumes; adapters that play media override it. */
	public void onResume() {
	}

	/** Told when the page showing the list pauses; adapters that play media pause them here. */
	public void onPause() {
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
		return position;
	}
}
