/*
 * Binds the list_item_video_recommend layout, a LinearLayout root with five views that have ids: a
 * RelativeLayout, a SimpleDraweeView and three FontTextViews, each exposed as a public field. The
 * inflate overloads and bind all lead to the constructor, which resolves the views once through
 * mapBindings and marks the binding dirty. No variable or observable is bound, so executeBindings
 * only clears that mark.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.widget.text.FontTextView;

public class ListItemVideoRecommendBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an array slot. The root takes slot 0 and the five ids take 1 to 5, so
     * R.id.tv_video_recommend_time fills bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;
    public final SimpleDraweeView ivVideoRecommendCover;
    private final LinearLayout mboundView0;
    /**
     * Holds 1 while a rebind is pending and 0 after executeBindings; every access after
     * construction is under synchronized(this).
     */
    private long mDirtyFlags;
    public final RelativeLayout rlRecRoot;
    public final FontTextView tvVideoRecommendCount;
    public final FontTextView tvVideoRecommendTime;
    public final FontTextView tvVideoRecommendTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRecRoot, 1);
        sViewsWithIds.put(R.id.iv_video_recommend_cover, 2);
        sViewsWithIds.put(R.id.tv_video_recommend_count, 3);
        sViewsWithIds.put(R.id.tv_video_recommend_time, 4);
        sViewsWithIds.put(R.id.tv_video_recommend_title, 5);
    }

    public ListItemVideoRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero as the observable-field count, so nothing is ever watched for changes.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots: the root plus the five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivVideoRecommendCover = (SimpleDraweeView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag makes a later bind call on this root fail the tag check.
        this.mboundView0.setTag(null);
        this.rlRecRoot = (RelativeLayout) bindings[1];
        this.tvVideoRecommendCount = (FontTextView) bindings[3];
        this.tvVideoRecommendTime = (FontTextView) bindings[4];
        this.tvVideoRecommendTitle = (FontTextView) bindings[5];
        // Links this binding to its root view so the library can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requested after the lock is released; executeBindings runs later, not inside this call.
        requestRebind();
    }

    /**
     * Reports true until executeBindings has cleared the flag.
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
     * Refuses any variable id with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No field is observed, so no change can be reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole effect; text and images are not touched here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ListItemVideoRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout tag decides which binding class DataBindingUtil builds, and that class is
        // this one.
        return (ListItemVideoRecommendBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_video_recommend, root, attachToRoot, bindingComponent);
    }

    public static ListItemVideoRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.list_item_video_recommend, null, false), bindingComponent);
    }

    public static ListItemVideoRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag it found when the view came from another
        // layout or its tag has already been cleared.
        if ("layout/list_item_video_recommend_0".equals(view.getTag())) {
            return new ListItemVideoRecommendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
