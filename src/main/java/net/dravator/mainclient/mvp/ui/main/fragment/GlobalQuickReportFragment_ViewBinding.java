/*
 * Fills every view field of GlobalQuickReportFragment from the inflated layout by resource id, and
 * clears them again. The constructor assigns eleven fields and unbind nulls the same eleven.
 * unbind may run only once per binding.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;

public class GlobalQuickReportFragment_ViewBinding implements Unbinder {
  private GlobalQuickReportFragment target;

  /**
   * findRequiredView fails when the id is missing; the AsType variant also casts to the given
   * class, and the quoted field name goes into the error message.
   */
  @UiThread
  public GlobalQuickReportFragment_ViewBinding(GlobalQuickReportFragment target, View source) {
    this.target = target;

    target.layout_header = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header'");
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    target.iv_live_cloud_header = Utils.findRequiredViewAsType(source, R.id.iv_live_cloud_header, "field 'iv_live_cloud_header'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.toolbar_live = Utils.findRequiredView(source, R.id.toolbar_live, "field 'toolbar_live'");
    target.appbarUserHomePage = Utils.findRequiredViewAsType(source, R.id.appbar_user_home_page, "field 'appbarUserHomePage'", AppBarLayout.class);
    target.layout_date = Utils.findRequiredView(source, R.id.layout_date, "field 'layout_date'");
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    target.globalQuickReportBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'globalQuickReportBanner'", ChannelHeader.class);
    target.iv_play_all = Utils.findRequiredView(source, R.id.iv_play_all, "field 'iv_play_all'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalQuickReportFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which the null checks in updateDateUi and
    // the banner calls handle.
    target.layout_header = null;
    target.iv_head_bg = null;
    target.iv_live_cloud_header = null;
    target.iv_search = null;
    target.toolbar_live = null;
    target.appbarUserHomePage = null;
    target.layout_date = null;
    target.tv_day = null;
    target.tv_year_month = null;
    target.globalQuickReportBanner = null;
    target.iv_play_all = null;
  }
}
