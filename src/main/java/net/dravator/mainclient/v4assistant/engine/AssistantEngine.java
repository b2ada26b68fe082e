/*
 * Contract for an assistant backend: initialise once with the Application, register reply and
 * speech callbacks for an Activity, send text queries, and drive speech recognition from a bound
 * button or by explicit start, stop and cancel calls.
 */
package net.dravator.mainclient.v4assistant.engine;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import net.dravator.mainclient.v4assistant.speech.SpeechTrans2Text;

public interface AssistantEngine {
    void init(Application application);
    void registerCallback(Activity activity, Callback callback,SpeechTrans2Text.Callback speechCallback);
    void onActivityDestory();
    void askAssistant(String message);
    void bindButton(Activity activity, View button, SpeechTrans2Text.Callback callback,boolean showUI);
    void startSpeech(int mode);
    void stopSpeech();
    void cancelSpeech();

    /**
     * Gets each reply, and on a failed send both the original message and the response text.
     */
    interface Callback {
        void onResult(String result);
        void onSendError(String message, String response);
    }


}
