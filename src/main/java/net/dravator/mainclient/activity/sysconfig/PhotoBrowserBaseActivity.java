/*
 * Base activity for a swipeable picture gallery that subclasses finish by supplying image loading,
 * recycling and page hooks. onCreate inflates the layout, binds the views, sets the adapter on the
 * pager and only then calls oninIt, so subclass setup always finds every widget and the adapter
 * ready. setAdapter reads field names from the first item's class into fieldMap, and setShowNum
 * and isRecycle use those names through FieldHelp to fetch captions, titles and image paths. A tap
 * on an image flips isShowTitle and slides the header and footer bars out or in, and AnimListener
 * applies their visibility at the start and end of each animation.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.annotation.AnnotationFieldHelp;
import com.app.annotation.FieldHelp;
import com.cyraren.adapter.PricuterBrowserAdapter;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.mvp.model.entity.live.PhotoEntity;
import com.photo.view.EventViewPager;
import com.photo.view.PhotoView;

import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;

/**
 * 图集播放基类
 */
public abstract class PhotoBrowserBaseActivity<T> extends BaseActivity {

	protected UIAlertView alertView;

	protected PricuterBrowserAdapter picuterBrowserAdapter;

	protected EventViewPager pictureBrowseViewPager;

	protected TextView tvPageNumLeft;

	protected TextView tvPageContent;

	protected TextView tvPageNum;

	protected TextView tvPagetitle;

	protected LinearLayout llBottomLayout;

	protected RelativeLayout rlbottominfotitle;

	protected RelativeLayout rlCententContent;

	protected RelativeLayout onTouchLayout;

	protected LinearLayout llbottominfo;

	protected LinearLayout llheadcontrol;

	protected LinearLayout llbottomcontrol;

	private Animation animTopOut;

	private Animation animbottomOut;
	private Animation animTopIn;

	private Animation animBottomIn;
	/**
	 * Target state of the bars; it is flipped before the animations start so AnimListener reads
	 * the state being moved to.
	 */
	private boolean isShowTitle = true;

	private Scroller scroller;
	/**
	 * Tap toggling only works while this is true; initWidget sets it true, and subclasses can turn
	 * it off through setHasAnimTitle.
	 */
	private boolean hasAnimTitle = false;

