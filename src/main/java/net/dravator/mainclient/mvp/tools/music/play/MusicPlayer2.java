/*
 * Plays audio from a path through a prepare, start, pause or stop, release lifecycle, with seek,
 * volume, speed and position reports.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.os.Handler;

public interface MusicPlayer2 {

	boolean isInitialized();

	void setDataSource(String path);

	void start();

	void stop();

	void pause();

	boolean prepare();

	void release();

	void setHandler(Handler handler);

	boolean isPlaying();

	long duration();

	long position();

	void seek(long position);

	void setVolume(float vol);

    boolean setSpeed(float speed);

	float getSpeed();

	int getAudioSessionId();
}
