// Stand-in for WebRTC (org.webrtc; not served by any registry): converts texture frames to I420 (not available here).
package org.webrtc;

public class YuvConverter {
    public void release() {
    }
}
