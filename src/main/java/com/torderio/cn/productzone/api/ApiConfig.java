package com.torderio.cn.productzone.api;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Base of the API clients: the environment (prod, qa, dev, uat), the service URL templates the
 * clients fill with their service name, the web page URLs, the shared HTTP client and the tokens.
 * <p>
 * A service host is "<label>.<environment>.<DOMAIN>", where the label is the template filled with
 * the service name. When the system property {@link #HOST_PROPERTY} is set (for example
 * "127.0.0.1:8080"), every service is reached on that one host instead, under the path "/<label>/".
 */
public class ApiConfig {

    /**
     * Setting that points every service at one host, e.g. "127.0.0.1:8080" or "http://127.0.0.1:8080".
     */
    public static final String HOST_PROPERTY = "productzone.api.host";

    public static final String DOMAIN = "apps.example";

    /**
     * prod, qa, dev or uat. Chosen on the splash screen; initUrls must run after a change.
     */
    public static String environment = "prod";

    public static String userAgent = "ProductZoneApp";

    // Service templates: %s is the service name.
    public static String apiUrlTemplate;
    public static String apiLatestUrlTemplate;
    public static String apiV2UrlTemplate;
    public static String serviceUrlTemplate;
    public static String externalUrlTemplate;
    public static String externalLatestUrlTemplate;
    public static String communityUrlTemplate;
    public static String communityLatestUrl;
    public static String communicationUrlTemplate;
    public static String luckyDrawApiUrl;

    // Hosts used as they are.
    public static String apiBaseUrl;
    public static String baseUrl;
    public static String formulaApiUrl;
    public static String ecardApiUrl;

    // Web pages. luckyDrawUrl and SPORT_VIDEO_SHARE_URL take the "<env>-" prefix ("" on prod) as %s.
    public static String articleInfoUrl;
    public static String topicInfoUrl;
    public static String consultantUrl;
    public static String wendaUrl;
    public static String wendaDetailUrl;
    public static String expertUrl;
    public static String expertDetailUrl;
    public static String luckyDrawUrl;
    public static String SPORT_VIDEO_SHARE_URL;
    /**
     * Filled with longitude, latitude and city name.
     */
    public static String baiduMapUrl = "https://map.example/marker?location=%s,%s&title=%s&output=html";

    private static String accessToken;
    private static String refreshToken;

    public static OkHttpClient httpClient;

    static {
        initUrls();
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new EnvironmentInterceptor())
                .addInterceptor(new HostInterceptor())
                .authenticator(new TokenAuthenticator(refreshToken))
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The host of the setting as "http://host:port" (no trailing slash), or null when unset.
     */
    public static String getHostSetting() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (!host.contains("://")) {
            host = "http://" + host;
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Base URL of the service whose host label is given.
     */
    static String serviceUrl(String label) {
        String host = getHostSetting();
        if (host != null) {
            return host + "/" + label + "/";
        }
        return "https://" + label + "." + environment + "." + DOMAIN + "/";
    }

    /**
     * Base URL of the web pages: "https://<env>-h5-community.example/" ("" prefix on prod).
     */
    public static String webUrl(String envPrefix) {
        String host = getHostSetting();
        if (host != null) {
            return host + "/h5-community/";
        }
        return "https://" + envPrefix + "h5-community.example/";
    }

    /**
     * Recomputes every URL from environment and the host setting.
     */
    public static void initUrls() {
        apiUrlTemplate = serviceUrl("%s");
        apiLatestUrlTemplate = serviceUrl("%s-latest");
        apiV2UrlTemplate = serviceUrl("%s-v2");
        serviceUrlTemplate = serviceUrl("%s-service");
        externalUrlTemplate = serviceUrl("%s-external");
        externalLatestUrlTemplate = serviceUrl("%s-external-latest");
        communityUrlTemplate = serviceUrl("community-%s");
        communityLatestUrl = serviceUrl("community-%s-latest");
        communicationUrlTemplate = serviceUrl("communication-%s");
        luckyDrawApiUrl = serviceUrl("community-%s-latest");

        apiBaseUrl = serviceUrl("api-gateway");
        baseUrl = serviceUrl("integration");
        formulaApiUrl = serviceUrl("formula-api");
        ecardApiUrl = serviceUrl("ecard-api");

        String web = webUrl("prod".equals(environment) ? "" : environment + "-");
        articleInfoUrl = web + "article/articleInfo.html";
        topicInfoUrl = web + "activity/topicInfo.html";
        consultantUrl = web + "consultant/index.html";
        wendaUrl = web + "wenda/question.html";
        wendaDetailUrl = web + "wenda/questionDetail.html";
        expertUrl = web + "wenda/expert.html";
        expertDetailUrl = web + "wenda/expertDetail.html";
        String webTemplate = getHostSetting() != null ? web : "https://%sh5-community.example/";
        luckyDrawUrl = webTemplate + "luckydraw/index.html";
        SPORT_VIDEO_SHARE_URL = webTemplate + "sportvideo/share.html";
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    /**
     * "Bearer <token>", or null while there is no token.
     */
    public static String getBearerToken() {
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        return "Bearer " + accessToken;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static void setRefreshToken(String token) {
        refreshToken = token;
    }

    /**
     * "&inviteCode=<code>" for share links, or "" without a code.
     */
    public static String buildInviteParams(String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            return "";
        }
        return "&inviteCode=" + inviteCode;
    }

    /**
     * The invite parameters plus whether the sharer's card is shown on the page.
     */
    public static String buildShareParams(String inviteCode, boolean showCard) {
        return buildInviteParams(inviteCode) + "&showCard=" + showCard;
    }
}
