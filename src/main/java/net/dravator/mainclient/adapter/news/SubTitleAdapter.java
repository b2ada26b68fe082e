/*
 * Fills a grid of title cells from a list of SubTitleEntity and reports taps through a
 * SubTwoItemAdapter.SubTitleClickListener. A tap passes the entity's own getPosition value rather
 * than the cell's index, so a cell at index 2 whose entity holds 15 reports 15.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.SubTitleEntity;

public class SubTitleAdapter extends BaseAdapter {

	private ArrayList<SubTitleEntity> blockEntities;

	private SubTwoItemAdapter.SubTitleClickListener listener;

	private LayoutInflater mInflater;

	public SubTitleAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference and refreshes the grid; a null list yields zero cells through
	 * getCount.
	 */
	public void setData(ArrayList<SubTitleEntity> _blockEntities) {
		this.blockEntities = _blockEntities;
		notifyDataSetChanged();
	}

	public void setListener(SubTwoItemAdapter.SubTitleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return blockEntities == null ? 0 : blockEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return blockEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new cell and ignores convertView, so the holder field only ever
		// points at the latest cell.
		convertView = mInflater.inflate(R.layout.sub_title_grid_layout, null);
		holder = new ViewHolder();
		holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		SubTitleEntity entity = blockEntities.get(position);
		holder.tvTitle.setText(entity.getTitle());
		holder.tvTitle.setOnClickListener(new TitleClick(position));
		return convertView;
	}

	private class TitleClick implements View.OnClickListener {

		private int position = 0;

		public TitleClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Taps are ignored until setListener has supplied a listener.
			if (listener != null) {
				SubTitleEntity entity = null;
				entity = (SubTitleEntity) (getItem(position));
				if (entity != null) {
					listener.titleClick(entity.getPosition());
				}
			}

		}

	}

	public class ViewHolder {
		public TextView tvTitle;

	}
}
