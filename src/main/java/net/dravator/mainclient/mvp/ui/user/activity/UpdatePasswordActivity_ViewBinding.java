/*
 * Binds six views of the password-update screen into the activity's fields, searching a given root
 * view or, by default, the activity window's decor view. Each lookup throws if its id is absent or
 * the view has another type, and unbind reverses the binding once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Without an explicit root, the lookups search the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    // The field name and the layout id differ here, so a rename on either side must keep this
    // mapping in step.
    target.tv_plus86 = Utils.findRequiredViewAsType(source, R.id.tv_accountPwd_86, "field 'tv_plus86'", TextView.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_code'", EditText.class);
    target.et_newPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_newPwd'", EditText.class);
    target.cv_submit = Utils.findRequiredViewAsType(source, R.id.cv_submit, "field 'cv_submit'", CardView.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_code_timeDown, "field 'tv_getCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plus86 = null;
    target.et_phoneNum = null;
    target.et_code = null;
    target.et_newPwd = null;
    target.cv_submit = null;
    target.tv_getCode = null;
  }
}
