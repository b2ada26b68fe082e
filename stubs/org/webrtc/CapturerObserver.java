// Stand-in for WebRTC (org.webrtc; not served by any registry): receives frames from a capturer.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
