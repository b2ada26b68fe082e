/*
 * Keeps one floating audio bar and moves it into whichever activity's content FrameLayout is
 * current. The showing flag decides visibility every time the bar is attached, so show and hide
 * carry across screens. currentMusic and playing are cached so that a bar created later starts
 * with the latest track and play state. The view is created lazily from the application context
 * and lives until reset() drops it. Collapsing is driven by list scrolling through the
 * package-private collapse method.
 */
package net.dravator.mainclient.mvp.tools.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.dravator.mainclient.mvp.tools.music.entity.Music;

/**
 * The floating audio bar (EnFloatingView) shown over screens while audio plays. One bar moves between
 * activities: attach/detach on resume/pause, show/hide (remembering the show state), and the music
 * service pushes the current track and play state into it.
 */
public class FloatingViewManager {

    /**
     * This is an eager singleton and its state is not synchronized. It updates views, which
     * Android requires to happen on the main thread.
     */
    private static final FloatingViewManager INSTANCE = new FloatingViewManager();

    private EnFloatingView floatingView;
    /** 是否应显示（有音频在播放/暂停中） */
    private boolean showing;
    private boolean collapsed;
    private Music currentMusic;
    private boolean playing;

    private FloatingViewManager() {
    }

    public static FloatingViewManager getInstance() {
        return INSTANCE;
    }

    private EnFloatingView ensureView(Activity activity) {
        if (floatingView == null) {
            // The application context keeps the bar from holding on to the first activity. Cached
            // track and play state are applied so a bar created late does not start blank.
            floatingView = new EnFloatingView(activity.getApplicationContext());
            if (currentMusic != null) {
                floatingView.bindMusic(currentMusic);
            }
            floatingView.updatePlayState(playing);
        }
        return floatingView;
    }

    private static FrameLayout contentOf(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        // Only a FrameLayout content root is accepted; any other root means the bar is not
        // attached.
        View content = activity.findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    /**
     * 把浮窗放到当前页面（显示状态为显示时可见）
     */
    public void attach(Activity activity) {
        FrameLayout container = contentOf(activity);
        if (container == null) {
            return;
        }
        EnFloatingView view = ensureView(activity);
        // A view can have only one parent, so the bar is removed from the previous activity's
        // layout before being added here. When it is already in this container, only its
        // visibility is refreshed.
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START);
            container.addView(view, params);
        }
        // Visibility follows the showing flag, so a bar hidden on one screen stays hidden after it
        // moves.
        view.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public void detach(Activity activity) {
        FrameLayout container = contentOf(activity);
        // Removes the bar only from this activity's container. If it has already moved to another
        // activity, that attachment is left alone.
        if (container != null && floatingView != null && floatingView.getParent() == container) {
            container.removeView(floatingView);
        }
    }

    public void show(Activity activity) {
        // The flag is set before attach so that the attach step makes the bar visible.
        showing = true;
        attach(activity);
    }

    public void hide() {
        showing = false;
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }
    }

    public void hide(Activity activity) {
        hide();
        detach(activity);
    }

    /**
     * 停止播放后移除浮窗
     */
    public void remove() {
        showing = false;
        // Unlike detach, this removes the bar from whatever parent holds it. The view and the
        // cached track stay for a later show.
        if (floatingView != null && floatingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
        }
    }

    public void reset() {
        remove();
        // Dropping the view makes ensureView build a new one next time. Clearing collapsed makes
        // the new bar start expanded.
        floatingView = null;
        currentMusic = null;
        playing = false;
        collapsed = false;
    }

    public boolean isShowing() {
        // All three conditions must hold, so a bar that is flagged as showing but not yet created,
        // or is still gone, reports false.
        return showing && floatingView != null && floatingView.getVisibility() == View.VISIBLE;
    }

    public boolean isExpanded() {
        return isShowing() && !collapsed;
    }

    void collapse(boolean collapse) {
        // Repeated values and hidden bars are ignored, so many scroll frames in one direction run
        // the animation once.
        if (floatingView == null || collapsed == collapse || !isShowing()) {
            return;
        }
        collapsed = collapse;
        floatingView.animateBar(collapse);
    }

    public void updateMusic(Music music) {
        currentMusic = music;
        // A null track is stored as current but not pushed to an existing view, so that view keeps
        // showing the previous track.
        if (floatingView != null && music != null) {
            floatingView.bindMusic(music);
        }
    }

    public void updatePlayStatus(boolean playing) {
        this.playing = playing;
        if (floatingView != null) {
            floatingView.updatePlayState(playing);
        }
    }
}
