/*
 * Binds the list_item_video_page_two layout to typed public fields. The layout has a LinearLayout
 * root and twelve views with ids: two SimpleDraweeViews, six FontTextViews, two RelativeLayouts
 * and two LinearLayouts. Every inflate overload and bind ends in the constructor, which finds each
 * view once through mapBindings and the id table and then clears the root's layout tag. No
 * variables or observed fields are bound, so the dirty flag only records whether the rebind asked
 * for by invalidateAll has run yet.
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

public class ListItemVideoPageTwoBinding extends ViewDataBinding {
    /**
     * No included layouts are merged into this one, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 12; for example R.id.tv_video_item_left_title lands in bindings[10]
     * and becomes tvVideoItemLeftTitle.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SimpleDraweeView ivVideoItemLeftOne;
    public final SimpleDraweeView ivVideoItemRightOne;
    public final LinearLayout llVideoItemTwoContent1;
    public final LinearLayout llVideoItemTwoContent2;
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a rebind is pending and 0 once executeBindings has run. After construction,
     * every read and write happens under synchronized(this).
     */
    private long mDirtyFlags;
    public final RelativeLayout rvVideoItemTwoContent1;
    public final RelativeLayout rvVideoItemTwoContent2;
    public final FontTextView tvVideoItemLeftCount;
    public final FontTextView tvVideoItemLeftTime;
    public final FontTextView tvVideoItemLeftTitle;
    public final FontTextView tvVideoItemRightCount;
    public final FontTextView tvVideoItemRightTime;
    public final FontTextView tvVideoItemRightTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_video_item_two_content1, 1);
        sViewsWithIds.put(R.id.iv_video_item_left_one, 2);
        sViewsWithIds.put(R.id.tv_video_item_left_count, 3);
        sViewsWithIds.put(R.id.tv_video_item_left_time, 4);
        sViewsWithIds.put(R.id.rv_video_item_two_content2, 5);
        sViewsWithIds.put(R.id.iv_video_item_right_one, 6);
        sViewsWithIds.put(R.id.tv_video_item_right_count, 7);
        sViewsWithIds.put(R.id.tv_video_item_right_time, 8);
        sViewsWithIds.put(R.id.ll_video_item_two_content1, 9);
        sViewsWithIds.put(R.id.tv_video_item_left_title, 10);
        sViewsWithIds.put(R.id.ll_video_item_two_content2, 11);
        sViewsWithIds.put(R.id.tv_video_item_right_title, 12);
    }

    public ListItemVideoPageTwoBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observable fields watched; zero matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Marks every bit dirty before the views are wired; invalidateAll at the end narrows the
        // flag to 1.
        this.mDirtyFlags = -1;
        // The array size must exceed the highest slot in sViewsWithIds, which is 12, so 13 covers
        // those twelve views plus the root at slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivVideoItemLeftOne = (SimpleDraweeView) bindings[2];
        this.ivVideoItemRightOne = (SimpleDraweeView) bindings[6];
        this.llVideoItemTwoContent1 = (LinearLayout) bindings[9];
        this.llVideoItemTwoContent2 = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so a later bind call on this same root throws
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        this.rvVideoItemTwoContent1 = (RelativeLayout) bindings[1];
        this.rvVideoItemTwoContent2 = (RelativeLayout) bindings[5];
        this.tvVideoItemLeftCount = (FontTextView) bindings[3];
        this.tvVideoItemLeftTime = (FontTextView) bindings[4];
        this.tvVideoItemLeftTitle = (FontTextView) bindings[10];
        this.tvVideoItemRightCount = (FontTextView) bindings[7];
        this.tvVideoItemRightTime = (FontTextView) bindings[8];
        this.tvVideoItemRightTitle = (FontTextView) bindings[12];
        // Attaches this binding to the root view so the library can get it back from that view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind request is made after the lock is released and only asks the library to run
        // executeBindings later.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll until the next pass.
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
     * Every variable id is refused with false, because this binding holds no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0, which makes hasPendingBindings return false; no view is written
     * here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent set for the app.
     */
    public static ListItemVideoPageTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoPageTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaches it only when attachToRoot is
        // true, and picks the binding class from the layout tag. The cast holds because that tag
        // names this layout.
        return (ListItemVideoPageTwoBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_video_page_two, root, attachToRoot, bindingComponent);
    }

    public static ListItemVideoPageTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoPageTwoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the root element's layout params
        // from a parent are not applied. bind then checks the tag.
        return bind(inflater.inflate(R.layout.list_item_video_page_two, null, false), bindingComponent);
    }

    public static ListItemVideoPageTwoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemVideoPageTwoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout's tag string. A null tag, another
        // layout's tag, or a tag already cleared by an earlier binding throws a RuntimeException
        // that shows the tag found.
        if ("layout/list_item_video_page_two_0".equals(view.getTag())) {
            return new ListItemVideoPageTwoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
