/*
 * Lists saved news items (CollectionNewsModel) from a list held by this adapter, which
 * setNewsEntities replaces. Each row shows an optional image, the title, the date, a fixed type
 * label, and a delete button that is visible only in edit mode. edit() flips that mode and
 * redraws. Tapping delete passes the entity and its position to IOnItemClickCallBack; the adapter
 * removes nothing by itself, so the caller uses removeItem. setOnItemClickCallBack must be called
 * before any delete button can be tapped, because onClick calls the callback without a null check.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.CollectionNewsModel;

public class CollectionAdapter extends BaseAdapter {

	private ArrayList<CollectionNewsModel> newsEntities = new ArrayList<CollectionNewsModel>();
	private static final int NEWS_TXT_TYPE = 1;
	private static final int NEWS_SUBJECT_TYPE = 2;

	LayoutInflater mInflater;

	private boolean isEdit;

	public CollectionAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setNewsEntities(
			ArrayList<CollectionNewsModel> newsEntities) {
		// Keeps the caller's list object itself, so removeItem and clear also change that list. A
		// null list makes getCount throw.
		this.newsEntities = newsEntities;
		notifyDataSetChanged();
	}

	public ArrayList<CollectionNewsModel> getNewsEntities() {
		return newsEntities;
	}

	public void removeItem(int position) {
		newsEntities.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		newsEntities.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return newsEntities.size();
	}

	@Override
	public CollectionNewsModel getItem(int position) {
		return newsEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position maps to NEWS_TXT_TYPE, so all rows share the one layout inflated below.
		CollectionNewsModel model = newsEntities.get(position);
			return NEWS_TXT_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case NEWS_TXT_TYPE: {
				// Inflating with a null parent means the list supplies the row's layout params,
				// not the root attributes in the XML.
				convertView = mInflater.inflate(
						R.layout.collection_item_layout, null);
				holder.ibtnDel = (ImageButton) convertView
						.findViewById(R.id.ibtnDel);
				holder.ivNewsImg = (ImageView) convertView
						.findViewById(R.id.ivNewsImg);
				holder.tvNewsTxt = (TextView) convertView
						.findViewById(R.id.tvNewsTxt);
				holder.tvDateTxt = (TextView) convertView
						.findViewById(R.id.tvDateTxt);
				holder.tvTypeTxt = (TextView) convertView
						.findViewById(R.id.tvTypeTxt);
			}
				break;
			default:
				break;
			}
			// The holder goes in the tag so reused rows skip the findViewById lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CollectionNewsModel collectionNewsEntity = getItem(position);

		switch (type) {
		case NEWS_TXT_TYPE: {

			// Each view is null-checked, so a layout without one of these ids still binds the
			// rest.
			if (holder.ivNewsImg != null) {
				String imgurl;
					imgurl = collectionNewsEntity.getImageUrlOne();
				// An empty or null image URL hides the picture entirely instead of showing the
				// placeholder.
				if (!TextUtils.isEmpty(imgurl)) {
					MainApplication.getInstance().getImageLoaderUtils()
							.display(imgurl, holder.ivNewsImg, R.drawable.news_list_bg);
					holder.ivNewsImg.setVisibility(View.VISIBLE);
				} else {
					holder.ivNewsImg.setVisibility(View.GONE);
				}
			}
			if (holder.tvNewsTxt != null) {
				holder.tvNewsTxt.setText(collectionNewsEntity.getTitle());
			}
			if (holder.tvDateTxt != null) {
				holder.tvDateTxt.setText(collectionNewsEntity.getDate());
			}
			if (holder.tvTypeTxt != null) {
					// The label is the same fixed text for every row, whatever the item holds.
					holder.tvTypeTxt.setText("新闻");
			}
			if (holder.ibtnDel != null) {
				// Visibility is set on every bind because a reused row may come from a different
				// edit state.
				if (isEdit) {
					holder.ibtnDel.setVisibility(View.VISIBLE);
				} else {
					holder.ibtnDel.setVisibility(View.GONE);
				}
				// A new listener is made on every bind so a reused row reports the item and
				// position it shows now. removeItem triggers a redraw that refreshes these
				// positions.
				holder.ibtnDel.setOnClickListener(new ItemClickListener(
						collectionNewsEntity, position));
			}
		}
			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * The holder covers all fields a row might hold; this adapter's getView fills only five of
	 * them.
	 */
	public static class ViewHolder {
		ImageButton ibtnDel;
		ImageButton ibtnSubjectDel;
		ImageView ivNewsImg;
		TextView tvNewsTxt;
		TextView tvDateTxt;
		TextView tvTypeTxt;
		TextView tvSubjectDateTxt;
		TextView tvSubjectTypeTxt;
		TextView tvOneSubjectTitle;
		FrameLayout subjectFrameOne;
		ImageButton ibtnSubjectImgOne;
		ImageView ivSubjectImgOne;
		FrameLayout subjectFrameTwo;
		ImageButton ibtnSubjectImgTwo;
		ImageView ivSubjectImgTwo;
		FrameLayout subjectFrameThree;
		ImageButton ibtnSubjectImgThree;
		ImageView ivSubjectImgThree;
	}

	private IOnItemClickCallBack onItemClickCallBack;

	public class ItemClickListener implements View.OnClickListener {
		public CollectionNewsModel collectionNewsEntity;
		/**
		 * Position at bind time, passed to del so the caller can call removeItem with it.
		 */
		private int item;

		public ItemClickListener(CollectionNewsModel collectionNewsEntity, int item) {
			this.collectionNewsEntity = collectionNewsEntity;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			onItemClickCallBack.del(collectionNewsEntity, item);
		}
	}

	public void edit() {
		// Toggles instead of setting, so two calls return to the starting mode; the redraw shows
		// or hides every delete button.
		isEdit = !isEdit;
		notifyDataSetChanged();
	}

	public boolean isEdit() {
		return isEdit;
	}

	public interface IOnItemClickCallBack {
		void del(CollectionNewsModel collectionNewsEntity,
				int item);
	}

	public void setOnItemClickCallBack(IOnItemClickCallBack onItemClickCallBack) {
		this.onItemClickCallBack = onItemClickCallBack;
	}

}
