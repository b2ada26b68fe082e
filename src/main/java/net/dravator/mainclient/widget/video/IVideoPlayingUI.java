package net.dravator.mainclient.widget.video;

/**
 * @desc   : 播放监听
 */

public interface IVideoPlayingUI {
	/**
	 * VideoMediaPlayer passes playback progress as a percentage from 0 to 100 here, about every
	 * 200 ms while playing.
	 */
	void updatePlayUI(int duration);
	/**
	 * 自动播放完
	 */
	void complete();
	/**
	 * 作用:因为视频的尺寸不是一定义的,所以不知道需要播放器调大多少尺寸才合适
	 * 有宽高自己适配
	 * @param videoWidth  video的宽
	 * @param videoHeight video的高
	 */
	void videoSizeAdapter(int videoWidth,int videoHeight);
}
