package net.dravator.mainclient.widget.video;

/**
 * @desc   : xinhua Video 通用类
 */

public class XinhuaVideoUtil {

	/**
	 * A separate type from MediaVideoView.WIN_PLAY_STYLE; values of the two enums are not
	 * interchangeable.
	 */
	public static enum PlayerWinStyle{
		NORMAL, FULL
	}
	
	public XinhuaVideoUtil(){}
}
