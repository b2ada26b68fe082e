/*
 * Binds JustPlayVideoActivity's CommonVideoPlayer from R.id.gsyPlayer, searching the window decor
 * view when no source view is given. unbind nulls the field and can run only once, because a
 * second call throws.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.video.CommonVideoPlayer;

public class JustPlayVideoActivity_ViewBinding implements Unbinder {
  private JustPlayVideoActivity target;

  @UiThread
  public JustPlayVideoActivity_ViewBinding(JustPlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JustPlayVideoActivity_ViewBinding(JustPlayVideoActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a CommonVideoPlayer.
    target.gsyPlayer = Utils.findRequiredViewAsType(source, R.id.gsyPlayer, "field 'gsyPlayer'", CommonVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JustPlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyPlayer = null;
  }
}
