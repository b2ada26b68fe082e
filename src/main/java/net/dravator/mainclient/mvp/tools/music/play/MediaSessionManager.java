/*
 * Publishes the player to the system through a media session. Transport commands from media
 * buttons or controllers become calls on MusicPlaybackController, and callers push the current
 * item and play state back as metadata and playback state. The constructor creates and activates
 * the session at once, and callbacks are delivered on the handler passed in. The session does not
 * poll: updateMetadata and updatePlaybackState must be called after each change. getSessionToken,
 * the update methods and release all depend on the session the constructor built.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.session.MediaButtonReceiver;

import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlaybackController;

/**
 * MediaSession 相关管理
 * <p>
 * 1. 初始化
 * 2. 更新Metadata
 * 3. 更新PlaybackState
 * <p>
 */
public class MediaSessionManager {

    private static final String TAG = "MediaSessionManager";

    private final MusicPlaybackController playbackController;
    private final Context context;
    private Handler handler;
    private MediaSessionCompat mediaSession;
    /**
     * Every playback state advertises this same set of actions, whatever the current item.
     */
    private static final long ACTIONS_MASK = PlaybackStateCompat.ACTION_PLAY |
            PlaybackStateCompat.ACTION_PAUSE |

            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
            PlaybackStateCompat.ACTION_STOP |

            PlaybackStateCompat.ACTION_SEEK_TO |
            PlaybackStateCompat.ACTION_PLAY_PAUSE;


    public MediaSessionManager(MusicPlaybackController playbackController, Context context, Handler handler) {
        this.playbackController = playbackController;
        this.context = context;
        this.handler = handler;
        initMediaSession();
    }

    public MediaSessionCompat.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            // Play, pause and stop call togglePlay only when the current state differs from the
            // requested one.
            if (!isPlaying()) {
                playbackController.togglePlay();
            }
        }

        @Override
        public void onPause() {
            if (isPlaying()) {
                playbackController.togglePlay();
            }
        }

        @Override
        public void onSkipToNext() {
            // Next and previous are forwarded without any check of the queue position.
            playbackController.playNext();
        }

        @Override
        public void onSkipToPrevious() {
            playbackController.playPrevious();
        }

        @Override
        public void onSeekTo(long pos) {
            // The position is narrowed from long milliseconds to int, so a value past 2147483647
            // ms (about 24.8 days) wraps.
            playbackController.seekTo((int) pos);
        }

        @Override
        public void onStop() {
            // Stop reuses the pause path: the controller is toggled only while it is playing.
            if (isPlaying()) {
                playbackController.togglePlay();
            }
        }
    };

    /**
     * The queue size is widened to long for METADATA_KEY_NUM_TRACKS.
     */
    private long getQueueSize() {
        return playbackController.getPlayQueue().size();
    }

    /**
     * Returns the controller's current position, which updatePlaybackState reports as the playback
     * position.
     */
    private long getDuration() {
        return playbackController.getPosition();
    }

    protected boolean isPlaying() {
        return playbackController.isPlaying();
    }

    public void release() {
        // The callback is cleared first, so no command reaches the controller while the session
        // shuts down.
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
    }

    /**
     * 初始化 MediaSession
     */
    private void initMediaSession() {
        // 响应 Media button
        final Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        ComponentName mediaButtonReceiverComponentName = MediaButtonReceiver.getMediaButtonReceiverComponent(context);
        mediaButtonIntent.setComponent(mediaButtonReceiverComponentName);
        // The session is built with a mutable broadcast intent addressed to the receiver component
        // found by MediaButtonReceiver; the system fills in the key event.
        PendingIntent mbrIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_MUTABLE);

        mediaSession = new MediaSessionCompat(context, TAG, mediaButtonReceiverComponentName, mbrIntent);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The callback is attached before setActive(true), so the session never runs without a
        // callback.
        mediaSession.setCallback(mediaSessionCallback, handler);
        mediaSession.setActive(true);

    }

    /**
     * 更新Metadata
     */
    public void updateMetadata(Music music) {

        // A null item clears the metadata instead of leaving the previous track shown.
        if (music == null) {
            mediaSession.setMetadata(null);
            return;
        }

        // The duration is read from the controller when this method is called, not taken from the
        // item.
        long duration = playbackController.getDuration();
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getMusicName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getMusicAuthor())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);

        long queueSize = getQueueSize();
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, queueSize);
        MediaMetadataCompat metadata = metadataBuilder.build();
        mediaSession.setMetadata(metadata);
    }

    /**
     * 更新PlaybackState
     */
    public void updatePlaybackState() {
        // Only two states are reported: playing when the controller says so, paused otherwise. A
        // speed of 1.0f lets controllers advance the shown position at normal rate.
        int state = isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        mediaSession.setPlaybackState(
                new PlaybackStateCompat.Builder()
                        .setActions(ACTIONS_MASK)
                        .setState(state, getDuration(), 1.0f)
                        .build());
    }
}
