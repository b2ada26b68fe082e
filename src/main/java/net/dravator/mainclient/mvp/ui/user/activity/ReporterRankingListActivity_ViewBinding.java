/*
 * Binds the views of ReporterRankingListActivity's layout into its fields: the status icon, back
 * button, title bar parts, share icon, banner image, tab strip and pager. It looks them up under
 * the window's decor view unless a source view is given, and routes share taps to the activity's
 * onViewClick through a debouncing listener. unbind reverses all of this by nulling every field
 * and removing the listener, and may be called only once.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class ReporterRankingListActivity_ViewBinding implements Unbinder {
    private ReporterRankingListActivity target;

    private View ivShareView;

    /**
     * This convenience form needs the content view already set, since every lookup searches the
     * decor view.
     */
    @UiThread
    public ReporterRankingListActivity_ViewBinding(ReporterRankingListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReporterRankingListActivity_ViewBinding(final ReporterRankingListActivity target, View source) {
        this.target = target;

        // Required lookups throw when an id is absent or its view is not of the named class, so
        // the layout must keep each of these ids with matching widget types.
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // The share view's lookup message names both the field and the click method, because this
        // single view serves both.
        View view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        // Kept separately from the target field so unbind can still reach the view after the
        // target reference is cleared.
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The banner, tab strip and pager have no listeners here; the activity wires them itself.
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.tabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tabNav'", SlidingTabLayout10.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", UITabViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReporterRankingListActivity target = this.target;
        // After the first unbind the target is null, so a repeat call throws rather than touching
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_status = null;
        target.ivBack = null;
        target.rl_title = null;
        target.iv_share = null;
        target.toolbar = null;
        target.tv_title = null;
        target.iv_banner = null;
        target.tabNav = null;
        target.vpContainer = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
