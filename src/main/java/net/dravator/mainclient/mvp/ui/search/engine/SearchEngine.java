/*
 * Describes a speech engine that combines recognition, a speech dialog, text queries and speech
 * synthesis behind one interface. Recognized text is delivered through ResultListener, and errors,
 * failures and volume through StatusListener. Dialog-related calls also take a
 * speech.SpeechDialog.DialogListener for status. isRecognizing reports whether recognition is
 * running, and setRecognitionMode takes an int mode.
 */
package net.dravator.mainclient.mvp.ui.search.engine;

import android.app.Activity;
import android.app.Application;
import android.view.View;

/**
 * 搜索引擎接口，抽象语音识别+搜索能力
 */
public interface SearchEngine {
    /** 初始化搜索引擎 */
    void init(Application applicationContext);
    
    /** 开始语音识别，返回ASR结果 */
    void startRecognitionWithCallback(Activity activity, ResultListener callback, speech.SpeechDialog.DialogListener statusListener);
    
    /** 发送文本搜索请求 */
    void sendQuery(String question);
    
    /** 取消识别 */
    void cancel();
    
    /** 释放资源 */
    void release();
    
    /** 语音识别结果回调 */
    interface ResultListener {
        void onResult(String result);
        /**
         * A partial result carries an event type string alongside the text.
         */
        void onPartialResult(String partialResult, String eventType);
    }
    
    /** 显示语音对话框 */
    void showSpeechDialog(Activity activity, View originView, speech.SpeechDialog.DialogListener statusListener, boolean fullscreen);
    
    /** 语音播报 */
    void speak(String text);
    /** 开始语音合成 */
    void startSynthesis(Activity activity, StatusListener listener);
    
    /** 停止 TTS 播放 */
    void stop();
    
    /** 语音识别状态监听 */
    interface StatusListener {
        void onError(int errorCode, String errorMessage);
        void onFailure(int status, String message);
        void onVolumeChanged(double volume);
    }
    
    /** 设置识别模式 */
    void setRecognitionMode(int recognitionMode);
    
    /** 是否正在识别 */
    boolean isRecognizing();
 
    /** 设置输入框提示 */
    void setHint(String hint);
}
