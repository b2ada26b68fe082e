/*
 * Routes notification actions by the int extra "action". A value of 0 broadcasts
 * "update_redownload_action". A value of 1 sets DownRunnable's shared cancel flag, so the running
 * download loop calls cancel and stops.
 */
package net.dravator.mainclient.util.appupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationReceiver extends BroadcastReceiver {

    private final int ACTION_CLICK = 0;
    private final int ACTION_DELETE = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "action" is
            // treated as a click.
            if (bundle.getInt("action") == ACTION_CLICK) {
                Intent broad = new Intent("update_redownload_action");
                context.sendBroadcast(broad);
            } else if (bundle.getInt("action") == ACTION_DELETE) {
                DownRunnable.noticationClose = true;
            }
        }
    }
}
