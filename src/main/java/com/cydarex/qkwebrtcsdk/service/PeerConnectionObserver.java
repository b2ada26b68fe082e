/*
 * Implements the WebRTC peer-connection callbacks purely as logging. Some lines are tagged with
 * the id given to the constructor so that events from several connections can be told apart.
 * Nothing is stored or forwarded, and onTrack and onConnectionChange have empty bodies, so this
 * observer never passes on ICE candidates and never acts on streams or state changes.
 */
package com.cydarex.qkwebrtcsdk.service;

import com.cydarex.qkwebrtcsdk.util.LogUtil;

import java.util.Arrays;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public class PeerConnectionObserver implements PeerConnection.Observer {

    private static final String TAG = "QkWebRtcSdk";

    private String id;

    public PeerConnectionObserver(String id) {
        this.id = id;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        // The id is joined with no separator, so an id of "pub" logs as "pubonSignalingChange:
        // STABLE".
        LogUtil.i(TAG, "" + id + "onSignalingChange: " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        LogUtil.i(TAG, "" + id + "onIceConnectionChange: " + iceConnectionState);

    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        LogUtil.i(TAG, "" + id + "onIceConnectionChange: " + b);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        // The gathering, candidate, stream-removal, data-channel and renegotiation lines carry no
        // id, so when several connections are open they cannot be matched to one.
        LogUtil.i(TAG, "onIceGatheringChange: " + iceGatheringState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        LogUtil.i(TAG, "onIceCandidate: " + iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        LogUtil.i(TAG, "onIceCandidatesRemoved: " + Arrays.toString(iceCandidates));
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        // Only the track counts are logged: with one video track and one audio track the line ends
        // "video1audio1".
        LogUtil.i(TAG, "" + id + "onAddStream: video" + mediaStream.videoTracks.size()
                + "audio" + mediaStream.audioTracks.size());
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        LogUtil.i(TAG, "onRemoveStream");
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        LogUtil.i(TAG, "onDataChannel");
    }

    @Override
    public void onRenegotiationNeeded() {
        LogUtil.i(TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        LogUtil.i(TAG, "" + id + "onAddTrack");
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {

    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {

    }
}
