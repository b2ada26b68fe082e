/*
 * Answers two questions about the cutout. isNotchSupported reads vendor system properties through
 * reflection. isNotchFullscreen reads two system settings through the application's
 * ContentResolver. Failures in either path turn into "" or false rather than exceptions, so
 * callers can always use the result.
 */
package net.dravator.mainclient.mvp.tools.notch.helper;

import android.content.ContentResolver;
import android.provider.Settings;

import net.dravator.mainclient.app.MainApplication;

import java.lang.reflect.Method;

/**
 * 设备刘海状态：是否刘海屏（厂商系统属性），以及用户是否在系统设置里隐藏了刘海（刘海区全屏显示）
 */
public class NotchStatus {

    private static final NotchStatus INSTANCE = new NotchStatus();

    private NotchStatus() {
    }

    public static NotchStatus getInstance() {
        return INSTANCE;
    }

    /**
     * @return 厂商声明本机为刘海屏时为 true
     */
    public boolean isNotchSupported() {
        // Any one property is enough. Example: ro.miui.notch set to "1" alone gives true, as does
        // any non-empty ro.config.hw_notch_size. getSystemProperty never returns null, so isEmpty
        // cannot fail.
        return "1".equals(getSystemProperty("ro.miui.notch"))
                || "true".equalsIgnoreCase(getSystemProperty("ro.config.hw_notch"))
                || !getSystemProperty("ro.config.hw_notch_size").isEmpty();
    }

    /**
     * @return 用户在系统设置中隐藏刘海（force_black / display_notch_status）时为 true
     */
    public boolean isNotchFullscreen() {
        MainApplication application = MainApplication.getInstance();
        if (application == null) {
            // Before the application instance exists, the notch is reported as not hidden.
            return false;
        }
        ContentResolver resolver = application.getContentResolver();
        try {
            // A missing key reads as 0, meaning not hidden; either key set to 1 is enough.
            return Settings.Global.getInt(resolver, "force_black", 0) == 1
                    || Settings.Secure.getInt(resolver, "display_notch_status", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection. The ""
            // default stands for an unset key.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
