/*
 * Wraps a horizontally scrolling tab strip (TabIndicator) in a RelativeLayout with optional left
 * and right arrow images. The constructor reads colors, arrow icons and the strip background from
 * styled attributes and adds both arrows. It then registers a callback that receives a count and
 * adds the strip to this layout with position rules based on that count. When arrows are enabled,
 * a scroll listener switches arrow visibility from the position code the strip reports; otherwise
 * both arrows stay invisible. Tab data, selection and the reselect callback are passed straight
 * through to the inner strip.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;

/**
 * Tab Indicator
 */
public class TabPageIndicatorView extends RelativeLayout {

	private TabIndicator tabPageIndicator;
	private boolean visiableArrow;
	private ImageView leftImageView;
	private ImageView rightImageView;
	/**
	 * Fixed view ids given to the arrow images so the strip's layout rules can refer to them; the
	 * left id is 1 and the right id is 2.
	 */
	public final static int resLeftArrowId = 1;
	public final static int resRightArrowId = 2;

	public TabPageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.tabPagerStyleable);
		// Attributes are read by index into the styleable array: 0 is the arrow flag, 1 and 2 are
		// the selected and unselected colors, 4 and 5 are the arrow icons, and 6 is the strip
		// background; index 3 is not read. Missing colors fall back to #000000 and missing
		// resources to 0.
		visiableArrow = typedArray.getBoolean(0, false);
		int selectedColor = typedArray.getColor(1,
				Color.parseColor("#000000"));
		int noSelectedtColor = typedArray.getColor(2,
				Color.parseColor("#000000"));
		int leftArrawResId = typedArray.getResourceId(4, 0);
		int rightArrawResId = typedArray.getResourceId(5, 0);
		int tabScrollViewBgId = typedArray.getResourceId(6, 0);

		typedArray.recycle();

		tabPageIndicator = new TabIndicator(getContext(), selectedColor,
				noSelectedtColor);

		tabPageIndicator.setBackgroundResource(tabScrollViewBgId);
		tabPageIndicator.setPadding(5, 0, 5, 0);

		// Both arrows must be created here because the visibility branch below and the scroll
		// listener dereference leftImageView and rightImageView.
		addArrow(leftArrawResId, true);

		addArrow(rightArrawResId, false);

		tabPageIndicator
				.setITabIndicatorListener(new TabIndicator.ITabIndicatorListener() {
					@Override
					public void requestLayout(int count) {

						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);

						// With more than three tabs the strip sits between the arrows, right of id
						// 1 (the left arrow) and left of resRightArrowId. With three or fewer, for
						// example a count of 2, it gets no side rules, fills the parent and is
						// only centered horizontally.
						if (count > 3) {
							layoutParams.addRule(RelativeLayout.LEFT_OF,
									resRightArrowId);
							layoutParams
									.addRule(RelativeLayout.RIGHT_OF, 1);
						}

						layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

						addView(tabPageIndicator, layoutParams);
					}
				});

		if (!visiableArrow) {
			leftImageView.setVisibility(View.INVISIBLE);
			rightImageView.setVisibility(View.INVISIBLE);
		} else {
			// The scroll listener is installed only when arrows are enabled, so arrow visibility
			// stays fixed otherwise.
			initTabScorllListener();
		}
	}

	/**
	 * Builds one arrow image with 4 px side margins, vertically centered at the parent's left or
	 * right edge. It gives the image the matching fixed id and keeps it in leftImageView or
	 * rightImageView; the right arrow starts INVISIBLE.
	 */
	private void addArrow(int arrowIconResId, boolean isLeft) {

		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(arrowIconResId);

		imageView.setOnClickListener(new ArrowClickListener(isLeft));

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		layoutParams.rightMargin = 4;
		layoutParams.leftMargin = 4;

		if (isLeft) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView.setId(resLeftArrowId);
			leftImageView = imageView;
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView.setId(resRightArrowId);
			rightImageView = imageView;
			rightImageView.setVisibility(INVISIBLE);
		}

		addView(imageView, layoutParams);
	}

	public void initTabScorllListener() {
		tabPageIndicator.setScrollListener(new TabIndicator.IScrollListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void scrollStop(int position) {
				if (visiableArrow) {
					// 0: scrolled to the left end, 1: in between, 2: scrolled to the right end
					switch (position) {
					case 0:
						leftImageView.setVisibility(View.INVISIBLE);
						rightImageView.setVisibility(View.VISIBLE);
						break;

					case 1:
						rightImageView.setVisibility(View.VISIBLE);
						leftImageView.setVisibility(View.VISIBLE);
						break;

					case 2:
						rightImageView.setVisibility(View.INVISIBLE);
						leftImageView.setVisibility(View.VISIBLE);
						break;

					default:
						// Any code other than 0, 1 or 2 hides both arrows with GONE and sets the
						// strip's side margins to 5 px. The cast relies on the strip already
						// having RelativeLayout params from the requestLayout callback.
						rightImageView.setVisibility(View.GONE);
						leftImageView.setVisibility(View.GONE);
						
						LayoutParams layoutParams =(LayoutParams)tabPageIndicator.getLayoutParams();
						layoutParams.leftMargin = 5;
						layoutParams.rightMargin = 5;
						
						tabPageIndicator.setLayoutParams(layoutParams);
						break;
					}
				}
			}
		});
	}

	/**
	 * Forwards the index to the strip's preClickTab; no range check is made here.
	 */
	public void setCurrentTab(int selectIndex) {
		tabPageIndicator.preClickTab(selectIndex);
	}

	/**
	 * 设置 需要显示在tab上面的 counts
	 * 
	 * @param baseAdapter
	 */
	public void setBaseAdapter(BaseAdapter baseAdapter) {
		tabPageIndicator.setBaseAdapter(baseAdapter);
	}

	/**
	 * The listener is registered through the strip's setOnTabReselectedListener.
	 */
	public void setOnTabSeselectedListener(
			TabIndicator.OnTabSeselectedListener onTabSeselectedListener) {
		tabPageIndicator
				.setOnTabReselectedListener(onTabSeselectedListener);
	}

	/**
	 * Holds which arrow it was created for; addArrow passes true for the left one and false for
	 * the right.
	 */
	public class ArrowClickListener implements View.OnClickListener {
		boolean isLeft;

		public ArrowClickListener(boolean isLeft) {
			this.isLeft = isLeft;
		}

		@Override
		public void onClick(View v) {
			if (isLeft) {

			}
		}
	}
}
