/*
 * Binds and releases the subTitleView field of a NewsLearnFragment for ButterKnife: the
 * constructor looks up the required view by id and casts it, and unbind clears it.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.SpecialSubTitleView;

public class NewsLearnFragment_ViewBinding implements Unbinder {
    private NewsLearnFragment target;

    @UiThread
    public NewsLearnFragment_ViewBinding(NewsLearnFragment target, View source) {
        this.target = target;

        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.specialSubTitleView, "field 'subTitleView'", SpecialSubTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsLearnFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitleView = null;
    }
}
