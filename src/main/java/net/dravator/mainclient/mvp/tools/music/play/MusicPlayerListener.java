/*
 * Receives a player's prepared, start, completion and error events, plus buffering progress as a
 * percent from 0 to 100.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.media.MediaPlayer;

public interface MusicPlayerListener {

	/**
	 * 缓冲已经准备好了
	 */
	public void onPrepared();

	public void onError();
	public void onStart();
	
	public void onCompletion();
	
	
	/**
	 * 缓冲更新
	 * percent = 0~100
	 * @param mp
	 * @param percent
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent);

}
