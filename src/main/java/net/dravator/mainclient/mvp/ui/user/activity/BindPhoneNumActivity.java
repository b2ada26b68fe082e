/*
 * Binds a phone number to the user taken from the "user" extra, or to the cached user when that
 * extra is absent. Two text watchers enable the bind card only when the trimmed number is 5 to 16
 * characters and passes PhoneValidator, and the code has at least 6 characters. The code button
 * sends a verification code for a valid number, and once the presenter reports it sent, the button
 * is disabled for a 60-second countdown. The country code comes back from a picker screen under
 * request code 1080. Binding is first sent with flag 0. If the server reports the number as taken,
 * a dialog lets the user resend with flag 1; success saves the user, posts a ResultEvent and
 * closes the page.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.Activity;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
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
 * 绑定手机号
 */
@Route(path = "/user/BindPhoneNum")
public class BindPhoneNumActivity extends HBaseTitleActivity<BindAndUpdatePhonePresenter> implements BindAndUpdatePhoneContract.View, View.OnClickListener {
    /**
     * Holds the country code sent with both the code and bind requests. Tapping it opens the
     * picker, and its text is replaced by the picked value.
     */
    @BindView(R.id.tv_bindPhone_plus86)
    TextView tv_plus86;
    @BindView(R.id.et_bindPhoneAccount)
    EditText et_phoneNum;
    @BindView(R.id.tv_code_timeDown)
    TextView tv_getValidateCode;
    @BindView(R.id.et_phone_code)
    EditText et_inputValidateCode;
    @BindView(R.id.cv_bindPhone)
    CardView cd_bindPhone;
    /**
     * Created on first use, reused for later sends and cancelled in onDestroy.
     */
    private CodeCountDownTimer timeDown;
    /**
     * Countdown length in seconds, multiplied by 1000 for the timer, so 60 gives 60000 ms.
     */
    private int totalCountTime = 60;
    /**
     * Both watchers share these two flags. Each updates only its own flag and then checks both, so
     * the card is enabled only while both are true.
     */
    private boolean isPhoneNumComplete;
    private boolean isValidateCodeComplete;
    /**
     * Supplies the user id and status for every bind request. When the server returns no user,
     * this object is updated and saved locally.
     */
    private UserEntity mUser;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_phonenum;
    }

    @Override
    protected boolean initBundle(Bundle arguments) {
        if (arguments != null) {
            mUser = (UserEntity) arguments.getSerializable("user");
        }
        // Falls back to the cached user when there is no bundle or its "user" value is null.
        if (mUser == null) {
            mUser = AppCacheUtils.getUserEntity(this);
        }
        return super.initBundle(arguments);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();
        et_phoneNum.addTextChangedListener(new InputWatcher(InputWatcher.PHONE_INPUT));
        et_inputValidateCode.addTextChangedListener(new InputWatcher(InputWatcher.CODE_INPUT));
        cd_bindPhone.setOnClickListener(this);
        // Stays disabled until the watchers see a valid number and a full-length code.
        cd_bindPhone.setEnabled(false);
        tv_getValidateCode.setOnClickListener(this);
        tv_plus86.setOnClickListener(this);
    }

    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(BindPhoneNumActivity.this);
            }
        });
        mTitleBar.setTitle(getString(R.string.bing_phone));
    }

    class InputWatcher implements TextWatcher {
        public static final int PHONE_INPUT = 0;
        public static final int CODE_INPUT = 1;
        private int inputType;

        /**
         * The parameter takes either PHONE_INPUT or CODE_INPUT.
         */
        public InputWatcher(int inputType) {
            this.inputType = inputType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneOrCodeNum = s.toString().trim();
            if (inputType == PHONE_INPUT) {
                // Example: "1380" has 4 characters and sets false without calling the validator.
                // An 11-character number is within 5 to 16, so the validator decides.
                if ((phoneOrCodeNum.length() >= 5) && (phoneOrCodeNum.length() <= 16)) {
                    isPhoneNumComplete = PhoneValidator.isPhoneNumber(phoneOrCodeNum);
                } else {
                    isPhoneNumComplete = false;
                }
            } else {
                // Only length counts: "12345" leaves the card disabled, while "123456" or longer
                // enables it if the number is also complete.
                isValidateCodeComplete = phoneOrCodeNum.length() >= 6;
            }
            // Runs after either field changes, so editing one field can disable the card again
            // even while the other is still valid.
            if (isPhoneNumComplete && isValidateCodeComplete) {
                cd_bindPhone.setEnabled(true);
                cd_bindPhone.setCardBackgroundColor(ContextCompat.getColor(BindPhoneNumActivity.this, R.color.main_app_color));
            } else {
                cd_bindPhone.setEnabled(false);
                cd_bindPhone.setCardBackgroundColor(Color.parseColor("#b5cfee"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_bindPhone:
                DensityUtils.hideSoftInput(BindPhoneNumActivity.this, et_phoneNum);
                DensityUtils.hideSoftInput(BindPhoneNumActivity.this, et_inputValidateCode);
                // The trimmed number is sent. This call passes 0, and the
                // confirm dialog repeats the call with 1.
                mPresenter.bindingPhone(tv_plus86.getText().toString(),
                        et_phoneNum.getText().toString().trim(),
                        et_inputValidateCode.getText().toString(), 0,
                        mUser.getUserId(), mUser.getUserstatus());
                break;
            case R.id.tv_code_timeDown:
                // Here the number is checked only with PhoneValidator, without the 5 to 16 length
                // range the watcher uses. The countdown starts later, in handleSendCode.
                if (PhoneValidator.isPhoneNumber(et_phoneNum.getText().toString().trim())) {
                    mPresenter.sendCode(tv_plus86.getText().toString(), et_phoneNum.getText().toString().trim());
                    et_inputValidateCode.requestFocus();
                } else {
                    HToast.show(R.string.please_input_phone);
                }
                break;
            case R.id.tv_bindPhone_plus86:
                // 1080 is the request code matched in onActivityResult.
                RouteNavigator.navigateToForResult(this, "/user/InternationalPhone", null, 1080);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the picker result is handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1080)
        {
            // Read only when the picker returned RESULT_OK for request 1080.
            String internationalPhoneNum = data.getStringExtra("KEY_INTERNATIONAL_CODE");
            tv_plus86.setText(internationalPhoneNum);
        }
    }

    @Override
    public void handleSendCode(BaseResponse response) {
        // The countdown starts only after the presenter reports the code sent, not when the button
        // is tapped.
        startTimeDown();
    }

    @Override
    public void noMoreData(boolean state) {
        LoadMoreHelper.noMoreData(this, state);
    }

    @Override
    public void operatePhoneSuccess(String exist, String accounts, String countryCode, UserEntity entity) {
        // An exist value of "0" opens a dialog that cannot be cancelled by back or outside taps.
        // Confirming resends the current inputs with flag 1, and cancelling just dismisses it.
        if (!TextUtils.isEmpty(exist) && "0".equals(exist)) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("此手机号已与其它账号绑定，解绑后，将无法用于登录原账户，是否解绑？")
                    .setCancelable(false)
                    .setPositiveButton("确定解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.bindingPhone(tv_plus86.getText().toString(),
                                    et_phoneNum.getText().toString().trim(),
                                    et_inputValidateCode.getText().toString(), 1,
                                    mUser.getUserId(), mUser.getUserstatus());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            //修改用户信息
            if (entity != null) {
                // A user returned by the server replaces the cached one. Otherwise the local user
                // gets the account, the country code and binding flag 1 before being saved.
                AppCacheUtils.saveUserInfo(this, entity);
            } else {
                //本地直接修改数据
                mUser.setAccount(accounts);
                mUser.setBindingFlag(1);
                mUser.setCountryCode(countryCode);
                AppCacheUtils.saveUserInfo(this, mUser);
            }
            //发送event数据
            org.greenrobot.eventbus.EventBus.getDefault().post(new ResultEvent());
            HToast.show("下次登录请使用绑定手机号登录");
            RouteNavigator.closeActivity(this);
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getValidateCode.setTextColor(Color.parseColor("#C9CBD5"));
            // Integer division of the remaining time, so 59500 ms shows 59 seconds.
            tv_getValidateCode.setText(millisUntilFinished / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only here, when the countdown ends.
            tv_getValidateCode.setEnabled(true);
            tv_getValidateCode.setTextColor(Color.parseColor("#4A90E2"));
            tv_getValidateCode.setText("获取验证码");
        }
    }

    private void startTimeDown() {
        if (timeDown == null) {
            // 60 seconds with a one-second tick.
            timeDown = new CodeCountDownTimer(totalCountTime * 1000, 1000);
        }
        tv_getValidateCode.setEnabled(false);
        // start() on the reused timer restarts it from the full length.
        timeDown.start();
    }

    private void stopTimeDown() {
        if (timeDown != null) {
            timeDown.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the views after the page is destroyed.
        stopTimeDown();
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
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing the toast.
        LogUtils2.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter used for the bind and send-code requests.
        DaggerBindPhoneNumComponent
                .builder()
                .appComponent(appComponent)
                .bindAndUpdatePhoneModule(new BindAndUpdatePhoneModule(this))
                .build()
                .injectBindPhoneNum(this);
    }
}
