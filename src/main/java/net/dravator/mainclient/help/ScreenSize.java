/*
 * Maps the current display size to a small screen index, and exposes the default display and
 * density of a context.
 */
package net.dravator.mainclient.help;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

public class ScreenSize
{

	public static int getScreenSizeIndex(Context context)
	{
		// Sizes that match no branch keep 3. For example, 720x1280 reaches height > 960 and gives
		// 7, and 600x900 gives 3. The context must be an Activity, or the cast throws.
		int screenSizeIndex = 3;
		Activity activity = (Activity) context;
		Display display = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		/*
		320*480
		480*800
		480*854
		540*960
		640*960
		720*1280
		768*1024
		768*1184
		1920*1080
		1920*1200

		*/
		if (width == 320 && height == 480)
		{
			screenSizeIndex = 2;
		} else if (width == 480 && (height == 800 || height == 854))
		{
			screenSizeIndex = 3;
		}else if(width == 540 && height == 960)
		{
			screenSizeIndex = 5;
		} else if (width == 640 && height == 960)
		{
			screenSizeIndex = 6;
		} else if (height > 960)
		{
			screenSizeIndex = 7;
		}
		return screenSizeIndex;
	}

	public static Display getDisplay(Context context)
	{
		Activity activity = (Activity) context;
		Display display = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		return display;
	}

	public static float getDensity(Context mContext)
	{
		float density = mContext.getResources().getDisplayMetrics().density;
		return density;

	}
}
