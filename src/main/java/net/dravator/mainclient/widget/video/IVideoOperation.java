/*
 * Video control callbacks: seek to progress, handle back, report state change.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : IVideoOperation
 */

public interface IVideoOperation
{

	void seekTo(int progress);

	void keyBack(boolean isClickVideo);

	/**
	 *	播放状态改变
	 */
	void stateChange();
}
