/*
 * Shows LeftMenuItemEntity rows for a side menu, each with a name, an optional icon chosen from
 * the entity's attention string, and a highlighted background when its check status is "1".
 * defaultPosition holds the index of the highlighted row. updateAdapter moves the highlight and
 * updateAtion changes an entity's attention value; both mutate the entity and then refresh. Icon
 * taps go through OnitemClickEvent to the registered IAttentionListener with the entity's lattice
 * id, its attention value and its position.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.LeftMenuItemEntity;

public class LeftMenuItemAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	private IAttentionListener attentionListener = null;

	/**
	 * Index of the row last marked checked by updateAdapter; it starts at 0 and clear resets it to
	 * 0.
	 */
	private int defaultPosition = 0;

	public LeftMenuItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public IAttentionListener getAttentionListener() {
		return attentionListener;
	}

	public void setAttentionListener(IAttentionListener attentionListener) {
		this.attentionListener = attentionListener;
	}

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	public void clear() {
		alObjects.clear();
		defaultPosition = 0;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.left_menu_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvtextShow = (TextView) convertView.findViewById(R.id.tvtextShow);
			viewHolder.ivaddicon = (ImageView) convertView.findViewById(R.id.ivaddicon);
			viewHolder.rlbgitemlayout = (RelativeLayout) convertView.findViewById(R.id.rlbgitemlayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LeftMenuItemEntity circleMainEntity = (LeftMenuItemEntity) alObjects.get(position);
		if (circleMainEntity != null) {

			viewHolder.tvtextShow.setText(circleMainEntity.getName());
			// "0" hides the icon; "1" shows add_icon and "2" shows jian_icon.
			if (circleMainEntity.getIsAttention().equals("0")) {
				viewHolder.ivaddicon.setVisibility(View.GONE);
			} else {
				viewHolder.ivaddicon.setVisibility(View.VISIBLE);
				if (circleMainEntity.getIsAttention().equals("1")) {
					viewHolder.ivaddicon.setImageResource(R.drawable.add_icon);
				} else if (circleMainEntity.getIsAttention().equals("2")) {
					viewHolder.ivaddicon.setImageResource(R.drawable.jian_icon);
				}
			}
			// The background is set in both branches so a recycled view never keeps another row's
			// highlight.
			if (circleMainEntity.getChengckStatus().equals("1")) {
				viewHolder.rlbgitemlayout.setBackgroundResource(R.drawable.left_menu_itembg);
			} else {
				viewHolder.rlbgitemlayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// The listener is rebuilt on every bind so a tap reports this row's entity and position.
		viewHolder.ivaddicon.setOnClickListener(new OnitemClickEvent(circleMainEntity, position));
		return convertView;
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

	static class ViewHolder {
		TextView tvtextShow;
		ImageView ivaddicon = null;

		RelativeLayout rlbgitemlayout = null;
	}

	public class OnitemClickEvent implements View.OnClickListener {
		LeftMenuItemEntity leftMenuItemEntity = null;
		int position = 0;

		public OnitemClickEvent(LeftMenuItemEntity leftMenuItemEntity, int position) {
			this.leftMenuItemEntity = leftMenuItemEntity;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (attentionListener != null) {
				// The attention value is read from the entity when tapped, so it reflects any
				// change made through updateAtion since binding.
				attentionListener.attention(leftMenuItemEntity.getLatticeId(), leftMenuItemEntity.getIsAttention(), position);
			}
		}
	}

	// marks the item at position as checked and unchecks the previously checked one
	public void updateAdapter(int position) {

		// Moving the highlight: with defaultPosition 0 and position 3, item 3 becomes "1", item 0
		// becomes "0", and 3 is remembered.
		if (defaultPosition != position) {
			LeftMenuItemEntity newEntity = (LeftMenuItemEntity) alObjects.get(position);

			LeftMenuItemEntity oldEntity = (LeftMenuItemEntity) alObjects.get(defaultPosition);

			newEntity.setChengckStatus("1");
			oldEntity.setChengckStatus("0");

			defaultPosition = position;
			notifyDataSetChanged();

		} else {
			// Same position: marks it checked again, which also covers the first call for row 0
			// before anything has been marked.
			LeftMenuItemEntity oldEntity = (LeftMenuItemEntity) alObjects.get(position);
			oldEntity.setChengckStatus("1");
			defaultPosition = position;
			notifyDataSetChanged();
		}

	}

	/**
	 * Writes the new attention value into the entity at position and redraws so the row's icon
	 * changes.
	 */
	public void updateAtion(int position, String isattentnumber) {
		LeftMenuItemEntity newEntity = (LeftMenuItemEntity) alObjects.get(position);
		newEntity.setIsAttention(isattentnumber);
		notifyDataSetChanged();
	}

}
