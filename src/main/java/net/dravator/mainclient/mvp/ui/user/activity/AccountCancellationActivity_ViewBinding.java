/*
 * Implements ButterKnife's Unbinder for AccountCancellationActivity. The constructor looks up each
 * required view by id in the source view and assigns it to the matching activity field. The
 * description string is used in the error raised when a view is missing or has the wrong type.
 * unbind sets all nine fields back to null.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor must run after the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
    this.target = target;

    target.ll_verification_code = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'll_verification_code'", LinearLayout.class);
    target.cd_password = Utils.findRequiredViewAsType(source, R.id.cd_password, "field 'cd_password'", CardView.class);
    // Field names and ids differ here: tv_plus86 comes from tv_accountPwd_86, and et_pwd below
    // comes from et_new_pwd.
    target.tv_plus86 = Utils.findRequiredViewAsType(source, R.id.tv_accountPwd_86, "field 'tv_plus86'", TextView.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_pwd'", EditText.class);
    target.cv_submit = Utils.findRequiredViewAsType(source, R.id.cv_submit, "field 'cv_submit'", TextView.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_code_timeDown, "field 'tv_getCode'", TextView.class);
    target.tv_change_logout_model = Utils.findRequiredViewAsType(source, R.id.tv_change_logout_model, "field 'tv_change_logout_model'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first stops the binding from holding on to the activity.
    this.target = null;

    target.ll_verification_code = null;
    target.cd_password = null;
    target.tv_plus86 = null;
    target.et_phoneNum = null;
    target.et_code = null;
    target.et_pwd = null;
    target.cv_submit = null;
    target.tv_getCode = null;
    target.tv_change_logout_model = null;
  }
}
