/*
 * Pages through banner images in a ViewPager, one page per HomeNewsEntity. addList appends
 * entities and refreshes, and instantiateItem inflates a page, loads the entity's thumbnail with a
 * placeholder and attaches a click handler bound to that entity. A click opens a news detail
 * screen for four news-type codes, or hands the entity's link URL to the system for one other
 * code; any other code does nothing.
 */
package net.dravator.mainclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyraren.entity.HomeNewsEntity;
import com.cyraren.help.ImageLoaderUtil;

import java.util.LinkedList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.NewsDetailActivity;

public class MainBigImageAdapter<T> extends PagerAdapter {
	private LinkedList<HomeNewsEntity> alObjects = new LinkedList<HomeNewsEntity>();
	private LayoutInflater layoutInflater;
	private Context context;
	private String columnId;
	public MainBigImageAdapter(Context context,String columnId) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
		this.columnId=columnId;
	}

	/**
	 * This only empties the list, and the pager sees the change at the next notifyDataSetChanged,
	 * such as the one addList issues.
	 */
	public void clear() {

		alObjects.clear();
	}

	public void addList(List<HomeNewsEntity> alData) {
		alObjects.addAll(alData);
		notifyDataSetChanged();
	}

	public HomeNewsEntity getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {

		// With a null parent the inflated root is the page itself, which is added to the pager and
		// returned as the page's key.
		View view = layoutInflater.inflate(
				R.layout.zgws_advert_page_item_layout, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.ivNewsImg);
		ImageButton ibtnClick = (ImageButton) view
				.findViewById(R.id.ibtnClick);
		((ViewPager) collection).addView(view);

		HomeNewsEntity newsEntity = alObjects.get(position);
		ImageLoaderUtil.display(imageView, newsEntity.getHomeThumb(),
				R.drawable.home_big_bg);
		ibtnClick.setOnClickListener(new OnItemClickListener(newsEntity));
		return view;
	}

	@Override
	public void destroyItem(View collection, int position, Object object) {
		((ViewPager) collection).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so identity comparison is enough to
		// match a view to its page.
		return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
	  @Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that no existing page keeps its place, so after
			// notifyDataSetChanged every page is destroyed and rebuilt from the current list.
			return POSITION_NONE;
		}
	
	/**
	 * Holds the entity of the page it was attached to, so a click acts on that page's item.
	 */
	public class OnItemClickListener implements View.OnClickListener {
		private HomeNewsEntity entity;

		public OnItemClickListener(HomeNewsEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			String newsType = entity.getNewsType();
			// Any exception here, such as one from a null news type or from a context that is not
			// an Activity, is caught and ignored, so the click simply has no effect.
			try {
				if (newsType.equals("600001")
						|| newsType.equals("600011")
						|| newsType.equals("600002")
						|| newsType.equals("600008")) {
					// The detail screen receives the type, id and comment status as string extras
					// under these keys.
					Bundle extras = new Bundle();
					extras.putString("newsType", newsType);
					extras.putString("id", entity.getId());
					extras.putString("commentStatus", entity.getCommentStatus());
					NewsDetailActivity.launcher(context, NewsDetailActivity.class, extras);
					
					
				} else if (newsType.equals("600009")) {
					// external link, opened in the browser
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					// The link URL is parsed into a Uri and sent as an ACTION_VIEW intent, and the
					// cast below requires the adapter's context to be an Activity.
					Uri content_url = Uri.parse(entity.getSlinkUrl());
					intent.setData(content_url);
					((Activity) context).startActivity(intent);
				}
				
			} catch (Exception e) {
			}

		}
	}
}
