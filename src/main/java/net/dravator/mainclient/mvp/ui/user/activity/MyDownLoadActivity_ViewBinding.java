/*
 * Connects MyDownLoadActivity's annotated fields and click handler to its layout. It finds each
 * required view by id under a root view, stores it in the activity's field, and gives the
 * select-all box and the delete view debouncing listeners that call onViewClicked. unbind reverses
 * this once.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class MyDownLoadActivity_ViewBinding implements Unbinder {
  private MyDownLoadActivity activity;

  /**
   * Kept so that unbind can remove the click listeners from these two views.
   */
  private View selectAllView;
  private View deleteView;

  @UiThread
  public MyDownLoadActivity_ViewBinding(MyDownLoadActivity activity) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyDownLoadActivity_ViewBinding(final MyDownLoadActivity activity, View view) {
    this.activity = activity;

    View view1;
    // findRequiredView throws if the id is absent, and the message names the field and method
    // bound to it.
    view1 = Utils.findRequiredView(view, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    activity.cbSelectAll = Utils.castView(view1, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    selectAllView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.tvSelectCount = Utils.findRequiredViewAsType(view, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.tv_delete, "field 'tvDownload' and method 'onViewClicked'");
    activity.tvDownload = Utils.castView(view1, R.id.tv_delete, "field 'tvDownload'", TextView.class);
    deleteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.topShadowView = Utils.findRequiredView(view, R.id.topShadowView, "field 'topShadowView'");
    activity.bottom = Utils.findRequiredViewAsType(view, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownLoadActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.cbSelectAll = null;
    activity.tvSelectCount = null;
    activity.tvDownload = null;
    activity.topShadowView = null;
    activity.bottom = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
