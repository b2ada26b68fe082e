/*
 * Runs a login screen with two modes, chosen by the TYPE_LOGIN bundle flag: phone number plus SMS
 * code, or account plus password. initBundle reads the flags, and initWidget sets up the views for
 * the chosen mode, the click listeners and the secure keyboard. Two InputWatcher instances share
 * two completeness flags that together enable the login card. Clicks send requests through the
 * presenter, and the presenter answers through the View contract: handleSendCode starts the resend
 * countdown, and showLoginSuccess either routes to phone binding or saves the user and posts a
 * ResultEvent, which onEvent handles by closing the screen and optionally opening a follow-up
 * page.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.safekeyboard.KeyboardStateListener;
import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard;
import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboardTouchListener;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.user.DaggerPhoneQuickLoginComponent;
import net.dravator.mainclient.di.module.user.UserAccountV5Module;
import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.presenter.user.UserAccount_V5Presenter;
import android.os.CountDownTimer;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.share_v4.SocialLoginHelper;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.text.ColorClickableSpan;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under the same route path that the mode-switch clicks navigate to. Switching between
 * code login and password login therefore reopens this activity with a new bundle and closes the
 * current one, instead of changing the views in place.
 */
@Route(path = "/user/LoginPhoneQuick")
public class PhoneQuickLoginActivity extends HBaseTitleActivity<UserAccount_V5Presenter> implements UserAccount_V5Contract.View, View.OnClickListener, KeyboardStateListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_rule_hint)
    TextView tv_rule_hint;
    @BindView(R.id.tv_find_pwd)
    TextView tv_findPwd;
    /**
     * Built once in initWidget and bound to the phone field. It is shown for the code field after
     * a code request and hidden before a login request is sent.
     */
    private SafeKeyboard mSafeKeyboard;

    public static final String TYPE_LOGIN = "TYPE_LOGIN"; //是否是账号密码登录
    public static final String IS_FROM_GRADE_SHOP = "IS_FROM_GRADE_SHOP"; //是否来自于等级兑换商城
    public static final String IS_POSTCARD_LOGIN = "IS_POSTCARD_LOGIN"; // 登录成功后跳转到卫星明信片详情页面
    /**
     * Bundle key for registerAppKey. The value is forwarded to every presenter login call and
     * carried over when the screen reopens itself in the other mode.
     */
    public static final String BUNDLE_APP_KEY = "BUNDLE_APP_KEY";


    /**
     * Stays false when no bundle arrives, so the screen defaults to code-login mode.
     */
    private boolean isAccountLogin = false;
    private boolean isFromGradeShop = false;
    private boolean isFromPostCard = false;
    /**
     * Set in setThirdLoginHideOrShow during initWidget. The QQ and WEIXIN click handlers check
     * these flags before starting authorization; the SINA handler does not check any flag.
     */
    private boolean isInstallQQ;
    private boolean isInstallWeiXin;


    @BindView(R.id.et_phone_code)
    EditText et_inputValidateCode;
    @BindView(R.id.et_phone_account)
    EditText et_phoneNum;
    @BindView(R.id.cv__phone_quick_login)
    CardView cd_loginPhoneQuick;
    @BindView(R.id.tv_account_pwd_login)
    TextView tv_loginByAccountPwd;
    @BindView(R.id.tv_account_one_login)
    TextView tv_accountOneLogin;
    @BindView(R.id.ll_login_by_qq)
    LinearLayout ll_loginByQQ;
    @BindView(R.id.ll_login_by_wenxi)
    LinearLayout ll_loginByWeixin;
    @BindView(R.id.ll_login_by_weibo)
    LinearLayout ll_loginByWeibo;
    @BindView(R.id.cb_is_agree_protocol)
    AppCompatCheckBox cb_is_agree_protocol;
    @BindView(R.id.tv_code_timeDown)
    TextView tv_getValidateCode;
    @BindView(R.id.tv_phone_quick_protocol)
    TextView tv_loginProtocol;
    @BindView(R.id.iv_login_by_weixi)
    ImageView iv_login_by_weixi;
    @BindView(R.id.iv_login_by_qq)
    ImageView iv_login_by_qq;
    /**
     * Its displayed text is read as the country code for login, quickLogin and sendCode.
     * onActivityResult replaces it with the code picked on the international-phone page.
     */
    @BindView(R.id.login_plus86)
    TextView tv_plus86;

    /**
     * Defaults to "" when the bundle lacks the key, and stays null when there is no bundle at all.
     */
    private String registerAppKey;

    /**
     * Each InputWatcher updates only its own flag, but it reads both flags to decide whether the
     * login card is enabled.
     */
    private boolean isPhoneNumComplete, isValidateCodeComplete;

    /**
     * Created lazily on the first successful code send and reused for later sends. onDestroy
     * cancels it.
     */
    private ValidateCodeTimer timeDown;
    private int totalCountTime = 60;//总的倒计时时间60s
    /**
     * Records whether the floating view was showing when the keyboard opened, so that only a view
     * this screen hid is shown again.
     */
    private boolean floatingViewShow;

    /**
     * Copies the mode flags, follow-up flags and app key out of the launch bundle. The base class
     * result is returned unchanged.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            isAccountLogin = bundle.getBoolean(TYPE_LOGIN);
            isFromGradeShop = bundle.getBoolean(IS_FROM_GRADE_SHOP);
            isFromPostCard = bundle.getBoolean(IS_POSTCARD_LOGIN);
            registerAppKey = bundle.getString(BUNDLE_APP_KEY, "");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phone_quick_login;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // Prevent screenshots of this page
        loadDifferentViews();
        cd_loginPhoneQuick.setOnClickListener(this);
        cd_loginPhoneQuick.setEnabled(false);
        tv_loginByAccountPwd.setOnClickListener(this);
        tv_accountOneLogin.setOnClickListener(this);
        ll_loginByWeixin.setOnClickListener(this);
        ll_loginByQQ.setOnClickListener(this);
        ll_loginByWeibo.setOnClickListener(this);
        tv_getValidateCode.setOnClickListener(this);
        tv_findPwd.setOnClickListener(this);
        tv_plus86.setOnClickListener(this);
        cb_is_agree_protocol.setOnCheckedChangeListener(this);
        et_inputValidateCode.addTextChangedListener(new InputWatcher(InputWatcher.TYPE_CODE));
        et_phoneNum.addTextChangedListener(new InputWatcher(InputWatcher.TYPE_PHONE));
        setThirdLoginHideOrShow();
        initLoginProtocol();
        // The secure keyboard is attached to the phone field and reports open and close events to
        // onboardStateChange through this activity's listener.
        mSafeKeyboard = SafeKeyboard.with(this)
                .setShuffleKeys(false)
                .setShowPreview(false)
                .setHideOnOutsideTouch(true)
                .setEditText(et_phoneNum)
                .setKeyboardType(5)
                .setInputMode(2)
                .setKeyboardStateListener(this)
                .build();
        et_phoneNum.setOnTouchListener(
                new SafeKeyboardTouchListener(mSafeKeyboard, 1));
        // The code/password field gets a different touch-listener mode in password login than in
        // code login. The phone field always uses the same mode as the code-login field.
        if (isAccountLogin) {
            et_inputValidateCode.setOnTouchListener(
                    new SafeKeyboardTouchListener(mSafeKeyboard, 6));
        } else {
            et_inputValidateCode.setOnTouchListener(
                    new SafeKeyboardTouchListener(mSafeKeyboard, 1));
        }

    }

    /**
     * Empties the code/password field only when it holds non-blank text.
     */
    private void clearPwd() {
        if (!TextUtils.isEmpty(et_inputValidateCode.getText().toString().trim())) {
            et_inputValidateCode.setText("");
        }
    }

    /**
     * Makes two ranges of the protocol text clickable. Each range opens the agreement URL from the
     * cached app config, or a built-in fallback link when the config, its SDK section or the URL
     * is missing or empty.
     */
    private void initLoginProtocol() {
        final AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(getApplicationContext());
        SpannableString spanStrTemp = new SpannableString(getString(R.string.login_protocol));
        ColorClickableSpan userProtocolSpan = new ColorClickableSpan(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), R.color.main_app_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String linkUrl = "https://docs.example//userAgreement.html";
                        if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getUserAgreement())) {
                            linkUrl = appConfigEntity.getAppSdkConfig().getUserAgreement();
                        }
                        String title = getString(R.string.user_service_protocal_title);
                        skipWebPage(title, linkUrl);
                    }
                });
        // The offsets 6–14 and 15–21 are fixed character positions in R.string.login_protocol.
        // Editing or translating that string requires updating these offsets, otherwise the links
        // cover the wrong text or setSpan throws if the text gets shorter.
        spanStrTemp.setSpan(userProtocolSpan, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ColorClickableSpan gesturePswProtocalSpan = new ColorClickableSpan(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), R.color.main_app_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String linkUrl = "https://docs.example/privacyPolicy.html";
                        if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getPrivacyAgreement())) {
                            linkUrl = appConfigEntity.getAppSdkConfig().getPrivacyAgreement();
                        }
                        String title = getString(R.string.private_protocal_title);
                        skipWebPage(title, linkUrl);
                    }
                });
        spanStrTemp.setSpan(gesturePswProtocalSpan, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the protocol
        // links would not respond.
        tv_loginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tv_loginProtocol.setText(spanStrTemp);
    }

    /**
     * Opens the given URL in the news web page, with share, collect and comment turned off.
     */
    private void skipWebPage(String title, String linkUrl) {
        NewsWebPageBuilder.with(this)
                .setUrl(linkUrl)
                .setShowShare(false)
                .setShowCollect(false)
                .setTitle(title)
                .setShowComment(false)
                .build()
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK first, so that social authorization started in
        // doOauthVerify can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1080 pairs with the international-phone navigation in onClick. The returned
        // extra becomes the country-code text.
        if (Activity.RESULT_OK == resultCode && requestCode == 1080) {
            String internationCode = data.getStringExtra("KEY_INTERNATIONAL_CODE");
            tv_plus86.setText(internationCode);
        }
    }

    /**
     * The close button in the title bar closes the screen. The one-login label depends on whether
     * one-login is available, and the title, hints, find-password link, code button and input
     * masking follow isAccountLogin. Both branches set the same account-password link text.
     */
    private void loadDifferentViews() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.ic_login_close);
        mTitleBar.setLeftBtnOnClickListen(view -> RouteNavigator.closeActivity(this));
        SpannableStringBuilder builderForgetPwd = new SpannableStringBuilder();
        try {
            if (NetworkUtils2.isOneLoginUnavailable(this)) {
                tv_accountOneLogin.setText("短信登录");
            } else {
                tv_accountOneLogin.setText("一键登录");
            }
            if (isAccountLogin) {
                mTitleBar.setTitle(getString(R.string.login_account_pwd_title));
                tv_rule_hint.setVisibility(View.INVISIBLE);
                tv_findPwd.setVisibility(View.VISIBLE);
                tv_getValidateCode.setVisibility(View.GONE);
                builderForgetPwd.append(getString(R.string.login_account_pwd));
                tv_loginByAccountPwd.setText(builderForgetPwd);
                et_inputValidateCode.setHint(R.string.please_input_pwd);
                // Masks the field because, in this mode, it holds a password rather than an SMS
                // code.
                et_inputValidateCode.setTransformationMethod(new PasswordTransformationMethod());
                et_inputValidateCode.setTypeface(et_inputValidateCode.getTypeface(), Typeface.NORMAL);
            } else {
                mTitleBar.setTitle(getString(R.string.phone_quick_login));
                tv_rule_hint.setVisibility(View.VISIBLE);
                tv_findPwd.setVisibility(View.GONE);
                tv_getValidateCode.setVisibility(View.VISIBLE);
                builderForgetPwd.append(getString(R.string.login_account_pwd));
                tv_loginByAccountPwd.setText(builderForgetPwd);
                et_inputValidateCode.setHint(R.string.please_input_code);
                // Restricts the field to digits for SMS codes.
                et_inputValidateCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles all click listeners registered in initWidget by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv__phone_quick_login:
                if (mSafeKeyboard != null) {
                    mSafeKeyboard.hide();
                }
                // Both login paths require the agreement checkbox to be ticked. The keyboard is
                // hidden first either way.
                if (!cb_is_agree_protocol.isChecked()) {
                    HToast.show(getString(R.string.need_check_agreement));
                } else {
                    if (isAccountLogin) {
                        mPresenter.login(et_phoneNum.getText().toString(), et_inputValidateCode.getText().toString(), tv_plus86.getText().toString(), registerAppKey);
                    } else {
                        mPresenter.quickLogin(tv_plus86.getText().toString(), et_phoneNum.getText().toString().trim(), et_inputValidateCode.getText().toString(), registerAppKey);
                    }
                }
                break;
            case R.id.ll_login_by_qq:
                if (isInstallQQ) {
                    doOauthVerify(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.ll_login_by_wenxi:
                if (isInstallWeiXin) {
                    doOauthVerify(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.ll_login_by_weibo:
                doOauthVerify(SHARE_MEDIA.SINA);
                break;
            // When one-login is available, the helper takes over and this screen closes. Otherwise
            // the button falls back to switching from password mode to code mode, and does nothing
            // in code mode.
            case R.id.tv_account_one_login:
                if (!NetworkUtils2.isOneLoginUnavailable(this)) {
                    OneLoginHelper2.loginThenNavigate(PhoneQuickLoginActivity.this, "/user/LoginPhoneQuick", null);
                    RouteNavigator.closeActivity(this);
                    return;
                }
                if (isAccountLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(TYPE_LOGIN, false);
                    if (isFromGradeShop) {
                        bundle.putBoolean(IS_FROM_GRADE_SHOP, true);
                    }
                    if (isFromPostCard) {
                        bundle.putBoolean(IS_POSTCARD_LOGIN, true);
                    }
                    if (!TextUtils.isEmpty(registerAppKey)) {
                        bundle.putString(BUNDLE_APP_KEY, registerAppKey);
                    }
                    RouteNavigator.navigateTo(PhoneQuickLoginActivity.this, "/user/LoginPhoneQuick", bundle);
                    RouteNavigator.closeActivity(this);
                }
                break;
            // Reopens this route in password mode and carries over the follow-up flags and app
            // key. It does nothing when already in password mode.
            case R.id.tv_account_pwd_login:
                if (!isAccountLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(TYPE_LOGIN, true);
                    if (isFromGradeShop) {
                        bundle.putBoolean(IS_FROM_GRADE_SHOP, true);
                    }
                    if (isFromPostCard) {
                        bundle.putBoolean(IS_POSTCARD_LOGIN, true);
                    }
                    if (!TextUtils.isEmpty(registerAppKey)) {
                        bundle.putString(BUNDLE_APP_KEY, registerAppKey);
                    }
                    RouteNavigator.navigateTo(PhoneQuickLoginActivity.this, "/user/LoginPhoneQuick", bundle);
                    RouteNavigator.closeActivity(this);
                }
                break;
            case R.id.tv_code_timeDown:
                // A code is requested only when PhoneValidator accepts the trimmed number. On a
                // request, focus and the secure keyboard move to the code field.
                if (!PhoneValidator.isPhoneNumber(et_phoneNum.getText().toString().trim())) {
                    HToast.showLong(R.string.please_input_phone);
                } else {
                    mPresenter.sendCode(tv_plus86.getText().toString(), et_phoneNum.getText().toString().trim());
                    et_inputValidateCode.requestFocus();//定位到验证码
                    if (mSafeKeyboard != null) {
                        mSafeKeyboard.show(et_inputValidateCode);
                    }
                }
                break;
            case R.id.tv_find_pwd:
                // Opens the forget-password route with TYPE_FIND_PWD set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("TYPE_FIND_PWD", true);
                RouteNavigator.navigateTo(this, "/user/forgetPwd", bundle);
                break;
            case R.id.login_plus86:

                RouteNavigator.navigateToForResult(this, "/user/InternationalPhone", null, 1080);

                break;
            default:

        }
    }

    /**
     * Runs a 60 s countdown (totalCountTime × 1000 ms) with 1 s ticks. The code button stays
     * disabled until ValidateCodeTimer.onFinish enables it again, which blocks repeated requests
     * during the countdown.
     */
    private void startTimeDown() {
        if (timeDown == null) {
            timeDown = new ValidateCodeTimer(totalCountTime * 1000, 1000);
        }
        tv_getValidateCode.setEnabled(false);

        timeDown.start();
    }

    /**
     * Cancels the countdown if one was ever created.
     */
    private void stopTimeDown() {
        if (timeDown != null) {
            timeDown.cancel();
        }
    }

    /**
     * Stops the timer before teardown so that its callbacks stop updating this screen's views.
     */
    @Override
    protected void onDestroy() {
        stopTimeDown();
        super.onDestroy();
    }

    /**
     * Colors the protocol text black when the agreement is ticked and with R.color.appoint_overdue
     * when it is unticked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == cb_is_agree_protocol) {
            if (b) {
                tv_loginProtocol.setTextColor(getResources().getColor(R.color.black));
            } else {
                tv_loginProtocol.setTextColor(getResources().getColor(R.color.appoint_overdue));
            }
        }
    }

    /**
     * Starts social authorization for the given platform only when the agreement is ticked. Once
     * the helper reports a result, the callback forwards the uid, token and user info to the
     * presenter.
     */
    public void doOauthVerify(final SHARE_MEDIA platform) {
        if (cb_is_agree_protocol.isChecked()) {
            SocialLoginHelper helper = new SocialLoginHelper(this);
            helper.authorize(UMShareAPI.get(this), platform);
            helper.setCallback(new SocialLoginHelper.LoginCallback() {
                @Override
                public void onLoginResult(String uid, String accessToken, String userInfo, int errCode) {
                    // Maps the platform to a type string that is parsed into an int for
                    // loginThree. Any platform other than the three listed gets the default value.
                    String type = "";
                    switch (platform) {
                        case QQ:
                            type = "3002";
                            break;
                        case SINA:
                            type = "3003";
                            break;
                        case WEIXIN:
                            type = "3004";
                            break;
                        default:
                            type = "3001";
                    }
                    if (mPresenter != null && !TextUtils.isEmpty(type))
                        mPresenter.loginThree(uid, accessToken, userInfo, Integer.valueOf(type), registerAppKey);
                }
            });
        } else {
            HToast.show(R.string.need_check_agreement);
        }
    }

    /**
     * Detects the client app by its package name through PackageHelper.
     */
    private boolean isInstallQQ() {
        return PackageHelper.isAppInstalled(this, "com.tencent.mobileqq");
    }

    private boolean isInstallWeiXin() {
        return PackageHelper.isAppInstalled(this, "com.tencent.mm");
    }

    /**
     * Returns early when either icon is unbound. Otherwise it stores the install flags and shows
     * the normal or darkened icon for each platform.
     */
    private void setThirdLoginHideOrShow() {
        if (iv_login_by_weixi == null || iv_login_by_qq == null) return;
        isInstallWeiXin = isInstallWeiXin();
        isInstallQQ = isInstallQQ();
        if (isInstallWeiXin) {
            iv_login_by_weixi.setImageResource(R.drawable.login_thrid_weixin);
        } else {
            iv_login_by_weixi.setImageResource(R.drawable.login_thrid_weixin_dark);
        }
        if (isInstallQQ) {
            iv_login_by_qq.setImageResource(R.drawable.login_thrid_qq);
        } else {
            iv_login_by_qq.setImageResource(R.drawable.login_thrid_qq_dark);
        }
    }

    @Override
    public void onboardStateChange(int state, EditText editText) {
        // 键盘弹出时隐藏悬浮窗，收起后再恢复
        if (state == 1) {
            // The showing state is captured only when state is 1. Any other state restores the
            // floating view, but only if it was showing at that moment.
            floatingViewShow = FloatingViewManager.getInstance().isShowing();
            if (floatingViewShow) {
                FloatingViewManager.getInstance().hide(PhoneQuickLoginActivity.this);
            }
        } else {
            if (floatingViewShow) {
                FloatingViewManager.getInstance().show(PhoneQuickLoginActivity.this);
            }
        }
    }

    /**
     * Injects the presenter through Dagger, with this activity passed to the module as the View.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPhoneQuickLoginComponent
                .builder()
                .appComponent(appComponent)
                .userAccountV5Module(new UserAccountV5Module(this))
                .build()
                .inject(this);
    }

    /**
     * Shows presenter messages as a long toast after a null check.
     */
    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        HToast.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    /**
     * Content that is empty or null shows nothing. Otherwise it shows a tip dialog that cannot be
     * dismissed by touching outside or by back, and whose confirm listener does nothing.
     */
    @Override
    public void showDialog(String content) {
        if (!StringUtils.isEmpty(content)) {
            MessageDialog dialog = new MessageDialog(this, 10.0F);
            dialog.setContent(getString(R.string.cozy_tips), content, getString(R.string.confirm2));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(new MessageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {

                }
            });
            dialog.show();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Called by the presenter after a successful login of any kind.
     */
    @Override
    public void showLoginSuccess(UserEntity data) {
        if (MainApplication.getInstance().getAppComponent().extras() != null && data != null) {
            // Copies the register flag into the app component's extras and then resets it to 0 on
            // the entity, so that anything saved or passed on later carries 0.
            MainApplication.getInstance().getAppComponent().extras().put("IS_USER_FIRST_REGISTER", data.getIsRegister());
            data.setIsRegister(0);
        }
        // An account that is not yet bound goes to the bind-phone route with the user and keeps
        // this screen open. A bound account is saved, announced with a ResultEvent and this screen
        // is closed.
        if (!data.isAlreadyBind()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", data);
            RouteNavigator.navigateTo(this, "/user/BindPhoneNum", bundle);
        } else {
            AppCacheUtils.saveUser(this, data);
            EventBus.getDefault().post(new ResultEvent());
            RouteNavigator.closeActivity(this);
        }
        // Runs for both branches: refreshes user state, tells pooled web views about the login and
        // clears the points report cache.
        UserStateManager.getInstance().refreshUserInfo();
        WebViewPool.getInstance().sendLoginSuccess();
        PointsBuryHelper.clearReportCache();

    }

    /**
     * Starts the resend countdown when the presenter reports the send-code result.
     */
    @Override
    public void handleSendCode(BaseResponse data) {
        startTimeDown();
    }

    @Override
    public void noMoreData(boolean hasMore) {
        LoadMoreHelper.noMoreData(this, hasMore);
    }

    /**
     * Handles a delivered ResultEvent, such as the one showLoginSuccess posts. It closes this
     * screen, then opens the score mall if the screen came from the grade shop, or otherwise the
     * postcard detail with type 0 if it came from a postcard.
     */
    @Subscribe
    public void onEvent(ResultEvent event) {
        if (event != null) {
            RouteNavigator.closeActivity(PhoneQuickLoginActivity.this);
            if (isFromGradeShop) {
                AppCacheUtils.openScoreMall(PhoneQuickLoginActivity.this);
            } else if (isFromPostCard) {
                Bundle bundle = new Bundle();
                bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                RouteNavigator.navigateTo(PhoneQuickLoginActivity.this, "/postcard/detail", bundle);
            }
        }
    }

    /**
     * Drives the code button text during the countdown and re-enables the button at the end.
     */
    class ValidateCodeTimer extends CountDownTimer {

        public ValidateCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_getValidateCode.setEnabled(true);
            tv_getValidateCode.setTextColor(Color.parseColor("#4A90E2"));
            tv_getValidateCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getValidateCode.setTextColor(Color.parseColor("#C9CBD5"));
            // Shows whole seconds left by integer division. For example, 42300 ms left becomes 42
            // followed by the retry suffix.
            tv_getValidateCode.setText(millisUntilFinished / 1000 + "s后重试");
        }
    }

    /**
     * One instance watches each input field, with the field chosen by type. All of the logic is in
     * afterTextChanged.
     */
    class InputWatcher implements TextWatcher {

        public static final int TYPE_PHONE = 0;
        public static final int TYPE_CODE = 1;
        private int type;

        public InputWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trims the text, so spaces before or after the input do not count toward any length
            // check.
            String text = editable.toString().trim();
            if (type == TYPE_PHONE) {
                // A phone number of 5–16 characters is then checked by PhoneValidator; any other
                // length fails at once. For example, a 4-character entry is rejected without
                // calling the validator.
                if (text.length() < 5 || text.length() > 16) {
                    isPhoneNumComplete = false;
                } else {
                    isPhoneNumComplete = PhoneValidator.isPhoneNumber(text);
                }
            } else {
                // A password needs 6–20 characters. For example, 5 characters fails and 6 passes.
                // An SMS code only needs to be non-empty.
                if (isAccountLogin) {
                    isValidateCodeComplete = text.length() >= 6 && text.length() <= 20;
                } else {
                    isValidateCodeComplete = text.length() >= 1;
                }
            }

            // Enables and colors the login card only when both shared flags are true. Otherwise it
            // disables the card and gives it the muted color.
            if (isPhoneNumComplete && isValidateCodeComplete) {
                cd_loginPhoneQuick.setEnabled(true);
                cd_loginPhoneQuick.setCardBackgroundColor(ContextCompat.getColor(PhoneQuickLoginActivity.this, R.color.main_app_color));
            } else {
                cd_loginPhoneQuick.setEnabled(false);
                cd_loginPhoneQuick.setCardBackgroundColor(Color.parseColor("#b5cfee"));
            }
        }
    }
}
