/*
 * TextView that draws its normal text rotated about its center by a set angle, 90 degrees unless
 * the layout attribute or setmDegrees says otherwise. onMeasure forces the view to be square, as
 * wide as it is tall.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import net.dravator.mainclient.R;

/**
 * @Description 按角度旋转绘制的TextView
 */
@SuppressLint("AppCompatCustomView")
public class LeanTextView extends TextView {
    private int degrees;//自定义旋转角度

    public LeanTextView(Context context) {
        super(context, null);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LeanTextView);
        // The angle is read as a dimension in pixels from the first styleable entry and falls back
        // to 90 when the attribute is absent.
        degrees = a.getDimensionPixelSize(0, 90);//默认90度
        a.recycle();
    }

    public int getmDegrees() {
        return degrees;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the shift and rotation to this one draw of the text.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.rotate(degrees, getWidth() / 2.0F, getHeight() / 2.0F);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽高都取测量宽度（正方形）
        int width = getMeasuredWidth();
        getMeasuredHeight();
        // The height is set to the measured width, so both sides match the width.
        setMeasuredDimension(width, width);
    }


    public void setmDegrees(int degrees) {
        this.degrees = degrees;
        // Redraws at once so the new angle shows.
        invalidate();
    }
}
