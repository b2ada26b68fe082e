/*
 * Binds the list_item_video_review_grid layout, a RelativeLayout root with five views that have
 * ids: a RelativeLayout, a SimpleDraweeView and three FontTextViews, each exposed as a public
 * field. Construction, whether from inflate or bind, looks up each view once, clears the root tag
 * and schedules one rebind. With no variables or observed fields, that rebind only resets the
 * dirty flag.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.widget.text.FontTextView;

public class ListItemVideoReviewGridBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. Slot order does not follow field order:
     * R.id.tv_video_item_left_time takes slot 3 and R.id.tv_video_item_left_count takes slot 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SimpleDraweeView ivVideoItemLeftOne;
    private final RelativeLayout mboundView0;
    /**
     * Dirty flag: 1 means a rebind is still pending, 0 means executeBindings has run. It is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags;
    public final RelativeLayout rlVideo;
    public final FontTextView tvTitle;
    public final FontTextView tvVideoItemLeftCount;
    public final FontTextView tvVideoItemLeftTime;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlVideo, 1);
        sViewsWithIds.put(R.id.iv_video_item_left_one, 2);
        sViewsWithIds.put(R.id.tv_video_item_left_time, 3);
        sViewsWithIds.put(R.id.tv_video_item_left_count, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }

    public ListItemVideoReviewGridBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots are needed: the root at 0 and the five ids at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivVideoItemLeftOne = (SimpleDraweeView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once the tag is null, a repeated bind on this root throws rather than creating a second
        // binding.
        this.mboundView0.setTag(null);
        this.rlVideo = (RelativeLayout) bindings[1];
        this.tvTitle = (FontTextView) bindings[5];
        // Reads slot 4, not 3, because of the id table above; swapping these indexes would swap
        // the count and time views.
        this.tvVideoItemLeftCount = (FontTextView) bindings[4];
        this.tvVideoItemLeftTime = (FontTextView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set inside the lock, and the rebind request is made after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This binding holds no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag and writes nothing to the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ListItemVideoReviewGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoReviewGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the inflated view's layout tag, which names
        // this layout, so the cast holds.
        return (ListItemVideoReviewGridBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_video_review_grid, root, attachToRoot, bindingComponent);
    }

    public static ListItemVideoReviewGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoReviewGridBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a null parent and no attach, then validates the view through bind.
        return bind(inflater.inflate(R.layout.list_item_video_review_grid, null, false), bindingComponent);
    }

    public static ListItemVideoReviewGridBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoReviewGridBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this string, including a null tag, ends in a
        // RuntimeException that shows the tag it had.
        if ("layout/list_item_video_review_grid_0".equals(view.getTag())) {
            return new ListItemVideoReviewGridBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
