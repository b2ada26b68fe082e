/*
 * Binds the fragment's mParentRecycler view through ButterKnife's Unbinder contract: the
 * constructor looks up the required RecyclerView by id, and unbind clears it and the target.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class DetailHasChildRecylerFragment_ViewBinding implements Unbinder {
    private DetailHasChildRecylerFragment target;

    @UiThread
    public DetailHasChildRecylerFragment_ViewBinding(DetailHasChildRecylerFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception if the inflated layout has no view with this
        // id.
        target.mParentRecycler = Utils.findRequiredViewAsType(source, R.id.mParentRecycler, "field 'mParentRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailHasChildRecylerFragment target = this.target;
        // A second unbind throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mParentRecycler = null;
    }
}
