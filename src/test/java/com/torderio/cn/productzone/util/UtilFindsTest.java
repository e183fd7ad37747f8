/*
 * Checks DownloadService's Wi-Fi setting while Wi-Fi is disconnected. With Key_Wifi_open true, the
 * service stops itself and queues nothing. With false, it queues one DownloadManager request and
 * keeps running. Both services share the application's DownloadManager, so its request count
 * carries over from the first start to the second.
 */
package com.torderio.cn.productzone.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torderio.cn.productzone.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import mk.download.versionupdate.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download service. */
@RunWith(RobolectricTestRunner.class)
public class UtilFindsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * startCommand(0, 1) delivers the intent with start id 1, and get() returns the running
     * service for the shadow checks.
     */
    private static DownloadService startDownload(boolean wifiOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("Key_App_Name", "App")
                .putExtra("Key_Down_Url", server.url() + "/downloads/app-1.0.0.apk")
                .putExtra("Key_Wifi_open", wifiOnly);
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void wifiOnlyWaitsForWifiAndOtherwiseDownloadsOnMobileData() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi entry is set to disconnected; the active network is left as Robolectric's
        // default.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadService wifiOnly = startDownload(true);
        assertTrue(shadowOf(wifiOnly).isStoppedBySelf());
        // The manager was never asked for a download.
        assertEquals(0, shadowOf(downloads).getRequestCount());

        DownloadService anyNetwork = startDownload(false);
        assertFalse(shadowOf(anyNetwork).isStoppedBySelf());
        // The count is cumulative on the same manager, so reaching 1 means exactly one request
        // came from the second start.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
