/*
 * Binds the three views AssistantActivity uses, the quick-tag list, the root layout and the
 * assistant bar, into its fields and clears them again through the ButterKnife Unbinder contract.
 */
package net.dravator.mainclient.mvp.ui.assisant.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.assisant.widget.AssistantBar;

public class AssistantActivity_ViewBinding implements Unbinder {
  private AssistantActivity target;

  @UiThread
  public AssistantActivity_ViewBinding(AssistantActivity target) {
    // Binding against the window's decor view lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantActivity_ViewBinding(AssistantActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.fastTagsView = Utils.findRequiredViewAsType(source, R.id.rv_fast_query_tags, "field 'fastTagsView'", RecyclerView.class);
    target.rl_rootView = Utils.findRequiredViewAsType(source, R.id.assistant_rootView, "field 'rl_rootView'", RelativeLayout.class);
    target.assistantBar = Utils.findRequiredViewAsType(source, R.id.assistantBar, "field 'assistantBar'", AssistantBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastTagsView = null;
    target.rl_rootView = null;
    target.assistantBar = null;
  }
}
