package net.dravator.mainclient.activity.sysconfig.v4statistics.point;

import android.content.Context;

import net.dravator.mainclient.util.log.LogXhs;

/**
 * Plain stand-in for the action-point statistics (news list taps report action 1002). The code
 * holds neither the service address nor how a report is signed, so actions are only logged.
 */
public class PointStatistics {

	private static PointStatistics instance;

	public static synchronized PointStatistics getInstance() {
		if (instance == null) {
			instance = new PointStatistics();
		}
		return instance;
	}

	public void sendAction(Context context, int actionId) {
		LogXhs.i("PointStatistics", "action " + actionId);
	}
}
