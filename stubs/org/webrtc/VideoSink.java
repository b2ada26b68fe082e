// Stand-in for WebRTC (org.webrtc; not served by any registry): receives video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
