package net.dravator.mainclient.mvp.ui.widget.searchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import net.dravator.mainclient.R;

/**
 * A view that scrolls hint text using slide animations.
 * It displays a list of hints and animates between them with a sliding effect.
 */
public class ScrollingHintTextView extends FrameLayout {
    // Current position in the hints list
    private int hintIndex = 0;

    // Two TextViews used for the sliding animation effect
    private TextView currentView;  // Currently visible view
    /**
     * currentView always holds the displayed text. nextView is only visible while a slide runs;
     * afterwards currentView takes its text and nextView is hidden again.
     */
    private TextView nextView;     // View that slides in

    // List of hint items to display
    private List<? extends AnimatedInputLayout.HintSource> hints;

    // Text color for hint items
    private int hintColor;

    // Text size for hint items
    private float hintTextSize;

    // Gravity (alignment) for hint text
    private int hintGravity;

    // Interval between hint changes in milliseconds (default 3 seconds, 0 means no rotation)
    private long animationInterval = 3000;

    // Handler for scheduling hint rotations
    private Handler handler;

    // Runnable that handles the rotation logic
    private Runnable rotateTask;

    // Flag indicating if rotation is active
    private boolean rotating = false;

    // Current animation set, used to cancel ongoing animations
    private AnimatorSet animatorSet;

    // Listener for hint display events
    @Nullable
    private HintDisplayListener displayListener;

    public ScrollingHintTextView(Context context) {
        super(context);
        initView(null);
    }

