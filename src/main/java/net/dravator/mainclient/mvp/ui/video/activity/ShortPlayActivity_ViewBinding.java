/*
 * Finds the vertical pager by id under the given root, or under the activity's decor view by
 * default, and stores it in ShortPlayActivity's field. unbind clears that field, drops the
 * activity reference and throws if called twice.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.NoScrollVerticalViewPager;

public class ShortPlayActivity_ViewBinding implements Unbinder {
  private ShortPlayActivity target;

  @UiThread
  public ShortPlayActivity_ViewBinding(ShortPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortPlayActivity_ViewBinding(ShortPlayActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a NoScrollVerticalViewPager.
    target.mVerticalViewPagerSample = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPagerSample'", NoScrollVerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewPagerSample = null;
  }
}
