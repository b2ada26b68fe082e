package com.dravator.intelligentspeech.speechSynthesizer.xunfei;

import android.content.Context;

import com.dravator.intelligentspeech.speechSynthesizer.SpeechItem;

import com.dravator.intelligentspeech.speechSynthesizer.SynthesizerCallback;

/**
 * Contract for a speech synthesis engine. getState returns the values set in XunfeiSpeechEngine: 1
 * initial, 16 playing, 256 paused, 4096 stopped. pause, resume and stop act on the session started
 * by speak.
 */
public interface SpeechEngine {
    /**
     * 初始化讯飞合成引擎
     * @param context 上下文
     * @param callback 用户在应用程序层面做业务逻辑处理回调
     */
    void init(Context context, SynthesizerCallback callback);

    /**
     * 流式发音
     *
     * @param item SpeechItem
     */
    void speak(SpeechItem item);

    /**
     * 设置Appid
     *
     * @param context Application Context
     * @param id      讯飞平台上应用appId
     */
    void setAppId(Context context, String id);

    /**
     * 设置发音结束监听器
     *
     * @param listener FinishListener
     */
    void setOnFinishListener(XunfeiSpeechEngine.FinishListener listener);

    /**
     * 获取合成引擎的状态
     *
     * @return 返回合成状态,见{@link  XunfeiSpeechEngine}
     */
    int getState();

    /**
     * 停止会话
     */
    void stop();

    /**
     * 释放资源
     */
    void release();

    /**
     * 是否还在说话
     *
     * @return 返回是否还在讲话
     */
    boolean isSpeaking();

    /**
     * 暂停会话
     */
    void pause();

    /**
     * 重新开始
     */
    void resume();
}
