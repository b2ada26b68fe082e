/*
 * Binds the layout_chat_image_left layout: a RelativeLayout root holding an avatar, a bubble
 * container, and a news image, title and text, each exposed as a public final field. No variables
 * are declared, so the binding only locates views and callers fill them in. Static inflate and
 * bind overloads create it, and bind rejects any view whose tag does not belong to this layout.
 * Pending work is one dirty-flag word read and written under this object's lock.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutChatImageLeftBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.dravator.mainclient.R.id.user_avatar, 1);
        sViewsWithIds.put(net.dravator.mainclient.R.id.content, 2);
        sViewsWithIds.put(net.dravator.mainclient.R.id.news_image, 3);
        sViewsWithIds.put(net.dravator.mainclient.R.id.news_title, 4);
        sViewsWithIds.put(net.dravator.mainclient.R.id.news_content, 5);
    }
    // views
    public final net.dravator.mainclient.mvp.ui.assisant.widget.BubbleLinearLayout content;
    public final android.widget.TextView newsContent;
    public final com.facebook.drawee.view.SimpleDraweeView newsImage;
    public final android.widget.TextView newsTitle;
    public final com.facebook.drawee.view.SimpleDraweeView userAvatar;
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutChatImageLeftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers the root plus the five mapped ids; a new id needs both a map entry and a
        // larger count, or its index lands outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each slot is cast to the widget type the layout declares, so changing a view's type in
        // the XML makes this cast fail with ClassCastException when the binding is built.
        this.content = (net.dravator.mainclient.mvp.ui.assisant.widget.BubbleLinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsContent = (android.widget.TextView) bindings[5];
        this.newsImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.newsTitle = (android.widget.TextView) bindings[4];
        this.userAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        setRootTag(root);
        // invalidateAll comes last, so the rebind it requests finds every field already assigned.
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
     * Swaps the flags to zero under the lock, so an invalidateAll arriving afterwards still marks
     * new work; nothing is then written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutChatImageLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatImageLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutChatImageLeftBinding)DataBindingUtil.<LayoutChatImageLeftBinding>inflate(inflater, net.dravator.mainclient.R.layout.layout_chat_image_left, root, attachToRoot, bindingComponent);
    }
    public static LayoutChatImageLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatImageLeftBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.dravator.mainclient.R.layout.layout_chat_image_left, null, false), bindingComponent);
    }
    public static LayoutChatImageLeftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatImageLeftBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag is this layout's own root tag with suffix _0, so a view inflated from
        // the right-hand variant or any other layout throws here.
        if (!"layout/layout_chat_image_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatImageLeftBinding(bindingComponent, view);
    }
}
