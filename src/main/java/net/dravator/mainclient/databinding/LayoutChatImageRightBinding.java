/*
 * Binds the layout_chat_image_right layout: a RelativeLayout root with an avatar, a bubble
 * container, and a news image, title and text. Its slot table, field set and flag handling match
 * the left-hand variant, and the two differ only in the layout resource and the tag that bind
 * accepts. With no variables declared, the binding just hands out the views. invalidateAll and
 * executeBindings share one dirty-flag word under this object's lock, which decides what
 * hasPendingBindings reports.
 */
package net.dravator.mainclient.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutChatImageRightBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot: avatar 1, bubble 2, image 3, title 4, text 5; the root fills
     * slot 0 without an entry.
     */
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

    /**
     * -1 sets every bit, so the binding counts as having pending work from the moment it exists
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatImageRightBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 6 must equal one more than the highest index in sViewsWithIds, or mapBindings has no
        // room for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (net.dravator.mainclient.mvp.ui.assisant.widget.BubbleLinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root is cleared here, because its tag held the layout marker that bind checked.
        this.mboundView0.setTag(null);
        this.newsContent = (android.widget.TextView) bindings[5];
        this.newsImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.newsTitle = (android.widget.TextView) bindings[4];
        this.userAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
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
     * Takes and resets the flags in one locked step; with no variables there is no view update
     * after that.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutChatImageRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatImageRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutChatImageRightBinding)DataBindingUtil.<LayoutChatImageRightBinding>inflate(inflater, net.dravator.mainclient.R.layout.layout_chat_image_right, root, attachToRoot, bindingComponent);
    }
    public static LayoutChatImageRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatImageRightBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, so the tag
        // check also applies to views built this way.
        return bind(inflater.inflate(net.dravator.mainclient.R.layout.layout_chat_image_right, null, false), bindingComponent);
    }
    public static LayoutChatImageRightBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutChatImageRightBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view lacking this layout's root tag, for example one from
        // layout_chat_image_left, rather than building a binding with wrongly typed fields.
        if (!"layout/layout_chat_image_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatImageRightBinding(bindingComponent, view);
    }
}
