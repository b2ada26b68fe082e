/*
 * Extends the base web fragment binding to also bind the floating back button, which must exist in
 * the layout.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment_ViewBinding;

public class EnglishChannelFragment_ViewBinding extends WebLinkFragment_ViewBinding {
  private EnglishChannelFragment target;

  @UiThread
  public EnglishChannelFragment_ViewBinding(EnglishChannelFragment target, View source) {
    super(target, source);
    this.target = target;

    target.flServiceWebBack = Utils.findRequiredViewAsType(source, R.id.fl_service_web_back, "field 'flServiceWebBack'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EnglishChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's field is cleared before super.unbind so the base bindings are released last; a
    // second unbind throws before either happens.
    target.flServiceWebBack = null;
    super.unbind();
  }
}
