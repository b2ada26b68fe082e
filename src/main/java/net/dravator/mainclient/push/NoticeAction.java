/*
 * Pairs the two accepted "pushtype" values with the broadcast actions used to rebroadcast notices.
 */
package net.dravator.mainclient.push;

public interface NoticeAction {
    String PARAM_NOTICE = "livenotice";
    String PARAM_NOTICE_REPROT = "reportnotice";
    String NOTICE_GAILAN = "net.dravator.notice_gailan";//概览消息通知
    String NOTICE_LIVE_STATE = "net.dravator.live_state";//直播状态消息通知
}
