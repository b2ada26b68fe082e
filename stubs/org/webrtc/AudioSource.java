// Stand-in for WebRTC (org.webrtc; not served by any registry): an audio source (no capture here).
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
