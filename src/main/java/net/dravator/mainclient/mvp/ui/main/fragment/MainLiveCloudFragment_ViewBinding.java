/*
 * Binds the five header, toolbar and search views of MainLiveCloudFragment by id and sets them to
 * null on unbind. It implements Unbinder directly rather than extending another binding class, so
 * only these five fields are bound here.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.R;

public class MainLiveCloudFragment_ViewBinding implements Unbinder {
  private MainLiveCloudFragment target;

  @UiThread
  public MainLiveCloudFragment_ViewBinding(MainLiveCloudFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or has a different view
    // type, so the layout must contain all five views.
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    target.iv_live_cloud_header = Utils.findRequiredViewAsType(source, R.id.iv_live_cloud_header, "field 'iv_live_cloud_header'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.toolbar_live = Utils.findRequiredViewAsType(source, R.id.toolbar_live, "field 'toolbar_live'", Toolbar.class);
    target.appbarUserHomePage = Utils.findRequiredViewAsType(source, R.id.appbar_user_home_page, "field 'appbarUserHomePage'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLiveCloudFragment target = this.target;
    // Calling unbind twice throws; after unbind the fragment must not touch these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_bg = null;
    target.iv_live_cloud_header = null;
    target.iv_search = null;
    target.toolbar_live = null;
    target.appbarUserHomePage = null;
  }
}
