package net.dravator.mainclient.mvp.ui.widget.searchview;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.List;

import net.dravator.mainclient.R;

/**
 * Container view that combines an EditText with a ScrollingHintTextView for hint rotation.
 */
public class AnimatedInputLayout extends FrameLayout {
    private static final String TAG = "AnimatedInputLayout";
    private EditText editText;
    private ScrollingHintTextView hintView;
    private List<? extends HintSource> hints;

    // Color of the rotating hint text.
    // 旋转提示文本（Hint）的颜色
    private int hintColor;

    // Size of the rotating hint text in pixels.
    // 旋转提示文本（Hint）的大小（像素单位）
    private float hintTextSize;

    // Gravity (alignment) of the rotating hint text.
    // 旋转提示文本（Hint）的对齐方式
    private int hintGravity;

    // Time duration between hint animations in milliseconds.
    private long animationInterval;

    // Lifecycle owner found in the context hierarchy
    @Nullable
    private LifecycleOwner lifecycleOwner;

    // Lifecycle event observer
    @Nullable
    private LifecycleEventObserver lifecycleObserver;

    public AnimatedInputLayout(Context context) {
        super(context);
        initView(null);
    }

    public AnimatedInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AnimatedInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Finds the lifecycle owner from the context hierarchy.
     * @return The LifecycleOwner if found, null otherwise
     */
    @Nullable
    private LifecycleOwner findLifecycleOwner() {
        Context context = getContext();
        // Check if the context is a Lifecycle owner
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Initializes the view with EditText and ScrollingHintTextView.
     */
    private void initView(AttributeSet attrs) {
        // Default values
        hintColor = ContextCompat.getColor(getContext(), R.color.black_percent_20);
        // Default hint size is 14sp converted to pixels for this display, so at a density scale of
        // 2.0 with default font scale it becomes 28px. The hint view applies it as a raw pixel
        // size.
        hintTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        hintGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        animationInterval = 3000;

        // Read custom attributes if provided
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.AnimatedInputLayout);
            hintColor = a.getColor(2, hintColor);
            hintTextSize = a.getDimension(3, hintTextSize);
            hintGravity = a.getInt(1, hintGravity);
            // The interval is read as an int and widened back to long, so the default is narrowed
            // with a cast when passed in.
            animationInterval = a.getInt(0, (int) animationInterval);
            a.recycle();
        }

