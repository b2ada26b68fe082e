// Stand-in for WebRTC (org.webrtc; not served by any registry): answers of offer/answer and description calls.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
