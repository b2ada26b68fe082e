/*
 * Callback reporting playback progress as remaining and total time.
 */
package net.dravator.mainclient.mvp.tools.music.play;

public interface ProgressListener {

	public void onProgressUpdate(long remain, long total);

}
