/*
 * Keeps one process-wide speech front end that owns a single engine and passes the engine's events
 * on to a list of listeners. init must run first: speak, pause, resume and stop do nothing while
 * engine is null. speak remembers its item in current, and the finish listener, onError, stop and
 * release clear it, so the finish callback reports the item that speak stored. The listener list
 * is copy-on-write, so a listener may add or replace listeners from inside a callback without
 * breaking the loop that is running.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.content.Context;

import com.dravator.intelligentspeech.speechSynthesizer.xunfei.SpeechEngine;
import com.dravator.intelligentspeech.speechSynthesizer.xunfei.XunfeiSpeechEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide text-to-speech entry: one engine (XunfeiSpeechEngine) speaks one SpeechItem at a
 * time, and the engine's events go to every registered {@link SynthesizerCallback}.
 * setCallback replaces the listeners with one; addCallback adds one.
 */
public class SpeechSynthesizer implements SynthesizerCallback {
    /**
     * volatile is needed for the double-checked creation below, so that another thread never sees
     * a half-built instance.
     */
    private static volatile SpeechSynthesizer instance;

    private final List<SynthesizerCallback> callbacks = new CopyOnWriteArrayList<>();
    private SpeechEngine engine;
    private Context context;
    private SpeechItem current;
    private String voice;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static SpeechSynthesizer getInstance() {
        if (instance == null) {
            synchronized (SpeechSynthesizer.class) {
                if (instance == null) {
                    instance = new SpeechSynthesizer();
                }
            }
        }
        return instance;
    }

    private SpeechSynthesizer() {
    }

    /**
     * Creates the engine once; later calls keep it.
     */
    public void init(Context context) {
        // Keeps the application context when there is one, so the singleton holds no activity; it
        // falls back to the given context only when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Repeated init calls keep the first engine and its wiring; only the stored context
        // changes.
        if (engine == null) {
            engine = new XunfeiSpeechEngine();
            engine.init(this.context, this);
            engine.setOnFinishListener(this::onFinished);
        }
        // Listeners get onStatusChanged(true) on every init call, repeats included; listeners
        // registered after init never hear it.
        for (SynthesizerCallback callback : callbacks) {
            callback.onStatusChanged(true);
        }
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice() {
        return voice;
    }

    /**
     * The engine is registered under the app id; token and client label identify the account to
     * the speech service and are not needed by the engine itself.
     */
    public void setAccount(String appId, String token, String clientLabel) {
        // Before init the app id is dropped, not stored, so setAccount has to follow init.
        if (engine != null && context != null) {
            engine.setAppId(context, appId);
        }
    }

    public void setCallback(SynthesizerCallback callback) {
        // Clearing first means passing null leaves no listeners at all.
        callbacks.clear();
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void addCallback(SynthesizerCallback callback) {
        // The contains check stops one listener from being called twice for each event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void speak(SpeechItem item) {
        if (engine == null || item == null) {
            return;
        }
        // Stored before the engine starts so that onFinished can report this item; a second speak
        // overwrites it.
        current = item;
        engine.speak(item);
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public void resume() {
        if (engine != null) {
            engine.resume();
        }
    }

    public void stop() {
        if (engine != null) {
            engine.stop();
        }
        // Cancel is reported only while an item is current, so a stop when idle, or right after a
        // finish or an error, is silent.
        if (current != null) {
            current = null;
            for (SynthesizerCallback callback : callbacks) {
                callback.onSpeechCancel();
            }
        }
    }

    public void release() {
        if (engine != null) {
            engine.release();
        }
        // Unlike stop, this clears current without telling any listener.
        current = null;
    }

    public boolean isSpeaking() {
        return engine != null && engine.isSpeaking();
    }

    @Override
    public void onSpeechStart(SpeechItem item) {
        // For each listener in turn, one engine start becomes three calls: onPrepared,
        // onSpeechStart, then onSpeechProgress with the whole text at once; a null item gives null
        // text.
        for (SynthesizerCallback callback : callbacks) {
            callback.onPrepared();
            callback.onSpeechStart(item);
            callback.onSpeechProgress(item == null ? null : item.getText(), item);
        }
    }

    @Override
    public void onSpeechPause() {
        for (SynthesizerCallback callback : callbacks) {
            callback.onSpeechPause();
        }
    }

    @Override
    public void onSpeechResume(SpeechItem item) {
        for (SynthesizerCallback callback : callbacks) {
            callback.onSpeechResume(item);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Clearing current means a later stop reports no cancel; each listener gets onError and
        // then onPlayFailed.
        current = null;
        for (SynthesizerCallback callback : callbacks) {
            callback.onError(code, msg);
            callback.onPlayFailed();
        }
    }

    private void onFinished() {
        // current is read before it is cleared, so listeners get the item that just ended, or null
        // if stop or an error cleared it first.
        SpeechItem item = current;
        current = null;
        for (SynthesizerCallback callback : callbacks) {
            callback.onSpeechFinish(item);
        }
    }
}
