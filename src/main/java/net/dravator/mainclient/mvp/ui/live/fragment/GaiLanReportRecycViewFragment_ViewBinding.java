/*
 * Looks up three views of GaiLanReportRecycViewFragment by id in the given root view and stores
 * them in that fragment's fields; unbind clears those fields again.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class GaiLanReportRecycViewFragment_ViewBinding implements Unbinder {
    private GaiLanReportRecycViewFragment target;

    @UiThread
    public GaiLanReportRecycViewFragment_ViewBinding(GaiLanReportRecycViewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, and the
        // string names the field in that error.
        target.ivOrderBy = Utils.findRequiredViewAsType(source, R.id.ivOrderBy, "field 'ivOrderBy'", TextView.class);
        target.ivAddReport = Utils.findRequiredViewAsType(source, R.id.ivAddReport, "field 'ivAddReport'", ImageView.class);
        target.iv_load_new_report = Utils.findRequiredViewAsType(source, R.id.iv_load_new_report, "field 'iv_load_new_report'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GaiLanReportRecycViewFragment target = this.target;
        if (target == null) {
            // Because target is cleared below, a second unbind fails here instead of nulling the
            // fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivOrderBy = null;
        target.ivAddReport = null;
        target.iv_load_new_report = null;
    }
}
