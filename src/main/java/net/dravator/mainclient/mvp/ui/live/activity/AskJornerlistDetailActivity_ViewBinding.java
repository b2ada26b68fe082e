/*
 * Connects the activity's bottomCommentBar field to the view with id bottomCommentBar and clears
 * it again on unbind. The one-argument constructor uses the window's decor view as the root for
 * the lookup. Calling unbind a second time throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.ReporterCommentBar;

public class AskJornerlistDetailActivity_ViewBinding implements Unbinder {
  private AskJornerlistDetailActivity activity;

  @UiThread
  public AskJornerlistDetailActivity_ViewBinding(AskJornerlistDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AskJornerlistDetailActivity_ViewBinding(AskJornerlistDetailActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the view is absent or is not a ReporterCommentBar.
    activity.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", ReporterCommentBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskJornerlistDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later unbind call throw.
    this.activity = null;

    activity.bottomCommentBar = null;
  }
}
