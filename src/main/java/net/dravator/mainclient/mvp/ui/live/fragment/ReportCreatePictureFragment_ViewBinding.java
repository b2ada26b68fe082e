/*
 * Binds the picture report fragment's view fields from its layout and clears them on unbind, the
 * same pattern as the live fragment's binding. Each id is looked up in source during construction
 * and written into target. unbind nulls all of them and rejects a second call.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;

public class ReportCreatePictureFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value makes unbind throw.
   */
  private ReportCreatePictureFragment target;

  @UiThread
  public ReportCreatePictureFragment_ViewBinding(ReportCreatePictureFragment target, View source) {
    this.target = target;

    // gview binds as a PicturesPreviewer; a missing id or a view of the wrong class throws at bind
    // time.
    target.gview = Utils.findRequiredViewAsType(source, R.id.gview, "field 'gview'", PicturesPreviewer.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    // rlLocationWrapper and ivLocalRight are fetched as plain View with no class check, so only
    // the presence of the id is required.
    target.rlLocationWrapper = Utils.findRequiredView(source, R.id.rlLocationWrapper, "field 'rlLocationWrapper'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    target.ivLocalRight = Utils.findRequiredView(source, R.id.ivLocalRight, "field 'ivLocalRight'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCreatePictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields that the constructor set.
    target.gview = null;
    target.tvSelectNum = null;
    target.tvSubmit = null;
    target.rlLocationWrapper = null;
    target.etContent = null;
    target.tvTips = null;
    target.tvAddress = null;
    target.ibtnClose = null;
    target.ivLocalRight = null;
    target.tvDelete = null;
    target.ivCamera = null;
  }
}
