/*
 * Reports an emulator when any one of the Build values matches a known emulator pattern; only
 * static Build fields are read.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.os.Build;

/**
 * Tells from the build properties whether the app runs on an emulator.
 */
public class EmulatorChecker {

    private EmulatorChecker() {
    }

    public static boolean isEmulator(Context context) {
        // String.valueOf turns a null field into the text "null", so the checks below never throw
        // on these four.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || product.contains("sdk_gphone")
                || product.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
