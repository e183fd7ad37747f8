/*
 * Broadcast receiver that, on each delivery, reads the mobile and Wi-Fi network info from
 * ConnectivityManager and decides whether either is connected. The result goes out two ways: as a
 * boolean extra on a new app broadcast, and to the optional NetWorkCallBack registered through
 * setNetWorkCallBack.
 */
package com.torderio.cn.productzone.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    public interface NetWorkCallBack {
        void onNetWorkChange(boolean hasNetWork);
    }

    /**
     * Stays null until setNetWorkCallBack is called; while it is null, only the broadcast reports
     * the change.
     */
    private NetWorkCallBack netWorkCallBack;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
            .CONNECTIVITY_SERVICE);

        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The action and extra key are rebuilt on every call, so listeners must register for this
        // exact action string and read this key.
        String NET_CONNECTION_INTENT_FILTER_ACTION = "receiver_net_connection_status";
        String NET_CONNECTION_STATUS = "net_connection_status";
        Intent statusIntent = new Intent(NET_CONNECTION_INTENT_FILTER_ACTION);
        // Offline when neither mobile nor Wi-Fi is connected; a null
        // info for either type counts as not connected.
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) &&
            (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // When offline, the broadcast is sent before the callback runs.
            statusIntent.putExtra(NET_CONNECTION_STATUS, false);
            context.sendBroadcast(statusIntent);
            // 没有网络的处理
            if (netWorkCallBack != null) {
                netWorkCallBack.onNetWorkChange(false);
            }
        } else {
            // 有网络的处理
            if (netWorkCallBack != null) {
                // When online, the order is reversed: the callback runs before the broadcast is
                // sent.
                netWorkCallBack.onNetWorkChange(true);
            }
            statusIntent.putExtra(NET_CONNECTION_STATUS, true);
            context.sendBroadcast(statusIntent);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops callback delivery but not the broadcast.
     */
    public void setNetWorkCallBack(NetWorkCallBack netWorkCallBack) {
        this.netWorkCallBack = netWorkCallBack;
    }
}
