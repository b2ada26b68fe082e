package app.login;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.DensityUtils;
import com.geetest.onelogin.OneLoginHelper;

/**
 * Sets up the one-key login SDK once the user has accepted the privacy protocol. The app id comes
 * from the manifest meta-data ONELOGIN_APPID; without it the SDK stays unregistered.
 */
public class LoginInitializer {

    public static final String META_ONELOGIN_APPID = "ONELOGIN_APPID";

    private LoginInitializer() {
    }

    public static void init2(Application application) {
        OneLoginHelper.with().init(application);
        String appId = DensityUtils.getMetaData(application, META_ONELOGIN_APPID);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        OneLoginHelper.with().register(appId);
    }
}
