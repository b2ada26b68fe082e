/*
 * Sets the activity's fragment container by finding it under the decor view or a given root, and
 * fails if it is missing or is not a FrameLayout. unbind clears the field and throws if it is
 * called a second time.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class NFTWebLinkActivity_ViewBinding implements Unbinder {
  private NFTWebLinkActivity target;

  @UiThread
  public NFTWebLinkActivity_ViewBinding(NFTWebLinkActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFTWebLinkActivity_ViewBinding(NFTWebLinkActivity target, View source) {
    this.target = target;

    target.fragmentContain = Utils.findRequiredViewAsType(source, R.id.fragment_contain, "field 'fragmentContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFTWebLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContain = null;
  }
}
