/*
 * Callback carrying position, URL, title and MediaVideoView window style for playback.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : 设置video 多摄像头播放回调接口
 */

public interface IMutiVideoPlayNextListener {
	void playNext(int position,String videoUrl,String videoTitle,MediaVideoView.WIN_PLAY_STYLE style);
}
