/*
 * Sizes this SurfaceView so a video keeps its aspect ratio, either inside a small box or across
 * the full screen. Each constructor reads the screen size once. setSurfaceInitSize stores the
 * small box and setAudioScreen stores the video's height-to-width ratio; both are meant to come
 * before changeVideoWinStyle, which fills one side and derives the other from the ratio. Until
 * they are called, the ratio is 9/16 and the box is 0 by 0.
 */
package net.dravator.mainclient.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.log.LogXhs;

/**
 * @desc   : 播放中间View
 */

public class MediaVideoView extends SurfaceView {
	static final String TAG = "MediaVideoView";
    public enum WIN_PLAY_STYLE {
        NORMAL, FULL
    }

	private int screenWidth;
	private int screenHeight;//手机屏幕
	private int initWidth = 0;
	private int initHeight = 0;//初始宽高
	private int videoWidth = 0;
	private int videoHeight = 0;//修改后的Video高
	/**
	 * Ratios above this 9/16 line are taller than 16:9 and are fitted by height; ratios below it
	 * are fitted by width.
	 */
	private double VIDEO_WIN_H2W_LINE = (double)9/(double)16;//大于此条为竖视频
	private double videoHeight2Width = (double)9/(double)16;//视频的高宽比
	
	Context mContext;

	/**
	 * Every constructor reads the screen size into screenWidth and screenHeight, and FULL style
	 * sizes from those values.
	 */
	public MediaVideoView(Context context) {
		super(context);
		mContext = context;
		screenWidth = DensityUtil.getScreenWidth(mContext);
		screenHeight = DensityUtil.getScreenHeight(mContext);
		LogXhs.i(TAG, "屏幕的screenWidth-screenHeight：" + screenWidth + screenHeight);
	}

	public MediaVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		screenWidth = DensityUtil.getScreenWidth(mContext);
		screenHeight = DensityUtil.getScreenHeight(mContext);
	}
	
	public MediaVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		screenWidth = DensityUtil.getScreenWidth(mContext);
		screenHeight = DensityUtil.getScreenHeight(mContext);
	}

	/**
	 * 给当前Surface设置初始宽高
	 * @param iWidth
	 * @param iHeight
	 */
	public void setSurfaceInitSize(int iWidth, int iHeight) {
		this.initWidth = iWidth;
		this.initHeight = iHeight;
		
	}
	
	/**
	 * 改变视频大小
	 * @param style
	 */
	public void changeVideoWinStyle(WIN_PLAY_STYLE style) {

		if (style == WIN_PLAY_STYLE.NORMAL) {
			// Example with a 720 by 405 box: a 2:1 video (ratio 0.5) gets 720 by 360, and a 1080
			// by 1920 video (ratio 1.78) gets 405 high and 227 wide.
			if (videoHeight2Width < VIDEO_WIN_H2W_LINE) {
				this.videoWidth = initWidth;
				this.videoHeight = (int)(videoWidth*videoHeight2Width);
			} else if(videoHeight2Width > VIDEO_WIN_H2W_LINE){
				this.videoHeight = initHeight;
				this.videoWidth = (int)(videoHeight / videoHeight2Width);
				
			} else {
				this.videoWidth = initWidth;
				this.videoHeight = initHeight;
			}
			
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.setLayoutParams(layoutParams);
		} else {
			if (videoHeight2Width < VIDEO_WIN_H2W_LINE) {
				// Full screen swaps the screen sides, using screenHeight as width and screenWidth
				// as height. On a 1080 by 1920 screen, a 2:1 video becomes 1920 by 960 and a
				// square one 1080 by 1080.
				this.videoWidth = screenHeight;
				this.videoHeight = (int)(videoWidth*videoHeight2Width);
				
			} else if(videoHeight2Width > VIDEO_WIN_H2W_LINE){
				this.videoHeight = screenWidth;
				this.videoWidth = (int)(videoHeight / videoHeight2Width);
				
			} else {
				this.videoWidth = screenHeight;
				this.videoHeight = screenWidth;
			}

			LogXhs.i(TAG, "videoWidth*videoHeight ="+videoWidth+"x"+videoHeight);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.setLayoutParams(layoutParams);
		}

		
	}
	
	/**
	 * 视频加载完后，计算视频高宽比
	 * @param _videoWidth
	 * @param _videoHeight
	 */
	public void setAudioScreen(int _videoWidth,int _videoHeight){
		this.videoWidth = _videoWidth;
		this.videoHeight = _videoHeight;

		LogXhs.i(TAG, "videoWidth*videoHeight ="+_videoWidth+"*"+_videoHeight);
		// This is float division, so a 0 width does not throw: it gives Infinity, or NaN if both
		// are 0, and NaN fails both comparisons, so the equal-ratio branch is used.
		videoHeight2Width = videoHeight * 1.0f/ videoWidth;
	}
	
}
