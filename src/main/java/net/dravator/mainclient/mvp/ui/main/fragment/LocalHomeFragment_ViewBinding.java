/*
 * Butter Knife binding for LocalHomeFragment. The constructor finds the required pager and
 * location label in the source view, stores them in the fragment's fields and gives the label a
 * debouncing click listener that calls onViewClicked. unbind() may run only once: it nulls both
 * fields and removes the listener from the kept label view. A second call throws
 * IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;

public class LocalHomeFragment_ViewBinding implements Unbinder {
    private LocalHomeFragment target;

    /**
     * Keeps the label view so unbind can remove its click listener after the fragment field is
     * cleared.
     */
    private View view2131298697;

    @UiThread
    public LocalHomeFragment_ViewBinding(final LocalHomeFragment target, View source) {
        this.target = target;

        View view;
        target.mLocalHomePage = Utils.findRequiredViewAsType(source, R.id.vp_home_local_page, "field 'mLocalHomePage'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_home_local_location_choose, "field 'tvLocalLocationChoose' and method 'onViewClicked'");
        target.tvLocalLocationChoose = Utils.castView(view, R.id.tv_home_local_location_choose, "field 'tvLocalLocationChoose'", TextView.class);
        view2131298697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocalHomePage = null;
        target.tvLocalLocationChoose = null;

        view2131298697.setOnClickListener(null);
        view2131298697 = null;
    }
}
