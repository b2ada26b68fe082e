/*
 * Wires LocalChannelSubscribeActivity's area switch row, area label and local tab view to their
 * layout views by id, and sets them back to null on unbind so the activity no longer holds them.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.tabview.LocalTabView;

public class LocalChannelSubscribeActivity_ViewBinding implements Unbinder {
  private LocalChannelSubscribeActivity target;

  @UiThread
  public LocalChannelSubscribeActivity_ViewBinding(LocalChannelSubscribeActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalChannelSubscribeActivity_ViewBinding(LocalChannelSubscribeActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name appears in the error when a view is
    // missing or of the wrong type.
    target.ll_switch_area = Utils.findRequiredViewAsType(source, R.id.ll_switch_area, "field 'll_switch_area'", LinearLayout.class);
    target.tv_switch_area = Utils.findRequiredViewAsType(source, R.id.tv_switch_area, "field 'tv_switch_area'", TextView.class);
    target.localTabView = Utils.findRequiredViewAsType(source, R.id.localTabView, "field 'localTabView'", LocalTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalChannelSubscribeActivity target = this.target;
    // Clearing target first makes unbind single-use, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_switch_area = null;
    target.tv_switch_area = null;
    target.localTabView = null;
  }
}
