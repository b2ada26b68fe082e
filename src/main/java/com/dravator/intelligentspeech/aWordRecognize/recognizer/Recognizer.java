package com.dravator.intelligentspeech.aWordRecognize.recognizer;

import app.recognize.RecognizeCallback;

/**
 * T is the result type that the recognizer hands to its RecognizeCallback.
 */
public interface Recognizer<T> {

    /**
     * 开始录音
     */
    void start();

    /**
     * 停止录音，显示结果
     */
    void stop();


    /**
     * 取消录音，忽略结果
     */
    void cancel();

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置 callback
     * @param callback 识别回调
     */
    void setCallback(RecognizeCallback<T> callback);
}
