/*
 * Chooses one of two player views for a VideoPlayEntity and forwards calls to it. The constructor
 * builds Video360 when the URL contains "_XHS_" or ".m3u8" or isRecBy360 is true, and VideoLocal
 * for any other non-empty URL. A null entity or empty URL leaves both null, so forwarded calls do
 * nothing and queries return false, NORMAL or the unchanged array. Setters forward to whichever
 * delegate exists, while queries ask VideoLocal first, then Video360; initVideoPlayer places the
 * delegate in a layout and passes it the entity.
 */
package net.dravator.mainclient.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.util.jsinterface.JavaScriptInterface;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.ToastView;

/**
 * @desc   : 视频控制
 */

public class VideoView {

	private VideoLocal videoLocal;
	private Context mContext;
	private VideoPlayEntity playEntity;
	private Video360 video360;
	private boolean is360 = false;
	private int tag;
	private int barrageTxtSize = 0;
	private IBarrageInputClickListener barrageInputClickListener;
	
	public VideoView(Context context, VideoPlayEntity _playEntity, boolean only360Palyer){
		mContext = context;
		playEntity = _playEntity;
		initPlayerByModel();
	}
	
	public VideoView(Context context, VideoPlayEntity _playEntity){
		this(context,_playEntity,false);
	}
	
	/**
	 * 添加播放监听
	 * @param _stateListener
	 */
	public void setPlayerStateListener(PlayerStateListener _stateListener) {
		// Only one of the two is ever built, so at most one receives the listener.
		if (video360 != null) {
			video360.setPlayerStateListener(_stateListener);
		}
		if (videoLocal != null) {
			videoLocal.setPlayerStateListener(_stateListener);
		}
	}
	
	/**
	 * The delegate is added to rlMain before it gets the entity; ViewGroup.addView throws if the
	 * delegate already has a parent, so calling this twice without detaching the view first fails.
	 */
	public void initVideoPlayer(RelativeLayout rlMain,android.widget.RelativeLayout.LayoutParams params){
		if (video360 != null) {
			rlMain.addView(video360,params);
			video360.initVideoPlayer(playEntity);
		}
		if (videoLocal != null) {
			rlMain.addView(videoLocal,params);
			videoLocal.initVideoPlayer(playEntity);
		}
	}

	private void initPlayerByModel() {
			if (playEntity == null) {
				LogXhs.i("VideoView", "播放实体为null");
				return;
			}
			String videoUrl = playEntity.getVideoUrl();
			if(TextUtils.isEmpty(videoUrl)){
				// An empty URL shows an error toast and returns, so neither delegate is created.
				ToastView.showLong(mContext.getResources().getString(R.string.err_video_url_addr));
				return;
			}
			// For example, a .m3u8 URL uses Video360 even when isRecBy360 is false, and a plain
			// .mp4 URL uses VideoLocal unless isRecBy360 is true.
			if (videoUrl.contains("_XHS_")||videoUrl.contains(".m3u8") || playEntity.isRecBy360()){
				video360 = new Video360(mContext);
				is360 = true;
				LogXhs.i("VideoView","360播放器来播放");
			}else {
				videoLocal = new VideoLocal(mContext);
				LogXhs.i("VideoView"," 自定义播放器来播放");
				is360 = false;
			}
	}
	
	
	/**
	 * Same as the two-argument form, but with rlMain's default layout params.
	 */
	public void initVideoPlayer(RelativeLayout rlMain) {
		if (video360 != null) {
			rlMain.addView(video360);
			video360.initVideoPlayer(playEntity);
		}
		
		if (videoLocal != null) {
			rlMain.addView(videoLocal);
			videoLocal.initVideoPlayer(playEntity);
		}

	}
	
