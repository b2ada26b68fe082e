/*
 * Abstract entry point of the meeting SDK. Callers get an instance through the static getInstance,
 * which returns whatever QKMeetingCloudImpl.getInstance gives for the context. They set the
 * signaling address through the static lineRtc, which forwards to QKMeetingCloudImpl.setSocket.
 * The abstract methods describe one session: listener and settings, entering and leaving a room,
 * opening the camera and pushing the local stream, remote streams identified by user id plus
 * stream type, text chat, and actions on other members by id.
 */
package com.cydarex.qkwebrtcsdk;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.bean.QkMemberBean;
import com.cydarex.qkwebrtcsdk.bean.RTCVideoEncParam;
import com.cydarex.qkwebrtcsdk.callback.QkMeetingListener;
import com.cydarex.qkwebrtcsdk.impl.QKMeetingCloudImpl;
import com.cydarex.qkwebrtcsdk.widget.RtcVideoView;

/**
 * 会议云 RTC SDK 的接口
 */
public abstract class QKMeetingCloud {

  /**
   * Protected so instances come only from subclasses, and the object returned by getInstance must
   * be one of them.
   */
  protected QKMeetingCloud(){}

  public static QKMeetingCloud getInstance(Context context){
    return QKMeetingCloudImpl.getInstance(context);
  }
  /**
   * 设置会议云的信令连接
   * @param url 信令地址
   * @param path 信令的 path
   */
  public static void lineRtc(String url,String path){
    // Static, so the signaling endpoint can be set without holding an instance.
    QKMeetingCloudImpl.setSocket(url,path);
  }

  /**
   * 销毁实例
   */
  public abstract void destroyInstance();

  /**
   * 设置监听
   */
  public abstract void setListener(QkMeetingListener listener);

  /**
   * 设置是否为调试模式
   */
  public abstract void setDebugMode(boolean isDebug);

  /**
   * 设置视频分辨率
   */
  public abstract void setVideoResolution(RTCVideoEncParam videoEncParam);

  /**
   * 进入房间
   */
  public abstract void enterRoom(QkEnterBean bean);

  /**
   * 退出房间
   */
  public abstract void exitRoom();

  /**
   * 展示远端流
   */
  public abstract void showRemoteView(String userId,String type);

  /**
   * 订阅远端流
   */
  public abstract void startRemoteView(String userId, String type, RtcVideoView view);

  /**
   * 取消订阅远端流
   */
  public abstract void stopRemoteView(String userId,String type);

  /**
   * 忽略远端流
   */
  public abstract void ignoreRemoteView(String userId,String type);

  /**
   * 开启相机
   * @param cameraFront 是否是前置相机
   * @param view 本地流画面的渲染View
   */
  public abstract void openCamera(boolean cameraFront, RtcVideoView view);

  /**
   * 切换摄像头
   */
  public abstract void switchCamera(boolean cameraFront);

  /**
   * 开启本地流推送
   */
  public abstract void startPush();

  /**
   * 关闭本地流推送
   */
  public abstract void stopPush();

  /**
   * 是否使能音频流
   */
  public abstract void enableAudio(boolean enable);

  /**
   * 关闭相机
   */
  public abstract void closeCamera();

  /**
   * 开启或关闭美颜
   */
  public abstract void enableBeauty(boolean enable);

  /**
   * 发送文字
   */
  public abstract void chat(String message);


  /**
   * 获取与会者信息
   */
  public abstract @Nullable QkMemberBean getMemberById(String id);

  /**
   * 关闭与会者的流视频
   */
  public abstract void closeVideoById(String id);

  /**
   * 挂断与会者
   */
  public abstract void hangupById(String id);

  /**
   * 将与会者静音
   */
  public abstract void muteById(String id);
}