	// entity
	protected HashMap<String, String> fieldMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_browse_activity);
		initWidget();
		oninIt();
		// These backgrounds are applied after oninIt, so they replace any background the subclass
		// set on these two layouts.
		llBottomLayout.setBackgroundResource(R.drawable.zgws_content_bg);
		llheadcontrol.setBackgroundResource(R.drawable.zgws_content_bg);
	}

	private void initWidget() {
		llbottominfo = (LinearLayout) findViewById(R.id.llbottominfo);
		llheadcontrol = (LinearLayout) findViewById(R.id.llheadcontrol);
		llbottomcontrol = (LinearLayout) findViewById(R.id.llbottomcontrol);
		onTouchLayout = (RelativeLayout) findViewById(R.id.onTouchLayout);

		llBottomLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		rlbottominfotitle = (RelativeLayout) findViewById(R.id.rlbottominfotitle);
		rlCententContent = (RelativeLayout) findViewById(R.id.rlCententContent);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		pictureBrowseViewPager = (EventViewPager) findViewById(R.id.prictureBrowseViewPager);
		tvPageNumLeft = (TextView) findViewById(R.id.tvPageNumLeft);

		onTouchLayout.setVisibility(View.VISIBLE);

		// Each pager event keeps the touch layer visible and then goes to the abstract hook of the
		// same name; onPageSelected refreshes the counter and caption before the subclass sees the
		// new page.
		pictureBrowseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setShowNum(position);
				onTouchLayout.setVisibility(View.VISIBLE);
				PhotoBrowserBaseActivity.this.onPageSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				onTouchLayout.setVisibility(View.VISIBLE);
				PhotoBrowserBaseActivity.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				onTouchLayout.setVisibility(View.VISIBLE);
				PhotoBrowserBaseActivity.this.onPageScrollStateChanged(state);
			}
		});

		picuterBrowserAdapter = new PricuterBrowserAdapter<T>(this);
		picuterBrowserAdapter.setTouchImageViewListener(new PricuterBrowserAdapter.TouchImageViewListener() {

			@Override
			public void onTouchLisener() {
				// Each tap reverses isShowTitle; hiding runs the two out animations, showing runs
				// the two in animations.
				if (hasAnimTitle) {
					isShowTitle = !isShowTitle;
					if (!isShowTitle) {
						if (llheadcontrol != null) {
							llheadcontrol.startAnimation(animTopOut);
						}
						llBottomLayout.startAnimation(animbottomOut);
					} else {
						if (llheadcontrol != null) {
							llheadcontrol.startAnimation(animTopIn);
						}
						llBottomLayout.startAnimation(animBottomIn);
						// Subclasses hear about showing as the in animations start, while
						// onHideTopAndBottom only runs once an out animation ends.
						onShowTopAndBottom();
					}

				}

			}
		});

		// Both load overloads end in loadImageBitmap; the single-view call passes null as the
		// long-image view.
		picuterBrowserAdapter.setLifecycleListener(new PricuterBrowserAdapter.ILifecycleListener() {

			@Override
			public void loadImage(String imageUrl, ImageView imageView) {
				loadImageBitmap(imageUrl, imageView, null);

			}

			@Override
			public void loadImage(String imageUrl, ImageView imageView, ImageView longImageView) {
				loadImageBitmap(imageUrl, imageView, longImageView);
			}

			@Override
			public void cycleBitmap(String imageUrl) {
				recycleBitmap(imageUrl);
			}
		});

		pictureBrowseViewPager.setAdapter(picuterBrowserAdapter);

		// The four animations share the same logic keyed on isShowTitle, so onHideTopAndBottom
		// runs once for each out animation that ends, which is twice when the header layout
		// exists.
		animTopOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
		animTopOut.setAnimationListener(new AnimListener());
		animbottomOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
		animbottomOut.setAnimationListener(new AnimListener());
		animTopIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
		animTopIn.setAnimationListener(new AnimListener());
		animBottomIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
		animBottomIn.setAnimationListener(new AnimListener());
		tvPageContent = (TextView) findViewById(R.id.tvPageContent);
		// The movement method makes a long caption scrollable, and the Scroller set on the caption
		// view lets setShowNum scroll it back to the top.
		tvPageContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		scroller = new Scroller(this);
		tvPageContent.setScroller(scroller);
		tvPageNum = (TextView) findViewById(R.id.tvPageNum);

		tvPagetitle = (TextView) findViewById(R.id.tvPagetitle);

		setHasAnimTitle(true);

	}

	protected void longClickCall() {

	}

	/**
	 * Bars are made visible when a show animation starts and hidden when a hide animation ends, so
	 * they stay on screen for the whole animation in both directions.
	 */
	public class AnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			if (isShowTitle) {
				if (llheadcontrol != null) {
					llheadcontrol.setVisibility(View.VISIBLE);
				}
				llBottomLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (!isShowTitle) {
				if (llheadcontrol != null) {
					llheadcontrol.setVisibility(View.GONE);
				}
				llBottomLayout.setVisibility(View.GONE);
				onHideTopAndBottom();
			}

		}
	}

	// 回收
	public void recycleBitmap(int pageIndex) {
		// 回收图片
		if (pageIndex > 2) {
			// Pages three before and three after the current one are candidates for release. For
			// pageIndex 5, item 2 is checked against items 3 and 4; the stop index is exclusive,
			// so page 5 itself is not checked.
			final int recycleIndex = pageIndex - 3;
			String recycleUrl = isRecycle(recycleIndex, recycleIndex + 1, pageIndex);
			if (!TextUtils.isEmpty(recycleUrl)) {
				picuterBrowserAdapter.recycleAdapterBitmap(recycleUrl);
			}

		}

		// The forward bound uses the pager's child view count, not the adapter's item count; for
		// pageIndex 5, item 8 is checked against items 5 and 6.
		if (pageIndex + 3 < pictureBrowseViewPager.getChildCount()) {
			final int recycleIndex = pageIndex + 3;
			String recycleUrl = isRecycle(recycleIndex, pageIndex, recycleIndex - 1);
			if (!TextUtils.isEmpty(recycleUrl)) {
				picuterBrowserAdapter.recycleAdapterBitmap(recycleUrl);
			}
		}

	}

	// 回收index判断
	public String isRecycle(int recycleIndex, int startIndex, int stopIndex) {
		// Returns the image path of item recycleIndex, or "" when the same path appears in an item
		// from startIndex up to but not including stopIndex. An image shared with a nearby page is
		// therefore never released. The field name comes from the adapter, which setAdapter fills
		// from "SERVER_DOMAIN".
		String fieldKey = picuterBrowserAdapter.getFieldKey();
		Object object = picuterBrowserAdapter.getItem(recycleIndex);
		String recycleimagePath = FieldHelp.getValueByField(object, fieldKey);

		for (int i = startIndex; i < stopIndex; i++) {
			Object objectIndex = picuterBrowserAdapter.getItem(i);
			String imagePathIndex = FieldHelp.getValueByField(objectIndex, fieldKey);
			if (recycleimagePath.equals(imagePathIndex)) {
				recycleimagePath = "";
				break;
			}
		}
		return recycleimagePath;

	}

	/**
	 * With one item both counters are blanked; otherwise they show a one-based position, so
	 * position 0 of 4 reads "1/4".
	 */
	private void setShowNum(int position) {
		int count = picuterBrowserAdapter.getCount();
		if (count == 1) {
			tvPageNum.setText("");
			tvPageNumLeft.setText("");
		} else if (count > 0) {
			try {
				tvPageNum.setText((position + 1) + "/" + count);// 当前页/总页数
				tvPageNumLeft.setText((position + 1) + "/" + count);
				Object object = picuterBrowserAdapter.getItem(position);
				if (object != null) {
					String intro = FieldHelp.getValueByField(object, fieldMap.get("PIC_MEMO"));

					// The literal text "null" is treated the same as an empty caption.
					if (!TextUtils.isEmpty(intro) && !"null".equals(intro)) {
						tvPageContent.setText(Html.fromHtml(intro));
					} else {
						tvPageContent.setText("");
					}
					// scrollTo resets the view at once; the posted startScroll then runs after
					// layout and animates the Scroller from its current Y back to 0, so a leftover
					// fling from the previous caption does not leave the new one offset.
					tvPageContent.scrollTo(0, 0);
					tvPageContent.post(new Runnable() {

						@Override
						public void run() {
							scroller.startScroll(0, scroller.getCurrY(), 0, -scroller.getCurrY());
						}
					});
					// The title is only replaced when the new one is non-empty, so an item without
					// a title keeps the previous title.
					String title = FieldHelp.getValueByField(object, fieldMap.get("PIC_NAME"));
					if (!TextUtils.isEmpty(title)) {
						tvPagetitle.setText(title);
					}
				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imageUrl
	 * @param imageView
	 * @param longImageView
	 */
	protected abstract void loadImageBitmap(String imageUrl, ImageView imageView, ImageView longImageView);

	/**
	 * 指定图片Url，回收图片ImageView
	 * 
	 * @param imageUrl
	 */
	protected abstract void recycleBitmap(String imageUrl);

	/**
	 * 翻页
	 * 
	 * @param position
	 */
	protected abstract void onPageSelected(int position);

	/**
	 * Called once from onCreate, after every view is bound and the adapter is attached.
	 */
	protected abstract void oninIt();

	protected abstract void onPageScrollStateChanged(int state);

	protected abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	protected void onHideTopAndBottom() {
	}

	protected void onShowTopAndBottom() {
	}

	/**
	 * A null or empty list is ignored and leaves the earlier data and fieldMap unchanged. Field
	 * names are taken from the first element's class only, and every other item is read with those
	 * same names.
	 */
	protected void setAdapter(List<T> alPhotos) {
		if ((null != alPhotos) && (alPhotos.size() > 0)) {
			onTouchLayout.setVisibility(View.VISIBLE);
			pictureBrowseViewPager.setVisibility(View.VISIBLE);
			alPhotos.get(0).getClass().getSimpleName();
			fieldMap = AnnotationFieldHelp.getFieldByAnnotation(alPhotos.get(0).getClass());
			String domainFieldKey = fieldMap.get("SERVER_DOMAIN");
			picuterBrowserAdapter.setFieldKey(domainFieldKey);
			picuterBrowserAdapter.setData(alPhotos);
			// The first page gets its counter and caption here, because the pager fires no
			// selection event for the initial page.
			setShowNum(0);
			llBottomLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The no-argument overload is called, so every bitmap the adapter still holds is released
		// when the activity is destroyed.
		picuterBrowserAdapter.recycleAdapterBitmap();
	}

	protected void addViewheadview(View view) {
		// Each call appends another full-width view under any earlier ones.
		llheadcontrol.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	protected void addViewfootview(View view) {
		llbottomcontrol.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	protected void addContentExternalView(View view) {
		// The container is made visible on first use; every call adds one more child.
		rlCententContent.setVisibility(View.VISIBLE);
		rlCententContent.addView(view);
	}

	/**
	 * Returns null when the item at that position is not a PhotoEntity or the adapter lookup
	 * throws.
	 */
	protected PhotoEntity getPhotoEntity(int position) {
		PhotoEntity photoEntity = null;
		try {
			photoEntity = (PhotoEntity) picuterBrowserAdapter.getItem(position);
		} catch (Exception e) {

		}

		return photoEntity;
	}

	public void setHasAnimTitle(boolean hasAnimTitle) {
		this.hasAnimTitle = hasAnimTitle;
	}

	/**
	 * Views are found by tags built from the path with "_default", "_img" or "_long". The
	 * placeholder is hidden first. The long view is shown only when it is requested and exists;
	 * otherwise the normal view is shown.
	 */
	public void showImage(String imgPath, boolean isLongPic) {
		View viewDefault = pictureBrowseViewPager.findViewWithTag(imgPath + "_default");
		PhotoView ivPicBrowser = (PhotoView) pictureBrowseViewPager.findViewWithTag(imgPath + "_img");
		PhotoView ivLongPic = (PhotoView) pictureBrowseViewPager.findViewWithTag(imgPath + "_long");
		if (viewDefault != null) {
			viewDefault.setVisibility(View.GONE);
		}
		if (isLongPic && ivLongPic != null) {
			ivLongPic.setVisibility(View.VISIBLE);
			if (ivPicBrowser != null) {
				ivPicBrowser.setVisibility(View.GONE);
			}
			ivLongPic.scrollTo(0, 0);
		} else {
			if (ivPicBrowser != null) {
				ivPicBrowser.setVisibility(View.VISIBLE);
			}
			if (ivLongPic != null) {
				ivLongPic.setVisibility(View.GONE);
			}
		}
	}

}
