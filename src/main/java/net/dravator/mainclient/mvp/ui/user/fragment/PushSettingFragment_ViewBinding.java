/*
 * Connects the fragment to its layout. The constructor finds each view by id, stores it in the
 * fragment's fields and routes taps on three rows to the fragment's onClick through debouncing
 * listeners. unbind clears the fields and removes those listeners, and may run only once.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.SwitchButton;

import net.dravator.mainclient.R;

public class PushSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null.
   */
  private PushSettingFragment target;

  private View viewRlSkipSetting;

  private View viewRlMuteDuring;

  private View viewRlMgrSubscribes;

  @UiThread
  public PushSettingFragment_ViewBinding(final PushSettingFragment target, View source) {
    this.target = target;

    View view;
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sbPush, "field 'sbPush'", SwitchButton.class);
    target.mTvMuteFromTo = Utils.findRequiredViewAsType(source, R.id.tvFromTo, "field 'mTvMuteFromTo'", TextView.class);
    // The description string names the field and method, for use in the error raised when the view
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlSkipSetting, "field 'rlSkipSetting' and method 'onClick'");
    target.rlSkipSetting = Utils.castView(view, R.id.rlSkipSetting, "field 'rlSkipSetting'", RelativeLayout.class);
    // The clickable row views are kept so unbind can remove their listeners.
    viewRlSkipSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sBtnVoice = Utils.findRequiredViewAsType(source, R.id.sbtnVoice, "field 'sBtnVoice'", SwitchButton.class);
    target.sBtnVibrate = Utils.findRequiredViewAsType(source, R.id.sbtnVibrate, "field 'sBtnVibrate'", SwitchButton.class);
    target.sBtnMute = Utils.findRequiredViewAsType(source, R.id.sbtnMute, "field 'sBtnMute'", SwitchButton.class);
    target.sBtnAccount = Utils.findRequiredViewAsType(source, R.id.sbtnAccount, "field 'sBtnAccount'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rlMuteDuring, "field 'mRlMuteDuring' and method 'onClick'");
    target.mRlMuteDuring = Utils.castView(view, R.id.rlMuteDuring, "field 'mRlMuteDuring'", RelativeLayout.class);
    viewRlMuteDuring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The subscriptions row is bound only for clicks and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rlMgrSubscribes, "method 'onClick'");
    viewRlMgrSubscribes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the fragment is released even though the rest of the method
    // still uses the local copy.
    this.target = null;

    target.sbPush = null;
    target.mTvMuteFromTo = null;
    target.rlSkipSetting = null;
    target.sBtnVoice = null;
    target.sBtnVibrate = null;
    target.sBtnMute = null;
    target.sBtnAccount = null;
    target.mRlMuteDuring = null;

    viewRlSkipSetting.setOnClickListener(null);
    viewRlSkipSetting = null;
    viewRlMuteDuring.setOnClickListener(null);
    viewRlMuteDuring = null;
    viewRlMgrSubscribes.setOnClickListener(null);
    viewRlMgrSubscribes = null;
  }
}
