/*
 * Lazily fetches the system NotificationManager once and caches it in a static field. Later calls
 * return that same instance and ignore the Context they are given.
 */
package net.dravator.gexin.push;

import android.app.NotificationManager;
import android.content.Context;

public class TempleNotificationManagerUnits {

	static NotificationManager  notificationManager;
	//获取通知管理类
	public static NotificationManager getNotificationManager(Context context) {
		if (notificationManager == null)
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return notificationManager;
	}
}
