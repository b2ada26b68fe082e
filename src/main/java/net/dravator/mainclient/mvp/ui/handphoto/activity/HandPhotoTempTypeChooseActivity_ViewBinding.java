/*
 * Binds the five views of the type picker into the activity's fields. It attaches debounced click
 * listeners to close and submit, and both forward to onViewClicked. The two clickable views are
 * also kept in this object's own fields, so unbind can remove their listeners after it has cleared
 * the activity's fields. A second unbind call throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class HandPhotoTempTypeChooseActivity_ViewBinding implements Unbinder {
  private HandPhotoTempTypeChooseActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners after it has nulled the
   * activity's fields.
   */
  private View icCloseView;

  private View tvSubmitView;

  @UiThread
  public HandPhotoTempTypeChooseActivity_ViewBinding(HandPhotoTempTypeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandPhotoTempTypeChooseActivity_ViewBinding(final HandPhotoTempTypeChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView is used first and castView after, because the same untyped view is needed
    // both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", TextView.class);
    icCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // No cast is needed here because viewGradientDivider is declared as a plain View.
    target.viewGradientDivider = Utils.findRequiredView(source, R.id.view_gradient_divider, "field 'viewGradientDivider'");
    target.rrTitle = Utils.findRequiredViewAsType(source, R.id.rr_title, "field 'rrTitle'", RelativeLayout.class);
    target.rcTypes = Utils.findRequiredViewAsType(source, R.id.rc_types, "field 'rcTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPhotoTempTypeChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icClose = null;
    target.tvSubmit = null;
    target.viewGradientDivider = null;
    target.rrTitle = null;
    target.rcTypes = null;

    // Removing the listeners drops the anonymous classes, and with them the references they hold
    // to the activity.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