    public ScrollingHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ScrollingHintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Initialize the view with default values and set up animation handlers.
     */
    private void initView(AttributeSet attrs) {
        // Default values
        hintColor = Color.GRAY;
        // Default 16sp converted to pixels. AnimatedInputLayout overrides it with its own size.
        hintTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        hintGravity = Gravity.START | Gravity.CENTER_VERTICAL;

        // Apply custom attributes if provided
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollingHintTextView);
            hintColor = a.getColor(1, hintColor);
            hintTextSize = a.getDimension(2, hintTextSize);
            hintGravity = a.getInt(0, hintGravity);
            a.recycle();
        }

        // Create and add the two animating TextViews
        currentView = createHintView();
        nextView = createHintView();

        addView(currentView);
        // Added second, so the incoming text draws above the outgoing one.
        addView(nextView);

        // Hide two views
        currentView.setAlpha(0);
        nextView.setAlpha(0);

        // Setup animation scheduling
        handler = new Handler(Looper.getMainLooper());

        // Define rotation task that will be repeatedly scheduled
        rotateTask = new Runnable() {
            @Override
            public void run() {
                // The conditions are re-checked on each run. If any fails the task is not reposted
                // and the chain ends. The repost is made right after the animation starts, so the
                // interval spans both the 500 ms slide and the pause.
                if (rotating && animationInterval != 0 && hints != null && hints.size() > 1) {
                    rotateHint();
                    handler.postDelayed(this, animationInterval);
                }
            }
        };
    }

    /**
     * Sets the listener for hint display events.
     */
    public void setOnHintDisplayListener(@Nullable HintDisplayListener listener) {
        this.displayListener = listener;
    }

    /**
     * Creates a new TextView instance for hint display with current styling.
     */
    private TextView createHintView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        tv.setTextColor(hintColor);
        tv.setGravity(hintGravity);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Returns the time in milliseconds between each hint change.
     */
    public long getAnimationInterval() {
        return animationInterval;
    }

    /**
     * Returns the currently displayed hint text.
     */
    @Nullable
    public String getCurrentHint() {
        if (hints != null && !hints.isEmpty()) {
            // hintIndex is reset to 0 whenever the list is replaced, so it stays below the size of
            // an unchanged list.
            return hints.get(hintIndex).getHint();
        }
        return null;
    }

    /**
     * Gets the hint text alignment.
     */
    public int getHintGravity() {
        return hintGravity;
    }

    /**
     * Returns the color of the hint text.
     */
    public int getHintTextColor() {
        return hintColor;
    }

    /**
     * Returns the size of the hint text in pixels.
     */
    public float getHintTextSize() {
        return hintTextSize;
    }

    /**
     * Lifecycle callbacks
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Auto-start rotation if hints are available
        if (hints != null && !hints.isEmpty()) {
            // Starts whenever hints exist, without checking the parent's text or lifecycle state.
            startRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotation();
    }

    /**
     * Starts the hint rotation animation.
     */
    public void startRotation() {
        // Check if hints are available
        if (hints == null || hints.isEmpty()) {
            // Don't start rotation if no hints are available
            return;
        }

        // If rotation interval is 0 or there's only one hint, do not rotate
        if (animationInterval == 0 || hints.size() <= 1) {
            // With a zero interval or a single hint the first hint is shown statically. With one
            // hint, index 0 is also the last, so both listener callbacks fire.
            rotating = false;
            handler.removeCallbacks(rotateTask);
            // Display the first hint
            hintIndex = 0;
            currentView.setText(hints.get(0).getHint());
            currentView.setAlpha(1.0f);
            nextView.setAlpha(0.0f);
            nextView.setTranslationY(0.0f);

            // Trigger hint shown callback using current index
            notifyHintShown(hints.get(hintIndex).getHint(), hintIndex);
            // Check if this is the last hint
            notifyIfLastHint(hintIndex);
            return;
        }

        // Start rotation
        rotating = true;
        // Reset current view
        currentView.setText(hints.get(hintIndex).getHint());
        currentView.setAlpha(1.0f);

        // Trigger hint shown callback for initial display
        notifyHintShown(hints.get(hintIndex).getHint(), hintIndex);
        // Check if this is the last hint
        notifyIfLastHint(hintIndex);

        // Schedule the next rotation, dropping any one already pending
        handler.removeCallbacks(rotateTask);
        handler.postDelayed(rotateTask, animationInterval);
    }

    /**
     * Stops the hint rotation animation.
     */
    public void stopRotation() {
        rotating = false;
        handler.removeCallbacks(rotateTask);
        // Cancelling an AnimatorSet still delivers onAnimationEnd to its listeners. An interrupted
        // slide therefore completes its swap, and hintIndex advances to the incoming hint.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Sets the duration of each hint's display before animating to the next.
     */
    public void setAnimationInterval(long intervalMs) {
        // Negative intervals clamp to 0, which disables rotation.
        this.animationInterval = Math.max(0, intervalMs);
        // Restart rotation if currently running
        if (rotating) {
            stopRotation();
            startRotation();
        }
    }

    /**
     * Sets the text alignment (gravity) for hint text.
     */
    public void setHintGravity(int gravity) {
        this.hintGravity = gravity;
        currentView.setGravity(gravity);
        nextView.setGravity(gravity);
    }

    /**
     * Sets the list of hint items to display.
     */
    public void setHintList(List<? extends AnimatedInputLayout.HintSource> hints) {
        // A running slide is stopped first, as its end sets hintIndex from the old list. The index
        // is then reset so startRotation shows the first hint of the new list.
        stopRotation();
        this.hints = hints;
        hintIndex = 0;
        startRotation();
    }

    /**
     * Sets the text color for hint items.
     */
    public void setHintTextColor(int color) {
        this.hintColor = color;
        currentView.setTextColor(color);
        nextView.setTextColor(color);
    }

    /**
     * Sets the text size for hint items in pixels.
     */
    public void setHintTextSize(float sizePx) {
        this.hintTextSize = sizePx;
        currentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    /**
     * Rotates to the next hint in the list using slide-out and slide-in animations.
     */
    private void rotateHint() {
        if (hints == null || hints.size() <= 1) return;

        // Wraps around: with 3 hints, index 2 advances to 0.
        int nextIndex = (hintIndex + 1) % hints.size();
        String nextText = hints.get(nextIndex).getHint();

        // Prepare the next view with new text
        nextView.setText(nextText);

        // Get the height of the current view for animation distance
        int viewHeight = currentView.getHeight();
        // If view height is 0 (not measured yet), use the text size as fallback
        if (viewHeight == 0) {
            // Before layout the height is 0, which would make the slide distance zero. The pixel
            // text size is used as an approximate line height instead.
            viewHeight = (int) hintTextSize;
        }

        // Create slide animations for two TextViews:
        // Current view slides up and disappears, next view slides in from bottom
        ObjectAnimator outAnim = ObjectAnimator.ofPropertyValuesHolder(
                currentView,
                PropertyValuesHolder.ofFloat("translationY", 0, -viewHeight),
                PropertyValuesHolder.ofFloat("alpha", 1, 0)
        );
        outAnim.setDuration(500);

        ObjectAnimator inAnim = ObjectAnimator.ofPropertyValuesHolder(
                nextView,
                PropertyValuesHolder.ofFloat("translationY", viewHeight, 0),
                PropertyValuesHolder.ofFloat("alpha", 0, 1)
        );
        inAnim.setDuration(500);

        // Combine animations to run simultaneously
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(outAnim, inAnim);
        animatorSet = animSet;

        // Update references and reset view positions after animation completes
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Show the new text on the current view and reset the next view
                currentView.setText(nextText);
                currentView.setTranslationY(0);
                currentView.setAlpha(1);
                nextView.setAlpha(0);
                nextView.setTranslationY(0);
                hintIndex = nextIndex;
                animatorSet = null;

                // Trigger hint shown callback for the new hint
                notifyHintShown(nextText, hintIndex);
                // Check if this is the last hint
                notifyIfLastHint(hintIndex);
            }
        });
        animSet.start();
    }

    private void notifyHintShown(String hint, int index) {
        if (displayListener != null) {
            displayListener.onHintShown(hint, index);
        }
    }

    private void notifyIfLastHint(int index) {
        // Fires each time the final index is displayed, which with wrap-around means once per full
        // cycle.
        if (displayListener != null && hints != null && index == hints.size() - 1) {
            displayListener.onLastHintShown(hints.get(index).getHint(), index);
        }
    }

    /**
     * Listener interface for hint display events.
     */
    public interface HintDisplayListener {
        void onHintShown(String hint, int index);
        void onLastHintShown(String hint, int index);
    }
}
