package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FontButton extends AppCompatButton {

    /**
     * {@inheritDoc}
     */
    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    public FontButton(Context context, AttributeSet attrs) {
        // The shorter constructors chain into the three-argument one with the theme's button
        // style as defStyle.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    /**
     * {@inheritDoc}
     */
    public FontButton(Context context) {
        this(context, null);
    }

}
