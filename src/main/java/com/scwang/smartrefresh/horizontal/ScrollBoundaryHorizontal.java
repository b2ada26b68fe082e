/*
 * Decides whether a horizontal pull at a touch point may start a refresh at the left edge or a
 * load-more at the right edge. Each check first asks the view itself, then descends into the
 * topmost visible child under the touch. Before the recursive call, the touch is shifted into that
 * child's coordinates, and it is restored afterwards. isTransformedTouchPointInView does the hit
 * test and supplies the shift.
 */
package com.scwang.smartrefresh.horizontal;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 触摸事件辅助工具
 */
public class ScrollBoundaryHorizontal {

    /**
     * 替代 View.canScrollHorizontally 方法
     */
    public static boolean canLoadMore(@NonNull View targetView, PointF touch, boolean contentFull) {
        // A visible view that can still scroll right keeps the gesture, so load-more is refused.
        if (targetView.canScrollHorizontally(1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        } else if (targetView instanceof ViewGroup && touch != null && !com.scwang.smartrefresh.layout.util.SmartUtil.isScrollableView(targetView)) {
            final ViewGroup group = (ViewGroup) targetView;
            final int childCount = group.getChildCount();
            final PointF childPoint = new PointF();
            for (int i = childCount; i > 0; i--) {
                final View child = group.getChildAt(i - 1);
                // Only the topmost child, from the last index, that contains the touch is examined. A child
                // tagged "fixed" stops the search with false.
                if (isTransformedTouchPointInView(group, child, touch.x, touch.y, childPoint)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // touch is shifted in place and shifted back after the recursive call, so the
                    // caller's PointF is unchanged on return.
                    touch.offset(childPoint.x, childPoint.y);
                    boolean result = canLoadMore(child, touch, contentFull);
                    touch.offset(-childPoint.x, -childPoint.y);
                    return result;
                }
            }
        }
        // With no deciding child, contentFull or leftward scrollability decides.
        return contentFull || targetView.canScrollHorizontally(-1);
    }

    /**
     * 替代 View.canScrollHorizontally 方法
     */
    public static boolean canRefresh(@NonNull View targetView, PointF touch) {
        // Mirrors canLoadMore for the left edge, but without the scrollable-view exclusion and
        // without a contentFull input.
        if (targetView.canScrollHorizontally(-1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        } else if (targetView instanceof ViewGroup && touch != null) {
            final ViewGroup group = (ViewGroup) targetView;
            final int childCount = group.getChildCount();
            final PointF childPoint = new PointF();
            for (int i = childCount; i > 0; i--) {
                final View child = group.getChildAt(i - 1);
                if (isTransformedTouchPointInView(group, child, touch.x, touch.y, childPoint)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    touch.offset(childPoint.x, childPoint.y);
                    boolean result = canRefresh(child, touch);
                    touch.offset(-childPoint.x, -childPoint.y);
                    return result;
                }
            }
        }
        // Reached when the view cannot scroll left, or is hidden, and no child under the touch
        // decided, so refresh is allowed.
        return true;
    }

    /**
     * 判断坐标是否在子视图内部
     */
    public static boolean isTransformedTouchPointInView(@NonNull View group, @NonNull View child, float x, float y, PointF point) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        final float[] localXY = new float[2];
        // Converts the touch to child-local coordinates by adding the parent's scroll and
        // subtracting the child's left and top; for example, scrollX 0, left 100 and x 150 give a
        // local x of 50.
        localXY[0] = group.getScrollX() - child.getLeft() + x;
        localXY[1] = y + (group.getScrollY() - child.getTop());
        // Bounds are half-open: 0 is inside, while width and height are outside.
        boolean inChild = !(localXY[0] < 0 || localXY[1] < 0 || localXY[0] >= child.getWidth() || localXY[1] >= child.getHeight());
        if (inChild && point != null) {
            // point receives the parent-to-child offset (-100 on x in the example above), which
            // callers add to the touch.
            point.set(localXY[0] - x, localXY[1] - y);
        }
        return inChild;
    }

}
