/*
 * Finds tvDelCount and rlDel by id under a root view and assigns them to MyDraftActivity's fields.
 * Both views are required. unbind clears the fields and throws if it is called a second time.
 * Neither view gets a listener here, because the activity sets rlDel's click handler itself.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class MyDraftActivity_ViewBinding implements Unbinder {
  private MyDraftActivity activity;

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity activity) {
    // The window's decor view is the default root, so the content layout must be set before
    // binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity activity, View view) {
    this.activity = activity;

    activity.tvDelCount = Utils.findRequiredViewAsType(view, R.id.tvDelCount, "field 'tvDelCount'", TextView.class);
    activity.rlDel = Utils.findRequiredViewAsType(view, R.id.rlDel, "field 'rlDel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraftActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared first, so any later unbind call fails the check above.
    this.activity = null;

    activity.tvDelCount = null;
    activity.rlDel = null;
  }
}
