package net.dravator.mainclient.mvp.ui.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root container of the postcard sending sheet. It hosts the sheet content that hovers over the
 * page; screens measure it (getMeasuredHeight) to size the text box to the remaining space.
 * It lays out like a FrameLayout.
 */
public class HoverViewContainer extends FrameLayout {

    public HoverViewContainer(Context context) {
        super(context);
    }

    public HoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
