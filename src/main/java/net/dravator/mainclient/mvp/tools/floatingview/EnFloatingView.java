/*
 * A floating audio player bar that holds two layouts in one view: an expanded card with title,
 * cover, progress ring, play/pause and next, and a collapsed button with a small cover, a ring and
 * a play-state image. While attached to a window it gets playback progress from MusicPlayerService
 * and updates both rings. The owner must call bindMusic and updatePlayState to show the current
 * track and playing state. Clicks are passed to MusicPlayerController, and switching layouts runs
 * a slide-out then slide-in animation whose end updates isCollapsed.
 */
package net.dravator.mainclient.mvp.tools.floatingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.SignalEvent5;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.music.play.ProgressListener;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;
import net.dravator.mainclient.mvp.ui.book.activity.VoiceBookPlayActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;

import org.greenrobot.eventbus.EventBus;

import app.music.PlaybackSpeedOption;

public class EnFloatingView extends FloatingMagnetView implements ProgressListener, View.OnClickListener {

    private CardView unCollapsedContainer;
    private FrameLayout collapsedPlayPause;
    private ImageView dismissIcon;
    private TextView titleView;
    private DonutProgress unCollapsedProgress;
    private ImageView unCollapsedCover;
    private ImageView playPauseIcon;
    private ImageView collapsedCover;
    private DonutProgress collapsedProgress;
    private ImageView collapsedPlayState;
    FrameLayout unCollapsedPlayPause;
    private ImageView nextIcon;
    /**
     * Used for image loading and for starting activities from clicks.
     */
    private Context context;
    /**
     * False (expanded) at first; changed only when an animator set finishes, so during an
     * animation it still holds the old state.
     */
    private boolean isCollapsed;
    /**
     * One screen width in pixels; the slide animations move the bar this far to the left.
     */
    private int slideDistance;

    public EnFloatingView(@NonNull Context context) {
        super(context, null);

        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflates the layout into this view itself, so the find calls below search the inflated
        // children.
        inflate(context, R.layout.layout_voice_controller_bar, this);
        slideDistance = (int) DensityUtils.getScreenWidth(context);
        unCollapsedContainer = findViewById(R.id.unCollapsedContainer);
        collapsedPlayPause = findViewById(R.id.fl_collapsed_voice_action_play_pause);
        dismissIcon = findViewById(R.id.iv_voice_controller_bar_dismiss);
        titleView = findViewById(R.id.tv_voice_title);
        unCollapsedProgress = findViewById(R.id.donut_progress);
        unCollapsedCover = findViewById(R.id.iv_voice_cover);
        playPauseIcon = findViewById(R.id.iv_voice_play_pause);
        nextIcon = findViewById(R.id.iv_voice_bar_next);
        collapsedCover = findViewById(R.id.iv_collapsed_voice_cover);
        collapsedProgress = findViewById(R.id.collapsed_donut_progress);
        collapsedPlayState = findViewById(R.id.iv_collapsed_voice_play_state);
        unCollapsedPlayPause = findViewById(R.id.fl_un_collapsed_voice_action_play_pause);

        dismissIcon.setOnClickListener(this);
        unCollapsedPlayPause.setOnClickListener(this);
        collapsedPlayPause.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // Starts with the expanded card, since isCollapsed begins false.
        setViewContainerState(isCollapsed);
    }

    /**
     * Both containers are shown and then one is hidden; INVISIBLE keeps the hidden one's layout
     * space, so the bar's size stays the same when switching.
     */
    private void setViewContainerState(boolean collapsed) {
        unCollapsedContainer.setVisibility(VISIBLE);
        collapsedPlayPause.setVisibility(VISIBLE);
        if (collapsed) {
            unCollapsedContainer.setVisibility(INVISIBLE);
        } else {
            collapsedPlayPause.setVisibility(INVISIBLE);
        }
    }

