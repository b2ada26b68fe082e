/*
 * Plays one panoramic video through a player from the SDK's factory and drives the on-screen
 * controls around it. A host calls Instance(), then init, then setViewContrainers, then startPlay,
 * which prepares the source asynchronously and switches straight into the sphere renderer. The
 * player callbacks and a 500 ms Timer post EventMessage codes through EventBus, and
 * handlerEventMessage handles them on the main thread to update the time labels and seek bar,
 * detect stalls and react to the end of playback. Audio focus, a timed wake lock and an
 * ePlayerStatus field gate pause, resume and stop, and stopPlay tears everything down and clears
 * the singleton.
 */
package com.tencent.panoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.media.vrrender.OnSurfaceReadyListener;
import com.media.vrrender.PlayerController;
import com.media.vrrender.ViewportChangeListener;
import com.media.vrrender.VrRenderConfig;
import com.tencent.panoplayer.renderview.ITPPlayerVideoViewBase;
import com.tencent.panoplayer.renderview.TPPlayerVideoView;
import com.tencent.thumbplayer.api.ITPPlayer;
import com.tencent.thumbplayer.api.ITPPlayerListener;
import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPPlayerFactory;
import com.tencent.thumbplayer.api.TPPlayerMgr;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import com.tencent.thumbplayer.utils.TPLogUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.cyanogenmod.panoplayerlib.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton that also receives the VR renderer's output surface through
 * onSurfaceReady, which is why enterVrMode passes itself to PlayerController.init.
 */
public class PanoPlayerManager implements OnSurfaceReadyListener {
    public static final String TAG = "PanoPlayerManager";
    /**
     * Codes carried by EventMessage; handlerEventMessage has cases only for MSG_GET_POSITION,
     * MSG_PLAY_COMPLETE, MSG_PLAY_ERROR, MSG_VIDEO_PREPARED and MSG_PERMISSION_TIMEOUT, so any
     * other code is ignored there.
     */
    private static final int MSG_FIRST_VIDEO_FRAME_RENDERED = 8;
    private static final int MSG_GET_NET_VIDEO_INFO = 2;
    private static final int MSG_GET_POSITION = 1;
    private static final int MSG_PERMISSION_TIMEOUT = 6;
    private static final int MSG_PLAY_COMPLETE = 3;
    private static final int MSG_PLAY_ERROR = 4;
    private static final int MSG_START_BUFFERING = 8;
    private static final int MSG_SWITCH_DEFN_DONE = 7;
    private static final int MSG_VIDEO_PREPARED = 5;
    /**
     * Text of the alert shown when isNetworkAvailable reports no connected network, either at
     * startPlay or after three stalled position polls.
     */
    public static final String WARNING_MSG_BAD_NETWORK_CONN = "当前网络状态不佳";

