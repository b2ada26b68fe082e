/*
 * Wraps a single MediaPlayer that init creates and release drops; setDataSource creates one on
 * demand, so callers may skip init. Each MediaPlayer callback reads the listener field at the
 * moment it fires, so the listener can be set before or after init. pause and stop act only while
 * audio is playing.
 */
package net.dravator.mainclient.app.utils.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio source with android's MediaPlayer and reports its progress to a listener.
 * setDataSource prepares the source asynchronously; the listener's onPrepared says it can start.
 */
public class MediaPlayerUtil {

    public interface MediaPlayerListener {
        void onPrepared();

        /**
         * Returns true when the error was handled.
         */
        boolean onError();

        void onCompletion();

        void onBufferingUpdate(int percent);
    }

    private MediaPlayer mediaPlayer;
    private MediaPlayerListener listener;

    public void init() {
        // Frees any player already held, so initialising again does not leak it.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
        // With no listener this returns false, which lets MediaPlayer go on to call the completion
        // listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> listener != null && listener.onError());
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) {
                listener.onBufferingUpdate(percent);
            }
        });
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String dataSource) throws IOException {
        if (mediaPlayer == null) {
            init();
        }
        // reset returns the player to its idle state, the only state in which setDataSource is
        // allowed, so a new source can replace the old one.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(dataSource);
        // Returns at once; start is meant to follow the listener's onPrepared.
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so that a later setDataSource builds a fresh player instead of using a
            // released one.
            mediaPlayer = null;
        }
    }
}
