/*
 * Caps a FrameLayout's measured height at a limit taken from the screen height. Each constructor
 * sets the limit once. The attribute-based constructors read the XML attributes first, then
 * applyMaxHeight folds in the screen-height ratio. onMeasure rewrites the parent's height spec
 * against that fixed limit before normal FrameLayout measuring.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import net.dravator.mainclient.R;

public class MaxHeightView extends FrameLayout {



        /**
         * Fraction of the screen height used as the cap when no attribute overrides it.
         */
        private static final float DEFAULT_HEIGHT_RATIO = 0.6f;
        /**
         * Zero means no explicit max height, and applyMaxHeight then replaces it with the
         * ratio-based cap.
         */
        private static final float DEFAULT_MAX_HEIGHT = 0.0f;

        private float heightRatio = DEFAULT_HEIGHT_RATIO;
        private float maxHeight = DEFAULT_MAX_HEIGHT;

        /**
         * This constructor takes no attributes, so the cap is always 0.6 of the screen height.
         */
        public MaxHeightView(Context context) {
            super(context);
            applyMaxHeight();
        }

        private int getScreenHeight(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();
        }

        /**
         * Makes maxHeight the smaller of an explicit value and screen height times the ratio; with
         * no explicit value the ratio alone decides. Example with a 2000 px screen and ratio 0.6:
         * unset gives 1200, 800 stays 800, and 1500 is cut to 1200. It runs only from
         * constructors, so the cap is fixed after construction.
         */
        private void applyMaxHeight() {
            if (maxHeight <= 0) {
                maxHeight = getScreenHeight(getContext()) * heightRatio;
            } else {
                maxHeight = Math.min(maxHeight, getScreenHeight(getContext()) * heightRatio);
            }
        }

        /**
         * Fills heightRatio and maxHeight from XML, and attributes left out keep their defaults.
         * It must run before applyMaxHeight so that the cap sees them.
         */
        private void initAttributes(Context context, AttributeSet attributeSet) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightView);
            int n = typedArray.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = typedArray.getIndex(i);
                // styleable index 1 holds the height ratio, index 0 the max height dimension
                if (attr == 1) {
                    heightRatio = typedArray.getFloat(attr, DEFAULT_HEIGHT_RATIO);
                } else if (attr == 0) {
                    maxHeight = typedArray.getDimension(attr, DEFAULT_MAX_HEIGHT);
                }
            }
            typedArray.recycle();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);

            // All three modes are clamped to maxHeight. An EXACTLY spec from the parent is still
            // cut down to maxHeight.
            if (mode == MeasureSpec.EXACTLY) {
                if (size > maxHeight) {
                    // The cast truncates, so a cap of 1200.6 gives 1200 px.
                    size = (int) maxHeight;
                }
            }
            if (mode == MeasureSpec.UNSPECIFIED) {
                // An unbounded parent still gets a bounded child: with a 1200 cap, measuring
                // happens as AT_MOST 1200.
                size = (int) maxHeight;
                mode = MeasureSpec.AT_MOST;
            }
            if (mode == MeasureSpec.AT_MOST) {
                if (size > maxHeight) {
                    size = (int) maxHeight;
                }
            }
            // EXACTLY and AT_MOST keep their mode and only the size shrinks; UNSPECIFIED becomes AT_MOST.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public MaxHeightView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initAttributes(context, attrs);
            applyMaxHeight();
        }

        public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initAttributes(context, attrs);
            applyMaxHeight();
        }

}
