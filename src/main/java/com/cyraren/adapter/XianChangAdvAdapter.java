/*
 * Shows HomeNewsEntity thumbnails as pages in a ViewPager. For each page it inflates a layout,
 * adds the view to the pager, loads the thumbnail through ImageLoaderUtil, and attaches a listener
 * that holds the page's entity. destroyItem removes the page again. Data arrives through addList,
 * which appends and then notifies the pager.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyraren.activity.R;
import com.cyraren.entity.HomeNewsEntity;
import com.cyraren.help.ImageLoaderUtil;

import java.util.LinkedList;
import java.util.List;

public class XianChangAdvAdapter<T> extends PagerAdapter {

	private LayoutInflater layoutInflater;
	private LinkedList<HomeNewsEntity> alObjects;
	private Context context;

	public XianChangAdvAdapter(Context context) {
		this.alObjects = new LinkedList<HomeNewsEntity>();
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * Does not notify the pager, so the pager sees the emptied list only at the next notification,
	 * such as the one addList sends.
	 */
	public void clear() {
		alObjects.clear();
	}

	public void addList(List<HomeNewsEntity> alData) {
		alObjects.addAll(alData);
		notifyDataSetChanged();
	}

	public HomeNewsEntity getItem(int index) {
		return alObjects.get(index);
	}

	public int getCount() {
		return alObjects.size();
	}

	/**
	 * position must be below getCount, or LinkedList.get throws. A null or empty thumbnail path
	 * leaves the image unset.
	 */
	public Object instantiateItem(View collection, int position) {
		View view = layoutInflater.inflate(
				R.layout.zgws_advert_page_item_layout, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.ivNewsImg);
		ImageButton ibtnClick = (ImageButton) view.findViewById(R.id.ibtnClick);

		((ViewPager) collection).addView(view);
		HomeNewsEntity newsEntity = alObjects.get(position);
		ImageLoaderUtil.display(imageView, newsEntity.getHomeThumb(), 0);
		// Each page gets its own listener, bound to the entity at that position when the page is
		// built.
		ibtnClick.setOnClickListener(new OnItemClickListener(newsEntity));
		return view;
	}

	public class OnItemClickListener implements View.OnClickListener {

		private HomeNewsEntity entity;

		public OnItemClickListener(HomeNewsEntity entity) {
			this.entity = entity;
		}

		public void onClick(View v) {

		}
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState receives nothing from this adapter.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as removed on each notifyDataSetChanged
		// and rebuild it, so data added by addList shows on pages already built.
		return POSITION_NONE;
	}

}
