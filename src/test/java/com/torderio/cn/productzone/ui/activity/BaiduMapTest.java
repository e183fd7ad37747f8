/*
 * Opens the map screen with a longitude, a latitude and a place name, as TimeLineDetailActivity
 * would, without logging in. It checks the URL loaded into the screen's web view. The expected URL
 * is ApiConfig.baiduMapUrl formatted with the three extras in that order.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The map page of a post's place, as TimeLineDetailActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void loadsTheMapPageForThePlace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class);
        intent.putExtra("map_longitude", "121.47");
        intent.putExtra("map_latitude", "31.23");
        intent.putExtra("map_current_city", "ShanghaiPeople's Square");
        BaiduMapActivity activity = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
        // The X5 view sits in the binding's videoWebView field and is reached by reflection.
        com.tencent.smtt.sdk.WebView x5 = Screens.field(Screens.field(activity, "mBinding"), "videoWebView");
        // without the X5 core, the X5 view hosts the system WebView
        WebView web = (WebView) x5.getView();
        // For 121.47, 31.23 and the place name, the loaded URL must equal the format string filled
        // with exactly those values, unencoded.
        assertEquals(String.format(ApiConfig.baiduMapUrl, "121.47", "31.23", "ShanghaiPeople's Square"),
                shadowOf(web).getLastLoadedUrl());
    }
}
