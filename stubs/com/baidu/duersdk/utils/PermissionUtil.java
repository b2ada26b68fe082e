// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): runtime permission helper. All granted: allowed();
// otherwise the missing ones are asked for and this call answers denied() (the dialog's answer is not awaited).
package com.baidu.duersdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final PermissionUtil instance = new PermissionUtil();
    private static final int REQUEST_CODE = 0x4455;

    public static PermissionUtil getInstance() {
        return instance;
    }

    public void getPermission(Activity activity, String[] permissions, PermissionHandles handles) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            handles.allowed();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            handles.denied();
        }
    }

    public interface PermissionHandles {
        void allowed();

        void denied();
    }
}
