/*
 * A FrameLayout whose dispatchTouchEvent always returns false, so neither it nor its children
 * handle any touch event.
 */
package net.dravator.mainclient.mvp.ui.widget.smallwin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnDispatchTouchView extends FrameLayout {
    public UnDispatchTouchView(@NonNull Context context) {
        super(context);
    }
    /**
     * Children never see the gesture, since it is reported unhandled before reaching them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
    public UnDispatchTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnDispatchTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
