/*
 * Lists child entries, each with a name and a selectable tag that shows a progress bar while a
 * change is pending. Each entry's hasorder string ("0" or "1") picks how the tag looks and which
 * IOrderCallBack method a tap calls. A tap hides the tag, shows the progress bar and passes the
 * entry to the callback. setOrderStatus writes the new flag and refreshes every row, and the
 * rebind shows the tag again and hides the bar.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;

public class ChooseCityChildListAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	static class ViewHolder {
		TextView tvtextShow;
		TextView tvOrder;
		ProgressBar pbOrder;
	}

	public ChooseCityChildListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
		notifyDataSetChanged();
	}

	public void clear() {
		this.alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * The position must be a valid index. Only "1" and "0" are written, and those are the values
	 * getView and onClick compare against.
	 */
	public void setOrderStatus(int position, boolean status) {
		NavChildEntity entity = (NavChildEntity) alObjects.get(position);
		if (status)
			entity.setHasorder("1");
		else
			entity.setHasorder("0");
		// Rebinding resets each row's tag and progress bar to their idle state.
		this.notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.choosecity_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvtextShow = (TextView) convertView
					.findViewById(R.id.tvtextShow);
			viewHolder.tvOrder = (TextView) convertView
					.findViewById(R.id.tvdy);
			viewHolder.pbOrder = (ProgressBar) convertView
					.findViewById(R.id.pbOrder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NavChildEntity changeCityEntity = (NavChildEntity) alObjects
				.get(position);
		if (changeCityEntity != null) {
			// This writes to the entity itself, so an empty or null flag becomes "0" and onClick
			// can safely call equals on it.
			if (TextUtils.isEmpty(changeCityEntity.getHasorder())) {
				changeCityEntity.setHasorder("0");
			}
			// "0" shows the unselected label in grey; any other value shows the selected label in
			// blue.
			if (changeCityEntity.getHasorder().equals("0")) {
				viewHolder.tvOrder.setVisibility(View.VISIBLE);
				viewHolder.tvOrder.setBackgroundResource(R.drawable.column_item_ordered_bg);
				viewHolder.tvOrder.setText("未选");
				viewHolder.tvOrder.setTextColor(Color.parseColor("#adacac"));
			} else {
				viewHolder.tvOrder.setVisibility(View.VISIBLE);
				viewHolder.tvOrder.setBackgroundResource(R.drawable.column_item_unorder_bg);
				viewHolder.tvOrder.setText("已选");
				viewHolder.tvOrder.setTextColor(Color.parseColor("#00a0e9"));
			}
			// The progress bar is hidden on every bind, so a recycled row never keeps a spinner
			// from another position.
			viewHolder.pbOrder.setVisibility(View.GONE);
			// A new listener is attached on each bind, so a recycled row captures the current
			// position and entity rather than stale ones.
			viewHolder.tvOrder.setOnClickListener(new OrderItemClick(position,
					changeCityEntity, viewHolder.pbOrder));
			viewHolder.tvtextShow.setText(changeCityEntity.getName());
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return this.alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return this.alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * This may be null; taps still switch the tag to the progress bar but call nothing.
	 */
	private IOrderCallBack callBack;

	public void setIOrderCallBack(IOrderCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Receives taps, with doOrder for entries flagged "0" and deleteOrder for the rest, along with
	 * the position and the entity.
	 */
	public interface IOrderCallBack {
		void doOrder(int position, NavChildEntity changeCityEntity);

		void deleteOrder(int position, NavChildEntity changeCityEntity);
	}

	/**
	 * Holds the row position, the entity and that row's progress bar as they were at bind time.
	 */
	public class OrderItemClick implements View.OnClickListener {
		private int position;
		private NavChildEntity entity;
		private ProgressBar pb;

		public OrderItemClick(int position, NavChildEntity entity,
				ProgressBar pb) {
			this.position = position;
			this.entity = entity;
			this.pb = pb;
		}

		@Override
		public void onClick(View v) {
			// 处理按钮点击事件
			v.setVisibility(View.GONE);
			// The tag and the progress bar change places until a later refresh, such as
			// setOrderStatus, rebinds the row.
			pb.setVisibility(View.VISIBLE);
			// The choice is made from the flag as it is at tap time.
			if (entity.getHasorder().equals("0")) {
				if (callBack != null) {
					callBack.doOrder(position, entity);
				}
			} else {
				if (callBack != null) {
					callBack.deleteOrder(position, entity);
				}
			}
		}
	}
}
