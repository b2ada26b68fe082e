/*
 * Renders MainJiaoDianChildListEntity items in three row layouts picked by each entity's default
 * key: a full news row (0), an entry row with a single tappable image (1), and a separator row
 * (2). The news row shows the topic, category name and comment count, either the release date or a
 * follow label driven by the attention string, and an optional small image. Taps on the follow
 * label, the category name and the entry image all go to OnclickEvent, which picks attention,
 * column or into_Xhjj on the registered IAttentionListener by the clicked view's id. updateAtion
 * writes a new attention value back and redraws.
 */
package net.dravator.mainclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;

public class ListMainAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	private IAttentionListener attentionListener = null;

	public ListMainAdapter(Context context) {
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
		this.notifyDataSetChanged();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The key decides both which layout is inflated and how it is bound. Because
		// getViewTypeCount and getItemViewType are overridden, a recycled convertView comes from a
		// row of the same type.
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			switch (type) {
			case 0:
				// Inflated with a null parent, so the layout_* attributes on the item file's root
				// are not applied.
				convertView = inflater.inflate(R.layout.main_list_item, null);
				viewHolder.tvsubtitle = (TextView) convertView.findViewById(R.id.tvsubtitle);
				viewHolder.tvxcortt = (TextView) convertView.findViewById(R.id.tvxcortt);
				viewHolder.tvrighttext = (TextView) convertView.findViewById(R.id.tvrighttext);
				viewHolder.tvguanz = (TextView) convertView.findViewById(R.id.tvguanz);
				viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);
				viewHolder.tvrighttime = (TextView) convertView.findViewById(R.id.tvrighttime);

				viewHolder.ivbottomline = (ImageView) convertView.findViewById(R.id.ivbottomline);
				viewHolder.ivicon = (ImageView) convertView.findViewById(R.id.ivicon);
				convertView.setTag(viewHolder);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.jiaodian_xinhua_subject, null);
				viewHolder.ivinto_xhjj = (ImageView) convertView.findViewById(R.id.ivinto_xhjj);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.jiaodian_xinhua_line, null);
				break;
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MainJiaoDianChildListEntity circleMainEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
		switch (type) {
		case 0:
			if (circleMainEntity != null) {
				viewHolder.tvsubtitle.setText(circleMainEntity.getTopic());
				viewHolder.tvxcortt.setText(circleMainEntity.getGroupedCategoryName());
				viewHolder.tvrighttext.setText(circleMainEntity.getCommentCount());

				viewHolder.tvrighttime.setText(circleMainEntity.getReleaseDate());

				// "0" shows the release date. Any other value shows the follow label in place of
				// the date, with the follow text for "1" and the already-followed text for "2".
				if (circleMainEntity.getIsAttention().equals("0")) {
					viewHolder.tvrighttime.setVisibility(View.VISIBLE);
					viewHolder.tvguanz.setVisibility(View.GONE);
				} else {
					viewHolder.tvguanz.setVisibility(View.VISIBLE);
					viewHolder.tvrighttime.setVisibility(View.GONE);
					if (circleMainEntity.getIsAttention().equals("1")) {
						viewHolder.tvguanz.setText("+关注");
					} else if (circleMainEntity.getIsAttention().equals("2")) {
						viewHolder.tvguanz.setText("已关注");
					}
				}

				String img = circleMainEntity.getSmallImageHref();
				// With no URL the image view is removed from the layout; otherwise it is shown and
				// loaded with news_list_bg passed as the default drawable.
				if (TextUtils.isEmpty(img)) {
					viewHolder.ivlodingpic.setVisibility(View.GONE);
				} else {
					viewHolder.ivlodingpic.setVisibility(View.VISIBLE);
					MainApplication.getInstance_2().getImageLoaderUtils().display(circleMainEntity.getSmallImageHref(), viewHolder.ivlodingpic, R.drawable.news_list_bg);
				}
				// For show type "600011" the category name gets no click listener and its icon is
				// hidden; for any other type, tapping the name reports the column through the
				// listener.
				if (circleMainEntity.getShowType().equals("600011")) {
					viewHolder.tvxcortt.setOnClickListener(null);
					viewHolder.ivicon.setVisibility(View.GONE);
				} else {
					viewHolder.ivicon.setVisibility(View.VISIBLE);
					viewHolder.tvxcortt.setOnClickListener(new OnclickEvent(circleMainEntity, position));
				}

				viewHolder.tvguanz.setOnClickListener(new OnclickEvent(circleMainEntity, position));
				// An end-of-list flag of 1 hides the divider under this item.
				if (circleMainEntity.getEndofList() == 1) {
					viewHolder.ivbottomline.setVisibility(View.GONE);

				} else {
					viewHolder.ivbottomline.setVisibility(View.VISIBLE);
				}

			}
			break;
		case 1:
			// Entry rows bind only the image's click; type 2 rows have nothing to bind.
			viewHolder.ivinto_xhjj.setOnClickListener(new OnclickEvent(circleMainEntity, position));
			break;
		case 2:

			break;
		}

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

	public static class ViewHolder {
		TextView tvsubtitle;
		TextView tvxcortt;
		TextView tvrighttext;
		TextView tvrighttime, tvguanz;
		ImageView ivlodingpic = null;

		ImageView ivbottomline = null;

		ImageView ivicon = null;

		ImageView ivinto_xhjj = null;

	}

	public class OnclickEvent implements View.OnClickListener {
		MainJiaoDianChildListEntity childListEntity = null;
		int position = 0;

		public OnclickEvent(MainJiaoDianChildListEntity childListEntity, int position) {
			this.childListEntity = childListEntity;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// One listener class serves three views, so the clicked view's id picks the callback.
			// The follow label calls attention with the category id, the category name calls
			// column with its name and show URL, and the entry image calls into_Xhjj.
			if (v.getId() == R.id.tvguanz) {
				if (attentionListener != null) {
					attentionListener.attention(childListEntity.getGroupedCategoryId(), childListEntity.getIsAttention(), position);
				}
			} else if (v.getId() == R.id.tvxcortt) {
				if (attentionListener != null) {
					attentionListener.column(childListEntity.getGroupedCategoryName(), childListEntity.getShowUrl());
				}
			} else if (v.getId() == R.id.ivinto_xhjj) {
				if (attentionListener != null) {
					attentionListener.into_Xhjj();
				}
			}

		}
	}

	/**
	 * Stores a new attention value on the entity at position and redraws. This switches the row
	 * between the date and the follow label, or between the two label texts.
	 */
	public void updateAtion(int position, String isattentnumber) {
		MainJiaoDianChildListEntity newEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
		newEntity.setIsAttention(isattentnumber);
		notifyDataSetChanged();
	}

	
	@Override
	public int getViewTypeCount() {
		// Matches the three keys getItemViewType returns for the layouts getView handles (0, 1,
		// 2), so recycling keeps one pool per layout.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads the type straight from the entity's default key, the same value getView switches
		// on.
		MainJiaoDianChildListEntity dianChildListEntity = (MainJiaoDianChildListEntity) getItem(position);
		return dianChildListEntity.getDefaultKey();
	}

}
