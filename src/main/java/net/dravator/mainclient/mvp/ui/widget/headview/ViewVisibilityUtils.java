/*
 * Tests whether a view is wholly visible, either inside its parent's on-screen box or, for a view
 * with no parent, inside the screen bounds. Both checks compare the view's full on-screen
 * rectangle with the part Android reports as visible, so any clipping makes the result false.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class ViewVisibilityUtils {


    /**
     * Uses the current window metrics on API 30 and later and the default display size before
     * that; with no WindowManager it returns an empty rect, which contains nothing.
     */
    private static Rect getScreenBounds(Context context) {
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                bounds.set(metrics.getBounds());
            }
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                bounds.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        }
        return bounds;
    }

    /**
     * 判断 View 是否完全可见
     */
    public static boolean isViewFullyVisible(View view) {
        // Hidden or zero-sized views count as not visible, wherever they are.
        if (view == null || view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }

        ViewGroup parentView = (ViewGroup) view.getParent();
        if (parentView == null) {
            return isViewVisibleOnScreen(view);
        }

        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);

        Rect parentRect = new Rect();
        parentView.getGlobalVisibleRect(parentRect);

        // 判断矩形是否完全可见
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        int[] parentLocation = new int[2];
        parentView.getLocationOnScreen(parentLocation);
        int parentLeft = parentLocation[0];
        int parentTop = parentLocation[1];
        int parentRight = parentLeft + parentView.getWidth();
        int parentBottom = parentTop + parentView.getHeight();
        boolean isVisible = true;
        // Example: a parent spanning x 0 to 1080 and a view starting at 1000 with width 200 ends
        // at 1200, past 1080, so it is not visible.
        if (left < parentLeft || top < parentTop || right > parentRight || bottom > parentBottom) {
            isVisible = false;
        }
        Rect viewRect = new Rect(left, top, right, bottom);
        // Even inside the parent's box, the view fails when its visible part is smaller than its
        // full rectangle, as when an ancestor clips it, or when the parent's own visible part does
        // not hold it.
        if (!viewRect.equals(visibleRect) || !parentRect.contains(viewRect)) {
            // 被裁剪或不在父容器可见区域内
            isVisible = false;
        }
        return isVisible;
    }

    /**
     * 判断 View 是否在屏幕上完全可见
     */
    public static boolean isViewVisibleOnScreen(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }

        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        Rect viewRect = new Rect(left, top, right, bottom);
        // True only when no part of the view is clipped by its ancestors.
        boolean lastStatus = viewRect.equals(visibleRect);

        Context context = view.getContext();
        Rect screenBounds = getScreenBounds(context);
        // Screen bounds start at 0,0, so a view moved partly above the screen has a negative top
        // and fails this test.
        boolean currentStatus = screenBounds.contains(viewRect);

        return lastStatus && currentStatus;
    }
}
