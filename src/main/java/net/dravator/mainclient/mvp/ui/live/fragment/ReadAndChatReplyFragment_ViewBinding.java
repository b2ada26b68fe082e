/*
 * ButterKnife binding for the reply fragment: the constructor finds the five header views in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ReadAndChatReplyFragment_ViewBinding implements Unbinder {
  private ReadAndChatReplyFragment target;

  @UiThread
  public ReadAndChatReplyFragment_ViewBinding(ReadAndChatReplyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has a different view type, and the
    // quoted field name appears in that error.
    target.rrContainer = Utils.findRequiredViewAsType(source, R.id.rr_container, "field 'rrContainer'", RelativeLayout.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAndChatReplyFragment target = this.target;
    // A second call to unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrContainer = null;
    target.ivUserLogo = null;
    target.tvName = null;
    target.tvContent = null;
    target.imgClose = null;
  }
}
