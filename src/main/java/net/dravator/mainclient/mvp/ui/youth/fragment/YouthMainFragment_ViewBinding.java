/*
 * Connects YouthMainFragment's view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each view by id and assigns it to the target. unbind sets every
 * one of those fields back to null and drops the target.
 */
package net.dravator.mainclient.mvp.ui.youth.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;
import com.flyco.tablayout.SlidingTabLayout;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class YouthMainFragment_ViewBinding implements Unbinder {
    private YouthMainFragment target;

    @UiThread
    public YouthMainFragment_ViewBinding(YouthMainFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a mismatch
        // between layout and fields fails at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mTabTVNavigation = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'mTabTVNavigation'", SlidingTabLayout.class);
        target.ibtnMoreAttention = Utils.findRequiredViewAsType(source, R.id.ibtnMoreAttention, "field 'ibtnMoreAttention'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YouthMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind call throw.
        this.target = null;

        target.refreshLayout = null;
        target.mTabTVNavigation = null;
        target.ibtnMoreAttention = null;
        target.viewPager = null;
    }
}
