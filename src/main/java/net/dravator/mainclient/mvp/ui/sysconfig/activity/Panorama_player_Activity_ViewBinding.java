/*
 * ButterKnife binding for the panorama screen. The constructor finds the root container and the
 * back button, stores them in the activity's fields and routes back-button clicks to viewOnclick.
 * unbind clears those fields and removes the click listener.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class Panorama_player_Activity_ViewBinding implements Unbinder {
  private Panorama_player_Activity target;

  private View backView;

  @UiThread
  public Panorama_player_Activity_ViewBinding(Panorama_player_Activity target) {
    // With no view given, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Panorama_player_Activity_ViewBinding(final Panorama_player_Activity target, View source) {
    this.target = target;

    View view;
    target.rl_Root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_Root'", FrameLayout.class);
    // One view fills both the imageView field and the click binding; findRequiredView throws when
    // the layout has no R.id.back.
    view = Utils.findRequiredView(source, R.id.back, "field 'imageView' and method 'viewOnclick'");
    target.imageView = Utils.castView(view, R.id.back, "field 'imageView'", ImageView.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quickly, so a double tap calls
    // viewOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Panorama_player_Activity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_Root = null;
    target.imageView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
