/*
 * Binds the two link-report views, title and cover image, of ReportDetailH5Fragment on top of the
 * parent's bindings; both are required lookups. unbind clears these two fields and then defers to
 * the parent.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ReportDetailH5Fragment_ViewBinding extends ReportDetailVoiceVideoFragment_ViewBinding {
  private ReportDetailH5Fragment target;

  @UiThread
  public ReportDetailH5Fragment_ViewBinding(ReportDetailH5Fragment target, View source) {
    // The parent binds first, so all base and voice/video fields exist before these two.
    super(target, source);

    this.target = target;

    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
    target.iv_h5_img = Utils.findRequiredViewAsType(source, R.id.ivH5Img, "field 'iv_h5_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportDetailH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news_title = null;
    target.iv_h5_img = null;

    // The parent keeps its own target reference and guard, so its checks still run after this
    // class has cleared its target.
    super.unbind();
  }
}
