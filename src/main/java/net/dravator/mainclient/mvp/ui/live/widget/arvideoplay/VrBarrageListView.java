/*
 * A ListView whose dispatchTouchEvent returns false without calling super, so neither the list nor
 * its rows receive touches; the list cannot be scrolled or tapped, and touches go to views
 * underneath it.
 */
package net.dravator.mainclient.mvp.ui.live.widget.arvideoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VrBarrageListView extends ListView {
    public VrBarrageListView(Context context) {
        this(context, null);
    }

    public VrBarrageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VrBarrageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
