/*
 * Keeps a view's height equal to the height of the window's visible display frame. attach installs
 * a global layout listener that measures the frame on each layout pass and writes the height into
 * the view's layout params. Nothing holds the adjuster except that listener.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 布局变化时，将View的高度调整为窗口可见区域的高度。
 */
public class ViewHeightAdjuster {

    private View view;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first pass with a non-zero visible height always applies it.
     */
    private int lastHeight;


    public static void attach(View view) {
        new ViewHeightAdjuster(view);
    }

    private ViewHeightAdjuster(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyHeight(getVisibleHeight());
            }
        });
        // Read after the listener is added; this is fine because the listener fires only on a
        // later layout pass.
        layoutParams = view.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // Visible height is bottom minus top, e.g. a frame from 63 to 1200 gives 1137.
        return (r.bottom - r.top);
    }

    private void applyHeight(int h) {
        // requestLayout triggers another global layout pass, and this check stops the pass from
        // calling requestLayout again when the height is unchanged.
        if (h != lastHeight) {
            layoutParams.height = h;
            view.requestLayout();
            lastHeight = h;
        }
    }
}
