/*
 * Plays one video full screen, with overlay controls, a volume slider tied to the music stream,
 * and resume-from-position across pauses. onCreate builds the views, wires the buttons and
 * sliders, reads the "url" extra and starts playback. It also schedules two delayed main-thread
 * messages: a Timer shows the controls after 500 ms and handle forces landscape after 450 ms.
 * Time-based work runs through myHandler: a self-repeating PROGRESS_CHANGED loop started in
 * onPrepared tracks the position, and HIDE_CONTROLER/SHOW_CONTROLER messages toggle the bars.
 * Playback position lives in SharedPreferencesBase under "msec", written by onPause and back(),
 * read by initialize and onResume, and reset to 0 by onDestroy.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.widget.XhMmMediaVideoView;

@SuppressLint("NewApi")
public class XhMmMediaPlayerActivity extends BaseActivity {

	/**
	 * Created in onCreate, added to videoFramelayout, and set to null in onDestroy.
	 */
	protected XhMmMediaVideoView videoView = null;

	/**
	 * Display size in pixels as read in onCreate, before the delayed switch to landscape;
	 * setVideoScale derives the video size from these.
	 */
	private int screenWidth;
	private int screenHeight;

	private FrameLayout videoFramelayout;

	private View progressView = null;

	private PopupWindow progressWindow = null;

	private ImageButton ibBefore = null; // 后退

	private ImageButton ibPlayer = null; // 播放/暂停

	private ImageButton ibAfter = null; // 快进

	private SeekBar seekBar = null;

	private TextView durationTextView = null;
	private TextView playedTextView = null;

	private TextView title = null;

	private GestureDetector mGestureDetector = null;

	/**
	 * True while the top, bottom and control bars are visible; single taps read it to decide
	 * whether to show or hide them.
	 */
	private boolean isPopWindows = false;

	/**
	 * Message codes for myHandler; SHOW_CONTROLER is also passed to hideControllerDelay to select
	 * the longer 5000 ms delay.
	 */
	private final static int PROGRESS_CHANGED = 0;

	private final static int HIDE_CONTROLER = 1;
	private final static int SHOW_CONTROLER = 2;
	private final static int HIDE_PROGRESS = 3;

	private final static int TIME = 2000;
	/**
	 * Step in milliseconds for the rewind and fast-forward buttons.
	 */
	private final static int TIME1 = 5000;

	/**
	 * Set in onPrepared; the three transport buttons do nothing until then.
	 */
	private boolean isPrepare = false;
	/**
	 * Tracks the play/pause button state rather than asking the player; starts true because
	 * initialize starts playback at once.
	 */
	private boolean isPlaying = true;

	AudioManager mAudioManager;

	private SeekBar seekBarVertical_volume;

	private ImageButton audioView;
	private ImageButton screenButton;

	private int maxvolume;
	/**
	 * Volume forced onto the music stream in onCreate, and the fallback when no "audio" value has
	 * been saved.
	 */
	private int defaultVolume = 5;
	/**
	 * True means the next tap on the stretch button switches to SCREEN_FULL.
	 */
	private boolean scaleMode = true;
	/**
	 * True while sound is on; the audio button flips it between muting and restoring the saved
	 * volume.
	 */
	private boolean hasVideo = true;

	private SharedPreferences audioSharedPreferences;
	String playname;
	String vediourl;

	private RelativeLayout rlTopBarlayout;
	private RelativeLayout rlBottomBarlayout;
	private RelativeLayout rlPlayerControlLayout;
	private RelativeLayout rlvideoloadlayout;

	private Handler sHandler = new Handler();
	/**
	 * Music stream volume read in onCreate before defaultVolume is applied; initVideoAudio
	 * restores it.
	 */
	int current;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window flags and requestWindowFeature must run before setContentView.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Above HONEYCOMB_MR2 the window starts in low-profile mode, dimming the system bars.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;

		getWindow().setAttributes(params);
		setContentView(R.layout.xinhuammmediaplayer_activity);
		// Posted, so mHideRunnable runs after onCreate returns and the decor view is in place.
		sHandler.post(mHideRunnable);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rlvideoloadlayout = (RelativeLayout) findViewById(R.id.rlvideoloadlayout);
		rlTopBarlayout = (RelativeLayout) findViewById(R.id.rlTopBarlayout);
		rlBottomBarlayout = (RelativeLayout) findViewById(R.id.rlBottomBarlayout);
		rlPlayerControlLayout = (RelativeLayout) findViewById(R.id.rlPlayerControlLayout);
		videoFramelayout = (FrameLayout) findViewById(R.id.videoFramelayout);
		playname = getIntent().getStringExtra("playname");
		vediourl = getIntent().getStringExtra("vediourl");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		mAudioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Must be read before setStreamVolume below overwrites the level with defaultVolume,
		// because initVideoAudio restores from current.
		current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxvolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 读取最大音量并设置初始音量
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume,
				AudioManager.FLAG_PLAY_SOUND);
		new RelativeLayout(this);
		progressView = getLayoutInflater().inflate(
				R.layout.dravator_progress,
				null);
		progressWindow = new PopupWindow(progressView);

		seekBarVertical_volume = (SeekBar) findViewById(R.id.sbvvolume);

		seekBarVertical_volume
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						// Every slider change, including setProgress calls from code (volume keys,
						// mute, initVideoAudio), sets the music stream to the new value.
						mAudioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, progress, 0);
						// Zero is not saved, so after muting the audio button can restore the last
						// audible level from "audio".
						if (progress > 0) {
							saveAudio(progress);
						}
						// From Android N, a ringer change that toggles Do Not Disturb needs that access.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
							// When permitted, a level of 0 also silences the ringer and any
							// non-zero level returns it to normal.
							if (progress == 0) {
								mAudioManager
										.setRingerMode(AudioManager.RINGER_MODE_SILENT);// 音量为0时切换为静音模式
							} else {
								mAudioManager
										.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
							}
						}

					}
				});

		// Slider range is the stream's own 0..maxvolume, so each progress value is one volume
		// step.
		seekBarVertical_volume.setMax(maxvolume);

		// Runs after the listener and setMax, because setting progress here goes through the
		// listener to set and save the volume.
		initVideoAudio();

		ibBefore = (ImageButton) findViewById(R.id.ibBefore);
		ibBefore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPrepare) {

					// Each button tap cancels the pending auto-hide and posts a new one 5000 ms
					// out, keeping the bars up while the user interacts.
					if (myHandler.hasMessages(HIDE_CONTROLER))

						myHandler.removeMessages(HIDE_CONTROLER);

					hideControllerDelay(SHOW_CONTROLER);

					// Seeks only while playing and never on RTSP streams.
					if (videoView.isPlaying() && !rtsp) {

						int times = videoView.getCurrentPosition();

						// Rewinds only if at least 5000 ms have played; at 3000 ms nothing happens
						// rather than jumping to 0.
						if (videoView.getCurrentPosition() - TIME1 >= 0) {

							videoView.seekTo(times - TIME1);

						}
					}

				}
			}
		});

		ibPlayer = (ImageButton) findViewById(R.id.ibPlayer);
		ibPlayer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPrepare) {
					if (myHandler.hasMessages(HIDE_CONTROLER))
						myHandler.removeMessages(HIDE_CONTROLER);
					hideControllerDelay(SHOW_CONTROLER);
					// RTSP streams are not paused here; for other sources the icon and isPlaying
					// flip together.
					if (!rtsp) {
						if (isPlaying) {
							videoView.pause();
							ibPlayer.setImageResource(R.drawable.media_start_play);
						} else {
							videoView.start();
							ibPlayer.setImageResource(R.drawable.media_pause);
						}
						isPlaying = isPlaying ? false : true;
					}
				}
			}
		});

		ibAfter = (ImageButton) findViewById(R.id.ibAfter);
		ibAfter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPrepare) {
					if (myHandler.hasMessages(HIDE_CONTROLER))
						myHandler.removeMessages(HIDE_CONTROLER);
					hideControllerDelay(SHOW_CONTROLER);
					if (videoView.isPlaying() && !rtsp) {
						int times = videoView.getCurrentPosition();
						// Jumps only if the target fits: with 8000 ms left it moves 5000 ms, with
						// 4000 ms left it does nothing.
						if (videoView.getCurrentPosition() + TIME1 <= videoView
								.getDuration()) {

							videoView.seekTo(times + TIME1);

						}
					}

				}
			}
		});

		final ImageButton Landscape_Stretch = (ImageButton) findViewById(R.id.Landscape_Stretch);

		Landscape_Stretch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (scaleMode) {
					Landscape_Stretch
							.setBackgroundResource(R.drawable.paikeplay_fullscreen_pressed_landscape);
					setVideoScale(SCREEN_FULL);
				} else {
					Landscape_Stretch
							.setBackgroundResource(R.drawable.paikeplay_fullscreen_default_landscape);
					setVideoScale(SCREEN_DEFAULT);

				}
				scaleMode = scaleMode ? false : true;
			}
		});
		// 点播视频Seekbar
		seekBar = (SeekBar) findViewById(R.id.Play_Seekbar);
		// Stays disabled until onPrepared, since its max is the duration in milliseconds, unknown
		// before then.
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekbar, int progress,
					boolean fromUser) {
				// Progress is in milliseconds; only user drags seek, so the progress loop's own
				// setProgress calls never feed back into seekTo.
				if (fromUser && seek) {
					if (!rtsp) {
						videoView.seekTo(progress);
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (myHandler.hasMessages(HIDE_CONTROLER)) // 停止以前的隐藏控制栏任务
					myHandler.removeMessages(HIDE_CONTROLER);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Releasing the thumb restarts the 5000 ms auto-hide.
				hideControllerDelay(SHOW_CONTROLER);
			}
		});

		audioView = (ImageButton) findViewById(R.id.audioView);
		audioView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Muting drives the slider to 0, which through its listener sets the stream to 0
				// without saving; unmuting re-enables it and restores the saved "audio" level.
				if (hasVideo) {
					audioView.setBackgroundResource(R.drawable.video_mute);
					// 设置无声音
					seekBarVertical_volume.setProgress(0);
					seekBarVertical_volume.setEnabled(false);

				} else {
					audioView.setBackgroundResource(R.drawable.video_volume);
					seekBarVertical_volume.setEnabled(true);
					getVideoAudio();
				}
				hasVideo = hasVideo ? false : true;
			}
		});

		durationTextView = (TextView) findViewById(R.id.totaltime);
		playedTextView = (TextView) findViewById(R.id.Playingtime);

		title = (TextView) findViewById(R.id.tvPlayerTitle);
		title.setText(playname);

		screenButton = (ImageButton) findViewById(R.id.Imagestretch);
		screenButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		// Created in code and centered with WRAP_CONTENT, so its on-screen size comes from
		// setVideoScale.
		videoView = new XhMmMediaVideoView(this);
		FrameLayout.LayoutParams Param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		Param.gravity = Gravity.CENTER;
		videoFramelayout.addView(videoView, Param);
		mGestureDetector = new GestureDetector(this,// 手势监听
				new GestureDetector.SimpleOnGestureListener() {
					// Double taps are consumed and do nothing.
					public boolean onDoubleTap(MotionEvent e) {
						return true;
					}

					// Confirmed single taps toggle the bars; onTouchEvent passes every touch to
					// this detector.
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (isPopWindows) {
							hideController();
						} else {
							isPopWindows = true;
							showController();
						}

						return true;
					}
				});

		Bundle extras = getIntent().getExtras();
		String data = null;
		if (extras != null)
			data = extras.getString("url");

		// Any URL containing "rtsp" anywhere counts as a stream: no seeking, pausing or resume
		// position, and onPause finishes the activity.
		if (data != null && data.contains("rtsp"))
			rtsp = true;

		// The TimerTask runs on the Timer's own thread, so it only posts SHOW_CONTROLER to
		// myHandler, which handles it on the main thread.
		timer.schedule(task, 500);
		// With no "url" extra nothing is played and onPrepared never runs, so the transport
		// buttons and seekBar stay inactive.
		if (data != null)
			initialize(data);
		videoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				setVideoScale(SCREEN_DEFAULT);
				int max = videoView.getDuration();
				seekBar.setMax(max);
				// Example: a 3725000 ms video gives 3725 s and the text 01:02:05.
				int totalSeconds = max / 1000;
				String VideoTimes = String
						.format("%02d:%02d:%02d", (totalSeconds / 60) / 60,
								(totalSeconds / 60) % 60, totalSeconds % 60);
				durationTextView.setText(VideoTimes);
				ibPlayer.setImageResource(R.drawable.media_pause);

				// Bars auto-hide 5000 ms after the video is ready.
				hideControllerDelay(SHOW_CONTROLER);
				hideProgress();

				// Guard keeps a single progress loop even if onPrepared fires more than once.
				if (!myHandler.hasMessages(PROGRESS_CHANGED)) {
					myHandler.sendEmptyMessage(PROGRESS_CHANGED);
				}
				videoView.setBackgroundDrawable(null);
				isPrepare = true;
				// Only from here on do user drags on seekBar seek.
				seek = true;
				seekBar.setEnabled(true);

			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Finishing leads to onPause and onDestroy, and onDestroy resets "msec" to 0 so
				// the next launch starts from the beginning.
				finish();

			}
		});

		// The message code is ignored; handle checks orientation on any dispatched message.
		handle.sendEmptyMessageDelayed(0, 450);

	}

	public void initVideoAudio() {
		audioSharedPreferences = getSharedPreferences("audio", MODE_PRIVATE);
		// Seeds the slider with the stream level read before defaultVolume was forced, and puts
		// the stream back to it even when the bar is already there. The saved
		// "audio" value is written only when both readings are negative.
		int ss = current;
		if (ss < 0) {
			int pp = audioSharedPreferences.getInt("audio", -1);
			if (pp < 0) {
				ss = defaultVolume;
				this.saveAudio(ss);
			} 
		}
		seekBarVertical_volume.setProgress(ss);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ss, 0);

	}

	/**
	 * Overrides dispatchMessage rather than handleMessage, so the orientation check runs for every
	 * message whatever its code.
	 */
	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 初始化，横屏优先
			}
		}
	};

	/**
	 * Used when unmuting; setProgress here goes through the slider listener, which sets the stream
	 * and saves the value again.
	 */
	public void getVideoAudio() {
		audioSharedPreferences = getSharedPreferences("audio", MODE_PRIVATE);
		// If nothing was ever saved, falls back to defaultVolume.
		int pp = audioSharedPreferences.getInt("audio", defaultVolume);
		seekBarVertical_volume.setProgress(pp);
	}

	// 启动后延时显示控制栏
	Timer timer = new Timer();

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = SHOW_CONTROLER;
			myHandler.sendMessage(message);
		}
	};

	/**
	 * Created as a field on the main thread with the activity, so all its messages, including
	 * those posted from the Timer thread, are handled there.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int i;
			switch (msg.what) {
			// Each pass hides the loading overlay, moves seekBar to the current position in ms and
			// shows it as hh:mm:ss.
			case PROGRESS_CHANGED:
				rlvideoloadlayout.setVisibility(View.GONE);
				i = videoView.getCurrentPosition();
				seekBar.setProgress(i);
				i = i / 1000;
				playedTextView.setText(String.format("%02d:%02d:%02d",
						i / 60 / 60, (i / 60) % 60, i % 60));
				// Re-posts itself with no delay, so the update repeats on each pass of the main
				// queue until onPause or onDestroy removes it.
				myHandler.sendEmptyMessage(PROGRESS_CHANGED);
				break;

			case HIDE_CONTROLER:
				hideController();
				break;
			case SHOW_CONTROLER:
				showController();
				// Drops any further queued SHOW_CONTROLER messages, since the bars are already
				// shown.
				if (myHandler.hasMessages(SHOW_CONTROLER)) {
					myHandler.removeMessages(SHOW_CONTROLER);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Starts the player; url becomes the "url" extra read in onCreate and videoName the title.
	 */
	public static void luncher(Activity context, String url,String videoName) {
		Intent it = new Intent(context, XhMmMediaPlayerActivity.class);
		it.putExtra("url", url);
		it.putExtra("playname", videoName);
		context.startActivity(it);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The gesture detector sees each event first; only when it does not consume the event does
		// the base class handle it.
		boolean b = mGestureDetector.onTouchEvent(event);
		if (!b) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
			}
			b = super.onTouchEvent(event);
		}

		return b;
	}

	/****
	 * 屏幕的缩放的状态
	 */

	private static final int SCREEN_FULL = 0;
	private static final int SCREEN_DEFAULT = 1;

	/**
	 * 设置视频的大小
	 * 
	 * @param flag
	 */

	private void setVideoScale(int flag) {
		// Only SCREEN_FULL and SCREEN_DEFAULT change the size; any other flag leaves it as is.
		switch (flag) {
		case SCREEN_FULL:
			// Passes 98% of screenHeight, then 90% of screenWidth; a 1920x1080 reading gives 1058
			// and 1728.
			videoView
					.setVideoScale((int) (screenHeight * 0.98), (int) (screenWidth * 0.9));
			break;
		case SCREEN_DEFAULT:

			int videoWidth = videoView.getVideoWidth();
			int videoHeigth = videoView.getVideoHeight();

			// Both values come from screenWidth alone: with width 1080, mHeight is 1058 and mWidth
			// is (1080/4)*5 = 1350; the integer division runs first, so width 1082 also gives
			// 1350.
			int mHeight = (int) (screenWidth * 0.98);
			int mWidth = (screenWidth / 4) * 5;

			videoView.setVideoScale(mWidth, mHeight);

			break;
		}

	}

	private final static int TIME_SHOWCONTROL = 5000;
	private final static int TIME_HIDECONTROL = 2000;

	/**
	 * Both types post HIDE_CONTROLER; the argument only selects the delay, 2000 ms for
	 * HIDE_CONTROLER and 5000 ms for SHOW_CONTROLER, and other values post nothing.
	 */
	private void hideControllerDelay(int delayType) {
		switch (delayType) {
		case HIDE_CONTROLER:
			myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER,
					TIME_HIDECONTROL);
			break;
		case SHOW_CONTROLER:
			myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER,
					TIME_SHOWCONTROL);
			break;
		}
	}

	/**
	 * Sets isPopWindows so the next single tap hides the bars again.
	 */
	public void showController() {
		rlTopBarlayout.setVisibility(View.VISIBLE);
		rlBottomBarlayout.setVisibility(View.VISIBLE);
		rlPlayerControlLayout.setVisibility(View.VISIBLE);
		isPopWindows = true;
	}

	public void hideController() {
		rlTopBarlayout.setVisibility(View.INVISIBLE);
		rlBottomBarlayout.setVisibility(View.INVISIBLE);
		rlPlayerControlLayout.setVisibility(View.INVISIBLE);
		isPopWindows = false;
	}

	public void showProgress() {
	}

	public void hideProgress() {
	}

	/**
	 * Seeks to the saved "msec" position (0 if none) before starting; onResume repeats that seek
	 * right after onCreate.
	 */
	private void initialize(String videoUrl) {

		Uri uri = Uri.parse(videoUrl);
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		int msec = SharedPreferencesBase.getInstance(this).getIntParams(
				"msec", 0);
		videoView.seekTo(msec);
		videoView.start();
	}

	/**
	 * Last position written to or read from "msec".
	 */
	private int playedTime = 0;

	@Override
	protected void onPause() {
		/* Remove Hendler */
		if (myHandler.hasMessages(PROGRESS_CHANGED)) {
			myHandler.removeMessages(PROGRESS_CHANGED);
		}
		// Other sources save the current position to "msec" and pause with the play icon shown;
		// RTSP streams end the activity.
		if (!rtsp) {
			playedTime = videoView.getCurrentPosition();
			SharedPreferencesBase.getInstance(this).saveParams("msec",
					playedTime);
			videoView.pause();
			ibPlayer.setImageResource(R.drawable.media_start_play);

		} else {
			finish();
		}
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Coming back from stopped shows the bars once; the guard avoids queueing a second
		// SHOW_CONTROLER.
		if (!myHandler.hasMessages(SHOW_CONTROLER)) {
			myHandler.sendEmptyMessage(SHOW_CONTROLER);
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Seeks to the saved "msec" and restarts playback, resetting the button icon and isPlaying
		// to the playing state to match.
		if (!rtsp) {
			playedTime = SharedPreferencesBase.getInstance(this).getIntParams(
					"msec", 0);
			videoView.seekTo(playedTime);
			videoView.start();
			ibPlayer.setImageResource(R.drawable.media_pause);
			isPlaying = true;
		}
		super.onResume();
	}

	/**
	 * Set in onCreate from the "url" extra; true disables seeking, pausing and position saving.
	 */
	private boolean rtsp = false;

	@Override
	protected void onDestroy() {
		// Overwrites any position saved by back() or onPause, so the next launch starts at 0.
		SharedPreferencesBase.getInstance(this).saveParams("msec", 0);
		videoView.destroyDrawingCache();
		videoView = null;
		System.gc();
		if (myHandler.hasMessages(PROGRESS_CHANGED)) {
			myHandler.removeMessages(PROGRESS_CHANGED);
		}

		if (myHandler.hasMessages(SHOW_CONTROLER)) {
			myHandler.removeMessages(SHOW_CONTROLER);
		}

		if (myHandler.hasMessages(HIDE_CONTROLER)) {
			myHandler.removeMessages(HIDE_CONTROLER);
		}
		// Cancels the Timer, discarding its task if it has not run yet.
		timer.cancel();
		System.out.println("media destroy");
		super.onDestroy();
	}

	/**
	 * Gates user seeks on seekBar; set in onPrepared.
	 */
	private boolean seek = false;

	/*************************************************************************
	 * Controller Utility
	 *************************************************************************/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and both volume keys are reported as handled; all other keys go to the base class.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// After each volume step the slider is synced to the new stream level, and its
			// listener saves that level when above 0.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, 0);
			int volume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			seekBarVertical_volume.setProgress(volume);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, 0);
			int volume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			seekBarVertical_volume.setProgress(volume);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上同时隐藏状态栏并启用沉浸模式
				flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE;
			}

			// Decor view flags apply only above HONEYCOMB_MR2; below KITKAT only the navigation
			// bar is hidden.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
				getWindow().getDecorView().setSystemUiVisibility(flag);
			}
		}
	};

	public void show_msg(String msg) {
		new AlertDialog.Builder(this).setTitle("提示:").setMessage(msg).show();
	}

	/**
	 * Returns the system brightness setting, or 0 when reading it throws, since the exception is
	 * caught.
	 */
	public int getScreenBrightness(Activity activity) {
		int nowBrightnessValue = 0;
		ContentResolver resolver = activity.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	public void saveAudio(int audioCode) {

		// Before initVideoAudio assigns audioSharedPreferences, this stores nothing.
		if (audioSharedPreferences != null) {

			Editor editor = audioSharedPreferences.edit();

			editor.putInt("audio", audioCode);

			// commit writes synchronously on the caller's thread, here the main thread.
			editor.commit();

		}

	}

	public void back() {
		// Saves the position before finishing; onPause then saves it again and onDestroy resets it
		// to 0.
		SharedPreferencesBase.getInstance(this).saveParams("msec",
				videoView.getCurrentPosition());
		this.finish();
	}

}
