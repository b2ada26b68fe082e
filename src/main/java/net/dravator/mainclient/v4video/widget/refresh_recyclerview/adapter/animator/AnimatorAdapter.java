/*
 * Passes view holder creation, binding, the item count and view types to the wrapped adapter, and
 * adds an entrance animation when a position is bound for the first time. Changes the wrapped
 * adapter reports are passed on with the same positions, since nothing is added around its rows.
 * lastAnimatedPosition is the state kept across binds. It only grows, so each position animates at
 * most once.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.animator;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and plays an animation on each row the first time it is bound. The animation
 * comes from the AnimateAttribute when one is set, else from getAnimators.
 */
public abstract class AnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected final RecyclerView.Adapter<T> mAdapter;
    protected final RecyclerView mRecyclerView;
    private AnimateAttribute animateAttribute;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate.
     */
    private int lastAnimatedPosition = -1;

    public AnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public abstract Animator[] getAnimators(View view);

    public void setAnimateAttribute(AnimateAttribute animateAttribute) {
        this.animateAttribute = animateAttribute;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        // Rows scrolled back into view are rebound without animation: once positions 0 to 9 have
        // played, binding position 4 again returns here.
        if (position <= lastAnimatedPosition) {
            return;
        }
        // Set before the animation is chosen, so a position that AnimateAttribute turns down is
        // still counted as done.
        lastAnimatedPosition = position;
        if (animateAttribute != null) {
            if (animateAttribute.enableAnimator(position)) {
                Animator animator = animateAttribute.getAnmimators(holder.itemView, position);
                if (animator != null) {
                    animator.start();
                }
            }
        } else {
            // Without an AnimateAttribute, every new row gets the subclass's animators, all
            // started together on the row view.
            for (Animator animator : getAnimators(holder.itemView)) {
                animator.start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    /**
     * Chooses per position whether a row animates and with which animator.
     */
    public interface AnimateAttribute {
        Animator getAnmimators(View view, int position);

        boolean enableAnimator(int position);
    }
}
