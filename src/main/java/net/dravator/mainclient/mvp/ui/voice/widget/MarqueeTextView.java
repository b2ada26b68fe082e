/*
 * Single-line text view that scrolls text too long to fit as a marquee. It always reports itself
 * as focused, so the marquee runs even when the view never gets focus. The repeat count starts at
 * -1 and can be changed with setMarqueeNum.
 */
package net.dravator.mainclient.mvp.ui.voice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * Read only by setup, so every constructor starts from this value.
     */
    private int repeatLimit = -1;

    public MarqueeTextView(Context context) {
        super(context);
        setup();
    }

    /**
     * The constructors call this so every instance gets the marquee, single-line settings.
     */
    private void setup() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(repeatLimit);
        setSingleLine(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Text view marquee scrolling only runs while the view is focused or selected, so returning
     * true keeps it scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }


    /**
     * 设置轮播次数 ，-1代表无限循环
     *
     * @param num 循环次数
     */
    public void setMarqueeNum(int num) {
        // Also stored so the field matches the value given to the view.
        repeatLimit = num;
        setMarqueeRepeatLimit(num);
    }

}
