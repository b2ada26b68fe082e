/*
 * Binds the playback controls of a video player screen to a PlayerControl callback: the
 * constructor looks up the seek bar, time labels, toggles and buttons in two given layouts and
 * routes their clicks and seek gestures to the player. Each gesture asks the player to act, and
 * some branches then read the player's state back to set a toggle. The host drives the display
 * through setLiveMode, setToolsVisible, updateDuration and startProgress. The liveMode,
 * commentEnabled and toolsEnabled flags shape what later calls show, so setLiveMode and
 * setCommentEnabled should come before setToolsVisible. Position, buffer and duration values from
 * the player are cast to int and used directly as seek bar units.
 */
package net.dravator.mainclient.mvp.ui.live.widget.arvideoplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.media.PlayerUtils;

public class PlayerControlView implements View.OnClickListener {


    private SeekBar progressBar;
    private TextView currentTimeView, totalTimeView, titleView;
    private ToggleButton vrToggle, startToggle, gyroToggle;
    private ImageView fullscreenButton, backButton, shareButton, commentButton, resolutionButton;
    private String totalTime;
    /**
     * liveMode hides the seek bar and total time and changes what the start toggle does;
     * toolsEnabled is fixed at construction and makes setToolsVisible a no-op when false;
     * commentEnabled only takes effect at the next setToolsVisible(true).
     */
    private boolean liveMode, toolsEnabled, commentEnabled;
    private Context appContext;
    private PlayerControl player;
    protected ImageButton refreshButton;
    /**
     * Layout params of the current-time label, captured on the first setLiveMode call and reused
     * so each later call edits the same object.
     */
    RelativeLayout.LayoutParams timeLayoutParams;

