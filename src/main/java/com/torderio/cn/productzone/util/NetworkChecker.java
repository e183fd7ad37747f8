package com.torderio.cn.productzone.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ToastHelper;

public class NetworkChecker {


    /**
     * Toasts only when the mobile and Wi-Fi infos both exist and neither is connected. A device
     * with no mobile network info is never reported offline here.
     */
    public static void checkNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && !networkInfo.isConnected() &&
                wifiInfo != null && !wifiInfo.isConnected()) {
            new ToastHelper(context).buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
        } else {
            LogUtil.logWarn(MainApplication.appName, "net connect");
        }
    }
}
