/*
 * Connects the activity's commentBottomBar field to the view with id comment_list_bottomBar and
 * clears it on unbind. The one-argument constructor searches from the window's decor view, and a
 * second unbind throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity activity;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity activity, View source) {
    this.activity = activity;

    // Throws if comment_list_bottomBar is absent or is not a CommentBottomBar.
    activity.commentBottomBar = Utils.findRequiredViewAsType(source, R.id.comment_list_bottomBar, "field 'commentBottomBar'", CommentBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference here is what makes a repeated unbind throw.
    this.activity = null;

    activity.commentBottomBar = null;
  }
}
