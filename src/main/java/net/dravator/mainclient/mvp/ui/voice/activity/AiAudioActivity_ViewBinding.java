/*
 * Binds the views of AiAudioActivity's layout into the activity's fields, and unbind() clears
 * those fields again. The one-argument constructor searches the activity's window decor view, so
 * the activity's content view must already be set. The two-argument constructor accepts any root
 * view. Each lookup uses ButterKnife's Utils, which fails with an error naming the field when the
 * id is absent or the view has another type. unbind() may run only once; after it, every bound
 * field of the activity is null.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.R;

public class AiAudioActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which activity to clear. It is set to null by unbind, which is how a
   * second call is detected.
   */
  private AiAudioActivity activity;

  @UiThread
  public AiAudioActivity_ViewBinding(AiAudioActivity activity) {
    // The whole window is the search root, so ids anywhere in the activity's view tree can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AiAudioActivity_ViewBinding(AiAudioActivity activity, View source) {
    this.activity = activity;
    activity.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_small, "field 'mToolbar'", Toolbar.class);
    activity.ivTitleBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_title_blur_bg, "field 'ivTitleBlurBg'", ImageView.class);
    // These views are bound as plain View with no cast, so any view type with this id is accepted.
    activity.viewTitleShadeBlack = Utils.findRequiredView(source, R.id.view_title_shade_black, "field 'viewTitleShadeBlack'");
    activity.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    activity.ivTopBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_top_blur_bg, "field 'ivTopBlurBg'", ImageView.class);
    activity.rlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_title_container, "field 'rlTitleContainer'", RelativeLayout.class);
    activity.ivPageBack = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'ivPageBack'", ImageView.class);
    activity.ivBarShare = Utils.findRequiredViewAsType(source, R.id.iv_bar_share, "field 'ivBarShare'", ImageView.class);
    activity.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    activity.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    activity.iv_ai_audio_icon = Utils.findRequiredViewAsType(source, R.id.iv_ai_audio_icon, "field 'iv_ai_audio_icon'", ImageView.class);
    activity.ll_head_text_container = Utils.findRequiredView(source, R.id.ll_head_text_container, "field 'll_head_text_container'");
    activity.header_mask = Utils.findRequiredView(source, R.id.header_mask, "field 'header_mask'");
  }

  @CallSuper
  @Override
  public void unbind() {
    AiAudioActivity activity = this.activity;
    // A second unbind throws, because the reference was already nulled by the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a failure while clearing leaves the
    // binding marked as used.
    this.activity = null;
    activity.mAppBarLayout = null;
    activity.mToolbar = null;
    activity.ivTitleBlurBg = null;
    activity.viewTitleShadeBlack = null;
    activity.rlTopContainer = null;
    activity.ivTopBlurBg = null;
    activity.rlTitleContainer = null;
    activity.ivPageBack = null;
    activity.ivBarShare = null;
    activity.tv_tips = null;
    activity.tv_desc = null;
    activity.iv_ai_audio_icon = null;
    activity.ll_head_text_container = null;
    activity.header_mask = null;
  }
}
