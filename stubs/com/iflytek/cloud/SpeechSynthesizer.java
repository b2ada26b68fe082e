// Stand-in for the iFlytek MSC speech SDK (not served by any registry): there is no voice engine here, so each text is
// "spoken" silently: begin, full progress and completion (no error) on the main thread. Pause holds the
// completion until resume; stop drops it.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int SUCCESS = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener current;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(SUCCESS));
        }
        return synthesizer;
    }

    /**
     * Values are stored but nothing reads them, so voice, speed or volume settings change nothing
     * here, unlike the SDK, where they shape the synthesized speech.
     */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            if ("params".equals(key)) {
                params.clear();
            } else {
                params.remove(key);
            }
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        current = listener;
        paused = false;
        handler.post(() -> {
            if (current != listener) {
                return;
            }
            int len = text == null ? 0 : text.length();
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, len, null);
            listener.onSpeakProgress(100, 0, len);
            finish(listener);
        });
        return SUCCESS;
    }

    private void finish(SynthesizerListener listener) {
        if (current == listener && !paused) {
            current = null;
            listener.onCompleted(null);
        }
    }

    public boolean isSpeaking() {
        return current != null;
    }

    public void pauseSpeaking() {
        if (current != null && !paused) {
            paused = true;
            current.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (current != null && paused) {
            paused = false;
            SynthesizerListener l = current;
            l.onSpeakResumed();
            handler.post(() -> finish(l));
        }
    }

    public void stopSpeaking() {
        current = null;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
