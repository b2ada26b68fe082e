/*
 * Pages a flat list of items across a ViewPager, one GridView per page, and sizes the pager to the
 * tallest page it holds. Any change of data, column count, page size or item listener calls
 * refresh, which makes the adapter rebuild every page from the current fields. Each page shows the
 * slice of datas for its index. Touches are watched on their way in, without being consumed, to
 * catch a horizontal swipe that starts on the first or last page and report it to the
 * PageScrollListener.
 */
package net.dravator.mainclient.mvp.ui.widget.headview.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally paged grid of channel / service icons (local and trade channel headers).
 * <p>
 * The items are split into pages of {@link #setElementsPerPage(int) elementsPerPage} (default 8)
 * shown in {@link #setColumns(int) columns} columns (default 4) by a {@link ServiceGridAdapter};
 * taps reach the {@link GridItemClickListener}. The view is as tall as its tallest page unless
 * the caller fixes the height. Swiping past the first or last page is reported to the
 * {@link PageScrollListener} (the local header uses it to switch between its two grids).
 */
public class GroupGridPagesView<T> extends FrameLayout {

    /** Item tap; gets the data item. */
    public interface GridItemClickListener {
        void onItemClicked(Object item);
    }

    /** Swipe beyond the first / last page. */
    public interface PageScrollListener {
        void onFirstPage(View currentView);

        void onLastPage(View currentView);
    }

    private final WrapViewPager pager;
    private final List<T> datas = new ArrayList<>();
    private int elementsPerPage = 8;
    private int columns = 4;
    private GridItemClickListener itemListener;
    private PageScrollListener pageScrollListener;
    private final int swipeSlop;
    private float downX;

    public GroupGridPagesView(Context context) {
        this(context, null);
    }

    public GroupGridPagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupGridPagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A swipe must move three times the system touch slop before it counts as going past an
        // end page.
        swipeSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
        pager = new WrapViewPager(context);
        pager.setId(View.generateViewId());
        // Full width; the height comes from WrapViewPager's measuring.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.setAdapter(new PagesAdapter());
    }

    public void setElementsPerPage(int elementsPerPage) {
        // Clamped to at least 1, so getPageCount never divides by zero.
        this.elementsPerPage = Math.max(1, elementsPerPage);
        refresh();
    }

    public int getElementsPerPage() {
        return elementsPerPage;
    }

    public void setColumns(int columns) {
        // At least one column.
        this.columns = Math.max(1, columns);
        refresh();
    }

    public int getColumns() {
        return columns;
    }

    /** Replaces the items (null clears) and goes back to the first page. */
    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        refresh();
        // Jumps to the first page without a scroll animation.
        pager.setCurrentItem(0, false);
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setGridViewOnitemListener(GridItemClickListener listener) {
        this.itemListener = listener;
        refresh();
    }

    public void setPageScrolledlListener(PageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    public int getPageCount() {
        // Ceiling division: 10 items at 8 per page give (10 + 7) / 8 = 2 pages, and an empty list
        // gives 0.
        return datas.isEmpty() ? 0 : (datas.size() + elementsPerPage - 1) / elementsPerPage;
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    public void setCurrentPage(int page) {
        // Uses ViewPager's default setCurrentItem, which may animate, unlike the jump in setDatas.
        pager.setCurrentItem(page);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    private void refresh() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            // Updates the page count and, through getItemPosition, rebuilds the pages.
            adapter.notifyDataSetChanged();
        }
        // Asks for a new measure so WrapViewPager can adopt the new tallest page height.
        pager.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the pager sees the event, and the event is always passed on below, so normal
        // paging still works.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                int count = getPageCount();
                // A right swipe on page 0 reports onFirstPage and a left swipe on the last page
                // reports onLastPage; e.g. with 2 pages, a dx of -200 on page 1 calls onLastPage
                // if 200 exceeds swipeSlop. Swipes on middle pages, or shorter than the slop,
                // report nothing.
                if (pageScrollListener != null && count > 0) {
                    int current = pager.getCurrentItem();
                    if (dx > swipeSlop && current == 0) {
                        pageScrollListener.onFirstPage(this);
                    } else if (dx < -swipeSlop && current == count - 1) {
                        pageScrollListener.onLastPage(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView grid = new GridView(container.getContext());
            grid.setNumColumns(columns);
            grid.setVerticalScrollBarEnabled(false);
            grid.setSelector(android.R.color.transparent);
            ServiceGridAdapter<T> adapter = new ServiceGridAdapter<>(container.getContext());
            adapter.setColumns(columns);
            // Slice for this page, e.g. with 10 items and 8 per page, page 1 gets start 8 and end
            // 10.
            int start = position * elementsPerPage;
            int end = Math.min(datas.size(), start + elementsPerPage);
            adapter.setData(datas, start, end);
            // Reads itemListener when the tap happens, so it forwards to whatever listener is
            // current at that moment.
            adapter.setListener(item -> {
                if (itemListener != null) {
                    itemListener.onItemClicked(item);
                }
            });
            grid.setAdapter(adapter);
            container.addView(grid, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page stale so notifyDataSetChanged destroys and recreates all grids
            // instead of keeping the old ones.
            return POSITION_NONE;
        }
    }

    /** ViewPager whose wrap_content height is that of its tallest page. */
    private static class WrapViewPager extends ViewPager {

        WrapViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An exact height from the parent is kept; otherwise the pages decide it.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    // Only the pages the pager currently holds are measured, each at full width
                    // with a huge AT_MOST height; Integer.MAX_VALUE >> 2 keeps that size inside
                    // the bits a MeasureSpec reserves for sizes.
                    View child = getChildAt(i);
                    // AT_MOST (not UNSPECIFIED) so a GridView measures all of its rows.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // With no pages, or only zero-height ones, the original spec is kept.
                if (height > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
