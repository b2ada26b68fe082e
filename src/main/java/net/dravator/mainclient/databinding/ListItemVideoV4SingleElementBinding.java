/*
 * Binds the list_item_video_v4_single_element layout to public fields. Unlike the other list item
 * bindings, the root RelativeLayout is itself public, as rvVideoItemTwoContent1, next to the
 * RelativeLayout, SimpleDraweeView, ImageView and two FontTextViews that have ids. The constructor
 * resolves all six views once through mapBindings, clears the root tag and schedules a rebind.
 * Nothing is bound from variables or observables, so that rebind only clears the dirty flag.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.widget.text.FontTextView;

public class ListItemVideoV4SingleElementBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 5. Slot 0 is the root, which has no entry here but is still
     * returned by mapBindings and assigned to rvVideoItemTwoContent1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView iconPlay;
    public final RelativeLayout rlInner;
    public final RelativeLayout rvVideoItemTwoContent1;
    public final SimpleDraweeView sdvVideo;
    public final FontTextView tvVideoTimes;
    public final FontTextView tvVideoTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlInner, 1);
        sViewsWithIds.put(R.id.sdvVideo, 2);
        sViewsWithIds.put(R.id.iconPlay, 3);
        sViewsWithIds.put(R.id.tvVideoTimes, 4);
        sViewsWithIds.put(R.id.tvVideoTitle, 5);
    }

    public ListItemVideoV4SingleElementBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, so onFieldChange is never given anything to report.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots: the root plus the five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iconPlay = (ImageView) bindings[3];
        this.rlInner = (RelativeLayout) bindings[1];
        this.rvVideoItemTwoContent1 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root, so calling bind again on the same view fails the tag
        // check.
        this.rvVideoItemTwoContent1.setTag(null);
        this.sdvVideo = (SimpleDraweeView) bindings[2];
        this.tvVideoTimes = (FontTextView) bindings[4];
        this.tvVideoTitle = (FontTextView) bindings[5];
        // Stores this binding on its root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Its place below the constructor does not matter: with no initializer it starts at 0, and the
     * constructor writes -1 and then 1. Every later access is under synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * Sets the flag to 1 under the lock, then asks for executeBindings to run later.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings resets the flag.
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
     * No variable id is accepted; the result is always false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the pending flag only; the views are not written here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ListItemVideoV4SingleElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoV4SingleElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The inflated view's layout tag selects this binding class, so the cast holds.
        return (ListItemVideoV4SingleElementBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_video_v4_single_element, root, attachToRoot, bindingComponent);
    }

    public static ListItemVideoV4SingleElementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoV4SingleElementBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then lets bind check the tag.
        return bind(inflater.inflate(R.layout.list_item_video_v4_single_element, null, false), bindingComponent);
    }

    public static ListItemVideoV4SingleElementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoV4SingleElementBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout passes. A null tag or any other tag throws a
        // RuntimeException that includes the tag found.
        if ("layout/list_item_video_v4_single_element_0".equals(view.getTag())) {
            return new ListItemVideoV4SingleElementBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
