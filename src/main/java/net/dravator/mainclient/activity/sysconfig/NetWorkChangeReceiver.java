/*
 * On each broadcast it receives, refreshes the application-wide connectivity flag and network type
 * from NetWork, without reading the intent. Other code can then read cached network state from
 * MainApplication.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.network.NetWork;

public class NetWorkChangeReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {  
		MainApplication.application.setHasNetWork(NetWork.getNetworkStatus());
		MainApplication.application.setNetWorkType(NetWork.isWifiOr2GNetWork());
	}

}
