// Stand-in for the Baidu common SDK (not served by any registry): a device id (CUID) made up locally and kept
// in preferences.
package com.baidu.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CommonParam {
    public static String getCUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("baidu_common", Context.MODE_PRIVATE);
        String cuid = sp.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }
}
