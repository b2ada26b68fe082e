/*
 * Connects ProvingFragment's statusView to the view with id v_status_bar_bg under the given root
 * and clears it again on unbind. Base-class views are handled by the parent binding.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.ProvingWebLinkFragment_ViewBinding;

public class ProvingFragment_ViewBinding extends ProvingWebLinkFragment_ViewBinding {
  private ProvingFragment target;

  @UiThread
  public ProvingFragment_ViewBinding(ProvingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no view with this id.
    target.statusView = Utils.findRequiredView(source, R.id.v_status_bar_bg, "field 'statusView'");
  }

  @Override
  public void unbind() {
    ProvingFragment target = this.target;
    // A second unbind throws instead of clearing twice. This field and the target are cleared
    // before the parent's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;

    super.unbind();
  }
}
