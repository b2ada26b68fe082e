package net.dravator.mainclient.help;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current-date texts of the older screens.
 */
public class SimpleDate {

	/** e.g. "05-04", shown with saved items. */
	public static String getMonthDayDate() {
		return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
	}

	/** e.g. "20160504132015", for file names. */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}
}
