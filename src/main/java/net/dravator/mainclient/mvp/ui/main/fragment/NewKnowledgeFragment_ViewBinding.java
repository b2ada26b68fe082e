/*
 * Binds NewKnowledgeFragment's status-bar view and share button to views in its layout, and routes
 * share clicks to the fragment's onClick. unbind clears those fields and the click listener, and
 * may be called only once.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class NewKnowledgeFragment_ViewBinding implements Unbinder {
    private NewKnowledgeFragment target;

    private View ivShareView;

    @UiThread
    public NewKnowledgeFragment_ViewBinding(final NewKnowledgeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field in the message.
        target.statusView = Utils.findRequiredView(source, R.id.v_status_bar_bg, "field 'statusView'");
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        // Kept so unbind can detach the listener from the same view.
        ivShareView = view;
        // The debouncing listener ignores a repeat click that arrives before the first one is
        // re-enabled, so onClick does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewKnowledgeFragment target = this.target;
        // A second unbind call fails fast instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.iv_share = null;

        // Removing the listener drops the view's reference to the fragment through the anonymous
        // listener.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
