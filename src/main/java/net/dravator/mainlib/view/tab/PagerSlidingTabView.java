/*
 * Builds one TextView tab per adapter page whenever the pager or the expand mode is set, and marks
 * the current tab selected. The owner must forward the pager's page events: onPageScrolled stores
 * the position and fraction that onDraw uses to slide the indicator toward the next tab, and
 * onPageSelected also scrolls the row to centre the chosen tab. Tabs come only from the adapter
 * present when setViewPager or setShouldExpand runs, so a later adapter change shows only after
 * one of them is called again.
 */
package net.dravator.mainlib.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs (the page titles of a ViewPager) with a line under the current one. The page's
 * owner forwards the pager's page events (onPageSelected, onPageScrolled,
 * onPageScrollStateChanged); a tap on a tab shows its page.
 */
public class PagerSlidingTabView extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int indicatorHeight;
	private final int tabPadding;
	private ViewPager pager;
	private int currentPosition;
	private float currentPositionOffset;
	private boolean shouldExpand;

	public PagerSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the container stretch to the full width when the tabs are narrower, which the
		// weighted tabs of shouldExpand need.
		setFillViewport(true);
		// Needed for onDraw, and so the indicator, to run at all in this ViewGroup.
		setWillNotDraw(false);
		float density = context.getResources().getDisplayMetrics().density;
		// At density 3 the indicator is 6px high and each tab gets 36px side padding.
		indicatorHeight = (int) (2 * density);
		tabPadding = (int) (12 * density);
		indicatorPaint.setColor(0xff2f8fe8);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		notifyDataSetChanged();
	}

	/** Whether the tabs share the whole width instead of taking their own widths. */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// With no pager or no adapter the row stays empty and the selection is left as it was.
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// When expanding, width 0 with weight 1 gives equal shares, e.g. 4 tabs in 400px are
			// 100px each.
			LinearLayout.LayoutParams params = shouldExpand
					? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, params);
		}
		// Read from the pager so the highlighted tab matches the page already shown.
		currentPosition = pager.getCurrentItem();
		updateSelection();
	}

	private void updateSelection() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			tabsContainer.getChildAt(i).setSelected(i == currentPosition);
		}
	}

	public void onPageSelected(int position) {
		currentPosition = position;
		// Offset reset so the indicator sits fully under the selected tab.
		currentPositionOffset = 0;
		updateSelection();
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centres the tab: left 500, width 100 in a 300px-wide view scrolls to 400; the scroll
			// view clamps values past either end.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page on the left of the swipe, and positionOffset (0 to 1) is how far it
		// has moved toward the next page.
		currentPosition = position;
		currentPositionOffset = positionOffset;
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
			// When the swipe settles, a full select re-syncs the position, clears the leftover
			// offset and centres the tab.
			onPageSelected(pager.getCurrentItem());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// An out-of-range position, e.g. before any tabs exist, draws nothing.
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (currentPositionOffset > 0 && next != null) {
			// Interpolates both edges: current 0..100, next 100..250, offset 0.5 gives an
			// indicator from 50 to 175.
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		// The indicator is a bar indicatorHeight tall along the bottom edge.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