    /**
     * Only stored by setVrScale; it reaches the renderer when enterVrMode next runs
     * PlayerController.setScale.
     */
    private float mVrScaleToSet;
    /**
     * Created lazily by Instance() and set back to null by stopPlay, so the next Instance() call
     * builds a fresh manager.
     */
    private static PanoPlayerManager _Instance;
    private AlertDialog mAlertDialog;
    /**
     * The single active position-polling task, or null when polling is stopped;
     * reschedulePlayPositionTimerTask refuses to add a second one.
     */
    private TimerTask mPlayPositionTimerTask;
    private AudioManager mAudioManager;
    private Context mContext;
    private View mEnterImg;
    private boolean mEnteredVR;
    private View mExitImg;
    private FullScreenSwitchLayoutRequestListener mFullScreenSwitchListener;
    private boolean mIsFullScreen;
    private boolean mIsLoopback;
    private ImageView mIvPlayerController;
    private ImageView mIvPlayerFullscreen;
    private int mLastHeight;
    private int mLastWidth;
    private ITPPlayer mMediaPlayer;
    /**
     * Maps focus changes onto playback: a regain resumes (continuePlay acts only when paused), a
     * permanent loss stops without releasing, and a transient loss pauses.
     */
    private AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    continuePlay();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopPlayNoReleaseAndReset();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pausePlay();
                    break;
            }
        }
    };
    /**
     * Seek mode passed as the second argument of seekTo whenever the user releases the seek bar.
     */
    private int mSeekMode = 3;
    /**
     * Toggles the play/pause icon button; pausePlay does nothing unless the state is PREPARED or
     * PLAYING.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayerStatus == ePlayerStatus.PLAYER_STATUS_PAUSED) {
                continuePlay();
            } else {
                pausePlay();
            }
        }
    };
    private View.OnClickListener mFullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mIsFullScreen)
                exitFullScreen();
            else
                enterFullScreen();
        }
    };
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The bar's max is the duration in milliseconds (set on MSG_VIDEO_PREPARED), so the
            // progress value is a millisecond position; clearing hasCompleted and restarting
            // polling lets position updates flow again after the end was reached.
            int value = seekBar.getProgress();
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(value, mSeekMode);
                hasCompleted = false;
                reschedulePlayPositionTimerTask();
            }
        }
    };
    /**
     * Forwards the checkbox state straight to the player's loop flag; it expects mMediaPlayer to
     * exist.
     */
    private CompoundButton.OnCheckedChangeListener mPlayerLoopbackChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mMediaPlayer.setLoopback(isChecked);
        }
    };
    /**
     * Forwards the checkbox state to the player's output mute.
     */
    private CompoundButton.OnCheckedChangeListener mOnMuteCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mMediaPlayer.setOutputMute(isChecked);
        }
    };
    private CompoundButton.OnCheckedChangeListener mPlayerWithP2PChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    };
    private int mPreferredOrientation;
    private IPanoEventListener mPanoEventListener;
    private PowerManager.WakeLock mWakeLock;
    private String mUrl;
    private boolean mIsFullScreenButtonVisbile = true;
    /**
     * Set when playback is wanted and cleared by pause and stop; onPrepared starts the player only
     * while it is true, so stopping before preparation completes prevents the automatic start.
     */
    boolean mIsTryPlaying = false;
    private TPPlayerVideoView mVideoView;
    private ViewGroup mPlayerViewShell;
    private int mSmallWindowHeight;
    private int mSmallWindowWidth;
    private TextView mTvDefn;
    private TextView mTvPlayTime;
    private TextView mTvTotalTime;
    private SeekBar mProgressIndicator;
    /**
     * Created once with the manager; releaseTimer cancels and nulls it, after which no position
     * task can be scheduled on this instance.
     */
    private Timer mTimer = new Timer();
    /**
     * Counts consecutive polls at which the position did not move; it climbs to 3 and stays there
     * until the position changes again.
     */
    private int mCountPlayPositionStuck = 0;
    private long mLastPlayPositionMs = 0;
    private ePlayerStatus mPlayerStatus = ePlayerStatus.PLAYER_STATUS_NOT_INITED;
    /**
     * True after completion or a permission timeout; while set, MSG_GET_POSITION events are
     * skipped so the UI stays at its final values.
     */
    private boolean hasCompleted;
    /**
     * Feeds the plain video view's surface to the player once it exists; in VR mode the renderer's
     * surface arrives through onSurfaceReady instead.
     */
    ITPPlayerVideoViewBase.IVideoViewCallback mVideoViewCallback = new ITPPlayerVideoViewBase.IVideoViewCallback() {

        @Override
        public void onSurfaceCreated(Object holder) {
            if (mVideoView == null || mVideoView.getViewSurface() == null) {
                TPLogUtil.i(TAG, "view created. mVideoView.getViewSurface() = null");
                return;
            }

            TPLogUtil.i(TAG, "view created. mediaPlayer.setSurface");
            mMediaPlayer.setSurface(mVideoView.getViewSurface());
        }

        @Override
        public void onSurfaceChanged(Object holder) {

        }

        @Override
        public void onSurfaceDestroy(Object holder) {

        }
    };
    /**
     * Orientation the activity requested before going full screen, captured in setViewContrainers
     * and re-requested by exitFullScreen.
     */
    private int mRequestOriWhenSmall;

    /**
     * Lazy creation with no locking; after stopPlay the field is null, so this returns a new,
     * uninitialised manager that needs init again.
     */
    public static PanoPlayerManager Instance() {
        if (_Instance == null) {
            _Instance = new PanoPlayerManager();
        }
        return _Instance;
    }

    /**
     * The cast applies to timeMS before the division, so the value is narrowed to int and then
     * divided by 1000; for example 75000 ms becomes 75 s and then "1:15".
     */
    static String convertTimeToString(long timeMS) {
        return convertTimeToString((int) timeMS / 1000);
    }

    /**
     * Under a minute the result is "00:" plus two-digit seconds, e.g. 7 s gives "00:07"; from a
     * minute on, minutes are not padded, e.g. 605 s gives "10:05".
     */
    static String convertTimeToString(int timeS) {
        String timeString = "";
        int minutes = timeS / 60;
        if (minutes > 0) {
            timeString += minutes;
            timeString += ":";
            timeString += (timeS % 60 < 10 ? "0" : "") + (timeS % 60);
        } else {
            timeString += "";
            timeString += "00:";
            timeString += (timeS < 10 ? "0" : "") + timeS;
        }
        return timeString;
    }

    /**
     * Returns null for null or empty input. Otherwise it hashes the string's bytes in the platform
     * default charset and returns 32 uppercase hex digits.
     */
    public static String md5(String string) {
        if (string == null || "".equals(string)) {
            return null;
        } else {
            String md5 = null;
            try {
                MessageDigest algorithm = MessageDigest.getInstance("MD5");
                algorithm.update(string.getBytes());
                byte[] messageDigest = algorithm.digest();
                // The positive BigInteger drops leading zero bytes, so the hex string can be
                // shorter than 32 characters; the loop below left-pads it back.
                BigInteger bi = new BigInteger(1, messageDigest);
                md5 = bi.toString(16);
                //不足32位补0
                while (md5.length() < 32) {
                    md5 = "0" + md5;
                }
                md5 = md5.toUpperCase();
                return md5;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // 只对空格做百分号编码
    public static String urlEncode(String urlString) {
        // Percent-encodes only characters found in f, which is just a space; null input throws a
        // NullPointerException at urlString.length().
        String url1 = "";
        String f = " ";
        for (int i = 0; i < urlString.length(); i++) {
            char c = urlString.charAt(i);
            if (f.indexOf(c) != -1) {
                // Splits the character into two hex nibbles; adding 48 maps 0-9 to '0'-'9' and
                // adding 87 maps 10-15 to 'a'-'f', so a space (32 = 2*16 + 0) becomes "%20".
                char d = (char) (c / 16);
                char e = (char) (c % 16);
                d += d > 9 ? 87 : 48;
                e += e > 9 ? 87 : 48;
                url1 += "%" + d + e;
            } else {
                url1 += c;
            }
        }
        return url1;
    }

    /**
     * Returns true only when an AudioManager exists and the system reports the abandon request as
     * granted.
     */
    public boolean abandonFocus() {
        if (mFocusChangeListener != null && mAudioManager != null) {
            int ret = mAudioManager.abandonAudioFocus(mFocusChangeListener);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 继续播放
     */
    public void continuePlay() {
        // Resumes only from PAUSED, re-acquiring audio focus and the wake lock and restarting
        // position polling; a STOPPED player is not resumed here.
        if (mPlayerStatus != ePlayerStatus.PLAYER_STATUS_PAUSED) {
            return;
        }
        mIsTryPlaying = true;
        mMediaPlayer.start();
        mPlayerStatus = ePlayerStatus.PLAYER_STATUS_PLAYING;
        requestFocus();
        keepScreenOn();
        reschedulePlayPositionTimerTask();
        mIvPlayerController.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause_white_24dp));
    }

    /**
     * Does nothing when the requested state matches the recorded one; the flag is updated only
     * when the button view exists, so an early call is retried by a later call.
     */
    public void fullScreenButtonSetVisibility(boolean visible) {
        if (visible == mIsFullScreenButtonVisbile)
            return;
        if (mIvPlayerFullscreen != null) {
            if (visible)
                mIvPlayerFullscreen.setVisibility(View.VISIBLE);
            else
                mIvPlayerFullscreen.setVisibility(View.GONE);
            mIsFullScreenButtonVisbile = visible;
        }
    }

    /**
     * 接收eventbus消息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventMessage(EventMessage message) {
        // Runs on the main thread (ThreadMode.MAIN), so the timer thread's position ticks and the
        // player callbacks can safely touch views here; delivery requires the register call in
        // init.
        switch (message.getMessageCode()) {
            case MSG_PERMISSION_TIMEOUT:
                Toast.makeText(mContext, "视频达到了限制播放的时长", Toast.LENGTH_SHORT).show();
                mIvPlayerController.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp));
                hasCompleted = true;
                break;
            case MSG_VIDEO_PREPARED:
                TPLogUtil.i("PanoPlayerManager", "handleMessage: MSG_VIDEO_PREPARED 开始timer task");
                ITPPlayer mediaPlayer = (ITPPlayer) message.getData();
                // The duration becomes both the total-time label and the seek bar max, so bar
                // units are milliseconds, narrowed to int.
                mTvTotalTime.setText(convertTimeToString(mediaPlayer.getDurationMs()));
                mProgressIndicator.setMax((int) mediaPlayer.getDurationMs());
                break;
            case MSG_PLAY_ERROR:
                Toast.makeText(mContext.getApplicationContext(), message.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case MSG_PLAY_COMPLETE:
                fireEvent(ePlayerEvent.PLAY_REACH_END);
                cancelPlayPositionTimerTask();
                hasCompleted = true;
                // Snaps the label and bar to the full duration and stores it as the last position,
                // so the end state shows even if the final poll lagged behind.
                long duration = mMediaPlayer.getDurationMs();
                String playTime = convertTimeToString(duration);
                mTvPlayTime.setText(playTime);
                mProgressIndicator.setProgress((int) duration);
                mProgressIndicator.setSecondaryProgress(1);//最左边
                mLastPlayPositionMs = duration;
                break;
            case MSG_GET_POSITION:
                if (hasCompleted) {
                    break;
                }
                long positionMS = mMediaPlayer.getCurrentPositionMs();
                // A zero position never counts as a stall, so startup does not trigger it; a
                // repeated non-zero position while not paused feeds processPlayStucked.
                if (positionMS != 0 && positionMS == mLastPlayPositionMs) {
                    if (mPlayerStatus != ePlayerStatus.PLAYER_STATUS_PAUSED) {
                        processPlayStucked();
                    }
                } else {
                    if (mCountPlayPositionStuck > 0) {
                        mCountPlayPositionStuck = 0;
                    }

                    if (mAlertDialog != null) {
                        // The dismissal is posted to the main looper, so it runs after this event
                        // handler returns rather than inside it.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                tryDismissPanoAlert();
                            }
                        });
                    }
                    String time = convertTimeToString(positionMS);
                    mTvPlayTime.setText(time);
                    mProgressIndicator.setProgress((int) positionMS);
                    // Integer math: the max is divided by 100 before multiplying, e.g. max 200000
                    // and 50 % buffered gives 2000 * 50 = 100000.
                    mProgressIndicator.setSecondaryProgress(mProgressIndicator.getMax() / 100 * mMediaPlayer.getBufferPercent());
                    mLastPlayPositionMs = positionMS;
                }
                break;
        }

    }

    /**
     * Must run before setViewContrainers and startPlay, which read mContext, mMediaPlayer and
     * mUrl. Each call registers this object with EventBus again and creates a new player.
     */
    public void init(Context context, String url) {
        EventBus.getDefault().register(this);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "app:myWakeLock");
        }
        int instId = 1;
        String guid = "guid";
        TPPlayerMgr.initSdk(context, guid, instId);
        TPPlayerMgr.setDebugEnable(true);

        String fileSuffix= MimeTypeMap.getFileExtensionFromUrl(url);
        // The SDK proxy is turned off only for URLs whose extension is mpd or m3u8; every other
        // extension keeps it on.
        boolean isHlsOrDash = fileSuffix.equals("mpd") || fileSuffix.equals("m3u8");
        TPPlayerMgr.setProxyEnable(!isHlsOrDash);
        TPPlayerMgr.setProxyServiceType(100);

        TPLogUtil.i(TAG, "create MediaPlayer");
        //1. create player
        mMediaPlayer = TPPlayerFactory.createTPPlayer(context.getApplicationContext());

        // Only spaces are encoded, so an already-encoded URL keeps its existing percent escapes.
        mUrl = urlEncode(url);
        mContext = context;
        mPlayerStatus = ePlayerStatus.PLAYER_STATUS_INITED;
    }

    /**
     * The host must forward its configuration changes here so the renderer learns the new
     * orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        PlayerController.setOrientation(newConfig.orientation);
    }

    /**
     * Renderer callback: once VR mode is active, its surface replaces the video view's surface as
     * the player's output.
     */
    @Override
    public void onSurfaceReady(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    /**
     * Valid only from PREPARED or PLAYING. It gives up audio focus and the wake lock and stops
     * polling, so the time label freezes until continuePlay.
     */
    public void pausePlay() {
        if (mPlayerStatus != ePlayerStatus.PLAYER_STATUS_PREPARED && mPlayerStatus != ePlayerStatus.PLAYER_STATUS_PLAYING) {
            return;
        }
        mIsTryPlaying = false;
        mMediaPlayer.pause();
        mPlayerStatus = ePlayerStatus.PLAYER_STATUS_PAUSED;
        if (abandonFocus()) {
            TPLogUtil.i("PanoPlayerManager", "pausePlay: abandon focus success");
        }
        releaseScreenOn();
        cancelPlayPositionTimerTask();
        mIvPlayerController.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp));
    }

    /**
     * The first registered listener wins; a later call is ignored until unregisterEventListener
     * clears it.
     */
    public void registerEventListener(IPanoEventListener listener) {
        if (mPanoEventListener != null)
            return;

        mPanoEventListener = listener;
    }

    /**
     * Requests permanent music-stream focus; returns false if the manager is missing or the system
     * does not grant the request.
     */
    public boolean requestFocus() {
        if (mFocusChangeListener != null && mAudioManager != null) {
            int ret = mAudioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the view tree: a PanoView inside the inflated player_view shell, with the shell added
     * to the given root, and wires every control listener. mContext must be an Activity, or the
     * cast at the end throws a ClassCastException.
     */
    public void setViewContrainers(FrameLayout rootViewToAddTo, FullScreenSwitchLayoutRequestListener listener) {
        mFullScreenSwitchListener = listener;

        mVideoView = new PanoView(mContext);
        mVideoView.addVideoViewCallback(mVideoViewCallback);

        FrameLayout.LayoutParams videoViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(videoViewLayoutParams);
        mVideoView.setVisibility(View.VISIBLE);

        mPlayerViewShell = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.player_view, null);

        ViewGroup vvContainer = (ViewGroup) mPlayerViewShell.findViewById(R.id.frameLayout_video_container);
        vvContainer.addView(mVideoView);
        rootViewToAddTo.setBackgroundColor(Color.BLACK);
        rootViewToAddTo.addView(mPlayerViewShell);
        mEnterImg = mPlayerViewShell.findViewById(R.id.imageView_vr);
        mEnterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterVrMode();
                setViewsLayoutViaStyle(LayoutStyle.LayoutStyleVR);
            }
        });
        mExitImg = mPlayerViewShell.findViewById(R.id.exit_vr);
        mExitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitVrMode();
                setViewsLayoutViaStyle(LayoutStyle.LayoutStyleNormal);
            }
        });
        //bind views
        mTvTotalTime = (TextView) mPlayerViewShell.findViewById(R.id.textView_total_time);
        mIvPlayerController = (ImageView) mPlayerViewShell.findViewById(R.id.imageView_player_controller);
        mIvPlayerController.setOnClickListener(mOnClickListener);
        mTvPlayTime = (TextView) mPlayerViewShell.findViewById(R.id.textView_player_time);
        mTvPlayTime.setText(R.string.time_hint);
        mProgressIndicator = (SeekBar) mPlayerViewShell.findViewById(R.id.seekBar_indicator);
        mProgressIndicator.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mIvPlayerFullscreen = (ImageView) mPlayerViewShell.findViewById(R.id.imageView_fullscreen);
        mIvPlayerFullscreen.setOnClickListener(mFullScreenClickListener);
        // Saved so that exitFullScreen can restore the orientation that was in effect in the small
        // window.
        mRequestOriWhenSmall = ((Activity) mContext).getRequestedOrientation();
    }

    /**
     * The same steps as the FrameLayout overload, but the shell is attached to a WebView, which is
     * also a ViewGroup.
     */
    public void setViewContrainers(WebView rootViewToAddTo, FullScreenSwitchLayoutRequestListener listener) {
        mFullScreenSwitchListener = listener;

        mVideoView = new PanoView(mContext);
        mVideoView.addVideoViewCallback(mVideoViewCallback);

        FrameLayout.LayoutParams videoViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(videoViewLayoutParams);
        mVideoView.setVisibility(View.VISIBLE);

        mPlayerViewShell = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.player_view, null);

        ViewGroup vvContainer = (ViewGroup) mPlayerViewShell.findViewById(R.id.frameLayout_video_container);
        vvContainer.addView(mVideoView);
        rootViewToAddTo.setBackgroundColor(Color.BLACK);
        rootViewToAddTo.addView(mPlayerViewShell);
        mEnterImg = mPlayerViewShell.findViewById(R.id.imageView_vr);
        mEnterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterVrMode();
                setViewsLayoutViaStyle(LayoutStyle.LayoutStyleVR);
            }
        });
        mExitImg = mPlayerViewShell.findViewById(R.id.exit_vr);
        mExitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitVrMode();
                setViewsLayoutViaStyle(LayoutStyle.LayoutStyleNormal);
            }
        });
        //bind views
        mTvTotalTime = (TextView) mPlayerViewShell.findViewById(R.id.textView_total_time);
        mIvPlayerController = (ImageView) mPlayerViewShell.findViewById(R.id.imageView_player_controller);
        mIvPlayerController.setOnClickListener(mOnClickListener);
        mTvPlayTime = (TextView) mPlayerViewShell.findViewById(R.id.textView_player_time);
        mTvPlayTime.setText(R.string.time_hint);
        mProgressIndicator = (SeekBar) mPlayerViewShell.findViewById(R.id.seekBar_indicator);
        mProgressIndicator.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mIvPlayerFullscreen = (ImageView) mPlayerViewShell.findViewById(R.id.imageView_fullscreen);
        mIvPlayerFullscreen.setOnClickListener(mFullScreenClickListener);
        mRequestOriWhenSmall = ((Activity) mContext).getRequestedOrientation();
    }

    /**
     * Stored only; an active VR session does not change until enterVrMode runs again.
     */
    public void setVrScale(float scale) {
        mVrScaleToSet = scale;
    }

    /**
     * Requires init and setViewContrainers to have run first. Listeners are installed before
     * preparation so onPrepared cannot be missed.
     */
    public void startPlay() {
        mIsTryPlaying = true;
        initListener();
        //取出MediaPlayer播放参数
        String url = mUrl;
        hasCompleted = false;
        // 设置视频信息和路径
        try {
            TPVideoInfo.Builder builder = new TPVideoInfo.Builder();
            // Appending the current time to the URL hash gives each startPlay a distinct file id,
            // even for the same URL.
            builder.fileId(md5(url) + System.currentTimeMillis());
            TPDownloadParamData downloadParam = new TPDownloadParamData(1);
            builder.downloadParam(downloadParam);
            TPVideoInfo videoInfo = builder.build();
            mMediaPlayer.setVideoInfo(videoInfo);
            mMediaPlayer.setDataSource(url, new HashMap<String, String>());
        } catch (IOException e) {
            e.printStackTrace();
            TPLogUtil.e(TAG, "startPlay: " + Log.getStackTraceString(e));
        }

        // Runs even if setDataSource threw, since that failure is only logged; preparation then
        // completes through the onPrepared listener installed above.
        try {
            TPLogUtil.i(TAG, "mediaPlayer.prepareAsync");
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            TPLogUtil.e(TAG, "startPlay: " + Log.getStackTraceString(e));
        }
        if (!isNetworkAvailable()) {
            tryShowPanoAlert(WARNING_MSG_BAD_NETWORK_CONN);
        }
        // Playback always opens in VR mode, with the exit button shown.
        enterVrMode();
        setViewsLayoutViaStyle(LayoutStyle.LayoutStyleVR);
    }

    /**
     * 停止播放并释放播放器
     */
    public void stopPlay() {
        // Stops and resets the UI state first, destroys the renderer only if it was entered, then
        // resets and releases the player and unregisters from EventBus; after this the instance
        // should be discarded.
        stopPlayNoReleaseAndReset();
        if (mEnteredVR) {
            PlayerController.destroy();
            mEnteredVR = false;
        }
        mMediaPlayer.reset();
        mMediaPlayer.release();
        EventBus.getDefault().unregister(this);
        _Instance = null;
    }

    /**
     * Leaves the player allocated but moves to STOPPED. Because the Timer itself is cancelled and
     * nulled, position polling cannot restart on this instance.
     */
    public void stopPlayNoReleaseAndReset() {
        mMediaPlayer.stop();
        mIsTryPlaying = false;
        mPlayerStatus = ePlayerStatus.PLAYER_STATUS_STOPPED;
        abandonFocus();
        releaseScreenOn();
        mIvPlayerController.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp));
        cancelPlayPositionTimerTask();
        releaseTimer();
    }

    public void unregisterEventListener() {
        if (mPanoEventListener != null)
            mPanoEventListener = null;
    }

    /**
     * Cancels only the task, leaving the Timer usable so the next reschedule can create a new
     * task.
     */
    private void cancelPlayPositionTimerTask() {
        if (mPlayPositionTimerTask != null) {
            mPlayPositionTimerTask.cancel();
            mPlayPositionTimerTask = null;
        }
    }

    /**
     * Only an Activity can change orientation and window flags. In VR the orientation is left to
     * the system; otherwise landscape is forced.
     */
    private void enterFullScreen() {
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (mEnteredVR) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ((Activity) mContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mFullScreenSwitchListener != null) {
            mFullScreenSwitchListener.onFullScreenLayoutRequest();
        }
        mIsFullScreen = true;
    }

    /**
     * Renders the video as an equirectangular sphere, with touch control in both modes, inside the
     * video view's parent container.
     */
    private void enterVrMode() {
        VrRenderConfig displayMode = new VrRenderConfig();
        displayMode.setProjectionMode(VrRenderConfig.ProjectionMode.VR_PROJECTION_MODE_SPHERE);
        displayMode.setTouchMode(VrRenderConfig.TouchMode.VR_TOUCH_MODE_BOTH);
        displayMode.setDisplayMode(VrRenderConfig.DisplayMode.DISPLAY_MODE_NORMAL);
        displayMode.setContentMode(VrRenderConfig.ContentMode.VR_Content_MODE_ERP);
        displayMode.setFlag(false);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Passing this as the listener routes the renderer's surface to the player through
        // onSurfaceReady.
        boolean ok = PlayerController.init(mContext, (ViewGroup) mVideoView.getParent(), params, displayMode, this);
        // Applied whether or not init succeeded.
        PlayerController.setScale(mVrScaleToSet);
        if (ok) {
            PlayerController.setViewportChangeListener(new ViewportChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onViewportChange(String jsonContent) {
                    // Each viewport change is forwarded to the player as a string optional
                    // parameter with key 507.
                    mMediaPlayer.setPlayerOptionalParam(new TPOptionalParam().buildString(507, jsonContent));
                }
            });
            // The renderer now draws the picture, so the plain view is hidden but kept laid out.
            mVideoView.setVisibility(View.INVISIBLE);
            if (mContext instanceof Activity) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            // Seeds the renderer with the current orientation from the display rotation; later
            // changes come through onConfigurationChanged.
            PlayerController.setOrientation(isLandscape() ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
            mEnteredVR = true;
        }
    }

    /**
     * The saved orientation is requested first, but the PORTRAIT request below follows it, so
     * portrait is what remains requested.
     */
    private void exitFullScreen() {
        if ((mContext instanceof Activity) == false)
            return;
        ((Activity) mContext).setRequestedOrientation(mRequestOriWhenSmall);
        WindowManager.LayoutParams winL = ((Activity) mContext).getWindow().getAttributes();
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Clears the full-screen bit in the copied attributes, which take effect through
        // setAttributes on the next line.
        winL.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) mContext).getWindow().setAttributes(winL);
        ((Activity) mContext).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        winL.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mFullScreenSwitchListener != null) {
            mFullScreenSwitchListener.onNonFullScreenLayoutRequest();
        }
        mIsFullScreen = false;
    }

    /**
     * Forces landscape and returns output to the plain video view before the renderer is
     * destroyed.
     */
    private void exitVrMode() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The surface is handed back only if the view's surface exists; otherwise the video view
        // stays hidden until the callback's onSurfaceCreated supplies it.
        if (mVideoView != null && mVideoView.getViewSurface() != null) {
            mVideoView.setVisibility(View.VISIBLE);
            mMediaPlayer.setSurface(mVideoView.getViewSurface());
        }

        PlayerController.destroy();
        mEnteredVR = false;
    }

    /**
     * Only PLAY_REACH_END reaches the listener; other events are just logged.
     */
    private void fireEvent(ePlayerEvent event) {
        TPLogUtil.i(TAG, "fireEvent: " + event);
        if (mPanoEventListener != null) {
            switch (event) {
                case PLAY_REACH_END:
                    mPanoEventListener.onPlayReachEnd();
                    break;
            }
        }
    }

    /**
     * Both callbacks post to EventBus rather than touching the UI, except that onPrepared also
     * updates the play icon directly.
     */
    private void initListener() {
        mMediaPlayer.setOnPreparedListener(new ITPPlayerListener.IOnPreparedListener() {
            /**
             * 影片已准备好的回调
             * @param player
             */
            public void onPrepared(ITPPlayer player) {
                TPLogUtil.i(TAG, "onPrepared: 视频prepared 调用start 开始播放");
                // When mIsTryPlaying is false (stopped before preparation), the player is prepared
                // but not started, and the prepared message is still posted.
                if (mIsTryPlaying) {
                    mMediaPlayer.start();
                    mPlayerStatus = ePlayerStatus.PLAYER_STATUS_PREPARED;
                    if (requestFocus()) {
                        TPLogUtil.i(TAG, "onPrepared request focus success");
                    }
                    mIvPlayerController.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause_white_24dp));
                    reschedulePlayPositionTimerTask();
                    keepScreenOn();
                }
                // The player is sent as the message data so the handler can read its duration.
                EventBus.getDefault().post(EventMessage.getMessage(MSG_VIDEO_PREPARED, "", player));
            }
        });

        mMediaPlayer.setOnCompletionListener(new ITPPlayerListener.IOnCompletionListener() {
            public void onCompletion(ITPPlayer player) {
                EventBus.getDefault().post(EventMessage.getMessage(MSG_PLAY_COMPLETE, "播放完成", null));
            }
        });
    }

    /**
     * Rotations of 90 or 270 degrees are treated as landscape, relative to the display's natural
     * orientation.
     */
    private boolean isLandscape() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            return true;
        }
        return false;
    }

    /**
     * True only when an active network exists, reports itself connected, and is in the CONNECTED
     * state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    isAvailable = true;
                }
            }
        }
        TPLogUtil.e(TAG, "isNetworkAvailable: " + isAvailable);
        return isAvailable;
    }

    /**
     * The wake lock is acquired with a 10-minute timeout, so it lapses even if releaseScreenOn is
     * never called; acquisition errors are only printed.
     */
    private void keepScreenOn() {
        if (mWakeLock != null) {
            try {
                mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on each unchanged, non-paused poll. On the third consecutive one (about 1.5 s at 500
     * ms per poll) the network alert is shown if there is no connection; further stalls do nothing
     * until the position moves and the count resets.
     */
    private void processPlayStucked() {
        if (mCountPlayPositionStuck != 3) {
            mCountPlayPositionStuck = mCountPlayPositionStuck + 1;
            if (mCountPlayPositionStuck == 3) {
                if (!isNetworkAvailable()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            tryShowPanoAlert(WARNING_MSG_BAD_NETWORK_CONN);
                        }
                    });
                }
            }
        }
    }

    /**
     * Releases only a held lock, so repeated pause or stop calls do not fail.
     */
    private void releaseScreenOn() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    private void releaseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Skips when the Timer was released or a task already exists, so at most one poll runs; the
     * first tick fires immediately, then every 500 ms.
     */
    private void reschedulePlayPositionTimerTask() {
        if (mTimer == null || mPlayPositionTimerTask != null)
            return;

        mPlayPositionTimerTask = new PositionTimerTask();
        mTimer.schedule(mPlayPositionTimerTask, 0, 500);
    }

    /**
     * The style only controls whether the exit-VR button is visible.
     */
    private void setViewsLayoutViaStyle(LayoutStyle style) {
        if (LayoutStyle.LayoutStyleVR == style) {
            mExitImg.setVisibility(View.VISIBLE);

        } else if (LayoutStyle.LayoutStyleNormal == style) {
            mExitImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 弹出居中显示的提示框，已有提示框时不重复弹出
     */
    private void tryShowPanoAlert(String content) {
        // mAlertDialog is non-null while an alert is up; the OK button and tryDismissPanoAlert set
        // it back to null.
        if (mAlertDialog != null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(content);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mAlertDialog = null;

            }
        });
        mAlertDialog = builder.create();
        // The message view and button are looked up only after show(), once the dialog's content
        // exists; the button colour is opaque ARGB.
        mAlertDialog.show();
        ((TextView) mAlertDialog.findViewById(
                android.R.id.message))
                .setGravity(Gravity.CENTER);
        Button alertOKButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        alertOKButton.setTextColor(0xff2e7cff);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) alertOKButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 10;
        alertOKButton.setLayoutParams(layoutParams);
    }

    /**
     * Safe to call when no alert exists; it clears the field so a later stall can show a new
     * alert.
     */
    private void tryDismissPanoAlert() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Lifecycle states: init sets INITED, onPrepared sets PREPARED, continuePlay sets PLAYING,
     * pausePlay sets PAUSED, and stopPlayNoReleaseAndReset sets STOPPED.
     */
    private enum ePlayerStatus {
        PLAYER_STATUS_NOT_INITED,
        PLAYER_STATUS_INITED,
        PLAYER_STATUS_PREPARED,
        PLAYER_STATUS_PLAYING,
        PLAYER_STATUS_PAUSED,
        PLAYER_STATUS_STOPPED
    }

    private enum ePlayerEvent {
        PLAY_REACH_END,
        PLAY_RESUMED
    }

    private enum LayoutStyle {
        LayoutStyleNormal,
        LayoutStyleVR
    }

    /**
     * Runs on the Timer's own thread and only posts a message, so the position read and the UI
     * updates happen in handlerEventMessage on the main thread.
     */
    class PositionTimerTask extends TimerTask {
        public void run() {
            EventBus.getDefault().post(EventMessage.getMessage(MSG_GET_POSITION, "", null));
        }
    }
}
