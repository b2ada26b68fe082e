package net.dravator.mainclient.help;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display metrics of the screen.
 */
public class ScreenSizeHelper {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
