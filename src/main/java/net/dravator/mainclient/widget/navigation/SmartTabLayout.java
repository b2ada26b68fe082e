/*
 * setViewPager rebuilds the strip from the pager's adapter and registers its own page listener.
 * That listener centres the selected tab and passes every callback on to the listener given to
 * setOnPageChangeListener. createTab reads the icon fields while tabs are being built, so
 * setIconDrawableRes has to come before setViewPager to affect them. Tabs are built only in
 * setViewPager, so a change in the number of pages needs another call.
 */
package net.dravator.mainclient.widget.navigation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;

/**
 * Scrolling row of column tabs for a ViewPager: one tab per page titled from the pager adapter.
 * A tap turns the pager to that tab and the selected tab is kept in view. After setIconDrawableRes
 * each tab is a FrameLayout holding its title (R.id.navigation_text) and that icon
 * (R.id.navigation_icon), the icon hidden until the page shows it; otherwise a tab is a TextView.
 */
public class SmartTabLayout extends HorizontalScrollView {

	/**
	 * The scroll view's only child; tab index equals page index.
	 */
	private final LinearLayout tabStrip;
	private ViewPager viewPager;
	/**
	 * The caller's listener, as opposed to pagerListener, which is the one added to the pager and
	 * is kept so it can be removed.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	private ViewPager.OnPageChangeListener pagerListener;
	/**
	 * 0 means tabs are plain TextViews.
	 */
	private int iconRes;
	private int iconWidth;
	private int iconHeight;

	public SmartTabLayout(Context context) {
		this(context, null);
	}

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the strip to the full width when the tabs are narrower than the view.
		setFillViewport(true);
		tabStrip = new LinearLayout(context);
		tabStrip.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The width and height are in pixels and are used as the icon's layout size.
	 */
	public void setIconDrawableRes(int res, int width, int height) {
		iconRes = res;
		iconWidth = width;
		iconHeight = height;
	}

	/**
	 * It can be set before or after setViewPager, since the forwarding listener reads this field
	 * at each callback.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		tabStrip.removeAllViews();
		// Detaches from the previous pager so its page changes no longer scroll this strip.
		if (viewPager != null && pagerListener != null) {
			viewPager.removeOnPageChangeListener(pagerListener);
			pagerListener = null;
		}
		viewPager = pager;
		// With no pager or no adapter, the strip stays empty.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		pagerListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				scrollToTab(position);
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		};
		pager.addOnPageChangeListener(pagerListener);
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab = createTab(adapter.getPageTitle(i));
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the field at click time; it holds the pager these tabs were built for
					// until setViewPager is called again.
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Brings the pager's current tab into view at the start.
		scrollToTab(pager.getCurrentItem());
	}

	/**
	 * With icons, the view returned is a FrameLayout where findViewById(R.id.navigation_icon)
	 * finds the icon; it is null outside the strip's range.
	 */
	public View getTabAt(int position) {
		return tabStrip.getChildAt(position);
	}

	private View createTab(CharSequence title) {
		TextView text = new TextView(getContext());
		text.setGravity(Gravity.CENTER);
		text.setText(title);
		// 12 dp of side padding, in pixels.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, 0, padding, 0);
		if (iconRes == 0) {
			return text;
		}
		FrameLayout frame = new FrameLayout(getContext());
		text.setId(R.id.navigation_text);
		frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		ImageView icon = new ImageView(getContext());
		icon.setId(R.id.navigation_icon);
		icon.setImageResource(iconRes);
		// Hidden but still laid out, so showing it later does not change the tab's size.
		icon.setVisibility(View.INVISIBLE);
		// Placed in the tab's top end corner, over the title.
		frame.addView(icon, new FrameLayout.LayoutParams(iconWidth, iconHeight, Gravity.TOP | Gravity.END));
		return frame;
	}

	private void scrollToTab(int position) {
		final View tab = tabStrip.getChildAt(position);
		if (tab == null) {
			return;
		}
		// Posted so that the scroll runs after layout, when newly added tabs have a real position
		// and width.
		post(new Runnable() {
			@Override
			public void run() {
				// Centres the tab: a view 720 wide with a tab at left 900 and width 120 scrolls to
				// 900 - 300 = 600, putting the tab at 300..420 on screen.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		});
	}
}
