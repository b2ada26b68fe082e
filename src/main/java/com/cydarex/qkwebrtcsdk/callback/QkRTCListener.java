package com.cydarex.qkwebrtcsdk.callback;

import org.webrtc.StatsReport;

public interface QkRTCListener {
    /**
     * 成功进入房间
     */
    void onEnterRoom();

    /**
     * 退出房间
     */
    void onExitRoom();

    /**
     * @param memberId 成员id
     * @param isVideo  当前画面是否可用
     */
    void onUserVideoAvailable(String memberId, boolean isVideo);

    /**
     * @param memberId 成员id
     * @param isSmall  小画面是否可用
     */
    void onUserVideoSmallAvailable(String memberId, boolean isSmall);

    /**
     * @param memberId 成员id
     * @param isVideo  当前屏幕共享是否可用
     */
    void onUserScreenAvailable(String memberId, boolean isVideo);

    /**
     * 错误
     *
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    void onError(int errorCode, String errorInfo);

    /**
     * 网络原因被动掉线
     */
    void onOffLine();

    /**
     * WebRTC统计数据回调
     */
    void onStatsReport(StatsReport[] reports);

    /**
     * 发送流或者接收流第一帧画面出来
     */
    void onFirstFrameRendered(String memberId, String type);

}
