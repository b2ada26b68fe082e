/*
 * Binds WebLinkActivity's comment bar, fragment container, title row, back icon and share icon
 * fields to views found by id. unbind nulls the same fields and can run only once.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class WebLinkActivity_ViewBinding implements Unbinder {
  private WebLinkActivity activity;

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity activity) {
    // Searches the whole window by starting from its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if its id is absent or the view has another type, and the message names
    // the field.
    activity.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
    activity.fragmentContain = Utils.findRequiredViewAsType(source, R.id.fragment_contain, "field 'fragmentContain'", FrameLayout.class);
    activity.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkActivity activity = this.activity;
    // The activity reference doubles as a flag: it is nulled on the first unbind, so a second call
    // throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.bottomCommentBar = null;
    activity.fragmentContain = null;
    activity.rl_title = null;
    activity.iv_back = null;
    activity.iv_share = null;
  }
}
