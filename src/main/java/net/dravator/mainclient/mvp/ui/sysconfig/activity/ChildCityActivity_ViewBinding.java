/*
 * Binds ChildCityActivity's back icon and title TextView by view id, then clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ChildCityActivity_ViewBinding implements Unbinder {
  private ChildCityActivity target;

  @UiThread
  public ChildCityActivity_ViewBinding(ChildCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildCityActivity_ViewBinding(ChildCityActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCityActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
  }
}
