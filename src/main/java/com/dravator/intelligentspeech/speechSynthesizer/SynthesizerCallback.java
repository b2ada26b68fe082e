package com.dravator.intelligentspeech.speechSynthesizer;

/**
 * Speech callbacks. The engine reports begin, pause, resume and errors of a SpeechItem;
 * {@link SpeechSynthesizer} passes them on to its listeners with the same names. Every method has
 * an empty default, so a listener overrides only what it uses.
 */
public interface SynthesizerCallback {
    default void onStatusChanged(boolean status) {
    }

    default void onPrepared() {
    }

    default void onSpeechStart(SpeechItem speechItem) {
    }

    default void onSpeechProgress(String text, SpeechItem speechItem) {
    }

    default void onSpeechPause() {
    }

    default void onSpeechResume(SpeechItem speechItem) {
    }

    default void onSpeechCancel() {
    }

    default void onSpeechFinish(SpeechItem speechItem) {
    }

    default void onError(int code, String msg) {
    }

    default void onPlayFailed() {
    }
}
