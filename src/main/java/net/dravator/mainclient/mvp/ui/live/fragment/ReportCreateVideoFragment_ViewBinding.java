/*
 * Binds the BindView fields of ReportCreateVideoFragment to views under a root view and connects
 * the mode toggle's click to onLiveModeClick; unbind reverses both. The required lookups throw if
 * an id is missing or its view has an incompatible class, so the layout must contain all of them.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.SwitchButton;

import net.dravator.mainclient.R;

public class ReportCreateVideoFragment_ViewBinding implements Unbinder {
  private ReportCreateVideoFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View liveModeView;

  @UiThread
  public ReportCreateVideoFragment_ViewBinding(final ReportCreateVideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_live_mode, "field 'rl_live_mode' and method 'onLiveModeClick'");
    target.rl_live_mode = Utils.castView(view, R.id.rl_live_mode, "field 'rl_live_mode'", RelativeLayout.class);
    liveModeView = view;
    // The debouncing listener drops rapid repeat clicks before calling onLiveModeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveModeClick();
      }
    });
    target.iv_mode_off = Utils.findRequiredViewAsType(source, R.id.iv_mode_off, "field 'iv_mode_off'", ImageView.class);
    target.iv_mode_on = Utils.findRequiredViewAsType(source, R.id.iv_mode_on, "field 'iv_mode_on'", ImageView.class);
    target.sbVideoWatermarkSwitcher = Utils.findRequiredViewAsType(source, R.id.sb_video_watermark_switcher, "field 'sbVideoWatermarkSwitcher'", SwitchButton.class);
    target.sbVideoTailSwitcher = Utils.findRequiredViewAsType(source, R.id.sb_video_tail_switcher, "field 'sbVideoTailSwitcher'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCreateVideoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_live_mode = null;
    target.iv_mode_off = null;
    target.iv_mode_on = null;
    target.sbVideoWatermarkSwitcher = null;
    target.sbVideoTailSwitcher = null;

    liveModeView.setOnClickListener(null);
    liveModeView = null;
  }
}
