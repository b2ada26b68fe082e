/*
 * Looks up sixteen views of a PhoneQuickLoginActivity by id under a root view and assigns them to
 * its fields with their expected types. unbind clears the same sixteen fields. No listeners are
 * attached here, so the only state held is the target reference.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class PhoneQuickLoginActivity_ViewBinding implements Unbinder {
  private PhoneQuickLoginActivity target;

  @UiThread
  public PhoneQuickLoginActivity_ViewBinding(PhoneQuickLoginActivity target) {
    // Takes the window's decor view as root, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneQuickLoginActivity_ViewBinding(PhoneQuickLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so every one of these ids must exist in the layout.
    target.tv_plus86 = Utils.findRequiredViewAsType(source, R.id.login_plus86, "field 'tv_plus86'", TextView.class);
    target.tv_rule_hint = Utils.findRequiredViewAsType(source, R.id.tv_rule_hint, "field 'tv_rule_hint'", TextView.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_account, "field 'et_phoneNum'", EditText.class);
    target.tv_getValidateCode = Utils.findRequiredViewAsType(source, R.id.tv_code_timeDown, "field 'tv_getValidateCode'", TextView.class);
    target.tv_findPwd = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd, "field 'tv_findPwd'", TextView.class);
    target.et_inputValidateCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_inputValidateCode'", EditText.class);
    // Ids and field names differ here, for example cv__phone_quick_login for cd_loginPhoneQuick
    // and ll_login_by_wenxi for ll_loginByWeixin, so a layout rename must change the id reference,
    // not the field.
    target.cd_loginPhoneQuick = Utils.findRequiredViewAsType(source, R.id.cv__phone_quick_login, "field 'cd_loginPhoneQuick'", CardView.class);
    target.cb_is_agree_protocol = Utils.findRequiredViewAsType(source, R.id.cb_is_agree_protocol, "field 'cb_is_agree_protocol'", AppCompatCheckBox.class);
    target.tv_loginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_phone_quick_protocol, "field 'tv_loginProtocol'", TextView.class);
    target.tv_loginByAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_account_pwd_login, "field 'tv_loginByAccountPwd'", TextView.class);
    target.tv_accountOneLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_one_login, "field 'tv_accountOneLogin'", TextView.class);
    target.ll_loginByWeixin = Utils.findRequiredViewAsType(source, R.id.ll_login_by_wenxi, "field 'll_loginByWeixin'", LinearLayout.class);
    target.iv_login_by_weixi = Utils.findRequiredViewAsType(source, R.id.iv_login_by_weixi, "field 'iv_login_by_weixi'", ImageView.class);
    target.ll_loginByQQ = Utils.findRequiredViewAsType(source, R.id.ll_login_by_qq, "field 'll_loginByQQ'", LinearLayout.class);
    target.iv_login_by_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_by_qq, "field 'iv_login_by_qq'", ImageView.class);
    target.ll_loginByWeibo = Utils.findRequiredViewAsType(source, R.id.ll_login_by_weibo, "field 'll_loginByWeibo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneQuickLoginActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views once it is torn down.
    target.tv_plus86 = null;
    target.tv_rule_hint = null;
    target.et_phoneNum = null;
    target.tv_getValidateCode = null;
    target.tv_findPwd = null;
    target.et_inputValidateCode = null;
    target.cd_loginPhoneQuick = null;
    target.cb_is_agree_protocol = null;
    target.tv_loginProtocol = null;
    target.tv_loginByAccountPwd = null;
    target.tv_accountOneLogin = null;
    target.ll_loginByWeixin = null;
    target.iv_login_by_weixi = null;
    target.ll_loginByQQ = null;
    target.iv_login_by_qq = null;
    target.ll_loginByWeibo = null;
  }
}
