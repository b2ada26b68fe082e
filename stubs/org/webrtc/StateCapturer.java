// Stand-in for WebRTC (org.webrtc; not served by any registry): a capturer that keeps capture state and reports
// start/stop to its observer; there is no camera or screen to take frames from, so none are delivered.
package org.webrtc;

import android.content.Context;

class StateCapturer implements CameraVideoCapturer {
    private final boolean screencast;
    private CapturerObserver observer;
    private boolean capturing;
    private int width;
    private int height;
    private int framerate;

    StateCapturer(boolean screencast) {
        this.screencast = screencast;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        changeCaptureFormat(width, height, framerate);
        capturing = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            if (observer != null) {
                observer.onCapturerStopped();
            }
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public void dispose() {
        capturing = false;
        observer = null;
    }

    @Override
    public boolean isScreencast() {
        return screencast;
    }
}
