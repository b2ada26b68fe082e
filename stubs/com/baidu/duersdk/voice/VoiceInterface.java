// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): the speech recognition part.
package com.baidu.duersdk.voice;

import android.content.Context;

public interface VoiceInterface {
    enum VOICEMODE { TOUCH, AUTO }

    enum VOICERESULTMODE { VOICE_ONLY, VOICE_DUER }

    enum VOICESTATUS { START, VOLUME, PARTIAL, FINISH, ERROR, CANCEL }

    void startRecognition(Context context, VoiceParam param, IVoiceEventListener listener);

    void recognitionFinish(Context context);

    void cancelRecognition(Context context);

    interface IVoiceEventListener {
        void onVoiceEvent(VoiceResult result);
    }

    class VoiceParam {
        private VOICEMODE voiceMode = VOICEMODE.TOUCH;
        private VOICERESULTMODE voiceResultMode = VOICERESULTMODE.VOICE_ONLY;
        private String extraParam;
        private String keyworld;

        public void setVoiceMode(VOICEMODE voiceMode) {
            this.voiceMode = voiceMode;
        }

        public void setVoiceResultMode(VOICERESULTMODE voiceResultMode) {
            this.voiceResultMode = voiceResultMode;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        public void setKeyworld(String keyworld) {
            this.keyworld = keyworld;
        }
    }

    class VoiceResult {
        private final VOICESTATUS status;
        private String speakText;
        private String duerResult;
        private int volume;
        private int errorCode;
        private int subErrorCode;

        public VoiceResult(VOICESTATUS status) {
            this.status = status;
        }

        public VOICESTATUS getStatus() {
            return status;
        }

        public String getSpeakText() {
            return speakText;
        }

        public String getDuerResult() {
            return duerResult;
        }

        public int getVolume() {
            return volume;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setError(int errorCode, int subErrorCode) {
            this.errorCode = errorCode;
            this.subErrorCode = subErrorCode;
        }

        public int getSubErrorCode() {
            return subErrorCode;
        }
    }
}
