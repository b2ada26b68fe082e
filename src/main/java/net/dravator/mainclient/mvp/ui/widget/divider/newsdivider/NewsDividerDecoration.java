/*
 * Draws dividers between the items of a RecyclerView whose items come from a BaseQuickAdapter.
 * getItemOffsets reserves space for each item: an optional leading divider before position 0, a
 * trailing divider after every item except the last as chosen by dividerProvider, and an optional
 * trailing divider after the last item. onDrawOver repeats the same choices and paints on top of
 * the children. The built-in provider maps a RecyclerView position past the header views to the
 * item's NewsEntity and picks no divider, a negative-size style, an 8dp background-coloured style,
 * or the default style. A negative size makes neighbouring items overlap and suppresses the line.
 */
package net.dravator.mainclient.mvp.ui.widget.divider.newsdivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SaveNewEntity;

public class NewsDividerDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "CustomDividerItemDecor";

    /**
     * Built from the constructor arguments and changed in place by the setters below. The built-in
     * provider returns this same object for non-news items and for ordinary news items.
     */
    private DividerStyle defaultDivider;
    /**
     * Used only when setFirstDividerEnabled(true) is set; a null value falls back to
     * defaultDivider.
     */
    private DividerStyle firstDivider;
    private DividerStyle lastDivider;

    /**
     * Shared paints whose colour is set right before each use. spacePaint also paints the segment
     * colours.
     */
    private Paint dividerPaint;
    private Paint spacePaint;

    /**
     * Always LinearLayoutManager.VERTICAL or HORIZONTAL; the constructor enforces this.
     */
    private int orientation;
    private boolean firstDividerEnabled = false;
    private boolean lastDividerEnabled = false;

    /**
     * When set to null, every item except the last uses defaultDivider for both offsets and
     * drawing.
     */
    private DividerProvider dividerProvider;
    BaseQuickAdapter adapter;
    /**
     * 8dp converted to pixels, used for the band above the first data item and for
     * continuousShowType 3.
     */
    int defaultSize;
    int backgroundColor;

    public NewsDividerDecoration(BaseQuickAdapter adapter, int orientation,
                                 int size, @ColorInt int color) {
        this(adapter, orientation, size, color, 0, 0, 0);
    }

    public NewsDividerDecoration(BaseQuickAdapter adapter, int orientation,
                                 int size, @ColorInt int color,
                                 int startSpace, int endSpace, @ColorInt int spaceColor) {
        this(adapter, orientation, size, color, startSpace, endSpace, spaceColor, null, null);
    }

    public NewsDividerDecoration(BaseQuickAdapter adapter, int orientation,
                                 int size, @ColorInt int color,
                                 int startSpace, int endSpace, @ColorInt int spaceColor,
                                 List<DividerSegment> startSegments, List<DividerSegment> endSegments) {
        // Resolved once here, so later theme or resource changes are not picked up.
        backgroundColor = MainApplication.getInstance().getResources().getColor(R.color.channel_bg_color);
        dividerProvider = new DividerProvider() {
            @Nullable
            @Override
            public DividerStyle getDivider(int itemPosition, RecyclerView parent) {
                // Reads the field at call time. The provider is created before this.adapter is
                // assigned below, and still sees the adapter because it is only called later.
                BaseQuickAdapter adapter = NewsDividerDecoration.this.adapter;
                if (adapter == null) {
                    return null;
                }
                // Header views count in itemPosition but not in the data list. Example: with 2
                // headers, position 5 becomes data index 3, and position 1 becomes -1, which
                // returns null. So headers, and footers past the data, get no middle divider.
                int position = itemPosition - adapter.getHeaderLayoutCount();
                if (position < 0 || position >= adapter.getData().size()) {
                    return null;
                } else {
                    Object entity = adapter.getItem(position);
                    if (!(entity instanceof NewsEntity) && !(entity instanceof SaveNewEntity)) {
                        return defaultDivider;
                    }
                    // A SaveNewEntity is unwrapped to its NewsEntity. The position passed on is
                    // the data index, so position 0 in getDivider means the first data item.
                    NewsEntity newsEntity = entity instanceof NewsEntity ? (NewsEntity) entity : ((SaveNewEntity) entity).getSaveNewsEntity();
                    return NewsDividerDecoration.this.getDivider(newsEntity, position);
                }
            }
        };
        // Checked after the provider is built but before any field is assigned, so an invalid
        // value throws before the decoration is usable.
        if (orientation != LinearLayoutManager.VERTICAL &&
                orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation, must be LinearLayoutManager.VERTICAL " +
                            "or LinearLayoutManager.HORIZONTAL");
        }

        this.adapter = adapter;
        this.orientation = orientation;
        // Segment lists, when given, override startSpace and endSpace inside DividerStyle.
        defaultDivider = new DividerStyle(size, color,
                startSpace, endSpace, spaceColor, startSegments, endSegments);
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        this.spacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spacePaint.setStyle(Paint.Style.FILL);
        defaultSize = SizeUtils.dp2px(8);

    }

    /**
     * The checks run in a fixed order. Continuous item types return null, giving no offset and no
     * drawing. continuousShowType 1 or 2 returns -2dp, so items overlap by 2dp and nothing is
     * painted, because that style has no segments and spaceColor 0. The first data item or type 3
     * gets a full-width 8dp band in backgroundColor. Anything else gets defaultDivider. Example:
     * itemType 40 with timeLineType 2 is not continuous and goes on to the showType checks.
     */
    private DividerStyle getDivider(NewsEntity newsEntity, int position) {
        int continuousShowType = newsEntity.getContinuousShowType();
        boolean isContinuous = newsEntity.getItemType() == 25 ||
                (newsEntity.getItemType() == 40
                        && newsEntity.getTimeLineType() != 2 && newsEntity.getTimeLineType() != 3);
        if (isContinuous) {
            return null;
        }
        if (continuousShowType == 1 || continuousShowType == 2) {
            int dp2px = SizeUtils.dp2px(2);
            return new DividerStyle(-dp2px, backgroundColor);
        } else if (position == 0 || continuousShowType == 3) {
            return new DividerStyle(defaultSize, backgroundColor);
        }
        return defaultDivider;
    }

    /**
     * Returns this for chaining.
     */
    public NewsDividerDecoration setFirstDividerEnabled(boolean firstDividerEnabled) {
        this.firstDividerEnabled = firstDividerEnabled;
        return this;
    }


    /**
     * Picks one of two modes by whether either segment list is non-empty. In segment mode, the
     * slices are painted across the parent's padded extent over a band |offset| thick. Then, only
     * if offset is 0 or more, the line fills the gap between the inner ends of the slices. In
     * plain mode, an optional space band in spaceColor is painted first, and the line is drawn on
     * top of it, inset by startSpace and endSpace inside the child's own bounds.
     */
    private void drawDivider(Canvas canvas, View child, RecyclerView parent,
                             int orientation, DividerStyle divider,
                             boolean isLeading, int offset) {
        List<DividerSegment> startSegments = divider.getStartSegments();
        List<DividerSegment> endSegments = divider.getEndSegments();
        // An empty list counts the same as a null one.
        if (!(startSegments == null || startSegments.isEmpty()) || !(endSegments == null || endSegments.isEmpty())) {
            drawSegments(canvas, child, parent, orientation, Math.abs(offset), startSegments, endSegments, isLeading, offset);
            if (offset >= 0) {
                dividerPaint.setColor(divider.getColor());
                // Example: with paddingLeft 0, start segments of 12 and 4, width 360, paddingRight
                // 0 and one end segment of 16, the line spans 16..344.
                int startX = parent.getPaddingLeft();
                if (startSegments != null) {
                    for (DividerSegment segment : startSegments) {
                        startX += segment.getSize();
                    }
                }
                int endX = parent.getWidth() - parent.getPaddingRight();
                if (endSegments != null) {
                    for (DividerSegment segment : endSegments) {
                        endX -= segment.getSize();
                    }
                }

                // For horizontal lists, startX and endX are reused as y coordinates measured from
                // the top and bottom padding.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    startX = parent.getPaddingTop();
                    if (startSegments != null) {
                        for (DividerSegment segment : startSegments) {
                            startX += segment.getSize();
                        }
                    }
                    endX = parent.getHeight() - parent.getPaddingBottom();
                    if (endSegments != null) {
                        for (DividerSegment segment : endSegments) {
                            endX -= segment.getSize();
                        }
                    }
                }

                if (isLeading) {
                    // Passes the field rather than the parameter. Both hold the same value,
                    // because onDrawOver passes the field in.
                    drawAboveSpan(canvas, child, parent, this.orientation, offset, startX, endX,
                            dividerPaint);
                } else {
                    drawBelowSpan(canvas, child, parent, this.orientation, offset, startX, endX,
                            dividerPaint);
                }
            }
        } else {
            // A colour of 0, fully transparent, means no space band.
            if (divider.getSpaceColor() != 0) {
                spacePaint.setColor(divider.getSpaceColor());
                drawSpace(canvas, child, parent, orientation, offset, spacePaint, isLeading);
            }
            if (offset >= 0) {
                dividerPaint.setColor(divider.getColor());
                if (isLeading) {
                    // In this mode the insets are measured from the child's edges, not from the
                    // parent's padding.
                    drawAboveItem(canvas, child, orientation, offset,
                            divider.getStartSpace(), divider.getEndSpace(), dividerPaint);
                } else {
                    drawBelowItem(canvas, child, orientation, offset,
                            divider.getStartSpace(), divider.getEndSpace(), dividerPaint);
                }
            }
        }
    }

    /**
     * Draws the coloured start and end segments across the divider band.
     * A negative offset puts the trailing band inside the child's bottom/right edge.
     */
    private void drawSegments(Canvas canvas, View child, RecyclerView parent,
                              int orientation, int size,
                              List<DividerSegment> startSegments,
                              List<DividerSegment> endSegments,
                              boolean isLeading, int offset) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int y1;
            int y2;
            // A leading band sits above the child with thickness size. A trailing band sits below
            // it when offset is 0 or more, or inside the child's bottom edge when offset is
            // negative. Example: offset -6 with bottom 200 gives 194..200.
            if (isLeading) {
                y1 = child.getTop() - size;
                y2 = child.getTop();
            } else if (offset >= 0) {
                y1 = child.getBottom();
                y2 = child.getBottom() + offset;
            } else {
                y1 = child.getBottom() + offset;
                y2 = child.getBottom();
            }
            int startX = parent.getPaddingLeft();
            if (startSegments != null) {
                for (DividerSegment segment : startSegments) {
                    // A slice that is skipped still advances startX, leaving a gap of its size.
                    if (segment.getSize() > 0 && segment.getColor() != 0) {
                        spacePaint.setColor(segment.getColor());
                        canvas.drawRect(startX, y1, startX + segment.getSize(), y2, spacePaint);
                    }
                    startX += segment.getSize();
                }
            }
            int endX = parent.getWidth() - parent.getPaddingRight();
            if (endSegments != null) {
                // The end list is walked from last to first, so both lists read left to right on
                // screen. Example: end segments A(4), B(8) with endX 360 put B at 352..360 and A
                // at 348..352.
                for (int i = endSegments.size() - 1; i >= 0; i--) {
                    DividerSegment segment = endSegments.get(i);
                    if (segment.getSize() > 0 && segment.getColor() != 0) {
                        spacePaint.setColor(segment.getColor());
                        canvas.drawRect(endX - segment.getSize(), y1, endX, y2, spacePaint);
                    }
                    endX -= segment.getSize();
                }
            }
        } else {
            int x1;
            int x2;
            // Same band placement as the vertical branch, applied along the x axis.
            if (isLeading) {
                x1 = child.getLeft() - size;
                x2 = child.getLeft();
            } else if (offset >= 0) {
                x1 = child.getRight();
                x2 = child.getRight() + offset;
            } else {
                x1 = child.getRight() + offset;
                x2 = child.getRight();
            }
            int startY = parent.getPaddingTop();
            if (startSegments != null) {
                for (DividerSegment segment : startSegments) {
                    if (segment.getSize() > 0 && segment.getColor() != 0) {
                        spacePaint.setColor(segment.getColor());
                        canvas.drawRect(x1, startY, x2, startY + segment.getSize(), spacePaint);
                    }
                    startY += segment.getSize();
                }
            }
            int endY = parent.getHeight() - parent.getPaddingBottom();
            if (endSegments != null) {
                for (int i = endSegments.size() - 1; i >= 0; i--) {
                    DividerSegment segment = endSegments.get(i);
                    if (segment.getSize() > 0 && segment.getColor() != 0) {
                        spacePaint.setColor(segment.getColor());
                        canvas.drawRect(x1, endY - segment.getSize(), x2, endY, spacePaint);
                    }
                    endY -= segment.getSize();
                }
            }
        }
    }

    /**
     * The band always spans the parent's full padded width (or height), whatever the child's size.
     * isTop selects the leading side, which uses |offset|.
     */
    private void drawSpace(Canvas c, View child, RecyclerView parent,
                           int orientation, int offset, Paint paint, boolean isTop) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int top;
            int bottom;
            if (isTop) {
                top = child.getTop() - Math.abs(offset);
                bottom = child.getTop();
            } else if (offset >= 0) {
                top = child.getBottom();
                bottom = child.getBottom() + offset;
            } else {
                top = child.getBottom() + offset;
                bottom = child.getBottom();
            }

            c.drawRect(left, top, right, bottom, paint);
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int left;
            int right;
            if (isTop) {
                left = child.getLeft() - Math.abs(offset);
                right = child.getLeft();
            } else if (offset >= 0) {
                left = child.getRight();
                right = child.getRight() + offset;
            } else {
                left = child.getRight() + offset;
                right = child.getRight();
            }
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * startX and endX are x bounds for vertical lists and y bounds for horizontal ones. A negative
     * size draws nothing.
     */
    private void drawBelowSpan(Canvas canvas, View child, RecyclerView parent,
                               int orientation, int size, int startX, int endX, Paint paint) {
        if (size < 0) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            canvas.drawRect(startX, child.getBottom(), endX, child.getBottom() + size, paint);
        } else {
            canvas.drawRect(child.getRight(), startX, child.getRight() + size, endX, paint);
        }
    }

    private void drawAboveSpan(Canvas canvas, View child, RecyclerView parent,
                               int orientation, int size, int startX, int endX, Paint paint) {
        if (size < 0) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            canvas.drawRect(startX, child.getTop() - size, endX, child.getTop(), paint);
        } else {
            canvas.drawRect(child.getLeft() - size, startX, child.getLeft(), endX, paint);
        }
    }

    /**
     * Draws the line just before the child, inset from its edges. A negative size draws nothing.
     */
    private void drawAboveItem(Canvas canvas, View child, int orientation, int size,
                               int startSpace, int endSpace, Paint paint) {
        if (size < 0) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            int startX = child.getLeft() + startSpace;
            int endX = child.getRight() - endSpace;
            canvas.drawRect(startX, child.getTop() - size, endX, child.getTop(), paint);
        } else {
            int startY = child.getTop() + startSpace;
            int endY = child.getBottom() - endSpace;
            canvas.drawRect(child.getLeft() - size, startY, child.getLeft(), endY, paint);
        }
    }

    /**
     * Example: a child spanning 0..360 with bottom 100, startSpace 16, endSpace 16 and size 2
     * gives the rect (16,100,344,102).
     */
    private void drawBelowItem(Canvas canvas, View child, int orientation, int size,
                               int startSpace, int endSpace, Paint paint) {
        if (size < 0) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            int startX = child.getLeft() + startSpace;
            int endX = child.getRight() - endSpace;
            canvas.drawRect(startX, child.getBottom(), endX, child.getBottom() + size, paint);
        } else {
            int startY = child.getTop() + startSpace;
            int endY = child.getBottom() - endSpace;
            canvas.drawRect(child.getRight(), startY, child.getRight() + size, endY, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The count comes from the RecyclerView's adapter, so it includes header views and matches
        // the positions from getChildAdapterPosition.
        int childCount = parent.getAdapter().getItemCount();

        // Returning here leaves outRect as the superclass call left it.
        if (position == RecyclerView.NO_POSITION
                || childCount == 0) {
            return;
        }
        DividerStyle divider = null;
        // The last item never gets a middle divider; only the last-divider option can give it
        // trailing space.
        if (position < childCount - 1) {
            divider = dividerProvider != null ? dividerProvider.getDivider(position, parent) : defaultDivider;

        }

        DividerStyle firstDividerStyle = (firstDivider != null) ? firstDivider : defaultDivider;
        boolean isFirstChild = (position == 0
                && firstDividerEnabled
                && firstDividerStyle != null);
        // Only position 0 with the option enabled gets leading space.
        int start = isFirstChild ? firstDividerStyle.getSize() : 0;

        int end = divider != null ? divider.getSize() : 0;

        DividerStyle lastDividerStyle = (lastDivider != null) ? lastDivider : defaultDivider;
        boolean isLastChild = (position == childCount - 1
                && lastDividerEnabled
                && lastDividerStyle != null);
        // For the last item, this replaces the end size of 0 left by the middle-divider check.
        if (isLastChild) {
            end = lastDividerStyle.getSize();
        }

        // Vertical lists use top and bottom offsets, and horizontal lists use left and right.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = start;
            outRect.bottom = end;
            if (isLastChild) {
                outRect.bottom = end;
            }
        } else {
            outRect.left = start;
            outRect.right = end;
            if (isLastChild) {
                outRect.right = end;
            }
        }
    }


    /**
     * Runs after the children are drawn, so bands that lie inside a child because of a negative
     * offset paint over its content.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int totalPos = parent.getAdapter().getItemCount();
            if (position == RecyclerView.NO_POSITION
                    || totalPos == 0) {
                continue;
            }
            DividerStyle tmp;

            // 绘制 first divider
            if (position == 0 && firstDividerEnabled) {
                tmp = firstDivider != null ? firstDivider : defaultDivider;
                // The first and last dividers need a positive size. The middle divider below is
                // drawn even when its size is 0 or negative.
                if (tmp != null && tmp.getSize() > 0) {
                    drawDivider(c, child, parent, orientation, tmp, true, tmp.getSize());
                }
            }

            // 绘制 middle divider
            tmp = null;
            // Uses the same rule as getItemOffsets, so the painted bands line up with the reserved
            // space.
            if (position < totalPos - 1) {
                tmp = (dividerProvider != null
                        ? dividerProvider.getDivider(position, parent) : defaultDivider);
            }
            if (null != tmp) {
                drawDivider(c, child, parent, orientation, tmp, false,
                        tmp.getSize());
            }

            // This is checked separately from the middle divider. For the last item it is the only
            // trailing divider.
            if (position == totalPos - 1 && lastDividerEnabled) {
                tmp = lastDivider != null ? lastDivider : defaultDivider;
                if (tmp != null && tmp.getSize() > 0) {
                    drawDivider(c, child, parent, orientation, tmp, false, tmp.getSize());
                }
            }
        }
    }

    /**
     * Returns this for chaining.
     */
    public NewsDividerDecoration setLastDividerEnabled(boolean lastDividerEnabled) {
        this.lastDividerEnabled = lastDividerEnabled;
        return this;
    }

    /**
     * Null falls back to defaultDivider.
     */
    public void setFirstDivider(@Nullable DividerStyle firstDivider) {
        this.firstDivider = firstDivider;
    }

    public void setLastDivider(@Nullable DividerStyle lastDivider) {
        this.lastDivider = lastDivider;
    }

    /**
     * These setters change defaultDivider in place, so every item that uses the default picks up
     * the change. Styles built in getDivider are unaffected.
     */
    public void setDividerColor(@ColorInt int color) {
        defaultDivider.setColor(color);
    }

    public void setDividerProvider(DividerProvider dividerProvider) {
        this.dividerProvider = dividerProvider;
    }

    public void setSize(int size) {
        defaultDivider.setSize(size);
    }

    public void setSpaceColor(@ColorInt int spaceColor) {
        defaultDivider.setSpaceColor(spaceColor);
    }

    public void setStartSpace(int startSpace) {
        defaultDivider.setStartSpace(startSpace);
    }

    public void setEndSpace(int endSpace) {
        defaultDivider.setEndSpace(endSpace);
    }

    public void setStartSegments(List<DividerSegment> startSegments) {
        defaultDivider.setStartSegments(startSegments);
    }

    public void setEndSegments(List<DividerSegment> endSegments) {
        defaultDivider.setEndSegments(endSegments);
    }

    /**
     * Inside this class the simple name refers to this nested type, so the field and
     * setDividerProvider take it rather than the package-level interface of the same shape.
     */
    public interface DividerProvider {
        @Nullable
        DividerStyle getDivider(int itemPosition, RecyclerView parent);
    }

}
