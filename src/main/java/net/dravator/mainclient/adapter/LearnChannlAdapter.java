/*
 * Lays out a flat list of XxpdListEntity items two per list row. Each half shows the item's name,
 * and when the item has an unselected thumbnail URL it shows that image, loaded through the
 * application's image loader, instead of a text block. getCount turns the item count into a row
 * count, and getView maps row n to items 2n and 2n+1, hiding the right half when the list has an
 * odd length. Clicks on either half go through OnitemClickEvent to the
 * XcpdOnItemClickEventListener given to the setter, if one was set.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.XxpdListEntity;

public class LearnChannlAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	/**
	 * Receives clicked entities; while it is null, clicks are ignored.
	 */
	private XcpdOnItemClickEventListener xcpdOnItemClickEventListener = null;

	public LearnChannlAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public XcpdOnItemClickEventListener getXcpdOnItemClickEventListener() {
		return xcpdOnItemClickEventListener;
	}
	
	public void setXcpdOnItemClickEventListener(XcpdOnItemClickEventListener xcpdOnItemClickEventListener) {

		this.xcpdOnItemClickEventListener = xcpdOnItemClickEventListener;
	}

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	/**
	 * Empties the inherited item list and refreshes so the list view drops every row.
	 */
	public void clear() {
		alObjects.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Inflates the layout and looks up its child views only for a fresh row; a recycled row
		// reuses the ViewHolder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.learnchannel_item_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvsubtitle = (TextView) convertView.findViewById(R.id.tvsubtitle);

			viewHolder.rlplanone = (RelativeLayout) convertView.findViewById(R.id.rlplanone);
			viewHolder.rlplanone1 = (RelativeLayout) convertView.findViewById(R.id.rlplanone1);
			viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);
			viewHolder.ivlodingpic1 = (ImageView) convertView.findViewById(R.id.ivlodingpic1);
			viewHolder.tvsubtitle = (TextView) convertView.findViewById(R.id.tvsubtitle);
			viewHolder.tvsubtitle1 = (TextView) convertView.findViewById(R.id.tvsubtitle1);

			viewHolder.tvsubtitlebig1 = (TextView) convertView.findViewById(R.id.tvsubtitlebig1);
			viewHolder.tvsubtitlebig = (TextView) convertView.findViewById(R.id.tvsubtitlebig);

			viewHolder.rltextlayout = (RelativeLayout) convertView.findViewById(R.id.rltextlayout);
			viewHolder.rltextlayout1 = (RelativeLayout) convertView.findViewById(R.id.rltextlayout1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// each row shows two entities side by side
		int firstEntityposition = position * 2;
		// For row 3 this gives items 6 and 7; the bounds checks below decide whether each of them
		// exists.
		int secEntityposition = position * 2 + 1;

		// Each branch sets visibility and the click listener explicitly, because a recycled row
		// may still carry the state of a different pair of items.
		if (firstEntityposition < alObjects.size()) {
			XxpdListEntity indexEntity = (XxpdListEntity) alObjects.get(firstEntityposition);
			viewHolder.rlplanone.setVisibility(View.VISIBLE);
			viewHolder.tvsubtitle.setText(indexEntity.getName());
			viewHolder.tvsubtitlebig.setText(indexEntity.getName());
			String img = indexEntity.getUnSelectThumb();
			// With a thumbnail the text block is hidden and the image is loaded with news_list_bg
			// passed as the default drawable; without one the text block stays visible and shows
			// the name.
			if (!TextUtils.isEmpty(img)) {
				viewHolder.rltextlayout.setVisibility(View.GONE);
				MainApplication.getInstance_2().getImageLoaderUtils().display(indexEntity.getUnSelectThumb(), viewHolder.ivlodingpic, R.drawable.news_list_bg);
			} else {
				viewHolder.rltextlayout.setVisibility(View.VISIBLE);
			}
			viewHolder.rlplanone.setOnClickListener(new OnitemClickEvent(indexEntity));

		} else {
			viewHolder.rlplanone.setVisibility(View.INVISIBLE);
			viewHolder.rlplanone.setOnClickListener(null);
		}

		if (secEntityposition < alObjects.size()) {
			XxpdListEntity indexEntityTwo = (XxpdListEntity) alObjects.get(secEntityposition);
			viewHolder.rlplanone1.setVisibility(View.VISIBLE);
			viewHolder.tvsubtitle1.setText(indexEntityTwo.getName());
			viewHolder.tvsubtitlebig1.setText(indexEntityTwo.getName());
			String img = indexEntityTwo.getUnSelectThumb();

			if (!TextUtils.isEmpty(img)) {
				viewHolder.rltextlayout1.setVisibility(View.GONE);
				MainApplication.getInstance_2().getImageLoaderUtils().display(indexEntityTwo.getUnSelectThumb(), viewHolder.ivlodingpic1, R.drawable.news_list_bg);
			} else {
				viewHolder.rltextlayout1.setVisibility(View.VISIBLE);
			}
			viewHolder.rlplanone1.setOnClickListener(new OnitemClickEvent(indexEntityTwo));

		} else {
			// INVISIBLE keeps the empty right half's space in the last row of an odd-length list.
			// Clearing the listener stops the blank area from reporting a stale item when tapped.
			viewHolder.rlplanone1.setVisibility(View.INVISIBLE);
			viewHolder.rlplanone1.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// Rounds up: 5 items give 2 + 1 = 3 rows, 4 items give 2 rows, and a null list gives 0.
		return (alObjects != null) ? ((alObjects.size() % 2 == 0) ? (alObjects.size() / 2) : (alObjects.size() / 2 + 1)) : 0;
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the views of both halves so findViewById runs once per inflated row; fields ending in
	 * 1 belong to the right half.
	 */
	static class ViewHolder {
		ImageView ivlodingpic, ivlodingpic1;
		TextView tvsubtitle, tvsubtitle1;
		RelativeLayout rlplanone, rlplanone1;

		TextView tvsubtitlebig, tvsubtitlebig1;
		RelativeLayout rltextlayout, rltextlayout1;
	}

	/**
	 * Binds one entity to a click. A new instance is made on each bind so that a recycled view
	 * reports the entity it currently shows.
	 */
	public class OnitemClickEvent implements View.OnClickListener {

		XxpdListEntity _ChildListEntity;

		public OnitemClickEvent(XxpdListEntity childListEntity) {
			this._ChildListEntity = childListEntity;
		}

		@Override
		public void onClick(View v) {
			// Reads the adapter's listener at click time, so a listener set after binding still
			// receives clicks.
			if (xcpdOnItemClickEventListener != null) {
				xcpdOnItemClickEventListener.onclickCallBack(_ChildListEntity);
			}
		}
	}

	public interface XcpdOnItemClickEventListener {
		void onclickCallBack(XxpdListEntity xxpdListEntity);
	}

}
