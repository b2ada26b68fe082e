/*
 * Requests and gives up Android audio focus for the music stream, and keeps a flag saying whether
 * focus is held. The caller, requestFocus and the system's focus-change listener all update that
 * flag. requestFocus gets the AudioManager when first needed, builds one listener that forwards
 * focus losses and gains to a FocusCallback, and asks for long-term focus. abandonFocus hands that
 * same listener back and drops it, so the next request builds a fresh one.
 */
package com.dravator.intelligentspeech.speechSynthesizer.Focus;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusManager {
    private AudioManager audioManager;
    /**
     * Written by callers, by requestFocus and by the focus listener; volatile so that a write on
     * one thread is seen by readers on another.
     */
    private volatile boolean focused;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * Does nothing before the first requestFocus or after an earlier abandon, because the listener
     * is null then. Clearing the listener means the next requestFocus creates a new listener bound
     * to that call's callback.
     */
    public void abandonFocus() {
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
            focusListener = null;
        }
    }

    /**
     * Marks focus as held before the system answers, even if the request is refused, so callers
     * must check the returned granted or failed result. The listener, and the callback it
     * captures, is made only when none exists. A second call without abandonFocus in between keeps
     * notifying the first callback.
     */
    public int requestFocus(final FocusCallback callback, Context context) {
        focused = true;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // 各分支依次向下贯穿执行
                    switch (focusChange) {
                        // A permanent loss logs and then runs the transient-loss branch, so both
                        // kinds clear the flag and call onLoseFocus exactly once. The duck-only
                        // loss case below just logs.
                        case AudioManager.AUDIOFOCUS_LOSS: {
                            System.out.println("AudioFocusManager1"
                                    + "AudioManager.AUDIOFOCUS_LOSS");
                        }
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                            focused = false;
                            callback.onLoseFocus();
                            System.out.println("AudioFocusManager1"
                                    + "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                        }
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                            System.out.println("AudioFocusManager1"
                                    + "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        }
                        // A permanent gain logs and then runs the transient-gain branch, so either
                        // one sets the flag and calls onGainFocus. The may-duck gain only logs.
                        case AudioManager.AUDIOFOCUS_GAIN: {
                            System.out.println("AudioFocusManager1"
                                    + "AudioManager.AUDIOFOCUS_GAIN");
                        }
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT: {
                            focused = true;
                            callback.onGainFocus();
                            System.out.println("AudioFocusManager1"
                                    + "AudioManager.AUDIOFOCUS_GAIN_TRANSIENT");
                        }
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK: {
                            System.out.println("AudioFocusManager1"
                                    + "AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                            break;
                        }
                        default:
                            break;
                    }
                }
            };
        }
        // STREAM_MUSIC with AUDIOFOCUS_GAIN asks for long-term focus on the music stream.
        int audioFocusResult = audioManager.requestAudioFocus(focusListener, AudioManager.
                STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return audioFocusResult;
    }

    public interface FocusCallback {
        /**
         * 获取焦点时回调
         */
        void onGainFocus();

        /**
         * 失去焦点时回调
         */
        void onLoseFocus();
    }
}
