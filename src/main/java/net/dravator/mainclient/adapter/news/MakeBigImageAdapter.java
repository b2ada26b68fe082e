/*
 * Shows a paging slideshow of HomeNewsEntity thumbnails. Each page is a fresh ImageView loaded
 * through ImageLoaderUtil, and its click listener keeps the entity it was built from. A tap picks
 * a target screen by news type, or hands the entity to an outside IOnAdvClickListener. Items live
 * in one LinkedList that is changed only through addList and clear. Because getItemPosition always
 * returns POSITION_NONE, each notifyDataSetChanged makes the pager rebuild every page, and no
 * pager state is saved.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.HomeNewsEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.utils.Utils;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description:幻灯片adapter
 *
 * @param <T>
 */

public class MakeBigImageAdapter<T> extends PagerAdapter {

	/**
	 * Used both to create the page ImageViews and as the launch context for every screen opened on
	 * a tap.
	 */
	private Context context;  
	
	private LayoutInflater layoutInflater;
	
	/**
	 * Pager positions index this list directly, so a position outside 0..size-1 makes get throw
	 * IndexOutOfBoundsException.
	 */
	private LinkedList<HomeNewsEntity> alObjects=new LinkedList<HomeNewsEntity>();
	
	/**
	 * Receives taps on items of news type "1005"; while it is null those taps do nothing.
	 */
	private IOnAdvClickListener advClickListener=null;
	
	/**
	 * Passed on to the opened screens: it is copied into the CollectionNewsEntity and given to the
	 * "1004" launcher.
	 */
	private String columnId;
	
	public MakeBigImageAdapter(Context context,String columnId)
	{
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.context=context;
		this.columnId=columnId;
	}

	public IOnAdvClickListener getAdvClickListener() {
		return advClickListener;
	}

	public void setAdvClickListener(IOnAdvClickListener advClickListener) {
		this.advClickListener = advClickListener;
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends after the existing items and keeps duplicates; a null list makes addAll throw
	 * NullPointerException.
	 */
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
		// A new ImageView is built for each page and never reused; FIT_XY stretches the thumbnail
		// to fill the page without keeping its aspect ratio.
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		((ViewPager) collection).addView(view);
		// The view is added to the pager before returning because isViewFromObject matches pages
		// by identity with this returned view; destroyItem later removes the same object.
		HomeNewsEntity newsEntity=alObjects.get(position);
		ImageLoaderUtil.display(view, newsEntity.getHomeThumb(), 0);
		// The listener holds the entity read now, so a page shows stale data until the pager
		// rebuilds it; POSITION_NONE forces that rebuild on every notify.
		view.setOnClickListener(new OnItemClickListener(newsEntity));
		return view;
	}
	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView(((View) view));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores what it is given, so the current page is not
		// restored by the adapter.
		return null;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override  
	public int getItemPosition(Object object){
	    // Reporting every page as gone makes ViewPager destroy and recreate all pages after clear
	    // or addList, so the new list content appears.
	    return POSITION_NONE;
	} 
	
	/**
	 * 跳转方法
	 */
public void SkipTo(HomeNewsEntity entity){
	Utils.AdvSkipt(entity.getLinkUrl(), entity.getShortTitle(), context);
	    }

	public interface IOnAdvClickListener{
		public void onclickListener(HomeNewsEntity entity);
	}
	
	public class OnItemClickListener implements View.OnClickListener{
		private HomeNewsEntity entity;
		
		public OnItemClickListener(HomeNewsEntity entity) {
			super();
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			// newsType must be non-null, since equals is called on it; types other than the five
			// handled below are ignored.
			String newsType=entity.getNewsType();
			// Copies the tapped item into a CollectionNewsEntity that the detail screens receive,
			// tagged with this adapter's columnId.
			CollectionNewsEntity collectionEntity=new CollectionNewsEntity();
			collectionEntity.setAttributeOfNew(entity.getAttributeOfNew());
			collectionEntity.setNewsId(entity.getId());
			collectionEntity.setImgUrlList(entity.getImgUrlList());
			collectionEntity.setLinkUrl(entity.getLinkUrl());
			collectionEntity.setNewsTag(entity.getNewsTag());
			collectionEntity.setNewsType(entity.getNewsType());
			collectionEntity.setReleaseDate(entity.getReleaseDate());
			collectionEntity.setShortTitle(entity.getShortTitle());
			collectionEntity.setSubTitle(entity.getSubTitle());
			collectionEntity.setColumnId(columnId);
			
			if (newsType.equals("1001")) { // 文章
			// getAttributeOfNew must be non-null here; a "1001" item whose attribute matches none
			// of these codes or "300006" does nothing on tap.
			if (entity.getAttributeOfNew().equals("300002")||entity.getAttributeOfNew().equals("300001")||entity.getAttributeOfNew().equals("300003")) {
				NewsDetailActivity.newsLauncher(context, collectionEntity, entity.getId());	
			}else if (entity.getAttributeOfNew().equals("300006")) {
				//图集
				SubjectPhotoBrowserActivity.launcher(context, collectionEntity, entity.getId()+"", 0, entity.getSubTitle());
			}

			}else if (newsType.equals("1004")) { // 现场
			// These launchers take the related id from getRelid, not the item's own id.
			XianChangDetailActivity.xcDetailLauncher(context, entity.getRelid(),columnId);
			} else if (newsType.equals("1002")) { // 专题
			ZhuanTiActivity.launcher(context, entity.getRelid());
			} else if (newsType.equals("1005")) { // 广告
				if (advClickListener!=null)
				{
					advClickListener.onclickListener(entity);
				}
			}
			else if(newsType.equals("1003")){
				// Opens the same photo browser as the "300006" branch, starting at index 0 with
				// the subtitle as title.
				SubjectPhotoBrowserActivity.launcher(context, collectionEntity, entity.getId()+"", 0, entity.getSubTitle());
			}
				
		}
		
	}
}
