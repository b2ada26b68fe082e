/*
 * Forwards three of the synthesizer's callbacks to one optional listener fixed at construction;
 * the other four are empty, so synthesis progress and audio data never reach the caller.
 */
package com.galnetra.xhchatrobot.sdk.tts;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Adapts the synthesizer's full callback set to an {@link ITtsListener}: speech start, finish and
 * error are passed on, the synthesis and progress callbacks are dropped.
 */
public class TtsAdapterListener implements SpeechSynthesizerListener {
    /**
     * May be null; every forwarding method checks it, so a null listener makes the adapter a
     * silent sink.
     */
    private final ITtsListener listener;

    public TtsAdapterListener(ITtsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        if (listener != null) {
            listener.onSpeechStart(utteranceId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        if (listener != null) {
            listener.onSpeechFinish(utteranceId);
        }
    }

    /**
     * The synthesizer's own error object is passed on unchanged with its utterance id.
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {
        if (listener != null) {
            listener.onError(utteranceId, error);
        }
    }
}
