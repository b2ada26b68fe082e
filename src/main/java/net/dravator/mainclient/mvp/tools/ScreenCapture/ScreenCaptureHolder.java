package net.dravator.mainclient.mvp.tools.ScreenCapture;

import android.graphics.Bitmap;

/**
 * Hands an in-app screenshot to EditorScreenCaptureActivity (too large for an intent extra); the
 * editor releases it when it closes.
 */
public final class ScreenCaptureHolder {

    private static Bitmap bitmap;

    private ScreenCaptureHolder() {
    }

    static void setBitmap(Bitmap capture) {
        release();
        bitmap = capture;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
