/*
 * Lists comments as rows of account name, comment text and date, reading CommentModel items
 * directly from the inherited alObjects list. Count, item and id are all answered from that list,
 * and clear and setAbsListView redraw after changing state.
 */
package net.dravator.mainclient.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.user.CommentModel;

public class MyCommAdapter extends CommBaseAdapter {
	
	private LayoutInflater inflater=null;
	
	public static class ViewHolder{
		TextView tvnickname;
		TextView tvcommtime;
		TextView tvcommcontent;
	}


	public MyCommAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Stores the list view and redraws; nothing in this class reads absListView afterwards.
	 */
	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
		notifyDataSetChanged();
	}

	/**
	 * Empties the backing list and notifies, so the list shows no rows.
	 */
	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so layout_ attributes on the item root are not applied.
			convertView = inflater.inflate(R.layout.mycomm_list_item, null);
			viewHolder.tvnickname = (TextView) convertView.findViewById(R.id.tvnickname);
			viewHolder.tvcommtime = (TextView) convertView.findViewById(R.id.tvcommtime);
			viewHolder.tvcommcontent = (TextView) convertView.findViewById(R.id.tvcommcontent);

			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every entry must be a CommentModel; any other type fails this cast.
		CommentModel circleMainEntity = (CommentModel) alObjects.get(position);
		viewHolder.tvnickname.setText(circleMainEntity.getUiAccount());
		//评论内容
		viewHolder.tvcommcontent.setText(circleMainEntity.getComment());
		//时间
		viewHolder.tvcommtime.setText(circleMainEntity.getCommentDate());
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

	/**
	 * Ids are positions, so they shift when items are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
}
