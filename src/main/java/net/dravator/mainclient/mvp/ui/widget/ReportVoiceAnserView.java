/*
 * Plays a voice clip from a URL with MediaPlayer, holding audio focus while it plays and counting
 * played time and progress with self-repeating Handler messages. Callers configure it through the
 * chained with* methods, then the container click picks an action from mState and from whether
 * mPlayingPosition equals mPos. Playing from position 0 prepares asynchronously and starts in
 * onPrepared once focus is requested; a non-zero position starts the existing player directly.
 * Natural completion and stop both release the player, abandon focus, clear the tick loops, reset
 * the counters and report onComplete to the listener.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import java.io.IOException;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.audiofocus.AudioFocusHelper;

/**
 * 不具备语音下载能力，只具备语音播放能力
 */

public class ReportVoiceAnserView extends RelativeLayout implements View.OnClickListener {

    /**
     * Written to mPlayingPosition when focus is abandoned, so no row position matches it as the
     * one currently playing.
     */
    public static final int NO_POSITION = -1;
    public static final int STYLE_NO_PLAY = 0;
    public static final int STYLE_PLAY = 1;
    /**
     * 播放器状态
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;
    /**
     * The progress tick is the duration divided by this and capped at 1000 ms: a 20000 ms clip
     * ticks every 400 ms, a 120000 ms clip would give 2400 and is capped to 1000.
     */
    public static final int PROGRESS_STEPS = 50;

    private AudioFocusHelper audioFocus;

    Context mContext;
    RelativeLayout mVoiceContainer;
    TextView mVoiceTime;
    ImageView mPlayIcon;
    String mUrl;
    protected int mShowStyle = STYLE_PLAY;

    private int mPos;

    /**
     * Set to mPos whenever the player starts with focus, and reset only through releaseAudioFocus;
     * onClick compares it with mPos to tell whether this view owns the current playback.
     */
    private int mPlayingPosition = -1;// 当前播放的position
    /**
     * Moves to PLAYING on start, PAUSED in pause2 and COMPLETED on completion or stop; no code
     * here sets it back to IDLE.
     */
    int mState = STATE_IDLE;

    public final int MSG_PLAY_TIME = 1000;
    public final int MSG_RESET_TIME = 1001;
    public final int MSG_RESET_STYLE = 1002;

    public final int MSG_PROGRESS = 1003;

    /**
     * Stays at 1000 ms until onPrepared derives it from the clip duration.
     */
    private long mProgressInterval = 1000;
    MediaPlayer mMediaPlayer;
    /**
     * Milliseconds counted by MSG_PLAY_TIME ticks of 1000 each, not read from the player; play
     * seeds it with the resume position.
     */
    long mPlayedTime;
    PlaybackListener mListener;
    long mDuration;
    long mProgressTime;


    public ReportVoiceAnserView(Context context) {
        this(context, null);
    }

