/*
 * Makes a linear RecyclerView layout smooth-scroll so that the target item ends up centred in the
 * list, not just brought into view. Each call to smoothScrollToPosition builds a new
 * CenterSmoothScroller and hands it to the layout manager. That scroller replaces the alignment
 * offset with a centre-to-centre distance and sets its own scroll speed.
 */
package net.dravator.mainclient.mvp.ui.widget.subjecttitle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // The attribute-based constructor always forces horizontal orientation, overriding
        // whatever the attributes asked for.
        setOrientation(RecyclerView.HORIZONTAL);
    }


    private static class CenterSmoothScroller extends LinearSmoothScroller {
        private float speedPerPixel = 0.3f;

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // The distance moved is the box centre minus the view centre, and the snap preference
            // is ignored. For example, a box of 0..1000 and a view at 100..200 give 500 - 150 =
            // 350.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // This is the time per pixel in milliseconds, scaled down by screen density; for
            // example, density 2 gives 0.3 / 2 = 0.15, and a smaller value scrolls faster.
            return speedPerPixel / displayMetrics.density;
        }

        CenterSmoothScroller(Context context) {
            super(context);
        }
    }
}
