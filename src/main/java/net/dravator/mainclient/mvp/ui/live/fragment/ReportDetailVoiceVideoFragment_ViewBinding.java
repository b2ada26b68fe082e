/*
 * Adds the video-specific views of ReportDetailVoiceVideoFragment to the base report detail
 * bindings and clears them again on unbind. The parent constructor runs first, so every base field
 * is already set when these are looked up. The time label and the placeholder image are optional
 * and may stay null; the placeholder container, video container and replay views are required and
 * throw if absent.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ReportDetailVoiceVideoFragment_ViewBinding extends ReportDetailBaseFragment_ViewBinding {
  private ReportDetailVoiceVideoFragment target;

  @UiThread
  public ReportDetailVoiceVideoFragment_ViewBinding(ReportDetailVoiceVideoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Optional: layouts without these ids leave tv_video_time and iv_video_place_holer null, so
    // the fragment must check them before use.
    target.tv_video_time = Utils.findOptionalViewAsType(source, R.id.tvVideoTime, "field 'tv_video_time'", TextView.class);
    target.iv_video_place_holer = Utils.findOptionalViewAsType(source, R.id.iv_video_place_holer, "field 'iv_video_place_holer'", ImageView.class);
    // Required lookups: a layout missing any of these four ids fails at bind time.
    target.rl_video_place_holer = Utils.findRequiredViewAsType(source, R.id.rl_video_place_holer, "field 'rl_video_place_holer'", RelativeLayout.class);
    target.fl_video_container = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'fl_video_container'", FrameLayout.class);
    target.layout_view_replay = Utils.findRequiredViewAsType(source, R.id.layout_view_replay, "field 'layout_view_replay'", RelativeLayout.class);
    target.tv_view_replay = Utils.findRequiredViewAsType(source, R.id.tv_view_replay, "field 'tv_view_replay'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDetailVoiceVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_time = null;
    target.iv_video_place_holer = null;
    target.rl_video_place_holer = null;
    target.fl_video_container = null;
    target.layout_view_replay = null;
    target.tv_view_replay = null;

    // Own fields are cleared first and the base fields last, reversing the order used in the
    // constructor.
    super.unbind();
  }
}
