/*
 * Connects the activity's two view fields to views looked up by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType fails if a
 * view is missing or of the wrong type. unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class HandPhotoTopicDetailActivity_ViewBinding implements Unbinder {
  private HandPhotoTopicDetailActivity target;

  @UiThread
  public HandPhotoTopicDetailActivity_ViewBinding(HandPhotoTopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandPhotoTopicDetailActivity_ViewBinding(HandPhotoTopicDetailActivity target, View source) {
    this.target = target;

    target.tvHandphoto = Utils.findRequiredViewAsType(source, R.id.tv_handphoto, "field 'tvHandphoto'", TextView.class);
    target.rl_empty_content = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rl_empty_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPhotoTopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHandphoto = null;
    target.rl_empty_content = null;
  }
}
