/*
 * Binds CollectionNewsActivity's tab strip and pager fields to views looked up by id in a source
 * view, which defaults to the window's decor view, and clears both fields on unbind. Each lookup
 * is required, so a layout missing either id fails when binding rather than later.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class CollectionNewsActivity_ViewBinding implements Unbinder {
    private CollectionNewsActivity target;

    @UiThread
    public CollectionNewsActivity_ViewBinding(CollectionNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionNewsActivity_ViewBinding(CollectionNewsActivity target, View source) {
        this.target = target;

        target.tabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tabNav'", SlidingTabLayout10.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", UITabViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionNewsActivity target = this.target;
        // Unbind works once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabNav = null;
        target.vpContainer = null;
    }
}
