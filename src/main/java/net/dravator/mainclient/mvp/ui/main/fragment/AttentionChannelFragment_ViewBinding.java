/*
 * Binds the top container layout to the fragment's llTopContainer field. It routes clicks on the
 * two order views to the same onTopSubClick handler, which receives the clicked view so it can
 * tell them apart. Each listener is debounced. Both view references are kept so that unbind can
 * remove their listeners and clear the field. Calling unbind a second time throws.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class AttentionChannelFragment_ViewBinding implements Unbinder {
    private AttentionChannelFragment target;

    private View llOrderMineView;
    private View llOrderMoreView;

    @UiThread
    public AttentionChannelFragment_ViewBinding(final AttentionChannelFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing or the view is not a LinearLayout.
        target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_orderMine, "method 'onTopSubClick'");
        llOrderMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopSubClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_orderMore, "method 'onTopSubClick'");
        llOrderMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopSubClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionChannelFragment target = this.target;
        // Clearing target first makes any repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopContainer = null;

        // The listeners are removed, so clicks after unbind no longer reach the released fragment.
        llOrderMineView.setOnClickListener(null);
        llOrderMineView = null;

        llOrderMoreView.setOnClickListener(null);
        llOrderMoreView = null;
    }
}
