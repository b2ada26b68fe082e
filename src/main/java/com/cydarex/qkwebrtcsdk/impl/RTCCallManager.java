/*
 * Wraps a Socket.IO connection used to join a room, exchange push and pull SDP, chat and query
 * members, and reports outcomes through one registered QkWebRTCCallback. Callers get the shared
 * instance, register a callback and call enterRoom. If no socket exists, enterRoom builds one
 * through initCallManager, and that socket's connect handler replays enterRoom from the stored
 * mLoginBean, so a later connect after a reconnect rejoins the room. Most requests first pass
 * isSocketDisConnect, and the generic ones go through sendEventToServer, whose ack maps server
 * codes to onEventCallback or onError. The two SDP requests instead wait on the main looper until
 * the socket is connected.
 */
package com.cydarex.qkwebrtcsdk.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.callback.MemberCallback;
import com.cydarex.qkwebrtcsdk.callback.QkWebRTCCallback;
import com.cydarex.qkwebrtcsdk.util.LogUtil;
import com.cydarex.qkwebrtcsdk.util.Utils;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class RTCCallManager {
    /**
     * Created lazily by getInstance and cleared by release, so the first getInstance after release
     * builds a manager with no socket, callback or stored entry.
     */
    private static RTCCallManager mCallManager;
    private static final String TAG = "QkWebRtcSdk";
    /**
     * Static, so a URL set through setServiceUrl outlives release; it is read only when
     * initCallManager builds a socket.
     */
    private static String socketServer = "http://203.0.113.1:8080";
    /**
     * Every server reply checks this before reporting, so replies that arrive after
     * unregisterQkCallback are dropped, except the enter ack, which then leaves the room.
     */
    @Nullable
    private QkWebRTCCallback mQkCallback = null;
    private Socket mSocket;
    // 是否需要重新初始化socket
    private boolean isReconnectError = false;
    //是否已连接
    private boolean isConnected = false;
    //是否重连
    private boolean isReconnect = false;
    //是否进入房间
    private boolean isEnterRoom = false;
    /**
     * Kept after entry so each accepted connect event can re-send the enter request; leaveRoom
     * clears it, which also stops the -5 error reports and the requests that need a room id.
     */
    QkEnterBean mLoginBean;

    private RTCCallManager() {
    }

    /**
     * Rebuilds only when there is no socket or isReconnectError is set, and clears the flag first
     * so one request causes at most one rebuild.
     */
    private void checkSocket() {
        if (mSocket == null || isReconnectError) {
            isReconnectError = false;
            initCallManager();
        }
    }

    /**
     * Checks twice, outside and inside the class lock, so the constructor runs only when no
     * instance is stored and later callers reuse it until release.
     */
    public static RTCCallManager getInstance() {
        if (mCallManager == null) {
            synchronized (RTCCallManager.class) {
                if (mCallManager == null) {
                    mCallManager = new RTCCallManager();
                }
            }
        }

        return mCallManager;
    }

    /**
     * 重连成功
     */
    private Emitter.Listener onReConnected = args -> {
        // Clearing isConnected and setting isReconnect lets the next connect event pass its guard
        // and re-enter the room with isReconnect true.
        LogUtil.d(TAG, "重连上了");
        isReconnectError = false;
        isConnected = false;
        isReconnect = true;
    };

    /**
     * 连接发生错误
     */
    private Emitter.Listener onErrorMessage = args -> {
        isConnected = false;
        LogUtil.d(TAG, "错误连接" + args[0].toString());
    };

    /**
     * Only the event name is forwarded to onReceiveNewMsg; the payload in args is not passed on.
     */
    private Emitter.Listener getListener(String event) {
        return args -> {
            LogUtil.d(TAG, "有新消息" + event);
            if (mQkCallback != null) {
                mQkCallback.onReceiveNewMsg(event);
            }
        };
    }

    /**
     * 重新设置服务器链接
     */
    void setServiceUrl(String url) {
        // Changes only the static URL; a socket that already exists keeps its server until
        // initCallManager runs again.
        socketServer = url;
    }

    /**
     * 初始化socket连接
     */
    void initCallManager() {
        // With an empty URL this only logs, so no socket is built and mSocket keeps its current
        // value.
        if (socketServer.equals("")) {
            LogUtil.e("please set socket url");
            return;
        }
        // Disconnecting first also removes the old socket's listeners, so only one socket updates
        // the shared flags.
        if (mSocket != null) {
            disconnect();
        }

        IO.Options options = new IO.Options();
        // 只使用websocket
        options.transports = new String[]{"websocket"};
        // Reconnection is tried up to 5000 times, starting 2000 ms apart, and each connection
        // attempt times out after 2000 ms.
        options.reconnectionAttempts = 5000;
        options.reconnectionDelay = 2000;
        options.timeout = 2000;
        try {
            mSocket = IO.socket(socketServer, options);
            new StringBuilder().append("socketServer:").append(socketServer);
            // 发生错误
            mSocket.on("error", onErrorMessage);
            mSocket.on("connect", args -> {
                // Ignores a second connect while already marked connected, so the enter request is
                // not sent twice for one connection.
                if (isConnected) {
                    return;
                }
                LogUtil.d(TAG, "连接上了");
                isConnected = true;
                // mLoginBean is set only once enterRoom has been called, so a connect before that
                // only logs; once set, each accepted connect re-sends the enter request.
                if (mLoginBean != null) {
                    LogUtil.e(TAG, "mLoginBean != null：" + isReconnect);
                    enterRoom(mLoginBean, isReconnect);
                } else {
                    LogUtil.e(TAG, "mLoginBean == null：" + isReconnect);
                }
                // Reset after use so that a later connect that follows no reconnect event is not
                // flagged as a reconnect.
                isReconnect = false;
            });
            // 重连成功
            mSocket.on("reconnect", onReConnected);
            mSocket.on("error", args -> LogUtil.e(TAG, args[0].toString() + "发送超时"));
            // 重连失败
            mSocket.on("reconnect_failed", args -> {
                // Marks the socket as disconnected once all reconnection attempts are used up.
                isConnected = false;
                LogUtil.e(TAG, "重连失败" + socketServer);
            });
            mSocket.on("reconnect_error", args -> LogUtil.e(TAG, "重连错误"));

            // Server push channels; each one reaches the callback as onReceiveNewMsg with its own
            // event name.
            mSocket.on("/rtc/msg/notify", getListener("/rtc/msg/notify"));
            //有设备冲突
            mSocket.on("/rtc/device/conflict", getListener("/rtc/device/conflict"));
            //房间停止
            mSocket.on("/rtc/room/stop", getListener("/rtc/room/stop"));

            // connect() returns before the handshake finishes; the enter request is sent later
            // from the connect handler, not here.
            mSocket.connect();

        } catch (URISyntaxException e) {
            // A malformed URL leaves mSocket null, because any previous socket was disconnected
            // above, so the next checkSocket tries to build it again.
            e.printStackTrace();
        }
    }

    void enterRoom(final QkEnterBean mLoginBean, boolean isReconnect) {
        // Stored before the connection check so the connect handler can replay this entry once the
        // socket built by checkSocket comes up.
        this.mLoginBean = mLoginBean;
        if (mSocket != null && mSocket.connected()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("appKey", mLoginBean.appKey);
                obj.put("sig", mLoginBean.sig);
                obj.put("id", mLoginBean.id);
                obj.put("name", mLoginBean.name);
                obj.put("avatar", mLoginBean.avatar);
                obj.put("roomId", mLoginBean.roomId);
                obj.put("clientType", "sdk_android");
                obj.put("session", mLoginBean.getSession());
                LogUtil.d(TAG, "加入房间" + mLoginBean.roomId);
                mSocket.emit("/rtc/sdk/enter", obj, (Ack) args -> {
                    try {
                        JSONObject result = (JSONObject) args[0];
                        LogUtil.d(TAG, "进入房间1" + result.toString());
                        // A reply without a code reads as -1, so it is reported as error -1101
                        // together with its msg.
                        int code = result.optInt("code", -1);
                        String msg = result.optString("msg");
                        if (mQkCallback != null) {
                            if (code == 0) {
                                // Only a code of 0 sets isEnterRoom, which chat and
                                // changeCameraMicStates require before they send anything.
                                isEnterRoom = true;
                                String value = result.optString("value");
                                mQkCallback.onEnterRoomSuccess(value);
                            } else {
                                mQkCallback.onError(-1101, msg);
                            }
                        } else {
                            // With no callback to report to, the room that was just joined is left
                            // again; this also clears the stored entry.
                            leaveRoom(mLoginBean.roomId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        LogUtil.e(TAG, "等待socket连接");
        // Not connected yet: build the socket if needed; its connect handler then sends the stored
        // entry.
        checkSocket();
    }

    /**
     * As a side effect it reports -1105 and may rebuild the socket, so a caller that gets true has
     * already notified the callback.
     */
    synchronized boolean isSocketDisConnect() {
        if (mSocket != null && mSocket.connected()) {
            return false;
        }
        if (mQkCallback != null) {
            mQkCallback.onError(-1105, "网络异常");
        }

        checkSocket();
        return true;
    }

    /**
     * 退出房间
     */
    void leaveRoom(String roomId) {
        // Cleared before the connection check, so even a leave that fails on a dead socket stops
        // later connects from rejoining.
        mLoginBean = null;
        isEnterRoom = false;
        // On a dead socket the callback receives -1105 from the check and then -1111 here.
        if (isSocketDisConnect()) {
            if (mQkCallback != null) {
                mQkCallback.onError(-1111, "网络异常");
            }
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "退出房间");
        mSocket.emit("/rtc/leave", param, (Ack) args -> {
            try {
                JSONObject result = (JSONObject) args[0];
                LogUtil.d(TAG, "退出房间" + result.toString());
                // getInt and getString throw when the field is missing; the catch only logs, so
                // such a reply produces no callback.
                int code = result.getInt("code");
                if (code == 0) {
                    if (mQkCallback != null) {
                        mQkCallback.onLeaveRoom();
                    }
                } else {
                    if (mQkCallback != null) {
                        String msg = result.getString("msg");
                        mQkCallback.onError(-1111, msg);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * 发言
     *
     * @param roomId   房间id
     * @param memberId 成员id
     * @param text     内容
     */
    void chat(String roomId, String memberId, String text) {
        // Returns silently until an enter request has succeeded; the result arrives through
        // onEventCallback under the event name "/rtc/chat".
        if (!isEnterRoom) {
            return;
        }
        if (isSocketDisConnect()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("memberId", memberId);
            obj.put("text", text);
            LogUtil.d(TAG, "发言" + obj.toString());
            sendEventToServer("/rtc/chat", obj);

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * On code 0 the member list goes only to the given MemberCallback; failures still go to
     * mQkCallback, -5 as -1101 and any other code as -1103.
     */
    void getAllPartner(MemberCallback callback) {
        if (isSocketDisConnect()) {
            return;
        }
        if (mLoginBean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", mLoginBean.roomId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "获取所有参与者" + obj.toString());
        mSocket.emit("/line/sdk/participatorList", obj, (Ack) args -> {
            try {
                JSONObject result = (JSONObject) args[0];
                LogUtil.d(TAG, "结果" + result.toString());
                int code = result.optInt("code", -1);
                if (code == 0) {
                    callback.onCallback(result.optString("value"));
                } else if (code == -5) {
                    if (mQkCallback != null && mLoginBean != null) {
                        mQkCallback.onError(-1101, "房间连接异常");
                    }
                } else {
                    if (mQkCallback != null) {
                        mQkCallback.onError(-1103, result.optString("msg"));
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * Sends the same request, but the list comes back through onEventCallback, keyed by the event
     * name, rather than through a dedicated callback.
     */
    void getAllPartner() {
        if (isSocketDisConnect()) {
            return;
        }
        if (mLoginBean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", mLoginBean.roomId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "获取所有参与者" + obj.toString());
        sendEventToServer("/line/sdk/participatorList", obj);
    }

    /**
     * 切换摄像头或麦克风状态
     *
     * @param roomId 房间id
     * @param audio  音频状态
     * @param video  视频状态
     */
    void changeCameraMicStates(String roomId, int audio, int video) {
        // Like chat, this is silently skipped before a successful enter; the audio and video ints
        // are sent unchanged.
        if (!isEnterRoom) {
            return;
        }
        if (isSocketDisConnect()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("audio", audio);
            obj.put("video", video);
            LogUtil.d(TAG, "摄像头或麦克风" + obj.toString());
            sendEventToServer("/rtc/push/switch", obj);

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends the base64-encoded local SDP and waits for the server's answer SDP, which is handed to
     * onStartPush along with the same type.
     */
    void getServicePushSdp(String localDescription, String remoteSdp, String type, int audio, int screen,
                           String resolution) {
        // While the socket is not connected, the same call is re-posted every 3000 ms on the main
        // looper, with no limit on attempts.
        if (mSocket != null && mSocket.connected()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("roomId", localDescription);
                obj.put("video", audio);
                obj.put("audio", screen);
                obj.put("type", type);
                obj.put("sdp", Utils.str2Base64(remoteSdp));
                obj.put("resolution", resolution);

                LogUtil.d(TAG, "获取推流sdp" + type);
                mSocket.emit("/rtc/push/sdp", obj, (Ack) args -> {
                    try {
                        JSONObject result = (JSONObject) args[0];
                        int code = result.optInt("code", -1);
                        if (code == 0) {
                            LogUtil.d(TAG, type + "获取推流sdp成功");
                            String value = result.getString("value");
                            // The answer is nested: value is a JSON string whose sdp field is
                            // base64, which decodes to JSON whose own sdp field is the text passed
                            // on.
                            String bytes = new JSONObject(value).getString("sdp");
                            String sdp = Utils.base642Str(bytes);
                            String sdpInfo = new JSONObject(sdp).getString("sdp");
                            if (mQkCallback != null) {
                                mQkCallback.onStartPush(sdpInfo, type);
                            }
                        } else if (code == -16) {
                            // Code -16 is reported as -1106 and is not retried.
                            if (mQkCallback != null) {
                                mQkCallback.onError(-1106, "没有屏幕分享权限");
                            }
                        } else {
                            LogUtil.d(TAG, "获取推流sdp" + args[0].toString());
                            if (mQkCallback != null) {
                                // Any other code retries after 3000 ms, but only while a callback
                                // is registered, so unregistering ends the retry loop.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(() -> getServicePushSdp(localDescription, remoteSdp, type,
                                        audio, screen, resolution), 3000);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    }

                });
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> getServicePushSdp(localDescription, remoteSdp, type, audio, screen, resolution),
                    3000);
        }
    }

    void getNewMsg(String roomId, long index) {
        if (mLoginBean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("latestMsgId", index);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEventToServer("/rtc/msg/get", obj);

    }

    /**
     * All generic requests end here: code 0 gives onEventCallback(event, value), with value "" if
     * it is missing, so receivers tell replies apart by event name; -5 gives -1101 only while an
     * entry is stored, and anything else gives -1103.
     */
    private void sendEventToServer(final String event, final JSONObject obj) {
        if (isSocketDisConnect()) {
            return;
        }
        LogUtil.d(TAG, event + obj.toString());
        mSocket.emit(event, obj, (Ack) args -> {
            try {
                JSONObject result = (JSONObject) args[0];
                LogUtil.d(TAG, "结果" + result.toString());
                int code = result.optInt("code", -1);
                if (code == 0) {
                    if (mQkCallback != null) {
                        String value = result.optString("value");
                        mQkCallback.onEventCallback(event, value);
                    }
                } else if (code == -5) {
                    if (mQkCallback != null && mLoginBean != null) {
                        mQkCallback.onError(-1101, "房间连接异常");
                    }

                } else {
                    if (mQkCallback != null) {
                        mQkCallback.onError(-1103, result.optString("msg"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * id, type and itsId are sent as roomId, memberId and type, and getPullSdp reports type and
     * itsId back so that the receiver can match the answer SDP to its peer and stream.
     */
    void sendPullSdp(final String id, final String type, String localDescription, final String itsId) {
        if (mSocket != null && mSocket.connected()) {
            try {
                final JSONObject obj = new JSONObject();
                obj.put("roomId", id);
                obj.put("memberId", type);
                obj.put("sdp", Utils.str2Base64(localDescription));
                obj.put("type", itsId);
                mSocket.emit("/rtc/pull/sdp", obj, new Ack() {
                    // Kept in the Ack object itself, so each sendPullSdp call has its own retry
                    // count.
                    int repeatTimes = 0;

                    @Override
                    public void call(Object... args) {
                        try {
                            JSONObject result = (JSONObject) args[0];
                            LogUtil.d(TAG, "获取拉流sdp");
                            int code = result.optInt("code", -1);
                            if (code == 0) {
                                String value = result.getString("value");
                                String sdp = new JSONObject(value).getString("sdp");
                                String sdpInfo = new JSONObject(Utils.base642Str(sdp)).getString("sdp");
                                if (mQkCallback != null) {
                                    mQkCallback.getPullSdp(type, sdpInfo, itsId);
                                }
                            } else {
                                LogUtil.d(TAG, args[0].toString());
                                if (mQkCallback != null && mSocket != null) {
                                    // 最多重试5次，间隔逐次增加
                                    if (repeatTimes < 5) {
                                        repeatTimes++;
                                        // Re-emitting with this same Ack keeps the count across
                                        // attempts, giving delays of 2000, 4000, 6000, 8000 and
                                        // 10000 ms, about 30 s in all; after the fifth failure,
                                        // failures are only logged.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.postDelayed(() -> {
                                            if (mSocket != null) {
                                                mSocket.emit("/rtc/pull/sdp", obj, this);
                                            }
                                        }, repeatTimes * 2000);

                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                });
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

        } else {
            // Same wait as for push: re-posted every 3000 ms until the socket is connected.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> sendPullSdp(id, type, localDescription, itsId), 3000);
        }

    }

    /**
     * 停止推流
     */
    void stopPush(String macro, String id) {
        // The close result comes back through onEventCallback under "/rtc/push/close".
        if (isSocketDisConnect()) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", macro);
            obj.put("type", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEventToServer("/rtc/push/close", obj);
    }

    /**
     * Replaces any earlier callback; only one receiver is held at a time.
     */
    void registerQkCallback(QkWebRTCCallback webRTCCallback) {
        this.mQkCallback = webRTCCallback;
    }

    void unregisterQkCallback() {
        this.mQkCallback = null;
    }

    void setMyResolution(String resolution) {
        if (isSocketDisConnect()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("resolution", resolution);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "设置自己的分辨率" + obj.toString());
        // The object carries only the resolution, with no room id.
        sendEventToServer("/line/resolution/update", obj);

    }

    void release() {
        // After this the static instance is gone, so holders of the old reference keep an object
        // with no socket that getInstance no longer returns.
        disconnect();
        mCallManager = null;
    }

    void disconnect() {
        LogUtil.d(TAG, "disconnect");
        if (mSocket != null) {
            LogUtil.d(TAG, "disconnect2");
            mSocket.disconnect();
            // off() drops every listener, so late events from the closed socket cannot rejoin the
            // room or change flags; clearing isConnected lets the next socket's first connect be
            // handled.
            mSocket.off();
            mSocket = null;
            isConnected = false;
        }
    }
}
