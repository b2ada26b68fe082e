/*
 * Binds ArInSightActivity's view fields to views in its layout and clears them again, in
 * ButterKnife's Unbinder style. The constructor looks up each required ID in the given root view
 * and writes the view straight into the activity's field, so those fields must be visible from
 * this package. unbind nulls the same fields, drops the activity and may run only once.
 */
package net.dravator.mainclient.mvp.ui.ar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.insightar.NEArView;

import net.dravator.mainclient.R;

public class ArInSightActivity_ViewBinding implements Unbinder {
    private ArInSightActivity target;

    @UiThread
    public ArInSightActivity_ViewBinding(ArInSightActivity target) {
        // With no root given, lookups search the activity's window decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArInSightActivity_ViewBinding(ArInSightActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is absent, and the typed
        // lookups also check the view's class. The first two fields stay plain View.
        target.rlScanStartLayout = Utils.findRequiredView(source, R.id.rlScanStartLayout, "field 'rlScanStartLayout'");
        target.rlScanStrategyLayout = Utils.findRequiredView(source, R.id.rlScanStrategyLayout, "field 'rlScanStrategyLayout'");
        target.tvDownloadResourceProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'tvDownloadResourceProgress'", TextView.class);
        target.ivHelpOrFlash = Utils.findRequiredViewAsType(source, R.id.ivHelpOrFlash, "field 'ivHelpOrFlash'", ImageView.class);
        target.mReturnIV = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mReturnIV'", ImageView.class);
        target.ivDownloadResourceProgress = Utils.findRequiredViewAsType(source, R.id.ivdownload, "field 'ivDownloadResourceProgress'", ImageView.class);
        target.btnShareCut = Utils.findRequiredViewAsType(source, R.id.btnShareCut, "field 'btnShareCut'", ImageView.class);

        target.mDownloadResourceLayout = Utils.findRequiredViewAsType(source, R.id.download_material_progress_layout, "field 'mDownloadResourceLayout'", LinearLayout.class);
        target.mInsightArView = Utils.findRequiredViewAsType(source, R.id.neArView, "field 'mInsightArView'", NEArView.class);

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArInSightActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlScanStartLayout = null;
        target.rlScanStrategyLayout = null;
        target.tvDownloadResourceProgress = null;
        target.ivHelpOrFlash = null;
        target.mReturnIV = null;
        target.ivDownloadResourceProgress = null;
        target.btnShareCut = null;
        target.mDownloadResourceLayout = null;
        target.mInsightArView = null;
        target.rlTitle = null;
    }
}
