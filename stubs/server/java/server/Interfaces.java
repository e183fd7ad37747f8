/*
 * Builds a map from request keys to the type the app parses each answer into. It loads each listed
 * interface through Shaper.load, skips any it cannot load, and reads Retrofit's method annotations
 * reflectively by name. A relative path gets every prefix in its row, while a path starting with
 * "/" is used as is. A parameterized return type gives its first type argument (Call<Foo> gives
 * Foo). key drops the query and trailing slashes, blanks each {name} and lowercases the first
 * segment, so "/Wenda/v3/x/{id}/?a=1" becomes "/wenda/v3/x/{}".
 */
package server;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the app's Retrofit interfaces (when they are on the class path) for the type each
 * endpoint's answer is parsed into, so the answer follows the interface as it stands. The table
 * gives each interface the path prefix its client puts before the relative paths (the service
 * label ApiConfig fills in, or "/" for clients whose paths are absolute).
 */
final class Interfaces {

    private static final String API = "com.torderio.cn.productzone.api.";
    private static final String IM = "com.torderio.message.http.";

    private static final String[][] PREFIXES = {
            {API + "ActivityService", "/activity-service/"},
            {API + "ArticleCatalogApi", "/article-api-v2-external/"},
            {API + "ProductZoneApi", "/article-api-v2-external/"},
            {API + "BgcAdvertisementService", "/dashboard-api-v2-external/", "/dashboard/"},
            {API + "CommentApi", "/comment-v2/"},
            {API + "CosmeticApi", "/"},
            {API + "CounselorService", "/"},
            {API + "DashboardService", "/dashboard-api-v2-external/", "/dashboard/"},
            {API + "DeviceService2", "/community-user-management/"},
            {API + "EcardService", "/ecard-api/"},
            {API + "ExpertApi", "/Wenda/"},
            {API + "FaqService", "/Wenda/"},
            {API + "FaqService2", "/Wenda/"},
            {API + "FavoriteApi", "/comment/"},
            {API + "FeedbackService", "/feedback-latest/"},
            {API + "FreeArticleShareService", "/sharing/"},
            {API + "FriendsService", "/community-user-management/"},
            {API + "GroupApiService", "/community-Group-API/"},
            {API + "GroupUserApi", "/community-Group-User-Api/"},
            {API + "LabelArticleApi", "/community-label-api-latest/"},
            {API + "LuckyDrawApi", "/community-lucky-api-latest/"},
            {API + "MessagePushService", "/community-mobileapp-management/"},
            {API + "MicroClassService", "/Micro-Class/"},
            {API + "PrivacyLogService", "/api-gateway/"},
            {API + "RecommendUserApi", "/Suggestion/"},
            {API + "RoleApi", "/UserRole-Api-external-latest/"},
            {API + "ShareService", "/sharing-api-v2/"},
            {API + "ShortUrlApi", "/short-link/"},
            {API + "SportVideoApi", "/SportsVideo/"},
            {API + "StepsService", "/community-game/"},
            {API + "SystemMessageService", "/communication-system-msg/"},
            {API + "TimeLineApi", "/timeLine-latest/"},
            {API + "TopicApi", "/topic/"},
            {API + "UgcFavourService", "/UGC-Favourite-latest/"},
            {API + "UserManagementService", "/community-user-management/"},
            {API + "UserSearchApi", "/search/"},
            {API + "UserService", "/community-user-management/"},
            {API + "WeatherService", "/weather/"},
            {API + "DeviceRegisterApi", "/push-api-latest/"},
            {"com.torderio.cn.productzone.network.ApiClient$BrokerService", "/community-msg-session-broker-latest/"},
            {IM + "HttpIMDeviceService", "/device-api/", "/device/"},
            {IM + "HttpIMMessageService", "/message-api/", "/message/"},
            {IM + "HttpIMTopicService", "/topic-api/", "/topic/"},
    };

    private static final String[] VERBS = {"GET", "POST", "PUT", "DELETE", "PATCH"};

    private Interfaces() {
    }

    /** "METHOD /path/{}/..." (parameters blanked) to the answer's type, for every interface found. */
    static Map<String, Type> responseTypes() {
        Map<String, Type> out = new HashMap<>();
        for (String[] row : PREFIXES) {
            Class<?> iface = Shaper.load(row[0]);
            if (iface == null) {
                continue;
            }
            Method[] methods;
            try {
                methods = iface.getDeclaredMethods();
            } catch (Throwable e) {
                continue;
            }
            for (Method m : methods) {
                String[] endpoint = endpoint(m);
                if (endpoint == null || endpoint[1].startsWith("http")) {
                    continue;
                }
                Type answer;
                try {
                    answer = m.getGenericReturnType();
                } catch (Throwable e) {
                    continue;
                }
                if (answer instanceof ParameterizedType) {
                    answer = ((ParameterizedType) answer).getActualTypeArguments()[0];
                }
                for (int i = 1; i < row.length; i++) {
                    String path = endpoint[1].startsWith("/") ? endpoint[1] : row[i] + endpoint[1];
                    out.put(key(endpoint[0], path), answer);
                }
            }
        }
        return out;
    }

    /** Method and path of a Retrofit method, read from its annotations by name, or null. */
    private static String[] endpoint(Method m) {
        for (Annotation a : m.getAnnotations()) {
            String name = a.annotationType().getName();
            if (!name.startsWith("retrofit2.http.")) {
                continue;
            }
            String simple = a.annotationType().getSimpleName();
            try {
                if (simple.equals("HTTP")) {
                    return new String[]{(String) a.annotationType().getMethod("method").invoke(a),
                            (String) a.annotationType().getMethod("path").invoke(a)};
                }
                for (String verb : VERBS) {
                    if (simple.equals(verb)) {
                        return new String[]{verb, (String) a.annotationType().getMethod("value").invoke(a)};
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    static String key(String method, String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        p = p.trim();
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        p = p.replaceAll("\\{[^}]*\\}", "{}");
        int label = p.indexOf('/', 1);
        return method + " " + (label > 0 ? p.substring(0, label).toLowerCase() + p.substring(label) : p.toLowerCase());
    }
}
