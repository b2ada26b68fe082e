/*
 * Abstract entry point of the general RTC SDK, shaped like QKMeetingCloud but backed by
 * QKRTCCloudImpl. Its static getInstance and lineRtc forward to that class's getInstance and
 * setSocket. Besides room entry, remote views and push control, it adds screen capture from a
 * caller-supplied Intent and switching the local user's role. It has no chat or member moderation.
 */
package com.cydarex.qkwebrtcsdk;

import android.content.Context;
import android.content.Intent;

import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.bean.RTCVideoEncParam;
import com.cydarex.qkwebrtcsdk.callback.QkRTCListener;
import com.cydarex.qkwebrtcsdk.impl.QKRTCCloudImpl;
import com.cydarex.qkwebrtcsdk.widget.RtcVideoView;

public abstract class QKRTCCloud {

    /**
     * Protected so that only subclasses, like the one getInstance returns, can be created.
     */
    protected QKRTCCloud(){ }

    public static QKRTCCloud getInstance(Context context){
        return QKRTCCloudImpl.getInstance(context);
    }
    /**
     * Static, so the signaling endpoint can be set without an instance.
     */
    public static void lineRtc(String url,String path){
        QKRTCCloudImpl.setSocket(url,path);
    }

    public abstract void destroyInstance();

    /**
     * 设置监听
     */
    public abstract void setListener(QkRTCListener listener);

    /**
     * 设置是否为调试模式
     */
    public abstract void setDebugMode(boolean isDebug);

    /**
     * 设置视频编码参数
     */
    public abstract void setVideoEncoderParam(RTCVideoEncParam videoEncParam);

    /**
     * 进入房间
     */
    public abstract void enterRoom(QkEnterBean bean);

    /**
     * 退出房间
     */
    public abstract void exitRoom();

    /**
     * Remote streams are addressed by the pair of user id and stream type, and stopRemoteView
     * takes the same pair.
     */
    public abstract void startRemoteView(String userId, String type, RtcVideoView view);

    public abstract void stopRemoteView(String userId,String type);

    /**
     * 启动相机采集和渲染
     * @param isFront 是否是前置相机
     * @param localView 用来展示画面的 View
     */
    public abstract void startLocalPreview(boolean isFront, RtcVideoView localView);

    /**
     * 切换相机
     * @param isFront 是否是前置相机
     */
    public abstract void switchCamera(boolean isFront);

    /**
     * 关闭相机的视频采集和渲染
     */
    public abstract void stopLocalPreview();

    /**
     * 启动屏幕分享
     * @param intent 用户传递进来的数据
     * @param localView 用来展示画面的 View
     */
    public abstract void startScreenCapture(Intent intent, RtcVideoView localView);

    /**
     * 停止屏幕分享
     */
    public abstract void stopScreenCapture();

    /**
     * 对本地视频流的操作
     */
    public abstract void startPush();

    public abstract void stopPush();

    public abstract void enableAudio(boolean enableAudio);

    public abstract void enableBeauty(boolean enableBeauty);

    /**
     * 切换自己的角色
     */
    public abstract void switchRole(String role);

}
