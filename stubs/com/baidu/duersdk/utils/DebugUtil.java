// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): process name helper.
package com.baidu.duersdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class DebugUtil {
    public static String getCurProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
