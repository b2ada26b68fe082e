/*
 * A text view styled as a tag. Every constructor runs init, which empties the text, applies the
 * tag_bg drawable and sets the medium typeface from FontManager.
 */
package net.dravator.mainclient.mvp.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;

public class TagView extends TextView {

    private boolean checkEnable = true;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after the superclass constructor, so any text given through XML attributes is replaced
     * by an empty string.
     */
    private void init() {
        setText("");
        setBackgroundResource(R.drawable.tag_bg);
        setTypeface(FontManager.getInstance().getMediumTypeface(getContext()));
    }


    /**
     * Clears background.
     */
    public void clearBackground() {
        // Resource id 0 removes the background, including the tag_bg drawable set in init.
        setBackgroundResource(0);
    }

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
    }

    public void setChecked(boolean checked) {

    }
}
