/*
 * Binds the seven view fields of UpdataPhoneNumActivity to the views with matching ids and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type and names the field in its message.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class UpdataPhoneNumActivity_ViewBinding implements Unbinder {
  private UpdataPhoneNumActivity target;

  @UiThread
  public UpdataPhoneNumActivity_ViewBinding(UpdataPhoneNumActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPhoneNumActivity_ViewBinding(UpdataPhoneNumActivity target, View source) {
    this.target = target;

    target.tv_lastPhonePlus86 = Utils.findRequiredViewAsType(source, R.id.tv_plus86_lastPhone, "field 'tv_lastPhonePlus86'", TextView.class);
    target.tv_nowPhonePlus86 = Utils.findRequiredViewAsType(source, R.id.tv_plus86_nowPhone, "field 'tv_nowPhonePlus86'", TextView.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_code_timeDown, "field 'tv_getCode'", TextView.class);
    target.et_lastPhone = Utils.findRequiredViewAsType(source, R.id.et_lastPhone, "field 'et_lastPhone'", EditText.class);
    target.et_nowPhone = Utils.findRequiredViewAsType(source, R.id.et_nowPhone, "field 'et_nowPhone'", EditText.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.cv_submitUpdataPhone = Utils.findRequiredViewAsType(source, R.id.cv_submitUpdataPhone, "field 'cv_submitUpdataPhone'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPhoneNumActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds its views after unbinding.
    target.tv_lastPhonePlus86 = null;
    target.tv_nowPhonePlus86 = null;
    target.tv_getCode = null;
    target.et_lastPhone = null;
    target.et_nowPhone = null;
    target.et_phone_code = null;
    target.cv_submitUpdataPhone = null;
  }
}
