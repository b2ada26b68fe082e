/*
 * Binds the required subTitleView from the source view by id, which fails if the view is absent,
 * and clears it on unbind.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.SpecialSubTitleView;

public class SubFieldFragment_ViewBinding implements Unbinder {
    private SubFieldFragment target;

    @UiThread
    public SubFieldFragment_ViewBinding(SubFieldFragment target, View source) {
        this.target = target;

        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.specialSubTitleView, "field 'subTitleView'", SpecialSubTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubFieldFragment target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitleView = null;
    }
}
