package com.dravator.xinhuasdk.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The runtime permissions a feature asks for, chosen by the Android version the app runs on.
 */
public class PermissionUtils2 {

    private PermissionUtils2() {
    }

    /**
     * Reading pictures: the media permission from Android 13, external storage before.
     */
    public static String[] getStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getCameraAndStoragePermissions(Context context) {
        String[] storage = getStoragePermissions(context);
        String[] result = new String[storage.length + 1];
        result[0] = Manifest.permission.CAMERA;
        System.arraycopy(storage, 0, result, 1, storage.length);
        return result;
    }

    public static String[] getRecordAudioPermissions(Context context) {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }
}
