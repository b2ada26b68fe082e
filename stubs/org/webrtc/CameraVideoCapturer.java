// Stand-in for WebRTC (org.webrtc; not served by any registry): a camera frame producer.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraOpening(String cameraName);
    }
}
