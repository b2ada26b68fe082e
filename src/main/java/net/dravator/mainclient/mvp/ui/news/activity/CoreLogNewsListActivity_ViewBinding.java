/*
 * Binds CoreLogNewsListActivity's annotated view fields and click handlers to views found by id in
 * a source view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the source. Each lookup is required and is cast to its field's type. The back
 * button and the date label both send debounced clicks to the activity's single onclick switch.
 * Those two views are kept in fields so unbind can remove their listeners after the activity's
 * fields are nulled. unbind may run only once.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class CoreLogNewsListActivity_ViewBinding implements Unbinder {
    private CoreLogNewsListActivity target;

    private View ivBackClickView;
    private View tvDateClickView;

    @UiThread
    public CoreLogNewsListActivity_ViewBinding(CoreLogNewsListActivity target) {
        // Must run after the content view is set, because every required lookup searches the decor
        // view and fails if an id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoreLogNewsListActivity_ViewBinding(final CoreLogNewsListActivity target, View source) {
        this.target = target;

        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", ConstraintLayout.class);
        View view;
        // One lookup serves both the field and the click binding; the description names both so a
        // missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ivBack' and method 'onclick'");
        target.ivBack = Utils.castView(view, R.id.ib_back, "field 'ivBack'", ImageButton.class);
        ivBackClickView = view;
        // The debouncing listener lets rapid repeated taps reach onclick once, and onclick tells
        // the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onclick'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        tvDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.rv_week_data = Utils.findRequiredViewAsType(source, R.id.rv_week_data, "field 'rv_week_data'", RecyclerView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        CoreLogNewsListActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitleBar = null;
        target.ivBack = null;
        target.ivTitle = null;
        target.tv_date = null;
        target.rv_week_data = null;
        target.fl_content = null;

        // The listeners are removed through the kept views because the activity's fields were
        // nulled just above.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvDateClickView.setOnClickListener(null);
        tvDateClickView = null;
    }
}
