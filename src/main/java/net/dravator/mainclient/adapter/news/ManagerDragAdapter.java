/*
 * Holds the channel list plus three pieces of view state that getView reads on every redraw: the
 * edit flag, the position marked for removal, and whether the last cell shows its text. Removal
 * takes two calls, setRemove to blank the cell and then remove to drop it. Every change except
 * setVisible calls notifyDataSetChanged.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NavChildEntity;

/**
 * The user's own channels in the channel manager, in a DragGrid: like ManagerMoreAdapter, plus an
 * edit mode that marks the removable channels and exchange() for reordering by dragging. With
 * isLocal the first channel is fixed.
 */
public class ManagerDragAdapter<T> extends BaseAdapter {
	private List<T> channelList = new ArrayList<T>();
	private boolean isVisible = true;
	private final Context context;
	private final boolean isLocal;
	private boolean isEdit;
	/**
	 * -1 means no cell is marked; getView blanks the text of the cell at this position.
	 */
	private int remove_position = -1;

	public ManagerDragAdapter(Context context, boolean isLocal, List<T> channelList) {
		this.context = context;
		this.isLocal = isLocal;
		// A null list keeps the empty list created with the field. Otherwise the caller's list
		// object itself is held, so changes on either side are shared.
		if (channelList != null) {
			this.channelList = channelList;
		}
	}

	public int getCount() {
		return channelList.size();
	}

	public T getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		return position >= 0 && position < channelList.size() ? channelList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.manager_subscribe_category_item, parent, false);
		}
		TextView itemText = (TextView) convertView.findViewById(R.id.text_item);
		View editIcon = convertView.findViewById(R.id.iconEditStatus);
		View locationIcon = convertView.findViewById(R.id.ivLocation);
		NavChildEntity channel = (NavChildEntity) getItem(position);
		itemText.setText(channel.getName());
		// The location marker shows only for channels whose column type equals that code and that
		// lie in the current area.
		locationIcon.setVisibility("4004".equals(channel.getColumntype()) && channel.isInCurrentArea() ? View.VISIBLE : View.GONE);
		boolean fixed = isLocal && position == 0;
		editIcon.setVisibility(isEdit && !fixed ? View.VISIBLE : View.GONE);
		// Blanks the last cell's text while setVisible(false) holds, and the text of the cell
		// marked by setRemove. For example, with five channels and remove_position 2, cell 2 shows
		// empty.
		if ((!isVisible && position == channelList.size() - 1) || remove_position == position) {
			itemText.setText("");
		}
		itemText.setBackgroundResource(R.drawable.subscribe_item_bg);
		return convertView;
	}

	public List<T> getChannnelLst() {
		return channelList;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
		notifyDataSetChanged();
	}

	public void addItem(T channel) {
		channelList.add(channel);
		notifyDataSetChanged();
	}

	/** Moves the channel at dragPosition to dropPosition, shifting those between. */
	public void exchange(int dragPosition, int dropPosition) {
		// Removes and then inserts, so [A,B,C,D] with exchange(0,2) becomes [B,C,D] and then
		// [B,C,A,D].
		T item = channelList.remove(dragPosition);
		channelList.add(dropPosition, item);
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	/** Removes the channel marked by setRemove. */
	public void remove() {
		// Needs an earlier setRemove with a valid position. Afterwards the mark goes back to -1 so
		// that no cell stays blanked.
		channelList.remove(remove_position);
		remove_position = -1;
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public void clearall() {
		channelList.clear();
		notifyDataSetChanged();
	}

	public void addDateAndnotifyDataSetChanged(List<T> list) {
		channelList.addAll(list);
		notifyDataSetChanged();
	}
}
