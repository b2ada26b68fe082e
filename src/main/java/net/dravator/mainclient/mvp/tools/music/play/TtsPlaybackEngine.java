/*
 * Plays text as speech through a shared speech synthesizer, behind the same MusicPlayer2 interface
 * as audio playback. The data source is the text itself: setDataSource starts speaking at once,
 * and start, pause and stop move a local state among playing, paused and stopped. Synthesizer
 * callbacks reach the service only through the handler from setHandler. That handler gets message
 * 2 when speech is prepared and 8 when it finishes. On failure or error it gets message 5 with a
 * playback request, 500 ms later. setHandler must therefore run before speech starts. Duration,
 * position and speed return fixed values, and seek and volume do nothing.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dravator.intelligentspeech.speechSynthesizer.SpeechItem;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizer;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;

import com.dravator.intelligentspeech.speechSynthesizer.SynthesizerCallback;

import java.lang.ref.WeakReference;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;

public class TtsPlaybackEngine implements MusicPlayer2, SynthesizerCallback {

    /**
     * The values are 1, 2 and 3; isInitialized treats any state but stopped as initialized.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 1 << 1;
    public static final int STATE_STOPPED = 3;
    private int state = STATE_STOPPED;
    /**
     * Held weakly so the engine does not keep the service alive; retryPlayback does nothing once
     * the service is gone.
     */
    private WeakReference<MusicPlayerService> serviceRef;
    private String dataSource;
    private Handler handler;

    public TtsPlaybackEngine(MusicPlayerService service) {
        serviceRef = new WeakReference<>(service);
        String appKey = AppCacheUtils.getIsiAppKey();
        String token  = AppCacheUtils.getSpeechToken();
        // Missing credentials become "0", so setAccount always receives non-empty strings.
        appKey = TextUtils.isEmpty(appKey) ? "0" : appKey;
        token = TextUtils.isEmpty(token) ? "0" : token;
        SpeechSynthesizer.getInstance().init(MainApplication.getInstance());
        SpeechSynthesizer.getInstance().setVoice("aida");
        // 设置账号相关参数
        SpeechSynthesizer.getInstance().setAccount(appKey, token, ClientLabelUtils.getClientLabel(MainApplication.getInstance()));
        SpeechSynthesizer.getInstance().setCallback(this);
    }

    @Override
    public boolean prepare() {
        // do nothing
        return true;
    }

    @Override
    public boolean isInitialized() {
        return state != STATE_STOPPED;
    }

    @Override
    public void setDataSource(String path) {
        // An empty path only marks the engine stopped, without calling the synthesizer, and the
        // previous dataSource is kept.
        if (TextUtils.isEmpty(path)) {
            state = STATE_STOPPED;
            return;
        }

        dataSource = path;
        // Speech starts right away with item id 1, so the state is playing without a separate
        // start call.
        SpeechSynthesizer.getInstance().speak(new SpeechItem(1L, "", path));
        state = STATE_PLAYING;
    }

    @Override
    public void start() {
        // From stopped, the text is spoken again from the beginning; from paused, the synthesizer
        // resumes. Nothing happens while already playing or when no text was ever set.
        if (!TextUtils.isEmpty(dataSource) && state != STATE_PLAYING) {
            if (state == STATE_STOPPED) {
                SpeechSynthesizer.getInstance().speak(new SpeechItem(1L, "", dataSource));
            } else {
                SpeechSynthesizer.getInstance().resume();
            }

            state = STATE_PLAYING;
        }
    }

    @Override
    public void stop() {
        SpeechSynthesizer.getInstance().stop();
        state = STATE_STOPPED;
    }

    @Override
    public void pause() {
        // The synthesizer is always paused, but the state moves to paused only from playing, so a
        // stopped engine stays stopped and a later start speaks from the beginning.
        SpeechSynthesizer.getInstance().pause();
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    @Override
    public long duration() {
        return 0;
    }

    @Override
    public long position() {
        return 0;
    }

    @Override
    public void seek(long whereto) {

    }

    @Override
    public void setVolume(float vol) {

    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void release() {
        SpeechSynthesizer.getInstance().release();
        state = STATE_STOPPED;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public void onPlayFailed() {
        retryPlayback();
    }

    // 重置状态后延时 500ms 通知播放器重新请求当前曲目
    private void retryPlayback() {
        MusicPlayerService service = serviceRef.get();
        if (service == null) {
            return;
        }
        // The request captures the id and title the service holds at the moment of failure.
        MusicPlayer.PlaybackRequest request = new MusicPlayer.PlaybackRequest(service.getMusicIdString(), service.getTitle());
        // The state is reset before the message is queued, so isPlaying is false during the 500 ms
        // wait.
        state = STATE_STOPPED;
        Message message = handler.obtainMessage(5, request);
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onPrepared() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public boolean setSpeed(float speed) {
        return false;
    }

    @Override
    public float getSpeed() {
        return 1;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void onSpeechStart(SpeechItem speechItem) {
    }

    @Override
    public void onSpeechPause() {

    }

    @Override
    public void onSpeechProgress(String text, SpeechItem speechItem) {

    }

    @Override
    public void onSpeechResume(SpeechItem speechItem) {
    }

    @Override
    public void onStatusChanged(boolean status) {
    }

    @Override
    public void onError(int i, String s) {
        retryPlayback();
    }

    @Override
    public void onSpeechCancel() {
    }

    @Override
    public void onSpeechFinish(SpeechItem speechItem) {
        // The state is set to stopped before message 8 is sent, so the service sees a stopped
        // engine when it handles the message.
        state = STATE_STOPPED;
        Message message = handler.obtainMessage(8);
        handler.sendMessage(message);
    }

}
