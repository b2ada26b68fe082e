/*
 * Runs the one-tap phone login flow and reacts to its outcome. Each public entry point funnels
 * into startOneLoginWithConfig, which resolves the agreement links from the app config, builds a
 * OneLoginThemeConfig and shows a OneLoginView backed by a CheckPhoneCheckRequest. On success the
 * returned user is saved, a LoginSuccessEvent is posted and the user-dependent managers are
 * notified. On error the user is routed to the quick phone login page. The needHomeResume flag
 * goes both into the view and into the success callback, where it decides whether the postcard
 * detail page opens.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.app.AppDataHelper;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.onelogin.CheckPhoneCheckRequest;
import net.dravator.mainclient.app.utils.LoginSyncUtils;
import net.dravator.mainclient.app.utils.UserInfoManager;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.LoginSuccessEvent;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.widget.WidgetStateManager;
import net.dravator.mainclient.mvp.ui.widget.onelogin.OneLoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * 一键登录帮助类
 * <p>
 * 使用方式：
 * - OneLoginHelper2.loginThenNavigate(context, path, bundle) - 启动一键登录
 */
public class OneLoginHelper2 {

    /**
     * 启动一键登录
     *
     * @param context        上下文
     * @param needHomeResume 登录成功后是否打开明信片详情页
     */
    private static void startOneLogin(final Context context, final boolean needHomeResume) {
        // Same flow with no theme config string.
        startOneLoginWithConfig(context, needHomeResume, null);
    }

