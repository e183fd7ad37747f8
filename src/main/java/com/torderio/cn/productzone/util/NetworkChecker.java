/*
 * Gives the user a reminder toast when the device has neither a mobile nor a Wi-Fi link and only
 * logs otherwise; it returns nothing, so callers can't act on the result.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ToastHelper;

public class NetworkChecker {


    /**
     * Toasts when neither mobile nor Wi-Fi is connected; a missing info counts as not connected.
     */
    public static void checkNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null for a network type the device lacks, such as a tablet with
        // no mobile radio, hence the null checks.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((networkInfo == null || !networkInfo.isConnected()) &&
                (wifiInfo == null || !wifiInfo.isConnected())) {
            new ToastHelper(context).buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
        } else {
            LogUtil.logWarn(MainApplication.appName, "net connect");
        }
    }
}
