/*
 * Turns a connectivity broadcast into a NetworkStateChangedEvent: onReceive reads the active
 * network from ConnectivityManager, reduces it to a connected flag and a type string, and passes
 * the event to CAPManager.sendEvent.
 */
package com.hp.eos.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.event.notification.BroadcastEvent;

/**
 * Tells every sandbox when the connection changes, through a "NetworkStateChanged" event.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network counts as disconnected, which gives connected
		// false and type "none".
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		final boolean connected = info != null && info.isConnected();
		// Any connected type other than Wi-Fi is reported as "mobile", including an Ethernet link.
		final String type = !connected ? "none" : (info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile");
		CAPManager.sendEvent(new NetworkStateChangedEvent(connected, type));
	}

	/**
	 * The new connection state: connected, and type "wifi", "mobile" or "none".
	 */
	public static class NetworkStateChangedEvent extends BroadcastEvent {
		private final boolean connected;
		private final String type;

		public NetworkStateChangedEvent(boolean connected, String type) {
			super("NetworkStateChanged");
			this.connected = connected;
			this.type = type;
		}

		public boolean getConnected() {
			return connected;
		}

		public String getType() {
			return type;
		}
	}
}
