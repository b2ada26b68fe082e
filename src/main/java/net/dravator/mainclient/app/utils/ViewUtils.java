/*
 * Helpers for view state: enabling a group's direct children, enlarging a view's tappable area
 * through its parent's TouchDelegate, and fading a whole view tree by setting alpha on each view
 * and its background.
 */
package net.dravator.mainclient.app.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;

public class ViewUtils {
    /**
     * 设置ViewGroup的直接子View是否可用
     *
     * @param view
     * @param enabled
     */
    public static void setChildrenEnabled(View view, boolean enabled) {

        // A non-group view is left as it is, and so are the view itself and any grandchildren.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                child.setEnabled(enabled);
            }
        }
    }

    /**
     * 扩展view的点击区域
     *
     * @param view  目标view
     * @param space 扩展空间
     */
    public static void expandTouchArea(final View view, final int space) {
        ((View) view.getParent()).post(new Runnable() {

            @Override
            public void run() {
                // The runnable is posted to the parent, so it runs later on the UI thread, when
                // the view has usually been laid out. getHitRect gives parent coordinates: 100,100
                // to 140,140 with space 20 becomes 80,80 to 160,160.
                Rect bounds = new Rect();
                // The view is enabled as a side effect before its bounds are read.
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= space;
                bounds.bottom += space;
                bounds.left -= space;
                bounds.right += space;

                // A parent holds only one TouchDelegate, so expanding a second child of the same
                // parent replaces the first child's expansion.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 扩展view的点击区域
     *
     * @param view  目标view
     * @param spaceTop 扩展空间
     * @param spaceBottom 扩展空间
     * @param spaceLeft 扩展空间
     * @param spaceRight 扩展空间
     */
    public static void expandTouchAreaEdges(final View view, final int spaceTop,final int spaceBottom,final int spaceLeft, final int spaceRight) {
        ((View) view.getParent()).post(new Runnable() {

            @Override
            public void run() {
                // These are the same steps as expandTouchArea, but each edge grows by its own
                // amount; a negative value shrinks that side.
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= spaceTop;
                bounds.bottom += spaceBottom;
                bounds.left -= spaceLeft;
                bounds.right += spaceRight;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 设置控件透明度
     * @param view
     * @param newAlpha
     */
    public static void setViewAlpha(View view, @FloatRange(from = 0.0, to = 1.0) float newAlpha) {
        if (view == null) return;

        if (view.getBackground() != null) {
            // mutate() gives this view its own drawable state, so other views sharing the same
            // background keep their alpha. 0.5 becomes 127 after truncation.
            view.getBackground().mutate().setAlpha((int) (newAlpha * 255));
        }
        view.setAlpha(newAlpha);

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                // Recurses into every descendant, giving each one the same alpha value.
                setViewAlpha(parent.getChildAt(i), newAlpha);
            }
        }

    }
}
