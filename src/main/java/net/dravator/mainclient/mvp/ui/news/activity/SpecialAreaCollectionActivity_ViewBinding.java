/*
 * Connects the views of a SpecialAreaCollectionActivity layout to that activity's fields and later
 * clears them. The constructor resolves seven ids under one source view and casts four of them to
 * widget types. unbind drops every reference so the activity no longer holds its views, and it may
 * run only once per binding.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class SpecialAreaCollectionActivity_ViewBinding implements Unbinder {
    private SpecialAreaCollectionActivity target;


    @UiThread
    public SpecialAreaCollectionActivity_ViewBinding(SpecialAreaCollectionActivity target) {
        // Uses the window's decor view as the search root, so each of the seven ids only has to
        // exist somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialAreaCollectionActivity_ViewBinding(SpecialAreaCollectionActivity target, View source) {
        this.target = target;
        
        target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
        target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
        target.view_title_bar_bg = Utils.findRequiredView(source, R.id.view_title_bar_bg, "field 'view_title_bar_bg'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ivBack'", ImageView.class);
        // ivTitle is bound and cast as a TextView, not an image view, so its field type must stay
        // TextView.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialAreaCollectionActivity target = this.target;
        // The target reference doubles as the bound flag: a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.llTitleBar = null;
        target.view_status = null;
        target.view_title_bar_bg = null;
        target.ivBack = null;
        target.ivTitle = null;
        target.iv_share = null;
        target.fl_content = null;
    }
}
