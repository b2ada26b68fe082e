/*
 * Binds the views of MapReportDetailActivity's layout to its fields by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup is required, so a layout missing any listed id fails at bind time instead of leaving a
 * field null. unbind works once: it drops the target and nulls every bound field, and a second
 * call throws.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.BlueSlidingTabLayout;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.mapview.MapReportDetailView;

public class MapReportDetailActivity_ViewBinding implements Unbinder {
  private MapReportDetailActivity target;

  @UiThread
  public MapReportDetailActivity_ViewBinding(MapReportDetailActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapReportDetailActivity_ViewBinding(MapReportDetailActivity target, View source) {
    this.target = target;

    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", CoordinatorLayout.class);
    target.layout_map = Utils.findRequiredView(source, R.id.layout_map, "field 'layout_map'");
    target.ll_tab = Utils.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.mapReportDetailView = Utils.findRequiredViewAsType(source, R.id.mapReportDetailView, "field 'mapReportDetailView'", MapReportDetailView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The field slidingTabLayout is bound to the view whose id is tabTVNavigation; the two names
    // differ.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'slidingTabLayout'", BlueSlidingTabLayout.class);
    target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapReportDetailActivity target = this.target;
    // Because target is nulled right after this check, any second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_root = null;
    target.layout_map = null;
    target.ll_tab = null;
    target.tv_content = null;
    target.mapReportDetailView = null;
    target.viewPager = null;
    target.slidingTabLayout = null;
    target.bottomCommentBar = null;
  }
}
