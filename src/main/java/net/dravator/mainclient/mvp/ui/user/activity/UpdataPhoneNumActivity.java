/*
 * Lets the signed-in user replace their phone number by entering the old number, the new number
 * and an SMS code, each number with a country-code label that can be changed from another screen.
 * Three text watchers share boolean flags on the activity, and the submit card is clickable only
 * while all three flags are true. Tapping the code label asks the presenter to send a code to the
 * new number, and the presenter's handleSendCode callback then starts a 60-second countdown that
 * locks the label. Submitting calls changePhone with a final argument of 0. operatePhoneSuccess
 * then either asks for confirmation and resubmits with 1, or updates the cached user, posts a
 * ResultEvent and closes the screen.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.user.DaggerBindPhoneNumComponent;
import net.dravator.mainclient.di.module.user.BindAndUpdatePhoneModule;
import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.presenter.user.BindAndUpdatePhonePresenter;
import android.os.CountDownTimer;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;

/**
 * The presenter is injected through setupActivityComponent, and this activity is both the contract
 * view and the click listener for every clickable view bound below.
 */
@Route(path = "/user/UpdataPhoneNum")
public class UpdataPhoneNumActivity extends HBaseTitleActivity<BindAndUpdatePhonePresenter> implements BindAndUpdatePhoneContract.View, View.OnClickListener {
    @BindView(R.id.tv_plus86_lastPhone)
    TextView tv_lastPhonePlus86;
    @BindView(R.id.tv_plus86_nowPhone)
    TextView tv_nowPhonePlus86;
    @BindView(R.id.tv_code_timeDown)
    TextView tv_getCode;
    @BindView(R.id.et_lastPhone)
    EditText et_lastPhone;
    @BindView(R.id.et_nowPhone)
    EditText et_nowPhone;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.cv_submitUpdataPhone)
    CardView cv_submitUpdataPhone;
    /**
     * Validity of each input, written only by PhoneTextWatcher; all three start false, so submit
     * stays disabled until every field has been edited into a valid state.
     */
    private boolean isOldPhoneNumComplete, isNewPhoneNumComplete, isCodeComplete;
    /**
     * Countdown length in seconds; startTimeDown turns it into milliseconds, 60 * 1000 = 60000.
     */
    private int totalCountTime = 60;
    /**
     * Created on the first reported code send and reused afterwards; calling start() on the same
     * instance restarts the run.
     */
    private CodeCountDownTimer timeDown;

    /**
     * Sets the back icon and title; the back button closes the screen through
     * RouteNavigator.closeActivity.
     */
    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(UpdataPhoneNumActivity.this);
            }
        });
        mTitleBar.setTitle(getString(R.string.updata_phone_num));
    }

    /**
     * One instance per input field; fieldIndex selects which shared flag it updates, and after
     * each edit it re-evaluates all three flags to enable or disable submit.
     */
    class PhoneTextWatcher implements TextWatcher {
        public final static int LAST_PHONE_INDEX = 0x00;//原手机号
        public final static int NEW_PHONE_INDEX = 0x01;//输入新手机号
        public final static int CODE_INDEX = 0x02;//验证码
        private int fieldIndex = LAST_PHONE_INDEX;

        public PhoneTextWatcher(int fieldIndex) {
            this.fieldIndex = fieldIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed text is checked, so leading or trailing spaces neither count toward the
            // length limits nor reach the validator.
            String sText = s.toString().trim();
            if (fieldIndex == LAST_PHONE_INDEX) {
                // Length 5 to 16 is checked first and PhoneValidator runs only inside that range;
                // for example "1234" is rejected without calling it.
                if (sText.length() >= 5 && sText.length() <= 16)
                    isOldPhoneNumComplete = PhoneValidator.isPhoneNumber(sText);
                else
                    isOldPhoneNumComplete = false;
            } else if (fieldIndex == NEW_PHONE_INDEX) {
                if (sText.length() >= 5 && sText.length() <= 16)
                    isNewPhoneNumComplete = PhoneValidator.isPhoneNumber(sText);
                else
                    isNewPhoneNumComplete = false;
            } else {
                // Any code of six or more characters counts; its content is not checked here.
                isCodeComplete = sText.length() >= 6;
            }

            // Runs after every edit to any field, so clearing one field disables submit even while
            // the others are still valid.
            if (isOldPhoneNumComplete && isNewPhoneNumComplete && isCodeComplete) {
                cv_submitUpdataPhone.setEnabled(true);
                cv_submitUpdataPhone.setCardBackgroundColor(Color.parseColor("#4a90e2"));
            } else {
                cv_submitUpdataPhone.setEnabled(false);
                cv_submitUpdataPhone.setCardBackgroundColor(Color.parseColor("#b5cfee"));
            }
        }
    }

    private void startTimeDown() {
        if (timeDown == null) {
            timeDown = new CodeCountDownTimer(totalCountTime * 1000, 1000);
        }
        // The label stays disabled until onFinish, so it cannot be tapped again during the
        // countdown.
        tv_getCode.setEnabled(false);
        timeDown.start();
    }

    private void stopTimeDown() {
        if (timeDown != null) {
            timeDown.cancel();
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label so another code can be requested.
            tv_getCode.setEnabled(true);
            tv_getCode.setTextColor(Color.parseColor("#4A90E2"));
            tv_getCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setTextColor(Color.parseColor("#C9CBD5"));
            // Whole seconds left, rounded down by integer division: 45500 ms shows 45.
            tv_getCode.setText(millisUntilFinished / 1000 + "s后重试");
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the contract view and injects its
        // dependencies, including mPresenter.
        DaggerBindPhoneNumComponent.builder()
                .appComponent(appComponent)
                .bindAndUpdatePhoneModule(new BindAndUpdatePhoneModule(this))
                .build()
                .injectUpdataPhoneNum(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_updata_phonenum;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        loadTitle();
        et_lastPhone.addTextChangedListener(new PhoneTextWatcher(PhoneTextWatcher.LAST_PHONE_INDEX));
        et_nowPhone.addTextChangedListener(new PhoneTextWatcher(PhoneTextWatcher.NEW_PHONE_INDEX));
        et_phone_code.addTextChangedListener(new PhoneTextWatcher(PhoneTextWatcher.CODE_INDEX));

        tv_lastPhonePlus86.setOnClickListener(this);
        tv_nowPhonePlus86.setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        cv_submitUpdataPhone.setOnClickListener(this);
        // Starts disabled because no watcher has fired yet; the watchers enable it once all three
        // flags are true.
        cv_submitUpdataPhone.setEnabled(false);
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

    }

    @Override
    public void noMoreData(boolean isPullToRefresh) {
        LoadMoreHelper.noMoreData(this, isPullToRefresh);
    }

    @Override
    public void handleSendCode(BaseResponse info) {
        // The countdown starts here, not in onClick, so it begins only when the presenter reports
        // the send.
        startTimeDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng share SDK before the country-code cases are handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1080 comes from the new number's label and 1079 from the old number's;
                // each result's KEY_INTERNATIONAL_CODE extra replaces that label's text.
                case 1080:
                    String nowCode = data.getStringExtra("KEY_INTERNATIONAL_CODE");
                    tv_nowPhonePlus86.setText(nowCode);
                    break;
                case 1079:
                    String lastCode = data.getStringExtra("KEY_INTERNATIONAL_CODE");
                    tv_lastPhonePlus86.setText(lastCode);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_plus86_lastPhone:
                RouteNavigator.navigateToForResult(this, "/user/InternationalPhone", null, 1079);
                break;
            case R.id.tv_plus86_nowPhone:
                RouteNavigator.navigateToForResult(this, "/user/InternationalPhone", null, 1080);
                break;
            case R.id.tv_code_timeDown:
                // Only the new number is validated here, and the code is requested for it together
                // with the country code shown on its label.
                if (!PhoneValidator.isPhoneNumber(et_nowPhone.getText().toString().trim())) {
                    HToast.show(R.string.please_input_phone);
                    return;
                }
                mPresenter.sendCode(tv_nowPhonePlus86.getText().toString(), et_nowPhone.getText().toString().trim());
                et_phone_code.requestFocus();
                break;
            case R.id.cv_submitUpdataPhone:
                // Hides the keyboard from all three fields before the request is made.
                DensityUtils.hideSoftInput(this, et_lastPhone);
                DensityUtils.hideSoftInput(this, et_nowPhone);
                DensityUtils.hideSoftInput(this, et_phone_code);

                // Compares the trimmed numbers as plain text; the country codes are not part of
                // this check, so the same digits under different codes are still refused.
                if (et_lastPhone.getText().toString().trim().equals(et_nowPhone.getText().toString().trim())) {
                    HToast.show("新手机号码与原手机号码相同!");
                    return;
                }
                // Only the new number's country code is sent. A final argument of 0 marks the
                // first attempt; operatePhoneSuccess may resend the same fields with 1.
                mPresenter.changePhone(tv_nowPhonePlus86.getText().toString(), et_lastPhone.getText().toString().trim(), et_nowPhone.getText().toString().trim(), et_phone_code.getText().toString(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks update the views once the screen is destroyed.
        stopTimeDown();
    }

    @Override
    public void operatePhoneSuccess(String resultCode, String resultMsg, String newCountryCode, final UserEntity user) {
        // A result code of "0" takes the dialog path; any other value, including null or empty, is
        // handled as success.
        if (!TextUtils.isEmpty(resultCode) && "0".equals(resultCode)) {
            // The dialog cannot be cancelled, so the user must pick one of its two buttons.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("此手机号已与其它账号绑定，解绑后，将无法用于登录原账户，是否解绑？")
                    .setCancelable(false) // 禁止 点击屏幕和返回键关闭dailog
                    .setPositiveButton("确定解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the current field values again at click time and resends them
                            // with a final argument of 1.
                            mPresenter.changePhone(tv_nowPhonePlus86.getText().toString(), et_lastPhone.getText().toString().trim(), et_nowPhone.getText().toString().trim(), et_phone_code.getText().toString(), 1);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            HToast.show(R.string.update_success);
            // Closes first, then rewrites the cached user: the account becomes resultMsg, the
            // binding flag 1 and the country code newCountryCode, and after saving a ResultEvent
            // is posted on the default EventBus.
            RouteNavigator.closeActivity(this);

            UserEntity userEntity = AppCacheUtils.getUserEntity(this);
            userEntity.setAccount(resultMsg);
            userEntity.setBindingFlag(1);
            userEntity.setCountryCode(newCountryCode);
            AppCacheUtils.saveUserInfo(this, userEntity);

            org.greenrobot.eventbus.EventBus.getDefault().post(new ResultEvent());
        }
    }
}
