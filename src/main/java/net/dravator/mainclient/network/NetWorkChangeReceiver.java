/*
 * On each broadcast it receives, recomputes network availability and type through NetWork and
 * stores both on MainApplication.application, which must already exist.
 */
package net.dravator.mainclient.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.dravator.mainclient.application.MainApplication;

public class NetWorkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MainApplication.application.setHasNetWork(NetWork.getNetworkStatus());
		MainApplication.application.setNetWorkType(NetWork
				.isWifiOr2GNetWork());
	}

}
