package net.dravator.mainclient.mvp.ui.widget.navigation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * How the tab indicator's edges follow a page swipe ({@code offset} 0..1 towards the next tab).
 * {@link #SMART} (id 0) stretches the indicator: the leading edge accelerates and the trailing
 * edge decelerates, and the bar gets thinner while stretched. {@link #LINEAR} (id 1) moves both
 * edges together.
 */
public abstract class TabInterpolator {

    public static final int ID_SMART = 0;
    public static final int ID_LINEAR = 1;

    public static final TabInterpolator SMART = new Smart(3.0f);
    public static final TabInterpolator LINEAR = new Linear();

    /** Interpolator for the stl_indicatorInterpolation attribute value; unknown ids give SMART. */
    public static TabInterpolator of(int id) {
        return id == ID_LINEAR ? LINEAR : SMART;
    }

    public abstract float getLeftEdge(float offset);

    public abstract float getRightEdge(float offset);

    /** Relative bar thickness (1 = nominal). */
    public float getThickness(float offset) {
        return 1f;
    }

    public static class Smart extends TabInterpolator {
        private final Interpolator leftEdge;
        private final Interpolator rightEdge;

        public Smart(float factor) {
            leftEdge = new AccelerateInterpolator(factor);
            rightEdge = new DecelerateInterpolator(factor);
        }

        @Override
        public float getLeftEdge(float offset) {
            return leftEdge.getInterpolation(offset);
        }

        @Override
        public float getRightEdge(float offset) {
            return rightEdge.getInterpolation(offset);
        }

        @Override
        public float getThickness(float offset) {
            return 1f / (1.0f - getLeftEdge(offset) + getRightEdge(offset));
        }
    }

    public static class Linear extends TabInterpolator {
        @Override
        public float getLeftEdge(float offset) {
            return offset;
        }

        @Override
        public float getRightEdge(float offset) {
            return offset;
        }
    }
}
