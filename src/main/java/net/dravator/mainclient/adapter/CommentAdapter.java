/*
 * Backs an expandable list of comments, where each top-level Comment is a group row and the
 * entries of its getFloor() list are its child rows. setData copies the given comments into the
 * adapter's own list and tells the view to refresh, and every group and child callback indexes
 * into that list. Group rows inflate comment_floor_listview and child rows
 * comment_sub_floor_listview. Each row caches its date and content views in a ViewHolder stored as
 * the view's tag, so a recycled row skips the findViewById lookups.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.ui.Comment;

public class CommentAdapter extends BaseExpandableListAdapter {

	private final int COMMENT = 1;
	private final int ACTION = 2;

	/**
	 * Owned by the adapter; setData copies the caller's references into it, so later changes to
	 * the caller's list do not show until setData runs again.
	 */
	private List<Comment> parentList = new ArrayList<Comment>();
	private LayoutInflater mInflater;

	public CommentAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<Comment> data) {
		// Clearing first makes setData replace the rows instead of appending; data must be
		// non-null, since ArrayList.addAll throws a NullPointerException on null.
		parentList.clear();
		parentList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return parentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A comment whose floor list is null reports zero children, so getChild and getChildView
		// are never asked for entries of a missing list.
		return parentList.get(groupPosition).getFloor() != null ? parentList.get(groupPosition).getFloor().size() : 0;
	}

	@Override
	public Comment getGroup(int groupPosition) {
		return parentList.get(groupPosition);
	}

	@Override
	public Comment getChild(int groupPosition, int childPosition) {
		// Floor entries are cast to Comment here and in getChildId and getChildView, so the floor
		// list must hold only Comment objects or these calls throw ClassCastException.
		return (Comment) parentList.get(groupPosition).getFloor().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group reports id 0; hasStableIds returns false, so the list does not rely on these
		// ids to track rows across data changes.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return ((Comment) parentList.get(groupPosition).getFloor().get(childPosition)).getId();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	class ViewHolder {
		private ImageView floor_avater;
		private TextView floor_date;
		private TextView floor_content;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = initCommentView(convertView);
			viewHolder = new ViewHolder();
			viewHolder.floor_avater = (ImageView) convertView.findViewById(R.id.floor_avater);
			viewHolder.floor_date = (TextView) convertView.findViewById(R.id.floor_date);
			viewHolder.floor_content = (TextView) convertView.findViewById(R.id.floor_content);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder in the tag set when it was first built, so
			// only new rows pay for the view lookups.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Comment cmt = parentList.get(groupPosition);
		loadComment(cmt, viewHolder);
		return convertView;
	}

	/**
	 * Overwrites both date and content on every bind, so a recycled holder never keeps text from
	 * the comment it showed before.
	 */
	void loadComment(Comment cmt, ViewHolder viewHolder) {
		viewHolder.floor_date.setText(cmt.getDate());
		viewHolder.floor_content.setText(cmt.getContent());
	}

	void loadSubComment(Comment cmt, ViewHolder viewHolder) {
		viewHolder.floor_date.setText(cmt.getDate());
		viewHolder.floor_content.setText(cmt.getContent());
	}

	private void resetViewHolder(ViewHolder viewHolder) {
		viewHolder.floor_date.setText(null);
		viewHolder.floor_content.setText(null);
	}

	private View initCommentView(View convertView) {
			// Inflating with a null root means the layout's own root layout params are not
			// applied; the list gives the row its default params instead.
			convertView = mInflater.inflate(R.layout.comment_floor_listview, null);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = initChildView(convertView);
			viewHolder = new ViewHolder();
			viewHolder.floor_avater = (ImageView) convertView.findViewById(R.id.floor_avater);
			viewHolder.floor_date = (TextView) convertView.findViewById(R.id.floor_date);
			viewHolder.floor_content = (TextView) convertView.findViewById(R.id.floor_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Comment cmt = (Comment) parentList.get(groupPosition).getFloor().get(childPosition);
		loadComment(cmt, viewHolder);
		return convertView;
	}

	private View initChildView(View convertView) {
		convertView = mInflater.inflate(R.layout.comment_sub_floor_listview, null);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected or clicked through the list.
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public int getGroupTypeCount() {
		// Three group view types paired with getGroupType: groups at positions 0, 1, 2 get types
		// 0, 1, 2, and position 4 gets type 1 again; the list only hands a recycled group view to
		// a group of the same type.
		return 3;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return groupPosition % 3;
	}
}
