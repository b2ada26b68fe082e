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

/**
 * Butter Knife binding for the panorama activity. The constructor finds rl_root and back in the
 * source view, which defaults to the window's decor view, and assigns them to the activity's
 * fields. It also attaches a click listener on back that calls viewOnclick. unbind clears those
 * fields and the listener, and it throws if called a second time.
 */
public class Panorama_player_activityActivity_ViewBinding implements Unbinder {
  private Panorama_player_activityActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public Panorama_player_activityActivity_ViewBinding(Panorama_player_activityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Panorama_player_activityActivity_ViewBinding(final Panorama_player_activityActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_Root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_Root'", FrameLayout.class);
    // One lookup serves both the field and the click binding, and the description names both in
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'imageView' and method 'viewOnclick'");
    target.imageView = Utils.castView(view, R.id.back, "field 'imageView'", ImageView.class);
    backView = view;
    // The debouncing listener keeps rapid repeated taps from each running viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Panorama_player_activityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind call throw.
    this.target = null;

    target.rl_Root = null;
    target.imageView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
