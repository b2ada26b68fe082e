/*
 * Binds the live report fragment's view fields from its inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field of target.
 * unbind nulls the same fields and drops target, so a second unbind throws. After unbind the
 * fragment must not assume these fields are set, which is why its BackEvent handler checks
 * etContent for null.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.SwitchButton;

import net.dravator.mainclient.R;

public class ReportCreateLiveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between bind and unbind; null means the bindings were cleared.
   */
  private ReportCreateLiveFragment target;

  @UiThread
  public ReportCreateLiveFragment_ViewBinding(ReportCreateLiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // so the layout must contain all eleven ids.
    target.ivLiveImg = Utils.findRequiredViewAsType(source, R.id.ivLiveImg, "field 'ivLiveImg'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivLocalRight = Utils.findRequiredViewAsType(source, R.id.ivLocalRight, "field 'ivLocalRight'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.livePushOrientation = Utils.findRequiredViewAsType(source, R.id.sb_live_push_orientation, "field 'livePushOrientation'", SwitchButton.class);
    target.rlLivePushGlasses = Utils.findRequiredViewAsType(source, R.id.rl_live_push_glasses, "field 'rlLivePushGlasses'", RelativeLayout.class);
    target.glassesModeSwitch = Utils.findRequiredViewAsType(source, R.id.sb_live_push_glasses, "field 'glassesModeSwitch'", SwitchButton.class);
    target.rlLocationWrapper = Utils.findRequiredViewAsType(source, R.id.rlLocationWrapper, "field 'rlLocationWrapper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCreateLiveFragment target = this.target;
    // Makes unbind one-shot: target is cleared before the fields, so a repeated call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds the views once its view is gone.
    target.ivLiveImg = null;
    target.etContent = null;
    target.tvNext = null;
    target.tvTips = null;
    target.tvAddress = null;
    target.ivLocalRight = null;
    target.tvDelete = null;
    target.livePushOrientation = null;
    target.rlLivePushGlasses = null;
    target.glassesModeSwitch = null;
    target.rlLocationWrapper = null;
  }
}
