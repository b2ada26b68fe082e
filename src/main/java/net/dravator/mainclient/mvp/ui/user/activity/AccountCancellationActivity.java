/*
 * Screen for deleting the user account, either with the password or with a phone number plus an
 * SMS code. The mode comes from the EXTRA_IS_PASSWORD bundle flag. Text watchers on the three
 * inputs keep completion flags and enable submit only when the active mode's inputs are complete.
 * Clicks go through onClick to the presenter's sendCode, logout or quickLogout. The presenter
 * calls back handleSendCode to start a 60-second countdown, or accountCancellationSuccess to clear
 * the saved user and open the main screen. Switching mode relaunches this same route with the flag
 * flipped and closes the current instance.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.text.InputTextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.SoftInputHelper;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.user.DaggerAccountCancellationComponent;
import net.dravator.mainclient.di.module.user.AccountCancellationModule;
import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.presenter.user.AccountCancellationPresenter;
import android.os.CountDownTimer;
import net.dravator.mainclient.mvp.tools.screenadapter.ScreenAdapterUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号页面
 */
@Route(path = "/user/AccountCancellation")
public class AccountCancellationActivity extends HBaseTitleActivity<AccountCancellationPresenter> implements AccountCancellationContract.View, View.OnClickListener {
    // 正则：手机号
    public static final String REGEX_MOBILE = "^[0-9]{5,16}$";
    // 手机号码输入框
    @BindView(R.id.et_phoneNum)
    EditText et_phoneNum;
    // 验证码输入框
    @BindView(R.id.et_phone_code)
    EditText et_code;
    // 国际区号
    @BindView(R.id.tv_accountPwd_86)
    TextView tv_plus86;
    // 提交按钮
    @BindView(R.id.cv_submit)
    TextView cv_submit;
    // 切换注销方式按钮
    @BindView(R.id.tv_change_logout_model)
    TextView tv_change_logout_model;
    // 倒计时计时器
    private CodeCountDownTimer timeDown;
    // 倒计时总计时长
    private int totalCountTime = 60;


    /**
     * Bundle key for the mode: true selects password cancellation and false selects phone plus SMS
     * code. changeLogoutMode writes it and initBundle reads it.
     */
    public static final String EXTRA_IS_PASSWORD = "EXTRA_IS_PASSWORD";
    // 输入框监听者
    class InputWatcher implements TextWatcher {

        // 各输入框标识
        public static final int TYPE_PHONE = 0x00;
        public static final int TYPE_CODE = 0x01;
        public static final int TYPE_PASSWORD = 0x02;
        /**
         * Selects which flag this watcher updates. TYPE_PHONE and TYPE_CODE are matched, and any
         * other value is treated as the password field.
         */
        private int position;

        public InputWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Re-evaluates only this watcher's flag from the trimmed text, then recomputes submit from
         * the active mode's flags. Example: in SMS mode a 4-digit phone fails the length check, so
         * submit is disabled even if the code field holds 6 characters.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString().trim();
            if (position == TYPE_PHONE) {
                if (input.length() < 5 || input.length() > 16) {
                    isPhoneNumComplete = false;
                } else {
                    // Length 5 to 16 is required first; InputTextUtils then gets the final say on
                    // the format.
                    isPhoneNumComplete = InputTextUtils.isPhoneNumber(input);
                }
            } else if (position == TYPE_CODE) {
                // The code counts as complete from 6 characters, with no upper bound or digit
                // check here.
                isValidateCodeComplete = input.length() >= 6;
            } else {
                // The trimmed password must be 6 to 20 characters inclusive; 5 or 21 characters
                // keep submit disabled.
                isPwdComplete = input.length() >= 6 && input.length() <= 20;
            }

