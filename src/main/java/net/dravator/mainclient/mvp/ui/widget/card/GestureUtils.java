package net.dravator.mainclient.mvp.ui.widget.card;

/**
 * Geometry of a card drag, from the down point (x1, y1) to the current point (x2, y2), in raw
 * screen pixels.
 */
public final class GestureUtils {

    /** Directions reported to {@link CardStack.SwipeListener}. */
    public static final int DIRECTION_TOP_LEFT = 0;
    public static final int DIRECTION_TOP_RIGHT = 1;
    public static final int DIRECTION_BOTTOM_LEFT = 2;
    public static final int DIRECTION_BOTTOM_RIGHT = 3;

    private GestureUtils() {
    }

    /** Straight-line distance dragged, in pixels. */
    public static float getProgress(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Quadrant the drag points to: one of the DIRECTION_* constants. */
    public static int getDirection(float x1, float y1, float x2, float y2) {
        boolean right = x2 > x1;
        boolean down = y2 > y1;
        if (right) {
            return down ? DIRECTION_BOTTOM_RIGHT : DIRECTION_TOP_RIGHT;
        }
        return down ? DIRECTION_BOTTOM_LEFT : DIRECTION_TOP_LEFT;
    }

    public static boolean isLeft(int direction) {
        return direction == DIRECTION_TOP_LEFT || direction == DIRECTION_BOTTOM_LEFT;
    }

    public static boolean isTop(int direction) {
        return direction == DIRECTION_TOP_LEFT || direction == DIRECTION_TOP_RIGHT;
    }
}
