package net.dravator.mainclient.util;

public class LogUnits {
	/**
	 * Writes to standard output, which Android routes to logcat.
	 */
	public static void log(String str){
		System.out.println(str);
	}
}
