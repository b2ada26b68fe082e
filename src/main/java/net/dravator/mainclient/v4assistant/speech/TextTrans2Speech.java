/*
 * Defines the contract for a text-to-speech engine that is set up with a context and a callback,
 * speaks text and returns a string, and can pause, resume, stop or be torn down. The nested
 * callback reports start, progress, finish, synthesized audio chunks and errors.
 */
package net.dravator.mainclient.v4assistant.speech;

import android.content.Context;

public abstract interface TextTrans2Speech
{
  public abstract void initialTts(Context context, Callback callback);

  public abstract void destoryTts();

  public abstract String speak(String text);

  public abstract void pause();

  public abstract void resume();

  public abstract void stop();

  public abstract interface Callback
  {
    public abstract void onSpeechStart(String utteranceId);

    public abstract void onSpeechProgressChanged(String utteranceId, int progress);

    public abstract void onSpeechFinish(String utteranceId);

    public abstract void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    public abstract void onError(String utteranceId, int code, String description);
  }
}
