/*
 * Finds seventeen views of an audio detail layout by resource id, assigns them to fields of
 * AudioSpecialDetailActivity, and nulls them all again in unbind. No click listeners are
 * installed, so the activity is the only reference this binding keeps. A missing id or a widget of
 * the wrong type throws during construction, and calling unbind a second time throws.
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

public class AudioSpecialDetailActivity_ViewBinding implements Unbinder {
  private AudioSpecialDetailActivity activity;

  @UiThread
  public AudioSpecialDetailActivity_ViewBinding(AudioSpecialDetailActivity target) {
    // Searching under the decor view covers the whole window. The content view must be set first,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSpecialDetailActivity_ViewBinding(AudioSpecialDetailActivity target, View source) {
    this.activity = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_small, "field 'mToolbar'", Toolbar.class);
    target.ivTitleBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_title_blur_bg, "field 'ivTitleBlurBg'", ImageView.class);
    // This is the only lookup without a cast: findRequiredView returns a plain View, so any widget
    // type can sit at this id.
    target.viewTitleShadeBlack = Utils.findRequiredView(source, R.id.view_title_shade_black, "field 'viewTitleShadeBlack'");
    target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    target.ivTopBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_top_blur_bg, "field 'ivTopBlurBg'", ImageView.class);
    target.ivVoiceCover = Utils.findRequiredViewAsType(source, R.id.iv_voice_cover, "field 'ivVoiceCover'", ImageView.class);
    target.tvListenerCount = Utils.findRequiredViewAsType(source, R.id.tv_listener_count, "field 'tvListenerCount'", TextView.class);
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
    target.tvVoiceSummary = Utils.findRequiredViewAsType(source, R.id.tv_voice_summary, "field 'tvVoiceSummary'", TextView.class);
    target.tvVoiceUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_update_time, "field 'tvVoiceUpdateTime'", TextView.class);
    target.tvVoiceAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_voice_add_attention, "field 'tvVoiceAddAttention'", TextView.class);
    target.rlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_title_container, "field 'rlTitleContainer'", RelativeLayout.class);
    // The field name and id differ here: ivPageBack reads iv_bar_back, and tvTitleAttention reads
    // tv_bar_attention. Renaming an id in the layout means changing it here as well.
    target.ivPageBack = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'ivPageBack'", ImageView.class);
    target.tvTitleAttention = Utils.findRequiredViewAsType(source, R.id.tv_bar_attention, "field 'tvTitleAttention'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivBarShare = Utils.findRequiredViewAsType(source, R.id.iv_bar_share, "field 'ivBarShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSpecialDetailActivity target = this.activity;
    // A null activity means the bindings were already cleared, so a repeated unbind throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field assigned in the constructor is nulled, so after unbind the activity holds none
    // of these views. A field added to the constructor needs a matching line here.
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.ivTitleBlurBg = null;
    target.viewTitleShadeBlack = null;
    target.rlTopContainer = null;
    target.ivTopBlurBg = null;
    target.ivVoiceCover = null;
    target.tvListenerCount = null;
    target.tvVoiceTitle = null;
    target.tvVoiceSummary = null;
    target.tvVoiceUpdateTime = null;
    target.tvVoiceAddAttention = null;
    target.rlTitleContainer = null;
    target.ivPageBack = null;
    target.tvTitleAttention = null;
    target.tvBarTitle = null;
    target.ivBarShare = null;
  }
}
