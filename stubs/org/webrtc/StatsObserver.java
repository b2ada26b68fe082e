// Stand-in for WebRTC (org.webrtc; not served by any registry): answer of a stats request.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
