/*
 * Binds the activity's refresh layout and vertical pager fields by looking up their ids in a
 * source view, failing if either is missing or of the wrong type. unbind nulls both fields and
 * drops the activity reference, so a second call throws.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.NoScrollVerticalViewPager;

public class ShortVideoRecyclerActivity_ViewBinding implements Unbinder {
  private ShortVideoRecyclerActivity activity;

  @UiThread
  public ShortVideoRecyclerActivity_ViewBinding(ShortVideoRecyclerActivity activity) {
    // Uses the window's decor view as the lookup root.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoRecyclerActivity_ViewBinding(ShortVideoRecyclerActivity activity, View source) {
    this.activity = activity;

    activity.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    activity.mVerticalViewPagerSample = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPagerSample'", NoScrollVerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoRecyclerActivity activity = this.activity;
    // Clearing the reference first makes repeated unbinds detectable.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mSmartRefreshLayout = null;
    activity.mVerticalViewPagerSample = null;
  }
}