        // Create and setup EditText
        editText = new EditText(getContext());
        editText.setPadding(0, 0, 0, 0);
        editText.setBackground(null);
        // The EditText's own hint is only the fallback for when no rotating hints are set.
        // setHintList clears it otherwise, so the two hints never draw on top of each other.
        editText.setHint(getResources().getString(R.string.search_box_hint));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.black_percent_20));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        LayoutParams editTextParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL);
        editText.setLayoutParams(editTextParams);
        // Children of a FrameLayout draw in the order they are added. The EditText goes first so
        // the hint view added next is drawn over it.
        addView(editText);

        // Create and setup ScrollingHintTextView (placed on top of EditText)
        hintView = new ScrollingHintTextView(getContext());
        // Apply custom styling to the hint view
        hintView.setHintTextColor(hintColor);
        hintView.setHintTextSize(hintTextSize);
        hintView.setHintGravity(hintGravity);
        hintView.setAnimationInterval(animationInterval);

        LayoutParams hintParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL);
        hintView.setLayoutParams(hintParams);
        addView(hintView);

        // Setup text change listener to show/hide hint view
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // empty implementation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // empty implementation
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates visibility. Typing the first character hides and stops
                // the hint view, and clearing the text brings it back.
                updateHintVisibility();
            }
        });
    }

    /**
     * Updates the visibility of hint view based on EditText content.
     * Shows/hides the hint view and starts/stops rotation accordingly.
     */
    private void updateHintVisibility() {
        // Without a lifecycle owner the decision rests on emptiness alone. With one, the owner
        // must also be at least STARTED.
        boolean isEmpty = editText.getText().toString().isEmpty();
        // Only start hint rotation when EditText is empty AND Activity is in started state
        boolean canStartRotation = isEmpty;

        // Check if lifecycle owner is available and in started state
        if (lifecycleOwner != null) {
            Lifecycle.State currentState = lifecycleOwner.getLifecycle().getCurrentState();
            boolean isStarted = currentState.isAtLeast(Lifecycle.State.STARTED);
            canStartRotation = isEmpty && isStarted;
        }

        if (canStartRotation) {
            // When EditText is empty and Activity is started: show hint view and start rotation
            hintView.setVisibility(VISIBLE);
            // This runs on every empty-text edit and every ON_START. Each call re-reports the
            // current hint to the display listener.
            hintView.startRotation();
        } else {
            // When EditText has content OR Activity is not started: hide hint view and stop rotation
            hintView.setVisibility(GONE);
            hintView.stopRotation();
        }
    }

    /**
     * Gets the EditText component.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Gets the current hint view text.
     */
    @Nullable
    public String getCurrentHint() {
        return hintView != null ? hintView.getCurrentHint() : null;
    }

    /**
     * Gets the list of hints being used by the hint view.
     */
    public Collection<? extends HintSource> getHintList() {
        // Returns the same list reference passed to setHintList, which may be null if none was
        // set.
        return hints;
    }

    /**
     * Starts the hint rotation animation.
     */
    public void startHintRotation() {
        if (hintView != null) {
            hintView.startRotation();
        }
    }

    /**
     * Stops the hint rotation animation.
     */
    public void stopHintRotation() {
        if (hintView != null) {
            hintView.stopRotation();
        }
    }

    /**
     * Lifecycle callbacks
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Find and register lifecycle observer
        lifecycleOwner = findLifecycleOwner();
        if (lifecycleOwner != null) {
            // ON_START only re-runs the visibility check, so a non-empty field stays hidden.
            // ON_STOP stops rotation but leaves the view visible. ON_DESTROY unregisters the
            // observer itself.
            lifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    // When activity starts (becomes visible to user)
                    if (event == Lifecycle.Event.ON_START) {
                        // Update hint visibility when activity starts
                        updateHintVisibility();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        // When activity stops, stop hint rotation
                        hintView.stopRotation();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Clean up observer when Activity is destroyed
                        if (lifecycleOwner != null && lifecycleObserver != null) {
                            // Clearing both fields here lets onDetachedFromWindow skip its own
                            // removal when destroy came first.
                            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
                            lifecycleOwner = null;
                            lifecycleObserver = null;
                        }
                    }
                }
            };
            // A newly added observer is brought up to the owner's current state. If the owner is
            // already started, ON_START is delivered during this call.
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }

        // Initial call to sync with activity state when view is attached
        updateHintVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Rotation is stopped before the observer is removed, so no scheduled rotation outlives
        // the window.
        hintView.stopRotation();

        // Clean up lifecycle observer
        if (lifecycleOwner != null && lifecycleObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
            lifecycleObserver = null;
        }
    }

    /**
     * Source of a hint text.
     */
    public interface HintSource {
        String getHint();
    }

    /**
     * Sets the animation interval between hint changes.
     */
    public void setAnimationInterval(long intervalMs) {
        // The hint view clamps negative values to 0, and 0 means the first hint is shown without
        // rotating.
        hintView.setAnimationInterval(intervalMs);
    }

    /**
     * Sets the gravity (alignment) of the hint text.
     */
    public void setHintGravity(int gravity) {
        hintView.setHintGravity(gravity);
        hintGravity = gravity;
    }

    /**
     * Sets the list of hints to rotate through.
     */
    public void setHintList(List<? extends HintSource> hints) {
        // The hint view starts rotating as soon as it gets the list. The visibility check at the
        // end then stops it again if the field has text or the owner is not started.
        this.hints = hints;
        hintView.setHintList(hints);
        // Set editText hint to empty when hint list is not null and not empty
        if (hints != null && !hints.isEmpty()) {
            editText.setHint("");
        } else {
            editText.setHint(getResources().getString(R.string.search_box_hint));
        }
        updateHintVisibility();
    }

    /**
     * Sets the color of the hint text.
     */
    public void setHintTextColor(int color) {
        hintView.setHintTextColor(color);
        hintColor = color;
    }

    /**
     * Sets the size of the hint text in pixels.
     */
    public void setHintTextSize(float sizePx) {
        hintView.setHintTextSize(sizePx);
        hintTextSize = sizePx;
    }

    /**
     * Sets the input type for the EditText.
     */
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Sets the listener for hint display events.
     */
    public void setOnHintDisplayListener(@Nullable ScrollingHintTextView.HintDisplayListener listener) {
        if (hintView != null) {
            hintView.setOnHintDisplayListener(listener);
        }
    }
}
