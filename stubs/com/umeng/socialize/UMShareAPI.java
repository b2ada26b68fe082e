// Stand-in for the Umeng share SDK (not served by any registry). No vendor sign-in is reachable here,
// so authorization and profile requests answer with an error; removing an authorization succeeds locally.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no vendor activity is ever started, so there is no result to hand on
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
        });
    }

    private void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new IllegalStateException("sign-in with " + platform + " is not available"));
        });
    }
}
