/*
 * Shows a ViewPager of banner pages, one per HomeNewsEntity, and routes a tap on a page to a
 * screen chosen by the entity's news type. addList appends and refreshes, instantiateItem inflates
 * a page and loads its thumbnail, and getItemPosition reports POSITION_NONE so each refresh
 * rebuilds all pages. On a tap the entity is copied into a CollectionNewsEntity tagged with the
 * adapter's columnId, and that copy or the entity's ids go to the chosen launcher. One type is not
 * handled here but passed to an optional IOnAdvClickListener set by the owner.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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

import net.dravator.mainclient.R;

public class MakeBigImageAdapter<T> extends PagerAdapter {
	/**
	 * Callback for banner pages whose handling the adapter leaves to its owner; it receives the
	 * tapped entity unchanged.
	 */
	public interface IOnAdvClickListener {
		void onclickListener(HomeNewsEntity listEntity);
	}
	private IOnAdvClickListener advClickListener = null;

	private LinkedList<HomeNewsEntity> alObjects = new LinkedList<HomeNewsEntity>();
	private LayoutInflater layoutInflater;
	private Context context;
	private String columnId;

	public MakeBigImageAdapter(Context context, String columnId) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.columnId = columnId;
	}

	public IOnAdvClickListener getAdvClickListener() {
		return advClickListener;
	}

	public void setAdvClickListener(IOnAdvClickListener advClickListener) {
		this.advClickListener = advClickListener;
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
		// returned as the key that isViewFromObject compares by identity.
		View view = layoutInflater.inflate(
				R.layout.zgws_advert_page_item_layout, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.ivNewsImg);
		ImageButton ibtnClick = (ImageButton) view.findViewById(R.id.ibtnClick);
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
		// POSITION_NONE makes the pager discard every existing page on notifyDataSetChanged and
		// rebuild from the current list, so replaced data shows at once.
		return POSITION_NONE;
	}

	/**
	 * Captures the entity of its own page, so a tap acts on that page's item.
	 */
	public class OnItemClickListener implements View.OnClickListener {
		private HomeNewsEntity entity;

		public OnItemClickListener(HomeNewsEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			String newsType = entity.getNewsType();
			// Builds the copy that is passed to the detail and photo launchers below; columnId
			// comes from the adapter, not from the entity.
			CollectionNewsEntity collectionEntity = new CollectionNewsEntity();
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

			// Type "1001" splits again on the attribute: three attribute codes open the news
			// detail screen, "300006" opens the photo browser at index 0, and any other attribute
			// does nothing.
			if (newsType.equals("1001")) {
				
				if(	entity.getAttributeOfNew().equals("300002")||entity.getAttributeOfNew().equals("300001")||entity.getAttributeOfNew().equals("300003")	){
					NewsDetailActivity.newsLauncher(context,collectionEntity,entity.getId());
					
				}else if(entity.getAttributeOfNew().equals("300006")){
				  SubjectPhotoBrowserActivity.launcher(context, collectionEntity,entity.getId()+"", 0, entity.getSubTitle());
				}
				
				
			} else if (newsType.equals("1004")) {
				// This branch and "1002" launch by the related id rather than the entity id, and
				// only this one also passes columnId.
				XianChangDetailActivity.xcDetailLauncher(
						context,  entity.getRelid(), columnId);
				
			} else if (newsType.equals("1002")) {
				ZhuanTiActivity.launcher(context,
						entity.getRelid());
			} else if (newsType.equals("1005")) {
				// Type "1005" has no effect when no listener has been set.
				if (advClickListener != null) {
					advClickListener.onclickListener(entity);
				}
			} else if (newsType.equals("1003")) {
			 // Type "1003" opens the same photo browser as attribute "300006", at index 0 with the
			 // subtitle; a news type outside the listed ones leaves the tap without effect.
			 SubjectPhotoBrowserActivity.launcher(context, collectionEntity,entity.getId()+"", 0, entity.getSubTitle());
			}
		}
	}

	public void SkipTo(HomeNewsEntity entty) {
		Utils.AdvSkipt(entty.getLinkUrl(), entty.getShortTitle(), context);

	}
}
