/*
 * Feeds a list of channel entries to an AdapterView, rendering each as a name label with an
 * optional location icon. getView casts every item to NavChildEntity, so in practice T must be
 * that type. Removal takes two steps: setRemove marks a row, whose text is then blanked, and
 * remove() deletes it and clears the mark. Separate flags blank the last row (isVisible) and swap
 * the label background (isLocal). setListDate, setVisible and setLocal only store their value; the
 * other mutators call notifyDataSetChanged themselves.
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
 * 频道管理的Adapter
 * 
 */
public class ManagerMoreAdapter<T> extends BaseAdapter {
	/** 频道列表 */
	public List<T> channelList = new ArrayList<T>();
	/** 是否可见 */
	boolean isVisible = true;

	private Context context;

	/**
	 * -1 means no row is marked; any other value is a list index whose label is drawn empty until
	 * remove() runs.
	 */
	public int remove_position = -1;
	
	
	/**
	 * Only stored and returned by its accessors here.
	 */
	private boolean defauleshow;
	
	/**
	 * true draws labels on a transparent background; false uses the subscribe_item_bg drawable.
	 */
	private boolean isLocal=false;
	
	
	public boolean isDefauleshow() {
		return defauleshow;
	}

	public void setDefauleshow(boolean defauleshow) {
		this.defauleshow = defauleshow;
	}

	public ManagerMoreAdapter(Context context) {
		this.context = context;
	}

	public ManagerMoreAdapter(Context context, List<T> channelList) {
		this.context = context;
		// The caller's list object itself is kept, not copied, so its later changes show after the
		// next notifyDataSetChanged.
		this.channelList = channelList;
	}

	public int getCount() {

		// A null list counts as empty, so getView is never asked for a row in that case.
		return channelList == null ? 0 : channelList.size();
	}

	public T getItem(int position) {

		// Returns null for an empty list; a position past the end of a non-empty list makes get
		// throw.
		if (channelList != null && channelList.size() != 0) {
			return channelList.get(position);
		}
		return null;
	}

	public long getItemId(int position) {

		// Ids are plain positions, so they shift when an earlier row is removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.manager_subscribe_category_item, parent,
					false);
			holder = new ViewHolder();
			holder.item_text = (TextView) convertView.findViewById(R.id.text_item);
			holder.ivLocalcation = convertView.findViewById(R.id.ivLocation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Throws ClassCastException if the list holds anything other than NavChildEntity.
		NavChildEntity channel = (NavChildEntity) getItem(position);
		String title=channel.getName();
		String columnType=channel.getColumntype();
		// The icon appears only for column type "4004" items in the current area; the else branch
		// is needed because a recycled row keeps its old visibility.
		if("4004".equals(columnType)&&channel.isInCurrentArea()){
			holder.ivLocalcation.setVisibility(View.VISIBLE);
		}else{
			holder.ivLocalcation.setVisibility(View.GONE);
		}
		holder.item_text.setText(title);
		// With isVisible false the last row shows no text: for 5 items, position 4 is blanked.
		if (!isVisible && (position == -1 + channelList.size())) {
			holder.item_text.setText("");
		}
		if (remove_position == position) {
			holder.item_text.setText("");
		}
		if (isLocal) {
			// Color 0 is fully transparent, so the label has no background.
			holder. item_text.setBackgroundColor(0);
		}else {
			holder.item_text.setBackgroundResource(R.drawable.subscribe_item_bg);
		}
		return convertView;
	}
	public void setLocal(boolean _islocal)
	{
		this.isLocal=_islocal;
	}

	/** 获取频道列表 */
	public List<T> getChannnelLst() {
		return channelList;
	}

	/** 添加频道 */
	public void addItem(T channel) {
		channelList.add(channel);
		this.notifyDataSetChanged();
	}

	public void setRemove(int position) {
		remove_position = position;
		this.notifyDataSetChanged();

	}

	/** 移除选中的频道 */
	public void remove() {
		// remove(int) deletes by index, so setRemove must be called first; with remove_position
		// still -1 this throws IndexOutOfBoundsException.
		channelList.remove(remove_position);
		remove_position = -1;
		this.notifyDataSetChanged();

	}
	@SuppressWarnings("unchecked")
	public void setListDate(List<T> list) {
		// Does not notify, so the caller must call notifyDataSetChanged before the list shows the
		// change; addDataNofiyDataChanged does both.
		channelList = list;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	static class ViewHolder {
		TextView item_text;
		View ivLocalcation;
	}

	public void addDataNofiyDataChanged(List<T> channelList) {
		this.channelList = channelList;
		notifyDataSetChanged();
	}
}
