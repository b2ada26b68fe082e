/*
 * Hosts a HorizontalFontBar inflated from a layout and forwards each index it reports to one
 * optional FontSizeListener. Construction inflates the bar, registers the forwarding callback,
 * then calls restoreFontSize(false). The listener can only be attached afterwards, through the
 * setter.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.text.HorizontalFontBar;

public class FontSizeUpdataBar extends RelativeLayout {

    /**
     * Single listener slot: setting a new one replaces the old one, and null turns forwarding off.
     */
    private FontSizeListener onFontSizeStateChange;

    private HorizontalFontBar fontSizeBar;

    private Context context;
    public FontSizeUpdataBar(Context context) {
        this(context,null);
    }

    public FontSizeUpdataBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeUpdataBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.font_size_bar,this,true);
        fontSizeBar = view.findViewById(R.id.horizontalFontBar);
        // The callback is registered before restoreFontSize, so anything the bar reports from then
        // on goes through dispatchFontSizeChange. No listener can exist yet inside the
        // constructor, so a report made during construction reaches nobody.
        fontSizeBar.setIFontSizeCallBack(this::onFontSizeChanged);
        fontSizeBar.restoreFontSize(false);
    }

    private void onFontSizeChanged(int index) {
        dispatchFontSizeChange(index);
    }

    private void dispatchFontSizeChange(int index) {
        if (onFontSizeStateChange != null) {
            onFontSizeStateChange.onFontSizeChange(index);
        }
    }

    public FontSizeListener getOnFontSizeStateChange() {
        return onFontSizeStateChange;
    }

    public void setOnFontSizeStateChange(FontSizeListener onFontSizeStateChange) {
        this.onFontSizeStateChange = onFontSizeStateChange;
    }

    public interface FontSizeListener {
        void onFontSizeChange(int index);
    }
}
