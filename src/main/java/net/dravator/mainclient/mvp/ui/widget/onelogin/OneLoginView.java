/*
 * Drives a one-tap login page through OneLoginHelper and reports its events to a OneLoginCallback.
 * show() records the app key, registers two custom view groups on the page, then requests a token
 * with oneLoginListener. A successful result passes the process id, token and auth code to the
 * RequestChecker, whose outcome reaches the callback and whose finish closes the page. The privacy
 * checkbox state kept in agreementChecked gates the three third-party entries, which post a
 * CountEvent on the EventBus. The pending check is held as a Disposable, replaced on each new
 * check and disposed by releaseDisposable.
 */
package net.dravator.mainclient.mvp.ui.widget.onelogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.dravator.xinhuasdk.utils.HToast;

import com.dravator.xinhuasdk.utils.DensityUtils;

import io.reactivex.disposables.Disposable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.CountEvent;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.onelogin.net.RequestCallback;
import net.dravator.onelogin.net.RequestChecker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginView<T> {

    private static final String TAG = "OneLoginView";

    private static final int SUCCESS_CODE = 200;

    private String appKey;

    private Context context;

    /**
     * This performs the server-side token check; its type T is what onLoginSuccess receives.
     */
    private RequestChecker<T> apiClient;

    /**
     * Holds the subscription of the latest check; it is disposed before a new check starts and in
     * releaseDisposable.
     */
    private Disposable authDisposable;

    private OneLoginCallback<T> callback;

    /**
     * This field is only stored and returned through getLoginMode and setLoginMode; nothing else
     * here reads it.
     */
    private int loginMode = 2;

    /**
     * Starts false, so third-party entries are refused with a toast until the page reports the
     * checkbox as checked.
     */
    private boolean agreementChecked = false;

    /**
     * Each forward to callback is null-checked, so events arriving before setCallback are dropped
     * rather than failing.
     */
    private AbstractOneLoginListener oneLoginListener = new AbstractOneLoginListener() {
        @Override
        public void onAuthActivityCreate(Activity activity) {
            if (callback != null) {
                callback.onAuthActivityCreated(activity);
            }
        }

        @Override
        public void onResult(JSONObject object) {
            new StringBuilder().append("onResult: ").append(object);

            try {
                // A missing status makes getInt throw JSONException, which the catch below
                // handles.
                int status = object.getInt("status");
                if (status != SUCCESS_CODE) {
                    // Any status other than 200 ends the flow without a token check. The two
                    // listed codes skip onLoginError, and the page is closed in every case.
                    String errorCode = object.getString("errorCode");
                    // -20301 与 -20302 两种错误码不回调
                    if (callback != null && !errorCode.equals("-20301") && !errorCode.equals("-20302")) {
                        callback.onLoginError(errorCode);
                    }
                    OneLoginHelper.with().dismissAuthActivity();
                    return;
                }
                String processId = object.getString("process_id");
                // authcode is read with optString, so it may be absent without failing. process_id
                // and token use getString, and a missing one throws into the catch.
                String authCode = object.optString("authcode");
                String token = object.getString("token");

                // appKey here is the field stored by show(), so show() must have run before a
                // result arrives.
                verifyLoginToken(processId, token, authCode, appKey);
            } catch (JSONException e) {
                // For a malformed result the callback gets a fixed retry message and the page is
                // closed.
                if (callback != null) {
                    callback.onShowMessage("登录异常，请稍后重试！");
                }
                OneLoginHelper.with().dismissAuthActivity();
                e.printStackTrace();
            }

        }

        @Override
        public void onLoginButtonClick() {
            if (callback != null)
                callback.onLoginClick();
        }

        @Override
        public void onBackButtonClick() {
            if (callback != null)
                callback.onBackClick();
        }

        @Override
        public void onPrivacyClick(String uncheckPrivacyName, String uncheckPrivacyUrl) {
            if (callback != null) {
                callback.onPrivacyClick(uncheckPrivacyName, uncheckPrivacyUrl);
            }
        }

        @Override
        public void onSwitchButtonClick() {
            if (callback != null)
                callback.onSwitchClick();
        }

        @Override
        public void onPrivacyCheckBoxClick(boolean checked) {
            // The flag is recorded before the null check, so the third-party gate follows the
            // checkbox even without a callback.
            agreementChecked = checked;
            if (callback != null)
                callback.onPrivacyChecked(checked);
        }
    };

    public OneLoginView(Context context, RequestChecker<T> apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    protected void onReset() {
    }

    private void verifyLoginToken(String processId, String token, String authCode, String appKey) {
        // Disposing the earlier subscription first means authDisposable tracks only the newest
        // check.
        if (authDisposable != null && !authDisposable.isDisposed())
            authDisposable.dispose();
        authDisposable = apiClient.check(processId, token, authCode, appKey, new RequestCallback<T>() {
            @Override
            public void onFailure(String error) {
                if (callback != null) {
                    callback.onShowMessage(error);
                }
            }

            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onLoginSuccess(data);
                }
            }

            // Only onFinish stops the loading state and closes the page; onFailure and onSuccess
            // just notify the callback.
            @Override
            public void onFinish() {
                OneLoginHelper.with().stopLoading();
                OneLoginHelper.with().dismissAuthActivity();
            }
        });
    }

    /**
     * Adds a full-width container 290 dp from the top, centred horizontally and registered under
     * "change_login_button". Both links open the same route and differ only in the TYPE_LOGIN
     * flag.
     */
    private void addChangeLoginButton(boolean isPostcardLogin, String appKey) {
        RelativeLayout buttonContainerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_change_login, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dp2px(context, 290.0F), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonContainerView.setLayoutParams(params);

        TextView tvPassLogin = buttonContainerView.findViewById(R.id.tv_pass_login);
        TextView tvOtherLogin = buttonContainerView.findViewById(R.id.tv_other_login);

        // isPostcardLogin and appKey are captured by the lambdas and forwarded in the route
        // bundle.
        tvPassLogin.setOnClickListener(v -> onPasswordLoginClick(isPostcardLogin, appKey, v));
        tvOtherLogin.setOnClickListener(v -> onOtherLoginClick(isPostcardLogin, appKey, v));

        OneLoginHelper.with().addOneLoginRegisterViewConfig("change_login_button",
                new AuthRegisterViewConfig.Builder()
                        .setView(buttonContainerView)
                        .setRootViewId(0)
                        .build());
    }

    /**
     * Adds a container 87 dp above the bottom. Two icons switch to a dark drawable when their app
     * package is not installed, but click listeners are attached either way, and the third entry
     * has no install check.
     */
    private void addThirdLoginButtons() {
        RelativeLayout buttonContainerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_third_login, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtils.dp2px(context, 87.0F));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonContainerView.setLayoutParams(params);

        LinearLayout llLoginByWeixin = buttonContainerView.findViewById(R.id.ll_login_by_wenxi);
        if (isWeChatInstalled()) {
            ImageView ivLoginByWeixin = llLoginByWeixin.findViewById(R.id.iv_login_by_weixi);
            ivLoginByWeixin.setImageResource(R.drawable.login_thrid_weixin);
        } else {
            ImageView ivLoginByWeixin = llLoginByWeixin.findViewById(R.id.iv_login_by_weixi);
            ivLoginByWeixin.setImageResource(R.drawable.login_thrid_weixin_dark);
        }
        LinearLayout llLoginByQQ = buttonContainerView.findViewById(R.id.ll_login_by_qq);
        if (isQqInstalled()) {
            ImageView ivLoginByQQ = llLoginByQQ.findViewById(R.id.iv_login_by_qq);
            ivLoginByQQ.setImageResource(R.drawable.login_thrid_qq);
        } else {
            ImageView ivLoginByQQ = llLoginByQQ.findViewById(R.id.iv_login_by_qq);
            ivLoginByQQ.setImageResource(R.drawable.login_thrid_qq_dark);
        }
        LinearLayout llLoginByWeiBo = buttonContainerView.findViewById(R.id.ll_login_by_weibo);
        // Each entry leads to postLoginEvent with a fixed type: 1, 2 and 3 respectively.
        llLoginByWeixin.setOnClickListener(this::onWeixinClick);
        llLoginByQQ.setOnClickListener(this::onQqClick);
        llLoginByWeiBo.setOnClickListener(this::onWeiboClick);

        OneLoginHelper.with().addOneLoginRegisterViewConfig("thid_login_button",
                new AuthRegisterViewConfig.Builder()
                        .setView(buttonContainerView)
                        .setRootViewId(0)
                        .build());
    }

    private boolean isQqInstalled() {
        return PackageHelper.isAppInstalled(context, "com.tencent.mobileqq");
    }

    private boolean isWeChatInstalled() {
        return PackageHelper.isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * Returns OneLoginHelper's check of the pre-fetched token result.
     */
    private boolean isPreTokenValid() {
        boolean validate = OneLoginHelper.with().isPreGetTokenResultValidate();
        return validate;

    }

    /**
     * The bundle sets TYPE_LOGIN to true; the page is dismissed after navigation is started.
     */
    private void onPasswordLoginClick(boolean isPostcardLogin, String appKey, View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TYPE_LOGIN", true);
        bundle.putBoolean("IS_POSTCARD_LOGIN", isPostcardLogin);
        bundle.putString("BUNDLE_APP_KEY", appKey);
        RouteNavigator.navigateTo(context, "/user/LoginPhoneQuick", bundle);
        OneLoginHelper.with().dismissAuthActivity();
    }

    /**
     * This is the same as onPasswordLoginClick except that TYPE_LOGIN is false.
     */
    private void onOtherLoginClick(boolean isPostcardLogin, String appKey, View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TYPE_LOGIN", false);
        bundle.putBoolean("IS_POSTCARD_LOGIN", isPostcardLogin);
        bundle.putString("BUNDLE_APP_KEY", appKey);
        RouteNavigator.navigateTo(context, "/user/LoginPhoneQuick", bundle);
        OneLoginHelper.with().dismissAuthActivity();
    }


    private void onWeixinClick(View v) {
        postLoginEvent(1);
    }

    private void onQqClick(View v) {
        postLoginEvent(2);
    }

    private void onWeiboClick(View v) {
        postLoginEvent(3);
    }

    /**
     * With the agreement unchecked it only shows a toast. Otherwise it posts a CountEvent of the
     * given type, then dismisses the page.
     */
    private void postLoginEvent(int type) {
        if (!agreementChecked) {
            HToast.show(R.string.need_check_agreement);
            return;
        }
        EventBus.getDefault().post(new CountEvent(type));
        OneLoginHelper.with().dismissAuthActivity();
    }

    /**
     * Does nothing when no check is pending or the subscription is already disposed, so repeated
     * calls have no further effect.
     */
    public void releaseDisposable() {
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }
    }

    /**
     * Returns this for chaining; a callback set after events arrive misses them, since
     * null-callback events are dropped.
     */
    public OneLoginView<T> setCallback(OneLoginCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    /**
     * appKey is stored first because onResult reads it later. Both custom view groups are
     * registered before requestToken opens the page with the given config.
     */
    public void show(@NonNull OneLoginThemeConfig config, boolean isPostcardLogin, String appKey) {
        this.appKey = appKey;
        isPreTokenValid();
        addThirdLoginButtons();
        addChangeLoginButton(isPostcardLogin, appKey);
        // 拉起授权页
        OneLoginHelper.with().requestToken(config, oneLoginListener);
    }

    /**
     * Events of the one-tap login page. Only {@link #onLoginSuccess} must be implemented; the
     * others default to doing nothing ({@link #isAgreementChecked()} to false).
     */
    public interface OneLoginCallback<T> {
        default void onBackClick() {
        }

        default void onLoginError(String errorCode) {
        }

        default void onPrivacyClick(String uncheckPrivacyName, String uncheckPrivacyUrl) {
        }

        void onLoginSuccess(T result);

        default void onPrivacyChecked(boolean check) {
        }

        default boolean isAgreementChecked() {
            return false;
        }

        default void onShowMessage(String msg) {
        }

        default void onSwitchClick() {
        }

        default void onAuthActivityCreated(Activity activity) {
        }

        default void onLoginClick() {
        }
    }

}
