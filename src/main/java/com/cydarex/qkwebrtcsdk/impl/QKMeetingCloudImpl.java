/*
 * Runs a meeting client as a single shared instance on top of WebRTC. One PeerConnectionFactory,
 * one camera source feeding a main and a low-resolution track, and one audio track are built in
 * the constructor; a screen track is built for each share. Local media is published through up to
 * three push PeerConnections (main, preview, screen): their offers go to the server through
 * RTCCallManager, and the answers return through the QkWebRTCCallback registered in enterRoom.
 * Each remote stream is pulled over its own PeerConnection, keyed by member id plus stream type.
 * Room events arrive as numbered messages, fetched on server notice and by a 15-second polling
 * thread, and handleMsg applies only those newer than mMsgId to memberList and the listener.
 * PeerConnection creation and disposal are queued on one single-thread executor, and most listener
 * calls are posted to the main looper.
 */
package com.cydarex.qkwebrtcsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydarex.qkwebrtcsdk.QKMeetingCloud;
import com.cydarex.qkwebrtcsdk.bean.PushBean;
import com.cydarex.qkwebrtcsdk.bean.QKDataChannel;
import com.cydarex.qkwebrtcsdk.bean.QKRoomInfo;
import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.bean.QkMemberBean;
import com.cydarex.qkwebrtcsdk.bean.RTCVideoEncParam;
import com.cydarex.qkwebrtcsdk.bean.SocketMsgBean;
import com.cydarex.qkwebrtcsdk.bean.UserInfo;
import com.cydarex.qkwebrtcsdk.beauty.BeautifyProcessor;
import com.cydarex.qkwebrtcsdk.callback.QkMeetingListener;
import com.cydarex.qkwebrtcsdk.callback.QkWebRTCCallback;
import com.cydarex.qkwebrtcsdk.service.PeerConnectionObserver;
import com.cydarex.qkwebrtcsdk.service.SimpleSdpObserver;
import com.cydarex.qkwebrtcsdk.util.CameraUtils;
import com.cydarex.qkwebrtcsdk.util.LogUtil;
import com.cydarex.qkwebrtcsdk.util.QkRTCDef;
import com.cydarex.qkwebrtcsdk.util.RTCAudioManager;
import com.cydarex.qkwebrtcsdk.util.RTCUtils;
import com.cydarex.qkwebrtcsdk.util.Size;
import com.cydarex.qkwebrtcsdk.util.ToastUtils;
import com.cydarex.qkwebrtcsdk.widget.RtcVideoView;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * State for every remote stream is spread over several maps that share one key, the member id
 * joined to the stream type (for example "42main"). The same key ties the pull connection, its
 * data channel, the received tracks and the retry flag together, so a new map must use that key
 * too.
 */
public class QKMeetingCloudImpl extends QKMeetingCloud {
    private static final String TAG = "QkWebRtcSdk";

    /**
     * Cleared in destroy, so every use checks for null, and posted lambdas check again because the
     * listener can be gone by the time they run.
     */
    @Nullable
    private QkMeetingListener mQkRTCListener;

    /**
     * Instance field initializers run before this body, so the maps, handler, timer and executor
     * already exist when initRes uses them. Encoding starts as 540p at 15 fps and 1228800 bit/s,
     * which matches the 960x540 capture size below.
     */
    private QKMeetingCloudImpl(Context context) {
        mContext = context.getApplicationContext();
        QkRTCDef.init(context.getApplicationContext());
        mVideoEncParam = new RTCVideoEncParam("540p", FPS_DEFAULT, BITRATE_DEFAULT);
        RTCCallManager.getInstance().initCallManager();
        initRes();
    }

    /**
     * 1228800 is 1200 * 1024 bit/s. The main push connection uses it as its maximum until
     * setVideoResolution changes it.
     */
    private static final int BITRATE_DEFAULT = 1228800;
    private static final int FPS_DEFAULT = 15;

    /**
     * Every PeerConnection create, re-offer and dispose goes through this one thread, so they run
     * in submit order. A close queued before a create always finishes first.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context mContext;
    private static QKMeetingCloudImpl sInstance;
    private RTCAudioManager audioManager;
    private EglBase mEglBase;
    private PeerConnectionFactory mPeerConnectionFactory;
    private PeerConnection mPCMain;
    private PeerConnection mPCSmall;
    private PeerConnection mPCScreen;
    /**
     * Pull connections for remote streams, keyed id + type. Entries are added in addPeerConnection
     * and removed by stopRemoteView, the leave handler and stopSdpPull.
     */
    private Map<String, PeerConnection> mPcMap = new ConcurrentHashMap<>();
    /**
     * Holds, per remote stream, the data channel once it opens and the last wanted state ("open"
     * or "close") set by showRemoteView or ignoreRemoteView.
     */
    private Map<String, QKDataChannel> mChannelMap = new ConcurrentHashMap<>();
    /**
     * Remote tracks are stored here by onAddTrack and read by startRemotePreView once the pull
     * connects. startRemoteView removes old entries so a new pull never attaches a stale track.
     */
    private Map<String, VideoTrack> mVideoMap = new ConcurrentHashMap<>();
    private Map<String, AudioTrack> mAudioMap = new ConcurrentHashMap<>();
    /**
     * Marks a key whose next pull connection is itself a retry. The new observer removes the mark
     * and starts its retry count at 1, so each pull retries at most once.
     */
    private Map<String, Boolean> mRetryMap = new ConcurrentHashMap<>();
    /**
     * The repeating stats task of the current main push connection, cancelled and replaced on
     * every main answer.
     */
    private TimerTask mStatsTask;
    private VideoTrack mVideoTrack;
    private VideoTrack mVideoTrackLow;
    /**
     * The video sender of the preview push connection. It is set when the preview answer arrives
     * and rescaled by changeCaptureFormat, and it is cleared when the preview push closes.
     */
    private RtpSender mSmallVideoSender;
    private CameraVideoCapturer mVideoCapturer;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private VideoSource mVideoSource;
    private AudioTrack mAudioTrack;
    private AudioSource mAudioSource;
    private BeautifyProcessor mBeautifyProcessor;
    private ScreenCapturerAndroid mScreenCapturer;
    private SurfaceTextureHelper mScreenSurfaceTextureHelper;
    private VideoSource mScreenSource;
    private VideoTrack mScreenTrack;
    private RTCVideoEncParam mVideoEncParam;
    /**
     * The remote views the app asked for, one per id + type. A re-pull after a replaced stream
     * looks up its view here.
     */
    private List<UserInfo> mPullList = new ArrayList<>();
    private List<QkMemberBean> memberList = new ArrayList<>();  //直播中人员
    private String mSelfMemberId = "";
    /**
     * The requested capture size. Except on devices matched by isHuaWei, it is replaced by the
     * closest size the camera supports before capture starts.
     */
    private int mVideoWidth = 960;
    private int mVideoHeight = 540;

    /**
     * The highest room message id applied so far. Both the poll and the notify path fetch from it,
     * and handleMsg skips any id not above it.
     */
    private long mMsgId = 0;
    /**
     * Set when a screen share starts. stopScreenCapture returns early while it is false, so a
     * second stop does nothing.
     */
    private boolean isStartScreen = false;
    /**
     * Set only by startPush and stopPush. It gates re-publishing after a reconnect and every
     * stream-available announcement in checkMember and handleMsg.
     */
    private boolean isStartPush = false;
    private boolean isAudioOpen = true;
    private boolean isVideoOpen = true;
    private boolean isBeautyOpen = true;
    private boolean isFront = false;
    private RtcVideoView mLocalView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One timer thread for the main-push stats task. destroy cancels it, and a cancelled Timer
     * cannot be scheduled again.
     */
    private final Timer statsTimer = new Timer();
    private long mTimerLong = 0;
    /**
     * The end time read from the last room-info event, in milliseconds since the epoch.
     */
    private long mEndTime = 0;

