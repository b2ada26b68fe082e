/*
 * Binds the fragment's go-to-bottom button. The constructor finds iv_go2_bottom under the given
 * root view, and fails if it is missing or is not an ImageView. unbind sets the field back to
 * null.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ReadAndChatRecycViewFragment_ViewBinding implements Unbinder {
  private ReadAndChatRecycViewFragment target;

  @UiThread
  public ReadAndChatRecycViewFragment_ViewBinding(ReadAndChatRecycViewFragment target,
      View source) {
    this.target = target;

    target.iv_go2_bottom = Utils.findRequiredViewAsType(source, R.id.iv_go2_bottom, "field 'iv_go2_bottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAndChatRecycViewFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_go2_bottom = null;
  }
}
