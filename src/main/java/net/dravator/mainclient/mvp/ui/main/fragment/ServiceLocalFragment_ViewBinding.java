/*
 * Connects ServiceLocalFragment's flServiceWebBack to the FrameLayout with id fl_service_web_back
 * under the root and releases it on unbind. Base-class views are handled by
 * WebLinkFragment_ViewBinding.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment_ViewBinding;

public class ServiceLocalFragment_ViewBinding extends WebLinkFragment_ViewBinding {
  private ServiceLocalFragment target;

  @UiThread
  public ServiceLocalFragment_ViewBinding(ServiceLocalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the id is missing or its view is not a FrameLayout.
    target.flServiceWebBack = Utils.findRequiredViewAsType(source, R.id.fl_service_web_back, "field 'flServiceWebBack'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ServiceLocalFragment target = this.target;
    // A repeated unbind throws. The local field is cleared first, then the parent's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flServiceWebBack = null;

    super.unbind();
  }
}