    /**
     * Builds the shared media pipeline in a fixed order: EGL context, then the factory that needs
     * it, audio routing, the capture helper, the video source with the beauty processor, the two
     * video tracks and the audio track. The device-change callback of the audio manager only logs.
     */
    private void initRes() {
        mEglBase = EglBase.create();
        if (mPeerConnectionFactory != null) {
            mPeerConnectionFactory.dispose();
        }
        mPeerConnectionFactory = RTCUtils.createPeerConnectionFactory(mEglBase, mContext);
        audioManager = RTCAudioManager.create(mContext);
        audioManager.start((selectedAudioDevice, availableAudioDevices) -> {
            LogUtil.d(TAG, "onAudioManagerDevicesChanged: " + availableAudioDevices + ", "
                    + "selected: " + selectedAudioDevice);
        });

        // Capture frames are delivered on this helper's thread, and the beauty processor is given
        // the same helper.
        mSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mEglBase.getEglBaseContext());

        // false marks this as a camera source rather than a screencast. The screen source in
        // startScreenCapture passes true.
        mVideoSource = mPeerConnectionFactory.createVideoSource(false);
        mBeautifyProcessor = new BeautifyProcessor(mEglBase.getEglBaseContext(), mSurfaceTextureHelper);
        mBeautifyProcessor.setBeautyOpen(isBeautyOpen);
        // Setting the processor on the source puts it between the capturer and both tracks, so
        // every camera frame passes through it whether beauty is on or off.
        mVideoSource.setVideoProcessor(mBeautifyProcessor);

        mVideoTrack = mPeerConnectionFactory.createVideoTrack("ARDAMSv0", mVideoSource);
        mVideoTrack.setEnabled(true);

        // Both tracks read the same source, so they carry the same frames. The preview push makes
        // this one smaller later through its sender's scaleResolutionDownBy.
        mVideoTrackLow = mPeerConnectionFactory.createVideoTrack("ARDAMSv1", mVideoSource);
        mVideoTrackLow.setEnabled(true);


