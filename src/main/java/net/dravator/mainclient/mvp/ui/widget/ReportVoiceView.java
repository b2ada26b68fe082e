/*
 * Plays one voice clip from a URL inside a list item and shows its progress as a coloured layer
 * that widens over a background layer. A click on the root layout reaches onClick, which starts,
 * pauses or resumes through play and pause3; a MediaPlayer is created on demand and released on
 * stop, on completion or when a click switches items. The view counts as the playing item only
 * while playingPosition equals its own position, which gates bar updates and the playing mic icon.
 * A Handler posts repeating MSG_PROGRESS and MSG_PROGRESS_BAR messages that advance elapsedMillis
 * and progressMillis, and audio focus is requested before playback starts and abandoned when it
 * ends.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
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
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;

public class ReportVoiceView extends RelativeLayout implements View.OnClickListener {


    RelativeLayout rootLayout;
    TextView timeView;
    ImageView micView;
    View firstLayer;
    View moveLayer;
    String fileUrl;

    /**
     * Index of the list item this view shows; compared with playingPosition to decide whether this
     * view owns the current playback.
     */
    private int position;

    /**
     * Null whenever nothing is loaded: play creates it through prepareMediaPlayer, and stop,
     * completion and a click from a non-playing item release it and set it back to null.
     */
    MediaPlayer mediaPlayer;
    PlaybackListener listener;


    // 不可播放样式
    public static final int STYLE_NONE = 0;
    // 可播放样式
    public static final int STYLE_PLAY = 1;

    // 无效的 position
    public static final int NO_POSITION = -1;

    // 显示样式
    protected int style = STYLE_PLAY;

    // 正在播放的 position
    private int playingPosition = NO_POSITION;

    /**
     * Values of state. onClick starts from zero on IDLE or STOPPED, pauses on PLAYING and resumes
     * otherwise; setMicState shows the playing icon only for PLAYING.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    // 当前播放进度条的初始状态
    float progress = 0.0f;

    ///////////////////////////////////////////////////////////////////////////
    // 进度跳动相关
    ///////////////////////////////////////////////////////////////////////////

    // 播放状态：0-空闲 1-播放中 2-暂停 3-停止
    int state = STATE_IDLE;
    // 播放总时长：毫秒
    long duration;
    // 逝去的时间：毫秒
    long elapsedMillis;
    // 进度条逝去的时间：毫秒

    long progressMillis;
    // 进度条的刷新频率 = 总时长/50
    public static final int PROGRESS_STEPS = 50;

    /**
     * Created on the first requestAudioFocus and then kept, so releaseAudioFocus does nothing, not
     * even clearing playingPosition, before any focus request.
     */
    private AudioFocusHelper audioFocus;
    public final int MSG_PROGRESS = 1000; // 更新时间
    public final int MSG_RESET = 1001; // 结束
    public final int MSG_RESET_UI = 1002; // 重置原生样式
    public final int MSG_PROGRESS_BAR = 1003; // 更新进度条

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds the
     * view; all progress timing and the UI reset pass through it.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS:
                    // 更新时间
                    elapsedMillis += 1000;
                    // Re-posts itself every second, so the count keeps running until stop, pause,
                    // completion or a focus loss removes MSG_PROGRESS.
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                    break;
                case MSG_RESET: // 结束
                    progressMillis = 0;
                    elapsedMillis = 0;
                    break;
                case MSG_RESET_UI: // 重置原生样式
                    // Re-applying the stored style collapses the bar to width 0 when the style is
                    // STYLE_PLAY.
                    setStyle(style);
                    break;
                case MSG_PROGRESS_BAR: // 更新进度条
                    // Advances by one step and widens the bar to the fraction played, capped at 1.
                    // Example: duration 20000 ms gives progressStep 400; after 10 ticks
                    // progressMillis is 4000, ratio 0.2, and the bar is a fifth of firstLayer's
                    // width.
                    progressMillis += progressStep;
                    double ratio = progressMillis * 1.0F / duration;
                    updateProgressWidth(ratio > 1 ? 1 : ratio);
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS_BAR, progressStep);
                default:
                    break;
            }
        }
    };
    /**
     * Milliseconds between bar updates, default 1000; onPrepared sets it to duration /
     * PROGRESS_STEPS capped at 1000. Example: a 30000 ms clip gives 600 ms, while an 80000 ms clip
     * would give 1600 and is capped to 1000, so clips longer than 50 seconds take more than 50
     * steps.
     */
    private long progressStep = 1000;

    public ReportVoiceView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the item layout without a parent and adds it filling this view; the root layout
     * becomes the click target routed to onClick, and context is kept for the colour lookups in
     * the style methods.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.report_voice_complex_layout, null, false);
        rootLayout = view.findViewById(R.id.rlVoiceRoot);
        rootLayout.setOnClickListener(this);
        timeView = view.findViewById(R.id.tvTime);
        micView = view.findViewById(R.id.ivMic);
        firstLayer = view.findViewById(R.id.viewFirstLayer);
        moveLayer = view.findViewById(R.id.viewMoveLayer);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds a fresh player on the music stream, installs the completion teardown and sets fileUrl
     * as the data source without preparing it; play prepares it afterwards. Exceptions are printed
     * and swallowed, leaving mediaPlayer non-null.
     */
    private void prepareMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//使用媒体音频输出通道
            // At the end of the clip releaseAudioFocus runs first, so playingPosition is already
            // NO_POSITION when the mic icon is reset; then the player is released and nulled, both
            // tick chains are cancelled and MSG_RESET_UI collapses the bar. Because
            // playingPosition is cleared, the next click takes onClick's other-item branch.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp) {
                    releaseAudioFocus();
                    state = STATE_STOPPED;
                    setMicState(STATE_STOPPED);
                    elapsedMillis = 0;
                    progressMillis = 0;
                    mediaPlayer.release();
                    mediaPlayer = null;
                    if (listener != null) listener.onComplete();
                    handler.removeMessages(MSG_PROGRESS);
                    handler.removeMessages(MSG_PROGRESS_BAR);
                    handler.sendEmptyMessage(MSG_RESET_UI);
                    System.gc();
                }
            });
            mediaPlayer.setDataSource(fileUrl);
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

    /**
     * Clears playingPosition together with abandoning focus, so afterwards the view no longer
     * counts as the playing item.
     */
    private void releaseAudioFocus() {
        if (audioFocus != null) {
            audioFocus.abandonFocus();
            playingPosition = NO_POSITION;
        }
    }

    /**
     * Asks the helper for focus and, only when granted, starts the player and marks this view as
     * the playing item; the result is returned so play can stop on AUDIOFOCUS_REQUEST_FAILED. The
     * callback pauses or restarts the player when the helper reports focus changes.
     */
    private int requestAudioFocus() {
        if (audioFocus == null) audioFocus = new AudioFocusHelper();
        int focus = audioFocus.requestFocus(new AudioFocusHelper.AudioFocusCallback() {
            // Pauses the player and halts both tick chains but leaves state as PLAYING, so the
            // icon and onClick still treat the clip as playing.
            @Override public void pause() {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    if (handler != null) {
                        handler.removeMessages(MSG_PROGRESS);
                        handler.removeMessages(MSG_PROGRESS_BAR);
                    }
                }
            }

            // Restarts the player and both tick chains one interval later; removing pending copies
            // first leaves a single chain of each message.
            @Override public void start() {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    playingPosition = position;
                    if (handler != null) {
                        handler.removeMessages(MSG_PROGRESS);
                        handler.removeMessages(MSG_PROGRESS_BAR);
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS_BAR, progressStep);
                    }
                }
            }
        });
        if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                playingPosition = position;
            }
        }
        return focus;
    }


    /**
     * Set in initView and used only for the colour lookups in showIdleStyle and showPlayStyle.
     */
    Context context;

    /**
     * Look for STYLE_NONE: the whole background takes the light colour and the bar is hidden.
     */
    private void showIdleStyle() {
        firstLayer.setBackgroundColor(context.getResources().getColor(R.color.voice_light_ware_color));
        moveLayer.setVisibility(GONE);
    }


    /**
     * Look for STYLE_PLAY: the bar restarts at width 0 in the light colour over a gray background,
     * so it widens as light over gray while playing.
     */
    private void showPlayStyle() {
        moveLayer.getLayoutParams().width = 0;
        moveLayer.requestLayout();
        firstLayer.setBackgroundColor(context.getResources().getColor(R.color.voice_gray_ware_color));
        moveLayer.setBackgroundColor(context.getResources().getColor(R.color.voice_light_ware_color));
        moveLayer.setVisibility(VISIBLE);
    }

    /**
     * Does nothing while another item owns playback or before firstLayer has been measured.
     * Example: firstLayer 300 px wide and ratio 0.25 give a 75 px bar.
     */
    private void updateProgressWidth(double ratio) {
        if (playingPosition != position) return;
        int rootLayoutWidth = firstLayer.getMeasuredWidth();
        if (rootLayoutWidth == 0) return;
        // 更新移动块的宽度 --> 父元素相对布局
        LayoutParams lp = (LayoutParams) moveLayer.getLayoutParams();
        lp.width = (int) (rootLayoutWidth * ratio);
        moveLayer.requestLayout();
    }

    public int getPos() {
        return position;
    }

    public int getmPlayingPosition() {
        return playingPosition;
    }

    public ReportVoiceView setPlaceholderRes(@DrawableRes int placeholderRes) {

        return this;
    }

    /**
     * Does nothing without a player. Otherwise focus is abandoned first so the mic icon resets,
     * errors from stop are only printed, the player is released and nulled, pending ticks and
     * MSG_RESET are removed, the bar is collapsed, counters are zeroed and the listener gets
     * onComplete.
     */
    public void stop() {
        if (this.mediaPlayer != null) {
            releaseAudioFocus();
            this.state = 3;
            this.setMicState(STATE_STOPPED);
            try {
                this.mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.handler.removeMessages(MSG_PROGRESS);
            this.handler.removeMessages(MSG_RESET);
            this.handler.removeMessages(MSG_PROGRESS_BAR);
            this.handler.sendEmptyMessage(MSG_RESET_UI);
            this.progressMillis = 0L;
            this.elapsedMillis = 0L;
            if (this.listener != null) {
                this.listener.onComplete();
            }

            System.gc();
        }

    }

    /*
     * 暂停
     * */
    public void pause3() {
        // Acts only while a player exists and state is PLAYING. It halts both tick chains without
        // resetting progressMillis, so a resume continues the bar from where it froze.
        if (mediaPlayer == null) {
            return;
        }

        if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED) return;
        try {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            handler.removeMessages(MSG_PROGRESS);
            handler.removeMessages(MSG_PROGRESS_BAR);
            if (listener != null) {
                listener.onPause();
            }
            setMicState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 播放
     * */
    public void play(int elapsedMillis, boolean isPlayFromPauseState)
            throws Exception {
        // Rejects STYLE_NONE and an empty fileUrl with an Exception before touching the player.
        if (style == STYLE_NONE) {
            throw new Exception("show style is STYLE_NO_PLAY");
        }

        if (TextUtils.isEmpty(fileUrl)) {
            throw new Exception("the file url has not set");
        }

        // After stop, completion or a release in onClick the player is null, so a new one is built
        // here with the current fileUrl.
        if (mediaPlayer == null){
            prepareMediaPlayer();
        }

        try {
            // Zero means start from the beginning: preparation runs asynchronously and the rest
            // happens in onPrepared. Any other value is treated as a resume of the already
            // prepared player.
            if (elapsedMillis == 0) {
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 播放准备就绪，请求音频焦点
                        int focus = requestAudioFocus();
                        // 获取总时长，并计算 每次进度条移动条的毫秒数
                        duration = mediaPlayer.getDuration();
                        // A non-positive duration leaves progressStep at its previous value.
                        if (duration > 0) {
                            progressStep = duration / PROGRESS_STEPS;
                            if (progressStep > 1000) progressStep = 1000;
                        }
                        // With focus refused, duration and progressStep are still updated but
                        // state stays unchanged and no ticks are posted.
                        if (focus == AudioManager.AUDIOFOCUS_REQUEST_FAILED) return;
                        // 开始计数器
                        Message message = new Message();
                        message.what = MSG_PROGRESS;
                        handler.sendMessageDelayed(message, 1000);
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS_BAR, progressStep);
                        if (listener != null) listener.onStart();
                        state = STATE_PLAYING;
                        setMicState(state);
                    }
                });
            }
            // 从指定位置继续播放
            else {
                // A seek happens only when isPlayFromPauseState is true; onClick passes false, so
                // a resume relies on the paused player's own position. requestAudioFocus restarts
                // the player, and progressMillis is kept so the bar carries on.
                if (isPlayFromPauseState) mediaPlayer.seekTo(elapsedMillis);
                if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_FAILED) return;
                // The parameter shadows the field, so the per-second count continues from the
                // given position.
                this.elapsedMillis = elapsedMillis;
                Message message = new Message();
                message.what = MSG_PROGRESS;
                handler.sendMessageDelayed(message, 1000);
                handler.sendEmptyMessageDelayed(MSG_PROGRESS_BAR, progressStep);
                if (listener != null) listener.onStart();
                state = STATE_PLAYING;
                setMicState(state);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chained form of setPos; position decides which branch onClick takes and whether the bar and
     * icon follow playback.
     */
    public ReportVoiceView setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Same item: IDLE or STOPPED starts from zero, PLAYING pauses, PAUSED resumes at the
        // player's current position. Another item, which includes a first click while
        // playingPosition is still NO_POSITION: onPlayRequest fires, any old player is released
        // and playback starts from zero.
        if (v.getId() == R.id.rlVoiceRoot) {
            if (style == STYLE_NONE) { // 不可播放样式时
                return;
            }
            if (playingPosition == position) { // 相同item点击时
                if (state == STATE_IDLE || state == STATE_STOPPED) {
                    if (listener != null) listener.onPlayRequest();
                    try {
                        play(0, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (state == STATE_PLAYING) {
                    pause3();
                } else {
                    int currentPosition = 0;
                    if (mediaPlayer != null) currentPosition = mediaPlayer.getCurrentPosition();
                    try {
                        play(currentPosition, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {  // 不同item点击时
                if (listener != null) listener.onPlayRequest();
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    play(0, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the argument, not the field; the playing icon needs both STATE_PLAYING and this view
     * being the playing item. Example: a reused view whose position no longer equals
     * playingPosition shows the idle icon even with STATE_PLAYING.
     */
    public void setMicState(int state) {
        micView.setImageResource((state == STATE_PLAYING && position == playingPosition) ? R.mipmap.ic_live_mic_playing : R.mipmap.ic_live_mic_init);
    }

    public void setPos(int pos) {
        this.position = pos;
    }

    public void setRootClickable(boolean clickable) {
        if (rootLayout != null)
            rootLayout.setClickable(clickable);
    }

    /**
     * Sets which position counts as playing; this alone changes onClick's branch, bar updates and
     * the icon, without touching the player.
     */
    public void setmPlayingPosition(int position) {
        this.playingPosition = position;
    }

    /**
     * Applies the look at once; MSG_RESET_UI calls it again with the stored style.
     */
    public ReportVoiceView setStyle(int style) {
        this.style = style;
        if (style == STYLE_NONE) {
            showIdleStyle();
        } else {
            showPlayStyle();
        }
        return this;
    }

    public ReportVoiceView setListener(PlaybackListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Formats a millisecond value through TimeUtil; the tick messages never update this label.
     */
    public ReportVoiceView setDisplayTime(long time) {
        this.timeView.setText(TimeUtil.formatShortTimeByMills(time));
        return this;
    }

    /**
     * Read only when prepareMediaPlayer builds a player, so a new URL takes effect with the next
     * fresh player.
     */
    public ReportVoiceView setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public ReportVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Every constructor ends here, so the child layout is inflated once per view.
     */
    public ReportVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 音频播放监听者
     */
    public interface PlaybackListener {
        /**
         * 开始播放
         */
        public void onStart();

        /**
         * 播放暂停
         */
        public void onPause();

        /**
         * 播放结束
         */
        public void onComplete();

        /**
         * 播放请求监听者
         * 当播放新的item时，会被调用
         */
        public void onPlayRequest();

        /**
         * 回收播放器对象
         */
        public void onDestroy();

    }
}
