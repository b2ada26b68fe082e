/*
 * Draws one dashed line along the view, horizontal or vertical, whose stroke fills the view's
 * other dimension. The color, dash length and gap length are read from XML attributes once in the
 * constructor and applied to the paint on every draw.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.dravator.mainclient.R;

import v7.DensityConverter;

public class DottedLineView extends View {
    /**
     * Orientation value that means horizontal; it is also the default when the attribute is
     * absent, and any other value draws vertically.
     */
    private int horizontal = 0;
    private int      orientation;
    private int      color;
    private int      dashLength;
    private int      gapLength;
    private Paint    paint;

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // read the style attributes
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DottedLineView);
        // Attributes are read by their position in the styleable array; if the array order
        // changes, these indices read the wrong values. The defaults are black, 4dp dashes and 3dp
        // gaps.
        orientation = a.getInt(1, horizontal);
        color = a.getColor(0, ContextCompat.getColor(getContext(), R.color.black));
        dashLength = (int) a.getDimension(3, DensityConverter.dpToPx(4));
        gapLength = (int) a.getDimension(2, DensityConverter.dpToPx(3));
        a.recycle();
    }

    private void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        boolean isHor = orientation == horizontal;
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The stroke is as thick as the cross-axis size, so the dashes fill the view. For example,
        // with a height of 2px the horizontal stroke is 2px wide, centred at y=1.
        paint.setStrokeWidth(isHor ? height : width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));
        // Runs through the centre of the cross axis from edge to edge. For a 300x2 horizontal view
        // that is (0,1) to (300,1); for a 2x300 vertical view it is (1,0) to (1,300).
        canvas.drawLine(isHor ? 0 : width / 2f, isHor ? height / 2f : 0, isHor ? width : width / 2f, isHor ? height / 2f : height, paint);


    }
}
