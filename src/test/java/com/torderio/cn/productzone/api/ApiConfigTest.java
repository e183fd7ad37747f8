package com.torderio.cn.productzone.api;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Without the host setting, the URLs ApiConfig gives the clients name the host of the chosen
 * environment (what the environment picker switches).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    @After
    public void tearDown() {
        ApiConfig.environment = "prod";
        ApiConfig.initUrls();
    }

    @Test
    public void withoutSettingUrlsNameTheEnvironmentHost() {
        System.clearProperty(ApiConfig.HOST_PROPERTY);
        ApiConfig.environment = "qa";
        ApiConfig.initUrls();

        assertEquals("https://Wenda.qa.apps.example/", String.format(ApiConfig.apiUrlTemplate, "Wenda"));
        assertEquals("https://community-user-management.qa.apps.example/",
                String.format(ApiConfig.communityUrlTemplate, "user-management"));
        assertEquals("https://qa-h5-community.example/luckydraw/index.html",
                String.format(ApiConfig.luckyDrawUrl, "qa-"));
    }
}
