/*
 * Connects HotAndHistoryFragment's tab strip, pager and clear button to views under a given root,
 * and nulls them again on unbind. Each lookup fails if its id is missing or the view has the wrong
 * type. unbind may run only once.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;

public class HotAndHistoryFragment_ViewBinding implements Unbinder {
    private HotAndHistoryFragment target;

    @UiThread
    public HotAndHistoryFragment_ViewBinding(HotAndHistoryFragment target, View source) {
        this.target = target;

        target.tab_nav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tab_nav'", SlidingTabLayout10.class);
        target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", NoScrollViewPager.class);
        target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.ivClearHistory, "field 'ivClearHistory'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotAndHistoryFragment target = this.target;
        // A repeated unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_nav = null;
        target.vp_container = null;
        target.ivClearHistory = null;
    }
}
