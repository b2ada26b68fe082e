/*
 * Binds MainActivity's view pager and tab layout fields to views in its layout through
 * ButterKnife. Construction looks up both views and assigns them, and unbind() nulls them again,
 * so the activity must not use those fields after unbinding.
 */
package net.dravator.mainclient.mvp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.HomeTabLayout;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so both ids must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not the requested type, naming the field in
        // the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content_view, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", HomeTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() call fails, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
