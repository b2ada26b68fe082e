/*
 * Animates a view's height between targetHeight and targetHeight * startRatio by rewriting its
 * RelativeLayout params on each frame. When a ReportDetailCommentView has been set, it is asked to
 * reset its reply container after every height change.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailCommentView;

public class HeightAnimation extends Animation {
    private View targetView;
    private ReportDetailCommentView fragment;
    private int targetHeight;
    private float startRatio;
    private boolean expanding;

    public HeightAnimation(View v, int targetHeight, boolean expanding, float startRatio) {
        this.targetHeight = targetHeight;
        this.expanding = expanding;
        this.targetView = v;
        this.startRatio = startRatio;
    }

    public ReportDetailCommentView getFragment() {
        return fragment;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // The target view's parent must be a RelativeLayout, or this cast fails at the first
        // frame.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        if (expanding) {
            // With expanding true the height runs from targetHeight down to targetHeight *
            // startRatio. For target 400 and ratio 0.25, that gives 400 at time 0 and 100 at time
            // 1.
            layoutParams.height = targetHeight - (int) (targetHeight * interpolatedTime * (1.0 - startRatio));
        } else {
            // The opposite direction: the same numbers give 100 at time 0 and 400 at time 1.
            layoutParams.height = (int) (targetHeight * startRatio + targetHeight * interpolatedTime * (1.0 - startRatio));
        }
        targetView.setLayoutParams(layoutParams);
        // Called after the new params are applied, on every frame, so the fragment sees the
        // current height.
        if (fragment!=null){
            fragment.resetTalkReplyContainer();
        }
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setFragment(ReportDetailCommentView fragment) {
        this.fragment = fragment;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }
}
