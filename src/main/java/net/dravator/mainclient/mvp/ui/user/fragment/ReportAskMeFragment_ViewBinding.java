/*
 * Connects ReportAskMeFragment to its layout: the constructor finds bottomCommentBar by id and
 * assigns it, and unbind clears both the field and the target, so calling unbind a second time
 * throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.ReporterCommentBar;

public class ReportAskMeFragment_ViewBinding implements Unbinder {
  private ReportAskMeFragment target;

  @UiThread
  public ReportAskMeFragment_ViewBinding(ReportAskMeFragment target, View source) {
    this.target = target;

    // Throws when the source has no R.id.bottomCommentBar view or it is not a ReporterCommentBar.
    target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", ReporterCommentBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAskMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomCommentBar = null;
  }
}
