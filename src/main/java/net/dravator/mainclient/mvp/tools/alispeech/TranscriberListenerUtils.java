/*
 * Declares static register and unregister hooks for transcriber listeners; both bodies are empty,
 * so calls have no effect.
 */
package net.dravator.mainclient.mvp.tools.alispeech;

public final class TranscriberListenerUtils {

    public static void registerTranscriberListener(FileTranscriberHelper.TranscriberListener listener){
    }

    public static void unregisterTranscriberListener(FileTranscriberHelper.TranscriberListener listener){
    }
}
