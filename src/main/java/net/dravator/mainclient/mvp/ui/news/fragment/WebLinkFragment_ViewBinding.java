/*
 * Connects a fragment's refresh-layout field to its inflated view and later releases it. The
 * constructor requires a SmartRefreshLayout with id smartRefreshLayout in the source view and
 * assigns it to the fragment. unbind nulls that field and the stored target, so calling it twice
 * throws.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;

public class WebLinkFragment_ViewBinding implements Unbinder {
  private WebLinkFragment target;

  @UiThread
  public WebLinkFragment_ViewBinding(WebLinkFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
