/*
 * Watches system volume-change broadcasts and reports the new level of the ring or music stream to
 * one listener. register installs a receiver that holds the monitor only weakly. Each matching
 * broadcast records which of the two streams changed in a static field, reads that stream's
 * current and maximum volume from AudioManager, and calls the listener. unregister removes the
 * receiver and drops the listener.
 */
package net.dravator.mainclient.mvp.tools.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeMonitor {
    /**
     * Created by register and held so that unregister can remove the same instance.
     */
    private VolumeReceiver receiver;
    private boolean registered = false;
    private VolumeListener listener;
    private AudioManager audioManager;
    /**
     * Kept as passed in, because register and unregister use it; the AudioManager comes from the
     * application context instead.
     */
    private Context context;
    private static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * AudioManager.STREAM_MUSIC is 3,STREAM_RING is 2
     */
    private static int lastStreamType = -1;

    /**
     * 音量变化监听器
     */
    public interface VolumeListener {
        void onVolumeChanged(int volume, int maxVolume);
    }

    /**
     * Static, with a weak reference, so a registered receiver does not keep the monitor alive;
     * once the monitor is collected, broadcasts are ignored.
     */
    private static class VolumeReceiver extends BroadcastReceiver {
        private WeakReference<VolumeMonitor> monitorRef;

        public VolumeReceiver(VolumeMonitor monitor) {
            this.monitorRef = new WeakReference<VolumeMonitor>(monitor);
        }

        /**
         * Handles only volume-change broadcasts for the ring or music stream. Other streams are
         * ignored and leave lastStreamType unchanged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 媒体音量变化通知
            if (ACTION_VOLUME_CHANGED.equals(intent.getAction())
                    && (intent.getIntExtra(EXTRA_STREAM_TYPE, -1) == AudioManager.STREAM_RING || intent
                    .getIntExtra(EXTRA_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC)) {
                if (intent.getIntExtra(EXTRA_STREAM_TYPE, -1) == AudioManager.STREAM_RING) {
                    // lastStreamType is static, so this choice is shared by every VolumeMonitor in
                    // the process, not just this one.
                    lastStreamType = AudioManager.STREAM_RING;
                } else if (intent.getIntExtra(EXTRA_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                    lastStreamType = AudioManager.STREAM_MUSIC;
                }
                VolumeMonitor monitor = monitorRef.get();
                if (monitor != null) {
                    VolumeListener l = monitor.getListener();
                    if (l != null) {
                        int volume = monitor.getCurrentVolume();
                        int maxVolume = monitor.getMaxVolume();
                        // A negative volume means no AudioManager was obtained, and no callback is
                        // made.
                        if (volume >= 0) {
                            l.onVolumeChanged(volume, maxVolume);
                        }
                    }
                }
            }
        }
    }

    public VolumeMonitor(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        // Any value other than the music stream, including the initial -1, reads the ring stream.
        if (lastStreamType == AudioManager.STREAM_MUSIC) {
            return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
        }
        // 默认按照铃声音量处理
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_RING) : -1;
    }

    public int getMaxVolume() {
        if (lastStreamType == AudioManager.STREAM_MUSIC) {
            // 15 is used only as a fallback when no AudioManager was obtained.
            return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
        }
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) : 15;
    }

    public VolumeListener getListener() {
        return listener;
    }

    /**
     * 在activity的onCreate中注册，尽量使用applicationcontext注册， 在activity的onDestory中解注册
     */
    public void register() {
        // Builds a new receiver on each call, replacing the one held in the field.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOLUME_CHANGED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless register has run. If unregistering throws, the exception is printed,
     * registered stays true and the listener is kept.
     */
    public void unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
                // Cleared, so a later register reports nothing until setListener is called again.
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
