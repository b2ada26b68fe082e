package net.dravator.mainclient.mvp.ui.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that can be pinned to a fixed size (setFixedSize), so a splash video fills the view
 * instead of being letter-boxed to the video's aspect ratio.
 */
public class HpVideoView extends VideoView {

    private int fixedWidth;
    private int fixedHeight;

    public HpVideoView(Context context) {
        super(context);
    }

    public HpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HpVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Size in px the view (and its video surface) keeps; 0 or less measures normally.
     */
    public void setFixedSize(int width, int height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
        if (width > 0 && height > 0) {
            getHolder().setFixedSize(width, height);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
