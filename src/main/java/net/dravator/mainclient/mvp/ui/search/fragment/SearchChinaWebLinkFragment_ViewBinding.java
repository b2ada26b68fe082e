/*
 * Binds and releases the floating back button of SearchChinaWebLinkFragment, on top of the
 * bindings its parent class makes. The constructor finds the view by id and requires it to exist
 * as a FrameLayout. unbind clears that reference and then calls the parent's unbind.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment_ViewBinding;

public class SearchChinaWebLinkFragment_ViewBinding extends WebLinkFragment_ViewBinding {
  private SearchChinaWebLinkFragment target;

  @UiThread
  public SearchChinaWebLinkFragment_ViewBinding(SearchChinaWebLinkFragment target, View source) {
    super(target, source);

    this.target = target;

    target.flServiceWebBack = Utils.findRequiredViewAsType(source, R.id.fl_service_web_back, "field 'flServiceWebBack'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchChinaWebLinkFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flServiceWebBack = null;

    super.unbind();
  }
}
