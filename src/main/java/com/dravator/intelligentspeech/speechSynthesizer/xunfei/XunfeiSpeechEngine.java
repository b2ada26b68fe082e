/*
 * Wraps the iFlytek SpeechSynthesizer behind SpeechEngine. init stores the context and callback
 * and creates a synthesizer. speak rebuilds the synthesizer if it is missing or released,
 * reapplies the synthesis parameters and starts speaking with one shared listener. That listener
 * forwards start, pause, resume and errors to the SynthesizerCallback, and forwards successful
 * completion to the FinishListener. An int state is changed by speak, pause, resume and stop.
 */
package com.dravator.intelligentspeech.speechSynthesizer.xunfei;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechItem;

import com.dravator.intelligentspeech.speechSynthesizer.SynthesizerCallback;

/**
 * 讯飞合成引擎封装
 */
public class XunfeiSpeechEngine implements SpeechEngine {
    private final String TAG = XunfeiSpeechEngine.class.getSimpleName();
    private SpeechSynthesizer synthesizer;
    private String engineType = "cloud";
    private Context context;
    /**
     * 当前引擎的状态  未初始化状态
     */
    private volatile int state = 1;

    /**
     * release sets this and createSynthesizer clears it; speak uses it to decide whether to
     * rebuild a released synthesizer.
     */
    private boolean destroyed;

    public interface FinishListener {
        void onFinish();
    }

    private FinishListener finishListener;

    /**
     * The item last passed to speak; the start and resume callbacks report this item.
     */
    private SpeechItem item;

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // 初始化结果不做处理
        }
    };

    /**
     * 设置合成参数
     */
    private void applyParams() {
        // Returns without doing anything before init or speak has created a synthesizer.
        if (null == synthesizer) {
            return;
        }
        //设置参数
        synthesizer.setParameter("params", null);

        if (engineType.equals("cloud")) {
            //设置合成
            synthesizer.setParameter("engine_type", engineType);
            //设置发音人
            synthesizer.setParameter("voice_name", voiceName);

            //设置合成语速
            synthesizer.setParameter("speed", "50");
            //设置合成音调
            synthesizer.setParameter("pitch", "50");
            //设置合成音量
            synthesizer.setParameter("volume", "50");

        } else {
            synthesizer.setParameter("engine_type", "local");
            synthesizer.setParameter("voice_name", "");
        }

        // Stream type 3 is Android's STREAM_MUSIC, the same stream AudioFocusManager requests
        // focus for.
        synthesizer.setParameter("stream_type", "3");
        //播放合成音频时不请求音频焦点
        synthesizer.setParameter("request_audio_focus", "false");
        synthesizer.setParameter("audio_format", "wav");
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        // Needs a synthesizer created by init or speak. Afterwards speak builds a new one, because
        // destroyed is now set.
        synthesizer.destroy();
        destroyed = true;
    }

    /**
     * 是否正在发音
     *
     * @return true表示还在播放，false表示说完
     */
    @Override
    public boolean isSpeaking() {
        return null != synthesizer && synthesizer.isSpeaking();
    }

    /**
     * 初始化合成引擎,回调函数用于ui层处理特定操作,如更新UI状态,错误提示..
     *
     * @param context  上下文
     * @param callback 用户在应用程序层面做业务逻辑处理回调
     */
    public void init(Context context, SynthesizerCallback callback) {
        // The callback is read by the synthesis listener, so events are reported only once it has
        // been stored here.
        this.context = context;
        this.callback = callback;
        createSynthesizer();
    }

    private SynthesizerCallback callback;


    /**
     * Keeps the item for the listener callbacks and reapplies every parameter before each
     * utterance. Any start code except 21001, including other error codes, sets the state to 16.
     */
    public void speak(SpeechItem item) {
        this.item = item;
        if (synthesizer == null || destroyed) {
            createSynthesizer();
        }
        if (synthesizer != null) {//重新设置参数
            applyParams();
            int code = synthesizer.startSpeaking(item.getText(), synthListener);
            // 21001：组件未安装
            if (code != 21001) {
                // 16：正在播放
                setState(16);
            }
        }
    }

    /**
     * 初始化讯飞SDK
     *
     * @param context 上下文
     * @param appId   开发者Web平台的AppId
     */
    public void setAppId(Context context, String appId) {
        // Configures the SDK-wide utility with the app id and forced login; no field of this
        // instance is touched.
        SpeechUtility.createUtility(context, "appid=" + appId + ","
                + "force_login" + "=true");
    }

    private String voiceName = "xiaoyan";

    /**
     * 语音合成监听器,处理用户一些状态变更(比如会话生命周期变更,合成完成,合成进度..)
     */
    private SynthesizerListener synthListener = new SynthesizerListener() {

        // 缓冲进度回调
        // percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为缓冲消息，可忽略
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        // Neither branch changes state, so after a normal finish or an error getState still
        // reports 16. A null error means success and goes only to the FinishListener; an error
        // goes only to the callback, with its code and description.
        public void onCompleted(SpeechError error) {
            if (null == error) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }

            } else {
                if (callback != null) {
                    callback.onError(error.getErrorCode(), error.getErrorDescription());
                }
            }
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        // 开始播放
        public void onSpeakBegin() {
            if (callback != null) {
                callback.onSpeechStart(item);
            }
        }

        // 暂停播放
        public void onSpeakPaused() {
            if (callback != null) {
                callback.onSpeechPause();
            }
        }

        // 播放进度回调
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        public void onSpeakResumed() {
            if (callback != null) {
                callback.onSpeechResume(item);
            }
        }
    };

    public void setOnFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public void createSynthesizer() {
        // A synthesizer that is still speaking is kept, and destroyed is left unchanged.
        if (synthesizer != null && synthesizer.isSpeaking()) {
            return;
        }
        synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        destroyed = false;
    }

    /**
     * 暂停会话
     */
    @Override
    public void pause() {
        // 256：已暂停
        setState(256);
        // The state becomes 256 even when no synthesizer exists or nothing is playing.
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
        }
    }

    /**
     * 恢复会话
     */
    @Override
    public void resume() {
        // Only a paused state returns to 16; a stopped or initial state stays as it is, but
        // resumeSpeaking is still called.
        if (state == 256) {
            setState(16);
        }
        if (synthesizer != null) {
            synthesizer.resumeSpeaking();
        }
    }

    /**
     * 停止会话
     */
    public void stop() {
        // 4096：已停止
        setState(4096);
        // The state becomes 4096 even when no synthesizer exists.
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }
}
