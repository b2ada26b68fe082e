/*
 * Collects the SDK's numeric error codes and the socket paths used for room signalling, as
 * constants with no behaviour of their own. Error codes are ints, and paths are strings grouped as
 * EVENT_ names and IO_RTC_ names. Nine strings appear once in each group: /rtc/leave,
 * /rtc/push/sdp, /rtc/push/close, /rtc/push/switch, /rtc/reconnect, /line/role/update,
 * /line/ctl/resolution/set, /line/screen/close and /line/battery/update. A string comparison alone
 * therefore cannot tell which of the two constants was meant. Names that look paired can also
 * differ: EVENT_CONNECT_STOP is /rtc/room/stop while IO_RTC_CONNECT_STOP is /line/room/stop.
 */
package com.cydarex.qkwebrtcsdk.service;

/**
 * Every field is a static final int or String literal, so Java inlines the values into calling
 * classes at compile time. Changing a value means rebuilding those callers too.
 */
public class QkRTCCode {

    /**
     * 0 is the only non-negative code. The others lie between -1101 and -1111, are declared out of
     * numeric order and skip -1108 to -1110, so any mapping must match each value rather than a
     * range.
     */
    public static final int ERR_NULL = 0;
    public static final int ERR_ENTER_ROOM_PARAM_NULL = -1102;
    public static final int ERR_PUSH_FAIL = -1107;
    public static final int ERR_ROOM_LEAVE_FAIL = -1111;
    public static final int ERR_ROOM_ENTER_FAIL = -1101;
    /**
     * The screen failure (-1106) and screen cancel (-1104) codes are separate values, so a failed
     * capture and a declined one can be reported apart.
     */
    public static final int ERR_SCREEN_FAIL = -1106;
    public static final int ERR_SCREEN_CANCEL = -1104;
    /**
     * The socket event error (-1103) and the socket not-connected code (-1105) are also distinct,
     * so a caller can tell these two socket failures apart.
     */
    public static final int ERR_SOCKET_EVENT_ERROR = -1103;
    public static final int ERR_SOCKET_NOT_CONNECT = -1105;

    // ------------- socket 事件通知回调  ------------- //

    /**
     * 说明 ：B端监听/rtc/push/sdp 返回失败
     */
    public static final String EVENT_PUSH = "/rtc/push/sdp";

    /**
     * 说明 ：B用户主动离开房间通知(创建者主动关闭房间 提示被踢出)
     */
    public static final String EVENT_LEAVE = "/rtc/leave";

    /**
     * 说明 ：平台拉B用户通知 监听
     */
    public static final String EVENT_DRAGIN = "/rtc/dragin";

    /**
     * 说明 ：接受被房间的踢出通知
     */
    public static final String EVENT_KICK_OUT = "/rtc/kickout";

    /**
     * 说明 ：B端监听ws关闭连接通知
     */
    public static final String EVENT_CONNECT_STOP = "/rtc/room/stop";

    /**
     * 说明 ：进入房间通知
     */
    public static final String EVENT_ENTER = "/rtc/enter";

    /**
     * 说明 ：房间禁用通知
     */
    public static final String EVENT_ROOM_BAN = "/line/room/ban";

    /**
     * 说明 ：手机关闭摄像头
     */
    public static final String EVENT_CAMERA_SET = "/line/ctl/camera/close";

    /**
     * 说明 ：新消息通知
     */
    public static final String EVENT_MSG_NEW = "/rtc/msg/notify";

    /**
     * 说明 ：单人静麦
     */
    public static final String EVENT_MUTE_ONE = "/line/ctl/mute/one";

    /**
     * 说明 ：开启直播
     */
    public static final String EVENT_LIVE_START = "/line/live/start";
    /**
     * 说明 ：停止直播
     */
    public static final String EVENT_LIVE_STOP = "/line/live/stop";

    /**
     *  说明 ：更改视频通话总分辨率
     */
    public static final String EVENT_RESOLUTION_SET = "/line/ctl/resolution/set";
    /**
     *  说明 ：更改视频通话展示布局
     */
    public static final String EVENT_LAYOUT_SET = "/line/ctl/layout/set";
    /**
     *  说明 ：更改屏幕分享用户
     */
    public static final String EVENT_SCREEN_ONE = "/line/ctl/screen/one";
    /**
     *  说明 ：全员静音
     */
    public static final String EVENT_MUTE_ALL = "/line/ctl/mute/all";

    /**
     * 说明：停止推流
     */
    public static final String EVENT_STOP_PUSH = "/rtc/push/close";

