/*
 * Sets a new password through an SMS code, either to recover a forgotten password or to change
 * one, chosen by a boolean in the launch bundle. The user enters a phone number with a selectable
 * country code, requests a code, then types the code and the new password. Three text watchers set
 * shared flags and enable the submit card only while all three hold. A code request goes through
 * the presenter, whose handleSendCode callback starts a 60-second countdown. Submit checks the
 * password once more before calling updatePassword, and success shows the server's message and
 * closes the screen.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.text.TextChecker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerUpdatePasswordComponent;
import net.dravator.mainclient.di.module.user.UpdatePasswordModule;
import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.presenter.user.UpdatePasswordPresenter;
import android.os.CountDownTimer;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;

@Route(path = "/user/forgetPwd")
public class UpdatePasswordActivity extends HBaseTitleActivity<UpdatePasswordPresenter> implements UpdatePasswordContract.View, View.OnClickListener {
    /**
     * Five to sixteen digits and nothing else: "12345" matches, but "+12345" and "1234" do not. It
     * is used only by checkMobile.
     */
    public static final String REGEX_MOBILE = "^[0-9]{5,16}$";

    /**
     * Bundle key for the boolean that initBundle reads into isFindPwd.
     */
    public static final String TYPE_FIND_PWD = "TYPE_FIND_PWD";
    @BindView(R.id.tv_accountPwd_86)
    TextView tv_plus86;
    @BindView(R.id.et_phone_code)
    EditText et_code;
    @BindView(R.id.tv_code_timeDown)
    TextView tv_getCode;
    @BindView(R.id.et_new_pwd)
    EditText et_newPwd;
    @BindView(R.id.et_phoneNum)
    EditText et_phoneNum;
    @BindView(R.id.cv_submit)
    CardView cv_submit;

    /**
     * True for the recovery flow; it picks the title and makes updatePassword's last argument 0
     * instead of 1.
     */
    private boolean isFindPwd;
    /**
     * Written only by PasswordTextWatcher and all false at start.
     */
    private boolean isPhoneNumComplete,
            isValidateCodeComplete, isNewPwdComplete;
    private PasswordCodeCountDownTimer timeDown;
    private int totalCountTime = 60;

    /**
     * Compiles the pattern on every call; matches() requires the whole string to fit, not just
     * part of it.
     */
    private boolean checkMobile(String number) {
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * One instance per input; fieldIndex picks the flag it updates, and every edit recomputes
     * whether submit is enabled.
     */
    class PasswordTextWatcher implements TextWatcher {
        public static final int PHONE_INDEX = 0x00;
        public static final int CODE_INDEX = 0x01;
        public static final int NEW_PWD_INDEX = 0x02;
        private int fieldIndex = PHONE_INDEX;

        public PasswordTextWatcher(int filedIndex) {
            fieldIndex = filedIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final String sText = s.toString().trim();
            if (fieldIndex == PHONE_INDEX) {
                // The length is bounded first, then TextChecker decides; the code button uses
                // checkMobile instead, so the two checks can disagree.
                if (sText.length() >= 5 && sText.length() <= 16)
                    isPhoneNumComplete = TextChecker.isPhoneNumber(sText);
                else
                    isPhoneNumComplete = false;
            } else if (fieldIndex == CODE_INDEX) {
                isValidateCodeComplete = sText.length() >= 6;
            } else {
                // Only length 6 to 20 is checked here; content rules are applied on submit by
                // isPwdValidate.
                isNewPwdComplete = sText.length() >= 6 && sText.length() <= 20;
            }

            if (isPhoneNumComplete && isValidateCodeComplete && isNewPwdComplete) {
                cv_submit.setEnabled(true);
                cv_submit.setCardBackgroundColor(ContextCompat.getColor(UpdatePasswordActivity.this, R.color.main_app_color));
            } else {
                cv_submit.setEnabled(false);
                cv_submit.setCardBackgroundColor(Color.parseColor("#b5cfee"));
            }
        }
    }

    private void startTimeDown() {
        if (timeDown == null) {
            // 60 * 1000 ms in total with one tick every 1000 ms; the timer is made once and
            // restarted on later sends.
            timeDown = new PasswordCodeCountDownTimer(totalCountTime * 1000, 1000);
        }
        tv_getCode.setEnabled(false);
        timeDown.start();
    }

    private void stopTimeDown() {
        if (timeDown != null) {
            timeDown.cancel();
        }
    }

    class PasswordCodeCountDownTimer extends CountDownTimer {
        public PasswordCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_getCode.setEnabled(true);
            tv_getCode.setTextColor(Color.parseColor("#4A90E2"));
            tv_getCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setTextColor(Color.parseColor("#C9CBD5"));
            // Whole seconds left by integer division, e.g. 30900 ms shows 30.
            tv_getCode.setText(millisUntilFinished / 1000 + "s后重试");
        }
    }

    @Override
    public void handleSendCode(BaseResponse info) {
        startTimeDown();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUpdatePasswordComponent
                .builder()
                .appComponent(appComponent)
                .updatePasswordModule(new UpdatePasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> {
            RouteNavigator.closeActivity(UpdatePasswordActivity.this);
        });
        if (isFindPwd) {
            mTitleBar.setTitle(getString(R.string.find_pwd));
        } else {
            mTitleBar.setTitle(getString(R.string.updata_pwd));
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Without a bundle isFindPwd stays false, so the screen acts as a password change.
        if (bundle != null)
            isFindPwd = bundle.getBoolean(TYPE_FIND_PWD);
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        loadTitle();

        et_phoneNum.addTextChangedListener(new PasswordTextWatcher(PasswordTextWatcher.PHONE_INDEX));
        et_code.addTextChangedListener(new PasswordTextWatcher(PasswordTextWatcher.CODE_INDEX));
        et_newPwd.addTextChangedListener(new PasswordTextWatcher(PasswordTextWatcher.NEW_PWD_INDEX));
        tv_getCode.setOnClickListener(this);
        tv_plus86.setOnClickListener(this);
        cv_submit.setOnClickListener(this);

        // Starts disabled until all three watcher flags are true.
        cv_submit.setEnabled(false);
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

    @Override
    public void killMyself() {
        // A close requested by the presenter finishes the activity directly.
        finish();
    }

    @Override
    public void noMoreData(boolean isPullToRefresh) {
        LoadMoreHelper.noMoreData(this, isPullToRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng share SDK first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request 1080, from the country-code label, is handled; its
                // KEY_INTERNATIONAL_CODE extra becomes the label text.
                case 1080:
                    String nowCode = data.getStringExtra("KEY_INTERNATIONAL_CODE");
                    tv_plus86.setText(nowCode);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accountPwd_86:
                RouteNavigator.navigateToForResult(this, "/user/InternationalPhone", null, 1080);
                break;
            case R.id.tv_code_timeDown:
                // Because checkMobile is used here, only 5 to 16 plain digits pass before a code
                // is requested.
                if (!checkMobile(et_phoneNum.getText().toString().trim())) {
                    HToast.show(R.string.please_input_phone);
                    return;
                }
                mPresenter.sendCode(tv_plus86.getText().toString(), et_phoneNum.getText().toString().trim());
                et_code.requestFocus();
                break;
            case R.id.cv_submit:
                // The card is clickable only once the watchers agree, but the password is checked
                // again with PhoneValidator.isValidPassword; on failure a toast is shown and
                // nothing is sent.
                if (isPwdValidate()) {
                    // The phone number is trimmed, while the code and the password are sent
                    // exactly as typed.
                    mPresenter.updatePassword(tv_plus86.getText().toString(), et_phoneNum.getText().toString().trim(), et_code.getText().toString(), et_newPwd.getText().toString(), isFindPwd ? 0 : 1);
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no ticks reach the views after destruction.
        stopTimeDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both fields fires their watchers, which mark the code and password incomplete
        // and disable submit until both are typed again.
        clearPwd();
    }

    private boolean isPwdValidate() {
        String pwd = et_newPwd.getText().toString();
        if (!PhoneValidator.isValidPassword(pwd)) {
            HToast.show(getString(R.string.tips_invalid_pwd));
            return false;
        }

        return true;
    }

    @Override
    public void operateUpPasswordSuccess(String message) {
        HToast.show(message);
        // Closes after showing the server's message.
        RouteNavigator.closeActivity(this);
    }

    private void clearPwd() {
        et_newPwd.setText("");
        et_code.setText("");
    }
}
