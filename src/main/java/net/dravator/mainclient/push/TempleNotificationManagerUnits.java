/*
 * Lazily fetches the system NotificationManager on the first call and keeps it in a static field,
 * so later calls return that cached instance whatever context they pass.
 */
package net.dravator.mainclient.push;

import android.app.NotificationManager;
import android.content.Context;

public class TempleNotificationManagerUnits {
    static NotificationManager notificationManager;

    public static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

}
