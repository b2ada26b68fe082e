/*
 * Formats a fraction as percent text: 0 gives 0%, 0.1234 gives 12.34%, and 1 or more gives 100%.
 */
package net.dravator.mainclient.util.txt;

public class StringTools {

	public static String f2percent(float position) {
		String percent = "100%";
		if (position == 0) {
			percent = "0%";
		}

		if (position > 0 && position < 1) {
			percent = String.format("%.2f", 100 * position) + "%";
		}

		return percent;
	}
}
