/*
 * Wraps a RecyclerView adapter so that items slide in horizontally. The slide starts one full
 * layout-manager width off-screen and ends at zero. The slide animator comes from the
 * AnimateAttribute set in the constructor, while getAnimators returns an empty array.
 */
package net.dravator.mainclient.v4assistant.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.animator.AnimatorAdapter;

public class ChartListAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {
    private static final String TRANSLATION_X = "translationX";

    public ChartListAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
        // Even positions slide in from the left, odd positions from the right
        setAnimateAttribute(new AnimateAttribute() {
            @Override
            public Animator getAnmimators(View view, int position) {
                // Width is read on each call, so a resized list still slides a full width. With
                // width 1080, even rows move from -1080 to 0 and odd rows from 1080 to 0. Both
                // animators are built and only one is returned.
                Animator animatorLeft = ObjectAnimator.ofFloat(view, TRANSLATION_X, -mRecyclerView.getLayoutManager().getWidth(), 0);
                Animator animatorRight = ObjectAnimator.ofFloat(view, TRANSLATION_X, mRecyclerView.getLayoutManager().getWidth(), 0);

                return position%2==0?animatorLeft:animatorRight;
            }

            @Override
            public boolean enableAnimator(int position) {
                // Animation is enabled for every position.
                return true;
            }
        });
    }

    /**
     * You can define the animator
     *
     * @param view
     * @return Animator[]
     */
    @NonNull
    @Override
    public Animator[] getAnimators(@NonNull View view) {
        return new Animator[0];
    }


}
