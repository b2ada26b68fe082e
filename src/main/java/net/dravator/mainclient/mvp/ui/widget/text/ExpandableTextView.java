package net.dravator.mainclient.mvp.ui.widget.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;

/**
 * 可收起、放开View
 */
public class ExpandableTextView extends LinearLayout {

    /**
     * The Constant TAG.
     */
    private static final String TAG = "ExpandableTextView";
    /**
     * The Constant DEFAULT_MAX_LINES.
     */
    private static final int DEFAULT_MAX_LINES = 8;
    /**
     * The Constant DEFAULT_ANIMATION_DURATION.
     */
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    /**
     * The Constant DEFAULT_ALPHA.
     */
    private static final float DEFAULT_ALPHA = 0.7f;
    /**
     * The content view.
     */
    protected TextView contentView;
    /**
     * The toggle view.
     */
    protected TextView toggleView;
    /**
     * The expand drawable.
     */
    private Drawable expandDrawable;
    /**
     * The collapse drawable.
     */
    private Drawable collapseDrawable;
    /**
     * The collapsed text.
     */
    private String collapsedText;
    /**
     * The expanded text.
     */
    private String expandText;
    /**
     * The text color.
     */
    protected int toggleColor;
    /**
     * The animation duration.
     */
    private int animationDuration;
    /**
     * The alpha from.
     */
    private float alphaFrom;
    /**
     * The max lines.
     */
    private int maxLines;
    /**
     * The listener.
     */
    private OnExpandStateChangeListener listener;
    /**
     * The expand states.
     */
    private SparseBooleanArray expandStates;
    /**
     * The position.
     */
    private int position;
    /**
     * The collapsed height.
     */
    private int collapsedHeight;
    /**
     * The height offset.
     */
    private int heightOffset;
    /**
     * The animating.
     */
    private boolean animating;
    /**
     * The measure needed.
     */
    private boolean measureNeeded;
    /**
     * The expanded.
     */
    private boolean expanded = true;
    /**
     * The full height.
     */
    private int fullHeight;
    /**
     * The toggle visible when collapsed.
     */
    private boolean toggleVisibleWhenCollapsed = true;
    /**
     * The show end ellipsis.
     */
    private boolean showEndEllipsis = true;

    /**
     * Instantiates a new expandable text view.
     *
     * @param context the context
     */
    public ExpandableTextView(Context context) {
        // With null attrs the styled attributes fall back to the DEFAULT_* values.
        this(context, null);
    }


