/*
 * Reads and writes push notification preferences through SpUtils boolean and int keys, and checks
 * whether the system lets the app post notifications. When a key was never written, the getters
 * return defaults: push, vibrate, voice and account news are true, silent mode is false, and both
 * silent hours are 0. Each setter writes the key its getter reads, so the key strings in a pair
 * must stay identical. openAppSettings opens the system details page for this app.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.dravator.xinhuasdk.utils.SpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PushSettings {

    public static boolean isAccountNewsEnabled(Context context) {
        return SpUtils.getBoolean(context, "accountNewsState", true);
    }

    public static boolean isPushSilentMode(Context context) {
        return SpUtils.getBoolean(context, "KEY_PUSH_SILENT_MODE", false);
    }

    /**
     * From API 24 the answer comes from NotificationManagerCompat. Below that, it calls
     * AppOpsManager.checkOpNoThrow with the post-notification op, the app uid and the package
     * name, and counts only MODE_ALLOWED as enabled.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            hasPermission = notificationManagerCompat.areNotificationsEnabled();
        } else {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClazz;
            try {
                // checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
                appOpsClazz = Class.forName(AppOpsManager.class.getName());
                Method method = appOpsClazz.getMethod(CHECK_OP_NO_THROW_METHOD,
                        new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field field = appOpsClazz.getDeclaredField(OP_POST_NOTIFICATION_FIELD);
                // The field is static, so the argument passed to get is ignored and the op number
                // is read from the class.
                int value = (Integer) field.get(Integer.class);
                hasPermission = (Integer) method.invoke(appOpsManager,
                        value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException
                    | RuntimeException e) {
                // Any reflection failure reports notifications as enabled, so an unknown answer
                // never reads as blocked.
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    public static boolean isPushEnabled(Context context) {
        return SpUtils.getBoolean(context, "pushState", true);
    }

    public static boolean isPushVibrateEnabled(Context context) {
        return SpUtils.getBoolean(context, "pushVibrateState", true);
    }

    public static boolean isPushVoiceEnabled(Context context) {
        return SpUtils.getBoolean(context, "pushVoiceState", true);
    }

    private static final String CHECK_OP_NO_THROW_METHOD = "checkOpNoThrow";

    private static final String OP_POST_NOTIFICATION_FIELD = "OP_POST_NOTIFICATION";

    /**
     * The action string equals Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the data URI
     * names this app's package.
     */
    private static final String APP_DETAILS_SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    public static void openAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows this to start from a non-Activity context such as the
        // application context, which otherwise throws.
        context.startActivity(new Intent()
                .setAction(APP_DETAILS_SETTINGS_ACTION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.fromParts("package", context.getApplicationContext()
                        .getPackageName(), null)));
    }

    /**
     * Returns {start, end} exactly as stored, with no range check; {0, 0} when neither was set.
     */
    public static int[] getPushSilentHours(Context context) {
        int startHour = SpUtils.getInt(context, "KEY_PUSH_SILENT_BEGIN_HOUR", 0);
        int endHour = SpUtils.getInt(context, "KEY_PUSH_SILENT_END_HOUR", 0);
        return new int[]{startHour, endHour};
    }

    public static void setAccountNewsEnabled(Context context, boolean value) {
        SpUtils.putBoolean(context, "accountNewsState", value);
    }

    public static void setPushSilentMode(Context context, boolean enable) {
        SpUtils.putBoolean(context, "KEY_PUSH_SILENT_MODE", enable);
    }

    /**
     * A null or one-element array is ignored and leaves the stored hours unchanged, while elements
     * past the second are ignored. Values are stored without checking that they are valid hours.
     */
    public static void setPushSilentHours(Context context, int[] hourRange) {
        if (hourRange == null || hourRange.length < 2) {
            return;
        }

        int startHour = hourRange[0];
        int endHour = hourRange[1];
        SpUtils.putInt(context, "KEY_PUSH_SILENT_BEGIN_HOUR", startHour);
        SpUtils.putInt(context, "KEY_PUSH_SILENT_END_HOUR", endHour);
    }

    public static void setPushEnabled(Context context, boolean state) {
        SpUtils.putBoolean(context, "pushState", state);
    }

    public static void setPushVibrateEnabled(Context context, boolean state) {
        SpUtils.putBoolean(context, "pushVibrateState", state);
    }

    public static void setPushVoiceEnabled(Context context, boolean state) {
        SpUtils.putBoolean(context, "pushVoiceState", state);
    }
}
