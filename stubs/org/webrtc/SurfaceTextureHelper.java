// Stand-in for WebRTC (org.webrtc; not served by any registry): owns the SurfaceTexture a capturer draws into.
package org.webrtc;

import android.graphics.SurfaceTexture;

public class SurfaceTextureHelper {
    private final String threadName;
    private final SurfaceTexture surfaceTexture;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
        this.surfaceTexture = new SurfaceTexture(0);
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void dispose() {
        surfaceTexture.release();
    }
}
