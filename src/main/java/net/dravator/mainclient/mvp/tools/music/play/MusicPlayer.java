/*
 * The framework MediaPlayer is created on the first setDataSource and reused through reset() for
 * later sources. prepareAsync then hands control to onPrepared, which applies the saved speed,
 * starts playback and notifies the handler. Two flags gate every other call. initialized means a
 * source was accepted. prepared means MediaPlayer is ready. stop, release and errors clear both
 * flags. The chosen speed outlives each source, so the next item plays at the same rate.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;

/**
 * Plays audio URLs and files with the framework MediaPlayer for MusicPlayerService. Setting a
 * source starts it as soon as it is prepared. Events go to the service's player handler:
 * prepared (MSG_PLAYER_PREPARED), buffering (MSG_BUFFERING_UPDATE with the percent), the end
 * (MSG_TRACK_WENT_TO_NEXT) and errors (MSG_TRACK_PLAY_ERROR with a PlaybackRequest).
 */
public class MusicPlayer implements MusicPlayer2, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * What was playing when an error happened, so the service can ask for it again.
     */
    public static class PlaybackRequest {
        /**
         * Filled by sendError from the service's current id and title at the moment the error is
         * reported.
         */
        private final String musicId;
        private final String title;

        public PlaybackRequest(String musicId, String title) {
            this.musicId = musicId;
            this.title = title;
        }

        public String getMusicId() {
            return musicId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Weak so the player does not keep the service alive; if the reference has been cleared,
     * sendError sends a null request.
     */
    private final WeakReference<MusicPlayerService> serviceRef;
    /**
     * After release() this is null, so the next setDataSource builds a fresh player through
     * createPlayer.
     */
    private MediaPlayer mediaPlayer;
    private Handler handler;
    /**
     * True once setDataSource has queued prepareAsync without throwing.
     */
    private boolean initialized;
    /**
     * True only from onPrepared until the next reset, stop, release or error. The getters check it
     * because MediaPlayer throws IllegalStateException in earlier states.
     */
    private boolean prepared;
    /**
     * The last speed that was applied successfully. It is re-applied in onPrepared for every new
     * source.
     */
    private float speed = 1f;

    public MusicPlayer(MusicPlayerService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        return player;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setDataSource(String path) {
        // Both flags are cleared first so that calls made while the new source prepares are
        // ignored instead of reaching the old one.
        prepared = false;
        initialized = false;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = createPlayer();
            } else {
                // A used MediaPlayer must go back to its idle state before it accepts another data
                // source.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            initialized = true;
        } catch (Exception e) {
            // Any failure, such as a bad path or a wrong state, leaves initialized false and
            // reports MSG_TRACK_PLAY_ERROR.
            sendError();
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && initialized) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet.
            }
        }
        prepared = false;
        initialized = false;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * True once the source is prepared.
     */
    @Override
    public boolean prepare() {
        return prepared;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        initialized = false;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long duration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long position() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seek(long position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void setVolume(float vol) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(vol, vol);
        }
    }

    @Override
    public boolean setSpeed(float speed) {
        // A speed asked for before preparation, or below API 23, returns false and is not stored,
        // so onPrepared will not apply it later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mediaPlayer == null || !prepared) {
            return false;
        }
        try {
            boolean wasPlaying = mediaPlayer.isPlaying();
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
            // Setting a speed starts a paused player; keep it paused.
            if (!wasPlaying) {
                mediaPlayer.pause();
            }
            this.speed = speed;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Example: if 1.5 was kept from the previous item, setSpeed sees a player that is not
        // playing yet and pauses it. The start() below then plays at 1.5x.
        if (speed != 1f) {
            setSpeed(speed);
        }
        // Playback begins here, so the service does not have to call start() for a fresh source.
        mp.start();
        if (handler != null) {
            handler.sendEmptyMessage(MusicPlayerService.MSG_PLAYER_PREPARED);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (handler != null) {
            handler.sendEmptyMessage(MusicPlayerService.MSG_TRACK_WENT_TO_NEXT);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        initialized = false;
        sendError();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (handler != null) {
            // The percent travels as msg.obj, a boxed Integer, not as arg1.
            Message message = handler.obtainMessage(MusicPlayerService.MSG_BUFFERING_UPDATE, percent);
            handler.sendMessage(message);
        }
    }

    private void sendError() {
        if (handler == null) {
            return;
        }
        MusicPlayerService service = serviceRef.get();
        PlaybackRequest request = service == null ? null
                : new PlaybackRequest(service.getMusicIdString(), service.getTitle());
        handler.sendMessage(handler.obtainMessage(MusicPlayerService.MSG_TRACK_PLAY_ERROR, request));
    }
}
