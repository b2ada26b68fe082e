/*
 * Image view that fades itself in from fully transparent to opaque over one second, repeating. The
 * fade starts as soon as any constructor finishes.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class AutoAlphaView extends ImageView {

    public AutoAlphaView(Context context) {
        super(context);
        initAlpha();
    }

    public AutoAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAlpha();
    }

    public AutoAlphaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAlpha();
    }

    private void initAlpha() {
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(1000);
        // Fill-after keeps the final full opacity applied once the animation stops.
        aa.setFillAfter(true);
        aa.setRepeatCount(999999999);

        this.startAnimation(aa);
    }
}
