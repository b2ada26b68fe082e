/*
 * Keeps a separate title bar view pinned over a RecyclerView to show the section header for the
 * topmost visible item, and reserves space above header items. onDrawOver runs on every frame. It
 * takes the adapter from the list, finds the first visible position and searches backwards for the
 * nearest header-type item. It then gives that position to the bar, shows the bar, and pushes it
 * up as the next header scrolls into it. Item offsets come from a HeaderProvider, not from the
 * adapter. The bar stays hidden while position 0 is first visible.
 */
package net.dravator.mainclient.mvp.ui.widget;

import stickyheader.HeaderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;

/**
 * 描                述： recycleList/grid 添加吸顶的header信息
 */
public class SubjectHeaderDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    SpecialSubTitleView titleView;
    private int[] spanFirstPositions;
    private int headerHeight;
    /**
     * This field is assigned only in onDrawOver, and isSubjectView and findHeaderPosition read it,
     * so they work only after a draw pass.
     */
    private SubjectAdapter adapter;
    /**
     * Holds the last header shown. It is kept when the backward search finds nothing, so the bar
     * keeps its previous section.
     */
    private int currentHeaderPosition;
    private int unusedInt;
    private HeaderProvider headerProvider;


    private NewsEntity newsEntity;

    public SubjectHeaderDecoration(Context context, SpecialSubTitleView headTitleView) {
        this.context = context;
        this.titleView = headTitleView;
        headTitleView.setVisibility(View.GONE);
    }


    private boolean isSubjectView(RecyclerView parent, View child) {
        int itemPosition = parent.getChildAdapterPosition(child);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        int viewType = adapter.getItemViewType(itemPosition);
        // 25 为专题标题的 viewType
        if (viewType == 25) {
            return true;
        }

        return false;
    }

    private int findHeaderPosition(int position) {

        // Scans from the given position down to 0, so the cost grows with the distance to the
        // previous header. Returns -1 when no header precedes it.
        for (int i = position; i >= 0; i--) {
            int type = this.adapter.getItemViewType(i);
            if (type == 25) {
                return i;
            }
        }

        return -1;

    }

    public HeaderProvider getHeaderProvider() {
        return headerProvider;
    }

    public void setHeaderProvider(HeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Without a provider, outRect stays as the superclass set it.
        if (headerProvider != null) {
            HeaderInfo headerInfo = headerProvider.getHeader(position);
            if (headerInfo != null && headerInfo.isHeader()) {
                // A header item whose header position is -1 gets no top gap. Other header items
                // get a gap equal to the bar height, read again on each call.
                if ((headerInfo.getHeaderPosition() == -1)) {
                    outRect.top = 0;
                } else {
                    headerHeight = titleView.getBarHeight();
                    outRect.top = headerHeight;
                }
            } else {
                outRect.top = 0;
            }
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (parent.getAdapter() == null) {
            return;
        }
        adapter = (SubjectAdapter) parent.getAdapter();

        int firstVisiblePosition = findFirstVisiblePosition(parent.getLayoutManager());

        if (firstVisiblePosition >= adapter.getItemCount()) {
            return;
        }

        // Probes the item just below the bar's bottom edge at the horizontal center of the list.
        View childInContact = parent.findChildViewUnder(c.getWidth() / 2, titleView.getBarHeight() + 0.01F);
        int dy = 0;
        if (isSubjectView(parent, childInContact) && childInContact.getTop() > 0) {
            // dy is negative when the next header has moved up into the bar area. With a bar
            // height of 120 and the header's top at 80, dy is -40 and the bar shifts up by 40.
            dy = childInContact.getTop() - titleView.getBarHeight();
        }
        // This is also false for an empty list, because the layout managers then report -1.
        if (firstVisiblePosition >= 1) {
            int headerPosition = findHeaderPosition(firstVisiblePosition);
            if (headerPosition >= 0 && currentHeaderPosition != headerPosition) {
                currentHeaderPosition = headerPosition;
            }

            titleView.setPosition(currentHeaderPosition);
            titleView.setVisibility(View.VISIBLE);
            if (dy < 0) {
                titleView.setScrollOffset(dy);
            } else {
                titleView.setScrollOffset(0);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

    }

    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int firstVisibleItemPosition = 0;
        // Grid is tested before Linear because GridLayoutManager extends LinearLayoutManager. Any
        // other layout manager yields 0, which keeps the bar hidden.
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            spanFirstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(spanFirstPositions);
            // For staggered grids the smallest first position across all spans is used.
            firstVisibleItemPosition = Integer.MAX_VALUE;
            for (int pos : spanFirstPositions) {
                firstVisibleItemPosition = Math.min(pos, firstVisibleItemPosition);
            }
        }
        return firstVisibleItemPosition;
    }

    public interface HeaderProvider {
        HeaderInfo getHeader(int position);
    }
}
