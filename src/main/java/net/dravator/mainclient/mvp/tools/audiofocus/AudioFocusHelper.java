/*
 * Requests and gives up audio focus through AudioManager and turns focus changes into start or
 * pause calls on a caller-supplied callback. A single focus listener is created lazily and reused
 * until abandonFocus() clears it. On API 26 and above the request uses AudioFocusRequest with
 * media/speech attributes, accepts delayed gain and pauses when ducked. Older versions use the
 * stream-based request with transient gain. requestFocus() returns the AudioManager result code
 * unchanged.
 */
package net.dravator.mainclient.mvp.tools.audiofocus;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import net.dravator.mainclient.app.MainApplication;

/**
 * @description: 管理音频焦点
 */
public class AudioFocusHelper {

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;


    /**
     * 放弃音频焦点
     */
    public void abandonFocus() {
       // Uses the listener-based abandon call on every API level. Clearing the listener means the
       // next requestFocus() builds a new one around its own callback.
       if (audioManager!=null&&focusListener!=null){
           audioManager.abandonAudioFocus(focusListener);
           focusListener = null;
       }
    }

    /**
     * @description: 获取焦点
     */
    public int requestFocus(final AudioFocusCallback callback) {
        int requestAudioFocus;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (audioManager == null) {
            audioManager = (AudioManager) MainApplication.getInstance()
                    .getSystemService(Context.AUDIO_SERVICE);
        }

        // The listener is reused while it exists, so a later requestFocus() keeps sending events
        // to the callback that was captured when the listener was created.
        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Every loss variant pauses and every gain variant starts; other focus values
                    // are ignored.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            callback.pause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            //短暂失去焦点，暂停播放
                            callback.pause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            //短暂失去焦点，可降低音量，这里同样暂停播放
                            callback.pause();
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            //获取到焦点
                            callback.start();
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            //短暂获取到焦点
                            callback.start();
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                            //临时获得焦点，可以暂时播放
                            callback.start();
                            break;
                    }
                }
            };
        }

        if (sdkVersion >= 26) {
            AudioAttributes audioAtt = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            AudioFocusRequest request = new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAtt)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();

            requestAudioFocus = audioManager.requestAudioFocus(request);
        } else {
            // Below API 26 the request asks for transient gain, while the API 26+ path asks for
            // full AUDIOFOCUS_GAIN.
            requestAudioFocus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        return requestAudioFocus;
    }


    /**
     * 音频焦点的回调
     */
    public interface AudioFocusCallback {

        /**
         * 获取音频焦点
         */
        void start();

        /**
         * 失去音频焦点
         */
        void pause();
    }

}