	public void removedFromParent(){
		// Exceptions from the delegate are swallowed, so removal never throws to the caller.
		try {
			if (video360 != null) {
				video360.removedFromParent();
			}
			
			if (videoLocal != null) {
				videoLocal.removedFromParent();
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Fills and returns the caller's array, which must hold at least two ints; with no delegate it
	 * comes back as passed in.
	 */
	public int[] getLocationOnScreen(int[] localXy){
		if (video360 != null) {
			video360.getLocationOnScreen(localXy);
		} else if (videoLocal != null) {
			videoLocal.getLocationOnScreen(localXy);
		}
		
		return localXy;
	}
	
	public void setIScrollView(IListViewScoll _scroll){
		if (video360 != null) {
			video360.setIScrollView(_scroll);
		}
		if (videoLocal != null) {
			videoLocal.setIScrollView(_scroll);
		}
	}
	
	public void setIVideoClickCallBack(JavaScriptInterface.IVideoClickCallBack callBack){
		if (video360 != null) {
			video360.setIVideoClickCallBack(callBack);
		}
		
		if (videoLocal != null) {
			videoLocal.setIVideoClickCallBack(callBack);
		}
	}
	
	/**
	 * 关闭video
	 */
	public void destoryVideo(){
		// Video360 is stopped while VideoLocal goes through its own destoryVideo.
		if (video360 != null) {
			video360.stop();
		}
		if (videoLocal != null) {
			videoLocal.destoryVideo();
		}
	}
	
	public boolean isPlaying(){
		return (video360 != null && video360.isPlaying())
				|| (videoLocal != null && videoLocal.isPlaying());
	}

	/**
	 *	视频被其他view遮住时,后台暂停视频播放，需调用暂停相关的函数
	 */
	public void pause(){
		LogXhs.printLog("video pause");
		if (video360 != null) {
			video360.pause();
		}
		if (videoLocal != null) {
			videoLocal.pause();
		}
	}

	/**
	 *	停止播放
	 */
	public void stop(){
		// Unlike destoryVideo, VideoLocal is only paused here.
		if (video360 != null) {
			video360.stop();
		}
		if (videoLocal != null) {
			videoLocal.pause();
		}
	}

	/**
	 *	恢复播放
	 */
	public void start(){
		if (videoLocal != null) {
			videoLocal.start();
		}
		if(video360 != null){
			video360.start();
		}
	}

	public boolean is360() {
		return is360;
	}

	/**
	 * Only the flag changes; the delegate chosen in the constructor stays the same.
	 */
	public void setIs360(boolean is360) {
		this.is360 = is360;
	}
	
	/**
	 * 显示弹幕开关按钮
	 * @param showTaggle
	 */
	public void setShowBarrageTaggle(boolean showTaggle){
		if (videoLocal != null) {
			videoLocal.setShowBarrageTaggle(showTaggle);
		}
		if (video360 != null) {
			video360.setShowBarrageTaggle(showTaggle);
		}
	}
	
	/**
	 * 显示标题
	 * @param showTitle
	 */
	public void setShowTitleToggle(boolean showTitle){
		if (videoLocal != null) {
			videoLocal.setShowTitleToggle(showTitle);
		}
		if (video360 != null) {
			video360.setShowTitleToggle(showTitle);
		}
	}
	
	/**
	 * 设置video标题
	 * @param title
	 */
	public void setVideoTitle(String title){
		if (videoLocal != null) {
			videoLocal.setVideoTitle(title);
		}
		if (video360 != null) {
			video360.setVideoTitle(title);
		}
	}
	
	/**
	 * 弹幕操作
	 * @param list
	 * @return
	 */
	public boolean addBarrages(List<BarrageBean> list){
		// A null or empty list returns false and leaves the count unchanged.
		if (list == null || list.size() == 0) {
			return false;
		}
		
		boolean result = false;
		// The count grows before and regardless of delivery, even with no delegate: lists of 3 and
		// then 5 make getBarrageTxtSize return 8.
		barrageTxtSize = barrageTxtSize + list.size();
		// Unlike the setters, only one delegate receives the list, VideoLocal first.
		if (videoLocal != null) {
			result = videoLocal.addBarrages(list);
		} else if (video360 != null) {
			result = video360.addBarrages(list);
		}
		
		return result;
	}
	
	/**
	 * 删除弹幕，暂时始终返回false
	 * @param ids
	 * @return
	 */
	public boolean removeBarragesByIds(String ids){
		return false;
	}
	
	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
	
	public IBarrageInputClickListener getBarrageInputClickListener() {
		return barrageInputClickListener;
	}

	public void setBarrageInputClickListener(IBarrageInputClickListener barrageInputClickListener) {
		// Kept here too, so the getter returns it even when no delegate exists.
		this.barrageInputClickListener = barrageInputClickListener;
		if (videoLocal != null) {
			videoLocal.setBarrageInputClickListener(barrageInputClickListener);
		}
		
		if (video360 != null) {
			video360.setBarrageInputClickListener(barrageInputClickListener);
		}
	}

	public int getBarrageTxtSize() {
		return barrageTxtSize;
	}

	public boolean isOpenBarrage(){
		// VideoLocal is asked first, then Video360; with neither, the result is false.
		return videoLocal != null ? videoLocal.isBarrageOpen() : video360 != null ? video360
				.isBarrageOpen() : false;
	}

	public void setMultiIconVisable(boolean hasMutilVideos) {
		if (videoLocal != null) {
			videoLocal.setSupportMultiVideos(hasMutilVideos);
		}
		if (video360 != null) {
			video360.setSupportMultiVideos(hasMutilVideos);
		}
	}

	public boolean addMultiVideos(boolean isFirstAdd,List<LiveBlockEntity> liveVideos){
		return videoLocal != null ? videoLocal.addMultiVideos(isFirstAdd, liveVideos) : video360 != null ? video360
				.addMultiVideos(isFirstAdd, liveVideos) : false;
	}

	public void setMultiVideoListVisiable(int visiablity) {
		if (videoLocal != null) {
			videoLocal.setMultiVideoViewVisable(visiablity);
		}
		if (video360 != null) {
			video360.setMultiVideoViewVisable(visiablity);
		}
	}

	public void setMutiVideoPlayNextListener(IMutiVideoPlayNextListener mutiVideoPlayNextListener) {
		if (videoLocal != null) {
			videoLocal.setMutiVideoPlayNextListener(mutiVideoPlayNextListener);
		}
		if (video360 != null) {
			video360.setMutiVideoPlayNextListener(mutiVideoPlayNextListener);
		}
	}

	public void setMutiListViewCheckPos(int selectPosition) {
		if (videoLocal != null) {
			videoLocal.setMutiVideoPosition(selectPosition);
		}
		if (video360 != null) {
			video360.setMutiVideoPosition(selectPosition);
		}
	}

	public MediaVideoView.WIN_PLAY_STYLE getWinPlayStyle(){
		// Falls back to NORMAL when no delegate exists.
		return videoLocal != null ? videoLocal.getWinPlayStyle() : video360 != null ? video360.getWinPlayStyle() : MediaVideoView.WIN_PLAY_STYLE.NORMAL;
	}

	public void back2NormalWin() {
		// changeFullScreen is forwarded without checking the current style first.
		if (videoLocal != null) {
			videoLocal.changeFullScreen();
		}
		if (video360 != null) {
			video360.changeFullScreen();
		}
	}
}
