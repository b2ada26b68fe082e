/*
 * A Button whose attribute constructor applies the application-wide text typeface from
 * MainApplication when it is built.
 */
package net.dravator.mainclient.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import net.dravator.mainclient.activity.MainApplication;

/**
 * @desc   : FontButton
 */

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs) {

    	super(context,attrs);
		setTypeface(MainApplication.getInstance().getTextFont());
    }

}
