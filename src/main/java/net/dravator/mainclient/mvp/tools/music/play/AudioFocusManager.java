/*
 * Sets up a media button receiver and a media session, then requests and abandons audio focus for
 * the player. Focus changes are not acted on here: the listener turns each one into a message on
 * the player service's handler, so the response runs on that handler's thread. The constructor
 * does all setup at once. release abandons focus, unregisters the receiver and then releases the
 * session, after which the session should not be used.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import net.dravator.mainclient.mvp.tools.music.receiver.MediaButtonIntentReceiver;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;
import net.dravator.mainclient.mvp.tools.music.util.BuildVersionUtils;

public class AudioFocusManager {

    private MediaSessionCompat mediaSession;
    private AudioManager audioManager;
    private PendingIntent mediaButtonIntent;
    private ComponentName mediaButtonComponent;

    /**
     * Sends message 12 with the focus change code as arg1. playerHandler is read when the callback
     * fires, not when this listener is built, so assigning it in the constructor is enough.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 将焦点变化转发给播放线程处理
            playerHandler.obtainMessage(12, focusChange, 0).sendToTarget();
        }
    };

    private MusicPlayerService.PlayerHandler playerHandler;

    public AudioFocusManager(Context context, MusicPlayerService.PlayerHandler playerHandler) {
        this.playerHandler = playerHandler;
        setupMediaSession(context);
    }

    /**
     * @param context 获取ComponentName和PendingIntent获取对象
     *                初始化媒体会话
     */
    private void setupMediaSession(Context context) {
        Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonComponent = new ComponentName(context.getPackageName(), MediaButtonIntentReceiver.class.getName());
        broadcastIntent.setComponent(mediaButtonComponent);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent that matches this one with
        // request code 0, and FLAG_IMMUTABLE stops the system from filling in extras.
        mediaButtonIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mediaSession = new MediaSessionCompat(context, "AudioAndFocusManager", mediaButtonComponent, mediaButtonIntent);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The receiver component is enabled explicitly before it is registered, and DONT_KILL_APP
        // keeps the running process alive while the setting changes.
        context.getPackageManager().setComponentEnabledSetting(mediaButtonComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
        mediaSession.setMediaButtonReceiver(mediaButtonIntent);
    }

    public void requestFocus() {
        // Android O and later take a built AudioFocusRequest; older versions use the stream-based
        // call on STREAM_MUSIC with the same listener.
        if (BuildVersionUtils.isAtLeastO()) {
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            if (focusListener != null) {
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }

    }

    public void abandonFocus() {
        if (focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    //关闭通知栏 媒体按键
    public void release() {
        // Focus is given up before the media button receiver is unregistered, and the session is
        // released last.
        if (audioManager != null) {
            abandonFocus();
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

}
