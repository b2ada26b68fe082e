package com.dravator.intelligentspeech.speechSynthesizer;

/**
 * Speech callbacks. The engine reports begin, pause, resume and errors of a SpeechItem
 * (onSpeak*); {@link SpeechSynthesizer} passes them on to its listeners, which take them in one of
 * two forms: start/sentence/playing/pause/resume/complete, or onSpeech* with status changes. Every
 * method has an empty default, so a listener overrides only what it uses.
 */
public interface SynthesizerCallback {
    default void onSpeakBegin(SpeechItem item) {
    }

    default void onSpeakPaused(SpeechItem item) {
    }

    default void onSpeakResumed(SpeechItem item) {
    }

    default void onError(int code, String msg) {
    }

    default void onStateChanged(boolean isReady) {
    }

    default void onPrepared() {
    }

    default void onPlayFailed() {
    }

    default void onStart() {
    }

    default void onSentence(String originSentence, SpeechItem currentSpeech) {
    }

    default void onSentenceStart(SpeechItem speech) {
    }

    default void onSentenceEnd(SpeechItem speech) {
    }

    default void onPlaying(SpeechItem speech) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onComplete() {
    }

    default void onStatusChanged(boolean status) {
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
}
