/*
 * Callback pair: add one VideoPlayEntity, or remove all videos.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : IVideoAddCallBack
 */

public interface IVideoAddCallBack {
	void addVideo(VideoPlayEntity _playEntity);
	void removeAllVideo();
}
