package com.cydarex.qkwebrtcsdk.callback;

public interface QkWebRTCCallback {

    /**
     * 进入房间回调
     */
    void onEnterRoomSuccess(String value);

    /**
     * error回调告诉错误码和错误message
     *
     * @param errorCode 错误码
     * @param th        错误信息
     */
    void onError(int errorCode, String th);

    /**
     * @param memberId  对方id
     * @param remoteSdp sdp
     * @param type      类型
     */
    void getPullSdp(String memberId, String remoteSdp, String type);

    // 返回新的消息
    void onReceiveNewMsg(String json);

    /**
     * 返回event类型 value
     *
     * @param event 事件
     * @param value 返回值
     */
    void onEventCallback(String event, String value);

    // 开始推流
    void onStartPush(String remoteSdp, String type);

    /**
     * 重连
     */
    void onReconnected(String roomId);

    /**
     * 退出房间
     */
    void onLeaveRoom();

}
