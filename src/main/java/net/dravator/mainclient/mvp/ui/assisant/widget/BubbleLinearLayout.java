/*
 * A LinearLayout whose background is a speech-bubble drawable, rebuilt to fit its padded area
 * whenever its size changes. Shape values come from the BubbleView styleable in XML. A view built
 * from code alone keeps the Java defaults: zero sizes, zero color and a null arrow position.
 */
package net.dravator.mainclient.mvp.ui.assisant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4assistant.ui.view.ArrowLocation;

public class BubbleLinearLayout extends LinearLayout {
    private BubbleDrawable bubbleDrawable;
    private float arrowWidth;
    private float arrowHeight;
    private float cornerRadius;
    private float borderWidth;
    private int fillColor;
    private ArrowLocation arrowPosition;

    public BubbleLinearLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Values are read by index from the BubbleView styleable, falling back to the
     * BubbleDrawable.Builder defaults. The arrow position is mapped from an int that defaults to
     * 0, and the array is recycled after reading.
     */
    private void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BubbleView);
            cornerRadius = typedArray.getDimension(4, BubbleDrawable.Builder.DEFAULT_CORNER_RADIUS);
            arrowWidth = typedArray.getDimension(1, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = typedArray.getDimension(0, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            borderWidth = typedArray.getDimension(3, BubbleDrawable.Builder.DEFAULT_BORDER_WIDTH);
            fillColor = typedArray.getColor(5, BubbleDrawable.Builder.DEFAULT_FILL_COLOR);
            arrowPosition = ArrowLocation.mapIntToValue(typedArray.getInt(2, 0));
            typedArray.recycle();
        }
    }

    /**
     * The bubble fills the area inside the padding. Example: a 300×120 view with 10px padding on
     * each side gets the rectangle (10, 10, 290, 110).
     */
    private void updateBubble(final int width, final int height) {
        buildBubble(getPaddingLeft(), width - getPaddingRight(), getPaddingTop(), height - getPaddingBottom());
        setBackgroundDrawable(bubbleDrawable);
    }

    private void buildBubble(final int left, final int right, final int top, final int bottom) {
        // If the padding exceeds the size, the rectangle is inverted and nothing is built, so
        // updateBubble sets the earlier drawable, or null, as the background.
        if (right < left || bottom < top) {
            return;
        }
        final RectF bound = new RectF(left, top, right, bottom);
        bubbleDrawable = new BubbleDrawable.Builder()
                .rect(bound)
                .arrowPosition(arrowPosition)
                .fillMode(BubbleDrawable.FillMode.COLOR)
                .arrowHeight(arrowHeight)
                .arrowWidth(arrowWidth)
                .cornerRadius(cornerRadius)
                .borderWidth(borderWidth)
                .fillColor(fillColor)
                .build();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized layout skips the rebuild.
        if (w > 0 && h > 0) {
            updateBubble(w, h);
        }
    }
}
