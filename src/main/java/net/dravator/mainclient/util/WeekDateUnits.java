package net.dravator.mainclient.util;

import java.util.Calendar;
import java.util.Date;

/**
 * The day of the week of a date as shown to the user ("星期一" ...).
 */
public class WeekDateUnits {

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static String getWeekOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
