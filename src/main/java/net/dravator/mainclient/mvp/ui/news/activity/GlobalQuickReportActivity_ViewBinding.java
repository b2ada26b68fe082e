/*
 * Looks up the five views the activity needs by id, assigns them to its fields, and clears those
 * fields again in unbind. The one-argument constructor searches the activity window's decor view.
 * The required-view lookups throw when an id is missing or the view has the wrong type.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class GlobalQuickReportActivity_ViewBinding implements Unbinder {
  private GlobalQuickReportActivity target;

  @UiThread
  public GlobalQuickReportActivity_ViewBinding(GlobalQuickReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalQuickReportActivity_ViewBinding(GlobalQuickReportActivity target, View source) {
    this.target = target;

    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", ConstraintLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ivBack'", ImageButton.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.fl_content = Utils.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.iv_play_all = Utils.findRequiredView(source, R.id.iv_play_all, "field 'iv_play_all'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalQuickReportActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.ivBack = null;
    target.ivTitle = null;
    target.fl_content = null;
    target.iv_play_all = null;
  }
}
