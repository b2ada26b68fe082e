/*
 * Computes a view's on-screen rectangle from getLocationOnScreen and its current width and height.
 * One method returns that rectangle, the other tests a screen point against it.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.graphics.Rect;
import android.view.View;

public class ViewLocationUtils {


    public static boolean isPointInView(View view, int screenX, int screenY) {
        Rect outRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        outRect.top = location[1];
        outRect.bottom = outRect.top + view.getHeight();
        outRect.left = location[0];
        outRect.right = outRect.left + view.getWidth();
        // Left and top edges count as inside, right and bottom as outside. A 50 by 40 view at
        // (100, 200) contains (100, 220) but not (150, 220).
        return outRect.contains(screenX, screenY);
    }


    public static Rect getScreenRect(View view) {
        Rect outRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        outRect.top = location[1];
        outRect.bottom = outRect.top + view.getHeight();
        outRect.left = location[0];
        outRect.right = outRect.left + view.getWidth();

        return outRect;
    }
}
