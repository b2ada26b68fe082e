/*
 * Callback contract for a recognizer, generic in the info type that each event carries with a
 * length.
 */
package app.recognize;

/**
 * 回调
 */
public interface RecognizeCallback<T> {
    void onAudio(byte[] audio, int length);
    void onFinal(T info, int length);

    void onPartial(T info, int length);

    void onComplete2();

    void onError2(int status);

    void onStatus(T info, int length);

    void onRecognize(T info, int length);
}
