/*
 * A video view type for the splash screen whose three constructors pass straight to the parent.
 */
package net.dravator.mainclient.mvp.ui.splash;

import android.content.Context;
import android.util.AttributeSet;

public class SplashVideoView extends HpVideoView {
    public SplashVideoView(Context context) {
        super(context);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Defers to the parent measurement unchanged, so sizing follows the parent view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