    /**
     * Switches layouts with a two-step slide, out to the left and then back in. The layout swap
     * happens at the end of the out step, while the bar is shifted aside. Animators are built once
     * and reused, and a request for the state already shown does nothing.
     */
    public void animateBar(boolean collapse) {

        if (collapse) {
            if (expandOutAnimator == null) {
                expandOutAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, -slideDistance);
                expandOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Swaps in the collapsed layout while the bar is shifted a screen width to
                        // the left.
                        setViewContainerState(true);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Makes sure the expanded layout is the one sliding out.
                        setViewContainerState(false);
                    }
                });
            }
            if (expandInAnimator == null) {
                expandInAnimator = ObjectAnimator.ofFloat(this, "translationX", -slideDistance, 0f);
            }
            if (expandSet == null) {
                expandSet = new AnimatorSet();
                // The in slide plays after the out slide; setDuration on the set gives each step
                // 300 ms, so a full switch takes about 600 ms.
                expandSet.play(expandInAnimator).after(expandOutAnimator);
                expandSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Set only after both steps finish.
                        isCollapsed = true;
                    }
                });
                expandSet.setDuration(300);

            }

            if (!isCollapsed) {
                expandSet.start();
            }
        } else {
            if (collapseOutAnimator == null) {
                collapseOutAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, -slideDistance);
                collapseOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Shows the expanded layout while the bar is shifted aside, before it
                        // slides back in.
                        setViewContainerState(false);

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setViewContainerState(true);
                    }
                });

            }
            if (collapseInAnimator == null) {
                collapseInAnimator = ObjectAnimator.ofFloat(this, "translationX", -slideDistance, 0f);

            }
            if (collapseSet == null) {
                collapseSet = new AnimatorSet();
                collapseSet.play(collapseInAnimator).after(collapseOutAnimator);
                collapseSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isCollapsed = false;
                    }
                });
                collapseSet.setDuration(300);

            }
            if (isCollapsed) {
                collapseSet.start();
            }
        }


    }


    /**
     * Created on first use in animateBar and reused afterwards, one out/in pair and one set for
     * each direction.
     */
    AnimatorSet expandSet;
    ObjectAnimator collapseOutAnimator;
    ObjectAnimator collapseInAnimator;
    AnimatorSet collapseSet;
    ObjectAnimator expandOutAnimator;
    ObjectAnimator expandInAnimator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so progress callbacks stop once the view leaves
        // the window.
        MusicPlayerService.addProgressListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_controller_bar_dismiss:
                // Dismiss sets the TTS type, resets playback speed to the first
                // PlaybackSpeedOption and stops the player.
                Constants.setTtsType(true);
                MusicPlayerController.setSpeed(PlaybackSpeedOption.getOptions().get(0).getSpeed());
                MusicPlayerController.stop();
                break;
            case R.id.fl_collapsed_voice_action_play_pause:
                // Tapping the collapsed button expands the bar rather than toggling playback.
                animateBar(false);
                break;
            case R.id.fl_un_collapsed_voice_action_play_pause:
                MusicPlayerController.playOrPause();
                // Posts SignalEvent5 so EventBus subscribers learn that play/pause was toggled.
                EventBus.getDefault().post(new SignalEvent5());
                break;
            case R.id.iv_voice_bar_next:
                MusicPlayerController.playNext();
                break;
            case R.id.tv_voice_title:
                // The title opens the book player when the current column name belongs to a book
                // play queue, and the general audio detail screen otherwise.
                if (Constants.isBookPlayQueue(MusicPlayerController.getColumnName())) {
                    VoiceBookPlayActivity.launchSelf(context);
                } else {
                    AudioPlayDetailActivity.launchSelf(context);
                }

                break;

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MusicPlayerService.removeProgressListener(this);
    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration) {
        if (null != unCollapsedProgress) {
            // Both rings use the duration as their max and the position as progress, so each shows
            // position out of duration.
            unCollapsedProgress.setMax((int) duration);
            unCollapsedProgress.setProgress(currentPosition);
        }
        if (null != collapsedProgress) {
            collapsedProgress.setMax((int) duration);
            collapsedProgress.setProgress(currentPosition);
        }

    }


    public void bindMusic(Music music) {
        if (null == music) {
            return;
        }
        String name = music.getMusicName();

        titleView.setText(name);
        Object cover = music.getMusicCover();

        // An empty or null cover is replaced by the app icon resource id, which is then loaded
        // like a URL would be.
        if (TextUtils.isEmpty((String) cover)) {
            cover = R.mipmap.ic_home_icon;
        }

        ImageLoader.with(context)
                .scaleType(1)
                .placeholder(R.drawable.shape_defult_audio_bar)
                .load(cover)
                .into(unCollapsedCover);

        ImageLoader.with(context)
                .scaleType(1)
                .placeholder(R.drawable.bg_common_default_small_4_3)
                .load(cover)
                .into(collapsedCover);

        // The next button uses its normal icon when a later track exists and the dark icon
        // otherwise.
        nextIcon.setImageResource(hasNextTrack() ? R.mipmap.voice_bar_next : R.mipmap.voice_bar_next_dark);

    }

    /**
     * 更新 播放暂停按钮和万花动画状态
     *
     * @param isPlaying true 播放动画 false 静止动画
     */
    public void updatePlayState(boolean isPlaying) {
        // When playing, the collapsed state image shows an animated GIF; when paused, a still
        // bitmap.
        playPauseIcon.setImageResource(isPlaying ? R.mipmap.voice_bar_state_play : R.mipmap.voice_bar_state_pause);
        if (isPlaying) {
            ImageLoader.with(context)
                    .asGif()
                    .scaleType(1)
                    .load(R.mipmap.voice_bar_state_play_gif)
                    .into(collapsedPlayState);
        } else {
            ImageLoader.with(context)
                    .asBitmap()
                    .scaleType(1)
                    .load(R.mipmap.voice_bar_state_pause)
                    .into(collapsedPlayState);
        }
    }

    /**
     * Whether the play queue has a track after the current one. Mirrors the service's rule: an
     * unbound controller or an empty queue counts as "has next".
     */
    private static boolean hasNextTrack() {
        java.util.List<?> list = MusicPlayerController.getMusicList();
        if (list == null || list.isEmpty()) {
            return true;
        }
        // Example: with 3 tracks, indexes 0 and 1 have a next track and index 2 does not.
        return MusicPlayerController.getCurrentIndex() < list.size() - 1;
    }
}
