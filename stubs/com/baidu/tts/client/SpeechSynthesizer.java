// Stand-in for the Baidu TTS SDK (not served by any registry). There is no voice engine here: each queued
// utterance is "spoken" silently, one after another on the main thread, with the start/progress/finish
// callbacks in order and no audio data. pause() holds the queue, resume() goes on, stop() drops it.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "spd_volume";
    public static final String PARAM_SPEED = "spd_speed";
    public static final String PARAM_PITCH = "spd_pitch";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_OPEN_XML = "open_xml";
    public static final String PARAM_CUSTOM_SYNTH = "custom_synth";
    public static final String PARAM_PRODUCT_ID = "product_id";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";
    public static final String AUDIO_BITRATE_BV_16K = "bv_16k";
    public static final String AUDIO_BITRATE_AMR_6K6 = "amr_6k6";
    public static final String AUDIO_BITRATE_AMR_8K85 = "amr_8k85";
    public static final String AUDIO_BITRATE_AMR_12K65 = "amr_12k65";
    public static final String AUDIO_BITRATE_AMR_14K25 = "amr_14k25";
    public static final String AUDIO_BITRATE_AMR_15K85 = "amr_15k85";
    public static final String AUDIO_BITRATE_AMR_18K25 = "amr_18k25";
    public static final String AUDIO_BITRATE_AMR_19K85 = "amr_19k85";
    public static final String AUDIO_BITRATE_AMR_23K05 = "amr_23k05";
    public static final String AUDIO_BITRATE_AMR_23K85 = "amr_23k85";
    public static final String AUDIO_BITRATE_OPUS_8K = "opus_8k";
    public static final String AUDIO_BITRATE_OPUS_16K = "opus_16k";
    public static final String AUDIO_BITRATE_OPUS_18K = "opus_18k";
    public static final String AUDIO_BITRATE_OPUS_20K = "opus_20k";
    public static final String AUDIO_BITRATE_OPUS_24K = "opus_24k";
    public static final String AUDIO_BITRATE_OPUS_32K = "opus_32k";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private boolean paused;
    private int nextId;

    /**
     * Each call builds a new synthesizer with its own queue and listener, unlike the Baidu TTS
     * SDK, whose getInstance returns one shared instance.
     */
    public static SpeechSynthesizer getInstance() {
        return new SpeechSynthesizer();
    }

    /**
     * The context is dropped here, while the SDK keeps it for its engine.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAppId(String appId) {
        return setParam("app_id", appId);
    }

    public int setApiKey(String apiKey, String secretKey) {
        setParam("api_key", apiKey);
        return setParam("secret_key", secretKey);
    }

    /**
     * Always returns 0 and starts no engine, whereas the SDK sets up its engine here and returns a
     * nonzero code when that fails.
     */
    public int initTts(TtsMode mode) {
        return 0;
    }

    /**
     * Reports success without reading either model file.
     */
    public int loadEnglishModel(String textModel, String speechModel) {
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(nextId));
    }

    public int speak(String text, String utteranceId) {
        return enqueue(text, utteranceId, true);
    }

    public int synthesize(String text) {
        return synthesize(text, String.valueOf(nextId));
    }

    public int synthesize(String text, String utteranceId) {
        return enqueue(text, utteranceId, false);
    }

    public int pause() {
        paused = true;
        return 0;
    }

    public int resume() {
        paused = false;
        handler.post(this::next);
        return 0;
    }

    public int stop() {
        queue.clear();
        return 0;
    }

    public int release() {
        queue.clear();
        listener = null;
        return 0;
    }

    private int enqueue(String text, String utteranceId, boolean play) {
        if (text == null) {
            return -1;
        }
        nextId++;
        queue.add(new String[]{text, utteranceId, play ? "1" : "0"});
        handler.post(this::next);
        return 0;
    }

    private void next() {
        if (paused || queue.isEmpty()) {
            return;
        }
        String[] u = queue.poll();
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            l.onSynthesizeStart(u[1]);
            l.onSynthesizeFinish(u[1]);
            if ("1".equals(u[2])) {
                l.onSpeechStart(u[1]);
                l.onSpeechProgressChanged(u[1], u[0].length());
                l.onSpeechFinish(u[1]);
            }
        }
        handler.post(this::next);
    }
}
