/*
 * Butter Knife binder for NFTWebLinkFragment: the constructor looks up the required refresh layout
 * by id, casts it and stores it in the fragment's field, and unbind clears that field.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;

public class NFTWebLinkFragment_ViewBinding implements Unbinder {
    private NFTWebLinkFragment target;

    @UiThread
    public NFTWebLinkFragment_ViewBinding(NFTWebLinkFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id, so a missing view
        // is caught at binding time.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NFTWebLinkFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
    }
}
