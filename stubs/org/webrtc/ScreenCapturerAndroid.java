// Stand-in for WebRTC (org.webrtc; not served by any registry): the screen capturer (keeps capture state, no frames).
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid extends StateCapturer {
    private final Intent permissionData;
    private final MediaProjection.Callback callback;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        super(true);
        this.permissionData = mediaProjectionPermissionResultData;
        this.callback = callback;
    }
}
