/*
 * Decides whether an app is installed by asking PackageManager for its ApplicationInfo and reading
 * NameNotFoundException as not installed. isShareAppInstalled first maps a share platform name to
 * one of the package constants and returns false for any name it does not list. isPackageInstalled
 * takes the package name directly.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInstallChecker {

    public static boolean isShareAppInstalled(Context context,String platform) {
        if (context == null || TextUtils.isEmpty(platform)) {
            return false;
        }
        String packageName = "";

        // Matching is exact and case-sensitive, so only the listed spellings map to a package;
        // "FACEBOOK" maps to nothing and returns false.
        if (platform.equals("facebook") || platform.equals("Facebook")) {
            packageName = FACEBOOK_PACKAGE;
        } else if (platform.equals("twitter") || platform.equals("Twitter")) {
            packageName = TWITTER_PACKAGE;
        } else if (platform.equals("wechat") || platform.equals("WeChat")
                || platform.equals("circle") || platform.equals("Moments")) {
            // The chat names and the moments names all resolve to the same package.
            packageName = WECHAT_PACKAGE;
        } else if (platform.equals("dd") || platform.equals("DD")
                || platform.equals("rimet")) {
            packageName = DINGTALK_PACKAGE;
        }

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their
            // data, so those count as installed here.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // There is no null check on context here, so callers must pass a non-null context with any
        // non-empty name.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String DINGTALK_PACKAGE = "com.alibaba.android.rimet";
}
