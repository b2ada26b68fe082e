/*
 * Relays a boolean network state inside the app with a custom broadcast action.
 * sendNetorkBroadCast puts the state in the "hasNetwork" extra, and a receiver registered through
 * registerNetworkBroadCast passes it on to an INetWorkStateListener. Each instance holds at most
 * one registered receiver and keeps the context it used, so unregistering reaches that same
 * receiver.
 */
package net.dravator.mainclient.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NetWorkBroadCast {
	/**
	 * Static, so constructing any instance changes the context that every instance sends and
	 * registers with.
	 */
	private static Context context;
	private final String NETWORK_STATE_SEND_BROADCAST = "network.state.send.broadcast";
	private NetworkBroadCastListener networkBroadCastListener;
	private Context registeredContext;

	public NetWorkBroadCast(Context mContext) {
		context = mContext;

	}

	/**
	 * 发送广播
	 * 
	 * @param hasNetWork 网络状态
	 */
	public void sendNetorkBroadCast(boolean hasNetWork) {
		Intent intent = new Intent();
		intent.putExtra("hasNetwork", hasNetWork);
		intent.setAction(NETWORK_STATE_SEND_BROADCAST);
		context.sendBroadcast(intent);
	}

	/**
	 * 注册广播
	 */
	public void registerNetworkBroadCast(INetWorkStateListener netWorkStateListener) {
		// Drops any earlier receiver first, so repeated calls do not stack receivers.
		unregisterNetworkBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NETWORK_STATE_SEND_BROADCAST);
		networkBroadCastListener = new NetworkBroadCastListener(
				netWorkStateListener);
		// Each call replaces the receiver registered by the previous call.
		registeredContext = context;
		context.registerReceiver(networkBroadCastListener, intentFilter);
	}

	/**
	 * 注销广播
	 */
	public void unregisterNetworkBroadCast() {
		if (networkBroadCastListener != null && registeredContext != null) {
			registeredContext.unregisterReceiver(networkBroadCastListener);
		}
		networkBroadCastListener = null;
		registeredContext = null;
	}

	private class NetworkBroadCastListener extends BroadcastReceiver {
		INetWorkStateListener netWorkStateListener;

		public NetworkBroadCastListener(INetWorkStateListener netWorkStateListener) {
			this.netWorkStateListener=netWorkStateListener;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if(netWorkStateListener!=null){
				// Intents built by sendNetorkBroadCast always carry this extra.
				netWorkStateListener.hasNetWork(intent.getExtras().getBoolean("hasNetwork"));
			}
		}
	}

	/**
	 * 网络状态回调
	 * 
	 */
	public interface INetWorkStateListener {
		public void hasNetWork(boolean b);
	}

}
