/*
 * Binds views of ReportCreateVoiceFragment by id under a root view and connects the click of
 * tv_trans_txt to onTrans2TxtClick; unbind nulls every bound field and detaches that listener.
 * Each lookup is required, so a missing id or a view of an incompatible class throws while the
 * binding is built. The layout must be inflated before binding, and unbind may run only once per
 * binding, since a second call throws.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ReportCreateVoiceFragment_ViewBinding implements Unbinder {
  private ReportCreateVoiceFragment target;

  /**
   * Holds the one view given a click listener, so unbind can detach it.
   */
  private View transTxtView;

  @UiThread
  public ReportCreateVoiceFragment_ViewBinding(final ReportCreateVoiceFragment target,
      View source) {
    this.target = target;

    View view;
    // The field tv_record_timer is bound to the id tvTime, not to an id of the same name, so a
    // change to that layout id must be made here too.
    target.tv_record_timer = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tv_record_timer'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.rlVoiceRecordWrapper = Utils.findRequiredViewAsType(source, R.id.rlVoiceRecordWrapper, "field 'rlVoiceRecordWrapper'", RelativeLayout.class);
    target.ivPlayState = Utils.findRequiredViewAsType(source, R.id.ivPlayState, "field 'ivPlayState'", ImageView.class);
    target.pbVoice = Utils.findRequiredViewAsType(source, R.id.pbVoice, "field 'pbVoice'", ProgressBar.class);
    target.rlLocationWrapper = Utils.findRequiredViewAsType(source, R.id.rlLocationWrapper, "field 'rlLocationWrapper'", RelativeLayout.class);
    // vVoiceBg is bound as a TextView, and so is ivPlayVoice below; the cast fails unless the
    // layout declares these views as TextView or a subclass.
    target.vVoiceBg = Utils.findRequiredViewAsType(source, R.id.vVoiceBg, "field 'vVoiceBg'", TextView.class);
    target.ibtnVoiceDelete = Utils.findRequiredViewAsType(source, R.id.ibtnVoiceDelete, "field 'ibtnVoiceDelete'", ImageButton.class);
    target.ivPlayVoice = Utils.findRequiredViewAsType(source, R.id.ivPlayVoice, "field 'ivPlayVoice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.rlBefore = Utils.findRequiredViewAsType(source, R.id.rlBefore, "field 'rlBefore'", RelativeLayout.class);
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.llAfter, "field 'llAfter'", LinearLayout.class);
    target.rlAnimLine = Utils.findRequiredViewAsType(source, R.id.rlAnimLine, "field 'rlAnimLine'", RelativeLayout.class);
    target.tv_timer_line = Utils.findRequiredViewAsType(source, R.id.tv_timer_line, "field 'tv_timer_line'", TextView.class);
    target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    target.ivLocalRight = Utils.findRequiredViewAsType(source, R.id.ivLocalRight, "field 'ivLocalRight'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    // tv_trans_txt is both a bound field and a click source, so it is looked up once, cast, and
    // kept in transTxtView.
    view = Utils.findRequiredView(source, R.id.tv_trans_txt, "field 'tv_trans_txt' and method 'onTrans2TxtClick'");
    target.tv_trans_txt = Utils.castView(view, R.id.tv_trans_txt, "field 'tv_trans_txt'", TextView.class);
    transTxtView = view;
    // The debouncing listener drops rapid repeat taps before calling onTrans2TxtClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrans2TxtClick();
      }
    });
    target.iv_addr_info = Utils.findRequiredViewAsType(source, R.id.iv_addr_info, "field 'iv_addr_info'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCreateVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches a repeated unbind.
    this.target = null;

    target.tv_record_timer = null;
    target.tvVoiceTime = null;
    target.rlVoiceRecordWrapper = null;
    target.ivPlayState = null;
    target.pbVoice = null;
    target.rlLocationWrapper = null;
    target.vVoiceBg = null;
    target.ibtnVoiceDelete = null;
    target.ivPlayVoice = null;
    target.tvAddress = null;
    target.etContent = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.rlBefore = null;
    target.llAfter = null;
    target.rlAnimLine = null;
    target.tv_timer_line = null;
    target.ibtnClose = null;
    target.ivLocalRight = null;
    target.tvDelete = null;
    target.tv_trans_txt = null;
    target.iv_addr_info = null;

    // Detaching the listener releases the anonymous listener, which holds a reference to the
    // fragment.
    transTxtView.setOnClickListener(null);
    transTxtView = null;
  }
}
