/*
 * Butter Knife binder for ProvingWebLinkFragment: the constructor stores the required refresh
 * layout, found by id, in the fragment, and unbind releases it.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;

public class ProvingWebLinkFragment_ViewBinding implements Unbinder {
    private ProvingWebLinkFragment target;

    @UiThread
    public ProvingWebLinkFragment_ViewBinding(ProvingWebLinkFragment target, View source) {
        this.target = target;

        // Fails with an exception if the inflated view lacks this id or it is not a
        // SmartRefreshLayout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvingWebLinkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field is nulled, so any later unbind call fails with
        // IllegalStateException.
        this.target = null;

        target.smartRefreshLayout = null;
    }
}
