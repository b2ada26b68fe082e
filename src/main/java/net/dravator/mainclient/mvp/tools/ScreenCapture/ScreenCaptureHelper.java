/*
 * Draws the host window into a bitmap, parks it in ScreenCaptureHolder and routes to the editor
 * for a result. The owner must forward onActivityResult here so that the bitmap is then recycled.
 */
package net.dravator.mainclient.mvp.tools.ScreenCapture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

/**
 * In-app screenshot for sharing: draws the current screen into a bitmap and opens the screenshot
 * editor (/sys/SYS_EDIT_SCREEN_CAPTURE) on it; the bitmap is dropped once the editor returns.
 */
public class ScreenCaptureHelper {

    private static final int REQUEST_EDIT_CAPTURE = 0x5C;

    private final Activity activity;
    private final Fragment fragment;

    public ScreenCaptureHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void startCapture() {
        // The fragment's activity is used when the fragment is attached, otherwise the activity
        // passed in; with neither, nothing happens.
        Activity host = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : activity;
        if (host == null || host.getWindow() == null) {
            return;
        }
        View screen = host.getWindow().getDecorView();
        // A decor view that is not laid out yet has zero size and cannot back a bitmap, so the
        // capture is skipped.
        if (screen.getWidth() <= 0 || screen.getHeight() <= 0) {
            return;
        }
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 2340 window needs about 10 MB;
        // setBitmap recycles any earlier capture first.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        ScreenCaptureHolder.setBitmap(bitmap);
        Bundle bundle = new Bundle();
        bundle.putInt("ENTER_TYPE", EditorScreenCaptureActivity.ENTER_TYPE_APPCAPTURE);
        RouteNavigator.navigateToForResult(host, "/sys/SYS_EDIT_SCREEN_CAPTURE", bundle, REQUEST_EDIT_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EDIT_CAPTURE) {
            // Released for any result code, whether the editor finished or was cancelled.
            ScreenCaptureHolder.release();
        }
    }
}
