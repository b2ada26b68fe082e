/*
 * Binds the ll_topsticky view of LiveAppointActivity to its llTopsticky field and clears that
 * field again on unbind.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class LiveAppointActivity_ViewBinding implements Unbinder {
    private LiveAppointActivity target;

    @UiThread
    public LiveAppointActivity_ViewBinding(LiveAppointActivity target) {
        // With no explicit source view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveAppointActivity_ViewBinding(LiveAppointActivity target, View source) {
        this.target = target;

        // Looks up ll_topsticky and casts it to LinearLayout, failing with the field name in the
        // message if the view is missing.
        target.llTopsticky = Utils.findRequiredViewAsType(source, R.id.ll_topsticky, "field 'llTopsticky'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAppointActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopsticky = null;
    }
}