        mAudioSource = mPeerConnectionFactory.createAudioSource(RTCUtils.createAudioConstraints());
        mAudioTrack = mPeerConnectionFactory.createAudioTrack("ARDAMSa0", mAudioSource);
        mAudioTrack.setEnabled(isAudioOpen);
    }

    /**
     * Joins the two arguments with a colon, so "host" and "3478" give "host:3478". It is static
     * and acts on the call manager only, so it can run before getInstance.
     */
    public static void setSocket(@NonNull String serverUrl, @NonNull String coturl) {
        RTCCallManager.getInstance().setServiceUrl(serverUrl + ":" + coturl);
    }

    @Override
    public void startPush() {
        if (mPeerConnectionFactory == null) {
            return;
        }
        isStartPush = true;
        getPushSdp();

    }

    @Override
    public void stopPush() {
        stopSdpPush();
        isStartPush = false;
        RTCCallManager.getInstance().stopPush(roomId, "main");
        RTCCallManager.getInstance().stopPush(roomId, "preview");
    }

    /**
     * Stays "0" until onEnterRoomSuccess or onReconnected copy the room id from the call manager's
     * login data.
     */
    private String roomId = "0";

    @Override
    public void enterRoom(QkEnterBean roomBean) {
        RTCCallManager.getInstance().registerQkCallback(new QkWebRTCCallback() {

            @Override
            public void onStartPush(final String sdp, final String type) {
                // An answer for one of this client's own push offers; onGetRemoteSdpPush applies
                // it by stream type.
                onGetRemoteSdpPush(sdp, type);
            }

            @Override
            public void getPullSdp(final String id, final String sdp, String type) {
                // Answer for a pull offer. It is matched by id + type and ignored when the pull
                // was stopped before the answer came.
                PeerConnection peerConnection = mPcMap.get(id + type);
                if (peerConnection != null) {
                    peerConnection.setRemoteDescription(new SimpleSdpObserver(),
                            new SessionDescription(SessionDescription.Type.ANSWER, sdp));
                }

            }

            @Override
            public void onReconnected(String roomInfoJson) {
                LogUtil.e(TAG, "重新推拉流");
                if (isStartScreen) {
                    stopScreenCapture();
                    isStartScreen = false;
                    if (mQkRTCListener != null) {
                        mainHandler.post(() -> {
                            if (mQkRTCListener != null) {
                                mQkRTCListener.onError(-1106, "分享断开，请重新分享");
                            }
                        });
                    }
                }
                // Push teardown is queued on the executor and pulls are closed now, so the re-push
                // queued by getPushSdp below runs after the old connections are gone.
                stopConnection();
                QKRoomInfo bean = new Gson().fromJson(roomInfoJson, QKRoomInfo.class);

                // Numbering resumes from the server's latest id, so events from before the
                // reconnect are not replayed through handleMsg.
                mMsgId = bean.getLatestMId();
                mSelfMemberId = RTCCallManager.getInstance().mLoginBean.id;
                roomId = RTCCallManager.getInstance().mLoginBean.roomId;
                memberList.clear();
                // memberList holds participants followed by waiting members; getMemberById and the
                // message handlers search both.
                memberList.addAll(bean.getParticipatorList());
                memberList.addAll(bean.getWaitingList());
                if (mQkRTCListener != null) {
                    mainHandler.post(() -> {
                        // Re-announces every other member's streams so the app can pull them
                        // again. checkMember returns early unless a push is active.
                        checkMember(bean.getParticipatorList());
                    });
                }
                // Only a client that was publishing before the drop publishes again; isStartPush
                // is not changed by the reconnect.
                if (isStartPush) {
                    getPushSdp();
                }

            }

            @Override
            public void onEnterRoomSuccess(String roomInfoJson) {
                // Room info arrives as JSON and mMsgId is set from its latest id before
                // stopConnection clears old connections.
                QKRoomInfo bean = new Gson().fromJson(roomInfoJson, QKRoomInfo.class);
                mMsgId = bean.getLatestMId();
                stopConnection();
                mSelfMemberId = RTCCallManager.getInstance().mLoginBean.id;
                roomId = RTCCallManager.getInstance().mLoginBean.roomId;
                memberList.clear();
                memberList.addAll(bean.getParticipatorList());
                memberList.addAll(bean.getWaitingList());
                // isPush becomes true when the server lists this client's own id with pushState 1.
                // For example, after re-entering a room where the server still shows it pushing,
                // startPush republishes; otherwise stopPush clears any server-side push.
                boolean isPush = false;
                for (QkMemberBean member : memberList) {
                    //是否正在推流
                    if (member.getId() != null && member.getId().equals(mSelfMemberId) && member.getPushState() == 1) {
                        isPush = true;
                    }
                }
                // The entry notice and the start or stop of the push happen only when a listener
                // is set, and they run on the main thread.
                if (mQkRTCListener != null) {
                    boolean finalPush = isPush;
                    mainHandler.post(() -> {
                        mQkRTCListener.onEnterRoom();
                        if (finalPush) {
                            startPush();
                            checkMember(memberList);
                        } else {
                            stopPush();
                        }

                    });

                }

                // The polling thread is started once per instance. The isAlive check stops a
                // second entry success from starting it again while it runs.
                if (!getNewMsgThread.isAlive()) {
                    getNewMsgThread.start();
                    LogUtil.e(TAG, "getNewMsgThread");
                }

            }

            @Override
            public void onLeaveRoom() {
                if (mQkRTCListener != null) {
                    mainHandler.post(() -> {
                        if (mQkRTCListener != null) {
                            mQkRTCListener.onExitRoom();
                        }
                    });

                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mQkRTCListener != null) {

                    mainHandler.post(() -> {
                        if (mQkRTCListener != null) {
                            mQkRTCListener.onError(code, msg);
                        }
                    });
                }
            }

            @Override
            public void onReceiveNewMsg(String msg) {
                //收到行通知新消息，主动去拉取
                if (msg.equals("/rtc/device/conflict")) {
                    if (mQkRTCListener != null) {

                        mainHandler.post(() -> {
                            if (mQkRTCListener != null) {
                                mQkRTCListener.onOffLine();
                            }
                        });
                    }
                } else if (msg.equals("/rtc/msg/notify")) {
                    getNewMsg(mMsgId);
                }

            }

            @Override
            public void onEventCallback(String eventName, String dataString) {
                // A fetch result is a JSON array of messages passed whole to handleMsg. For room
                // info, optLong returns 0 when endTime is missing, so a missing end time also
                // counts as past and closes the room.
                if ("/rtc/msg/get".equals(eventName)) {
                    Gson gson = new Gson();
                    Type delType = new TypeToken<List<SocketMsgBean>>() {
                    }.getType();
                    List<SocketMsgBean> msgBeanList = gson.fromJson(dataString, delType);
                    handleMsg(msgBeanList);
                } else if ("/line/sdk/line/room/info".equals(eventName)) {
                    try {
                        JSONObject jsonObject = new JSONObject(dataString);
                        //结束时间等于当前时间直接走正常结束
                        mEndTime = jsonObject.optLong("endTime");
                        if (mEndTime <= System.currentTimeMillis() && mQkRTCListener != null) {
                            mainHandler.post(() -> {
                                if (mQkRTCListener != null) {
                                    mQkRTCListener.onRoomClose("会议已过期");
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        RTCCallManager.getInstance().enterRoom(roomBean, false);
    }


    @Override
    public void exitRoom() {
        // Only sends the leave request; the onLeaveRoom callback later reports the exit to the
        // listener.
        RTCCallManager.getInstance().leaveRoom(roomId);
    }

    @Override
    public void muteById(String id) {

    }

    @Override
    public void hangupById(String id) {

    }

    @Override
    public void closeVideoById(String id) {

    }

    @Override
    public void showRemoteView(@NonNull String id, @NonNull String type) {
        QKDataChannel channel = mChannelMap.get(id + type);

        if (channel == null) {
            channel = new QKDataChannel(id, type);
            mChannelMap.put(id + type, channel);
        }
        if (channel.getData() == null || channel.getData().equals("open")) {
            return;
        }
        channel.setData("open");
        DataChannel dataChannel = channel.getDataChannel();
        if (dataChannel != null && dataChannel.state() == DataChannel.State.OPEN) {
            sendChannelData(id, type, "open");
        }
    }

    @Override
    public void ignoreRemoteView(@NonNull String id, @NonNull String type) {
        QKDataChannel channel = mChannelMap.get(id + type);

        if (channel == null) {
            channel = new QKDataChannel(id, type);
            mChannelMap.put(id + type, channel);
        }
        if (channel.getData() == null || channel.getData().equals("close")) {
            return;
        }
        channel.setData("close");
        DataChannel dataChannel = channel.getDataChannel();
        LogUtil.d(TAG, id + "MeetingAdapter ignoreRemoteView");
        if (dataChannel != null && dataChannel.state() == DataChannel.State.OPEN) {
            LogUtil.d(TAG, id + "MeetingAdapter ignoreRemoteView: onStateChange: " + dataChannel.state() + type);
            sendChannelData(id, type, "close");
        }
    }

    /**
     * The key is sdp + type, so sdp here holds the member id. Nothing is sent for this client's
     * own id or for a key with no entry, and a non-null channel sends the bytes as a text message
     * (binary false), logging whether send accepted them.
     */
    private void sendChannelData(String sdp, String type, String data) {
        if (sdp.equals(mSelfMemberId)) {
            return;
        }
        QKDataChannel channel = mChannelMap.get(sdp + type);

        if (channel != null) {
            DataChannel dataChannel = channel.getDataChannel();
            if (dataChannel != null) {
                LogUtil.d(TAG, "MeetingAdapter 发送消息" + sdp + data);
                LogUtil.d(TAG, "MeetingAdapter 发送" + dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(data.getBytes()), false)));
            } else {
                LogUtil.e(TAG, data + " MeetingAdapter " + sdp + "的视频流失败");
            }
        }
    }

    @Override
    public void startRemoteView(@NonNull final String id, @NonNull final String type, @NonNull RtcVideoView view) {
        synchronized (this) {
            mVideoMap.remove(id + type);
            mAudioMap.remove(id + type);
            boolean isFound = false;
            for (UserInfo info : mPullList) {
                if (info.keyId.equals(id + type)) {
                    info.renderInfo.view = view;
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                mPullList.add(new UserInfo(id, type, view));
            }
        }
        addPeerConnection(id, type, view);
    }

    @Override
    public void stopRemoteView(@NonNull final String id, @NonNull final String type) {
        synchronized (this) {
            PeerConnection pc = mPcMap.get(id + type);
            if (pc != null) {
                closePcSave(pc);
            }
            mPcMap.remove(id + type);
            for (int i = 0; i < mPullList.size(); i++) {
                if (mPullList.get(i).keyId.equals(id + type)) {
                    mPullList.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void switchCamera(boolean front) {
        isFront = front;
        if (mVideoCapturer != null) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mVideoCapturer.dispose();
            mVideoCapturer = null;
            mBeautifyProcessor.setBeautyOpen(false);
            mVideoCapturer = RTCUtils.createVideoCapturer(front, mContext);
            mVideoCapturer.initialize(mSurfaceTextureHelper, mContext, mVideoSource.getCapturerObserver());
            mVideoCapturer.startCapture(mVideoWidth, mVideoHeight, mVideoEncParam.videoFps);
            mBeautifyProcessor.onChangeCamera(front);
            mBeautifyProcessor.setBeautyOpen(isBeautyOpen);
        }
        if (mLocalView != null) {
            mLocalView.setMirror(front);
        }
    }

    @Nullable
    @Override
    public QkMemberBean getMemberById(@NonNull String id) {
        for (QkMemberBean member : memberList) {
            if (member.getId().equals(id)) {
                return member;
            }
        }
        return null;
    }

    @Override
    public void openCamera(boolean front, @Nullable RtcVideoView view) {
        if (mVideoCapturer == null || isFront != front) {

            openCamera(front);

        } else {
            mVideoTrack.setEnabled(true);
            mVideoTrackLow.setEnabled(true);

        }
        isVideoOpen = true;
        if (view != null) {
            setCameraPreView(view);
            mLocalView = view;
            mLocalView.setMirror(front);
        }
        //摄像头操作rtc
        RTCCallManager.getInstance().changeCameraMicStates(roomId, isAudioOpen == true ? 1 : 0, 1);
    }

    @Override
    public void closeCamera() {
        mVideoTrack.setEnabled(false);
        mVideoTrackLow.setEnabled(false);
        isVideoOpen = false;
        if (mLocalView != null) {
            mLocalView.clearImage();
            removeCameraPreView(mLocalView);
            mLocalView = null;
        }
        //摄像头操作rtc
        RTCCallManager.getInstance().changeCameraMicStates(roomId, isAudioOpen == true ? 1 : 0, 0);
    }

    @Override
    public void enableAudio(boolean enable) {
        isAudioOpen = enable;
        if (mAudioTrack != null) {
            mAudioTrack.setEnabled(enable);
        }
        //摄像头操作rtc
        RTCCallManager.getInstance().changeCameraMicStates(roomId, isAudioOpen == true ? 1 : 0, isVideoOpen == true ? 1 : 0);
    }

    @Override
    public void enableBeauty(boolean enable) {
        isBeautyOpen = enable;
        if (mBeautifyProcessor != null) {
            mBeautifyProcessor.setBeautyOpen(enable);
        }
    }

    /**
     * data is the screen-capture permission result Intent. Any running share is stopped and any
     * old screen push connection closed before a new source, helper, track and connection are
     * built. The factory must exist. With the default 1228800 bit/s the bitrate range is min
     * 1024000, start 1126400, max 1228800.
     */
    public void startScreenCapture(Intent data, @Nullable RtcVideoView view) {
        if (mScreenCapturer != null) {
            stopScreenCapture();
        }
        if (mPCScreen != null) {
            closePcSave(mPCScreen);
            mPCScreen = null;
        }
        mScreenSource = mPeerConnectionFactory.createVideoSource(true);
        mScreenSurfaceTextureHelper = SurfaceTextureHelper.create("ScreenCaptureThread", mEglBase.getEglBaseContext());
        mScreenTrack = mPeerConnectionFactory.createVideoTrack("ARDAMSv2", mScreenSource);
        mScreenTrack.setEnabled(true);
        mPCScreen = createPeerConnection(mScreenTrack, "screen");
        if (mPCScreen != null) {
            mPCScreen.setBitrate(mVideoEncParam.videoBitrate - 204800, mVideoEncParam.videoBitrate - 102400, mVideoEncParam.videoBitrate);
        }
        // The MediaProjection stop callback reports -1104 to the listener directly, not through
        // the main-thread handler.
        mScreenCapturer = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                if (mQkRTCListener != null) {

                    mQkRTCListener.onError(-1104, "User revoked permission to capture the screen");
                }
            }
        });
        mScreenCapturer.initialize(mScreenSurfaceTextureHelper, mContext, mScreenSource.getCapturerObserver());
        isStartScreen = true;
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        // Width is fixed at 640 and height follows the display ratio by integer division. A
        // 1080x2400 display gives 640 * 2400 / 1080 = 1422, at 30 fps.
        mScreenCapturer.startCapture(640, 640 * point.y / point.x, 30);
        if (view != null) {
            setScreenPreview(view);
        }
    }

    /**
     * The capture chain is disposed in order: capturer, source, helper, track. The screen push
     * connection is then disposed at once on the calling thread rather than through closePcSave.
     */
    public void stopScreenCapture() {
        if (!isStartScreen) return;
        isStartScreen = false;
        if (mScreenCapturer != null) {
            mScreenCapturer.stopCapture();
            mScreenCapturer.dispose();
            mScreenCapturer = null;
            mScreenSource.dispose();
            mScreenSource = null;
            mScreenSurfaceTextureHelper.dispose();
            mScreenSurfaceTextureHelper = null;
            mScreenTrack.dispose();
            mScreenTrack = null;
        }
        if (mPCScreen != null) {
            mPCScreen.dispose();
            mPCScreen = null;
        }
    }

    @Override
    public void setDebugMode(boolean logEnable) {
        LogUtil.isEnableDebug(logEnable);
    }

    @Override
    public void setVideoResolution(RTCVideoEncParam encParam) {
        switch (encParam.videoResolution) {
            case "1080p":
                mVideoWidth = 1920;
                mVideoHeight = 1080;
                mVideoEncParam.videoBitrate = 2252800;
                mVideoEncParam.videoFps = 20;
                break;
            default:
                mVideoWidth = 1280;
                mVideoHeight = 720;
                mVideoEncParam.videoResolution = "720p";
                mVideoEncParam.videoBitrate = 1536000;
                mVideoEncParam.videoFps = 18;
                break;
            case "540p":
                mVideoWidth = 960;
                mVideoHeight = 540;
                mVideoEncParam.videoBitrate = 819200;
                mVideoEncParam.videoFps = 18;
                break;
        }

        if (encParam.videoBitrate > 400 * 1024 && encParam.videoBitrate <= 4000 * 1024) {
            mVideoEncParam.videoBitrate = encParam.videoBitrate;
        }
        if (encParam.videoFps >= 10 && encParam.videoFps <= 30) {
            mVideoEncParam.videoFps = encParam.videoFps;
        }

        // Only queued here; changeCaptureFormat queues one more task, so the new format applies
        // after all executor work already waiting.
        executor.execute(this::changeCaptureFormat);
    }

    @Override
    public void chat(String msg) {
        RTCCallManager.getInstance().chat(roomId, mSelfMemberId, msg);
    }

    /**
     * sInstance is cleared first, which also ends the polling loop at its next check. After
     * destroy and release, a later getInstance builds a fresh instance.
     */
    @Override
    public void destroyInstance() {
        if (sInstance != null) {
            sInstance = null;
            destroy();
            RTCCallManager.getInstance().release();
        }
    }

    /**
     * On the executor, the capture size is snapped to a supported size and applied. The preview
     * sender is scaled so its shorter side is about 288, for example 720 / 288 = 2.5 turns
     * 1280x720 into 512x288, with sizes below 540 sent unscaled and fps capped at 20. The main
     * bitrate range becomes bitrate - 204800, bitrate - 102400 and bitrate.
     */
    private void changeCaptureFormat() {
        executor.execute(() -> {
            if (mVideoCapturer != null) {
                if (!isHuaWei()) {
                    Size optimalSize = CameraUtils.getClosestSupportedSize(mVideoWidth, mVideoHeight, isFront);
                    mVideoWidth = optimalSize.width;
                    mVideoHeight = optimalSize.height;
                }
                mVideoCapturer.changeCaptureFormat(mVideoWidth, mVideoHeight, mVideoEncParam.videoFps);
            }
            if (mSmallVideoSender != null) {
                try {
                    RtpParameters rtpParameters = mSmallVideoSender.getParameters();
                    for (RtpParameters.Encoding encoding : rtpParameters.encodings) {
                        if (Math.min(mVideoWidth, mVideoHeight) >= 540) {
                            encoding.scaleResolutionDownBy = Math.min(mVideoWidth, mVideoHeight) / 288.0;
                        } else {
                            encoding.scaleResolutionDownBy = 1;
                        }
                        encoding.maxFramerate = 20;
                    }
                    mSmallVideoSender.setParameters(rtpParameters);
                } catch (IllegalStateException e) {
                    LogUtil.e(e.getMessage());
                }

            }
            if (mPCMain != null) {
                mPCMain.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate - 100 * 1024, mVideoEncParam.videoBitrate);
            }

        });

    }

    //启动定时器获取最新消息，15s一次
    private Thread getNewMsgThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // The loop compares the singleton's hash with this instance's, so it runs only while
            // this object is still the singleton. It fetches immediately and then every 15
            // seconds, and it ends within one sleep after destroyInstance or a replacement.
            int runHashCode = QKMeetingCloudImpl.this.hashCode();
            while (!(sInstance == null || runHashCode != sInstance.hashCode())) {
                getNewMsg(mMsgId);
                try {
                    Thread.sleep(1000 * 15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.e(TAG, "getNewMsg destory");
        }

    });

    private void getAllPushMember() {
        RTCCallManager.getInstance().getAllPartner();
    }


    private void checkMember(List<QkMemberBean> list) {
        // Iterates over a copy so changes to the source list during the calls cannot disturb the
        // loop. Nothing is announced without a listener or while not pushing. Each other member's
        // push is announced by type, and unknown types are ignored.
        List<QkMemberBean> members = new ArrayList<>(list);
        //关闭或者未启动推流，不用发拉流socket
        if (mQkRTCListener == null || !isStartPush) {
            return;
        }
        for (QkMemberBean member : members) {
            if (mSelfMemberId.equals(member.getId())) {
                continue;
            }

            for (PushBean pushBean : member.getPushList()) {
                if (mQkRTCListener != null) {
                    switch (pushBean.getType()) {
                        case "screen":
                            mQkRTCListener.onUserScreenAvailable(member.getId(), true);
                            break;
                        case "preview":
                            mQkRTCListener.onUserVideoSmallAvailable(member.getId(), true);
                            break;
                        case "main":
                            mQkRTCListener.onUserVideoAvailable(member.getId(), true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * The answer comes back through onEventCallback as "/rtc/msg/get" and goes to handleMsg.
     */
    private void getNewMsg(long msgId) {
        RTCCallManager.getInstance().getNewMsg(roomId, msgId
        );
    }

    /**
     * Synchronized, so overlapping fetch results are filtered one batch at a time. mMsgId advances
     * right away while the work is posted to the main thread in order. For example, with mMsgId
     * 10, a batch of 9, 11 and 12 skips 9, applies 11 and 12, and leaves mMsgId at 12.
     */
    private synchronized void handleMsg(final List<SocketMsgBean> msgBeanList) {
        // A one-element array, because the posted lambdas can only capture effectively final
        // variables. A room-stop message sets it, and the later messages of the same batch then
        // return without effect.
        final boolean[] isRoomClose = {false};

        for (SocketMsgBean msgBean : msgBeanList) {
            if (msgBean.getMId() <= mMsgId) {
                continue;
            } else {
                mMsgId = msgBean.getMId();
            }

            String dataString = msgBean.getData();
            mainHandler.post(() -> {
                if (isRoomClose[0]) {
                    return;
                }

                switch (msgBean.getEventType()) {
                    case "/rtc/enter":
                    case "/rtc/sdk/enter":
                        // The server's memberId is copied into id because all list lookups use id.
                        // This client's own entry is skipped, and an old entry with the same id is
                        // replaced rather than duplicated.
                        QkMemberBean entranceBean = new Gson().fromJson(dataString, QkMemberBean.class);
                        entranceBean.setId(entranceBean.getMemberId());
                        if (!entranceBean.getId().equals(mSelfMemberId)) {
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).getId().equals(entranceBean.getId())) {
                                    memberList.remove(i);
                                    break;
                                }
                            }
                            memberList.add(entranceBean);
                        }
                        break;
                    case "/rtc/leave":
                        // A leaving member that still has pushes stays in memberList. The listener
                        // is told its video is gone and every pull for that user is closed. A
                        // member with no pushes is removed from the list.
                        try {
                            JSONObject jsonObject = new JSONObject(dataString);
                            String sdp = jsonObject.optString("memberId");
                            if (!sdp.equals(mSelfMemberId)) {
                                for (int i = 0; i < memberList.size(); i++) {
                                    if (memberList.get(i).getId().equals(sdp)) {
                                        //拉流中的成员退出（无推流在一起删除），通知会议视频流停止。
                                        if (!memberList.get(i).getPushList().isEmpty()) {
                                            if (mQkRTCListener != null) {
                                                mQkRTCListener.onUserVideoAvailable(sdp, false);
                                                List<PushBean> pushBeans = memberList.get(i).getPushList();
                                            }
                                            //停止拉流
                                            for (int j = mPullList.size() - 1; j >= 0; j--) {
                                                if (mPullList.get(j).userId.equals(sdp)) {
                                                    PeerConnection pullPc = mPcMap.remove(mPullList.get(j).keyId);
                                                    if (pullPc != null) {
                                                        closePcSave(pullPc);
                                                    }
                                                    mPullList.remove(j);
                                                }
                                            }
                                            break;

                                        } else {
                                            memberList.remove(i);
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "/rtc/room/stop":
                        // Marks the batch closed before notifying, so queued messages after this
                        // one are dropped.
                        isRoomClose[0] = true;
                        if (mQkRTCListener != null) {

                            mQkRTCListener.onRoomClose("会议已结束");
                        }
                        break;
                    case "/rtc/push/switch":
                        // The audio and video flags of the matching member are replaced, and the
                        // updated member is passed to onMemberInfoUpdate. An unknown id changes
                        // nothing.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(dataString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String memberId = jsonObject.optString("memberId");
                        int audio = jsonObject.optInt("audio");
                        int video = jsonObject.optInt("video");
                        QkMemberBean member = null;
                        for (int i = 0; i < memberList.size(); i++) {
                            if (memberList.get(i).getId().equals(memberId)) {

                                member = memberList.get(i);

                                member.setVideo(video);
                                member.setAudio(audio);
                                break;
                            }
                        }
                        if (mQkRTCListener != null && member != null) {
                            mQkRTCListener.onMemberInfoUpdate(member);
                        }
                        break;
                    case "/rtc/push/sdp":
                        // A push of a type the member already has replaces the old entry and
                        // counts as a replacement; otherwise it is appended. An unknown member
                        // stores nothing but still gets the announcement below.
                        PushBean pushBean = new Gson().fromJson(dataString, PushBean.class);
                        boolean isPushReplace = false;
                        //过滤自己发送的消息
                        if (pushBean.getMemberId().equals(mSelfMemberId)) {
                            return;
                        }
                        for (int i = 0; i < memberList.size(); i++) {
                            if (memberList.get(i).getId().equals(pushBean.getMemberId())) {
                                List<PushBean> pushBeans = memberList.get(i).getPushList();
                                for (int j = 0; j < pushBeans.size(); j++) {
                                    if (pushBean.getType().equals(pushBeans.get(j).getType())) {
                                        isPushReplace = true;
                                        pushBeans.remove(j);
                                        break;
                                    }
                                }
                                pushBeans.add(pushBean);
                                break;
                            }
                        }
                        // Only acted on while pushing. A replaced stream that is already pulled is
                        // pulled again into the same view. A new stream is announced as main,
                        // preview, or, for any other type, screen.
                        if (isStartPush) {
                            if (isPushReplace) {
                                for (UserInfo info : mPullList) {
                                    if (info.keyId.equals(pushBean.getMemberId() + pushBean.getType())) {
                                        addPeerConnection(info.userId, info.type, info.renderInfo.view);
                                    }
                                }
                            } else {
                                if (mQkRTCListener != null) {
                                    if (pushBean.getType().equals("main")) {
                                        mQkRTCListener.onUserVideoAvailable(pushBean.getMemberId(), true);
                                    } else if (pushBean.getType().equals("preview")) {
                                        mQkRTCListener.onUserVideoSmallAvailable(pushBean.getMemberId(), true);
                                    } else {

                                        mQkRTCListener.onUserScreenAvailable(pushBean.getMemberId(), true);
                                    }
                                }
                            }
                        }

                        break;

                    case "/rtc/push/close":
                        // The listener hears that the screen stream is gone whatever the type. The
                        // push entry of that type is removed and the pull stopped, and then video
                        // is reported gone as well.
                        try {
                            JSONObject jsonObject1 = new JSONObject(dataString);
                            String sdp = jsonObject1.optString("memberId");
                            String type = jsonObject1.optString("type");
                            if (!sdp.equals(mSelfMemberId)) {
                                if (mQkRTCListener != null) {
                                    mQkRTCListener.onUserScreenAvailable(sdp, false);
                                }
                                for (int i = 0; i < memberList.size(); i++) {
                                    if (memberList.get(i).getId().equals(sdp)) {
                                        List<PushBean> pushBeans = memberList.get(i).getPushList();
                                        for (int j = 0; j < pushBeans.size(); j++) {
                                            if (type.equals(pushBeans.get(j).getType())) {
                                                pushBeans.remove(j);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                                stopRemoteView(sdp, type);
                                if (mQkRTCListener != null) {
                                    mQkRTCListener.onUserVideoAvailable(sdp, false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        break;
                    case "/rtc/dragin":
                        // Acted on only when the id is this client's own. The listener is told
                        // first, and the other members' streams are then announced again.
                        JSONObject kickJsonObject = null;
                        try {
                            kickJsonObject = new JSONObject(dataString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String kickMemberId = kickJsonObject.optString("memberId");
                        if (kickMemberId.equals(mSelfMemberId)) {
                            if (mQkRTCListener != null) {
                                mQkRTCListener.onDragin();
                            }
                            checkMember(memberList);
                        }

                        break;

                    case "/rtc/kickout":

                        JSONObject dragJsonObject = null;
                        try {
                            dragJsonObject = new JSONObject(dataString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String memberIdKick = dragJsonObject.optString("memberId");
                        if (memberIdKick.equals(mSelfMemberId)) {

                            if (mQkRTCListener != null) {
                                mQkRTCListener.onKickOut();
                            }
                        }

                        break;


                }
            });

        }
    }

    /**
     * Builds a push connection. If ICE fails while the signalling socket is still connected, that
     * stream is rebuilt through reStartPush. A null track shows a toast but audio is still added,
     * except for screen, which carries video only. The offer is started before the connection is
     * returned.
     */
    private PeerConnection createPeerConnection(MediaStreamTrack videoTrack, String type) {
        PeerConnection.RTCConfiguration config = RTCUtils.createConfig();
        PeerConnection peerConnection = mPeerConnectionFactory.createPeerConnection(config, new PeerConnectionObserver("mine") {

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                super.onIceConnectionChange(iceConnectionState);
                if (iceConnectionState == PeerConnection.IceConnectionState.FAILED && !RTCCallManager.getInstance().isSocketDisConnect()) {
                    LogUtil.e("连接异常，重新推流" + type);
                    reStartPush(type);
                }
            }

        });
        if (peerConnection == null) {
            LogUtil.e(TAG, "Failed to createPeerConnection !");
            return null;
        }
        if (videoTrack != null) {
            peerConnection.addTrack(videoTrack);
        } else {
            ToastUtils.shortShow("打开摄像头失败");
        }
        if (!type.equals("screen")) {
            peerConnection.addTrack(mAudioTrack);
        }
        sendPushSdpOffer(peerConnection, type);
        return peerConnection;
    }

    /**
     * Used for pulls. Received audio is played out, and callers must handle a null result.
     */
    private PeerConnection createPeerConnection(PeerConnectionObserver observer) {
        PeerConnection.RTCConfiguration config = RTCUtils.createConfig();
        PeerConnection peerConnection = mPeerConnectionFactory.createPeerConnection(config, observer);
        if (peerConnection == null) {
            LogUtil.e(TAG, "Failed to createPeerConnection !");
            return null;
        }
        peerConnection.setAudioPlayout(true);
        return peerConnection;
    }

    /**
     * This client's own id is never pulled. An existing connection for the key is closed unless
     * already CLOSED, a new one gets a data channel except for preview, the view is initialised,
     * and the offer goes out last so the channel is part of it.
     */
    private void addPeerConnection(String sdp, String type, RtcVideoView view) {
        if (sdp != null && mSelfMemberId != null && sdp.equals(mSelfMemberId)) {
            return;
        }
        PeerConnection pcReplace = mPcMap.get(sdp + type);
        if (pcReplace != null && pcReplace.iceConnectionState() != PeerConnection.IceConnectionState.CLOSED) {

            closePcSave(pcReplace);
        }
        PeerConnection pc = createPeerConnection(new PeerConnectionObserver(sdp) {
            // Counts tracks received since the last CONNECTED state.
            private int tracks = 0;
            private int repeatTimes = mRetryMap.remove(sdp + type) != null ? 1 : 0;

            @Override
            public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
                super.onAddTrack(receiver, mediaStreams);
                // Each received track counts once. Video and audio tracks are stored under the key
                // for startRemotePreView.
                MediaStreamTrack track = receiver.track();
                tracks++;
                if (track instanceof VideoTrack) {
                    mVideoMap.put(sdp + type, (VideoTrack) track);
                }
                if (track instanceof AudioTrack) {
                    mAudioMap.put(sdp + type, ((AudioTrack) track));
                }
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                super.onIceConnectionChange(iceConnectionState);
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    // Counts tracks added since the last CONNECTED. Two or more means audio and
                    // video both arrived. Otherwise the connection is disposed and pulled again,
                    // once; the replacement starts at 1 through mRetryMap.
                    if (tracks >= 2) {
                        LogUtil.d(TAG, "用户" + sdp + type + "拉取成功");
                        mainHandler.post(() -> {
                            startRemotePreView(sdp, type, view);
                        });
                        tracks = 0;

                    } else {
                        tracks = 0;
                        LogUtil.e(TAG, "用户" + sdp + "只有音频或者视频流");
                        if (repeatTimes < 1) {
                            repeatTimes++;
                            LogUtil.d(TAG, "重新连接用户" + sdp);
                            executor.execute(() -> {
                                PeerConnection peerConnection = mPcMap.get(sdp + type);
                                if (peerConnection != null) {
                                    mPcMap.remove(sdp + type);
                                    peerConnection.dispose();
                                    mRetryMap.put(sdp + type, Boolean.TRUE);
                                    addPeerConnection(sdp, type, view);
                                }
                            });


                        }
                    }


                } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    // A failed pull is re-offered on the same connection, and only while a
                    // listener exists, the socket is connected and the connection is still in the
                    // map.
                    if (mQkRTCListener != null && !RTCCallManager.getInstance().isSocketDisConnect())
                        executor.execute(() -> {
                            //流中断重连
                            LogUtil.e("连接失败，重新连接" + sdp + type);
                            PeerConnection peerConnection = mPcMap.get(sdp + type);
                            if (peerConnection != null) {
                                sendSdpOffer(sdp, type);
                            }
                        });
                }
            }


        });

        // Preview pulls get no data channel, so show and ignore calls only take effect for main
        // and screen streams.
        if (!type.equals("preview")) {
            LogUtil.e(TAG, "创建dataChannel" + sdp);
            DataChannel dataChannel = pc.createDataChannel("sendDataChannel", new DataChannel.Init());
            dataChannel.registerObserver(new DataChannel.Observer() {

                @Override
                public void onBufferedAmountChange(long l) {

                }

                @Override
                public void onStateChange() {
                    LogUtil.d(TAG, sdp + "DataChannel: onStateChange: " + dataChannel.state() + type);
                    // On OPEN, and only with a listener set, the channel is stored and the wanted
                    // state saved by showRemoteView or ignoreRemoteView is sent. On CLOSED the
                    // observer is removed and the entry dropped, so a later show or ignore starts
                    // a new record.
                    if (dataChannel.state() == DataChannel.State.OPEN) {
                        if (mQkRTCListener != null) {
                            QKDataChannel channel = mChannelMap.get(sdp + type);
                            if (channel == null) {
                                channel = new QKDataChannel(sdp, type);
                                mChannelMap.put(sdp + type, channel);
                            }
                            channel.setDataChannel(dataChannel);
                            sendChannelData(sdp, type, channel.getData());
                        }
                    } else if (dataChannel.state() == DataChannel.State.CLOSED) {
                        dataChannel.unregisterObserver();
                        mChannelMap.remove(sdp + type);
                    }
                }

                @Override
                public void onMessage(DataChannel.Buffer buffer) {
                    LogUtil.d(TAG, "收到消息" + sdp);
                    ByteBuffer data = buffer.data;
                    byte[] bytes = new byte[data.remaining()];
                    data.get(bytes);
                    String message = new String(bytes);
                    LogUtil.d(TAG, "收到消息" + message);
                    message.equals("firstKeyFrameSend");
                }

            });
        }

        // The view must share the factory's EGL context before remote frames reach it.
        view.init(mEglBase.getEglBaseContext());
        mPcMap.put(sdp + type, pc);
        // Pulling a screen stream closes this client's own screen push connection.
        if (type.equals("screen")) {
            if(mPCScreen != null) {
                closePcSave(mPCScreen);
                mPCScreen = null;
            }
        }
        sendSdpOffer(sdp, type);
    }


    /**
     * The offer is created on myPc, but the local description is set on the connection currently
     * stored for the type. The executor hop runs after the task that created and stored that
     * connection. Only after the local description succeeds does the server get JSON with type and
     * sdp, the stream type, video and audio flags, and a label such as "540P" from the shorter
     * side.
     */
    private void sendPushSdpOffer(PeerConnection myPc, String type) {
        myPc.createOffer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                executor.execute(() -> {
                    PeerConnection pc = getPushSdp(type);
                    if (pc != null) {
                        pc.setLocalDescription(new SimpleSdpObserver() {
                            @Override
                            public void onSetSuccess() {
                                super.onSetSuccess();
                                Map<String, String> sdpMap = new HashMap<>();
                                sdpMap.put("type", sessionDescription.type.canonicalForm());
                                sdpMap.put("sdp", sessionDescription.description);
                                RTCCallManager.getInstance().getServicePushSdp(roomId, new Gson().toJson(sdpMap), type,
                                        isVideoOpen == true ? 1 : 0, isAudioOpen == true ? 1 : 0, Math.min(mVideoWidth, mVideoHeight) + "P");
                            }

                            @Override
                            public void onSetFailure(String error) {
                                LogUtil.e(TAG, "SdpObserver onSetFailure: " + error + " id:自己 type:" + type);
                            }
                        }, sessionDescription);
                    }
                });
            }
        }, RTCUtils.createMediaConstraints());
    }

    /**
     * The connection is looked up again when the offer is ready, so a pull stopped meanwhile sends
     * nothing. The local description is set and the offer sent without waiting for success, and
     * the answer returns through getPullSdp.
     */
    private void sendSdpOffer(final String sdp, final String type) {
        final PeerConnection pc = mPcMap.get(sdp + type);
        if (pc != null) {
            pc.createOffer(new SimpleSdpObserver() {
                @Override
                public void onCreateSuccess(final SessionDescription sessionDescription) {
                    PeerConnection peerConnection = mPcMap.get(sdp + type);
                    if (peerConnection != null) {
                        peerConnection.setLocalDescription(new SimpleSdpObserver() {
                            @Override
                            public void onSetFailure(String error) {
                                LogUtil.e(TAG, "SdpObserver onSetFailure: " + error + " id:" + sdp + " type:" + type);
                            }
                        }, sessionDescription);

                        Map<String, String> sdpMap = new HashMap<>();
                        sdpMap.put("type", sessionDescription.type.canonicalForm());
                        sdpMap.put("sdp", sessionDescription.description);
                        RTCCallManager.getInstance().sendPullSdp(roomId, sdp, new Gson().toJson(sdpMap), type);
                    }
                }
            }, RTCUtils.createMediaConstraints());
        }
    }

    /**
     * Maps a type to its push connection field: main, preview, and any other type to screen. The
     * result may be null.
     */
    private PeerConnection getPushSdp(String type) {
        PeerConnection pc;
        switch (type) {
            case "main":
                pc = mPCMain;
                break;
            case "preview":
                pc = mPCSmall;
                break;
            default:
                pc = mPCScreen;
                break;
        }
        return pc;
    }

    private void onGetRemoteSdpPush(final String sdp, final String type) {

        // Before the answer is applied, every main sender is capped at 30 fps. A missing main
        // connection drops the answer.
        if (type.equals("main")) {
            if (mPCMain == null) {
                return;
            }
            if (mPCMain.getSenders().size() > 0) {
                for (RtpSender sender : mPCMain.getSenders()) {
                    RtpParameters parameters = sender.getParameters();
                    for (RtpParameters.Encoding encoding : parameters.encodings) {
                        encoding.maxFramerate = 30;
                    }
                    sender.setParameters(parameters);
                }

            }
            mPCMain.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));

            // Each main answer replaces the previous 2 s repeating task on statsTimer.
            if (mStatsTask != null) {
                mStatsTask.cancel();
            }
            statsTimer.schedule(mStatsTask = new TimerTask() {
                @Override
                public void run() {
                    executor.execute(() -> {
                        if (mPCMain != null) {
                            mPCMain.getStats(statsReports -> {
                            }, null);
                        }
                    });


                }
            }, 0, 2000);

        } else if (type.equals("preview")) {
            // Remembers the video sender for later rescaling and applies the same 288-based scale
            // as changeCaptureFormat, here with a 30 fps cap.
            if (mPCSmall == null) {
                return;
            }
            for (RtpSender sender : mPCSmall.getSenders()) {
                if (sender.track() != null && sender.track().kind().equals("video")) {
                    mSmallVideoSender = sender;
                    RtpParameters rtpParameters = mSmallVideoSender.getParameters();
                    for (RtpParameters.Encoding encoding : rtpParameters.encodings) {
                        if (Math.min(mVideoWidth, mVideoHeight) >= 540) {
                            encoding.scaleResolutionDownBy = Math.min(mVideoWidth, mVideoHeight) / 288.0;
                        } else {
                            encoding.scaleResolutionDownBy = 1;
                        }
                        encoding.maxFramerate = 30;
                    }
                    mSmallVideoSender.setParameters(rtpParameters);
                }
            }
            mPCSmall.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        } else {
            // A missing screen connection drops the answer. Otherwise every screen sender is
            // capped at 20 fps before the answer is set.
            if (mPCScreen == null) {
                return;
            }
            for (RtpSender sender : mPCScreen.getSenders()) {
                RtpParameters parameters = sender.getParameters();
                for (RtpParameters.Encoding encoding : parameters.encodings) {
                    //屏幕分享单独设置编码参数，将帧率降到20fps

                    encoding.maxFramerate = 20;
                }
                sender.setParameters(parameters);
            }
            mPCScreen.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        }

    }

    /**
     * Rebuilds both camera pushes. Each close is queued before its create, so old and new
     * connections never overlap. With the default 1228800, main gets min 1024000 and start and max
     * 1228800; preview gets 204800, 614400 and 614400.
     */
    private void getPushSdp() {
        if (mPCMain != null) {
            closePcSave(mPCMain);
            mPCMain = null;
        }
        executor.execute(() -> {
            PeerConnection peerConnection = createPeerConnection(mVideoTrack, "main");
            mPCMain = peerConnection;
            if (peerConnection != null) {
                mPCMain.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate, mVideoEncParam.videoBitrate);
            }
        });
        if (mPCSmall != null) {
            closePcSave(mPCSmall);
            mPCSmall = null;
        }
        executor.execute(() -> {
            PeerConnection peerConnection = createPeerConnection(mVideoTrackLow, "preview");
            mPCSmall = peerConnection;
            if (peerConnection != null) {
                mPCSmall.setBitrate(200 * 1024, 600 * 1024, 600 * 1024);
            }
        });
    }

    /**
     * Main and preview get a brand-new connection with the same bitrates as getPushSdp. Screen
     * keeps its connection and only sends a fresh offer.
     */
    private void reStartPush(String type) {
        if (type.equals("main")) {
            if (mPCMain != null) {
                closePcSave(mPCMain);
                mPCMain = null;
            }
            executor.execute(() -> {
                PeerConnection peerConnection = createPeerConnection(mVideoTrack, "main");
                mPCMain = peerConnection;
                if (peerConnection != null) {
                    mPCMain.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate, mVideoEncParam.videoBitrate);
                }
            });
        } else if (type.equals("preview")) {
            if (mPCSmall != null) {
                closePcSave(mPCSmall);
                mPCSmall = null;
            }
            executor.execute(() -> {
                PeerConnection peerConnection = createPeerConnection(mVideoTrackLow, "preview");
                mPCSmall = peerConnection;
                if (peerConnection != null) {
                    mPCSmall.setBitrate(200 * 1024, 600 * 1024, 600 * 1024);
                }
            });
        } else {
            sendPushSdpOffer(mPCScreen, type);
        }
    }

    /**
     * Closes the main and preview pushes, forgets the preview sender so no later rescale touches
     * it, and ends any screen share.
     */
    private void stopSdpPush() {
        //关闭用户的pc连接
        LogUtil.e(TAG, "stopSdpPush");
        if (mPCMain != null)

        {
            closePcSave(mPCMain);
            mPCMain = null;
        }
        if (mPCSmall != null)

        {
            closePcSave(mPCSmall);
            mPCSmall = null;
            mSmallVideoSender = null;
        }
        stopScreenCapture();
    }

    /**
     * Synchronized with the remote-view methods. Every pull is closed and the pull, channel and
     * video-track maps are emptied, while mPullList keeps the views the app asked for.
     */
    private synchronized void stopSdpPull() {
        //关闭用户的pc连接
        for (PeerConnection pc : mPcMap.values()) {
            if (pc != null) {
                closePcSave(pc);
            }
        }
        mPcMap.clear();
        mChannelMap.clear();
        mVideoMap.clear();
    }

    /**
     * Push teardown is queued behind pending executor work, while pulls are closed from the
     * calling thread.
     */
    private void stopConnection() {
        executor.execute(this::stopSdpPush);
        stopSdpPull();
    }

    /**
     * The listener is cleared before teardown so no later callback reaches the app. Sources are
     * disposed on the executor after the queued connection disposals. The factory disposal is
     * queued too and then delayed 2 seconds on the main looper, while the EGL context is released
     * right away.
     */
    private void destroy() {
        LogUtil.d(TAG, "destroy");
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        RTCCallManager.getInstance().unregisterQkCallback();
        mQkRTCListener = null;
        mContext = null;
        statsTimer.cancel();
        stopSdpPush();
        stopSdpPull();
        if (mVideoCapturer != null) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                LogUtil.e(e.getMessage());
            }
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }
        executor.execute(() -> {
            mAudioSource.dispose();
            mVideoSource.dispose();
        });
        mBeautifyProcessor.dispose();
        mSurfaceTextureHelper.dispose();
        executor.execute(()->{
            LogUtil.d(TAG,"mPeerConnectionFactory.dispose()1;");
            if (mPeerConnectionFactory != null) {
                PeerConnectionFactory peerConnectionFactory = mPeerConnectionFactory;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        peerConnectionFactory.dispose();
                        LogUtil.d(TAG,"mPeerConnectionFactory.dispose()3;");
                    }
                },2000);
                mPeerConnectionFactory = null;
            }
        });

        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        PeerConnectionFactory.stopInternalTracingCapture();

        PeerConnectionFactory.shutdownInternalTracer();
    }

    /**
     * Double-checked creation under the class lock. The context is used only when the instance is
     * first built, and later calls return the existing instance unchanged.
     */
    public static QKMeetingCloud getInstance(Context context) {
        if (sInstance == null) {
            synchronized (QKMeetingCloudImpl.class) {
                if (sInstance == null) {
                    sInstance = new QKMeetingCloudImpl(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setListener(QkMeetingListener callback) {
        mQkRTCListener = callback;
    }

    /**
     * The manufacturer match ignores case. Matching devices keep the requested capture size
     * instead of the closest supported one.
     */
    public boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Records the facing and snaps the size to a camera-supported one. The old capturer is
     * disposed without stopCapture. If the new capturer or the EGL context is missing, a toast is
     * shown and nothing starts; otherwise capture starts at the current size and fps.
     */
    private void openCamera(boolean isFront) {
        this.isFront = isFront;
        if (!isHuaWei()) {
            Size optimalSize = CameraUtils
                    .getClosestSupportedSize(mVideoWidth, mVideoHeight, isFront);
            mVideoWidth = optimalSize.width;
            mVideoHeight = optimalSize.height;
        }
        if (mVideoCapturer != null) {
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }
        mVideoCapturer = RTCUtils.createVideoCapturer(isFront, mContext);
        if (mVideoCapturer == null || mEglBase == null) {
            ToastUtils.shortShow("初始化摄像头失败");
            return;
        }
        mVideoCapturer.initialize(mSurfaceTextureHelper, mContext, mVideoSource.getCapturerObserver());
        mVideoCapturer.startCapture(mVideoWidth, mVideoHeight, mVideoEncParam.videoFps);

    }

    /**
     * Initialises the view with the shared EGL context, mirrors it for the front camera and adds
     * it as a sink of the main camera track.
     */
    private void setCameraPreView(@NonNull RtcVideoView localView) {
        if (mVideoTrack != null) {
            localView.init(mEglBase.getEglBaseContext());
            localView.setMirror(isFront);
            mVideoTrack.addSink(localView);
        }
    }

    /**
     * Screen previews are never mirrored, and the screen track is enabled before the view is
     * attached.
     */
    private void setScreenPreview(@NonNull RtcVideoView localView) {
        if (mScreenTrack != null) {
            localView.init(mEglBase.getEglBaseContext());
            localView.setMirror(false);
            mScreenTrack.setEnabled(true);
            mScreenTrack.addSink(localView);
        }
    }

    private void removeCameraPreView(@NonNull RtcVideoView localView) {
        if (mVideoTrack != null) {

            mVideoTrack.removeSink(localView);
        }
    }


    private void removeScreenPreView(@NonNull RtcVideoView localView) {
        if (mScreenTrack != null) {
            mScreenTrack.removeSink(localView);
        }
    }

    /**
     * Synchronized with startRemoteView and stopRemoteView. The stored video track is attached to
     * the view and the audio track enabled, and an IllegalStateException from the track calls is
     * only logged.
     */
    private synchronized void startRemotePreView(String sdp, String type, RtcVideoView view) {
        try {
            VideoTrack videoTrack = mVideoMap.get(sdp + type);
            if (videoTrack != null) {
                videoTrack.addSink(view);
            }
            AudioTrack audioTrack = mAudioMap.get(sdp + type);
            if (audioTrack != null) {
                audioTrack.setEnabled(true);
            }
        } catch (IllegalStateException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Stops frames without disposing the capturer, so the same capturer could start again.
     */
    private void stopCamera() {
        if (mVideoCapturer != null) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disposal runs on the executor after any work already queued for the connection. A connection
     * already CLOSED is skipped.
     */
    private void closePcSave(PeerConnection peerConnection) {
        LogUtil.e(TAG, "closePcSave");
        executor.execute(() -> {
            LogUtil.e(TAG, "closePcSave1:" + peerConnection.connectionState());
            if (peerConnection.connectionState() != PeerConnection.PeerConnectionState.CLOSED) {
                peerConnection.dispose();
                LogUtil.e(TAG, "closePcSave2");
            }
            LogUtil.e(TAG, "closePcSave3");
        });
    }
}
