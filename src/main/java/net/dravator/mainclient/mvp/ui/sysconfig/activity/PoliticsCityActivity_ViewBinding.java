/*
 * Binds the back ImageView of PoliticsCityActivity by id when constructed and clears it on unbind.
 * The lookup throws if the view is missing or is not an ImageView.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class PoliticsCityActivity_ViewBinding implements Unbinder {
    private PoliticsCityActivity target;

    @UiThread
    public PoliticsCityActivity_ViewBinding(PoliticsCityActivity target) {
        // Searches the id in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PoliticsCityActivity_ViewBinding(PoliticsCityActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoliticsCityActivity target = this.target;
        // Unbinding twice throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
    }
}