    /**
     * 说明：通知C端开启SDK重连
     */
    public static final String EVENT_RTC_RECONNECT = "/rtc/reconnect";

    /**
     * 说明：停止屏幕分享
     */
    public static final String EVENT_SCREEN_CLOSE = "/line/screen/close";

    /**
     * 说明：设备冲突
     */
    public static final String EVENT_CONFLICT = "/rtc/device/conflict";

    /**
     * 说明：禁言开启/关闭，		禁麦/解禁麦
     */
    public static final String EVENT_RTC_PUSHSWITCH = "/rtc/push/switch";
    /**
     * 说明：更新B端用户分辨率变动
     */
    public static final String EVENT_RESULOTION_UPDATE = "/line/member/update";

    /**
     * 说明：角色切换
     */
    public static final String EVENT_ROLE_CHANGE = "/line/role/update";

    /**
     * 说明：更新昵称
     */
    public static final String EVENT_UPDATE_NAME = "/line/ctl/name/update";

    /**
     * 说明：更新电池电量
     */
    public static final String EVENT_UPDATE_BATTERY = "/line/battery/update";

    /**
     * 说明：进入房间socket
     */
    public static final String IO_RTC_ENTER_ROOM = "/rtc/sdk/enter";

    /**
     * 说明：退出房间socket
     */
    public static final String IO_RTC_LEAVE_ROOM = "/rtc/leave";

    /**
     * 说明：房间或直播句柄结束socket
     */
    public static final String IO_RTC_CONNECT_STOP = "/line/room/stop";

    /**
     * 说明：变更角色 socket
     */
    public static final String IO_RTC_CHANGE_ROLE = "/line/role/update";

    /**
     * 说明：平台管理员踢人socket
     */
    public static final String IO_RTC_KICK_USER = "/line/sdk/ctl/kickout";

    /**
     * 说明：平台管理员和创建者一键静音socket
     */
    public static final String IO_RTC_MUTE_ALL = "/line/sdk/ctl/mute/all";

    /**
     * 说明：房间人员列表
     */
    public static final String IO_RTC_PARTNER_LIST = "/line/sdk/participatorList";

    /**
     * 说明：开启直播
     */
    public static final String IO_RTC_LIVE_START = "/line/room/live/start";

    /**
     * 说明：房间信息获取
     */
    public static final String IO_RTC_ROOM_INFO = "/line/sdk/line/room/info";

    /**
     * 说明：分辨率切换
     */
    public static final String IO_RTC_RESOLUTION = "/line/ctl/resolution/set";
    /**
     * This is "/line/resolution/update", which differs from EVENT_RESULOTION_UPDATE's
     * "/line/member/update" and from IO_RTC_RESOLUTION. The three resolution paths cannot be
     * swapped for one another.
     */
    public static final String IO_RTC_RESOLUTION_UPDATE = "/line/resolution/update";

    /**
     * 说明：单人禁麦
     */
    public static final String IO_RTC_MUTE_USER = "/rtc/sdk/ctl/mute/one";

    /**
     * 说明：结束直播
     */
    public static final String IO_RTC_LIVE_STOP = "/line/room/live/stop";

    /**
     * 说明：Camera 调用close socket
     */
    public static final String IO_RTC_CAMERA_CLOSE = "/rtc/sdk/ctl/camera/close";

    /**
     * 说明：关闭C端推流
     */
    public static final String IO_RTC_STOP_PUSH = "/rtc/push/close";

    /**
     * 说明：获取SDP
     */
    public static final String IO_RTC_GET_PUSH_SDP = "/rtc/push/sdp";

    /**
     * 说明：拉流SDP
     */
    public static final String IO_RTC_GET_PULL_SDP = "/rtc/pull/sdp";

    /**
     * 说明：获取服务器记录未读信息数
     */
    public static final String IO_RTC_UNREAD_MSG = "/rtc/msg/get";

    /**
     * 说明：视频聊天
     */
    public static final String IO_RTC_CHAT = "/rtc/chat";

    /**
     * 说明：C端监听
     */
    public static final String IO_RTC_SWITCH = "/rtc/push/switch";

    /**
     * 说明：C端自动断线重连
     */
    public static final String IO_RTC_RECONNECT = "/rtc/reconnect";

    /**
     * 说明：匿名用户加入房间
     */
    public static final String IO_RTC_SDK_ENTER_ROOM = "/line/sdk/room/anonymous/enter";

    /**
     * 说明：电池电量
     */
    public static final String IO_RTC_BATTERY_UPDATE = "/line/battery/update";

    /**
     * 说明：停止屏幕分享
     */
    public static final String IO_RTC_STOP_SCREEN = "/line/screen/close";


}