    /**
     * Instantiates a new expandable text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Instantiates a new expandable text view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Sets the view alpha.
     *
     * @param view  the view
     * @param alpha the alpha
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View view, float alpha) {
        if (supportsViewAlpha()) {
            view.setAlpha(alpha);
        } else {
            // A zero-duration animation with fillAfter holds the given alpha as soon as it starts.
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            //make it instant
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Inits the views.
     */
    private void initViews() {
        // Runs from onFinishInflate, so the inflated children must include these two ids. Until
        // then contentView and toggleView are null, and setText, bindTextWithState and
        // setToggleVisibleWhenCollapsed would throw.
        contentView = (TextView) findViewById(R.id.expandable_text);
        // showEndEllipsis is read only here, so setShowEndEllipsis affects the view only if it is
        // called before inflation finishes.
        if (showEndEllipsis) {
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        toggleView = (TextView) findViewById(R.id.expand_collapse);
        // Replaces any layout params from XML: the toggle always wraps its content and sits at the
        // start edge.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START;
        toggleView.setLayoutParams(lp);
        toggleView.setText(expanded ? expandText : collapsedText);
        toggleView.setTextColor(toggleColor);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);
        toggleView.setCompoundDrawablePadding((int) (DensityUtils.dpToPx(getContext(), 5.0F)));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleClicked(view);
            }
        });
    }

    /**
     * @param context    图片的上下文
     * @param drawableId 图片资源Id
     * @return 返回Drawable
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull final Context context,
                                              @DrawableRes final int drawableId) {
        final Resources resources = context.getResources();
        // The themed getDrawable overload needs API 21. supportsDrawableTheme always returns true,
        // so that overload is always used.
        return supportsDrawableTheme() ? resources.getDrawable(drawableId, context.getTheme()) : resources.getDrawable(drawableId);
    }

    /**
     * Supports drawable theme.
     *
     * @return true, if successful
     */
    private static boolean supportsDrawableTheme() {
        return true;
    }

    /**
     * Gets the text height.
     *
     * @param tv the tv
     * @return the text height
     */
    private static int getTextHeight(@NonNull final TextView tv) {
        // Bottom of the last laid-out line plus compound padding. getLayout() must be non-null, so
        // call this only after a measure pass.
        return tv.getLayout().getLineTop(tv.getLineCount()) + tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
    }

    /**
     * Inits the attributes.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    private void initAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // attribute indices within R.styleable.ExpandableTextView
        maxLines = typedArray.getInt(23, DEFAULT_MAX_LINES);
        animationDuration = typedArray.getInt(1, DEFAULT_ANIMATION_DURATION);
        alphaFrom = typedArray.getFloat(0, DEFAULT_ALPHA);
        expandDrawable = typedArray.getDrawable(21);
        collapseDrawable = typedArray.getDrawable(2);
        // The attribute default false replaces the field initializer true whenever this
        // constructor path runs.
        toggleVisibleWhenCollapsed = typedArray.getBoolean(22, false);
        if (null == expandDrawable) {
            expandDrawable = getDrawableCompat(getContext(), R.mipmap.ic_expand_more_blue_12dp);
        }
        if (null == collapseDrawable) {
            collapseDrawable = getDrawableCompat(getContext(), R.mipmap.ic_expand_less_blue_12dp);
        }
        collapsedText = context.getString(R.string.collapsed_string);
        expandText = context.getString(R.string.expand_string);
        toggleColor = context.getResources().getColor(R.color.main_app_color);
        // All attribute reads must come before recycle. Reading afterwards throws.
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // The view stays GONE until setText receives non-empty text.
        setVisibility(GONE);
    }

    /**
     * Supports view alpha.
     *
     * @return true, if successful
     */
    private static boolean supportsViewAlpha() {
        return true;
    }

    /**
     * On toggle clicked.
     *
     * @param view the view
     */
    private void onToggleClicked(final View view) {
        // Clicks are ignored unless the toggle is VISIBLE, including while it is INVISIBLE.
        if (toggleView.getVisibility() != VISIBLE) {
            return;
        }
        expanded = !expanded;
        toggleView.setText(expanded ? expandText : collapsedText);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);

        // Storing the state per position lets a recycled row restore it in bindTextWithState.
        if (null != expandStates) {
            expandStates.put(position, expanded);
        }
        animating = true;
        Animation animation;
        if (expanded) {

            // expanded true means the maxLines-limited state, so the view animates down to
            // collapsedHeight recorded in onMeasure.
            animation = new ExpandAnimation(this, ExpandableTextView.this.getHeight(), collapsedHeight);
        } else {

            // Grows by the hidden part of the text. Example: height 300, content 240 and
            // fullHeight 500 give an end height of 560.
            animation = new ExpandAnimation(this, ExpandableTextView.this.getHeight(), ExpandableTextView.this.getHeight() + fullHeight - contentView.getHeight());
        }

        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The height survives clearing the animation because applyTransformation writes it
                // into the layout params.
                clearAnimation();
                animating = false;

                if (null != listener) {
                    // Reports true when the full text is now shown, that is, when expanded is
                    // false.
                    listener.onExpandStateChanged(contentView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The content drops to alphaFrom here and applyTransformation raises it back to 1.
                setViewAlpha(contentView, alphaFrom);
            }
        });

        clearAnimation();
        startAnimation(animation);
        // INVISIBLE keeps the toggle's space, so the height does not jump. An invisible toggle
        // also ignores clicks (see above).
        if (!toggleVisibleWhenCollapsed && !expanded) {
            toggleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gets the text.
     *
     * @return the charSequence
     */
    @Nullable
    public CharSequence getText() {
        if (contentView == null) {
            // Before inflation there is no content view, so an empty string is returned instead of
            // null.
            return "";
        }
        return contentView.getText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children receive no touches while a height animation runs.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two-pass measurement only runs after setText has set measureNeeded. A GONE view is
        // measured normally.
        if (!measureNeeded || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureNeeded = false;
        toggleView.setVisibility(View.GONE);
        // Lifts the line limit and hides the toggle, so this pass yields the true line count.
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits in maxLines keeps the toggle GONE and has no line limit.
        if (contentView.getLineCount() <= maxLines) {
            return;
        }
        // Taken while the content is unlimited, so it is the height of the full text.
        fullHeight = getTextHeight(contentView);

        if (expanded) {
            contentView.setMaxLines(maxLines);
        }
        if (expanded || toggleVisibleWhenCollapsed) {
            toggleView.setVisibility(View.VISIBLE);
        } else {
            toggleView.setVisibility(View.INVISIBLE);
        }
        // Second pass, now with the line limit and the toggle visibility applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expanded) {
            // Real heights exist only after layout, hence post. heightOffset is the space not
            // taken by the content, such as the toggle and padding. applyTransformation subtracts
            // it.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    heightOffset = getHeight() - contentView.getHeight();
                }
            });
            // Measured height with the line limit applied. The collapse animation ends at this
            // value.
            collapsedHeight = getMeasuredHeight();
        }
    }

    /**
     * Sets the toggle visible when collapsed.
     *
     * @param toggleVisibleWhenCollapsed the new toggle visible when collapsed
     */
    public void setToggleVisibleWhenCollapsed(final boolean toggleVisibleWhenCollapsed) {
        this.toggleVisibleWhenCollapsed = toggleVisibleWhenCollapsed;
        if (!this.toggleVisibleWhenCollapsed && !expanded) {
            toggleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Bind text with state.
     *
     * @param sequence the text
     * @param states   the states
     * @param position the position
     */
    public void bindTextWithState(@Nullable final CharSequence sequence, @NonNull final SparseBooleanArray states, final int position) {
        this.expandStates = states;
        this.position = position;
        // Positions with no stored entry default to true, the maxLines-limited state.
        boolean expanded = states.get(position, true);
        // A recycled row may still be running an animation from its previous item.
        this.clearAnimation();
        this.expanded = expanded;
        toggleView.setText(expanded ? expandText : collapsedText);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);
        setText(sequence);
        // Undoes a fixed height left by an earlier animation. The view must already have layout
        // params here.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Sets the on expand state change listener.
     *
     * @param listener the new on expand state change listener
     */
    public void setOnExpandStateChangeListener(@Nullable final OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOrientation(final int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * 设置显示省略号.
     *
     * @param showEndEllipsis the new show end ellipsis
     */
    public void setShowEndEllipsis(final boolean showEndEllipsis) {
        this.showEndEllipsis = showEndEllipsis;
    }

    /**
     * Sets the text.
     *
     * @param sequence the text
     */
    public void setText(@Nullable final CharSequence sequence) {
        // Forces the two-pass measurement on the next layout.
        measureNeeded = true;
        // Undoes a fixed height left by an earlier animation, so the new text is measured freely.
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        contentView.setText(sequence);
        // Null or empty text hides the whole view.
        setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
    }

    /**
     * The listener interface for receiving onExpandStateChange events.
     */
    public interface OnExpandStateChangeListener {

        /**
         * On expand state changed.
         *
         * @param textView the text view
         * @param isExpanded the is expanded
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * The Class ExpandAnimation.
     */
    class ExpandAnimation extends Animation {
        /**
         * The start height.
         */
        private final int startHeight;
        /**
         * The end height.
         */
        private final int endHeight;
        /**
         * The animated view.
         */
        private final View animatedView;


        /**
         * Instantiates a new expand animation.
         *
         * @param view        the view
         * @param startHeight the start height
         * @param endHeight   the end height
         */
        public ExpandAnimation(final View view, final int startHeight, final int endHeight) {
            animatedView = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
            // Linear interpolation. Example: start 300 and end 560 at time 0.5 give 430.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The content's max height follows the container minus the non-content space.
            contentView.setMaxHeight(newHeight - heightOffset);
            // No alpha change when alphaFrom is exactly 1.
            if (Float.compare(alphaFrom, 1.0f) != 0) {
                setViewAlpha(contentView, alphaFrom + interpolatedTime * (1.0f - alphaFrom));
            }
            // Writing into the layout params keeps the height after the animation is cleared.
            animatedView.getLayoutParams().height = newHeight;
            animatedView.requestLayout();
        }

        @Override
        public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
