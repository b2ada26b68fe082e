/*
 * Binds the preview screen's four views into HandPhotoPicturePreviewActivity's fields and clears
 * them again. The constructor looks each one up under a root view, and unbind nulls the fields and
 * releases the activity. A second unbind throws.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class HandPhotoPicturePreviewActivity_ViewBinding implements Unbinder {
  private HandPhotoPicturePreviewActivity target;

  @UiThread
  public HandPhotoPicturePreviewActivity_ViewBinding(HandPhotoPicturePreviewActivity target) {
    // Uses the decor view as the root, which needs the content view set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandPhotoPicturePreviewActivity_ViewBinding(HandPhotoPicturePreviewActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not an ImageView; the field name in quotes is used in that
    // message.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.aliyunBack = Utils.findRequiredViewAsType(source, R.id.aliyun_back, "field 'aliyunBack'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPhotoPicturePreviewActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.aliyunBack = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
