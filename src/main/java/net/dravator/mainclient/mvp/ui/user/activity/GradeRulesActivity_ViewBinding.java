/*
 * Binds GradeRulesActivity's rule list field to the RecyclerView found by id in a source view, by
 * default the window's decor view, and clears it on unbind. The lookup is required, so a layout
 * without that id fails when binding.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class GradeRulesActivity_ViewBinding implements Unbinder {
    private GradeRulesActivity target;

    @UiThread
    public GradeRulesActivity_ViewBinding(GradeRulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GradeRulesActivity_ViewBinding(GradeRulesActivity target, View source) {
        this.target = target;

        target.rcyRuleList = Utils.findRequiredViewAsType(source, R.id.rcy_rule_list, "field 'rcyRuleList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeRulesActivity target = this.target;
        // Unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyRuleList = null;
    }
}
