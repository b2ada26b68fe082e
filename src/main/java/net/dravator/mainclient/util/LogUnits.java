/*
 * Writes log messages to standard output rather than through android.util.Log.
 */
package net.dravator.mainclient.util;

public class LogUnits {
	public static void log(String msg){
		System.out.println(msg);
	}
}
