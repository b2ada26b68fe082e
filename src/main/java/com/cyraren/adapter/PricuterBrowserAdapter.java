package com.cyraren.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a picture browser: one page per item, showing the picture whose URL is the item's field
 * named by setFieldKey. The screen loads the picture through ILifecycleListener.loadImage (into a
 * fitted view, or a scrolling one for long pictures) and frees it through cycleBitmap; a tap on a
 * picture is told to the TouchImageViewListener.
 */
public class PricuterBrowserAdapter<T> extends PagerAdapter {

	private final Context context;
	private final List<T> data = new ArrayList<T>();
	private String fieldKey;
	private ILifecycleListener lifecycleListener;
	private TouchImageViewListener touchImageViewListener;
	private OnImageViewTouchDown onImageViewTouchDown;

	public PricuterBrowserAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<T> list) {
		data.clear();
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		return position >= 0 && position < data.size() ? data.get(position) : null;
	}

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public void setLifecycleListener(ILifecycleListener lifecycleListener) {
		this.lifecycleListener = lifecycleListener;
	}

	public void setTouchImageViewListener(TouchImageViewListener touchImageViewListener) {
		this.touchImageViewListener = touchImageViewListener;
	}

	public void setOnImageViewTouchDown(OnImageViewTouchDown onImageViewTouchDown) {
		this.onImageViewTouchDown = onImageViewTouchDown;
	}

	/** Asks the screen to free the picture of url. */
	public void recycleAdapterBitmap(String url) {
		if (lifecycleListener != null) {
			lifecycleListener.cycleBitmap(url);
		}
	}

	/** Asks the screen to free the pictures of all pages. */
	public void recycleAdapterBitmap() {
		for (T item : data) {
			recycleAdapterBitmap(urlOf(item));
		}
	}

	private String urlOf(Object item) {
		if (item == null || fieldKey == null) {
			return null;
		}
		for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldKey);
				field.setAccessible(true);
				Object value = field.get(item);
				return value == null ? null : value.toString();
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(context);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		ScrollView scrollView = new ScrollView(context);
		ImageView longImageView = new ImageView(context);
		longImageView.setAdjustViewBounds(true);
		scrollView.addView(longImageView);
		page.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (touchImageViewListener != null) {
					touchImageViewListener.onTouchLisener();
				}
			}
		};
		View.OnTouchListener touch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (onImageViewTouchDown != null) {
					onImageViewTouchDown.onTouchDown(event);
				}
				return false;
			}
		};
		imageView.setOnClickListener(click);
		longImageView.setOnClickListener(click);
		imageView.setOnTouchListener(touch);
		longImageView.setOnTouchListener(touch);
		container.addView(page);
		if (lifecycleListener != null) {
			lifecycleListener.loadImage(urlOf(getItem(position)), imageView, longImageView);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * How the screen loads and frees the pictures of the pages.
	 */
	public interface ILifecycleListener {
		void loadImage(String imageUrl, ImageView imageView);

		void loadImage(String imageUrl, ImageView imageView, ImageView longImageView);

		void cycleBitmap(String imageUrl);
	}

	/**
	 * Told of a tap on a picture.
	 */
	public interface TouchImageViewListener {
		void onTouchLisener();
	}

	/**
	 * Told of every touch on a picture, before the picture handles it.
	 */
	public interface OnImageViewTouchDown {
		void onTouchDown(MotionEvent ev);
	}
}
