package com.galnetra.xhchatrobot.sdk.tts;

import com.baidu.tts.client.SpeechError;

/**
 * The speech callbacks a caller of the chat robot's text-to-speech cares about: start, finish and
 * error of one utterance (the utterance id is the index of the spoken piece).
 */
public interface ITtsListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError speechError);
}
