/*
 * Binds the channel grid and the selection-count button of FirstBloodSubscirbeActivity by id and
 * routes taps on the button to onViewClicked. The button view is also kept here so unbind can
 * detach its listener. unbind nulls both fields and may run only once.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class FirstBloodSubscirbeActivity_ViewBinding implements Unbinder {
    private FirstBloodSubscirbeActivity target;
    private View viewTvSelectedCount;

    @UiThread
    public FirstBloodSubscirbeActivity_ViewBinding(FirstBloodSubscirbeActivity firstBloodSubscirbeActivity) {
        // Using the decor view as the root makes both lookups cover the activity's whole layout.
        this(firstBloodSubscirbeActivity, firstBloodSubscirbeActivity.getWindow().getDecorView());
    }

    @UiThread
    public FirstBloodSubscirbeActivity_ViewBinding(final FirstBloodSubscirbeActivity target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The button view is fetched once and used twice: it is cast into tvSelectedCount and it
        // is given the click listener. The error message names both uses if the id is missing.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_selected_count, "field 'tvSelectedCount' and method 'onViewClicked'");
        target.tvSelectedCount = Utils.castView(findRequiredView, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        this.viewTvSelectedCount = findRequiredView;
        // The debouncing listener filters rapid repeat taps, so one quick double tap does not call
        // saveColumns twice through onViewClicked.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstBloodSubscirbeActivity firstBloodSubscirbeActivity = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // instead of passing silently.
        if (firstBloodSubscirbeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        firstBloodSubscirbeActivity.recyclerView = null;
        firstBloodSubscirbeActivity.tvSelectedCount = null;
        // Removing the listener releases the anonymous listener's hold on the activity.
        this.viewTvSelectedCount.setOnClickListener(null);
        this.viewTvSelectedCount = null;
    }
}
