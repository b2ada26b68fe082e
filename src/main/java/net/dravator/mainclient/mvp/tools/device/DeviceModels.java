package net.dravator.mainclient.mvp.tools.device;

/**
 * This class contains a list of certain manufacturer models
 */
public class DeviceModels {
	
	/**
	 * Samsung model name constants, for comparison against a device's model string.
	 */
	public static class SamsungModels {
		public static final String NOTE_N9700 = "SM-N9700";
		public static final String NOTE_N9760 = "SM-N9760";
		public static final String NOTE_N9810 = "SM-N9810";
		public static final String FOLD_F9000 = "SM-F9000";
	}
}
