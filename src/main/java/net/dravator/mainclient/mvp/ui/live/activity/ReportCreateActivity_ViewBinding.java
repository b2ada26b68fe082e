/*
 * Binds ReportCreateActivity's two view fields. The constructors look up main_viewpager and
 * tabStrip by id under the given root, which is the decor view by default, and fail if a view is
 * missing or of the wrong type. unbind clears both fields once.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.navigation.SmartTabLayout;

public class ReportCreateActivity_ViewBinding implements Unbinder {
  private ReportCreateActivity target;

  @UiThread
  public ReportCreateActivity_ViewBinding(ReportCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCreateActivity_ViewBinding(ReportCreateActivity target, View source) {
    this.target = target;

    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", UITabViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCreateActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_viewpager = null;
    target.tabStrip = null;
  }
}
