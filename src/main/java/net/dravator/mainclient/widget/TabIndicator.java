/*
 * Shows a horizontally scrolling row of text tabs built from a BaseAdapter, with a thin underline
 * view that slides under the selected tab. setBaseAdapter calls notifyDataSetChanged, which reads
 * each item's title through an annotated field and adds a TabView per item; with at most four
 * items onMeasure spreads the tabs over the screen width. A tab click or preClickTab recolors the
 * old tab, scrolls the new one toward the centre and animates the underline, whose listener colors
 * the new tab when it ends. After a finger lifts, a 5 ms polling handler waits for scrollX to stop
 * changing and then reports whether the row is at its left end, in the middle, at its right end,
 * or fits without scrolling.
 */
package net.dravator.mainclient.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.annotation.AnnotationFieldHelp;
import net.dravator.mainclient.util.annotation.FieldHelp;

/**
 * 类TabIndicator.java的实现描述：横向滚动条组件
 */
public class TabIndicator extends HorizontalScrollView {

    private IScrollListener scrollListener;

    /**
     * Guards the one-time work in the global layout listener; set by the first layout that finds
     * tabs, and also by any scroll.
     */
    private boolean isLayoutFinish = false;

    /**
     * Gap in pixels around each tab; addTab sets it to 10, onMeasure recomputes it while isRefresh
     * is set, and the underline width adds it.
     */
    private int margin;

    private int itemCount;

    private OnTabSeselectedListener mTabReselectedListener;

    /**
     * True only between a finger lift and the next touch down, so the scroll-stop poll reports
     * only after the user has let go.
     */
    private boolean isAllow;

    /**
     * Widest measured title text in pixels over the tabs added; only addTab changes it, and only
     * upward.
     */
    private int maxTabWidth;

    /**
     * Pending scroll-to-tab task, kept so a newer selection can cancel it and attaching to a
     * window can repost it; set to null once it has run.
     */
    private Runnable mTabSelector;

    /**
     * Index of the selected tab; animateToTab reads it as the underline's start before preClickTab
     * updates it.
     */
    private int mSelectedTabIndex;

    /**
     * Set when the last of at most four tabs is added, telling onMeasure to recompute margins;
     * cleared on each reload.
     */
    private boolean isRefresh = false;

    /**
     * Tab that is, or is about to be, selected; preClickTab resets its colors on the next change,
     * and the underline animation colors it when it ends.
     */
    private TabView beforeTabView;

    /**
     * Display width in pixels, read once in the constructor; onMeasure divides it among the tabs.
     */
    private int scrrenWidth;

    /**
     * Holds the underline and the tab row as the one direct child a HorizontalScrollView allows.
     */
    private final RelativeLayout frameLayout;

    private final IcsLinearLayout tabLayout;

    private BaseAdapter baseAdapter;

    /**
     * The underline: 5 px tall, aligned to the bottom, hidden until setBaseAdapter.
     */
    private TextView backView;

    private int selectedTabColor;
    private int defaultTabColor;
    /**
     * OnTabSeselectedListener
     * 
     */
    public interface OnTabSeselectedListener {
        public void onTabReselected(int position, TextView tabView);
    }

    private ITabIndicatorListener iTabIndicatorListener;

    /**
     * ITabIndicatorListener
     * 
     * 
     */
    public interface ITabIndicatorListener {

        public void requestLayout(int count);

    }

    /**
     * 接口回调
     * 
     * @param iTabIndicatorListener
     */
    public void setITabIndicatorListener(
            ITabIndicatorListener iTabIndicatorListener) {

        this.iTabIndicatorListener = iTabIndicatorListener;
    }