    /**
     * The progress, time, refresh, fullscreen, gyro, comment, resolution and start views must be
     * in controlLayout, and back, title, VR and share in controlLayoutHead; findViewById returns
     * null for an absent id, and the listener wiring below would then throw.
     */
    public PlayerControlView(Context context, RelativeLayout controlLayout, RelativeLayout controlLayoutHead,
                             PlayerControl p, boolean tools) {
        appContext = context;
        player = p;
        toolsEnabled = tools;
        progressBar = controlLayout.findViewById(R.id.progress);
        currentTimeView = controlLayout.findViewById(R.id.current);
        refreshButton = controlLayout.findViewById(R.id.ib_refresh);
        totalTimeView = controlLayout.findViewById(R.id.total);
        fullscreenButton = controlLayout.findViewById(R.id.fullscreen);
        backButton = controlLayoutHead.findViewById(R.id.back);
        titleView = controlLayoutHead.findViewById(R.id.tv_title);
        vrToggle = controlLayoutHead.findViewById(R.id.tb_video_tool_VR);
        shareButton = controlLayoutHead.findViewById(R.id.iv_share);
        gyroToggle = controlLayout.findViewById(R.id.tb_video_tool_Gyro);
        commentButton = controlLayout.findViewById(R.id.iv_comment);
        resolutionButton = controlLayout.findViewById(R.id.iv_resolution);
        startToggle = controlLayout.findViewById(R.id.start);

        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        gyroToggle.setOnClickListener(this);
        vrToggle.setOnClickListener(this);
        startToggle.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        resolutionButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    public void setLiveMode(boolean on) {
        this.liveMode = on;
        if (timeLayoutParams == null) {
            timeLayoutParams = (RelativeLayout.LayoutParams) currentTimeView.getLayoutParams();
        }
        // Both horizontal rules and both margins are cleared first, so switching modes never
        // leaves the label anchored both left of the total and right of the start toggle.
        timeLayoutParams.removeRule(RelativeLayout.LEFT_OF);
        timeLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
        timeLayoutParams.leftMargin = 0;
        timeLayoutParams.rightMargin = 0;
        if (on) {
            progressBar.setVisibility(View.GONE);
            currentTimeView.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            totalTimeView.setVisibility(View.GONE);
            // In live mode the label sits to the right of the start toggle, 42 dp in, converted to
            // pixels for the current screen density.
            timeLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.start);
            timeLayoutParams.leftMargin = (int) DensityUtils.dpToPx(appContext, 42);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            currentTimeView.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);
            totalTimeView.setVisibility(View.VISIBLE);
            // In playback mode the label sits just left of the total-time label, forming the
            // current/total pair.
            timeLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.total);
            timeLayoutParams.rightMargin = 0;
        }
        currentTimeView.setLayoutParams(timeLayoutParams);
    }

    public void setToolsVisible(boolean on) {
        // Does nothing when tools were disabled in the constructor, leaving whatever visibility
        // the layout declares.
        if (!toolsEnabled) return;
        // Showing tools swaps the fullscreen button for the gyro, VR and share controls; comment
        // appears only if setCommentEnabled(true) was called, and resolution only in live mode.
        if (on) {
            fullscreenButton.setVisibility(View.GONE);
            gyroToggle.setVisibility(View.VISIBLE);
            vrToggle.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            if (commentEnabled) {
                commentButton.setVisibility(View.VISIBLE);
            } else {
                commentButton.setVisibility(View.GONE);
            }
            if (liveMode) {
                resolutionButton.setVisibility(View.VISIBLE);
            } else {
                resolutionButton.setVisibility(View.GONE);
            }
        } else {
            shareButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            resolutionButton.setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.VISIBLE);
            gyroToggle.setVisibility(View.GONE);
            vrToggle.setVisibility(View.GONE);
        }
    }

    public void hideBackButton() {
        if (backButton != null) backButton.setVisibility(View.INVISIBLE);
    }

    public boolean isFullscreen() {
        return fullscreenActive;
    }

    /**
     * Pushes the dual-screen state to the player first, then mirrors it on the VR toggle;
     * setChecked does not fire the click listener, so onClick is not re-entered.
     */
    public void setVrChecked(boolean on) {
        if (player != null) {
            player.setDualScreenEnabled(on);
        }
        vrToggle.setChecked(on);
    }

    public void setGyroChecked(boolean on) {
        if (gyroToggle != null) {
            gyroToggle.setChecked(on);
        }
    }

    public void updateDuration() {
        // The duration is cast to int to serve as the seek bar maximum; without a player it is 0.
        int durationDS = player != null ? (int) player.getDuration() : 0;
        // Returning when the duration already equals the maximum keeps repeated calls from zeroing
        // the progress; for example, a second call with 5000 after a first with 5000 returns at
        // once.
        if (durationDS == progressBar.getMax()) return;
        progressBar.setProgress(0);
        progressBar.setMax(durationDS);
        // Until totalTime is set here, the progress handler and the buffer runnable leave the bar
        // untouched.
        totalTime = PlayerUtils.formatTime(durationDS);
        if (liveMode) {
            // Live mode shows a fixed label instead of a clock, and the progress handler leaves
            // that text alone.
            currentTimeView.setText("直播中...");
        } else {
            currentTimeView.setText("00:00:00");
        }
        totalTimeView.setText("/" + totalTime);
    }

    /**
     * Only drag start and end matter: the player is told a seek is in progress while the thumb
     * moves, and on release it seeks to the thumb's value, in the same units as the maximum taken
     * from getDuration.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            if (player != null) {
                player.setSeeking(true);
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player != null) {
                player.seekTo(seekBar.getProgress());
                player.setSeeking(false);
            }
        }
    };

    /*************** ui update ****************/
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0, sent by startProgress, copies the player's position to the bar and labels
            // once per message; a negative position, or no duration loaded yet, is skipped.
            if (msg.what == 0 && player != null) {
                int position = (int) player.getCurrentPosition();
                if (position >= 0 && totalTime != null) {
                    progressBar.setProgress(position);
                    String time = PlayerUtils.formatTime(position);
                    // In live mode the current-time label keeps its fixed text.
                    if (!liveMode) currentTimeView.setText(time);
                    totalTimeView.setText("/" + totalTime);
                }
            }
        }

    };

    /**
     * Copies the buffered position to the bar's secondary progress and reposts itself every 1000
     * ms until the buffer reaches the bar maximum, then stops; reposting goes only through
     * bufferHandler, so while that handler is null nothing is rescheduled.
     */
    private Runnable bufferRunnable = new Runnable() {

        @Override
        public void run() {
            if (player != null && totalTime != null) {
                int bufferPos = (int) player.getBufferedPosition();
                progressBar.setSecondaryProgress(bufferPos);
                int duration = progressBar.getMax();
                if (bufferPos < duration) {
                    if (bufferHandler != null) {
                        bufferHandler.postDelayed(bufferRunnable, 1000);
                    }
                } else {
                    stopBufferUpdate();
                }
            }
        }

    };

    /**
     * Handler the buffer runnable reposts through; stopBufferUpdate sets it back to null.
     */
    private Handler bufferHandler = null;

    /*************** public interface ****************/
    public void setFullscreen(boolean on) {
        fullscreenActive = on;
    }

    /**
     * Only stored by setFullscreen and read by isFullscreen; nothing in this class changes the
     * layout based on it.
     */
    protected boolean fullscreenActive = false;

    public void setCommentEnabled(boolean b) {
        commentEnabled = b;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showBackButton() {
        if (backButton != null) backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Removes any pending buffer update before dropping the handler, so a queued run cannot fire
     * after stopping.
     */
    public void stopBufferUpdate() {
        if (bufferHandler != null) {
            bufferHandler.removeCallbacks(bufferRunnable);
            bufferHandler = null;
        }
    }

    /**
     * One-off refresh of the secondary progress, independent of the buffer runnable.
     */
    public void updateBuffer() {
        if (player != null) {
            progressBar.setSecondaryProgress((int) player.getBufferedPosition());
        }
    }

    /**
     * Sends a single update; the handler does not reschedule itself, so each refresh needs another
     * call.
     */
    public void startProgress() {
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClick(View view) {
        // Each case forwards to the player only when one was given; without a player, a click
        // changes nothing beyond the toggle buttons' own checked flip.
        switch (view.getId()) {
            case R.id.back:
                if (player != null) player.onBack();
                break;
            case R.id.fullscreen:
                if (player != null) player.onFullscreen();
                break;
            case R.id.ib_refresh:
                if (player != null) {
                    // After a reset the start toggle is unchecked, which the start branch below
                    // treats as the playing state.
                    player.reset();
                    startToggle.setChecked(false);
                }
                break;
            case R.id.iv_resolution:
                if (player == null) break;
                // Selected means 480p is showing, so a click asks for the other height; the icon
                // and selection change only if the player accepts. For example, when selected, a
                // false result from selectResolution(RESOLUTION_720) leaves 480p shown.
                if (resolutionButton.isSelected()) {
                    if (player.selectResolution(Resolution.RESOLUTION_720)) {
                        resolutionButton.setSelected(false);
                        resolutionButton.setImageResource(R.mipmap.ic_720p_small);
                    }
                } else {
                    if (player.selectResolution(Resolution.RESOLUTION_480)) {
                        resolutionButton.setSelected(true);
                        resolutionButton.setImageResource(R.mipmap.ic_480p_small);
                    }
                }
                break;
            case R.id.iv_share:
                if (player != null) player.share();
                break;
            case R.id.iv_comment:
                if (player != null) player.onComment();
                break;
            case R.id.tb_video_tool_Gyro:
                if (player != null) {
                    // The gyro state is read back from the player, so the toggle shows what the
                    // player actually kept rather than its own flipped state.
                    player.setGyroEnabled(!player.isGyroEnabled());
                    gyroToggle.setChecked(player.isGyroEnabled());
                }
                break;
            case R.id.tb_video_tool_VR:
                if (player != null) {
                    // The next dual-screen state is the inverse of the player's flag, not of the
                    // toggle's checked state.
                    boolean checked = !player.isDualScreenEnabled();
                    player.setDualScreenEnabled(checked);
                }
                break;
            case R.id.start:
                // A ToggleButton flips its checked state before onClick runs, so isChecked here is
                // the new state: unchecked means play, checked means pause.
                ToggleButton startToggle = (ToggleButton) view;
                if (!startToggle.isChecked()) {
                    if (player != null) {
                        // Live streams restart through reset instead of resuming, and the toggle
                        // is forced back to unchecked.
                        if (liveMode) {
                            player.reset();
                            this.startToggle.setChecked(false);
                        } else {
                            player.play();
                        }
                    }
                } else {
                    if (player != null) player.pause();
                }
                break;
        }
    }

    /**
     * Callbacks the view needs from its player: position, buffer and duration as longs, playback
     * and seek commands, gyro and dual-screen flags, a resolution switch that reports success, and
     * actions for back, fullscreen, comment and share.
     */
    public interface PlayerControl {
        void setDualScreenEnabled(boolean on);

        long getBufferedPosition();

        long getDuration();

        long getCurrentPosition();

        void pause();

        void seekTo(long i);

        void setSeeking(boolean on);

        void play();

        void reset();

        void share();

        void setGyroEnabled(boolean enabled);

        boolean isGyroEnabled();

        boolean isDualScreenEnabled();

        boolean selectResolution(Resolution resolution);

        void onFullscreen();

        void onBack();

        void onComment();
    }
}
