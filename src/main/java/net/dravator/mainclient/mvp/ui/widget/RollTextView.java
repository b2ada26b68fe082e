/*
 * Text view that always behaves as focused: isFocused returns true and both focus callbacks pass
 * true to the superclass whatever the real focus is, so focus-dependent TextView behaviour such as
 * marquee scrolling keeps running.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.dravator.mainclient.app.utils.FontManager;

public class RollTextView extends AppCompatTextView {

    /**
     * The one-argument constructor keeps the default typeface.
     */
    public RollTextView(Context context) {
        super(context);

    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(true, direction, previouslyFocusedRect);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(true);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getInstance().getMediumTypeface(context));
    }

    public RollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor and the two-argument one apply the medium typeface.
        setTypeface(FontManager.getInstance().getMediumTypeface(context));
    }

}
