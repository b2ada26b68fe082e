/*
 * Binds the activity's rlPlayer field to its view and clears it again. The one-argument
 * constructor searches the window's decor view, and unbind works only once.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ArSmallVideoActivity_ViewBinding implements Unbinder {
    private ArSmallVideoActivity target;

    @UiThread
    public ArSmallVideoActivity_ViewBinding(ArSmallVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArSmallVideoActivity_ViewBinding(ArSmallVideoActivity target, View source) {
        this.target = target;

        // Throws if videoContainer is missing or is not a RelativeLayout. The string names the
        // field in that error.
        target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'rlPlayer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArSmallVideoActivity target = this.target;
        // Because target is nulled below, a second unbind throws instead of clearing the field
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlPlayer = null;
    }
}
