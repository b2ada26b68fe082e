/*
 * ButterKnife binding that adds the round back button to the bindings made by
 * WebLinkFragment_ViewBinding, and clears it again on unbind.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment_ViewBinding;

public class MainColumnFragment_ViewBinding extends WebLinkFragment_ViewBinding {
  private MainColumnFragment target;

  @UiThread
  public MainColumnFragment_ViewBinding(MainColumnFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no fl_service_web_back view of type FrameLayout.
    target.flServiceWebBack = Utils.findRequiredViewAsType(source, R.id.fl_service_web_back, "field 'flServiceWebBack'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainColumnFragment target = this.target;
    // A second unbind throws; this class clears its own field before the parent clears its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flServiceWebBack = null;

    super.unbind();
  }
}
