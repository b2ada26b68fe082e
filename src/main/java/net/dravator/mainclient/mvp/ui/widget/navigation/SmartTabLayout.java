/*
 * Keeps a row of tab views in sync with a ViewPager inside a horizontal scroller. setViewPager
 * builds one tab per adapter page and registers InternalViewPagerListener. That listener moves the
 * strip's indicator, scrolls this view to keep the current tab in place, marks the selected tab,
 * and then passes each callback to the listener given to setOnPageChangeListener. Default tab
 * styling comes from attributes read once in the constructor, so later setters for text colour,
 * custom tabs and weights affect only tabs built by a later setViewPager call. A tab tap is
 * reported to OnTabClickListener and then selects its page.
 */
package net.dravator.mainclient.mvp.ui.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.dravator.mainclient.R;

/**
 * Scrollable tab bar bound to a {@link ViewPager} (port of ogaclejapan SmartTabLayout).
 * <p>
 * The tabs live in a {@link TabStripView}, which draws the indicator, borders and dividers from
 * the {@code stl_*} attributes. Tabs are TextViews with the page titles unless a
 * {@link TabProvider} or {@code stl_customTabTextLayoutId} supplies them. Page swipes move the
 * indicator and keep the selected tab in view; tab taps select the page and are reported to the
 * {@link OnTabClickListener}.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private static final boolean DEFAULT_DISTRIBUTE_EVENLY = false;
    /**
     * Default gap kept before the current tab (left, or right in RTL), in dp.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    /**
     * Same value as MATCH_PARENT (-1), so an stl_titleOffset of match_parent, read through
     * getLayoutDimension, selects the centring branch of scrollToTab.
     */
    private static final int TITLE_OFFSET_AUTO_CENTER = -1;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final boolean TAB_VIEW_TEXT_ALL_CAPS = true;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;
    private static final int TAB_VIEW_TEXT_COLOR = 0xFC000000;
    private static final int TAB_VIEW_TEXT_MIN_WIDTH = 0;
    private static final boolean TAB_CLICKABLE = true;

    /** Colors of the indicator and dividers per position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int scrollX, int oldScrollX);
    }

    /** Creates the view of one tab. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    protected final TabStripView tabStrip;
    private int titleOffset;
    private int tabViewBackgroundResId;
    private boolean tabViewTextAllCaps;
    private ColorStateList tabViewTextColors;
    private float tabViewTextSize;
    private int tabViewTextHorizontalPadding;
    private int tabViewTextMinWidth;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private final InternalViewPagerListener internalViewPagerListener = new InternalViewPagerListener();
    private OnScrollChangeListener onScrollChangeListener;
    private TabProvider tabProvider;
    private InternalTabClickListener internalTabClickListener;
    private OnTabClickListener onTabClickListener;
    private boolean distributeEvenly;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);

        final float density = getResources().getDisplayMetrics().density;
        int tabBackgroundResId = android.R.color.transparent;
        boolean textAllCaps = TAB_VIEW_TEXT_ALL_CAPS;
        ColorStateList textColors = null;
        // Default text size in pixels: 12sp times scaledDensity, e.g. 36px at scale 3.
        float textSize = TAB_VIEW_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity;
        // The dp defaults are converted to pixels and truncated.
        int textHorizontalPadding = (int) (TAB_VIEW_PADDING_DIPS * density);
        int textMinWidth = (int) (TAB_VIEW_TEXT_MIN_WIDTH * density);
        boolean distributeEvenly = DEFAULT_DISTRIBUTE_EVENLY;
        int customTabLayoutId = View.NO_ID;
        int customTabTextViewId = View.NO_ID;
        boolean clickable = TAB_CLICKABLE;
        int titleOffset = (int) (TITLE_OFFSET_DIPS * density);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout, defStyle, 0);
            // Each attribute overrides its default only when set; a missing text colour stays null
            // and falls back to TAB_VIEW_TEXT_COLOR below.
            tabBackgroundResId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_defaultTabBackground, tabBackgroundResId);
            textAllCaps = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_defaultTabTextAllCaps, textAllCaps);
            textColors = a.getColorStateList(R.styleable.stl_SmartTabLayout_stl_defaultTabTextColor);
            textSize = a.getDimension(R.styleable.stl_SmartTabLayout_stl_defaultTabTextSize, textSize);
            textHorizontalPadding = a.getDimensionPixelSize(
                    R.styleable.stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding, textHorizontalPadding);
            textMinWidth = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_defaultTabTextMinWidth, textMinWidth);
            customTabLayoutId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_customTabTextLayoutId, customTabLayoutId);
            customTabTextViewId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_customTabTextViewId, customTabTextViewId);
            distributeEvenly = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_distributeEvenly, distributeEvenly);
            clickable = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_clickable, clickable);
            // getLayoutDimension accepts either a size or a layout constant such as match_parent.
            titleOffset = a.getLayoutDimension(R.styleable.stl_SmartTabLayout_stl_titleOffset, titleOffset);
            // The TypedArray goes back for reuse and must not be read after this.
            a.recycle();
        }

        this.titleOffset = titleOffset;
        this.tabViewBackgroundResId = tabBackgroundResId;
        this.tabViewTextAllCaps = textAllCaps;
        this.tabViewTextColors = textColors != null ? textColors : ColorStateList.valueOf(TAB_VIEW_TEXT_COLOR);
        this.tabViewTextSize = textSize;
        this.tabViewTextHorizontalPadding = textHorizontalPadding;
        this.tabViewTextMinWidth = textMinWidth;
        // With stl_clickable false, tabs get no click listener, so taps neither select pages nor
        // reach OnTabClickListener.
        this.internalTabClickListener = clickable ? new InternalTabClickListener() : null;
        this.distributeEvenly = distributeEvenly;

        // A custom layout from attributes becomes a SimpleTabProvider, which replaces the default
        // TextView tabs.
        if (customTabLayoutId != View.NO_ID) {
            setCustomTabView(customTabLayoutId, customTabTextViewId);
        }

        this.tabStrip = new TabStripView(context, attrs);
        // Fills the viewport only when both this attribute and the strip's own setting ask for
        // even distribution.
        if (distributeEvenly && tabStrip.isDistributeEvenly()) {
            // Tabs share the whole width; nothing to scroll.
            setFillViewport(true);
        }
        // The strip is the scroller's single child, since HorizontalScrollView accepts only one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, oldl);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewPager != null) {
            // Scroll positions depend on view and tab widths, so they are recomputed for the
            // current page after a resize.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setIndicationInterpolator(TabInterpolator interpolator) {
        tabStrip.setInterpolator(interpolator);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setTabColorizer(tabColorizer);
    }

    public void setDefaultTabTextColor(int color) {
        // Used only by default tabs created after this call.
        tabViewTextColors = ColorStateList.valueOf(color);
    }

    public void setDefaultTabTextColor(ColorStateList colors) {
        tabViewTextColors = colors;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // Fill mode changes at once, but tab weights change only on the next setViewPager.
        this.distributeEvenly = distributeEvenly;
        setFillViewport(distributeEvenly);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Receives each page callback after this view has handled it.
        viewPagerPageChangeListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /** Tabs from a layout whose TextView {@code textViewId} (or root, when NO_ID) shows the title. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabProvider = new SimpleTabProvider(getContext(), layoutResId, textViewId);
    }

    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    /** Binds to {@code viewPager} and builds one tab per page. */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped and the old pager is detached first, so only one pager drives the
        // strip.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalViewPagerListener);
        }
        this.viewPager = viewPager;
        // A null pager, or one without an adapter, leaves the strip empty with no listener
        // registered.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(internalViewPagerListener);
            populateTabStrip();
        }
    }

    /** Tab view at {@code position}, or null. */
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    protected TextView createDefaultTabView(CharSequence title) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        textView.setTextColor(tabViewTextColors);
        // The size is already in pixels, so it is applied as PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabViewTextSize);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (tabViewBackgroundResId != View.NO_ID) {
            textView.setBackgroundResource(tabViewBackgroundResId);
        }
        textView.setAllCaps(tabViewTextAllCaps);
        // Padding is horizontal only; the height comes from MATCH_PARENT in the strip.
        textView.setPadding(tabViewTextHorizontalPadding, 0, tabViewTextHorizontalPadding, 0);
        if (tabViewTextMinWidth > 0) {
            textView.setMinWidth(tabViewTextMinWidth);
        }
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // Builds one tab per page, titled from getPageTitle when no provider is set; a provider
        // that returns null aborts with IllegalStateException.
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tabView = (tabProvider == null)
                    ? createDefaultTabView(adapter.getPageTitle(i))
                    : tabProvider.createTabView(tabStrip, i, adapter);
            if (tabView == null) {
                throw new IllegalStateException("tabView is null.");
            }
            // Zero width with weight 1 makes the strip split its width equally among tabs; params
            // a provider already set keep their other fields.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            if (internalTabClickListener != null) {
                tabView.setOnClickListener(internalTabClickListener);
            }
            tabStrip.addView(tabView);
            // Only the pager's current page starts selected; later changes come from
            // onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range indexes are ignored, e.g. while the strip is still empty.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        final boolean isLayoutRtl = TabViewUtils.isLayoutRtl(this);
        View selectedTab = tabStrip.getChildAt(tabIndex);
        int widthPlusMargin = TabViewUtils.getWidth(selectedTab) + TabViewUtils.getMarginHorizontally(selectedTab);
        // The part of the tab width already swiped; e.g. 0.5 of a 200px tab gives 100px.
        int extraOffset = (int) (positionOffset * widthPlusMargin);

        if (titleOffset == TITLE_OFFSET_AUTO_CENTER) {
            // In the middle of a swipe, the offset is that fraction of the distance between the
            // centres of this tab and the next, measured as half widths plus the facing margins.
            if (0f < positionOffset && positionOffset < 1f) {
                View nextTab = tabStrip.getChildAt(tabIndex + 1);
                int selectHalfWidth = TabViewUtils.getWidth(selectedTab) / 2 + TabViewUtils.getMarginEnd(selectedTab);
                int nextHalfWidth = TabViewUtils.getWidth(nextTab) / 2 + TabViewUtils.getMarginStart(nextTab);
                extraOffset = Math.round(positionOffset * (selectHalfWidth + nextHalfWidth));
            }
            View firstTab = tabStrip.getChildAt(0);
            int x;
            if (isLayoutRtl) {
                int first = TabViewUtils.getWidth(firstTab) + TabViewUtils.getMarginEnd(firstTab);
                int selected = TabViewUtils.getWidth(selectedTab) + TabViewUtils.getMarginEnd(selectedTab);
                x = TabViewUtils.getEnd(selectedTab) - TabViewUtils.getMarginEnd(selectedTab) - extraOffset;
                x -= (first - selected) / 2;
            } else {
                int first = TabViewUtils.getWidth(firstTab) + TabViewUtils.getMarginStart(firstTab);
                int selected = TabViewUtils.getWidth(selectedTab) + TabViewUtils.getMarginStart(selectedTab);
                x = TabViewUtils.getStart(selectedTab) - TabViewUtils.getMarginStart(selectedTab) + extraOffset;
                // e.g. LTR, first tab 100px wide, selected tab at 400 with width 60, no margins
                // and no swipe: x = 400 - (100 - 60) / 2 = 380.
                x -= (first - selected) / 2;
            }
            scrollTo(x, 0);
            return;
        }

        int x;
        if (isLayoutRtl) {
            // RTL: the tab's end edge plus margin sits titleOffset in from the right edge. The
            // offset is not added on the first tab at rest.
            x = (tabIndex > 0 || positionOffset > 0) ? titleOffset : 0;
            int start = TabViewUtils.getEnd(selectedTab) + TabViewUtils.getMarginEnd(selectedTab);
            x = start - extraOffset + x - getWidth();
        } else {
            // LTR: the tab's start edge minus margin sits titleOffset in from the left edge; e.g.
            // titleOffset 48px and a tab starting at 300 give x = 252. On the first tab at rest
            // the offset is not subtracted.
            x = (tabIndex > 0 || positionOffset > 0) ? -titleOffset : 0;
            int start = TabViewUtils.getStart(selectedTab) - TabViewUtils.getMarginStart(selectedTab);
            x = start + extraOffset + x;
        }
        // scrollTo clamps to the scrollable range, so positions past either end stop there.
        scrollTo(x, 0);
    }

    private static class SimpleTabProvider implements TabProvider {
        private final LayoutInflater inflater;
        private final int tabViewLayoutId;
        private final int tabViewTextViewId;

        SimpleTabProvider(Context context, int layoutResId, int textViewId) {
            inflater = LayoutInflater.from(context);
            tabViewLayoutId = layoutResId;
            tabViewTextViewId = textViewId;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // attachToRoot is false, so the params come from the strip, but populateTabStrip adds
            // the view itself.
            View tabView = inflater.inflate(tabViewLayoutId, container, false);
            TextView tabTitleView = null;
            // The title goes to the view with textViewId, or else to the root if it is a TextView;
            // if neither exists, the tab shows no title.
            if (tabViewTextViewId != View.NO_ID) {
                tabTitleView = tabView.findViewById(tabViewTextViewId);
            }
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(position));
            }
            return tabView;
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Ignores positions that have no tab.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            // Updates the indicator first, then the scroll, and only then calls the outside
            // listener.
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept for onPageSelected, which checks whether a scroll is under way.
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already moves the indicator; only an idle
            // pager needs the jump here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            // Only the tab at position stays selected.
            for (int i = 0, size = tabStrip.getChildCount(); i < size; i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    private class InternalTabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Finds the tapped tab's index by identity; the listener hears of the tap before the
            // page changes.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClicked(i);
                    }
                    if (viewPager != null) {
                        // The page change comes back through InternalViewPagerListener, which
                        // updates the indicator and the selection.
                        viewPager.setCurrentItem(i);
                    }
                    return;
                }
            }
        }
    }
}
