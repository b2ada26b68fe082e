// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): the SDK entry.
package com.baidu.duersdk;

import android.content.Context;

import com.baidu.duersdk.message.MessageEngine;
import com.baidu.duersdk.tts.TTSInterface;
import com.baidu.duersdk.voice.VoiceInterface;

public interface DuerSDK {
    void initSDK(Context context, String appId, String appKey);

    MessageEngine getMessageEngine();

    VoiceInterface getVoiceRecognize();

    TTSInterface getSpeech();
}
