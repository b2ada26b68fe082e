// Stand-in for the Huawei HwID open API (not served by any registry). No Huawei account service is reachable,
// so login answers the callback with a not-logged-in status ("0") and there is never a stored account.
package com.huawei.hwid.openapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hwid.openapi.out.IHwIDCallBack;

import java.util.HashMap;

public class OpenHwID {
    private static IHwIDCallBack callBack;

    public static void initial(Context context, Bundle bundle) {
    }

    public static void setLoginProxy(Context context, String appId, IHwIDCallBack cb, Bundle bundle) {
        callBack = cb;
    }

    public static void login(Bundle bundle) {
        final IHwIDCallBack cb = callBack;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            HashMap<String, String> info = new HashMap<>();
            info.put("loginStatus", "0");
            info.put("loginResult", "Huawei account service not available");
            cb.onUserInfo(info);
        });
    }

    public static boolean hasLoginAccount(Context context) {
        return false;
    }

    public static void logout() {
    }

    public static void releaseResouce() {
        callBack = null;
    }
}
