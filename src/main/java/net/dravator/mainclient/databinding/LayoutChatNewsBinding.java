/*
 * Binds the layout_chat_news layout, whose only view is a root ConvenientBanner exposed as
 * newsBanner, and declares no binding variables. Instances come from the static inflate and bind
 * overloads, and bind first checks that the view carries this layout's root tag. A dirty-flag
 * word, changed only inside synchronized blocks, records pending work: the constructor's
 * invalidateAll sets it, requests a rebind, and executeBindings resets it to zero.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutChatNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.bigkoo.convenientbanner.ConvenientBanner newsBanner;

    /**
     * Set to all ones so the binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatNewsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no id map, the count of 1 collects only the root, which becomes newsBanner at index
        // 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.newsBanner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[0];
        // Clears the layout tag bind verified; setRootTag next records this binding on the root.
        this.newsBanner.setTag(null);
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
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * After zeroing the flags there is nothing to apply, since the layout has no variables.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutChatNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutChatNewsBinding)DataBindingUtil.<LayoutChatNewsBinding>inflate(inflater, net.dravator.mainclient.R.layout.layout_chat_news, root, attachToRoot, bindingComponent);
    }
    public static LayoutChatNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null as parent with attachToRoot false, so the banner is returned unattached and
     * still subject to bind's tag check.
     */
    public static LayoutChatNewsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.dravator.mainclient.R.layout.layout_chat_news, null, false), bindingComponent);
    }
    public static LayoutChatNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatNewsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_chat_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatNewsBinding(bindingComponent, view);
    }
}
