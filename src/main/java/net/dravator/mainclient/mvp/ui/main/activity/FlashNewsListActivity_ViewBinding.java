/*
 * Binds FlashNewsListActivity's title bar, app bar, small toolbar and top banner image to views
 * looked up by id, and clears those fields again on unbind. Every lookup is required, so the
 * activity's layout must already be set when the constructor runs.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dravator.xinhuasdk.widget.titlebar.CommonTitleBar;

import net.dravator.mainclient.R;

public class FlashNewsListActivity_ViewBinding implements Unbinder {
  private FlashNewsListActivity target;

  @UiThread
  public FlashNewsListActivity_ViewBinding(FlashNewsListActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashNewsListActivity_ViewBinding(FlashNewsListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or of the wrong
    // type.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'myTitleBar'", CommonTitleBar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_small, "field 'mToolbar'", Toolbar.class);
    target.ivFlashTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_flash_top_banner, "field 'ivFlashTopBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashNewsListActivity target = this.target;
    // Clearing target first makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.ivFlashTopBanner = null;
  }
}
