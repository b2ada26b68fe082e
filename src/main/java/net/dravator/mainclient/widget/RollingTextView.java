/*
 * Shows one string at a time from a list and rolls to the next after a pause, using a TextSwitcher
 * whose two TextViews come from makeView. setData copies the strings and shows the first.
 * startAnim posts a delayed message, and on each message the handler moves valueIndex forward with
 * wraparound, sets the text and posts the next message, so the cycle repeats until stopAnim
 * removes it. Each change plays MoveAnimation pairs that slide the text vertically by persent
 * pixels and, in ROLLING_3D mode, also tilt it about the X axis. A click reports the string
 * currently shown.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;

/**
 * Acts as its own ViewFactory, so setFactory(this) in init makes the switcher call makeView to
 * build its children.
 */
public class RollingTextView<T> extends TextSwitcher implements
        ViewSwitcher.ViewFactory {

    private OnRollingItemClickListener clickListener;

    public interface OnRollingItemClickListener {
        public void onRollingItemClick(Object object);

    }

    public static final int ROLLING_3D = 0;

    public static final int ROLLING_MOVE = 1;

    private Context mContext;

    /**
     * Read on every frame in applyTransformation, so setRollingType takes effect on the next roll
     * without rebuilding the animations.
     */
    private int type = ROLLING_MOVE;

    private MoveAnimation mInUp;

    private MoveAnimation mOutUp;

    private MoveAnimation mInDown;

    private MoveAnimation mOutDown;

    /**
     * MoveAnimation.initialize reads this as a distance in pixels: the vertical travel of each
     * roll and the Y pivot of the tilt.
     */
    private int persent = 80;

    /**
     * createAnim copies this into each animation's duration, and createAnim runs from init during
     * construction.
     */
    private int animTime = 600;

    /**
     * Delay in milliseconds between rolls, read each time startAnim posts.
     */
    private int intervalTime = 3000;

    /**
     * Index into values of the string shown; setData resets it to 0 and the handler wraps it below
     * values.size().
     */
    private int valueIndex = 0;

    private int txtColor = Color.parseColor("#000000");

    private int txtSize = 15;

    private float mHeight;

    private ArrayList<String> values = new ArrayList<String>();
    /**
     * Created on the constructing thread, so its messages run on that thread's looper.
     * dispatchMessage is overridden, so every message runs a roll whatever its what; with one
     * string or fewer nothing is rescheduled and rolling stops.
     */
    private Handler handle = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (values.size() > 1) {
                valueIndex++;
                // Wraps to the first string: with three strings the index goes 0, 1, 2, 0.
                if (valueIndex == values.size()) {
                    valueIndex = 0;
                }
                setTxtValue();
                // Posts the next message, so each roll schedules the one after it.
                startAnim();
            }

        };
    };

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // Values from XML override the defaults in the field initializers; when attrs is null both
        // defaults stay. txtSize is later passed to setTextSize, which reads it in sp.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RollingTextView);
        txtColor = ta.getColor(R.styleable.RollingTextView_txtColor, txtColor);
        txtSize = ta.getInteger(R.styleable.RollingTextView_txtSize, txtSize);
        ta.recycle();
        // init runs after the attributes are read, and setFactory inside it calls makeView, so the
        // created TextViews get txtColor and txtSize.
        init();
    }

    public void setRollingType(int type) {
        this.type = type;
    }

    /**
     * Java picks this overload for any ArrayList argument; it only shows the first string, and
     * rolling starts only once startAnim is called. An empty list leaves the current text as it
     * is.
     */
    public void setData(ArrayList<String> data) {
        this.valueIndex = 0;
        values.clear();
        values.addAll(data);
        if (values.size() > 0) {
            setTxtValue();
        }
    }

    /**
     * Like the ArrayList overload but also schedules rolling; startAnim does nothing for a single
     * string.
     */
    public void setData(List<String> data) {
        this.valueIndex = 0;
        values.clear();
        values.addAll(data);
        if (values.size() > 0) {
            setTxtValue();
            startAnim();
        }
    }

    public void startAnim() {
        if (values.size() > 1) {
            // Removing the pending message first keeps only one roll queued, so repeated calls
            // restart the delay instead of stacking rolls.
            handle.removeMessages(0);
            handle.sendEmptyMessageDelayed(0, intervalTime);
        }
    }

    public void stopAnim() {
        handle.removeMessages(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view taken off its screen stops rolling, so no queued message keeps it and its screen
        // alive. startAnim starts it again.
        stopAnim();
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setTxtMarginPersent(int persent) {
        this.persent = persent;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    private void init() {
        setFactory(this);
        // Arguments are start angle, end angle, whether the view is entering, and whether it moves
        // in the up direction; only the up pair is installed below.
        mInUp = createAnim(-90, 0, true, true);
        mOutUp = createAnim(0, 90, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, -90, false, false);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the string at valueIndex, the one last set by setTxtValue; with no data
                // the click is ignored.
                if (clickListener != null && values.size() > 0
                        && values.size() > valueIndex) {
                    clickListener.onRollingItemClick(values.get(valueIndex));
                }
            }
        });
    }

    private MoveAnimation createAnim(float start, float end, boolean turnIn,
            boolean turnUp) {
        final RollingTextView<T>.MoveAnimation rotation = new MoveAnimation(
                start, end, turnIn, turnUp);
        rotation.setDuration(animTime);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    public View makeView() {
        TextView t = new TextView(mContext);
        // Each TextView shows one line, ending in an ellipsis when the text is too long, on a
        // transparent background.
        t.setGravity(Gravity.LEFT);
        t.setTextSize(txtSize);
        t.setTextColor(txtColor);
        t.setBackgroundColor(mContext.getResources().getColor(
                R.color.all_transparent));
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;

    }

    /**
     * Precondition: values is non-empty and valueIndex lies within it, which callers check first.
     * setText on a TextSwitcher switches to the other child and plays the in and out animations.
     */
    private void setTxtValue() {
        String dd = values.get(valueIndex);
        setText(dd);
    }

    /**
     * Slides a child vertically over its duration and, in ROLLING_3D mode, also turns it about the
     * X axis from mFromDegrees to mToDegrees.
     */
    class MoveAnimation extends Animation {
        private Camera mCamera;

        private final float mFromDegrees;
        private final float mToDegrees;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private float mCenterX;
        private float mCenterY;

        public MoveAnimation(float fromDegrees, float toDegrees,
                boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Animation has no getWidth of its own, so the call below reads the RollingTextView's
            // width; integer division turns 301 px into 150.
            mCenterY = persent;
            mCenterX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Linear between the two angles on the already interpolated time: from -90 to 0, a
            // time of 0.5 gives -45.
            float degrees = fromDegrees
                    + ((mToDegrees - fromDegrees) * interpolatedTime);
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            final int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // An entering view starts offset by the full distance and ends at 0, and a leaving
            // view starts at 0 and ends at the full distance. With persent 80 and turnUp, the in
            // offset runs from -80 to 0 and the out offset from 0 to 80, so both move the same way
            // together.
            if (mTurnIn) {
                camera.translate(0, derection * mCenterY
                        * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0, derection * mCenterY * interpolatedTime,
                        0.0f);
            }
            if (type == ROLLING_3D) {
                camera.rotateX(degrees);
            }
            // Saving and restoring the camera around the moves makes each frame start from an
            // untransformed camera.
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by the pivot before and back after makes the tilt turn about (centerX,
            // centerY) instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * Kept at run time so reflection can read it from fields.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface TitleTxtAnim {
        String title() default "";

    }

    public void setTextValue(String txt) {
        setText(txt);
    }

    /**
     * Upper-cases a lowercase ASCII first byte by shifting it, so "title" becomes "Title". Bytes
     * come from the platform charset. An empty name throws ArrayIndexOutOfBoundsException, and a
     * first character that is not a lowercase letter is shifted to a different character.
     */
    private static String getMethodName(String fildeName) throws Exception {
        byte[] items = fildeName.getBytes();
        items[0] = (byte) ((char) items[0] - 'a' + 'A');
        return new String(items);
    }

    public void setOnRollingItemClickListener(OnRollingItemClickListener listener) {
        clickListener = listener;
    }

}
