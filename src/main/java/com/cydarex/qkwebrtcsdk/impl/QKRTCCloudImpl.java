/*
 * Runs a singleton real-time audio/video client on WebRTC. One camera source passes each frame
 * through a beauty processor and feeds two video tracks. Those tracks and a shared audio track go
 * out on up to three push connections (main, preview, screen), and each remote member and stream
 * type the app views gets its own pull connection. Signalling reaches the client through the
 * callback that enterRoom registers with RTCCallManager. Room messages are applied in id order to
 * a member list, which drives the listener's availability callbacks and re-pulls streams the app
 * asked to view. Pull connections, remote tracks and data channels sit in concurrent maps keyed by
 * member id plus stream type, while disposals and rebuilds are queued on a single-thread executor
 * so they run in submission order.
 */
package com.cydarex.qkwebrtcsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydarex.qkwebrtcsdk.QKRTCCloud;
import com.cydarex.qkwebrtcsdk.bean.PushBean;
import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.bean.QkMemberBean;
import com.cydarex.qkwebrtcsdk.bean.RTCVideoEncParam;
import com.cydarex.qkwebrtcsdk.bean.SocketMsgBean;
import com.cydarex.qkwebrtcsdk.bean.UserInfo;
import com.cydarex.qkwebrtcsdk.beauty.BeautifyProcessor;
import com.cydarex.qkwebrtcsdk.callback.QkRTCListener;
import com.cydarex.qkwebrtcsdk.callback.QkWebRTCCallback;
import com.cydarex.qkwebrtcsdk.service.PeerConnectionObserver;
import com.cydarex.qkwebrtcsdk.service.SimpleSdpObserver;
import com.cydarex.qkwebrtcsdk.util.LogUtil;
import com.cydarex.qkwebrtcsdk.util.QkRTCDef;
import com.cydarex.qkwebrtcsdk.util.RTCAudioManager;
import com.cydarex.qkwebrtcsdk.util.RTCUtils;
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
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class QKRTCCloudImpl extends QKRTCCloud {

    private static final String TAG = "QkWebRtcSdk";
    /**
     * Lazily created by getInstance and set back to null by destroyInstance.
     */
    private static QKRTCCloudImpl sInstance;
    /**
     * Bits per second: 1536000 is 1500 × 1024, matching the kbps-times-1024 scaling used in
     * setVideoEncoderParam.
     */
    private static final int BITRATE_DEFAULT = 1536000;     //1.5M
    /**
     * Capture frame rate used for the initial encoder parameters and for the 720p preset.
     */
    private static final int FPS_DEFAULT = 18;
    private Context mContext;

    private EglBase mEglBase;

    /**
     * Every closePcSave disposal, every reStartPush rebuild, each stats query and the final
     * factory release run here one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PeerConnectionFactory mPeerConnectionFactory;
    private VideoSource mVideoSource;
    private VideoSource mScreenSource;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private SurfaceTextureHelper mScreenSurfaceTextureHelper;
    private CameraVideoCapturer mVideoCapturer;
    private VideoTrack mVideoTrack;
    private VideoTrack mVideoTrackLow;
    private VideoTrack mScreenTrack;
    private ScreenCapturerAndroid mScreenCapturer;
    private BeautifyProcessor mBeautifyProcessor;

    private AudioSource mAudioSource;
    private AudioTrack mAudioTrack;
    /**
     * Push connections: mPCMain carries mVideoTrack plus audio, mPCSmall carries mVideoTrackLow
     * plus audio, and mPCScreen carries only the screen track.
     */
    private PeerConnection mPCMain;
    private PeerConnection mPCSmall;
    private PeerConnection mPCScreen;
    private RTCAudioManager audioManager;

    /**
     * Pull connections keyed by member id concatenated with stream type, for example "u1" and
     * "main" give "u1main".
     */
    private Map<String, PeerConnection> mPcMap = new ConcurrentHashMap<>();
    /**
     * Data channels of main pulls, entered only once they reach OPEN and removed when they reach
     * CLOSED.
     */
    private Map<String, DataChannel> mChannelMap = new ConcurrentHashMap<>();
    /**
     * Remote video tracks captured in onAddTrack, looked up later by startRemotePreView when
     * rendering begins.
     */
    private Map<String, VideoTrack> mVideoMap = new ConcurrentHashMap<>();
    private Map<String, AudioTrack> mAudioMap = new ConcurrentHashMap<>();
    /**
     * A key is present while its pull connection is being rebuilt after connecting with too few
     * tracks, so the new observer starts its retry count at 1 and does not retry again.
     */
    private Map<String, Boolean> mRetryMap = new ConcurrentHashMap<>();
    /**
     * Stats task of the current main push, replaced every time the main answer arrives so only one
     * task polls.
     */
    private TimerTask mStatsTask;
    /**
     * Streams the app asked to view through startRemoteView, one entry per key, kept so they can
     * be pulled again when a member republishes or the member list is refreshed.
     */
    private List<UserInfo> mPullList = new ArrayList<>();
    /**
     * Remote members with their current push lists, updated on the main thread by handleMsg;
     * entries with the local id are skipped.
     */
    private List<QkMemberBean> memberList = new ArrayList<>();
    /**
     * Local member id; messages, pushes and pull requests carrying this id are ignored so the
     * client never pulls its own streams.
     */
    private String mSelfMemberId = "";
    /**
     * videoBitrate is held in bits per second and videoFps in frames per second;
     * setVideoEncoderParam converts caller kbps before storing.
     */
    private RTCVideoEncParam mVideoEncParam;
    /**
     * Camera capture size; its shorter side also decides how far the preview sender scales down.
     */
    private int mVideoWidth = 1280, mVideoHeight = 720;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Highest message id handled so far; handleMsg drops any message whose id is at or below it,
     * so repeats and replays have no effect.
     */
    private long mMsgId = 0;
    private boolean isStartScreen = false;
    /**
     * Read by onReconnected and setVideoEncoderParam to decide whether the push side must be
     * rebuilt or retuned.
     */
    private boolean isStartPush = false;
    private boolean isAudioOpen = true;
    private boolean isVideoOpen = true;
    /**
     * Remembered so switchCamera can restore the beauty setting after temporarily turning it off.
     */
    private boolean isBeautyOpen = true;
    @Nullable
    private QkRTCListener mQkRTCListener;
    /**
     * One timer thread fires the stats task; it is cancelled in destroy.
     */
    private final Timer statsTimer = new Timer();

    /**
     * Holds only the application context so the singleton does not keep an Activity alive, then
     * creates the encoder defaults, starts the call manager and builds the media resources.
     */
    private QKRTCCloudImpl(Context context) {
        mContext = context.getApplicationContext();
        QkRTCDef.init(context.getApplicationContext());
        mVideoEncParam = new RTCVideoEncParam("540p", FPS_DEFAULT, BITRATE_DEFAULT);
        RTCCallManager.getInstance().initCallManager();
        initRes();
    }

    /**
     * Double-checked creation: the first call builds the instance, and later calls return it and
     * ignore their context argument.
     */
    public static QKRTCCloud getInstance(Context context) {
        if (null == sInstance) {
            synchronized (QKRTCCloudImpl.class) {
                if (null == sInstance) {
                    sInstance = new QKRTCCloudImpl(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the shared EGL context and connection factory, starts audio routing, then creates the
     * camera source with the beauty processor attached, two video tracks on that one source, and
     * the audio track.
     */
    private void initRes() {
        mEglBase = EglBase.create();
        // Releases a factory left from an earlier run so only one factory exists at a time.
        if (mPeerConnectionFactory != null) {
            mPeerConnectionFactory.dispose();
        }
        mPeerConnectionFactory = RTCUtils.createPeerConnectionFactory(mEglBase, mContext);

        //启动音频设备
        audioManager = RTCAudioManager.create(mContext);
        // The device-change callback only logs the selected device and the list of available
        // devices.
        audioManager.start((device, availableDevices) -> LogUtil.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + device));

        mSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mEglBase.getEglBaseContext());
        // false marks this as a camera source rather than a screencast.
        mVideoSource = mPeerConnectionFactory.createVideoSource(false);
        mBeautifyProcessor = new BeautifyProcessor(mEglBase.getEglBaseContext(), mSurfaceTextureHelper);
        mBeautifyProcessor.setBeautyOpen(isBeautyOpen);
        // Setting the processor on the source makes every captured frame pass through
        // beautification before it reaches either video track.
        mVideoSource.setVideoProcessor(mBeautifyProcessor);
        //初始化视频流
        mVideoTrack = mPeerConnectionFactory.createVideoTrack("ARDAMSv0", mVideoSource);
        mVideoTrack.setEnabled(true);
        // Second track on the same source, so preview carries the same frames as main; the preview
        // sender later scales it down.
        mVideoTrackLow = mPeerConnectionFactory.createVideoTrack("ARDAMSv1", mVideoSource);
        mVideoTrackLow.setEnabled(true);
        // 初始化音频流
        mAudioSource = mPeerConnectionFactory.createAudioSource(RTCUtils.createAudioConstraints());
        mAudioTrack = mPeerConnectionFactory.createAudioTrack("ARDAMSa0", mAudioSource);
        // Starts enabled or muted according to isAudioOpen.
        mAudioTrack.setEnabled(isAudioOpen);

    }

    /**
     * 获取房间全部成员
     */
    private void getAllMember() {
        RTCCallManager.getInstance().getAllPartner();
    }

    private void getNewMsg(long msgId) {
    }

    /**
     * Under the object lock, skips messages whose id is not above mMsgId and advances mMsgId, then
     * posts each accepted message to the main thread, where posts run in order. For example, with
     * mMsgId 4 and ids [5, 6, 6], messages 5 and 6 are handled and the second 6 is dropped; with
     * [7, 5], 5 is dropped after 7.
     */
    private void handleMsg(List<SocketMsgBean> msgList) {
        synchronized (this) {
            for (SocketMsgBean msgBean : msgList) {
                if (msgBean.getMId() <= mMsgId) {
                    continue;
                }
                mMsgId = msgBean.getMId();
                final String data = msgBean.getData();
                // The member list and listener calls are touched only inside these posts, so they
                // stay on the main thread.
                mainHandler.post(() -> {
                    switch (msgBean.getEventType()) {
                        // Enter replaces any entry with the same id, so a member appears once and
                        // its latest data wins.
                        case "/rtc/enter":
                            QkMemberBean memberBean = new Gson().fromJson(data, QkMemberBean.class);
                            // Lookups throughout compare getId, so the id is copied from the
                            // memberId field of the message.
                            memberBean.setId(memberBean.getMemberId());
                            if (!memberBean.getId().equals(mSelfMemberId)) {
                                for (int i = 0; i < memberList.size(); i++) {
                                    if (memberList.get(i).getId().equals(memberBean.getId())) {
                                        memberList.remove(i);
                                        break;
                                    }
                                }
                                memberList.add(memberBean);
                            }
                            break;
                        // When a leaving member has pushed streams, the listener hears video
                        // unavailable, plus screen unavailable if one push is of type screen, and
                        // that member's pulls are stopped while the entry stays in memberList;
                        // only a member with an empty push list is removed.
                        case "/rtc/leave":
                            try {
                                JSONObject jsonObjectLeave = new JSONObject(data);
                                String memberId = jsonObjectLeave.optString("memberId");
                                if (!memberId.equals(mSelfMemberId)) {
                                    for (int i = 0; i < memberList.size(); i++) {
                                        if (memberList.get(i).getId().equals(memberId)) {
                                            if (!memberList.get(i).getPushList().isEmpty()) {
                                                if (mQkRTCListener != null) {
                                                    mQkRTCListener.onUserVideoAvailable(memberId, false);
                                                    List<PushBean> list = memberList.get(i).getPushList();
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if ("screen".equals(list.get(j).getType())) {
                                                            mQkRTCListener.onUserScreenAvailable(memberId, false);
                                                            break;
                                                        }
                                                    }
                                                }
                                                stopPullsOf(memberId);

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
                        // A push replaces any earlier push of the same type in the member's list;
                        // flag records that the type already existed, which means the member
                        // republished rather than started a new stream.
                        case "/rtc/push/sdp":
                            //推流sdp通知直接拉流
                            PushBean pushBean = new Gson().fromJson(data, PushBean.class);
                            //为自己的流不进行拉流
                            if (pushBean.getMemberId().equals(mSelfMemberId)) {
                                break;
                            }
                            boolean flag = false;
                            // If the member is not in the list, no push list is updated and flag
                            // stays false, so the stream is still announced as available.
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).getId().equals(pushBean.getMemberId())) {
                                    List<PushBean> pushList = memberList.get(i).getPushList();
                                    for (int j = 0; j < pushList.size(); j++) {
                                        if (pushBean.getType().equals(pushList.get(j).getType())) {
                                            flag = true;
                                            pushList.remove(j);
                                            break;
                                        }
                                    }
                                    pushList.add(pushBean);
                                    break;
                                }
                            }

                            // A republish re-pulls every requested stream whose key is memberId
                            // plus type, so open views reconnect to the new stream.
                            if (flag) {
                                for (UserInfo userInfo : mPullList) {
                                    if (userInfo.keyId.equals(pushBean.getMemberId() + pushBean.getType())) {
                                        addPeerConnection(userInfo.userId, userInfo.type, userInfo.renderInfo.view);
                                    }
                                }
                            } else {
                                if (mQkRTCListener != null) {
                                    // Type screen maps to the screen callback, main to the video
                                    // callback, and any other type, such as preview, to the
                                    // small-video callback.
                                    if (pushBean.getType().equals("screen")) {
                                        mQkRTCListener.onUserScreenAvailable(pushBean.getMemberId(), true);
                                    } else if (pushBean.getType().equals("main")) {
                                        mQkRTCListener.onUserVideoAvailable(pushBean.getMemberId(), true);
                                    } else {
                                        mQkRTCListener.onUserVideoSmallAvailable(pushBean.getMemberId(), true);
                                    }
                                }
                            }
                            break;
                        // Close reports video unavailable and clears the member's push list only
                        // when a listener is set, but stops that member's pulls in every
                        // non-exception case.
                        case "/rtc/push/close":
                            try {
                                JSONObject jsonObjectClose = new JSONObject(data);
                                String memberId = jsonObjectClose.optString("memberId");
                                if (!memberId.equals(mSelfMemberId)) {
                                    if (mQkRTCListener != null) {
                                        mQkRTCListener.onUserVideoAvailable(memberId, false);
                                        for (int j = 0; j < memberList.size(); j++) {
                                            if (memberList.get(j).getId().equals(memberId)) {
                                                memberList.get(j).getPushList().clear();
                                            }
                                        }
                                    }
                                }
                                stopPullsOf(memberId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                });
            }
        }
    }

    /**
     * Rebuilds both camera push connections. With the default 1536000 bps, main gets a minimum of
     * 1331200 and current and maximum of 1536000; preview gets a minimum of 204800 and current and
     * maximum of 614400.
     */
    private void getPushSdp() {
        if (mPCMain != null) {
            // closePcSave disposes asynchronously, so the field is cleared at once and the
            // replacement is assigned without waiting.
            closePcSave(mPCMain);
            mPCMain = null;
        }
        mPCMain = createPeerConnection(mVideoTrack, "main");
        if (mPCMain != null) {
            mPCMain.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate, mVideoEncParam.videoBitrate);
        }
        if (mPCSmall != null) {
            closePcSave(mPCSmall);
            mPCSmall = null;
        }
        mPCSmall = createPeerConnection(mVideoTrackLow, "preview");
        if (mPCSmall != null) {
            mPCSmall.setBitrate(200 * 1024, 600 * 1024, 600 * 1024);
        }

    }

    /**
     * Selects a push connection by type: main and preview have their own, and any other string
     * returns the screen connection.
     */
    private PeerConnection getPushSdp(String type) {
        if (type.equals("main")) {
            return mPCMain;
        } else if (type.equals("preview")) {
            return mPCSmall;
        } else {
            return mPCScreen;
        }
    }

    private void sendPushSdpOffer(PeerConnection peerConnection, String type) {
    }

    /**
     * Applies the server's SDP answer to the push connection of the given type, first adjusting
     * sender encodings: main caps every encoding at 30 fps and then starts stats polling, preview
     * scales and caps only its video sender, and screen caps at 20 fps. A type whose connection is
     * null is ignored.
     */
    private void onGetRemoteSdpPush(String desc, String type) {
        if (type.equals("main")) {
            if (mPCMain == null) return;
            if (mPCMain.getSenders().size() > 0) {
                List<RtpSender> rtpSenders = mPCMain.getSenders();
                for (RtpSender rtpSender : rtpSenders
                ) {
                    RtpParameters rtpParameters = rtpSender.getParameters();
                    List<RtpParameters.Encoding> encodings = rtpParameters.encodings;
                    for (RtpParameters.Encoding encoding : encodings
                    ) {
                        encoding.maxFramerate = 30;
                    }
                    rtpSender.setParameters(rtpParameters);
                }
            }
            mPCMain.setRemoteDescription(new SimpleSdpObserver(),
                    new SessionDescription(SessionDescription.Type.ANSWER, desc));

            //开始获取码率信息
            if (mStatsTask != null) {
                mStatsTask.cancel();
            }
            // Fires immediately and then every 2000 ms; the stats query itself runs on the
            // executor, and the raw reports go to the listener without being posted to the main
            // thread.
            statsTimer.schedule(mStatsTask = new TimerTask() {
                @Override
                public void run() {
                    executor.execute(() -> {
                        if (mPCMain != null) {
                            mPCMain.getStats(new StatsObserver() {
                                @Override
                                public void onComplete(StatsReport[] statsReports) {
                                    //发送给业务
                                    if (mQkRTCListener != null) {
                                        mQkRTCListener.onStatsReport(statsReports);
                                    }
                                }
                            }, null);
                        }
                    });
                }
            }, 0, 2000);
        } else if (type.equals("preview")) {
            if (mPCSmall == null) return;
            List<RtpSender> rtpSenders = mPCSmall.getSenders();
            for (RtpSender rtpSender : rtpSenders
            ) {
                MediaStreamTrack streamTrack = rtpSender.track();
                if (streamTrack != null && streamTrack.kind().equals("video")) {
                    // Kept so changeCaptureFormat can rescale the preview sender when the capture
                    // size changes later.
                    mSmallVideoSender = rtpSender;
                    RtpParameters rtpParameters = rtpSender.getParameters();
                    List<RtpParameters.Encoding> encodings = rtpParameters.encodings;
                    for (RtpParameters.Encoding encoding : encodings
                    ) {
                        // Scales the shorter side down to 288: 1280x720 gives 720 / 288 = 2.5 and
                        // sends 512x288, 1920x1080 gives 3.75, and 960x540 gives 1.875; a shorter
                        // side under 540, such as 480, is sent unscaled.
                        if (Math.min(mVideoWidth, mVideoHeight) >= 540) {
                            encoding.scaleResolutionDownBy = Math.min(mVideoWidth, mVideoHeight) / 288.0;
                        } else {
                            encoding.scaleResolutionDownBy = 1.0;
                        }
                        encoding.maxFramerate = 30;
                    }
                    mSmallVideoSender.setParameters(rtpParameters);
                }
            }
            mPCSmall.setRemoteDescription(new SimpleSdpObserver(),
                    new SessionDescription(SessionDescription.Type.ANSWER, desc));
        } else {
            if (mPCScreen == null) return;
            List<RtpSender> rtpSenders = mPCScreen.getSenders();
            for (RtpSender rtpSender : rtpSenders
            ) {
                RtpParameters rtpParameters = rtpSender.getParameters();
                List<RtpParameters.Encoding> encodings = rtpParameters.encodings;
                for (RtpParameters.Encoding encoding : encodings
                ) {
                    encoding.maxFramerate = 20;
                }
                rtpSender.setParameters(rtpParameters);
            }
            mPCScreen.setRemoteDescription(new SimpleSdpObserver(),
                    new SessionDescription(SessionDescription.Type.ANSWER, desc));
        }
    }

    /**
     * Last requested camera facing, used for mirroring local views and by startLocalPreview to
     * decide whether the camera must be reopened.
     */
    private boolean isFront = false;

    /**
     * 打开摄像头
     */
    private void openCamera(boolean isFront) {
        this.isFront = isFront;
        isVideoOpen = true;
        if (mVideoCapturer != null) {
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }
        mVideoCapturer = RTCUtils.createVideoCapturer(isFront, mContext);
        if (mVideoCapturer != null && mEglBase != null) {
            mVideoCapturer.initialize(mSurfaceTextureHelper, mContext, mVideoSource.getCapturerObserver());
            // Capture starts with the current size and fps, so a setVideoEncoderParam call made
            // earlier takes effect here.
            mVideoCapturer.startCapture(mVideoWidth, mVideoHeight, mVideoEncParam.videoFps);
        } else {
            ToastUtils.shortShow("初始化摄像头失败");
        }
    }

    private RtcVideoView mLocalView;

    /**
     * 开始本地预览推流
     */
    @Override
    public void startLocalPreview(boolean isFront, @Nullable RtcVideoView view) {
        if (mVideoCapturer != null && this.isFront == isFront) {
            mVideoTrack.setEnabled(true);
            mVideoTrackLow.setEnabled(true);
        } else {
            openCamera(isFront);
        }
        isVideoOpen = true;
        if (view != null) {
            setCameraPreView(view);
            // Kept so stopLocalPreview can clear and detach this view later.
            mLocalView = view;
            mLocalView.setMirror(isFront);
        }
    }

    /**
     * 停止本地预览
     */
    @Override
    public void stopLocalPreview() {
        mVideoTrack.setEnabled(false);
        mVideoTrackLow.setEnabled(false);
        isVideoOpen = false;
        if (mLocalView != null) {
            mLocalView.clearImage();
            removeCameraPreView(mLocalView);
            mLocalView = null;
        }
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
        isStartPush = false;
        stopSdpPush();
    }

    /**
     * 开始推送屏幕录制
     *
     * @param screenData 录屏数据，Intent类型，通过 MediaProjectionManager 创建(需用户手动允许录屏)
     */
    @Override
    public void startScreenCapture(Intent screenData, @Nullable RtcVideoView view) {
        if (mScreenCapturer != null) {
            stopScreenCapture();
        }
        if (mPCScreen != null) {
            closePcSave(mPCScreen);
            mPCScreen = null;
        }
        // true marks the source as a screencast.
        mScreenSource = mPeerConnectionFactory.createVideoSource(true);
        mScreenSurfaceTextureHelper = SurfaceTextureHelper.create("ScreenCaptureThread",
                mEglBase.getEglBaseContext());
        mScreenTrack = mPeerConnectionFactory.createVideoTrack("ARDAMSv2", mScreenSource);
        mScreenTrack.setEnabled(true);

        mPCScreen = createPeerConnection(mScreenTrack, "screen");
        if (mPCScreen != null) {
            // For the default 1536000 the values are min 1331200, current 1433600 and max 1536000.
            mPCScreen.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate - 100 * 1024, mVideoEncParam.videoBitrate);
        }
        // When the system stops the projection, the listener receives error -1104 directly,
        // without a post to the main thread.
        mScreenCapturer = new ScreenCapturerAndroid(screenData, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                if (mQkRTCListener != null) {
                    mQkRTCListener.onError(-1104,
                            "User revoked permission to capture the screen");
                }
            }
        });
        mScreenCapturer.initialize(mScreenSurfaceTextureHelper, mContext,
                mScreenSource.getCapturerObserver());
        // Set before capture starts so stopScreenCapture will clean up even if the following steps
        // fail.
        isStartScreen = true;
        WindowManager windowManager = (WindowManager)
                mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // Integer arithmetic multiplies before dividing: a 1080x2400 display gives 640 × 2400 /
        // 1080 = 1422, so capture runs at 640x1422 and 30 fps.
        mScreenCapturer.startCapture((int) 640, (int) (640 * point.y / point.x), 30);
        if (view != null) {
            setScreenPreview(view);
        }
    }

    /**
     * 停止屏幕采集。
     */
    @Override
    public void stopScreenCapture() {
        if (!isStartScreen) {
            return;
        }
        isStartScreen = false;
        if (mScreenCapturer != null) {
            // Capture is stopped before the capturer and its source are disposed.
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

    /**
     * 切换主播
     *
     * @param anchor
     */
    @Override
    public void switchRole(String anchor) {

    }

    /**
     * 切换摄像头
     */
    @Override
    public void switchCamera(boolean isFrontCamera) {
        if (mVideoCapturer != null) {
            mBeautifyProcessor.setBeautyOpen(false);
            mVideoCapturer.dispose();
            mVideoCapturer = null;
            mVideoCapturer = RTCUtils.createVideoCapturer(isFrontCamera, mContext);
            mVideoCapturer.initialize(mSurfaceTextureHelper, mContext, mVideoSource.getCapturerObserver());
            mVideoCapturer.startCapture(mVideoWidth, mVideoHeight, mVideoEncParam.videoFps);
            mBeautifyProcessor.onChangeCamera(isFrontCamera);
            isFront = isFrontCamera;
            mBeautifyProcessor.setBeautyOpen(isBeautyOpen);
        }
        if (mLocalView != null) {
            mLocalView.setMirror(isFrontCamera);
        }
    }

    /**
     * 设置、切换美颜
     */
    @Override
    public void enableBeauty(boolean isOpen) {
        // Stored so the setting survives a camera switch and is restored afterwards.
        isBeautyOpen = isOpen;
        if (mBeautifyProcessor != null) {
            mBeautifyProcessor.setBeautyOpen(isOpen);
        }
    }

    @Override
    public void enableAudio(boolean isOpen) {
        // The one audio track is on both the main and preview connections, so this mutes or
        // unmutes both pushes.
        isAudioOpen = isOpen;
        if (mAudioTrack != null) {
            mAudioTrack.setEnabled(isOpen);
        }
    }

    /**
     * 进入房间
     */
    @Override
    public void enterRoom(@NonNull QkEnterBean enterBean) {
        //进入房间
        RTCCallManager.getInstance().registerQkCallback(new QkWebRTCCallback() {

            @Override
            public void getPullSdp(String memberId, String sdp, String type) {
                executor.execute(() -> {
                    PeerConnection peerConnection = mPcMap.get(memberId + type);
                    if (peerConnection != null) {
                        peerConnection.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
                    }
                });
            }

            @Override
            public void onEnterRoomSuccess(String data) {
            }

            @Override
            public void onStartPush(String desc, String type) {
                // Answers for push connections go to onGetRemoteSdpPush, which selects the
                // connection by type.
                onGetRemoteSdpPush(desc, type);
            }

            @Override
            public void onLeaveRoom() {
                if (mQkRTCListener != null) {
                    // Exit is reported on the main thread.
                    mainHandler.post(() -> mQkRTCListener.onExitRoom());
                }
            }

            @Override
            public void onReconnected(String msg) {
                LogUtil.e(TAG, "重新推拉流");
                if (isStartScreen) {
                    // stopScreenCapture resets isStartScreen itself
                    stopScreenCapture();
                    if (mQkRTCListener != null) {
                        mainHandler.post(() -> mQkRTCListener.onError(-1106, "分享断开，请重新分享"));
                    }
                }
                // Push teardown is queued on the executor while pull connections are closed and
                // cleared right away.
                stopConnection();
                getAllMember();
                if (isStartPush) {
                    getPushSdp();
                }
            }

            @Override
            public void onEventCallback(String eventType, String data) {
                if ("/rtc/msg/get".equals(eventType)) {
                    Type type = new TypeToken<List<SocketMsgBean>>() {
                    }.getType();
                    List<SocketMsgBean> msgList = new Gson().fromJson(data, type);
                    handleMsg(msgList);
                } else if ("/line/sdk/participatorList".equals(eventType)) {
                    Type type = new TypeToken<List<QkMemberBean>>() {
                    }.getType();
                    List<QkMemberBean> msgList = new Gson().fromJson(data, type);

                    //检查拉流的变化
                    for (int i = mPullList.size() - 1; i >= 0; i--) {
                        UserInfo userInfo = mPullList.get(i);
                        boolean contain = false;
                        for (QkMemberBean bean : msgList) {
                            if (userInfo.userId.equals(bean.getId())) {
                                contain = true;
                                //需要拉流的人在列表中，开始拉流
                                addPeerConnection(bean.getId(), userInfo.type, userInfo.renderInfo.view);
                                break;
                            }
                        }
                        //需要拉流的人不存在在线列表中，关闭show
                        if (!contain) {
                            if (mQkRTCListener != null) {
                                mainHandler.post(() -> mQkRTCListener.onUserVideoAvailable(userInfo.userId, false));
                            }
                            mPullList.remove(i);
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errInfo) {
                if (mQkRTCListener != null) {
                    mainHandler.post(() -> mQkRTCListener.onError(errCode, errInfo));
                }
            }

            @Override
            public void onReceiveNewMsg(String msg) {
                // A device conflict is reported as going offline; a notify asks for messages after
                // the last handled id.
                switch (msg) {
                    case "/rtc/device/conflict":
                        if (mQkRTCListener != null) {
                            mainHandler.post(() -> mQkRTCListener.onOffLine());
                        }
                        break;
                    case "/rtc/msg/notify":
                        getNewMsg(mMsgId);
                        break;
                    default:
                        break;
                }
            }
        });
        RTCCallManager.getInstance().enterRoom(enterBean, false);
    }

    /**
     * 离开房间
     */
    @Override
    public void exitRoom() {

    }

    /**
     * Sends text as a non-binary buffer over the open main data channel for the key; sends to the
     * local id are skipped and a missing channel is only logged.
     */
    private void sendChannelData(String userId, String type, String data) {
        //不发送给自己
        if (userId.equals(mSelfMemberId)) {
            return;
        }
        DataChannel dataChannel = mChannelMap.get(userId + type);
        if (dataChannel != null) {
            LogUtil.d(TAG, "发送消息" + userId + data);
            // getBytes uses the platform default charset, the same one the receiver's new
            // String(bytes) uses in onMessage.
            byte[] bytes = data.getBytes();
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            boolean isSend = dataChannel.send(new DataChannel.Buffer(buffer, false));
            LogUtil.d(TAG, "发送" + isSend);
        } else {
            LogUtil.e(TAG, data + " " + userId + "的视频流失败");
        }

    }

    /**
     * 设置采集数据参数
     */
    @Override
    public void setVideoEncoderParam(RTCVideoEncParam encParam) {
        switch (encParam.videoResolution) {
            case "540p":
                mVideoWidth = 960;
                mVideoHeight = 540;
                mVideoEncParam.videoBitrate = 800 * 1024;
                mVideoEncParam.videoFps = 18;
                break;
            case "1080p":
                mVideoWidth = 1920;
                mVideoHeight = 1080;
                mVideoEncParam.videoBitrate = 2200 * 1024;
                mVideoEncParam.videoFps = 20;
                break;
            case "720p":
            default:
                mVideoWidth = 1280;
                mVideoHeight = 720;
                // Any unknown resolution string falls back to the 720p preset and is stored as
                // "720p".
                mVideoEncParam.videoResolution = "720p";
                mVideoEncParam.videoBitrate = BITRATE_DEFAULT;
                mVideoEncParam.videoFps = FPS_DEFAULT;
                break;
        }
        if (encParam.videoBitrate > 400 && encParam.videoBitrate <= 3000) {
            mVideoEncParam.videoBitrate = encParam.videoBitrate * 1024;
        }
        if (encParam.videoFps >= 10 && encParam.videoFps <= 30) {
            mVideoEncParam.videoFps = encParam.videoFps;
        }
        if (isStartPush) {
            // Queued on the executor so it runs after any pending disposals, and only while
            // pushing; otherwise the new values apply at the next camera open or push.
            executor.execute(() -> changeCaptureFormat());
        }
    }

    /**
     * 切换编码设置
     */
    private void changeCaptureFormat() {
        if (mVideoCapturer != null) {
            mVideoCapturer.changeCaptureFormat(mVideoWidth, mVideoHeight, mVideoEncParam.videoFps);
        }
        if (mSmallVideoSender != null) {
            try {
                RtpParameters rtpParameters = mSmallVideoSender.getParameters();
                List<RtpParameters.Encoding> encodings = rtpParameters.encodings;
                for (RtpParameters.Encoding encoding : encodings
                ) {
                    if (Math.min(mVideoWidth, mVideoHeight) >= 540) {
                        encoding.scaleResolutionDownBy = Math.min(mVideoWidth, mVideoHeight) / 288.0;
                    } else {
                        encoding.scaleResolutionDownBy = 1.0;
                    }
                    encoding.maxFramerate = 20;
                }
                mSmallVideoSender.setParameters(rtpParameters);
            } catch (IllegalStateException e) {
                LogUtil.e(e.getMessage());
            }
        }
        if (mPCMain != null) {
            // With 800 × 1024 = 819200 bps, the minimum is 614400, current is 716800 and maximum
            // is 819200.
            mPCMain.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate - 100 * 1024, mVideoEncParam.videoBitrate);
        }
    }

    /**
     * 停止所有连接和PC
     */
    private void stopConnection() {
        // Push teardown runs on the executor while pulls are stopped on the calling thread.
        executor.execute(() -> stopSdpPush());
        stopSdpPull();
    }

    //地址设置，使用前设置
    public static void setSocket(String host, String port) {
        // Joins host and port with a colon, so "h" and "8080" become "h:8080".
        RTCCallManager.getInstance().setServiceUrl(host + ":" + port);
    }

    /**
     * 设置事件监听器
     */
    @Override
    public void setListener(QkRTCListener qkRTCListener) {
        mQkRTCListener = qkRTCListener;
    }

    /**
     * 开关log日志
     */
    @Override
    public void setDebugMode(boolean debug) {
        LogUtil.isEnableDebug(debug);
    }

    /**
     * 停止拉流
     */
    @Override
    public void stopRemoteView(String memberId, String type) {
        PeerConnection peerConnection = mPcMap.get(memberId + type);
        if (peerConnection != null) {
            closePcSave(peerConnection);
        }
        mPcMap.remove(memberId + type);
        for (int i = 0; i < mPullList.size(); i++) {
            if (mPullList.get(i).keyId.equals(memberId + type)) {
                mPullList.remove(i);
                break;
            }
        }
    }

    /**
     * 开始拉流
     *
     * @param userId 拉取视频的用户id
     * @param type   流类型
     * @param view   存放视频的View
     */
    @Override
    public void startRemoteView(String userId, String type, RtcVideoView view) {
        boolean contain = false;
        for (UserInfo userInfo : mPullList) {
            if (userInfo.keyId.equals(userId + type)) {
                userInfo.renderInfo.view = view;
                contain = true;
                break;
            }
        }
        if (!contain) {
            mPullList.add(new UserInfo(userId, type, view));
        }
        addPeerConnection(userId, type, view);
    }

    /**
     * Skips the local id and closes any existing connection under the key unless it is already
     * CLOSED. It then creates a pull connection whose observer counts tracks and handles retries,
     * adds a data channel for main, stores the connection in mPcMap and sends the offer.
     */
    private void addPeerConnection(String userId, String type, RtcVideoView view) {
        if (userId != null && mSelfMemberId != null && userId.equals(mSelfMemberId)) {
            return;
        }
        PeerConnection connection = mPcMap.get(userId + type);
        if (connection != null) {
            if (connection.iceConnectionState() != PeerConnection.IceConnectionState.CLOSED) {
                closePcSave(connection);
            }
        }
        PeerConnection peerConnection = createPeerConnection(new PeerConnectionObserver(userId) {
            int tracks = 0;
            // Evaluated once when the observer is built: a pending retry flag is consumed and the
            // count starts at 1, otherwise at 0.
            int repeatTimes = mRetryMap.remove(userId + type) != null ? 1 : 0;

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                super.onAddTrack(rtpReceiver, mediaStreams);
                MediaStreamTrack track = rtpReceiver.track();
                // Counts every added track, audio and video alike, so a normal pull reaches 2.
                tracks++;
                if (track instanceof VideoTrack) {
                    mVideoMap.put(userId + type, (VideoTrack) track);
                }
                if (track instanceof AudioTrack) {
                    mAudioMap.put(userId + type, (AudioTrack) track);
                }
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                super.onIceConnectionChange(iceConnectionState);

                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    // A connected pull with fewer than two tracks is missing either audio or video
                    // and is rebuilt once.
                    if (tracks >= 2) {
                        LogUtil.d(TAG, "用户" + userId + type + "拉取成功");
                        // Main pulls wait for the remote "firstKeyFrameSend" message on the data
                        // channel before rendering; other types render as soon as they connect.
                        if (!type.equals("main")) {
                            mainHandler.post(() -> startRemotePreView(userId, type, view));
                        }
                    } else {
                        tracks = 0;
                        LogUtil.e(TAG, "用户" + userId + "只有音频或者视频流");
                        // repeatTimes lives in this observer. The replacement connection built by
                        // addPeerConnection gets a new observer that starts at 1 through mRetryMap.
                        if (repeatTimes < 1) {
                            repeatTimes++;
                            LogUtil.d(TAG, "重新连接用户" + userId);
                            executor.execute(() -> {
                                PeerConnection peerConnection = mPcMap.get(userId + type);
                                if (peerConnection != null) {
                                    mPcMap.remove(userId + type);
                                    closePcSave(peerConnection);
                                    mRetryMap.put(userId + type, Boolean.TRUE);
                                    addPeerConnection(userId, type, view);
                                }
                            });
                        }
                    }
                } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    // On ICE failure, and only while the socket is up and a listener is set, a
                    // fresh offer is sent on the same connection.
                    if (mQkRTCListener != null && !RTCCallManager.getInstance().isSocketDisConnect()) {
                        executor.execute(() -> {
                            LogUtil.e("连接失败，重新连接" + userId + type);
                            PeerConnection peerConnection = mPcMap.get(userId + type);
                            if (peerConnection != null) {
                                sendSdpOffer(userId, type);
                            }
                        });
                    }
                }
            }
        });
        // The data channel is created before the offer so it is part of the negotiated session.
        if (type.equals("main")) {
            LogUtil.e(TAG, "创建dataChannel" + userId);
            DataChannel sendDataChannel = null;
            sendDataChannel = peerConnection.createDataChannel("sendDataChannel",
                    new DataChannel.Init());
            DataChannel finalSendDataChannel = sendDataChannel;
            sendDataChannel.registerObserver(new DataChannel.Observer() {
                @Override
                public void onBufferedAmountChange(long l) {

                }

                @Override
                public void onStateChange() {
                    LogUtil.d(TAG, userId + "DataChannel: onStateChange: " +
                            finalSendDataChannel.state() + type);
                    // The channel is stored and an "open" message sent to the remote side only
                    // when a listener is set.
                    if (finalSendDataChannel.state() == DataChannel.State.OPEN) {
                        if (mQkRTCListener != null) {
                            mChannelMap.put(userId + type, finalSendDataChannel);
                            sendChannelData(userId, type, "open");
                        }
                    } else if (finalSendDataChannel.state() == DataChannel.State.CLOSED) {
                        finalSendDataChannel.unregisterObserver();
                        mChannelMap.remove(userId + type);
                    }
                }

                @Override
                public void onMessage(DataChannel.Buffer buffer) {
                    LogUtil.d(TAG, "收到消息" + userId);
                    ByteBuffer data = buffer.data;
                    // Copies the remaining bytes of the buffer into an array before decoding them
                    // as text.
                    byte[] bytes = new byte[data.remaining()];
                    data.get(bytes);
                    String msg = new String(bytes);
                    LogUtil.d(TAG, "收到消息" + msg);
                    switch (msg) {
                        case "firstKeyFrameSend":
                            mainHandler.post(() -> startRemotePreView(userId, type, view));
                            break;
                    }
                }
            });
        }

        mPcMap.put(userId + type, peerConnection);
        // Pulling a screen stream closes this client's own screen push connection, although the
        // screen capturer keeps running.
        if (type.equals("screen")) {
            if (mPCScreen != null) {
                closePcSave(mPCScreen);
                mPCScreen = null;
            }
        }
        // Runs after the map entry is stored because sendSdpOffer finds the connection by its key.
        sendSdpOffer(userId, type);
    }

    /**
     * Push connection: adds the given track and, except for screen, the shared audio track; on ICE
     * failure while the socket is up it calls reStartPush for this type. Returns null when the
     * factory cannot create the connection.
     */
    private PeerConnection createPeerConnection(MediaStreamTrack track, String type) {
        PeerConnection.RTCConfiguration config = RTCUtils.createConfig();
        PeerConnection peerConnection = mPeerConnectionFactory.createPeerConnection(config,
                new PeerConnectionObserver("mine") {
                    @Override
                    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                        super.onIceConnectionChange(iceConnectionState);
                        if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                            if (!RTCCallManager.getInstance().isSocketDisConnect()) {
                                LogUtil.e("连接异常，重新推流" + type);
                                reStartPush(type);
                            }
                        }
                    }
                });
        if (peerConnection == null) {
            LogUtil.e(TAG, "Failed to createPeerConnection !");
            return null;
        }
        if (track != null) {
            peerConnection.addTrack(track);
        } else {
            // A null track still yields a connection that carries audio for non-screen types.
            ToastUtils.shortShow("打开摄像头失败");
        }
        if (!type.equals("screen")) {
            //屏幕流没有音频
            peerConnection.addTrack(mAudioTrack);
        }
        sendPushSdpOffer(peerConnection, type);
        return peerConnection;
    }

    /**
     * Pull connection built with the caller's observer, with audio playout turned on so remote
     * audio is heard.
     */
    private PeerConnection createPeerConnection(PeerConnectionObserver observer) {
        PeerConnection.RTCConfiguration config = RTCUtils.createConfig();
        PeerConnection peerConnection = mPeerConnectionFactory.createPeerConnection(config,
                observer);
        if (peerConnection == null) {
            LogUtil.e(TAG, "Failed to createPeerConnection !");
            return null;
        }
        peerConnection.setAudioPlayout(true);
        return peerConnection;
    }

    /**
     * 将流加入非自己pc
     */
    private void sendSdpOffer(String userId, String type) {
        PeerConnection peerConnection = mPcMap.get(userId + type);
        if (peerConnection != null) {
            peerConnection.createOffer(new SimpleSdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    PeerConnection peerConnection = mPcMap.get(userId + type);
                    if (peerConnection != null) {
                        peerConnection.setLocalDescription(new SimpleSdpObserver(), sessionDescription);
                        Map<String, String> map = new HashMap<>();
                        map.put("type", sessionDescription.type.canonicalForm());
                        map.put("sdp", sessionDescription.description);
                    }
                }
            }, RTCUtils.createMediaConstraints());
        }
    }

    /**
     * Initialises the view on the shared EGL context, attaches the remote video track and enables
     * remote audio, skipping whichever track is absent; an IllegalStateException is logged.
     */
    private void startRemotePreView(String userId, String type, RtcVideoView view) {
        try {
            VideoTrack videoTrack = mVideoMap.get(userId + type);
            if (videoTrack != null) {
                view.init(mEglBase.getEglBaseContext());
                videoTrack.addSink(view);
            }
            AudioTrack audioTrack = mAudioMap.get(userId + type);
            if (audioTrack != null) {
                audioTrack.setEnabled(true);
            }
        } catch (IllegalStateException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * 检查全部成员，通知可用的流
     */
    private void checkMember(List<QkMemberBean> memberList) {
        if (mQkRTCListener != null) {
            for (QkMemberBean bean : memberList
            ) {
                if (bean.getId().equals(mSelfMemberId)) {

                } else {
                    List<PushBean> pushList = bean.getPushList();
                    for (PushBean pushBean : pushList) {
                        switch (pushBean.getType()) {
                            case "main":
                                mQkRTCListener.onUserVideoAvailable(bean.getId(), true);
                                break;
                            case "preview":
                                mQkRTCListener.onUserVideoSmallAvailable(bean.getId(), true);
                                break;
                            case "screen":
                                mQkRTCListener.onUserScreenAvailable(bean.getId(), true);
                                break;
                            default:
                        }
                    }
                }
            }
        }
    }

    /**
     * Initialises the view on the shared EGL context and mirrors it for the front camera before
     * attaching it to the main camera track.
     */
    private void setCameraPreView(@NonNull RtcVideoView view) {
        if (mVideoTrack != null) {
            view.init(mEglBase.getEglBaseContext());
            view.setMirror(isFront);
            mVideoTrack.addSink(view);
        }
    }

    /**
     * Attaching a view re-enables the screen track so preview frames flow.
     */
    private void setScreenPreview(@NonNull RtcVideoView view) {
        if (mScreenTrack != null) {
            view.init(mEglBase.getEglBaseContext());
            //屏幕录制不需要镜像显示
            view.setMirror(false);
            mScreenTrack.setEnabled(true);
            mScreenTrack.addSink(view);
        }
    }

    private void removeCameraPreView(@NonNull RtcVideoView view) {
        if (mVideoTrack != null) {
            mVideoTrack.removeSink(view);
        }
    }

    private void removeScreenPreView(@NonNull RtcVideoView view) {
        if (mScreenTrack != null) {
            mScreenTrack.removeSink(view);
        }
    }

    /**
     * Video sender of the preview push, set when the preview answer arrives and cleared in
     * stopSdpPush.
     */
    private RtpSender mSmallVideoSender;

    /**
     * On the executor, main and preview connections are rebuilt with the same bitrates as
     * getPushSdp; any other type calls sendPushSdpOffer on the current screen connection.
     */
    private void reStartPush(String type) {
        executor.execute(() -> {
            if (type.equals("main")) {
                if (mPCMain != null) {
                    closePcSave(mPCMain);
                    mPCMain = null;
                }
                mPCMain = createPeerConnection(mVideoTrack, "main");
                if (mPCMain != null) {
                    mPCMain.setBitrate(mVideoEncParam.videoBitrate - 200 * 1024, mVideoEncParam.videoBitrate, mVideoEncParam.videoBitrate);
                }
            } else if (type.equals("preview")) {
                if (mPCSmall != null) {
                    closePcSave(mPCSmall);
                    mPCSmall = null;
                }
                mPCSmall = createPeerConnection(mVideoTrackLow, "preview");
                if (mPCSmall != null) {
                    mPCSmall.setBitrate(200 * 1024, 600 * 1024, 600 * 1024);
                }
            } else {
                PeerConnection connection = getPushSdp(type);
                sendPushSdpOffer(connection, type);
            }
        });
    }

    /**
     * 停止推流
     */
    private void stopSdpPush() {
        if (mPCMain != null) {
            closePcSave(mPCMain);
            mPCMain = null;
        }
        if (mPCSmall != null) {
            closePcSave(mPCSmall);
            mPCSmall = null;

            //清理
            mSmallVideoSender = null;
        }
        stopScreenCapture();
    }

    /**
     * 停止拉流，清理所有流
     */
    private synchronized void stopSdpPull() {
        for (PeerConnection peerConnection : mPcMap.values()
        ) {
            closePcSave(peerConnection);
        }
        mPcMap.clear();
        mChannelMap.clear();
        mVideoMap.clear();
    }

    /**
     * Drops every pull entry of memberId, closing and unmapping its connection.
     */
    private void stopPullsOf(String memberId) {
        // Walks backwards so removing an entry does not skip the next one when a member has
        // several requested streams.
        for (int m = mPullList.size() - 1; m >= 0; m--) {
            if (mPullList.get(m).userId.equals(memberId)) {
                PeerConnection pullPc = mPcMap.remove(mPullList.get(m).keyId);
                if (pullPc != null) {
                    closePcSave(pullPc);
                }
                mPullList.remove(m);
            }
        }
    }

    /**
     * 关闭pc（异步）
     */
    private void closePcSave(PeerConnection peerConnection) {
        executor.execute(() -> {
            if (peerConnection != null
                    && (peerConnection.connectionState()
                    != PeerConnection.PeerConnectionState.CLOSED)) {
                peerConnection.dispose();
            }
        });
    }

    @Override
    public void destroyInstance() {
        if (null != sInstance) {
            sInstance = null;
            destroy();
            RTCCallManager.getInstance().release();
        }
    }


    /**
     * 停止推流，所有数据释放
     */
    private void destroy() {
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        RTCCallManager.getInstance().unregisterQkCallback();
        mContext = null;
        mQkRTCListener = null;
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

        // Tracks are disposed before the sources they draw from.
        mVideoTrack.dispose();
        mVideoTrackLow.dispose();
        mAudioTrack.dispose();
        mAudioSource.dispose();
        mVideoSource.dispose();
        mBeautifyProcessor.dispose();
        mSurfaceTextureHelper.dispose();
        // The factory and EGL context are released on the executor, after the connection
        // disposals queued above.
        executor.execute(() -> {
            if (mPeerConnectionFactory != null) {
                mPeerConnectionFactory.dispose();
                mPeerConnectionFactory = null;
            }
            if (mEglBase != null) {
                mEglBase.release();
                mEglBase = null;
            }
            PeerConnectionFactory.stopInternalTracingCapture();
            PeerConnectionFactory.shutdownInternalTracer();
        });
        // shutdown lets the queued disposals and factory release finish but accepts no new tasks
        // afterwards.
        executor.shutdown();

    }

}