    /**
     * The context is captured by the callbacks below and used after login ends, for saving the
     * user, routing and opening agreement pages.
     */
    private static void startOneLoginWithConfig(final Context context, final boolean needHomeResume, final String loginThemeConfig) {
        // The two default agreement links are replaced independently, so a config that sets only
        // one agreement overrides only that one.
        AppConfigEntity appConfigEntity = AppDataHelper.getAppConfig(context);
        String userUrl = "https://docs.app.example//userAgreement.html";
        String ysUrl = "https://docs.app.example/privacyPolicy.html";
        // The config, its SDK section and the value must all be present; an empty string keeps the
        // default.
        if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null
                && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getUserAgreement())) {
            userUrl = appConfigEntity.getAppSdkConfig().getUserAgreement();
        }
        if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null
                && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getPrivacyAgreement())) {
            ysUrl = appConfigEntity.getAppSdkConfig().getPrivacyAgreement();
        }
        // Converts 14dp to pixels and then to sp for the current display metrics, giving the
        // privacy clause text size.
        int textSize = ConvertUtils.px2sp(ConvertUtils.dp2px(14));
        // The clause strings place the two agreement names after the leading text, each paired
        // with the link resolved above.
        OneLoginThemeConfig theme = new OneLoginThemeConfig.Builder()
                .setStatusBar(Color.WHITE, UserInterfaceStyle.LIGHT, false)
                .setNavigationBar(Color.WHITE, UserInterfaceStyle.LIGHT, false)
                .setAuthNavReturnImgView("ic_onelogin_back", 25, 25, false, 8)
                .setAuthNavTextView("一键登录", 0xFF333333, 18, false, "服务条款", Color.BLACK, 17)
                .setAuthNavTextViewTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT)
                .setLogoImgView("icon_xinhua_logo", 114, 40, false, 78, 0, 0)
                .setSloganView(0xFF999999, 12, 180, 0, 0)
                .setNumberView(0xFF333333, 32, 125, 0, 0)
                .setSwitchView("切换账号", 0xFF3973FF, 14, true, 290, 0, 0)
                .setLogBtnLayout("bg_login", "bg_login", 286, 55, 220, 0, 0)
                .setLogBtnTextView("本机号码一键登录", Color.WHITE, 16)
                .setLogBtnLoadingView("umcsdk_load_dot_white", 20, 20, 12)
                .setPrivacyLayout(256, 0, 20, 0, false)
                .setPrivacyClauseTextStrings("已阅读并同意", "", "", "",
                        "和", "用户服务协议", userUrl,
                        "", "、", "隐私协议", ysUrl, "")
                .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 15, 15, 0, 0)
                .setPrivacyClauseView(0xFFA8A8A8, 0xFF003CA0, textSize)
                .build();

        // A new view and request are built on every call; nothing is kept between logins.
        new OneLoginView<UserEntity>(context, new CheckPhoneCheckRequest(context))
                .setCallback(new OneLoginView.OneLoginCallback<UserEntity>() {
                    @Override
                    public void onLoginSuccess(@Nullable UserEntity result) {
                        // A null result still runs the manager notifications below but skips
                        // saving and the LoginSuccessEvent.
                        if (result != null) {
                            // The binding flag is set to 1 on the returned user before it is
                            // stored.
                            result.setBindingFlag(1);
                            // The user is saved before the event is posted, so subscribers that
                            // read stored user data see the new login.
                            AppDataHelper.saveUser(context, result);
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }
                        // Runs after the save, so these managers and the sync start from the newly
                        // stored user.
                        UserInfoManager.getInstance().onUserLogin();
                        WidgetStateManager.getInstance().onUserLogin();
                        LoginSyncUtils.syncAfterLogin();

                        // When true, the postcard detail page opens with type 0, after all login
                        // bookkeeping.
                        if (needHomeResume) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                            RouteNavigator.navigateTo(context, "/postcard/detail", bundle);
                        }

                        // The register flag is written to the app component's extras under
                        // IS_USER_FIRST_REGISTER only when both the extras map and the result
                        // exist.
                        if (MainApplication.getInstance().getAppComponent().extras() != null && result != null) {
                            MainApplication.getInstance().getAppComponent().extras().put("IS_USER_FIRST_REGISTER", result.getIsRegister());
                        }
                    }

                    @Override
                    public void onLoginError(@Nullable String error) {
                        // Every login error falls back to the quick phone login page with no
                        // extras; the error text is not passed on.
                        RouteNavigator.navigateTo(context, "/user/LoginPhoneQuick", null);
                    }

                    @Override
                    public void onPrivacyClick(@NonNull String name, @NonNull String link) {
                        // Opens the agreement in the in-app web page with share, collect and
                        // comment hidden. The later setTitle(name) replaces the earlier empty
                        // title.
                        NewsWebPageBuilder.with(context).setUrl(link).setTitle("").setShowShare(false)
                                .setShowCollect(false).setTitle(name).setShowComment(false).build().start();
                    }

                    @Override
                    public void onShowMessage(@NonNull String message) {
                        // Messages from the view are shown as a toast with a login-failure prefix.
                        HToast.show("登录失败 " + message);
                    }
                })
                .show(theme, needHomeResume, loginThemeConfig);
    }

    /**
     * 启动一键登录（path 与 bundle 未被使用）
     *
     * @param context  上下文
     * @param path     目标ARouter路径
     * @param bundle   附加参数
     */
    public static void loginThenNavigate(Context context, String path, Bundle bundle) {
        // Flag false, so no postcard page opens after login.
        loginThenNavigateWithFlag(context, path, bundle, false);
    }

    /**
     * 启动一键登录（带标志）
     *
     * @param context      上下文
     * @param path         目标ARouter路径
     * @param bundle       附加参数
     * @param needExecute  登录成功后是否打开明信片详情页
     */
    public static void loginThenNavigateWithFlag(Context context, String path, Bundle bundle, boolean needExecute) {
        // No theme config string is passed on.
        loginThenNavigateFull(context, path, bundle, needExecute, null);
    }

    /**
     * 启动一键登录（完整版本）
     *
     * @param context          上下文
     * @param path             目标ARouter路径
     * @param bundle           附加参数
     * @param needExecute      登录成功后是否打开明信片详情页
     * @param loginThemeConfig 附加参数
     */
    public static void loginThenNavigateFull(Context context, String path, Bundle bundle, boolean needExecute, String loginThemeConfig) {
        // needExecute becomes the flow's needHomeResume.
        startOneLoginWithConfig(context, needExecute, loginThemeConfig);
    }
}
