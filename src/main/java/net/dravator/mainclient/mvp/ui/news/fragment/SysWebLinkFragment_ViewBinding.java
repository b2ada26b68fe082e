/*
 * Binds a fragment's refresh-layout field to its inflated view and later releases it. The
 * constructor looks up the view with id smartRefreshLayout, which fails if it is absent or of
 * another type, and stores it on the fragment. unbind clears that field and the target reference,
 * so a second call throws.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;

public class SysWebLinkFragment_ViewBinding implements Unbinder {
  private SysWebLinkFragment target;

  @UiThread
  public SysWebLinkFragment_ViewBinding(SysWebLinkFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysWebLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
