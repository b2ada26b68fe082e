/*
 * Binds the layout_chat_gallery layout, whose only view is a root RecyclerView exposed as
 * newsGallery, and declares no binding variables. The static inflate overloads either inflate
 * through DataBindingUtil or inflate the view themselves and pass it to bind, which checks the
 * root's layout tag before building the binding. One dirty-flag word, guarded by this object's
 * lock, tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it, so hasPendingBindings is true only between the two.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutChatGalleryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.RecyclerView newsGallery;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs; the
     * constructor then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot count 1 and no id map: only the root view is collected, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.newsGallery = (android.support.v7.widget.RecyclerView) bindings[0];
        this.newsGallery.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is reported as not handled.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutChatGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutChatGalleryBinding)DataBindingUtil.<LayoutChatGalleryBinding>inflate(inflater, net.dravator.mainclient.R.layout.layout_chat_gallery, root, attachToRoot, bindingComponent);
    }
    public static LayoutChatGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatGalleryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes produce no LayoutParams, and bind still
        // checks the tag, so a view from another layout throws.
        return bind(inflater.inflate(net.dravator.mainclient.R.layout.layout_chat_gallery, null, false), bindingComponent);
    }
    public static LayoutChatGalleryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatGalleryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_chat_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatGalleryBinding(bindingComponent, view);
    }
}
