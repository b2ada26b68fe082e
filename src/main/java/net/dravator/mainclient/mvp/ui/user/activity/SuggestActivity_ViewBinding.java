/*
 * Binds a SuggestActivity's gview previewer and radioRv list to views found by id under a root
 * view, which defaults to the window's decor view; unbind clears both fields.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;

public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity target;

    @UiThread
    public SuggestActivity_ViewBinding(SuggestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong type, and names the
        // field in its message.
        target.gview = Utils.findRequiredViewAsType(source, R.id.gview, "field 'gview'", PicturesPreviewer.class);
        target.radioRv = Utils.findRequiredViewAsType(source, R.id.radio_rv, "field 'radioRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SuggestActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gview = null;
        target.radioRv = null;
    }
}
