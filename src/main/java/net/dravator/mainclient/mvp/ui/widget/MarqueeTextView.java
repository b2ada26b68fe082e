/*
 * Single-line text view that scrolls its text as an endless marquee without needing real focus.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);

    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee();

    }

    public void setupMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置省略模式为跑马灯
        setMarqueeRepeatLimit(-1); // 设置滚动重复次数，-1 表示无限滚动
        // Single-line mode is needed because the marquee ellipsize mode only scrolls single-line
        // text.
        setSingleLine(); // 强制单行显示
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only while the view is focused or selected. Always reporting
        // focus keeps the text scrolling even when another view holds input focus.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