            // In password mode the phone and code flags are ignored; in SMS mode the password flag
            // is ignored.
            if (isPassword) {
                if (isPwdComplete) {
                    cv_submit.setEnabled(true);
                } else {
                    cv_submit.setEnabled(false);
                }
            } else {
                if (isPhoneNumComplete && isValidateCodeComplete) {
                    cv_submit.setEnabled(true);
                } else {
                    cv_submit.setEnabled(false);
                }
            }

        }
    }

    // 输入框验证记录
    private boolean isPhoneNumComplete;
    private boolean isValidateCodeComplete;
    private boolean isPwdComplete;

    // 倒计时计时器
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the button to a clickable blue "get code" state once the countdown runs out.
         */
        @Override
        public void onFinish() {
            tv_getCode.setEnabled(true);
            tv_getCode.setTextColor(Color.parseColor("#4A90E2"));
            tv_getCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setTextColor(Color.parseColor("#C9CBD5"));
            // Shows whole seconds by integer division; 59,400 ms left displays as 59s.
            tv_getCode.setText((millisUntilFinished / 1000) + "s后重试");
        }
    }

    // 开始倒计时
    private void startTimeDown() {
        // The timer is created once and reused, so later sends restart the same countdown of 60 s
        // with 1 s ticks.
        if (timeDown == null) {
            timeDown = new CodeCountDownTimer(totalCountTime * 1000, 1000);
        }
        // The button stays disabled for the whole countdown; only onFinish re-enables it.
        tv_getCode.setEnabled(false);
        timeDown.start();
    }

    // 获取验证码按钮
    @BindView(R.id.tv_code_timeDown)
    TextView tv_getCode;

    // 结束倒计时
    private void stopTimeDown() {
        // timeDown is still null if no code was ever sent, so there is nothing to cancel.
        if (timeDown != null) {
            timeDown.cancel();
        }
    }

    /**
     * Password mode is the default when no bundle is passed.
     */
    private boolean isPassword = true;
    @BindView(R.id.cd_password)
    CardView cd_password;
    @BindView(R.id.ll_verification_code)
    LinearLayout ll_verification_code;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // getBoolean returns false for an absent key. A bundle without the flag therefore
            // selects SMS mode, while a null bundle keeps password mode.
            isPassword = bundle.getBoolean(EXTRA_IS_PASSWORD);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    // 初始化titlebar
    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> RouteNavigator.closeActivity(AccountCancellationActivity.this));
        mTitleBar.setTitle(getString(R.string.account_cancellation));
        setTitleRightImageActual(R.mipmap.ic_login_close);
        mTitleBar.setRightBtnOnClickListen(
                v -> {
                    // Rapid repeated taps on the right close button are ignored.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    RouteNavigator.closeActivity(AccountCancellationActivity.this);
                });
    }

    /**
     * 设置标题栏右侧图标，非主线程时切换到主线程设置
     *
     * @param rsId : 图标
     */
    private void setTitleRightImageActual(int rsId) {
        if (ScreenAdapterUtils.isMainThread()) {
            if (mTitleBar != null) {
                mTitleBar.setRightBtnOnlyImage(rsId);
            }
        } else {
            // The null check is repeated inside the runnable because it runs later on the UI
            // thread, when the title bar may already be gone.
            runOnUiThread(() -> {
                if (mTitleBar != null) {
                    mTitleBar.setRightBtnOnlyImage(rsId);
                }
            });
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // 加载标题栏
        loadTitle();
        // 设置输入框
        et_phoneNum.addTextChangedListener(new InputWatcher(0));
        // Positions 0, 1 and 2 match TYPE_PHONE, TYPE_CODE and TYPE_PASSWORD.
        et_code.addTextChangedListener(new InputWatcher(1));
        et_pwd.addTextChangedListener(new InputWatcher(2));
        tv_change_logout_model.setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        tv_plus86.setOnClickListener(this);
        cv_submit.setOnClickListener(this);
        // Submit starts disabled until the watchers see complete input for the current mode.
        cv_submit.setEnabled(false);
        // Only the active mode's input group is visible; the other mode is reached only by
        // relaunching through tv_change_logout_model.
        if (isPassword) {
            cd_password.setVisibility(View.VISIBLE);
            ll_verification_code.setVisibility(View.GONE);
            tv_change_logout_model.setText("使用短信验证码注销");
        } else {
            ll_verification_code.setVisibility(View.VISIBLE);
            cd_password.setVisibility(View.GONE);
            tv_change_logout_model.setText("使用用户密码注销");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    /**
     * Called by the presenter on success. Storing null clears the saved user info, the result is
     * set to OK, and the main route is opened. Then an ActiveEvent is posted on EventBus and the
     * web view pool and user state manager are notified. finish is not called here.
     */
    @Override
    public void accountCancellationSuccess(String msg) {
        HToast.show(msg);
        AppCacheUtils.saveUserInfo(AccountCancellationActivity.this, null);
        setResult(Activity.RESULT_OK);
        RouteNavigator.navigateTo(this, "/ui/main", null);
        EventBus.getDefault().post(new ActiveEvent());
        WebViewPool.getInstance().sendLoginSuccess();
        UserStateManager.getInstance().fetchUserBehavior();

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    /**
     * 验证码倒计时
     *
     * @param baseResponse
     */
    @Override
    public void handleSendCode(BaseResponse baseResponse) {
        // Called by the presenter after a code request; the response content is not inspected, and
        // only the countdown starts.
        startTimeDown();
    }

    @BindView(R.id.et_new_pwd)
    EditText et_pwd;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_code_timeDown) {
            String input = et_phoneNum.getText().toString().trim();
            // Empty and badly formatted numbers get separate messages. Only numbers matching
            // REGEX_MOBILE reach the presenter.
            if (input.length() == 0) {
                HToast.show(R.string.please_input_phone_number);
                return;
            } else if (!checkMobile(input)) {
                HToast.show(R.string.please_input_phone);
                return;
            }
            // The area code is whatever text the label currently shows, either the layout default
            // or the value picked through onActivityResult.
            mPresenter.sendCode(tv_plus86.getText().toString(), et_phoneNum.getText().toString().trim());
            // Focus moves to the code field as soon as the presenter is asked to send.
            et_code.requestFocus();
        } else if (i == R.id.cv_submit) {
            // The keyboard is hidden before submitting in either mode.
            SoftInputHelper.getInstance().hideSoftInput(AccountCancellationActivity.this, cv_submit.getWindowToken());
            if (isPassword) {
                // The password is sent untrimmed. isPwdValidate only rejects an empty field, since
                // the watcher already gates submit on length.
                if (isPwdValidate()) {
                    mPresenter.logout(et_pwd.getText().toString());

                }
            } else {
                // SMS mode passes the trimmed phone, the untrimmed code and the area code, in that
                // order.
                mPresenter.quickLogout(et_phoneNum.getText().toString().trim(), et_code.getText().toString(), tv_plus86.getText().toString());

            }
        } else if (i == R.id.tv_accountPwd_86) {
            // Request code 1080 ties this picker to the check in onActivityResult.
            RouteNavigator.navigateToForResult(
                    AccountCancellationActivity.this, "/user/InternationalPhone", null, 1080);
        } else if (i == R.id.tv_change_logout_model) {
            changeLogoutMode();
        }
    }

    /**
     * 切换注销方式
     */
    private void changeLogoutMode() {
        // Starts a fresh instance of this route with the flag inverted and closes this one, so all
        // typed input and any running countdown are dropped.
        Bundle bd = new Bundle();
        bd.putBoolean(EXTRA_IS_PASSWORD, !isPassword);
        RouteNavigator.navigateTo(this, "/user/AccountCancellation", bd);
        RouteNavigator.closeActivity(this);
    }

    /**
     * 校验密码不为空
     */
    private boolean isPwdValidate() {
        if (et_pwd.getText().toString().length() == 0) {
            HToast.show("密码不能为空！");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the presenter graph with this activity passed to the module as the view.
        DaggerAccountCancellationComponent
                .builder()
                .appComponent(appComponent)
                .module(new AccountCancellationModule(this))
                .build()
                .inject(this);
    }

    // 校验输入电话号码正确性
    private boolean checkMobile(String mobiles) {
        // Compiles REGEX_MOBILE on each call. It accepts only 5 to 16 ASCII digits, so input
        // containing spaces or a plus sign fails.
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * The countdown is cancelled here so its callbacks stop updating the code button after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭倒计时
        stopTimeDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Password and code are cleared on every pause. setText fires the watchers, which mark
        // those fields incomplete and disable submit.
        clearPwd();
    }

    private void clearPwd() {
        et_pwd.setText("");
        et_code.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK before local handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1080 updates the area-code label, using the
        // KEY_INTERNATIONAL_CODE extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1080) {
                String phoneInternational = data.getStringExtra("KEY_INTERNATIONAL_CODE");
                tv_plus86.setText(phoneInternational);
            }
        }
    }

}
