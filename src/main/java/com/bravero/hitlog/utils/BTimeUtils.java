/*
 * Gathers the package's utility classes under one outer name through empty final nested classes,
 * so inherited static methods can be reached as BTimeUtils.Name.method. Most nested classes reuse
 * their superclass's simple name, which is why each extends clause is fully qualified. ImageUtil
 * and NoProguard extend nothing and add no members.
 */
package com.bravero.hitlog.utils;

import android.view.View;

public class BTimeUtils {
    public static final class CodecUtil extends com.bravero.hitlog.utils.CodecUtil {
    }

    public static final class CryptoUtil extends com.bravero.hitlog.utils.CryptoUtil {
    }

    public static final class RSAUtil extends com.bravero.hitlog.utils.RSAUtil {
    }

    public static final class ActionDispatcher extends com.bravero.hitlog.utils.ActionDispatcher {
    }

    public static final class DateTimeUtil extends com.bravero.hitlog.utils.DateTimeUtil {
    }

    public static final class DeviceUtil extends com.bravero.hitlog.utils.DeviceUtil {
    }

    public static final class DisplayUtil extends com.bravero.hitlog.utils.DisplayUtil {
    }

    public static final class FileUtil extends com.bravero.hitlog.utils.FileUtil {
    }

    public static final class ImageUtil {
    }

    public static final class Merge extends com.bravero.hitlog.utils.Merge {
    }

    public static final class NetworkUtil extends com.bravero.hitlog.utils.NetworkUtil {
    }

    public static final class ApplicationContextHolder extends com.bravero.hitlog.utils.ApplicationContextHolder {
    }

    public static final class NoProguard {
    }

    public static final class NumberUtil extends com.bravero.hitlog.utils.NumberUtil {
    }

    public static final class PackageUtil extends com.bravero.hitlog.utils.PackageUtil {
    }

    public static final class ActivityUtil extends com.bravero.hitlog.utils.ActivityUtil {
    }

    public static final class StorageUtil extends com.bravero.hitlog.utils.StorageUtil {
    }

    public static final class ToastHelper extends com.bravero.hitlog.utils.ToastHelper {
    }

    public static final class UrlUtil extends com.bravero.hitlog.utils.UrlUtil {
    }

    public static final class ViewSizeDeterminer extends com.bravero.hitlog.utils.ViewSizeDeterminer {
        /**
         * Java does not inherit constructors, so this one passes the View on to the superclass
         * constructor.
         */
        public ViewSizeDeterminer(View v) {
            super(v);
        }
    }

    public static final class ZipUtil extends com.bravero.hitlog.utils.ZipUtil {
    }

}
