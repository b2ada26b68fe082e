/*
 * Binds the activity's toolbar, back button and content frame to their layout ids, and clears them
 * again on unbind. Lookups fail when a view is missing or has the wrong type. The binding holds
 * the target only until unbind.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class AudioFMActivity_ViewBinding implements Unbinder {
  private AudioFMActivity target;

  @UiThread
  public AudioFMActivity_ViewBinding(AudioFMActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioFMActivity_ViewBinding(AudioFMActivity target, View source) {
    this.target = target;

    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.fl_content_fm = Utils.findRequiredViewAsType(source, R.id.fl_content_fm, "field 'fl_content_fm'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFMActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its old views after unbinding.
    target.ll_toolbar = null;
    target.ib_back = null;
    target.fl_content_fm = null;
  }
}
