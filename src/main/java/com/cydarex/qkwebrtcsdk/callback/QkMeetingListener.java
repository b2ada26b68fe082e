package com.cydarex.qkwebrtcsdk.callback;

import com.cydarex.qkwebrtcsdk.bean.QkMemberBean;

public interface QkMeetingListener {
    /**
     * 成功进入房间
     */
    void onEnterRoom();

    /**
     * 退出房间
     */
    void onExitRoom();

    /**
     * 被踢出房间
     */
    void onKickOut();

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
     * 错误接口
     *
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    void onError(int errorCode, String errorInfo);

    /**
     * 房间关闭
     */
    void onRoomClose(String roomId);

    /**
     * 其他设备登录
     */
    void onDragin();

    /**
     * 网络断开
     */
    void onOffLine();

    /**
     * 成员信息更新
     */
    void onMemberInfoUpdate(QkMemberBean peerStatus);

}
