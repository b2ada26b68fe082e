/*
 * Keeps a separate sticky subtitle view in step with the scroll position of a flash news list,
 * acting as a RecyclerView item decoration. getItemOffsets asks the optional SubTitleProvider
 * about each adapter position and reserves headerHeight above rows it marks as headers with a real
 * header position. onDrawOver runs on every frame: it caches the adapter, finds the first visible
 * position, walks back to the nearest subtitle row and passes that row's index to the subtitle
 * view, which is shown only once the list has scrolled past position 0. When the next subtitle row
 * reaches the top, the sticky view is moved up by the overlap so it looks pushed out.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import net.dravator.mainclient.mvp.ui.main.adapter.FlashNewsListAdapter;

import stickyheader.HeaderInfo;

public class FlashNewsSubTitleDecoration extends RecyclerView.ItemDecoration {

    // Adapter view type of the sub title rows
    private static final int VIEW_TYPE_SUBTITLE = 100002;

    private int headerHeight;
    private SubTitleProvider headerProvider;
    private FlashNewsSubTitleView subTitleView;
    private FlashNewsListAdapter adapter;
    private Context context;
    /**
     * Buffer for the per-span first positions of a staggered layout; it is reallocated on every
     * call, sized to the current span count.
     */
    private int[] firstVisiblePositions;
    /**
     * Adapter position of the last subtitle row found. It starts at 0 and is kept when a backward
     * search finds nothing, so the sticky view keeps its previous subtitle.
     */
    private int currentHeaderPosition;

    public FlashNewsSubTitleDecoration(Context context, FlashNewsSubTitleView subTitleView) {
        this.context = context;
        this.subTitleView = subTitleView;
        //调整一下距离
        subTitleView.setPadding(subTitleView.getPaddingLeft(), subTitleView.getPaddingTop() + 30, subTitleView.getPaddingRight(), subTitleView.getPaddingBottom() + 30);
        // The view stays hidden until onDrawOver sees the list scrolled past position 0.
        subTitleView.setBackgroundColor(Color.WHITE);
        subTitleView.setVisibility(View.GONE);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // This can be RecyclerView.NO_POSITION for a view being removed; the provider receives it
        // unchanged.
        int position = parent.getChildAdapterPosition(view);

        if (headerProvider != null) {
            HeaderInfo headerInfo = headerProvider.getSubTitleItem(position);
            if (headerInfo == null || !headerInfo.isHeader()) {
                outRect.top = 0;
            } else {
                // A row flagged as a header but carrying header position -1 gets no gap.
                if (headerInfo.getHeaderPosition() == -1) {
                    outRect.top = 0;
                } else {
                    outRect.top = headerHeight;
                }
            }

        }


    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);


        if (parent.getAdapter() == null) {
            return;
        }

        // The isHeaderView and findHeaderPosition methods read this cached field, so they may only
        // run after this assignment. The cast throws if the list uses another adapter class.
        adapter = (FlashNewsListAdapter) parent.getAdapter();

        int firstVisiblePosition = findFirstVisiblePosition(parent.getLayoutManager());
        // An empty list reports -1. That passes this check and then falls into the branch below
        // that hides the view.
        if (firstVisiblePosition >= adapter.getItemCount()) {
            return;
        }


        // Probes the child at the horizontal centre just below the sticky view's bottom edge. The
        // extra 0.01 puts the point inside the next row rather than on the boundary.
        View thisView = parent.findChildViewUnder(c.getWidth() / 2, subTitleView.getSubTitleHeight() + 0.01f);
        int suspendedHeaderTop = 0;
        // Example: with a subtitle height of 100 and the next subtitle row's top at 60, the result
        // is -40, so the sticky view is drawn 40 pixels higher. A top of 100 or more gives a value
        // of 0 or above, and that resets the offset to 0.
        if (isHeaderView(parent, thisView) && thisView.getTop() > 0) {
            //利用header与recyclerView上顶住的View的距离去移动悬停头部
            suspendedHeaderTop = thisView.getTop() - subTitleView.getSubTitleHeight();

        }

        if (firstVisiblePosition >= 1) {
            int headerViewIndex = findHeaderPosition(firstVisiblePosition);
            // A result of -1 means no subtitle row lies at or above the first visible row, and the
            // previous header position stays in use.
            if(headerViewIndex >= 0){
                if( currentHeaderPosition != headerViewIndex){
                    currentHeaderPosition = headerViewIndex;
                }
            }
            // The view receives the adapter position of the subtitle row, not the row's data.
            subTitleView.setDataValue(currentHeaderPosition);
            subTitleView.setVisibility(View.VISIBLE);
            if(suspendedHeaderTop < 0 ){
                subTitleView.setOffset(suspendedHeaderTop);
            }else{
                subTitleView.setOffset(0);
            }

        } else {
            subTitleView.setVisibility(View.GONE);
        }


    }


    private boolean isHeaderView(RecyclerView recyclerView, View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return false;
        int type = adapter.getItemViewType(position);
        if (type == VIEW_TYPE_SUBTITLE) {
            return true;
        }
        return false;
    }


    /**
     * Scans backward from the first visible position, inclusive, so in the worst case it costs one
     * view-type lookup per row on every frame.
     */
    private int findHeaderPosition(int firstVisiblePosition) {
        for (int i = firstVisiblePosition; i >= 0; i--) {
            if (adapter.getItemViewType(i) == VIEW_TYPE_SUBTITLE) return i;
        }
        return -1;
    }


    /**
     * Returns 0 for layout managers not listed here. GridLayoutManager is tested first, but it
     * subclasses LinearLayoutManager and makes the same call.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
            int firstVisiblePosition = Integer.MAX_VALUE;
            // The smallest span position wins. For example, spans reporting [5, 3] give 3.
            for (int value : firstVisiblePositions) {
                firstVisiblePosition = Math.min(value, firstVisiblePosition);
            }
            firstVisibleItemPosition = firstVisiblePosition;
        }

        return firstVisibleItemPosition;
    }

    public SubTitleProvider getHeaderProvider() {
        return headerProvider;
    }

    public void setHeaderProvider(SubTitleProvider headerProvider) {
        this.headerProvider = headerProvider;
    }


    /**
     * Maps an adapter position to its header info; getItemOffsets only uses it when it has been
     * set.
     */
    public interface SubTitleProvider {
        HeaderInfo getSubTitleItem(int pos);
    }
}
