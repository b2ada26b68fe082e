/*
 * Binds the player view and time label of VideoCropSuccFragment, both as required lookups that
 * throw when the id is missing. unbind nulls them and throws if it is called a second time.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.dravator.mainclient.R;

public class VideoCropSuccFragment_ViewBinding implements Unbinder {
  private VideoCropSuccFragment target;

  @UiThread
  public VideoCropSuccFragment_ViewBinding(VideoCropSuccFragment target, View source) {
    this.target = target;

    target.gsyPlayer = Utils.findRequiredViewAsType(source, R.id.gsyPlayer, "field 'gsyPlayer'", StandardGSYVideoPlayer.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCropSuccFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyPlayer = null;
    target.tv_time = null;
  }
}
