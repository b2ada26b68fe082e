/*
 * Plays one audio file from a path with a MediaPlayer, with pause, resume and delete. A new player
 * is built on each play after the old one is released; it prepares asynchronously and starts
 * itself once ready. The int state field is shared by the public methods and the player callbacks:
 * pause needs state 1 and resume needs state 2, and completion or release brings it back to 0. The
 * optional listener hears about prepare, pause, resume and completion.
 */
package net.dravator.mainclient.mvp.tools.voicerecord;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class VoicePlayer {
    public VoicePlayer(String filePath) {
        this.filePath = filePath;
    }

    public VoicePlayer() {
    }

    private String filePath;
    private MediaPlayer player;

    private int duration;//音频文件播放时长，暂停时。
    private int state;//某音频正在播放,播放时状态为1，暂停时为2，销毁播放器时为0

    /**
     * Optional; every notification checks it for null first.
     */
    PlayerListener listener;

    /**
     * Only used as the first completion listener in play, which is replaced before playback can
     * finish.
     */
    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        state = 0;
    }

    /**
     * Any exception from stop, reset or release is printed and swallowed. The player field is
     * cleared and state reset afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept apart from the stop call so that a stop failure still lets reset and release
            // run.
            try {
                player.reset();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
            state = 0;
        }
    }

    /**
     * The player is released first so the file is no longer open; a null filePath makes File
     * throw, which is caught and printed here.
     */
    public void deleteFile() {
        try {
            releasePlayer();
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getState() {
        return state;
    }

    public String getFilePath() {
        return filePath;
    }

    public PlayerListener getListener() {
        return listener;
    }

    /**
     * Only a playing player (state 1) is paused; in any other state the call is ignored and no
     * listener event fires.
     */
    public void pause() {
        if (player != null && state == 1) {
            duration = player.getDuration();
            player.pause();
            state = 2;
            if (listener != null)
                listener.onPause();
        }
    }

    public void play() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Releasing resets state to 0, so a replay always starts from a fresh player.
        releasePlayer();//启动播放前销毁之前的播放器
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
        // If setDataSource throws, prepareAsync is skipped, onPrepared never fires and state stays
        // 0, so pause and resume do nothing.
        try {
            player.setDataSource(filePath);
            player.prepareAsync();//异步
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //设置一个异步准备完成的监听
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The listener is told before start, and state becomes 1 only after start.
                if (listener != null)
                    listener.onPrepared();
                player.start();
                state = 1;
            }
        });

        //设置音频播放完成事件的监听
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {//音频播放完成，恢复状态
                // The player is released and cleared, so later pause or resume calls are ignored
                // until play is called again.
                state = 0;
                releasePlayer();
                if (listener != null)
                    listener.onCompleted();
            }
        });
    }

    /**
     * Only a paused player (state 2) resumes, from where pause left it.
     */
    public void resume() {
        if (player != null && state == 2) {
            player.start();
            state = 1;
            if (listener != null)
                listener.onResume();
        }
    }

    /**
     * Changes only the flag; the player is not touched, though pause and resume check this value.
     */
    public void setState(int state) {
        this.state = state;
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public interface PlayerListener {
        void onPrepared();

        void onPause();

        void onResume();

        void onCompleted();
    }
}
