/*
 * Headless fragment that shows the system screen-capture consent screen and returns the user's
 * answer through a callback. request stores the callback and starts the MediaProjectionManager
 * capture intent with request code 42. onActivityResult then matches that code and reports granted
 * for RESULT_OK and denied for anything else.
 */
package com.cydarex.qkwebrtcsdk.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ScreenShareFragment extends Fragment {

    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 42;
    /**
     * Set only by request and never cleared, so a result that arrives before any request would
     * find it null.
     */
    private QkScreenShareCallback callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code go to super only.
        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onResult(true, data);
            } else {
                // Cancel or any non-OK result lands here, and data is still forwarded even though
                // it may be null.
                callback.onResult(false, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 横竖屏切换保持数据
        setRetainInstance(true);
    }

    public void request(QkScreenShareCallback callback) {
        this.callback = callback;
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getContext().getApplicationContext().getSystemService(
                        Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
    }


}
