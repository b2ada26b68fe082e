// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): the speech part, implemented by the in-tree TTSImpl.
package com.baidu.duersdk.tts;

import android.content.Context;

import com.baidu.duersdk.CommonInterface;

public interface TTSInterface extends CommonInterface {
    boolean initTTS(Context context, TTSParam ttsParam, InitTTSListener initTTSListener);

    int openTTS();

    int closeTTS();

    int pause();

    int resume();

    int stop();

    int reset();

    int play(String playTxt);

    int play(String playTxt, String id);

    int synthesize(String synthesizeTxt);

    int synthesize(String synthesizeTxt, String id);

    boolean isSynthesizing();

    boolean isSpeaking();

    void addTTSStateListener(ITTSListener listener);

    void removeTTSStateListener(ITTSListener listener);

    interface InitTTSListener {
        void onInitResult(int errorCode, String errorMessage);
    }

    interface ITTSListener {
        void onSynthesizeStart(String utteranceId);

        void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

        void onSynthesizeFinish(String utteranceId);

        void onSpeechStart(String utteranceId);

        void onSpeechProgressChanged(String utteranceId, int progress);

        void onSpeechFinish(String utteranceId);

        void onError(String utteranceId, TtsError error);
    }

    class TtsError {
        public int code;
        public String description;

        @Override
        public String toString() {
            return "TtsError{code=" + code + ", description=" + description + "}";
        }
    }

    class TTSParam {
        public int speeaker = 0;
        public int pitch = 5;
        public int speed = 5;
        public int volume = 5;
        public int mixmode = 0;
        public int audioRate = 0;
        private String appId;
        private String apikey;
        private String secretkey;

        public void setSpeeaker(int speeaker) {
            this.speeaker = speeaker;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getAudioRate() {
            return audioRate;
        }

        public void setAudioRate(int audioRate) {
            this.audioRate = audioRate;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getApikey() {
            return apikey;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public void setSecretkey(String secretkey) {
            this.secretkey = secretkey;
        }
    }
}
