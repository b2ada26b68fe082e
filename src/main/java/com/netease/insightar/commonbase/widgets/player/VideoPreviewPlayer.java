/*
 * Plays a single video in a FrameLayout: a full-size VideoView with a 62 dp play button centred on
 * top. setVideoPath stores the path and loop flag, shows the first frame and removes the play
 * button, after which taps on the video pause and restart it. The PlayerLifecycle methods let the
 * host start, resume or pause playback. Completion rewinds to the start and restarts when looping,
 * and errors are only logged.
 */
package com.netease.insightar.commonbase.widgets.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.netease.insightar.R;
import com.netease.insightar.commonbase.utils.DisplayUtils;
import com.netease.insightar.commonbase.utils.LogUtils;

/**
 * 自定义VideoPlayer View
 */
@Keep
public class VideoPreviewPlayer extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, PlayerLifecycle{

	private static final String TAG = VideoPreviewPlayer.class.getSimpleName();

	private VideoView mVideoView;

	private ImageView mPlayBtn;

	private boolean mLoop;//播放完成后是否循环

	private String mVideoPath;

	public VideoPreviewPlayer(@NonNull Context context) {
		this(context, null);
	}

	public VideoPreviewPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoPreviewPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView(context);

	}

	private void initView(Context context) {

		//Video view
		mVideoView = new VideoView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mVideoView.setLayoutParams(params);

		// The view itself handles completion and errors through the two MediaPlayer listener
		// methods below.
		mVideoView.setOnCompletionListener(this);

		mVideoView.setOnErrorListener(this);

		addView(mVideoView);

		//Play button
		int playerBtnSize = DisplayUtils.dpToPx(context, 62);

		// Sized to 62 dp converted to pixels and centred over the video.
		mPlayBtn = new ImageView(context);

		mPlayBtn.setImageResource(R.drawable.insight_ar_play_video_btn);

		FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(playerBtnSize, playerBtnSize);

		btnParams.gravity = Gravity.CENTER;

		mPlayBtn.setLayoutParams(btnParams);

		addView(mPlayBtn);

		mPlayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hidden while playing; completion and onResume show it again if it still exists.
				mPlayBtn.setVisibility(View.INVISIBLE);

				mVideoView.start();
			}
		});

		mVideoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Tapping pauses only a non-looping video that is playing, and brings back the
				// play button if it still exists. Without the button, tapping a stopped video starts it.
				if(!mLoop && mVideoView.isPlaying()){

					mVideoView.pause();

					if(mPlayBtn != null){
						mPlayBtn.setVisibility(View.VISIBLE);
					}
				} else if(mPlayBtn == null && !mVideoView.isPlaying()){
					mVideoView.start();
				}
			}
		});
	}

	@Override
	public void onStart() {

		// Only a stopped video is reloaded from mVideoPath and sought to 1 ms before starting; a
		// playing video is left alone.
		if(!mVideoView.isPlaying()){

			mVideoView.setVideoPath(mVideoPath);

			mVideoView.seekTo(1);

			mVideoView.start();
		}
	}

	@Override
	public void onResume() {

		// Shows the play button, if present, on every resume; when not playing, seeks to 1 ms so a
		// frame is shown before VideoView.resume.
		if(mPlayBtn != null){
			mPlayBtn.setVisibility(View.VISIBLE);
		}

		if(!mVideoView.isPlaying()){
			mVideoView.seekTo(1);
			mVideoView.resume();
		}
	}

	@Override
	public void onPaused() {

		// Pauses only when the video is both playing and pausable; otherwise nothing changes.
		if(mVideoView.isPlaying() && mVideoView.canPause()){
			mVideoView.pause();
		}
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// Rewinds to 0 so the next start plays from the beginning; with mLoop it restarts at once,
		// and the play button, if present, is shown either way.
		if(mp != null){

			mp.seekTo(0);

			if(mLoop){
				mp.start();
			}

			if(mPlayBtn != null){
				mPlayBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtils.error(TAG, "VideoPlayer error: " + what + ", Extra:" + extra);
		// Returning true marks the error as handled, so VideoView shows no error dialog of its own
		// and does not call onCompletion.
		return true;
	}


	/**
	 * The path and loop flag are kept for onStart and onCompletion, and seeking to 1 ms shows a
	 * frame without starting playback. The play button is removed and set to null, so later null
	 * checks skip it and tapping the video becomes the only tap control.
	 */
	public void setVideoPath(String path, boolean loop) {

		mVideoPath = path;
		mLoop = loop;

		mVideoView.setVideoPath(mVideoPath);
		mVideoView.seekTo(1);

		removeView(mPlayBtn);
		mPlayBtn = null;
	}

}
