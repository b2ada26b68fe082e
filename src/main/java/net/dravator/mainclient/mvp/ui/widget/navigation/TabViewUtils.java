/*
 * Null-tolerant pixel helpers for a tab view's width, leading and trailing edges, padding and
 * margins. Every method returns 0 for a null view, and start and end swap to the right and left
 * edges when the view's layout direction is RTL.
 */
package net.dravator.mainclient.mvp.ui.widget.navigation;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Position helpers for tab views that respect the layout direction (RTL aware). "Start"/"end" are
 * the leading/trailing edges in pixels relative to the parent; {@code withoutPadding} moves them
 * inside the view's horizontal padding.
 */
final class TabViewUtils {

    private TabViewUtils() {
    }

    static boolean isLayoutRtl(View v) {
        return v != null && ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    static int getWidth(View v) {
        return getWidth(v, false);
    }

    /**
     * With padding excluded, the left plus right padding is subtracted: a width of 120 with
     * paddings of 10 and 6 gives 104.
     */
    static int getWidth(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        return withoutPadding ? v.getWidth() - getPaddingHorizontally(v) : v.getWidth();
    }

    static int getMeasuredWidth(View v) {
        return v == null ? 0 : v.getMeasuredWidth();
    }

    /** Leading edge including padding. */
    static int getStart(View v) {
        return getStart(v, false);
    }

    static int getStart(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        // In RTL the leading edge is the right edge, so padding moves it left: with left 10, right
        // 110 and start padding 8, this gives 102, against 18 in LTR.
        if (isLayoutRtl(v)) {
            return withoutPadding ? v.getRight() - ViewCompat.getPaddingStart(v) : v.getRight();
        }
        return withoutPadding ? v.getLeft() + ViewCompat.getPaddingStart(v) : v.getLeft();
    }

    static int getEnd(View v) {
        return getEnd(v, false);
    }

    static int getEnd(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        // Mirror of getStart: in RTL the trailing edge is the left one, and the end padding pushes
        // it right.
        if (isLayoutRtl(v)) {
            return withoutPadding ? v.getLeft() + ViewCompat.getPaddingEnd(v) : v.getLeft();
        }
        return withoutPadding ? v.getRight() - ViewCompat.getPaddingEnd(v) : v.getRight();
    }

    static int getPaddingHorizontally(View v) {
        return v == null ? 0 : v.getPaddingLeft() + v.getPaddingRight();
    }

    static int getMarginStart(View v) {
        // Layout params that carry no margins count as zero margin rather than failing the cast.
        if (v == null || !(v.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams()).getMarginStart();
    }

    static int getMarginEnd(View v) {
        if (v == null || !(v.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams()).getMarginEnd();
    }

    static int getMarginHorizontally(View v) {
        return getMarginStart(v) + getMarginEnd(v);
    }
}
