/*
 * Butter Knife binding for InformationFragment. The constructor looks up the required
 * SpecialSubTitleView in the source view and stores it in the fragment's subTitleView field.
 * unbind() clears that field and may run only once: a second call finds target already null and
 * throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.SpecialSubTitleView;

public class InformationFragment_ViewBinding implements Unbinder {
    private InformationFragment target;

    @UiThread
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.specialSubTitleView, "field 'subTitleView'", SpecialSubTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitleView = null;
    }
}
