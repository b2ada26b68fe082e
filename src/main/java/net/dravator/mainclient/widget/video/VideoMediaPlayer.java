/*
 * Plays one URL through an Android MediaPlayer and reports progress through IVideoPlayingUI. The
 * constructor sets the source and calls prepareAsync at once. The prepared listener, which reports
 * the video size and calls start, is only registered in setSurfaceHolder, so that call has to come
 * before preparation finishes. start runs a Handler loop on message 0 that reports progress every
 * 200 ms while isPlaying holds, and pause and destroyCache end it; the loop and the completion
 * listener share isPlaying and hasComplete.
 */
package net.dravator.mainclient.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import net.dravator.mainclient.util.log.LogXhs;

/**
 * @desc   : 视频播放器
 */

public class VideoMediaPlayer {
	private IVideoPlayingUI uiCallBack;
	private SurfaceHolder myHolder = null;
	private boolean hasComplete = false;
	Context mContext;
	 MediaPlayer player;
	private String videoUrl;

	public VideoMediaPlayer(Context mContext, String videoUrl) {
		this.mContext = mContext;
		this.videoUrl = videoUrl;
		initVideo();
	}

	private void initVideo() {
		player = new MediaPlayer();
		hasComplete = false;
		player.setOnCompletionListener(mCompletionListener);
		try {
			player.setDataSource(mContext, Uri.parse(videoUrl));
			// prepareAsync returns at once; if this block throws, the error is only printed, and
			// no prepared callback, and so no automatic start, follows.
			player.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// hasComplete turns true only after a progress tick saw progress above 0. A completion
			// that comes before any such tick is reported only while playing.
			if (hasComplete || isPlaying) {
				isPlaying = false;
				hasComplete = false;
				handle.removeMessages(0);
				if (uiCallBack != null) {
					uiCallBack.complete();
				}
			}

		}
	};
	
	@SuppressLint("NewApi")
	public void setSurfaceHolder(SurfaceHolder holder,boolean isDetail) {
		player.setScreenOnWhilePlaying(true);
		holder.addCallback(new SurfaceHolder.Callback() {

					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						
					}

					@Override
			public void surfaceCreated(SurfaceHolder _holder) {
				if (_holder != null && player != null) {
					player.setDisplay(_holder);
				} else {
					System.out.println("failed");
				}
						// surfaceDestroyed does nothing, so myHolder keeps the last created holder
						// after its surface is gone.
						myHolder = _holder;
					}

					@Override
					public void surfaceChanged(SurfaceHolder holder,
							int format, int width, int height) {
						
					}
				});
		
		
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					if (uiCallBack != null) {
						LogXhs.i("VideoMediaPlayer", "video width="+player.getVideoWidth()+";video height="+player.getVideoHeight());
						uiCallBack.videoSizeAdapter(player.getVideoWidth(), player.getVideoHeight());
					}
					System.out.println("onprepare Listener");
					start();
			
			}
		});

	}

	/**
	 * Clears any pending tick before posting a new one, so repeated calls keep a single loop; the
	 * first tick comes after 1000 ms.
	 */
	public void start() {
		isPlaying = true;
		if (handle != null) {
			handle.removeMessages(0);
		}
		if (player != null) {
			player.start();
		}
		System.out.println("on start");
		handle.sendEmptyMessageDelayed(0, 1000);
		
	}

	/**
	 * isPlaying is cleared first so a tick already queued stops without rescheduling; pausing a
	 * player that is not yet prepared throws IllegalStateException, which is printed here.
	 */
	public void pause() {
		isPlaying = false;
		handle.removeMessages(0);
		handle.removeMessages(1);
			if (player != null) {
				try{
					player.pause();
				}catch(IllegalStateException e){
					e.printStackTrace();
				}
			
				
			}
	}

	public void seekTo(int mesc) {
		if (player != null) {
			player.seekTo(mesc);
		}
	}
	
	private boolean isPlaying = false;
	
	public boolean isPlaying(){
		return isPlaying;
	}

	/**
	 * After release, player is null and cannot be rebuilt, since initVideo runs only from the
	 * constructor; setSurface and setSurfaceHolder use player without a check, so they must not be
	 * called afterwards.
	 */
	public void destroyCache() {
		pause();
		if (player != null) {
			handle.removeMessages(0);
			handle.removeMessages(1);
			try{
				player.release();
			}catch(IllegalStateException e){
			}
		}
		hasComplete = false;
		player = null;

	}

	public void reset() {
		if (player != null) {
			player.reset();
		}
	}

	public int getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public int getDuration() {
		int duration = 0;
		try {
			// Returns 0 while not playing or when the reported duration exceeds this constant, so
			// progress reads 0 when paused.
			if (player != null && isPlaying&&player.getDuration()<=202543156) {
				duration = player.getDuration();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return duration;
	}

	private Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (myHolder == null) {
					handle.sendEmptyMessageDelayed(1, 100);
				} else {
					try {
						player.setDisplay(myHolder);
						player.getVideoHeight();
						player.prepare();

					} catch (IllegalStateException e) {
						e.printStackTrace();
					}catch(Exception e){
						e.printStackTrace();
					}

				}
			} else if (msg.what == 0) {
				try {
						if (isPlaying&&player != null) {
							int value = 0;
							int current = getCurrentPosition();
							int dura = getDuration();
							System.out.println("current:"+current+"  dura:"+dura);
							if (getDuration() != 0) {
								// Integer percentage: at 45000 ms of 180000 ms, 45000 * 100 /
								// 180000 = 25. The getters are read again here, so the logged
								// values may differ slightly.
								value = (int) (getCurrentPosition() * 100 / getDuration());
							}
							// resetCount counts consecutive ticks at 0% and prints on every tick
							// past 20; a tick above 0% clears it.
							if (value == 0) {
								resetCount++;
								if (resetCount > 20) {
									System.out.println("resetCount");
								}
							}
							if (uiCallBack != null) {
								uiCallBack.updatePlayUI(value);
							}
							if (value > 0) {
								resetCount = 0;
								hasComplete = true;
							}
							// Reposting is the last step, so any exception above ends the loop
							// until start is called again.
							handle.sendEmptyMessageDelayed(0, 200);
						}
				} catch (ArithmeticException e) {
						
				}catch (Exception e) {
					System.out.println(e.toString());
				}
			}
		};
	};
	private int resetCount = 0;

	public void setIVideoPlayingUI(IVideoPlayingUI ui) {
		uiCallBack = ui;
	}

	public void setSurface(Surface surface) {
		player.setSurface(surface);
		
	}

}
