/*
 * Picks Android runtime permission sets for camera, audio and media access, checks whether they
 * are granted, and asks for any that are missing. isT decides between the media-type permissions
 * of Android 13 and the older external-storage pair, and every storage-related getter branches on
 * it. The fixed storage and media getters return shared static arrays, while the camera and audio
 * getters build a new array on each call. requestPermissions calls checkPermissionsGroup, which
 * calls checkPermission once per entry.
 */
package com.aliyun.svideo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliyun.svideo.common.R;

/**
 * android 6.0 权限功能
 */
public class PermissionTUtils {
    private static final String TAG = PermissionTUtils.class.getName();

    /**
     * 存储权限
     */
    public static final String[] STORAGE_PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] READ_EXTERNAL_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] STORAGE_PERMISSION_T = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};

    public static final String[] IMAGE_VIDEO_PERMISSION_T = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};

    public static final String[] IMAGE_PERMISSION_T = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] VIDEO_PERMISSION_T = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
    public static final String[] AUDIO_PERMISSION_T = new String[]{Manifest.permission.READ_MEDIA_AUDIO};
    /**
     * Six string resource ids for denial messages, in this order: camera, Bluetooth recording,
     * audio recording, phone state, write storage, read storage.
     */
    public static final int[] NO_PERMISSION_TIP = new int[]{
        R.string.alivc_common_no_camera_permission,
        R.string.alivc_common_no_record_bluetooth_permission,
        R.string.alivc_common_no_record_audio_permission,
        R.string.alivc_common_no_read_phone_state_permission,
        R.string.alivc_common_no_write_external_storage_permission,
        R.string.alivc_common_no_read_external_storage_permission,
    };

    /**
     * 摄像头权限
     */
    public static final String[] getCameraPermission(Context context) {
        String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
        return PERMISSIONS;
    }

    public static final String[] getCameraRecordAudioPermission(Context context) {
        String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        return PERMISSIONS;
    }

    public static final String[] getCameraStoragePermission(Context context) {
        // On the newer path the camera is paired with all three media permissions; otherwise only
        // WRITE_EXTERNAL_STORAGE is added, not READ_EXTERNAL_STORAGE.
        if (isT(context)) {
            String[] PERMISSIONS = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
            return PERMISSIONS;
        } else {
            String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            return PERMISSIONS;
        }
    }

    /**
     * Same split as getCameraStoragePermission, with RECORD_AUDIO added last on both paths, giving
     * five entries or three.
     */
    public static final String[] getCameraStorageRecordAudioPermission(Context context) {
        if (isT(context)) {
            String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.RECORD_AUDIO};
            return PERMISSIONS;
        } else {
            String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            return PERMISSIONS;
        }
    }

    /**
     * 获取存储权限
     */
    public static final String[] getStoragePermission(Context context) {
        if (isT(context)) {
            return STORAGE_PERMISSION_T;
        }
        return STORAGE_PERMISSION;
    }

    /**
     * 获取读取视频权限
     */
    public static final String[] getVideoPermission(Context context) {
        // Only the newer path narrows the set to video; otherwise the caller gets the full read
        // and write storage pair, as with the audio and image getters below.
        if (isT(context)) {
            return VIDEO_PERMISSION_T;
        }
        return STORAGE_PERMISSION;
    }

    /**
     * 获取读取音频权限
     */
    public static final String[] getAudioPermission(Context context) {
        if (isT(context)) {
            return AUDIO_PERMISSION_T;
        }
        return STORAGE_PERMISSION;
    }

    /**
     * 获取读取图片权限
     */
    public static final String[] getImagePermission(Context context) {
        if (isT(context)) {
            return IMAGE_PERMISSION_T;
        }
        return STORAGE_PERMISSION;
    }


    /**
     * 获取读取图片和视频权限
     */
    public static final String[] getImageVideoPermission(Context context) {
        if (isT(context)) {
            return IMAGE_VIDEO_PERMISSION_T;
        }
        return STORAGE_PERMISSION;
    }

    /**
     * 获取录音权限
     */
    public static final String[] getRecordAudioPermission(Context context) {
        String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
        return PERMISSIONS;
    }


    public static boolean isT(Context context) {
        // Both the running platform and the app's target SDK must be at least TIRAMISU. For
        // example, an API 33 device running an app that targets 31 gets false, so the legacy
        // storage permissions are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 权限校验
     */
    private static boolean checkPermission(Context context, String permission) {
        // Below M, permissions are granted at install time, so each one counts as held without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // 6.0才用动态权限
        int re = ContextCompat.checkSelfPermission(context, permission);
        if (re != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 检查群组权限
     */
    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        // Stops at the first permission that is not granted. An empty array leaves the loop at
        // once and yields true.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }


    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // A request is made only if at least one permission is missing, but the whole array is
        // passed, including permissions already held. The outcome arrives in the activity's result
        // callback under requestCode. When all permissions are already held, no request is made
        // and no callback follows.
        if (!checkPermissionsGroup(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions,
                requestCode);
        }
    }
}
