/*
 * Binds the views of ReporterRankingListActivity2's layout into the activity's fields and wires
 * the share icon to call the activity's onViewClick. Views are looked up under a source view,
 * which is the window's decor view unless one is passed in. unbind clears every bound field and
 * the click listener, and can run only once per binding.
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

public class ReporterRankingListActivity2_ViewBinding implements Unbinder {
    private ReporterRankingListActivity2 target;

    private View ivShareView;

    /**
     * Binds against the whole window, so it must run after the activity's content view has been
     * set or the lookups fail.
     */
    @UiThread
    public ReporterRankingListActivity2_ViewBinding(ReporterRankingListActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReporterRankingListActivity2_ViewBinding(final ReporterRankingListActivity2 target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type, so a layout change surfaces here rather than later as a null field.
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // The share view is fetched once and used for both the field and the click method, and a
        // reference is kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReporterRankingListActivity2 target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_status = null;
        target.ivBack = null;
        target.rl_title = null;
        target.iv_share = null;
        target.toolbar = null;
        target.tv_title = null;

        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
