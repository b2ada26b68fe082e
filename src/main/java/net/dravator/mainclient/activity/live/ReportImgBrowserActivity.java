/*
 * Shows a list of images, passed in as the "list" extra, in a swipeable pager that starts at the
 * "index" extra and lets the user delete the image on screen. The adapter gets the list plus a
 * field key taken from annotations on the first item's class. Images load through Universal Image
 * Loader, and when one finishes, the pager views tagged for it switch from placeholder to image.
 * Each deletion appends the photo's small-image link to a comma-separated result. close() returns
 * that result with code ReportImgClose when the user closes, presses back, swipes right on the
 * first page, or deletes the last image.
 */
package net.dravator.mainclient.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.annotation.AnnotationFieldHelp;
import com.cyraren.adapter.PricuterBrowserAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.photo.view.EventViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.widget.PageGestureEvent;

/**
 * 图片浏览，添加删除处理效果
 * 
 */
public class ReportImgBrowserActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Result code that close() passes to setResult.
	 */
	public static int ReportImgClose = 1600;

	/**
	 * Working copy of the incoming images; deletions remove from this list, and it is passed back
	 * to the adapter.
	 */
	private List<Object> alDetailImgEntities = new ArrayList<Object>();
	/**
	 * Annotation field map for the first item's class; setAdapter reads the "SERVER_DOMAIN" entry
	 * from it.
	 */
	protected HashMap<String, String> fieldMap;

	/**
	 * Comma-joined small-image links of deleted photos; it stays empty while nothing is deleted.
	 */
	private String result = "";

	private PricuterBrowserAdapter picuterBrowserAdapter;
	/**
	 * Page to show on open; after a deletion it holds the position of the removed image.
	 */
	private int index;

	private TextView tvPageNum;
	protected EventViewPager pictureBrowseViewPager;
	private PageGestureEvent pageGestureEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_img_browser);

		findViewById(R.id.ibtnDelete).setOnClickListener(this);
		findViewById(R.id.ibtnClose).setOnClickListener(this);
		tvPageNum = (TextView) findViewById(R.id.tvPageNum);

		picuterBrowserAdapter = new PricuterBrowserAdapter(this);

		pictureBrowseViewPager = (EventViewPager) findViewById(R.id.prictureBrowseViewPager);

		Bundle exBundle = getIntent().getExtras();
		if (exBundle != null) {
			// Bundle.getInt gives 0 when the key is absent, so browsing then starts at the first
			// image.
			index = exBundle.getInt("index");
			List<Object> imgList = (List<Object>) exBundle
					.getSerializable("list");
			if (imgList != null) {
				alDetailImgEntities.addAll(imgList);
				setAdapter(alDetailImgEntities);
			}
		}
		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(pictureBrowseViewPager,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isleft) {
						// 向右 ,若当前为第一张，便finish
						if (!isleft
								&& pictureBrowseViewPager.getCurrentItem() == 0) {
							close();
							overridePendingTransition(0, R.anim.push_right_out);
						}
					}
				});
		picuterBrowserAdapter
				.setLifecycleListener(new PricuterBrowserAdapter.ILifecycleListener() {

					// The adapter calls back here to load images and to release bitmaps.
					@Override
					public void loadImage(String imageUrl, ImageView imageView) {
						loadImageBitmap(imageUrl, imageView);
					}

					@Override
					public void loadImage(String imageUrl,
							ImageView picImageView, ImageView longImageView) {
						loadImageBitmap(imageUrl, picImageView);
					}

					@Override
					public void cycleBitmap(String imagePath) {
						recycleBitmap(imagePath);
					}
				});
		pictureBrowseViewPager.setAdapter(picuterBrowserAdapter);
		pictureBrowseViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {

					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						setShowNum(position);
					}
				});

		// Set after the adapter has data, so the pager can move to the requested page.
		pictureBrowseViewPager.setCurrentItem(index);
	}

	/**
	 * Left empty here; being protected, a subclass can override it to free the bitmap for
	 * imagePath.
	 */
	protected void recycleBitmap(String imagePath) {

	}

	/**
	 * Only completion is handled; after a failure or cancel the placeholder stays visible.
	 */
	private void loadImageBitmap(final String imageUrl, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(imageUrl, imageView,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Uses the URL passed to displayImage, not the listener's URI, so the tags
						// match those built from the same string.
						showImage(imageUrl);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

	}

	public void showImage(String imgpath) {
		// The lookup finds views only for pages the pager has created; when the page is not
		// present, both are null and nothing changes.
		View placeholderView = pictureBrowseViewPager.findViewWithTag(imgpath + "_default");
		View loadedView = pictureBrowseViewPager.findViewWithTag(imgpath + "_img");

		if (placeholderView != null) {
			placeholderView.setVisibility(View.GONE);
		}

		if (loadedView != null) {
			loadedView.setVisibility(View.VISIBLE);
		}
	}

	protected void setAdapter(List<Object> alPhotos) {
		// An empty or null list changes nothing. The first element's class alone decides the field
		// map, so the code treats every item as that class.
		if (null != alPhotos && 0 < alPhotos.size()) {
			pictureBrowseViewPager.setVisibility(View.VISIBLE);
			String classSimpleName = alPhotos.get(0).getClass()
					.getSimpleName();
			// 通过反射获取注解
			fieldMap = AnnotationFieldHelp.getFieldByAnnotation(alPhotos.get(0)
					.getClass());
			String domainFieldKey = fieldMap.get("SERVER_DOMAIN");
			picuterBrowserAdapter.setFieldKey(domainFieldKey);
			picuterBrowserAdapter.setData(alPhotos);

			setShowNum(index);
		}
	}

	/**
	 * The label shows the pager's current item, one-based, over the total; current item 2 of 5
	 * gives "3/5". A single image clears the label, and a count of 0 leaves it unchanged.
	 */
	private void setShowNum(int currPosition) {
		int countNum = picuterBrowserAdapter.getCount();
		if (countNum == 1) {
			tvPageNum.setText("");
		} else if (countNum > 0) {
			try {
				int currentItem = pictureBrowseViewPager.getCurrentItem();
				tvPageNum.setText(currentItem + 1 + "/" + countNum);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnDelete:
			int currentIndex = pictureBrowseViewPager.getCurrentItem();
			// Deletes only when the current page is inside the list. The removed item is cast to
			// Photo, so the list must hold Photo objects for this path.
			if (alDetailImgEntities.size() > 0
					&& alDetailImgEntities.size() > currentIndex) {

				Photo rel = (Photo) alDetailImgEntities.remove(currentIndex);
				index = currentIndex;
				// Links join in deletion order; deleting photo A and then photo B gives
				// "linkA,linkB".
				if (TextUtils.isEmpty(result)) {
					// 只添加 路径
					result = rel.getSmallImageLink();
				} else {
					result = result + "," + rel.getSmallImageLink();
				}

				if (alDetailImgEntities.size() > 0) {
					// Resends the shortened list and refreshes the page counter using the removed
					// position.
					setAdapter(alDetailImgEntities);
					picuterBrowserAdapter.notifyDataSetChanged();
				} else {
					// 如果Adapter中的数据全部删除，则关闭图片预览页
					close();
				}
			} else {
				// 没有可删除的图片，关闭图片预览页
				close();
			}
			break;
		case R.id.ibtnClose:
			close();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the adapter's bitmaps before the activity is torn down.
		picuterBrowserAdapter.recycleAdapterBitmap();
		picuterBrowserAdapter = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// close() finishes with the result set, before the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void close() {
		// Both branches return the result string, which may be empty, under ReportImgClose and
		// finish the screen.
		if (TextUtils.isEmpty(result)) {
			Intent intent = new Intent();
			intent.putExtra("result", result);
			setResult(ReportImgClose, intent);
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("result", result);
			setResult(ReportImgClose, intent);
			finish();
		}
	}

}
