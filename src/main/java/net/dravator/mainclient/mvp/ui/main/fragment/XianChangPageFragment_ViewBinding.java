/*
 * Binds XianChangPageFragment's pager, tab bar, reminder count and reminder icon to views in its
 * layout by id, casting each to its declared type. unbind clears those fields and may be called
 * only once.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class XianChangPageFragment_ViewBinding implements Unbinder {
    private XianChangPageFragment target;

    @UiThread
    public XianChangPageFragment_ViewBinding(XianChangPageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is absent or of another type, naming the field
        // in the message, so a layout change fails here instead of later.
        target.liveViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'liveViewPager'", UITabViewPager.class);
        target.tabLiveNavigation = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'tabLiveNavigation'", SlidingTabLayout.class);
        target.tvTipsNum = Utils.findRequiredViewAsType(source, R.id.tvTipsNum, "field 'tvTipsNum'", TextView.class);
        target.ivXianChangTips = Utils.findRequiredViewAsType(source, R.id.ivXianChangTips, "field 'ivXianChangTips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XianChangPageFragment target = this.target;
        // A second unbind call fails fast; this.target is nulled first, so later calls are caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveViewPager = null;
        target.tabLiveNavigation = null;
        target.tvTipsNum = null;
        target.ivXianChangTips = null;
    }
}
