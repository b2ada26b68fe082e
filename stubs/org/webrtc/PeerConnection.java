// Stand-in for WebRTC (org.webrtc; not served by any registry): a peer connection that keeps its local state without
// any network: offers/answers are made locally from the added tracks and answered through the SdpObserver,
// descriptions are stored and acknowledged, stats are empty. No remote peer is reachable, so ICE and the
// connection stay NEW (nothing ever connects or fails).
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Observer and SdpObserver callbacks are queued on one shared daemon thread, so they arrive
 * asynchronously and in the order the calls were made. Signaling state follows the type of the
 * last description set. Tracks and data channels added here only feed the generated SDP.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return t;
    });
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<DataChannel> channels = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private boolean audioPlayout;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    private String localSdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpSender sender : senders) {
            MediaStreamTrack track = sender.track();
            sdp.append("m=").append(track.kind()).append(" 9 UDP/TLS/RTP/SAVPF 0\r\n")
                    .append("a=msid:- ").append(track.id()).append("\r\n");
        }
        for (DataChannel channel : channels) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=label:")
                    .append(channel.label()).append("\r\n");
        }
        return sdp.toString();
    }

    /**
     * The constraints are ignored and onCreateFailure is never called.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        final SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, localSdp());
        signaling.execute(() -> sdpObserver.onCreateSuccess(offer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        signaling.execute(() -> {
            // Any description type is accepted in any signaling state and onSetFailure is never
            // called, unlike WebRTC, which fails a description that does not fit the current
            // state.
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        signaling.execute(() -> {
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
        });
    }

    private void changeSignaling(SignalingState state) {
        if (state != signalingState) {
            signalingState = state;
            if (observer != null) {
                observer.onSignalingChange(state);
            }
        }
    }

    public RtpSender addTrack(MediaStreamTrack track) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public List<RtpSender> getSenders() {
        return new ArrayList<>(senders);
    }

    /**
     * The init settings are ignored, and the channel is never opened, so its send() keeps
     * returning false.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        channels.add(channel);
        return channel;
    }

    public void setAudioPlayout(boolean playout) {
        audioPlayout = playout;
    }

    /**
     * Returns true without applying anything.
     */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        return true;
    }

    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        signaling.execute(() -> statsObserver.onComplete(new StatsReport[0]));
        return true;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public void close() {
        if (iceState == IceConnectionState.CLOSED) {
            return;
        }
        iceState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
        signalingState = SignalingState.CLOSED;
        for (DataChannel channel : channels) {
            channel.close();
        }
    }

    public void dispose() {
        close();
        senders.clear();
        channels.clear();
    }
}
