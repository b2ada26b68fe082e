/*
 * Reserves room for dividers in a RecyclerView and paints them. getItemOffsets reserves room
 * around each row and onDraw paints into it. Both ask hasDividerAfter and sizeAt, so the space and
 * the painting stay in step. Subclasses fix the orientation through getDividerBound and
 * setItemOffsets, while this class decides which rows get a divider and how big it is. All
 * settings are copied once from the Builder and are final.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between list rows, set up through a Builder: a color or drawable of a given size, or
 * a plain space, with margins at both ends. No divider follows the last row unless
 * showLastDivider, none precedes the first unless showFirstDivider. A row's divider may be hidden
 * or sized per position by a provider; an adapter that implements VisibilityProvider or
 * SizeProvider is used as such when none was given.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Size in pixels used when the builder got no size. It is also the value that lets a
     * drawable's intrinsic size win in sizeAt.
     */
    private static final int DEFAULT_SIZE = 2;

    /**
     * Decides per position whether the divider is hidden.
     */
    public interface VisibilityProvider {
        /**
         * True hides the divider after this position. It is not asked about the divider before the
         * first row.
         */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Gives the divider size in pixels per position.
     */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    protected final Paint mPaint = new Paint();
    protected final Drawable mDrawable;
    protected final boolean mSpaceOnly;
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;
    protected final boolean mShowFirstDivider;
    protected final boolean mShowLastDivider;
    protected final VisibilityProvider mVisibilityProvider;
    protected final SizeProvider mSizeProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint.setColor(builder.color);
        mDrawable = builder.drawable;
        mSpaceOnly = builder.spaceOnly;
        // The builder starts at -1 for no size. Any value of 0 or more is kept, so 0 gives a
        // divider with no room.
        mSize = builder.size >= 0 ? builder.size : DEFAULT_SIZE;
        mMarginStart = builder.marginStart;
        mMarginEnd = builder.marginEnd;
        mShowFirstDivider = builder.showFirstDivider;
        mShowLastDivider = builder.showLastDivider;
        mVisibilityProvider = builder.visibilityProvider;
        mSizeProvider = builder.sizeProvider;
    }

    /**
     * Bounds of the divider that follows (or, for the first, precedes) the child.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size, boolean before);

    /**
     * Space the divider takes next to the child.
     */
    protected abstract void setItemOffsets(Rect outRect, int size, boolean before);

    protected int sizeAt(int position, RecyclerView parent) {
        // Order of precedence: the builder's provider, then an adapter that implements
        // SizeProvider, then a drawable's intrinsic size, then mSize.
        SizeProvider provider = mSizeProvider != null ? mSizeProvider
                : parent.getAdapter() instanceof SizeProvider ? (SizeProvider) parent.getAdapter() : null;
        if (provider != null) return provider.dividerSize(position, parent);
        // Intrinsic size applies only to a painted drawable whose size is DEFAULT_SIZE, whether
        // unset or set to it, and the larger side is taken. A shape with only a height of 4 px
        // gives 4. A drawable with no intrinsic size, such as a color, reports -1 and falls back
        // to mSize.
        if (mDrawable != null && !mSpaceOnly && mSize == DEFAULT_SIZE) {
            int intrinsic = Math.max(mDrawable.getIntrinsicHeight(), mDrawable.getIntrinsicWidth());
            if (intrinsic > 0) return intrinsic;
        }
        return mSize;
    }

    protected boolean isHidden(int position, RecyclerView parent) {
        // Same lookup as sizeAt: the builder's provider, else an adapter that implements
        // VisibilityProvider. With neither, every divider shows.
        VisibilityProvider provider = mVisibilityProvider != null ? mVisibilityProvider
                : parent.getAdapter() instanceof VisibilityProvider ? (VisibilityProvider) parent.getAdapter() : null;
        return provider != null && provider.shouldHideDivider(position, parent);
    }

    private boolean hasDividerAfter(int position, int count, RecyclerView parent) {
        // A child being removed or not yet bound has NO_POSITION and gets no divider.
        if (position == RecyclerView.NO_POSITION) return false;
        // Example with 5 items: positions 0 to 3 get a divider, and position 4 only with
        // showLastDivider. With no adapter the count is 0, so every row counts as the last.
        if (position >= count - 1 && !mShowLastDivider) return false;
        return !isHidden(position, parent);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Cleared first, because the Rect passed in may hold earlier values. A row with no divider
        // then gets no room.
        outRect.set(0, 0, 0, 0);
        // Position 0 may get room on both sides. The leading divider takes sizeAt(0) and does not
        // consult the visibility provider.
        if (position == 0 && mShowFirstDivider) {
            setItemOffsets(outRect, sizeAt(position, parent), true);
        }
        if (hasDividerAfter(position, count, parent)) {
            setItemOffsets(outRect, sizeAt(position, parent), false);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A space-only divider keeps its offsets but is never painted.
        if (mSpaceOnly) return;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Only attached children are visited, so only the dividers of laid-out rows are painted.
        // The checks mirror getItemOffsets, so the paint lands in the reserved room.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && mShowFirstDivider) {
                draw(c, getDividerBound(position, parent, child, sizeAt(position, parent), true));
            }
            if (hasDividerAfter(position, count, parent)) {
                draw(c, getDividerBound(position, parent, child, sizeAt(position, parent), false));
            }
        }
    }

    private void draw(Canvas c, Rect bound) {
        // A bound with zero width or height paints nothing.
        if (bound.isEmpty()) return;
        // A drawable, when set, takes the place of the paint color.
        if (mDrawable != null) {
            mDrawable.setBounds(bound);
            mDrawable.draw(c);
        } else {
            c.drawRect(bound, mPaint);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        private int color = 0xFFE0E0E0;
        private Drawable drawable;
        private boolean spaceOnly;
        /**
         * -1 means unset, in which case the decoration uses DEFAULT_SIZE.
         */
        private int size = -1;
        private int marginStart;
        private int marginEnd;
        private boolean showFirstDivider;
        private boolean showLastDivider;
        private VisibilityProvider visibilityProvider;
        private SizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public T colorResId(@ColorRes int colorId) {
            // Resolved to a color value at once through the context.
            this.color = ContextCompat.getColor(context, colorId);
            return (T) this;
        }

        /**
         * A drawable (or color) resource painted as the divider.
         */
        public T drawable(@DrawableRes int drawableId) {
            this.drawable = ContextCompat.getDrawable(context, drawableId);
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            // The dimension is resolved at once to whole pixels.
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return (T) this;
        }

        /**
         * Only space of the given size, nothing drawn.
         */
        public T spaceResId(@DimenRes int sizeId) {
            // With this set nothing is drawn, so a color or drawable has no visible effect.
            this.spaceOnly = true;
            return sizeResId(sizeId);
        }

        public T margin(int margin) {
            // Uses the same margin at both ends.
            return margin(margin, margin);
        }

        public T margin(int start, int end) {
            this.marginStart = start;
            this.marginEnd = end;
            return (T) this;
        }

        public T marginResId(@DimenRes int marginId) {
            return marginResId(marginId, marginId);
        }

        public T marginResId(@DimenRes int startId, @DimenRes int endId) {
            return margin(context.getResources().getDimensionPixelSize(startId),
                    context.getResources().getDimensionPixelSize(endId));
        }

        public T showFirstDivider() {
            this.showFirstDivider = true;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }
    }
}
