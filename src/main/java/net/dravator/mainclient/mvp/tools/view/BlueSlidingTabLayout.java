package net.dravator.mainclient.mvp.tools.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.SlidingTabLayout;

import net.dravator.mainclient.R;

/**
 * FlycoTabLayout {@link SlidingTabLayout} in the blue style used on map report screens: blue
 * indicator and selected text, grey unselected text. Everything else (setViewPager,
 * setCurrentTab, notifyDataSetChanged ...) is the plain SlidingTabLayout behaviour; XML
 * attributes set after construction still override these defaults.
 */
public class BlueSlidingTabLayout extends SlidingTabLayout {

    public BlueSlidingTabLayout(Context context) {
        this(context, null);
    }

    public BlueSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int blue = ContextCompat.getColor(context, R.color.main_blue_color);
        setIndicatorColor(blue);
        setTextSelectColor(blue);
        setTextUnselectColor(0xFF666666);
    }
}
