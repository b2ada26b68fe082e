// Stand-in for WebRTC (org.webrtc; not served by any registry): sits between a capturer and its source.
package org.webrtc;

public interface VideoProcessor extends CapturerObserver {
    void setSink(VideoSink sink);
}
