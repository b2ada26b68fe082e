/*
 * Extends the base news list adapter with inline video playback, full-screen switching and
 * ad-impression reporting. It registers itself as the base adapter's video click handler.
 * itemClick then builds one shared VideoView inside the tapped row's RelativeLayout (rlMain) and
 * records the row in videoPosition. The list's scroll code calls setPositionArr so playback stops
 * once that row leaves the visible window, and calls isAdvItemShow so each ad is reported once.
 * Full-screen changes go through the BaseActivity, with the IListViewScoll callback scrolling the
 * list to match. PlayStateListener and setStop return videoView, rlMain, videoPosition and
 * playPosition to their idle values.
 */
package net.dravator.mainclient.adapter.news;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.util.AbViewUtil;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.entity.news.AdvShowBean;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.AdvShowUtils;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.NewsUtils;
import net.dravator.mainclient.util.device.ScreenSizeHelper;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.swipemenu.SwipeMenuLayout;
import net.dravator.mainclient.widget.video.IVideoItemClick;
import net.dravator.mainclient.widget.video.IVideoOperation;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * @Description: 新闻列表adapter
 * 
 */
public class NewsItemAdapter extends NewsItemBaseAdapter implements
		IVideoItemClick {
	/**
	 * Holds the most recently tapped item; both itemClick and setVideoClickInfo overwrite it.
	 */
	private NewsEntity entity;

	/**
	 * Reused buffer for getLocationOnScreen; index 1 holds the view's on-screen y coordinate.
	 */
	int[] localXy = new int[2];

	/**
	 * One player shared by the whole list; a tap on a different row replaces it with a new
	 * instance.
	 */
	protected VideoView videoView;
	
	/**
	 * Stopped in setPositionArr but only released and nulled in setStop.
	 */
	protected MediaPlayer mPlayer;

	protected int voicePlayPosition = -1;


	/** 视频播放父元素 **/
	protected RelativeLayout rlMain = null;

	private ListView listView;
	// 持有小视屏surface
	private Surface smallSurface;

	// 小视频播放窗口
	private SurfaceView smallView;

	/**
	 * When set, it scrolls the list so the playing row lines up in full screen and back to 0 on
	 * exit.
	 */
	private IListViewScoll scroll;

	private boolean isPalying = false;

	public NewsItemAdapter(BaseActivity context) {
		super(context);
		// Registering itself lets the base adapter forward video taps to itemClick.
		super.setVideoItemClick(this);

		smallView = mContext.smallVideo;
		if (null != smallView) {
			// The surface is read once here. Setting a click listener makes the small window
			// clickable, so its taps do not fall through to views below it.
			smallSurface = smallView.getHolder().getSurface();
			smallView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}
	}

	public void setListView(ListView _listView) {
		listView = _listView;
	}

	public void setListViewScroll(IListViewScoll _scroll) {
		this.scroll = _scroll;
	}

	public void setPositionArr(int _start, int _end) {
		LogXhs.v("list", "videoPosition:" + videoPosition);
		// A row stays active while _start-2 <= position < _end-1: with _start 10 and _end 20, rows
		// 8 to 18 keep playing and rows 7 or 19 stop.
		if (voicePlayPosition != -1
				&& (voicePlayPosition < _start - 2 || voicePlayPosition >= _end - 1)) {
			// The audio player is only stopped here, not released. voicePlayPosition is cleared, so
			// the next tap on that row plays again.
			voicePlayPosition = -1;
			if (mPlayer != null) {
				try {
					mPlayer.stop();
				} catch (Exception e) {
				}
			}

		}
		// Uses the same window for video. videoView is used without a null check, so this relies
		// on a player existing whenever videoPosition is not -1.
		if (-1 != videoPosition && 
				(videoPosition < _start - 2 || videoPosition >= _end - 1)) {
			videoPosition = -1;
			playPosition= -1;
			videoView.stop();
			videoView.removedFromParent();
			// Redraws the rows so the detached player's row is shown again without video.
			notifyDataSetChanged();
			System.gc();
		}
	}

	private int count = 0;

	/**
	 * 
	 * 用户监听广告的显示情况,一般是传递listview可见的前后坐标
	 * 
	 * @param mFisrtVisiableItemPosiiton 显示的第一个item的位置
	 * @param lastVisiableItemPosition 显示的最后一个item的位置
	 * @return 最后可见的item是新闻时返回true,否则返回false
	 */
	public boolean isAdvItemShow(int mFisrtVisiableItemPosiiton,
			int lastVisiableItemPosition) {
		LogXhs.i("NewsItemAdapter", "fistVisiablePosition="
				+ mFisrtVisiableItemPosiiton + ";lastVisiablePosition="
				+ lastVisiableItemPosition);

		// Reporting runs only when the last visible index is above 1 and the entry just before it
		// is a NewsEntity; only then does the method return true.
		if (lastVisiableItemPosition>1&&getItem(lastVisiableItemPosition-1) instanceof NewsEntity)
		{
			List<Object> dataList = getAlObjects();
			LogXhs.i("NewsItemAdapter", "fistVisiablePosition="
					+ mFisrtVisiableItemPosiiton + ";lastVisiablePosition="
					+ lastVisiableItemPosition + ";dataSize=" + dataList.size());
			// 上报所有显示的广告item的uid
			if (lastVisiableItemPosition >= dataList.size()) {
				// Clamps the end so the loop stays in range: last 12 with 10 items scans indexes
				// first..9.
				lastVisiableItemPosition = dataList.size();
			}
			for (int i = mFisrtVisiableItemPosiiton; i < lastVisiableItemPosition; i++) {
				Object newsBean = dataList.get(i);
				if (newsBean instanceof NewsEntity) {
					// 广告项的处理,判断是否是广告
					if (NewsUtils.isAdv((NewsEntity) newsBean)) {
						// Each impression is keyed by item id, its list index as a string and a
						// fixed page tag, and is sent only if the cache does not already hold it.
						AdvShowBean showBean = new AdvShowBean(
								((NewsEntity) newsBean).getId(), "" + i,
								"page_middle_list");
						// 判断是否已经上报,没有就上报,并且存储到缓存
						if (!AdvShowUtils.advShowBeanInCache(showBean)) {
							AdvShowUtils.addAdvShow2Cache(showBean);
							EventStatistics.advShow(showBean);
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Pauses and detaches the video, restoring the row's normal height, then stops and releases
	 * the audio player so that later playback needs a new one. Any exception is swallowed.
	 */
	public void setStop() {
		try {
			if (videoView != null) {
				if (rlMain != null) {
					videoView.pause();
					rlMain.getLayoutParams().height = bigHeight;
					rlMain.requestLayout();
					
					videoView.removedFromParent();
					rlMain = null;
				}

				videoPosition = -1;
				playPosition = -1;
			}

			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
				voicePlayPosition = -1;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Installed as the activity's key-back handler whenever full screen is entered.
	 */
	IVideoOperation operate = new IVideoOperation() {

		@Override
		public void stateChange() {
			count = 0;
			if (videoView.isPlaying()) {
				videoView.pause();
			} else {
				videoView.start();
			}
		}

		@Override
		public void seekTo(int progress) {

		}

		@Override
		public void keyBack(boolean isBack) {
			// A back that is not a real back press also clears playPosition, so a later tap on the
			// same row will not resume it.
			if (!isBack) {
				playPosition = -1;
			}
			unFullScreen(false);

		}
	};

	/**
	 * 视频item 点击时触发
	 * 
	 * @param _rlMain
	 *            创建播放窗口上层布局
	 * @param position
	 *            点击item在列表中的位置
	 */

	@Override
	public void itemClick(RelativeLayout _rlMain, int position) {
		entity = (NewsEntity) getItem(position);
		// Items of type "1102" open the news screen instead of playing inline.
		if (entity.getNewstype().equals("1102")) {
			playPosition = -1;
			NewsSkipUtils.skipNews(mContext, entity);
		} else {
			// Tapping the playing row again only resumes a paused player that still has a
			// playPosition.
			if (videoPosition == position) {
				if (null != videoView && playPosition != -1 && !videoView.isPlaying()) {
					videoView.start();
				}
			} else {
				videoPosition = position;
				// Switching rows first detaches the old player from its previous layout.
				if (null != videoView && null != rlMain) {
					videoView.removedFromParent();
					rlMain = null;
				}
				rlMain = _rlMain;
				// The layout fills screenWidth by bigHeight, while the player itself is sized
				// bigWidth by bigHeight.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, bigHeight);
					
				VideoPlayEntity playEntity = new VideoPlayEntity();

				playEntity.setHeight(bigHeight);
				playEntity.setWidth(bigWidth);
				playEntity.setMarginTop(0);
				playEntity.setMarginLeft(0);
				playEntity.setVideoUrl(entity.getVideourl());
				videoView = new VideoView(mContext, playEntity);
				videoView.initVideoPlayer(rlMain, params);
				videoView.setPlayerStateListener(new PlayStateListener());
				videoView.start();
			}

		}
	}

	@Override
	protected int otherType(int position) {
		return 0;
	}

	@Override
	protected android.view.View otherConvertView(int type,
			android.view.View view) {
		return null;
	}

	@Override
	protected void itemOtherView(int type, Object item,
			android.view.View view, int position) {

	}

	public void setVideoSize(int screenWidth, int bigHeight) {
	}

	protected class PlayStateListener implements PlayerStateListener {

		@Override
		public void updateUi(int current) {//更新进度条
			
		}

		@Override
		public void complete() {
			unFullScreen(true);
			if (null != rlMain) {
				// An INVISIBLE row means playback was moved to the small window; the row is shown
				// again and the small window is shrunk to 1x1 and hidden.
				if (rlMain.getVisibility() == View.INVISIBLE) {
					rlMain.setVisibility(View.VISIBLE);
					smallView.getLayoutParams().width = 1;
					smallView.getLayoutParams().height = 1;
					smallView.requestLayout();
					smallView.setVisibility(View.INVISIBLE);
				}
				videoView.removedFromParent();
				rlMain = null;
				notifyDataSetChanged();
				videoPosition = -1;
				playPosition = -1;
			}
		}

		@Override
		public void videoSizeAdapter(int videoWidth, int videoHeight) {
		}

		@Override
		public void fullScreenState() {
			BaseActivity mainActivity = mContext;

			mainActivity.setKeyBack(operate);
			int marginTop = mainActivity.fullScreen();

			videoView.getLocationOnScreen(localXy);

			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) rlMain
					.getLayoutParams();
			layout.leftMargin = 0;
			layout.rightMargin = 0;
			rlMain.setLayoutParams(layout);

			if (null != scroll) {
				int headHeight = ScreenSizeHelper.getStatusHeight(mContext);

				// Scroll offset is the view's y minus status bar height minus the activity's top
				// margin: y 800, status 60, margin 40 gives 700.
				scroll.scroll(0, ((localXy[1] - headHeight) - marginTop), true);
			}
		}

		@Override
		public void unFullScreenState(boolean isComplete) {
			mContext.unFullScreen();

			// Restores the 10dp side margins that fullScreenState set to 0.
			int padding = AbViewUtil.dip2px(mContext, 10f);
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) rlMain
					.getLayoutParams();
			layout.leftMargin = padding;
			layout.rightMargin = padding;

			rlMain.setLayoutParams(layout);
			if (null != scroll) {
				int headHeight = ScreenSizeHelper.getStatusHeight(mContext);
				scroll.scroll(0, 0, false);
			}
		}

		@Override
		public void stop() {
			// Clearing both positions makes the next tap on any row build a new player.
			videoPosition = -1;
			playPosition = -1;
		}

	}

	public void changeFullScreen() {
		BaseActivity mainActivity = mContext;
		mainActivity.setKeyBack(operate);
		// Toggles on the requested orientation. Entering landscape sets the row's height to
		// screenWidth, the portrait width, so the video fills the rotated screen.
		if (mContext.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			int marginTop = mainActivity.fullScreen();

			videoView.getLocationOnScreen(localXy);

			rlMain.getLayoutParams().height = screenWidth;
			rlMain.requestLayout();
			if (null != scroll) {
				int headHeight = ScreenSizeHelper.getStatusHeight(mContext);

				scroll.scroll(0, ((localXy[1] - headHeight) - marginTop), true);
			}

		} else {
			mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			unFullScreen(false);
		}
	}

	public void unFullScreen(boolean isComplete) {
		BaseActivity mainActivity = mContext;
		// Orientation changes only when landscape was requested, but the row height, activity
		// state and scroll are reset in every case.
		if (mContext.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		if (null != rlMain) {
			rlMain.getLayoutParams().height = bigHeight;
			rlMain.requestLayout();
		}
		mainActivity.unFullScreen();
		if (null != scroll) {
			scroll.scroll(0,0, false);
		}
	}

	/**
	 * 视频item 点击时触发
	 * 
	 * @param v
	 *            列表item视图
	 * @param position
	 *            点击item在列表中的位置
	 */

	public void setVideoClickInfo(View v, int position) {
		// v must be a SwipeMenuLayout whose content view carries a NewsHolder tag; otherwise the
		// casts throw ClassCastException.
		SwipeMenuLayout layout = (SwipeMenuLayout) v;
		View vv = layout.getContentView();
		NewsHolder holder = (NewsHolder) vv.getTag();

		entity = (NewsEntity) getItem(position);
		
		// A null or empty video URL shows an error toast instead of starting playback in the row's
		// rlMain.
		if (TextUtils.isEmpty(entity.getVideourl())) {
			ToastView.showLong(mContext.getResources().getString(R.string.err_video_url_addr));
		} else {
			videoClick(holder.rlMain, position);
		}
	}

}
