/*
 * Binds SysWebLinkActivity's bottom comment bar and fragment container fields to views found by
 * id, and clears them again on unbind.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class SysWebLinkActivity_ViewBinding implements Unbinder {
  private SysWebLinkActivity activity;

  @UiThread
  public SysWebLinkActivity_ViewBinding(SysWebLinkActivity activity) {
    // Uses the window's decor view as the root to search for the views.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SysWebLinkActivity_ViewBinding(SysWebLinkActivity activity, View source) {
    this.activity = activity;

    // A required view that is missing or of the wrong type makes the lookup throw, naming the
    // field.
    activity.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
    activity.fragmentContain = Utils.findRequiredViewAsType(source, R.id.fragment_contain, "field 'fragmentContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysWebLinkActivity activity = this.activity;
    // A second unbind call throws instead of passing silently.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.bottomCommentBar = null;
    activity.fragmentContain = null;
  }
}
