// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): recognition. No recognition service is reachable, so a
// started recognition reports ERROR with code 2 (network).
package com.baidu.duersdk.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VoiceRecognizeImpl implements VoiceInterface {
    public static final int ERROR_NETWORK = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IVoiceEventListener current;

    @Override
    public void startRecognition(Context context, VoiceParam param, IVoiceEventListener listener) {
        current = listener;
        handler.post(() -> {
            if (current != listener) {
                return;
            }
            current = null;
            VoiceResult result = new VoiceResult(VOICESTATUS.ERROR);
            result.setError(ERROR_NETWORK, 0);
            listener.onVoiceEvent(result);
        });
    }

    @Override
    public void recognitionFinish(Context context) {
        current = null;
    }

    @Override
    public void cancelRecognition(Context context) {
        current = null;
    }
}
