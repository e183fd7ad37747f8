/*
 * Calls ConnectionChangeReceiver.onReceive directly with a connectivity broadcast while the shadow
 * ConnectivityManager reports no mobile network and a disconnected Wi-Fi. The network callback
 * must receive false, and the last broadcast the receiver sends must carry net_connection_status
 * false.
 */
package com.torderio.cn.productzone.ui.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What the screens hear when the connection changes. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {

    /** A device with no mobile network (Wi-Fi only) whose Wi-Fi goes off is offline. */
    @Test
    public void wifiOnlyDeviceWithWifiOffIsOffline() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null info for the mobile type models a device with no mobile network at all.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        // A one-slot array lets the lambda record the value. It stays null if the callback never
        // runs, and that makes the assertion below fail.
        final Boolean[] heard = new Boolean[1];
        ConnectionChangeReceiver receiver = new ConnectionChangeReceiver();
        receiver.setNetWorkCallBack(hasNetWork -> heard[0] = hasNetWork);

        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(Boolean.FALSE, heard[0]);
        List<Intent> told = shadowOf(app).getBroadcastIntents();
        // The default of true makes a missing extra fail the check, just as a true value would.
        assertFalse(told.get(told.size() - 1).getBooleanExtra("net_connection_status", true));
    }
}
