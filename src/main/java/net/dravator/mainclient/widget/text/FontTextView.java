/*
 * Gives the text view the typeface returned by MainApplication's shared instance, in both the code
 * constructor and the XML-inflation constructor, so every instance uses it from creation.
 */
package net.dravator.mainclient.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.dravator.mainclient.activity.MainApplication;

/**
 * TextView in the app-wide text font, like FontButton.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        setTypeface(MainApplication.getInstance().getTextFont());
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MainApplication.getInstance().getTextFont());
    }
}
