package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.home.WeatherResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The URLs ApiConfig gives the clients, with and without the host setting, and a client reaching
 * a server on 127.0.0.1 through that setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    /**
     * One server for the class: the clients are singletons and keep the base URL they were built
     * with.
     */
    private static MockWebServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        // Requests left from an earlier test.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.HOST_PROPERTY);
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

    @Test
    public void settingPointsEveryTemplateAtTheHost() {
        System.setProperty(ApiConfig.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
        ApiConfig.initUrls();

        String base = "http://127.0.0.1:" + server.getPort() + "/";
        assertEquals(base + "Wenda/", String.format(ApiConfig.apiUrlTemplate, "Wenda"));
        assertEquals(base + "timeLine-latest/", String.format(ApiConfig.apiLatestUrlTemplate, "timeLine"));
        assertEquals(base + "community-user-management/",
                String.format(ApiConfig.communityUrlTemplate, "user-management"));
        assertEquals(base + "api-gateway/", ApiConfig.apiBaseUrl);
    }

    @Test
    public void exampleHostIsRewrittenToTheSetting() {
        System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        HttpUrl url = HostInterceptor.rewrite(HttpUrl.parse("https://short-link.example/v1/shorten?x=1"));

        assertEquals("http://127.0.0.1:" + server.getPort() + "/short-link/v1/shorten?x=1", url.toString());
    }

    @Test
    public void clientReachesTheServerOnTheSetting() throws Exception {
        System.setProperty(ApiConfig.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
        ApiConfig.initUrls();
        ApiConfig.setAccessToken("token-1");
        server.enqueue(new MockResponse().setBody("{\"CityForecast\":{}}"));

        WeatherResponse response = WeatherApi.getInstance().getWeather("Shanghai", null)
                .toBlocking().first();

        assertNotNull(response);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/weather/v1/weather/areaName?CityName=Shanghai", request.getPath());
        assertEquals("Bearer token-1", request.getHeader("Authorization"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }
}
