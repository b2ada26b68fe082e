/*
 * Static no-op counterparts of the OneLoginView.OneLoginCallback events, each taking the callback
 * as its first argument and ignoring all arguments, including a no-op onLoginSuccess that the
 * interface leaves abstract.
 */
package net.dravator.mainclient.mvp.ui.widget.onelogin;

import android.app.Activity;

public final class OneLoginCallbackKt<T> {

    // Empty default implementations for OneLoginView.OneLoginCallback
    public static void onAuthActivityCreated(OneLoginView.OneLoginCallback callback, Activity activity) {

    }

    public static void onBackClick(OneLoginView.OneLoginCallback callback) {

    }

    public static void onLoginError(OneLoginView.OneLoginCallback callback, String msg) {

    }

    public static void onSwitchClick(OneLoginView.OneLoginCallback callback) {

    }

    public static void onShowMessage(OneLoginView.OneLoginCallback callback, String msg) {

    }

    public static void onLoginSuccess(OneLoginView.OneLoginCallback callback, Object result) {

    }

    public static void onPrivacyChecked(OneLoginView.OneLoginCallback callback, boolean checked) {

    }

    public static void onPrivacyClick(OneLoginView.OneLoginCallback callback, String uncheckPrivacyName, String uncheckPrivacyUrl) {

    }

    /**
     * This returns false whatever callback is passed, like the interface default.
     */
    public static boolean isAgreementChecked(OneLoginView.OneLoginCallback callback) {
        return false;
    }

    public static void onLoginClick(OneLoginView.OneLoginCallback callback) {

    }
}