    public ReportVoiceAnserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportVoiceAnserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PLAY_TIME:
                    mPlayedTime += 1000;
                    mHandler.sendEmptyMessageDelayed(MSG_PLAY_TIME, 1000);
                    break;
                case MSG_RESET_TIME:
                    mProgressTime = mPlayedTime = 0;
                    break;
                case MSG_PROGRESS:
                    mProgressTime += mProgressInterval;
                    // The ratio is clamped to 1: with a 20000 ms duration and 400 ms ticks, the
                    // 51st tick gives 20400 / 20000, which is passed as 1.
                    updateProgress(mProgressTime * 1f / mDuration > 1 ? 1 : mProgressTime * 1f / mDuration);
                    mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, mProgressInterval);
                    break;
                case MSG_RESET_STYLE:
                    // Reapplies the current style after playback ends; posted rather than called
                    // directly from completion and stop.
                    withStyle(mShowStyle);
                    break;
            }
        }
    };

    private void applyNoPlayStyle() {
    }

    private void applyPlayStyle() {
    }


    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added with MATCH_PARENT params, so the layout root's
        // own size params are not used.
        View localView = inflater.inflate(R.layout.report_voice_answer, null, false);
        mVoiceContainer = localView.findViewById(R.id.rl_voice_container);
        // The container is the only view wired to onClick.
        mVoiceContainer.setOnClickListener(this);
        mPlayIcon = localView.findViewById(R.id.ivPlayVoice);
        mVoiceTime = localView.findViewById(R.id.tv_report_voice_time);
        this.addView(localView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * onBeforePlay runs before a click-started play, onStart once playback begins with focus,
     * onPause from pause2, and onComplete from both natural completion and stop.
     */
    public interface PlaybackListener {
        void onStart();

        void onPause();

        void onComplete();

        void onDestroy();

        void onBeforePlay();
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        this.mPos = pos;
    }

    public int getmPlayingPosition() {
        return mPlayingPosition;
    }

    public void setmPlayingPosition(int mPlayingPosition) {
        this.mPlayingPosition = mPlayingPosition;
    }

    /**
     * A new player is built with a music stream, a completion listener and mUrl as source;
     * exceptions from setup are only printed, and the player object is still kept.
     */
    private void initPlayer() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On natural completion the player is released and nulled, so the next play
                    // call goes through initPlayer again.
                    releaseAudioFocus();

                    mState = STATE_COMPLETED;
                    setMicState(STATE_COMPLETED);
                    mProgressTime = mPlayedTime = 0;
                    mMediaPlayer.release();
                    mMediaPlayer = null;

                    if (mListener != null) {
                        mListener.onComplete();
                    }
                    mHandler.removeMessages(MSG_PLAY_TIME);
                    mHandler.removeMessages(MSG_PROGRESS);
                    mHandler.sendEmptyMessage(MSG_RESET_STYLE);
                    System.gc();// 强制垃圾回收

                }
            });

            mMediaPlayer.setDataSource(mUrl);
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

    private void releaseAudioFocus() {
        if (audioFocus != null) {
            audioFocus.abandonFocus();
            mPlayingPosition = NO_POSITION;
        }
    }

    /**
     * Returns the focus request result and starts the player at once only when focus is granted;
     * the tick loops are scheduled by the caller. The callback lets focus loss pause the player
     * and stop the loops, and focus regain restart both, without changing mState or notifying the
     * listener.
     */
    private int requestFocusAndStart() {
        if (audioFocus == null) {
            audioFocus = new AudioFocusHelper();
        }
        int res = audioFocus.requestFocus(new AudioFocusHelper.AudioFocusCallback() {
            @Override
            public void pause() {
                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_PLAY_TIME);
                        mHandler.removeMessages(MSG_PROGRESS);
                    }

                }
            }

            @Override
            public void start() {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    mPlayingPosition = mPos;
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_PLAY_TIME);
                        mHandler.removeMessages(MSG_PROGRESS);
                        mHandler.sendEmptyMessageDelayed(MSG_PLAY_TIME, 1000);
                        mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, mProgressInterval);
                    }
                }

            }
        });
        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mPlayingPosition = mPos;
            }
        }
        return res;
    }

    /**
     * Throws when the style is STYLE_NO_PLAY or no URL is set. Position 0 means a fresh start
     * through preparation; any other value resumes the existing player, seeking there only when
     * forceReplay is true.
     */
    public void play(int position, boolean forceReplay) throws Exception {
        if (mShowStyle == STYLE_NO_PLAY) {
            throw new Exception("show style is STYLE_NO_PLAY");
        }
        if (TextUtils.isEmpty(mUrl)) {
            throw new Exception("the file url has not set");

        }

        if (null == mMediaPlayer) {
            initPlayer();
        }

        try {
            // This path calls prepareAsync, so onClick makes sure the player here is new by
            // stopping or releasing the old one before play(0, false).
            if (position == 0) {

                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int focus = requestFocusAndStart();

                        // The interval comes from the prepared duration; a non-positive duration
                        // keeps the previous interval.
                        mDuration = mMediaPlayer.getDuration();
                        if (mDuration > 0) {
                            mProgressInterval = mDuration / PROGRESS_STEPS;
                            if (mProgressInterval > 1000) {
                                mProgressInterval = 1000;
                            }
                        }
                        // When focus is refused, the ticks, onStart and the state change are
                        // skipped, so the view keeps its previous state and icon.
                        if (focus == AudioManager.AUDIOFOCUS_REQUEST_FAILED) return;
                        Message msgs = new Message();
                        msgs.what = MSG_PLAY_TIME;
                        mHandler.sendMessageDelayed(msgs, 1000);
                        mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, mProgressInterval);

                        if (null != mListener) {
                            mListener.onStart();
                        }
                        mState = STATE_PLAYING;
                        setMicState(STATE_PLAYING);

                    }
                });
            } else {

                if (forceReplay) {
                    mMediaPlayer.seekTo(position);
                }
                if (requestFocusAndStart() == AudioManager.AUDIOFOCUS_REQUEST_FAILED) return;

                // The played-time counter continues from the resume point: paused at 7300 ms, the
                // next tick makes it 8300.
                mPlayedTime = position;
                Message msgs = new Message();
                msgs.what = MSG_PLAY_TIME;
                mHandler.sendMessageDelayed(msgs, 1000);
                mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, mProgressInterval);

                if (null != mListener) {
                    mListener.onStart();
                }
                mState = STATE_PLAYING;
                setMicState(mState);

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts while a player exists. The state and icon change first, a failing stop is only
     * printed, and then the player is released before focus, handler loops and counters are
     * cleared and onComplete is reported.
     */
    public void stop() {
        if (null != mMediaPlayer) {
            mState = STATE_COMPLETED;
            setMicState(mState);
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            releaseAudioFocus();
            mHandler.removeMessages(MSG_PLAY_TIME);
            mHandler.removeMessages(MSG_RESET_TIME);
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler.sendEmptyMessage(MSG_RESET_STYLE);
            mProgressTime = mPlayedTime = 0;
            if (null != mListener) {
                mListener.onComplete();
            }
            System.gc();
        }

    }

    /**
     * Acts only from the PLAYING state; the player is kept, so a later click can resume from its
     * current position.
     */
    public void pause2() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mState != STATE_IDLE && mState != STATE_PAUSED && mState != STATE_COMPLETED) {
            try {
                mMediaPlayer.pause();
                mState = STATE_PAUSED;
                mHandler.removeMessages(MSG_PLAY_TIME);
                mHandler.removeMessages(MSG_PROGRESS);
                if (null != mListener) {
                    mListener.onPause();
                }
                setMicState(mState);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public ReportVoiceAnserView withPlayIcon(@DrawableRes int icon) {
        return this;
    }


    public ReportVoiceAnserView withPosition(int position) {
        this.mPos = position;
        return this;
    }

    /**
     * STYLE_NO_PLAY makes play throw and makes clicks on the container do nothing.
     */
    public ReportVoiceAnserView withStyle(int show) {
        mShowStyle = show;
        if (mShowStyle == STYLE_NO_PLAY) {
            applyNoPlayStyle();
        } else {
            applyPlayStyle();
        }
        return this;
    }

    public ReportVoiceAnserView withListener(PlaybackListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Appends a seconds suffix, so "12" shows as "12s".
     */
    public ReportVoiceAnserView withDurationText(String durationText) {
        mVoiceTime.setText(durationText + "s");
        return this;
    }

    public ReportVoiceAnserView withUrl(String url) {
        this.mUrl = url;
        return this;
    }

    private void updateProgress(double progress) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_voice_container:
                if (mShowStyle == STYLE_NO_PLAY) {
                    return;
                }

                // 判断是不是我自己
                if (mPlayingPosition == mPos) {
                    // Idle or completed starts afresh from 0; a second tap while playing stops and
                    // restarts from 0; a paused clip resumes.
                    if (mState == STATE_IDLE || mState == STATE_COMPLETED) {

                        if (null != mListener) {
                            mListener.onBeforePlay();
                        }
                        try {
                            play(0, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (mState == STATE_PLAYING) {
                        try {
                            stop();
                            play(0, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        try {
                            // Passes the player's current millisecond position, so a non-zero
                            // value takes the direct-start branch of play.
                            play(null != mMediaPlayer ? mMediaPlayer.getCurrentPosition() : 0, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {

                    // This view is not the current owner, so any player it still holds is released
                    // and play(0, false) prepares a new one.
                    if (null != mListener) {
                        mListener.onBeforePlay();
                    }
                    try {
                        if (null != mMediaPlayer) {
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        play(0, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * PLAYING switches the icon background to the frame animation and starts it; any other state
     * shows the static drawable. The cast requires that drawable resource to be an animation list.
     */
    public void setMicState(int type) {
        switch (type) {
            case STATE_PLAYING:
                mPlayIcon.setBackgroundResource(R.drawable.frame_anim_record_voice_play);
                AnimationDrawable animationDrawable = (AnimationDrawable) mPlayIcon.getBackground();
                animationDrawable.start();
                break;
            default:
                mPlayIcon.setBackgroundResource(R.drawable.ic_record_voice_play3);
                break;
        }

    }
}
