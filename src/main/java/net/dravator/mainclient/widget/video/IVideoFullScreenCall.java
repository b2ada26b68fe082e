/*
 * Callback pair signalling entry into and exit from full screen.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : 全屏回调
 */

public interface IVideoFullScreenCall {
	void fullScreen();
	void unFullScreen();
}