    /**
     * Precondition: context must be an Activity, because the cast below reads the screen width
     * from its window. Built through this constructor alone, both tab colors stay 0 and no layout
     * listener is added.
     */
    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);
        frameLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        backView = new TextView(context);
        backView.setBackgroundResource(R.drawable.title_line);
        RelativeLayout.LayoutParams backViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backViewLayoutParams.height = 5;

        backView.setLayoutParams(backViewLayoutParams);
        backView.setVisibility(View.GONE);
        tabLayout = new IcsLinearLayout(getContext(), R.attr.vpiTabPageIndicatorStyle);
        RelativeLayout.LayoutParams tabViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tabViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tabLayout.setLayoutParams(tabViewLayoutParams);
        frameLayout.addView(backView);
        frameLayout.addView(tabLayout);
        addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        scrrenWidth = ((Activity) context).getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
    }

    /**
     * preClickTab(外部TAB选中事件)
     * 
     * @param selectIndex
     */
    public void preClickTab(int selectIndex) {
        TabView tabView = (TabView) tabLayout.getChildAt(selectIndex);
        // Picking the current tab again changes nothing here; the click listener still reports it.
        if (mSelectedTabIndex != selectIndex) {
            if (beforeTabView != null) {
                beforeTabView.setTextColor(defaultTabColor);
                beforeTabView.setBackgroundResource(0);
            }
            beforeTabView = tabView;
            // Must run before mSelectedTabIndex is updated, because animateToTab starts the
            // underline at the old tab's left edge; the new tab is colored only when that
            // animation ends.
            animateToTab(selectIndex);
            mSelectedTabIndex = selectIndex;
        }
    }

    /**
     * Sets the colors, then waits for the first global layout that has tabs to report the scroll
     * state and move the underline to tab 0.
     */
    public TabIndicator(Context context, int selectedTabColor, int defaultTabColor) {
        this(context, null);
        this.selectedTabColor = selectedTabColor;
        this.defaultTabColor = defaultTabColor;
        final ViewTreeObserver viewTreeObserver = tabLayout
                .getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // With no tabs yet the flag stays false, so later layouts try again; once
                        // it is set the listener stays registered but does nothing.
                        if (!isLayoutFinish) {
                            if (tabLayout.getChildCount() > 0) {
                                isLayoutFinish = true;
                            }
                            if (scrollListener != null) {
                                scrollListener
                                        .scrollStop(getScrollOrientation());
                            }
                            View view = tabLayout.getChildAt(0);
                            if (view != null) {
                                animateToTab(0);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll before the first layout with tabs also cancels that one-time setup.
        isLayoutFinish = true;
    }

    /**
     * 设置TAB选中事件
     * 
     * @param listener
     */
    public void setOnTabReselectedListener(OnTabSeselectedListener listener) {
        mTabReselectedListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width the row is stretched to fill the viewport.
        final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabLayout.getChildCount();
        int widthCont = 0;
        View v;
        TabView tabView;
        LinearLayout.LayoutParams Ly;
        if (childCount > 1) {
            if (isRefresh) {
                // Each tab's share of the screen, minus the widest title, halved, capped at
                // maxTabWidth. Example: screen 1080, 4 tabs, widest 100 gives 1080/4 = 270 and
                // (270 - 100)/2 = 85, under the cap. A title wider than the share gives a negative
                // margin.
                margin = (scrrenWidth / childCount - maxTabWidth) / 2;
                margin = margin > maxTabWidth ? maxTabWidth : margin;
            }
            for (int i = 0; i < childCount; i++) {
                v = tabLayout.getChildAt(i);
                tabView = (TabView) v;
                Ly = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (isRefresh) {
                    // The first tab keeps the left margin from addTab, and the last gets half a
                    // right margin: with margin 85 that is 42 after integer division.
                    if (i != 0) {
                        Ly.leftMargin = margin;
                    }
                    if (i != childCount - 1) {
                        Ly.rightMargin = margin;
                    } else {
                        Ly.rightMargin = margin / 2;
                    }
                    tabView.setLayoutParams(Ly);
                }
                widthCont += tabView.getWidth() + Ly.leftMargin + Ly.rightMargin;

            }
            // Insets the whole row by half the margin on each side; this also runs when isRefresh
            // is false, giving 5 from addTab's margin of 10.
            RelativeLayout.LayoutParams Ls = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            Ls.leftMargin = margin / 2;
            Ls.rightMargin = margin / 2;
            tabLayout.setLayoutParams(Ls);
        }
        // The incoming width spec is passed on, so the parent's width constraint still applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * animateToTab(TAB选中事件回调及加动画)
     * 
     * @param position
     */
    private void animateToTab(final int position) {
        try {
            // getChildAt gives null for a position outside the row, and then nothing happens.
            final View tabView = tabLayout.getChildAt(position);
            if (tabView != null) {
                // Cancels a scroll still queued for an earlier selection, so only the newest one
                // runs.
                if (mTabSelector != null) {
                    removeCallbacks(mTabSelector);
                }
                mTabSelector = new Runnable() {
                    public void run() {
                        try {
                            // Centres the tab: left 600, tab width 120 and view width 1000 give
                            // 600 - 440 = 160. smoothScrollTo keeps the position within the scroll
                            // range.
                            final int scrollPos = tabView.getLeft()
                                    - (getWidth() - tabView.getWidth()) / 2;
                            smoothScrollTo(scrollPos, 0);
                            mTabSelector = null;
                        } catch (Exception e) {
                        }

                    }
                };
                post(mTabSelector);
                // Moves the underline from the previously selected tab's left edge to the new
                // tab's over 200 ms, and fillAfter keeps it there. Any exception in this method,
                // such as a null previous tab, is caught and ignored.
                TranslateAnimation translateAnim = new TranslateAnimation(
                        tabLayout.getChildAt(mSelectedTabIndex).getLeft(),
                        tabView.getLeft(), 0, 0);
                translateAnim.setFillAfter(true);
                translateAnim.setDuration(200);
                translateAnim.setAnimationListener(new TranslateAnimListener());
                backView.startAnimation(translateAnim);
            }
        } catch (Exception e) {
        }
    }

    /**
     * selectedArrowCheck(滑动箭头设置)
     * 
     */
    private void selectedArrowCheck() {
        // Reports the current scroll position class to the scroll listener, if one is set.
        if (scrollListener != null) {
            scrollListener.scrollStop(getScrollOrientation());
        }
    }

    /**
     * 
     * setBackViewWidth(设置BACKVIEW大小)
     * 
     * @param width
     */
    private void setBackViewWidth(int width) {
        // Precondition: backView has RelativeLayout params, as the constructor sets.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        layoutParams.width = width;
        backView.setLayoutParams(layoutParams);

    }

    /**
     * TranslateAnimListener(动画监听)
     * 
     * 
     */
    private class TranslateAnimListener implements
            Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // The selected color is applied only now, so the new tab changes color when the
            // underline arrives; the scroll state is then reported.
            beforeTabView.setTextColor(selectedTabColor);
            selectedArrowCheck();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Underline width is the widest title plus one margin, the same for every tab.
            setBackViewWidth(maxTabWidth + margin);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts again a scroll that a detach removed before it ran.
        if (mTabSelector != null) {
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    /**
     * TabView(单个TAB视图)
     * 
     * 
     */
    private class TabView extends TextView {
        /**
         * Position in the adapter; addTab sets it directly and the click listener reads it.
         */
        private int mIndex;

        public TabView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);

        }

        public int getIndex() {
            return mIndex;
        }
    }

    /**
     * addTab(设置布局)
     * 
     * @param index
     * @param text
     */
    @SuppressWarnings("deprecation")
    private void addTab(int index, CharSequence text) {
        // Stays 0 for an empty title, so that tab's layout width is 0.
        int mWidth = 0;
        final TabView tabView = new TabView(getContext());
        tabView.setTextSize(16);
        tabView.mIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        if (!TextUtils.isEmpty(text)) {
            String aString = text.toString();
            TextPaint textPaint = tabView.getPaint();
            // Measured after setTextSize, so the paint already has size 16; the result becomes the
            // tab's layout width.
            float width = Layout.getDesiredWidth(aString, 0, aString.length(),
                    textPaint);
            mWidth = (int) width;
            maxTabWidth = maxTabWidth >= mWidth ? maxTabWidth : mWidth;
            tabView.setText(aString);
        } else {
            tabView.setText(text);
        }
        // The first tab starts selected and is reported to the listener, so only a listener set
        // before setBaseAdapter hears about it.
        if (index == 0) {
            tabView.setTextColor(selectedTabColor);
            beforeTabView = tabView;
            if (mTabReselectedListener != null) {
                mTabReselectedListener.onTabReselected(index, tabView);
            }
        } else {
            tabView.setTextColor(defaultTabColor);
        }
        LinearLayout.LayoutParams Ly = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        Ly.width = mWidth;
        // Each tab sets margin back to 10, replacing any value onMeasure computed on an earlier
        // load.
        Ly.leftMargin = Ly.rightMargin = margin = 10;
        Ly.gravity = Gravity.CENTER_HORIZONTAL;
        tabView.setLayoutParams(Ly);

        tabLayout.addView(tabView);
        // Adding the last of at most four tabs makes onMeasure spread them across the screen.
        // notifyDataSetChanged sets isRefresh back to false before reloading.
        if (baseAdapter.getCount() <= 4 && index == baseAdapter.getCount() - 1) {
            isRefresh = true;
            tabLayout.requestLayout();
        }
    }

    /**
     * Rebuilds all tabs from baseAdapter; precondition: setBaseAdapter has been called. Any
     * exception, including one from reading a title, is caught and ends the rebuild, keeping the
     * tabs already added.
     */
    public void notifyDataSetChanged() {
        try {
            tabLayout.removeAllViews();
            isRefresh = false;
            // Selection goes back to the first tab on every reload.
            mSelectedTabIndex = 0;
            itemCount = baseAdapter.getCount();
            if (iTabIndicatorListener != null)
                iTabIndicatorListener.requestLayout(itemCount);

            Object modle = baseAdapter.getItem(0);
            // The title field is looked up on the first item's class and then used for every item.
            showAnnotationFieldName = AnnotationFieldHelp
                    .getFieldByAnnotation(modle.getClass());

            for (int i = 0; i < itemCount; i++) {
                modle = baseAdapter.getItem(i);
                String title = FieldHelp.getValueByField(modle,
                        showAnnotationFieldName);
                // TextUtils.isEmpty is true for null as well, so a missing title becomes an empty
                // tab.
                if (TextUtils.isEmpty(title))
                    title = "";
                addTab(i, title);
            }

            if (mSelectedTabIndex > itemCount) {
                mSelectedTabIndex = itemCount - 1;
            }
            requestLayout();
        } catch (Exception e) {

        }
    }

    /**
     * 方法描述：onTouchEvent(手指离开，滑动组件停止)
     * 
     * @see android.widget.HorizontalScrollView#onTouchEvent(android.view.MotionEvent)
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new touch blocks reporting, so a poll still pending from an earlier lift ends
            // without a report if the row is held still.
            isAllow = false;
            break;
        case MotionEvent.ACTION_UP:
            isAllow = true;
            // Starts polling; ScrollStopHandler keeps posting again until scrollX matches the
            // previous poll.
            sendStopMessage();
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 方法描述：getScrollOrientation(获取滑动组件状态)
     * 
     * @return int 0为到最左边,1为中间,2为最右边,3为无滑动
     */
    public int getScrollOrientation() {
        int ORIENTATION = 0;
        // True when the row's right end is in view. Example: row 1500 wide, view 1000, scrollX 500
        // gives 1500 <= 1500, so RIGHT; scrollX 200 gives CENTER. A row no wider than the view at
        // scrollX 0 gives NO.
        if (tabLayout.getMeasuredWidth() <= (getWidth() + getScrollX())) {
            ORIENTATION = IScrollListener.SCROLL_STATUS_RIGHT;
            if (getScrollX() == 0)
                ORIENTATION = IScrollListener.SCROLL_STATUS_NO;
        } else if (getScrollX() == 0) {
            ORIENTATION = IScrollListener.SCROLL_STATUS_LEFT;
        } else {
            ORIENTATION = IScrollListener.SCROLL_STATUS_CENTER;
        }
        return ORIENTATION;
    }

    /**
     * 方法描述：getTabWidth(获取滑动区域宽度)
     * 
     * @return int
     */
    public int getTabWidth() {
        // Width from the last measure pass; 0 before the first.
        return tabLayout.getMeasuredWidth();
    }

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            TabView tabView = (TabView) view;
            // Reported to the listener on every click, including a click on the tab already
            // selected.
            final int newSelected = tabView.getIndex();
            preClickTab(newSelected);
            if (mTabReselectedListener != null) {
                mTabReselectedListener
                        .onTabReselected(newSelected, tabView);
            }
        }
    };

    public Handler ScrollStopHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Compares with the scrollX seen on the previous poll. Example after a fling: polls
            // see 300, 340, 360, 360, and the repeated 360 ends polling and reports if the finger
            // is still up. The first poll compares with the value left by an earlier round, so a
            // row that did not move reports after one poll.
            if (lastX == getScrollX()) {
                if (isAllow) {
                    if (scrollListener != null) {
                        scrollListener.scrollStop(getScrollOrientation());
                    }
                }
            } else {
                sendStopMessage();
                lastX = getScrollX();
            }
        }
    };

    /**
     * Last scrollX seen by the poll; starts at 0.
     */
    int lastX = 0;

    /**
     * 方法描述：sendStopMessage(发送滑动停止时间)
     * 
     * @return void
     */
    public void sendStopMessage() {
        // The next poll is delivered 5 ms from now.
        ScrollStopHandler.sendEmptyMessageDelayed(0, 5);
    }

    /**
     * IScrollListener(滑动组件滑动状态接口)
     * 
     * 
     */
    public interface IScrollListener {
        public static final int SCROLL_STATUS_LEFT = 0;
        public static final int SCROLL_STATUS_CENTER = 1;
        public static final int SCROLL_STATUS_RIGHT = 2;
        public static final int SCROLL_STATUS_NO = 3;

        /**
         * Receives one of the SCROLL_STATUS constants above.
         */
        public void scrollStop(int ORIENTATION);

    }

    public void setScrollListener(IScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Shows the underline and builds the tabs at once, so listeners should be set before this
     * call.
     */
    public void setBaseAdapter(BaseAdapter baseAdapter) {

        this.baseAdapter = baseAdapter;
        backView.setVisibility(VISIBLE);
        notifyDataSetChanged();

    }

    /**
     * OnDrawableingListener
     * 
     * 
     */
    public interface OnDrawableingListener {
        public void onTabDrawableing();
    }
    /**
     * Name of the field that holds each item's title, found from the first item's class on each
     * reload.
     */
    private String showAnnotationFieldName;

}
