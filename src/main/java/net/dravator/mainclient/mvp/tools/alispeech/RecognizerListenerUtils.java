/*
 * Declares a static hook that takes a recognizer listener and a request code; its body is empty,
 * so a call has no effect.
 */
package net.dravator.mainclient.mvp.tools.alispeech;

public final class RecognizerListenerUtils {

    public static void attachRecognizerListener(SpeechRecognizerHelper.RecognizerListener listener, int requestcode){
    }
}
