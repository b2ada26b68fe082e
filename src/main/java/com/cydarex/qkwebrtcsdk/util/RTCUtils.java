// Stand-in for the QK WebRTC meeting SDK's RTCUtils (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.util;

import android.content.Context;

import java.util.ArrayList;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * Builds the WebRTC objects the clouds share: the factory, constraints, the peer connection
 * configuration and the camera capturer.
 */
public class RTCUtils {

    public static PeerConnectionFactory createPeerConnectionFactory(EglBase eglBase, Context context) {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(context.getApplicationContext())
                .createInitializationOptions());
        return PeerConnectionFactory.builder().createPeerConnectionFactory();
    }

    /**
     * Echo cancellation, gain control, high-pass filter and noise suppression on.
     */
    public static MediaConstraints createAudioConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        return constraints;
    }

    /**
     * Offers carry no receive request; this side only pushes on its own connections.
     */
    public static MediaConstraints createMediaConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        return constraints;
    }

    /**
     * No ICE servers: the media server is reached directly.
     */
    public static PeerConnection.RTCConfiguration createConfig() {
        return new PeerConnection.RTCConfiguration(new ArrayList<>());
    }

    /**
     * A capturer for the front or back camera; the first camera when none faces that way, null
     * without cameras.
     */
    public static CameraVideoCapturer createVideoCapturer(boolean front, Context context) {
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        String[] names = enumerator.getDeviceNames();
        for (String name : names) {
            if (enumerator.isFrontFacing(name) == front) {
                return enumerator.createCapturer(name, null);
            }
        }
        return names.length > 0 ? enumerator.createCapturer(names[0], null) : null;
    }
}
