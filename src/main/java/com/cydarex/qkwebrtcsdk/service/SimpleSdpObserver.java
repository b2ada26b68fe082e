// Stand-in for the QK WebRTC meeting SDK's SimpleSdpObserver (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.service;

import com.cydarex.qkwebrtcsdk.util.LogUtil;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * An SdpObserver that does nothing on success and logs failures; callers override the steps
 * they wait for.
 */
public class SimpleSdpObserver implements SdpObserver {

    private static final String TAG = "SimpleSdpObserver";

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
        LogUtil.e(TAG, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        LogUtil.e(TAG, "onSetFailure: " + error);
    }
}
