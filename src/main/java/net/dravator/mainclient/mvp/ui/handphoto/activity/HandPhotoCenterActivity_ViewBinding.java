/*
 * Binds the two views of the hand-photo center screen, the tab strip and the pager, to the
 * activity's fields, and clears them in unbind.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class HandPhotoCenterActivity_ViewBinding implements Unbinder {
    private HandPhotoCenterActivity target;

    @UiThread
    public HandPhotoCenterActivity_ViewBinding(HandPhotoCenterActivity target) {
        // Looks up the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandPhotoCenterActivity_ViewBinding(HandPhotoCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.tabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tabNav'", SlidingTabLayout10.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", UITabViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPhotoCenterActivity target = this.target;
        // Binding can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabNav = null;
        target.vpContainer = null;
    }
}
