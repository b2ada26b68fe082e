package net.dravator.mainclient.widget.video;

/**
 * @desc   : video 播放
 */

public interface PlayerStateListener {
	/**
	 * A separate event from complete, which reports that playback ran to its end.
	 */
	public void stop();
	
	/**更新现在播放进度
	 * @param currentProgress
	 */
	public void updateUi(int currentProgress);
	
	
	/**自动播放完成
	 */
	public void complete();
	
	/**
	 * @param width  视频的宽
	 * @param height 视频的高
	 */
	public void videoSizeAdapter(int width,int height);
	
	public void fullScreenState();
	
	public void unFullScreenState(boolean isStateFullScreen);
}
