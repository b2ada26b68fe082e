// Stand-in for the Geetest OneLogin SDK (not served by any registry): no carrier number service is reachable, so there is
// never a valid pre-fetched token and a token request answers a failure result (status 500).
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OneLoginHelper {
    private static final OneLoginHelper instance = new OneLoginHelper();
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();

    public static OneLoginHelper with() {
        return instance;
    }

    private String appId;

    public OneLoginHelper init(Context context) {
        return this;
    }

    public OneLoginHelper register(String appId) {
        this.appId = appId;
        return this;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
        return this;
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    /**
     * The theme config and any registered views go unused and no auth page opens, so none of the
     * listener's page callbacks fire and only onResult is called, on the main thread after this
     * returns; the SDK itself opens its one-tap auth page styled by this theme.
     */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject result = new JSONObject();
            try {
                result.put("status", 500);
                result.put("errorCode", "-20200");
                result.put("msg", "one-tap login not available");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onResult(result);
        });
    }

    public void stopLoading() {
    }

    public void dismissAuthActivity() {
        registerViews.clear();
    }
}
