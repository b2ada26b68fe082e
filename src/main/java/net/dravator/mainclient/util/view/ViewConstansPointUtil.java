/*
 * Tests a point in screen coordinates against a visible view's bounds on screen.
 */
package net.dravator.mainclient.util.view;

import android.view.View;

/**
 * Whether a touch point (screen coordinates) falls on a view.
 */
public class ViewConstansPointUtil {

    public static boolean checkViewConstansPoint(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Left and top edges count as inside, right and bottom do not: a view at x 100 that is 50
        // wide covers 100 to 149.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
