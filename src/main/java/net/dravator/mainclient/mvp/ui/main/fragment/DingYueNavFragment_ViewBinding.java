/*
 * Binds DingYueNavFragment's three view fields to the views with matching ids in the inflated
 * layout and clears them again on unbind.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class DingYueNavFragment_ViewBinding implements Unbinder {
  private DingYueNavFragment target;

  @UiThread
  public DingYueNavFragment_ViewBinding(DingYueNavFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
    // wrong type, naming the field in the message.
    target.moreOrderColumn = Utils.findRequiredView(source, R.id.rlMoreColumns, "field 'moreOrderColumn'");
    target.tvSubscribeMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvSubscribeMore'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingYueNavFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreOrderColumn = null;
    target.tvSubscribeMore = null;
    target.ll_root = null;
  }
}
