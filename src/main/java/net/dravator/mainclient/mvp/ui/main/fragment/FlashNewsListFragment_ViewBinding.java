/*
 * Binds the fragment's subtitle view from the inflated layout when constructed and clears that
 * field again on unbind.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.FlashNewsSubTitleView;

public class FlashNewsListFragment_ViewBinding implements Unbinder {
    private FlashNewsListFragment target;

    @UiThread
    public FlashNewsListFragment_ViewBinding(FlashNewsListFragment target, View source) {
        this.target = target;

        // Looks the view up by id and casts it; the field-name text appears in the error raised
        // when the view is missing or has the wrong type.
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.flash_sub_title_container, "field 'mSubTitleView'", FlashNewsSubTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashNewsListFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubTitleView = null;
    }
}
