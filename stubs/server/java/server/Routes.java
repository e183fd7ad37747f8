/*
 * Registers every endpoint the app calls and computes its answers from the shared Store. The
 * constructor runs the section methods in order, and each get, post, put or delete call appends
 * one Route (method, path template, response class, token flag, handler) to the list all()
 * returns. Writing handlers change Store records in place. Helpers such as withCounts,
 * publicProfile, question and video work on a deepCopy, so the fields they add never reach the
 * stored record. The dashboard loop and the device, message and topic loops register the same
 * handlers under two path labels each.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The route table: every endpoint of the app's Retrofit interfaces (api/, network/, the IM module's
 * http/) and the push module's HTTP calls, under the service label its client puts first in the
 * path (ApiConfig.serviceUrl), with the response class the app parses, whether it needs a token,
 * and its handler. Generic handlers (Handlers) serve the collections; the methods below compute
 * the rest (login and tokens, devices, profiles, follows, likes, uploads, draws, ...).
 */
public class Routes extends Handlers {

    private static final String M = "com.torderio.cn.productzone.model.";
    private static final String IM = "com.torderio.message.http.entity.";

    // service labels, as ApiConfig's templates fill them
    private static final String ACTIVITY = "/activity-service/";
    private static final String ARTICLE = "/article-api-v2-external/";
    private static final String COMMENT_V2 = "/comment-v2/";
    private static final String COMMENT = "/comment/";
    private static final String WENDA = "/Wenda/";
    private static final String USER = "/community-user-management/";
    private static final String GROUP = "/community-Group-API/";
    private static final String GROUP_USER = "/community-Group-User-Api/";
    private static final String SPORT = "/SportsVideo/";
    private static final String UGC = "/UGC-Favourite-latest/";
    private static final String SHARING_V2 = "/sharing-api-v2/";
    private static final String LUCKY = "/community-lucky-api-latest/";

    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();

    Routes(Store store) {
        super(store);
        start();
        home();
        articles();
        timeline();
        faq();
        sport();
        luckyDraw();
        groups();
        my();
        messages();
        files();
        pages();
    }

    List<Route> all() {
        return routes;
    }

    private void add(String method, String path, String type, boolean auth, Route.Handler h) {
        routes.add(new Route(method, path, type, auth, h));
    }

    private void get(String path, String type, boolean auth, Route.Handler h) {
        add("GET", path, type, auth, h);
    }

    private void post(String path, String type, boolean auth, Route.Handler h) {
        add("POST", path, type, auth, h);
    }

    private void put(String path, String type, boolean auth, Route.Handler h) {
        add("PUT", path, type, auth, h);
    }

    private void delete(String path, String type, boolean auth, Route.Handler h) {
        add("DELETE", path, type, auth, h);
    }

    // =====================================================================================
    // Devices, privacy log, login, tokens, profile, roles, weather

    private void start() {
        post(USER + "v1/device", M + "device.CreateDeviceResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject device = insert("devices", req);
                return deviceReply(req, device);
            }
        });
        post(USER + "v1/device/{deviceid}", M + "device.UpdateDeviceIdResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject device = store.find("devices", req.pathParams.get("deviceid"));
                if (device == null) {
                    return Reply.error(400, "100004", "Unknown device " + req.pathParams.get("deviceid"));
                }
                merge(device, req.body);
                return deviceReply(req, device);
            }
        });
        // privacy agreement service (paths under the gateway host)
        // a log of the agreement: the answer says whether the user had agreed before this one
        // (the callers read the answer as UserLogResponse, which holds EmptyResponse's one field)
        post("/api-gateway/ame/privacy-agreement-service/v1/user/log", M + "user.UserLogResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        boolean before = req.bodyStr("user_id") != null
                                && !filter(store.list("privacyLogs"), req, "user_id=$user_id").isEmpty();
                        insert("privacyLogs", req);
                        return agreement(req).put("has_agreed", String.valueOf(before));
                    }
                });
        post("/api-gateway/ame/privacy-agreement-service/v1/user/version/check", M + "user.UserLogResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = agreement(req);
                        boolean agreed = !filter(store.list("privacyLogs"), req, "user_id=$user_id",
                                "version=!" + Store.str(r.src, "version")).isEmpty();
                        return r.put("has_agreed", String.valueOf(agreed));
                    }
                });

        post(USER + "v1/login", M + "user.LoginResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                String type = req.bodyStr("loginType");
                JsonObject user = store.userByLogin(req.bodyStr("loginName"));
                if (user == null) {
                    return Reply.error(400, "100019", "User Name not existed");
                }
                boolean wechat = type != null && type.toLowerCase().contains("wechat");
                // VerifyCode logins (code login, password reset) send the SMS code as the password
                if (type != null && type.equalsIgnoreCase("VerifyCode")) {
                    if (!codeValid(req.bodyStr("loginName"), req.bodyStr("password"))) {
                        return Reply.error(400, "100058", "Invalid verification code");
                    }
                } else if (!wechat && !String.valueOf(req.bodyStr("password")).equals(Store.str(user, "password"))) {
                    return Reply.error(400, "100020", "Password invalid");
                }
                if (Store.str(user, "status") != null && !"active".equalsIgnoreCase(Store.str(user, "status"))) {
                    return Reply.error(400, "100021", "User status invalid");
                }
                if (req.bodyStr("deviceID") != null) {
                    user.addProperty("lastDeviceId", req.bodyStr("deviceID"));
                }
                return session(user, true);
            }
        });
        Route.Handler relogin = new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject user = store.userByRefreshToken(req.bodyStr("refresh_token"));
                if (user == null) {
                    return Reply.error(400, "100011", "Refresh token expired");
                }
                return session(user, false);
            }
        };
        post(USER + "v1/relogin", M + "user.ReLoginResponse", false, relogin);
        post(USER + "v1/token/refresh", M + "user.ReLoginResponse", false, relogin);
        // the push module's token refresh (form body) on the gateway host
        post("/api-gateway/v1/token/refresh", M + "user.ReLoginResponse", false, relogin);

        get(USER + "v1/user/profile", M + "user.FetchProfileResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return profileReply(req.user);
            }
        });
        put(USER + "v1/user/profile", M + "user.UpdateAddressResponse", true, updateMe());
        get(USER + "v1/customer/{CustomerID}", M + "user.CustomerProfileResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject user = store.find("users", req.pathParams.get("CustomerID"));
                if (user == null) {
                    return Reply.error(404, "100019", "User Name not existed");
                }
                Reply r = Reply.of(publicProfile(user, req));
                return r;
            }
        });
        get(USER + "v1/customers/profile", M + "friends.UsersProfileResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> users = filter(store.list("users"), req, "id~?CustomerIds");
                // the counsellor list asks for consultants by the contact ids the consultant API gives
                for (JsonObject u : filter(store.list("users"), req, "contactId~?CustomerIds")) {
                    if (!users.contains(u)) {
                        users.add(u);
                    }
                }
                List<JsonObject> profiles = new ArrayList<>();
                for (JsonObject u : users) {
                    profiles.add(publicProfile(u, req));
                }
                Reply r = new Reply();
                r.src.add("Profiles", Store.array(profiles));
                return r;
            }
        });
        get(USER + "v1/user/isExists", M + "user.IsUserExistsResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(null).put("IsExists", store.userByLogin(req.query("PhoneNumber")) != null);
            }
        });
        post(USER + "v1/verifycode/send", M + "user.SendVerifyCodeResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                String mobile = req.bodyStr("Mobile");
                if (mobile == null || mobile.isEmpty()) {
                    return Reply.error(400, "100000", "Miss parameter Mobile");
                }
                // four digits: the code login field takes four and its button waits for four (LoginFragment)
                String code = String.format("%04d", random.nextInt(10000));
                store.remove("verifyCodes", "mobile", mobile);
                JsonObject r = insert("verifyCodes", req, "mobile=" + "$Mobile", "code=!" + code);
                System.out.println("[backend stand-in] verification code for " + mobile + ": " + code);
                return Reply.of(null).put("Result", r != null);
            }
        });
        post(USER + "v1/user/phonenumber/registerbind", M + "user.RegisterBindMobileResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        String mobile = req.bodyStr("Mobile");
                        if (!codeValid(mobile, req.bodyStr("VerificationCode"))) {
                            return Reply.error(400, "100000", "Invalid verification code");
                        }
                        JsonObject user = store.userByLogin(mobile);
                        if (user == null) {
                            user = new JsonObject();
                            user.addProperty("_kind", "users");
                            user.addProperty("phoneNumber", mobile);
                            user.addProperty("nickName", "user" + mobile.substring(Math.max(0, mobile.length() - 4)));
                            user.addProperty("coinValue", 0);
                            user.addProperty("status", "active");
                            user.add("userRoles", new JsonArray());
                            store.add("users", user);
                            user.addProperty("customerId", Store.str(user, "id"));
                            user.addProperty("contactId", Store.str(user, "id"));
                        }
                        return session(user, true);
                    }
                });
        post(USER + "v1/user/phoneNumber/bind", M + "user.BindPhoneResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String mobile = req.bodyStr("Mobile");
                JsonObject other = store.userByLogin(mobile);
                if (other != null && other != req.user) {
                    return Reply.error(400, "100048", "Phone number already bound");
                }
                if (!codeValid(mobile, req.bodyStr("VerificationCode"))) {
                    return Reply.error(400, "100000", "Invalid verification code");
                }
                req.user.addProperty("phoneNumber", mobile);
                return Reply.of(null).put("Result", true);
            }
        });
        post(USER + "v1/user/password/create", M + "user.CreatePwdResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String pw = req.bodyStr("password");
                if (!validPassword(pw)) {
                    return Reply.error(400, "100053", "Password format invalid");
                }
                req.user.addProperty("password", pw);
                req.user.addProperty("hasPassword", true);
                return Reply.of(null);
            }
        });
        // the app checks a new password before it sets it (register, reset, change): the answer
        // says whether the password is acceptable, 6 to 16 letters, digits or ASCII symbols
        post(USER + "v1/user/password/check", M + "user.CheckPwdResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                if (!validPassword(req.bodyStr("password"))) {
                    return Reply.error(400, "100053", "Password format invalid");
                }
                return Reply.of(null).put("Result", true);
            }
        });
        post(USER + "v1/user/password/update/put", M + "user.CreatePwdResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                if (!String.valueOf(req.bodyStr("oldPassword")).equals(Store.str(req.user, "password"))) {
                    return Reply.error(400, "100020", "Password invalid");
                }
                req.user.addProperty("password", req.bodyStr("newPassword"));
                return Reply.of(null);
            }
        });
        post(USER + "v1/logout", M + "user.LoginOutResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                store.revoke(req.token);
                return Reply.of(null);
            }
        });
        post(USER + "v1/starrolehints/read", M + "user.BaseResponseDto", true, new Route.Handler() {
            public Reply handle(Req req) {
                req.user.addProperty("isStarRoleHintRead", true);
                return ok(1);
            }
        });
        put(USER + "v1/user/nickname", M + "user.UpdateNickNameResponse", true, updateMe());
        post(USER + "v1/user/backgroundurl/put", M + "user.UpdateNickNameResponse", true, updateMe());
        post(USER + "v1/user/sex/put", M + "user.UpdateNickNameResponse", true, updateMe());
        post(USER + "v1/user/birthday/put", M + "user.UpdateNickNameResponse", true, updateMe());
        post(USER + "v1/user/intro/put", M + "user.UpdateNickNameResponse", true, updateMe());
        post(USER + "v1/thirdPartyToken", M + "user.ThirdPartyTokenResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                insert("thirdPartyTokens", req);
                return Reply.of(null).put("AccessToken", req.token)
                        .put("MacKey", Integer.toHexString(req.token.hashCode()));
            }
        });

        get("/UserRole-Api-external-latest/v1/user/roles", M + "role.UserRolesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonElement roles = Store.get(req.user, "userRoles");
                return Reply.of(null).put("roles", roles != null ? roles : new JsonArray());
            }
        });
        get("/UserRole-Api-external-latest/v1/starusers", M + "role.StarUserResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = new Reply();
                        r.src.add("userRole", Store.array(filter(store.list("users"), req, "starRole~!star")));
                        return r;
                    }
                });
        get(USER + "v1/specialuser", M + "user.QuerySpecialUsersResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Set<String> ids = new LinkedHashSet<>();
                for (JsonObject u : store.list("users")) {
                    if (Store.str(u, "specialTitle") != null) {
                        ids.add(Store.str(u, "id"));
                    }
                }
                return Reply.of(null).put("customerIds", strings(ids));
            }
        });
        // a user with no term yet (a new registration) gets the default one
        post(USER + "v1/user/expiration/default", M + "BaseMetaDataResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject setting = store.settings().getAsJsonObject("expiration");
                if (Store.num(req.user, "expiration", 0) == 0 && setting != null) {
                    Store.set(req.user, "expiration", Store.prim(String.valueOf(System.currentTimeMillis()
                            + Store.num(setting, "defaultDays", 0) * 86400000L)));
                }
                return Reply.of(null);
            }
        });

        get("/weather/v1/weather/areaName", M + "home.WeatherResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String city = req.query("CityName");
                List<JsonObject> found = filter(store.list("weather"), req, "cityName=?CityName");
                JsonObject w = (found.isEmpty() ? store.list("weather") : found).isEmpty() ? new JsonObject()
                        : (found.isEmpty() ? store.list("weather").get(0) : found.get(0)).deepCopy();
                if (city != null) {
                    w.addProperty("cityName", city);
                }
                w.addProperty("countyName", req.query("CountyName"));
                w.addProperty("Result", true);
                w.addProperty("Date", System.currentTimeMillis());
                return Reply.of(w);
            }
        });
        get("/weather/v1/address", M + "weather.AddressListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, store.list("addresses"));
                JsonObject first = store.list("weather").isEmpty() ? null : store.list("weather").get(0);
                r.src.addProperty("CityName", first == null ? null : Store.str(first, "cityName"));
                r.src.addProperty("Result", "true");
                return r;
            }
        });
        get("/ecard-api/v1/ecardinfo", M + "myv2.ECardResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> cards = filter(store.list("ecards"), req, "ecardKey=?EcardKey");
                if (cards.isEmpty()) {
                    cards = filter(store.list("ecards"), req, "customerId=@me");
                }
                return cards.isEmpty() ? Reply.error(404, "404001", "No e-card") : Reply.item(cards.get(0));
            }
        });
        // counsellors and customers (integration host; the paths are absolute)
        post("/CustomerOrderingAppServices/stores/wxa-code/get", M + "myv2.RcCodeResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        String contact = req.bodyStr("contact_id");
                        return Reply.of(null).put("url", req.origin() + "/s3/wxa-" + contact)
                                .put("page_path", "pages/store/index?contact=" + contact);
                    }
                });
        get("/integrationservices/customers/{customer_id}/related-consultants", M + "myv2.MyCounselorsResponse",
                true, new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = new Reply();
                        r.src.add("consultants", Store.array(filter(store.list("counselors"), req,
                                "customerIds~{customer_id}")));
                        return r;
                    }
                });
        get("/integrationservices/consultants/{contact_id}/related-customers", M + "myv2.RcCustomersResponse",
                true, new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = new Reply();
                        r.src.add("customer_infos", Store.array(filter(store.list("relatedCustomers"), req,
                                "consultantId={contact_id}")));
                        return r;
                    }
                });
    }

    /** The current agreement: its title, version and the page that shows it. */
    private Reply agreement(Req req) {
        JsonObject agreement = store.settings().getAsJsonObject("agreement");
        Reply r = Reply.of(agreement == null ? null : agreement.deepCopy());
        String version = agreement == null ? "" : Store.str(agreement, "version");
        return r.put("agreement_url", req.origin() + "/h5-community/agreement/" + version + ".html");
    }

    private Reply deviceReply(Req req, JsonObject device) {
        if (Store.str(device, "blocked") != null && Boolean.parseBoolean(Store.str(device, "blocked"))) {
            return Reply.error(400, "100007", "This device is blocked");
        }
        Reply r = new Reply();
        r.src.addProperty("DeviceID", Store.str(device, "id"));
        JsonObject env = new JsonObject();
        env.addProperty("Server", req.origin());
        r.src.add("Environment", env);
        JsonObject app = store.settings().getAsJsonObject("app");
        JsonElement version = Store.get(Store.get(device, "app") != null && Store.get(device, "app").isJsonObject()
                ? Store.get(device, "app").getAsJsonObject() : null, "version");
        String latest = app == null ? null : Store.str(app, "latestVersion");
        if (latest != null && version != null && compareVersions(version.getAsString(), latest) < 0) {
            r.src.addProperty("UpdateUrl", req.origin() + "/downloads/app-" + latest + ".apk");
            r.src.addProperty("Message", Store.str(app, "updateMessage") + " " + latest);
            r.src.addProperty("ClientStatus", compareVersions(version.getAsString(),
                    String.valueOf(Store.str(app, "minVersion"))) < 0 ? "FORBIDDEN" : "UPDATE");
        } else {
            r.src.addProperty("UpdateUrl", "");
            r.src.addProperty("ClientStatus", "");
        }
        return r;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    static boolean validPassword(String pw) {
        return pw != null && pw.matches("[\\x21-\\x7e]{6,16}");
    }

    private boolean codeValid(String mobile, String code) {
        if (mobile == null || code == null) {
            return false;
        }
        for (JsonObject c : store.where("verifyCodes", "mobile", mobile)) {
            if (code.equals(Store.str(c, "code"))) {
                return true;
            }
        }
        return false;
    }

    /** The login answer: tokens (new ones, or a new access token for a re-login) and the profiles. */
    private Reply session(JsonObject user, boolean newRefresh) {
        String[] tokens = store.issueTokens(user);
        Reply r = profileReply(user);
        r.src.addProperty("access_token", tokens[0]);
        r.src.addProperty("refresh_token", tokens[1]);
        r.src.addProperty("expires_in", 7200);
        r.src.addProperty("access_token_update_time", System.currentTimeMillis());
        return r;
    }

    private Reply profileReply(JsonObject user) {
        Reply r = new Reply();
        JsonObject profile = user.deepCopy();
        profile.addProperty("HasPassword", Store.str(user, "password") != null);
        // expired: no term yet, or a term that has run out
        profile.addProperty("IsExpired", Store.num(user, "expiration", 0) < System.currentTimeMillis());
        r.src.add("Profile", profile);
        JsonElement bc = Store.get(user, "bcProfile");
        if (bc != null && bc.isJsonObject()) {
            r.src.add("BCProfile", bc);
        }
        JsonElement roles = Store.get(user, "userRoles");
        r.src.add("UserRoles", roles != null ? roles : new JsonArray());
        return r;
    }

    /** A user's profile as others see it, with the follow, fan and post counts and the caller's remark. */
    private JsonObject publicProfile(JsonObject user, Req req) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        JsonElement bc = Store.get(user, "bcProfile");
        if (bc != null && bc.isJsonObject()) {
            // a consultant's names are those of the BC profile
            p.addProperty("firstName", Store.str(bc.getAsJsonObject(), "FirstName"));
            p.addProperty("lastName", Store.str(bc.getAsJsonObject(), "LastName"));
        }
        String id = Store.str(user, "id");
        p.addProperty("followCount", String.valueOf(store.where("follows", "customerId", id).size()));
        p.addProperty("fansCount", String.valueOf(store.where("follows", "followUserId", id).size()));
        p.addProperty("postCount", String.valueOf(filter(store.where("articles", "customerId", id), req,
                "UGCArticle=!true").size()));
        for (JsonObject remark : store.where("remarks", "targetId", id)) {
            if (Store.matches(remark, "customerId", req.userId())) {
                p.addProperty("RemarkName", Store.str(remark, "remarkName"));
            }
        }
        return p;
    }

    private Route.Handler updateMe() {
        return new Route.Handler() {
            public Reply handle(Req req) {
                String nick = req.bodyStr("NickName");
                if (nick != null) {
                    req.user.addProperty("updatedNicknameDate", String.valueOf(System.currentTimeMillis()));
                }
                merge(req.user, req.body);
                Reply r = profileReply(req.user);
                r.src.addProperty("Result", true);
                return r;
            }
        };
    }

    // =====================================================================================
    // Home feed, dashboard, search, topics, activities

    private void home() {
        for (String dash : new String[]{"/dashboard-api-v2-external/", "/dashboard/"}) {
            get(dash + "v3/SuggestedReading", M + "dashboard.HomeRecommendReadingListResponse", true,
                    list("recommendReadings"));
            get(dash + "v3/nvshen", M + "dashboard.Section", true, new Route.Handler() {
                public Reply handle(Req req) {
                    JsonObject section = store.settings().getAsJsonObject("section");
                    return Reply.of(section == null ? null : section.deepCopy());
                }
            });
            get(dash + "v2/SearchTerm", M + "dashboard.QueryRecommendSearchTermResponse", false, new Route.Handler() {
                public Reply handle(Req req) {
                    Reply r = new Reply();
                    r.src.add("SearchTerms", Store.array(store.list("searchTerms")));
                    return r;
                }
            });
            get(dash + "v3/nvshen/categories", M + "group.homedashboard.GroupHomeBGCListResponse", true,
                    new Route.Handler() {
                        public Reply handle(Req req) {
                            // the asked category, its article ids paged as the home asks (offset, 5 a page)
                            List<JsonObject> asked = catalogs(filter(store.list("catalogs"), req, "id=?catId"));
                            JsonArray ids = new JsonArray();
                            for (JsonObject a : asked.isEmpty() ? new ArrayList<JsonObject>()
                                    : page(req, articlesIn(Store.str(asked.get(0), "id"))).page) {
                                ids.add(Store.str(a, "id"));
                            }
                            Reply r = new Reply();
                            r.page = asked;
                            if (!asked.isEmpty()) {
                                asked.get(0).add("itemIds", ids);
                            }
                            return r;
                        }
                    });
            post(dash + "v2/external/signins", M + "group.dashboard.SignedResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                    boolean first = filter(store.list("signins"), req, "customerId=@me", "day=!" + today).isEmpty();
                    if (first) {
                        insert("signins", req, "day=!" + today);
                        addCoins(req, 5, "signin", "Daily check-in");
                    }
                    Reply r = new Reply();
                    r.src.addProperty("count", signinRun(req));
                    r.src.addProperty("today_first_signin", first);
                    return r;
                }
            });
            get(dash + "v2/external/signins/days", M + "group.dashboard.SignedDaysResponse", true,
                    new Route.Handler() {
                        public Reply handle(Req req) {
                            return Reply.of(null).put("count", signinRun(req));
                        }
                    });
            get(dash + "v2/Dashboard/Activity", M + "dashboard.QueryDashboardActivityListResponse", true,
                    new Route.Handler() {
                        public Reply handle(Req req) {
                            Reply r = new Reply();
                            r.src.add("ActivityList", Store.array(store.list("activities")));
                            return r;
                        }
                    });
            get(dash + "v2/advertisement", M + "dashboard.AdvertisementResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    JsonObject home = store.settings().getAsJsonObject("home");
                    Reply r = Reply.of(home == null ? null : home.deepCopy());
                    r.src.add("ads", Store.array(filter(store.list("ads"), req, "position=!banner")));
                    r.src.add("covers", Store.array(filter(store.list("ads"), req, "position=!cover")));
                    return r;
                }
            });
            get(dash + "v2/advertisements", M + "topic.ADListResponse", false, new Route.Handler() {
                public Reply handle(Req req) {
                    Reply r = new Reply();
                    r.src.add("adList", Store.array(store.list("ads")));
                    return r;
                }
            });
            get(dash + "v1/BGCAdvertisement", M + "topic.ADListResponse", false, new Route.Handler() {
                public Reply handle(Req req) {
                    Reply r = new Reply();
                    r.src.add("adList", Store.array(filter(store.list("ads"), req, "position=!bgc")));
                    return r;
                }
            });
        }

        // activities (campaigns) and their article selections
        get(ACTIVITY + "v1/Activities", M + "activity.QueryActivityResponse", false,
                list("activities", "types=?Types", "types=?types"));
        get(ACTIVITY + "v1/Activities/{ActivityId}", M + "activity.ActivityDetailResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject a = store.find("activities", req.pathParams.get("ActivityId"));
                        if (a == null) {
                            return Reply.error(404, "404001", "No such activity");
                        }
                        JsonObject info = a.deepCopy();
                        info.addProperty("articleCount", filter(store.list("articles"), req,
                                "activityId={ActivityId}").size());
                        return Reply.of(null).put("ActivityInfo", info);
                    }
                });
        get(ACTIVITY + "v1/Activities/{ActivityId}/Articles/Selection", M + "activity.QueryActivityArticleResponse",
                false, list("articles", "activityId={ActivityId}", "selected=!true"));
        get(ACTIVITY + "v1/Activities/{ActivityId}/Articles", M + "activity.QueryActivityArticleResponse", false,
                list("articles", "activityId={ActivityId}"));
        get(ACTIVITY + "v1/Activities/{ArticleId}/Selection", M + "article.ArticleTop", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject a = store.find("articles", req.pathParams.get("ArticleId"));
                        return Reply.of(null).put("IsSelection", a != null && "true".equals(Store.str(a, "selected")))
                                .put("IsTop", a != null && "true".equals(Store.str(a, "top")));
                    }
                });
        post(ACTIVITY + "v1/Activities/Selections/{ArticleId}", M + "user.BaseResponseDto", true,
                update("articles", "{ArticleId}", "selected=!true"));
        post(ACTIVITY + "v1/Activities/Selections/{ArticleId}/Delete", M + "user.BaseResponseDto", true,
                update("articles", "{ArticleId}", "selected=!false"));
        post(ACTIVITY + "v1/Activities/Selections/{ArticleId}/Top/Put", M + "user.BaseResponseDto", true,
                update("articles", "{ArticleId}", "top=$isTop"));
        post(ACTIVITY + "v1/Activities/Activity/Articles/{ArticleId}/Delete", M + "user.BaseResponseDto", true,
                update("articles", "{ArticleId}", "activityId=!"));

        get("/topic/v1/Topics", M + "topic.RecommendReadTopicResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                int n = req.intQuery("topcount", 2);
                List<JsonObject> topics = new ArrayList<>();
                for (JsonObject t : store.list("topics")) {
                    if (topics.size() < n) {
                        JsonObject o = t.deepCopy();
                        List<JsonObject> articles = new ArrayList<>();
                        for (JsonObject a : store.where("articles", "topicId", Store.str(t, "id"))) {
                            articles.add(withCounts(a, req)); // with their comment counts, as the rows show them
                        }
                        o.add("articles", Store.array(articles));
                        o.addProperty("articleCount", articles.size());
                        topics.add(o);
                    }
                }
                return Reply.of(null).put("TopicList", Store.array(topics));
            }
        });
        get("/topic/v1/Topics/{TopicId}/Articles", M + "topic.GetArticlesByTopicResponse", false,
                list("articles", "topicId={TopicId}"));
        get("/community-label-api-latest/v1/Article", M + "label.QueryArticleByLabelResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> found = filter(store.list("articles"), req, "labelIds~?LabelId");
                        newestFirst(found);
                        Reply r = page(req, found);
                        JsonArray ids = new JsonArray();
                        for (JsonObject a : r.page) {
                            ids.add(Store.str(a, "id"));
                        }
                        r.src.add("ids", ids);
                        // the next page's cursor (the page's oldest time), which the app sends back as MinTicks
                        JsonObject meta = new JsonObject();
                        meta.addProperty("MinTicks", Store.num(r.src, "MinTicks", 0));
                        r.src.add("_metaData", meta);
                        return r;
                    }
                });
        get("/Suggestion/v1/suggestion/recommend_users", M + "suggestion.RecommendUserIdsResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Set<String> follows = ids(filter(store.list("follows"), req, "customerId=@me"), "followUserId");
                        Set<String> ids = new LinkedHashSet<>();
                        for (JsonObject u : store.list("users")) {
                            String id = Store.str(u, "id");
                            if (!id.equals(req.userId()) && !follows.contains(id)) {
                                ids.add(id);
                            }
                        }
                        return Reply.of(null).put("customerIds", strings(ids));
                    }
                });
        get("/search/v1/users", M + "search.QueryUserResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String q = req.query("nickName");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject u : store.list("users")) {
                    if (contains(u, q, "nickName")) {
                        found.add(u);
                    }
                }
                return page(req, found);
            }
        });
    }

    // =====================================================================================
    // Articles, catalogs, comments, favourites, sharing, cosmetics

    private void articles() {
        get(ARTICLE + "v2/catalogs/homepage", M + "dashboard.HomeBGCCategoryResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(null).put("catalogs", Store.array(catalogs(filter(store.list("catalogs"), req,
                        "homepage=!true"))));
            }
        });
        get(ARTICLE + "v2/catalogs/{catalogId}", M + "article.ArticleCategoryResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> asked = filter(store.list("catalogs"), req, "id={catalogId}");
                if ("true".equals(req.query("isFetchOtherCatalogs")) && !asked.isEmpty()) {
                    // the catalogs beside the asked one (the category tabs); for the library's root
                    // (no parent) its own categories
                    String parent = Store.str(asked.get(0), "parentId");
                    asked = parent == null || parent.equals("0")
                            ? store.where("catalogs", "parentId", Store.str(asked.get(0), "id"))
                            : store.where("catalogs", "parentId", parent);
                }
                // the catalogs come whole; pageSize and pageNum page each one's children (the tags)
                int size = req.intQuery("pageSize", 20);
                int from = Math.max(0, req.intQuery("pageNum", 1) - 1) * size;
                List<JsonObject> out = catalogs(asked);
                for (JsonObject c : out) {
                    JsonArray children = c.getAsJsonArray("childrens");
                    JsonArray page = new JsonArray();
                    for (int i = from; i < Math.min(from + size, children.size()); i++) {
                        page.add(children.get(i));
                    }
                    c.add("childrens", page);
                }
                Reply r = new Reply();
                r.page = out;
                r.total = out.size();
                r.limit = Math.max(1, out.size());
                r.pageNum = 1;
                return r;
            }
        });
        get(ARTICLE + "v2/catalogs/{catalogId}/articles", M + "article.ArticleCategoryListResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> children = filter(store.list("catalogs"), req, "parentId={catalogId}");
                        if (children.isEmpty()) {
                            children = filter(store.list("catalogs"), req, "id={catalogId}");
                        }
                        List<JsonObject> out = new ArrayList<>();
                        for (JsonObject c : children) {
                            JsonObject o = c.deepCopy();
                            o.add("articles", Store.array(articlesIn(Store.str(c, "id"))));
                            out.add(o);
                        }
                        Reply r = page(req, out);
                        JsonObject cat = store.find("catalogs", req.pathParams.get("catalogId"));
                        if (cat != null) {
                            r.src.add("catalog", cat);
                        }
                        return r;
                    }
                });
        get(ARTICLE + "v2/UGC/recommend/diff/{timeStamp}", M + "OnlyResultResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                long since = (long) Double.parseDouble(req.pathParams.get("timeStamp"));
                boolean newer = false;
                for (JsonObject a : store.where("articles", "recommended", "true")) {
                    newer |= Store.num(a, "recommendedTime", Store.num(a, "createdTime", 0)) > since;
                }
                return Reply.of(null).put("Result", newer);
            }
        });
        get(ARTICLE + "v2/articles/readcount", M + "article.ArticleReadCountResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonArray list = new JsonArray();
                for (String id : split(req.query("articleIds"))) {
                    JsonObject a = store.find("articles", id);
                    JsonObject o = new JsonObject();
                    o.addProperty("articleId", id);
                    o.addProperty("count", a == null ? 0 : Store.num(a, "readCount", 0));
                    list.add(o);
                }
                return Reply.of(null).put("list", list);
            }
        });
        post(ARTICLE + "v2/articles/readcount", M + "BaseMetaDataResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String id = req.bodyStr("articleId");
                JsonObject a = store.find("articles", id);
                if (a != null) {
                    a.addProperty("readCount", Store.num(a, "readCount", 0) + 1);
                    insert("reads", req, "articleId=$articleId");
                }
                return Reply.of(null);
            }
        });
        get(ARTICLE + "v2/articles/personal/{customerId}/bgc", M + "activity.PersonalBgcResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> shared = filter(store.list("shares"), req, "customerId={customerId}");
                        Reply r = page(req, shared);
                        JsonArray ids = new JsonArray();
                        for (JsonObject s : r.page) {
                            ids.add(Store.str(s, "articleId"));
                        }
                        r.src.add("articleIds", ids);
                        return r;
                    }
                });
        get(ARTICLE + "v2/articles/recommend", M + "article.ArticleRecommendsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject a = store.find("articles", req.query("articleId"));
                // the articles of the same category (the catalog under the library's root)
                JsonObject cat = a == null ? null : store.find("catalogs", Store.str(a, "catalogId"));
                while (cat != null) {
                    JsonObject parent = store.find("catalogs", Store.str(cat, "parentId"));
                    if (parent == null || store.find("catalogs", Store.str(parent, "parentId")) == null) {
                        break;
                    }
                    cat = parent;
                }
                List<JsonObject> same = a == null ? new ArrayList<JsonObject>()
                        : cat == null ? store.where("articles", "catalogId", Store.str(a, "catalogId"))
                        : articlesIn(Store.str(cat, "id"));
                same.remove(a);
                JsonArray list = new JsonArray();
                for (JsonObject o : same) {
                    JsonObject item = o.deepCopy();
                    item.addProperty("articleId", Store.str(o, "id"));
                    list.add(item);
                }
                Reply r = Reply.of(null).put("list", list).put("articleId", req.query("articleId"));
                r.put("like", !filter(store.list("favorites"), req, "customerId=@me", "targetId=?articleId").isEmpty());
                return r;
            }
        });
        get(ARTICLE + "v2/articles/{articleId}/consultant", M + "article.ContractIdResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject bc = req.user.has("bcProfile") ? req.user.getAsJsonObject("bcProfile") : null;
                        List<JsonObject> mine = filter(store.list("counselors"), req, "customerIds~@me");
                        String contact = !mine.isEmpty() ? Store.str(mine.get(0), "contactId")
                                : bc != null ? Store.str(bc, "ContactID") : null;
                        return Reply.of(null).put("contactId", contact == null ? 0 : Long.parseLong(contact));
                    }
                });

        // article service (ProductZoneApi)
        Route.Handler byIds = new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> found = filter(store.list("articles"), req, "id~?ids");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : found) {
                    out.add(withCounts(a, req));
                }
                return Reply.of(null).put("articleList", Store.array(out));
            }
        };
        get(ARTICLE + "v2/Articles", M + "article.GetArticleResponse", true, byIds);
        get(ARTICLE + "v2/Articles/List", M + "article.GetArticleResponse", true, byIds);
        post(ARTICLE + "v2/Articles", M + "article.CreateArticleResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject a = insert("articles", req, "UGCArticle=!true", "createdBy=@me",
                        "displayName=$displayName");
                JsonArray resources = new JsonArray();
                StringBuilder text = new StringBuilder();
                List<String> rids = sourceList(req, "$resourceIds");
                for (String rid : rids == null ? new ArrayList<String>() : rids) {
                    JsonObject res = store.find("resources", rid);
                    if (res != null) {
                        resources.add(res);
                        // the post's text is its Text resources' text
                        if ("Text".equals(Store.str(res, "resourceType")) && Store.str(res, "text") != null) {
                            text.append(text.length() > 0 ? "\n" : "").append(Store.str(res, "text"));
                        }
                        // its envelope is its first picture or video cover
                        String type = Store.str(res, "resourceType");
                        if (!a.has("envelopeUrl") && ("Picture".equals(type) || "VideoCover".equals(type))) {
                            a.addProperty("envelopeUrl", Store.str(res, "URI"));
                        }
                    }
                }
                a.addProperty("textContent", text.toString());
                a.add("resourceList", resources);
                a.add("imgList", resources);
                a.addProperty("createdDate", String.valueOf(System.currentTimeMillis()));
                addCoins(req, 2, "post", "Post published");
                return Reply.of(null).put("articleId", Store.str(a, "id"));
            }
        });
        post(ARTICLE + "v2/Resource", M + "CreateS3AuthResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(uploadSlot(req, "resources"));
            }
        });
        post(ARTICLE + "v2/Resource/SetPublic/PUT", M + "PresignedUrlResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject res = store.find("resources", req.bodyStr("id"));
                if (res != null) {
                    res.addProperty("status", "public");
                    res.addProperty("CompletedDate", String.valueOf(System.currentTimeMillis()));
                }
                Reply r = Reply.of(res == null ? null : res.deepCopy());
                r.put("url", res == null ? "" : Store.str(res, "URI"));
                return r;
            }
        });
        get(ARTICLE + "v2/talents", M + "timeline.TimeLineTalentsListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> talents = new ArrayList<>();
                Set<String> follows = ids(filter(store.list("follows"), req, "customerId=@me"), "followUserId");
                for (JsonObject u : store.where("users", "talent", "true")) {
                    JsonObject t = u.deepCopy();
                    t.addProperty("userId", Store.str(u, "id"));
                    t.addProperty("followsStatus", follows.contains(Store.str(u, "id")));
                    List<JsonObject> posts = store.where("articles", "customerId", Store.str(u, "id"));
                    JsonArray articles = new JsonArray();
                    for (JsonObject p : posts.subList(0, Math.min(3, posts.size()))) {
                        JsonObject pa = p.deepCopy();
                        pa.addProperty("articleId", Store.str(p, "id"));
                        pa.addProperty("imageUrl", Store.str(p, "envelopeUrl"));
                        // TimeLineExpertListAdapter: articleType 1 an article, 2 a post
                        pa.addProperty("articleType", "true".equals(Store.str(p, "UGCArticle")) ? 2 : 1);
                        articles.add(pa);
                    }
                    t.add("articles", articles);
                    talents.add(t);
                }
                return page(req, talents);
            }
        });
        // the featured posts' ids (RecommendUGCResponse keeps them in "list")
        get(ARTICLE + "v2/UGC/recommend", M + "timeline.RecommendUGCResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return idsPage(req, filter(store.list("articles"), req, "recommended=!true"), "list");
            }
        });
        post(ARTICLE + "v2/UGC/recommend", M + "user.BaseResponseDto", true,
                update("articles", "$id", "recommended=!true"));
        delete(ARTICLE + "v2/UGC/recommend/{id}", M + "user.BaseResponseDto", true,
                update("articles", "{id}", "recommended=!false"));
        get(ARTICLE + "v2/Article/GlobalSearch/Count", M + "article.SearchArticleCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = search(req);
                        return r;
                    }
                });
        get(ARTICLE + "v2/Article/GlobalSearch", M + "article.SearchArticleResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return search(req);
            }
        });

        // comments v2
        post(COMMENT_V2 + "v2/comments", M + "comment.v2.CreateCommentResponseV2", true, new Route.Handler() {
            public Reply handle(Req req) {
                if (req.bodyStr("content") == null || req.bodyStr("content").trim().isEmpty()) {
                    return Reply.error(400, "100000", "Miss parameter content");
                }
                JsonObject c = insert("comments", req, "user_id=@me", "created_at=!" + System.currentTimeMillis());
                if (Store.str(c, "display_name") == null) {
                    c.addProperty("display_name", Store.str(req.user, "nickName"));
                    c.addProperty("avatar_url", Store.str(req.user, "avatarUrl"));
                }
                JsonObject article = store.find("articles", req.bodyStr("article_id"));
                if (article != null) {
                    article.addProperty("commentCount", Store.num(article, "commentCount", 0) + 1);
                    notifyOwner(article, req, "Comment", c);
                }
                return Reply.of(null).put("id", Store.str(c, "id"));
            }
        });
        get(COMMENT_V2 + "v2/comments/{id}", M + "comment.v2.BaseComment", true, get("comments", "{id}"));
        get(COMMENT_V2 + "v2/comments/{article_id}/article", M + "comment.v2.CommentArticleResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> top = new ArrayList<>();
                        for (JsonObject c : filter(store.list("comments"), req, "article_id={article_id}")) {
                            if (Store.str(c, "parent_id") == null || Store.str(c, "parent_id").isEmpty()) {
                                top.add(withChildren(c));
                            }
                        }
                        return pageEndingWithoutOffset(req, top);
                    }
                });
        get(COMMENT_V2 + "v2/comments", M + "comment.v2.GetCommentsByArticleIdsResponseV2", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonArray list = new JsonArray();
                        for (String id : split(req.query("article_ids"))) {
                            JsonObject o = new JsonObject();
                            o.addProperty("article_id", id);
                            List<JsonObject> cs = store.where("comments", "article_id", id);
                            o.addProperty("count", cs.size());
                            o.addProperty("total", cs.size());
                            o.add("comments", Store.array(cs.subList(0, Math.min(3, cs.size()))));
                            o.add("list", Store.array(cs.subList(0, Math.min(3, cs.size()))));
                            list.add(o);
                        }
                        return Reply.of(null).put("list", list);
                    }
                });
        get(COMMENT_V2 + "v2/comments/{parent_id}/children", M + "comment.v2.CommentChildResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return pageEndingWithoutOffset(req, filter(store.list("comments"), req, "parent_id={parent_id}"));
                    }
                });
        delete(COMMENT_V2 + "v2/comments/{id}", M + "device.EmptyResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject c = store.find("comments", req.pathParams.get("id"));
                if (c == null) {
                    return Reply.error(404, "404001", "No such comment");
                }
                if (!Store.matches(c, "user_id", req.userId())) {
                    return Reply.error(403, "403001", "Not your comment");
                }
                store.list("comments").remove(c);
                store.remove("comments", "parent_id", req.pathParams.get("id"));
                JsonObject article = store.find("articles", Store.str(c, "article_id"));
                if (article != null) {
                    article.addProperty("commentCount", Math.max(0, Store.num(article, "commentCount", 1) - 1));
                }
                return Reply.of(null);
            }
        });

        // favourites, reports and comment messages (comment service)
        get(COMMENT + "v1/Favorite/Article/Count", M + "comment.GetUserFavoriteCountResponse", true,
                count("favorites", "customerId=@me"));
        get(COMMENT + "v1/Favorite/Article", M + "comment.GetUserFavoritesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, filter(store.list("favorites"), req, "customerId=@me", "articleType=?ArticleType"));
                JsonArray ids = new JsonArray();
                for (JsonObject f : r.page) {
                    ids.add(Store.str(f, "targetId"));
                }
                r.src.add("ids", ids);
                return r;
            }
        });
        post(COMMENT + "v1/Favorite", M + "user.BaseResponseDto", true, new Route.Handler() {
            public Reply handle(Req req) {
                if (filter(store.list("favorites"), req, "customerId=@me", "targetId=$TargetID").isEmpty()) {
                    insert("favorites", req);
                    JsonObject a = store.find("articles", req.bodyStr("TargetID"));
                    if (a != null) {
                        a.addProperty("favoriteCount", Store.num(a, "favoriteCount", 0) + 1);
                        notifyOwner(a, req, "Favorite", null);
                    }
                }
                Reply r = ok(1);
                r.src.addProperty("FavoriteCount", filter(store.list("favorites"), req, "targetId=$TargetID").size());
                return r;
            }
        });
        post(COMMENT + "v1/Favorite/Delete", M + "comment.CancelFavoriteResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> gone = filter(store.list("favorites"), req, "customerId=@me", "targetId=$targetID");
                store.list("favorites").removeAll(gone);
                JsonObject a = store.find("articles", req.bodyStr("targetID"));
                if (a != null && !gone.isEmpty()) {
                    a.addProperty("favoriteCount", Math.max(0, Store.num(a, "favoriteCount", 1) - 1));
                }
                return ok(gone.size());
            }
        });
        post(COMMENT + "v1/UserFavoriteInfo", M + "comment.GetUserFavoriteInfoResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonArray list = new JsonArray();
                for (String id : sourceList(req, "$ArticleIDs")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ArticleID", id);
                    o.addProperty("TargetID", id);
                    o.addProperty("IsFavorite", !filter(store.where("favorites", "targetId", id), req,
                            "customerId=@me").isEmpty());
                    o.addProperty("FavoriteCount", store.where("favorites", "targetId", id).size());
                    list.add(o);
                }
                return Reply.of(null).put("Favorites", list);
            }
        });
        get(COMMENT + "v1/Message", M + "comment.QueryCommentMessagesResponse", true,
                list("messages", "receiverId=@me", "messageType=?MessageType"));
        get(COMMENT + "v1/Message/Summary", M + "comment.QueryCommentMessageSummaryResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return Reply.of(null)
                                .put("CommentMessageCount", newer(filter(store.list("messages"), req,
                                        "receiverId=@me", "messageType=!Comment"), req.query("CommentTimestamp")))
                                .put("FavoriteMessageCount", newer(filter(store.list("messages"), req,
                                        "receiverId=@me", "messageType=!Favorite"), req.query("FavoriteTimestamp")))
                                // the system one comes as "/Date(<SendDate, in seconds>100)/": whole seconds count
                                .put("SystemMessageCount", newer(store.list("systemMessages"), String.valueOf(
                                        req.query("SystemTimestamp")).replaceAll("\\D", "").replaceAll("...$", "999")));
                    }
                });
        post(COMMENT + "v1/Report", M + "user.BaseResponseDto", true, record("reports"));

        // sharing
        get("/sharing/v1/Free/ShareArticle/count", M + "share.MyArticleShareHistroyCountResponse", true,
                count("shares", "customerId=@me"));
        get("/sharing/v1/Free/ShareArticle", M + "share.MyArticleShareHistroyResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, filter(store.list("shares"), req, "customerId=@me"));
                JsonArray days = new JsonArray();
                JsonObject day = null;
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
                for (JsonObject s : r.page) {
                    String d = f.format(new java.util.Date(Store.num(s, "createdTime", 0)));
                    if (day == null || !d.equals(Store.str(day, "date"))) {
                        day = new JsonObject();
                        day.addProperty("date", d);
                        day.add("articles", new JsonArray());
                        days.add(day);
                    }
                    JsonObject a = store.find("articles", Store.str(s, "articleId"));
                    JsonObject item = a == null ? new JsonObject() : a.deepCopy();
                    item.addProperty("articleId", Store.str(s, "articleId"));
                    day.getAsJsonArray("articles").add(item);
                }
                r.src.add("dayList", days);
                r.page = null;
                return r;
            }
        });
        post("/sharing/v1/Free", M + "share.CreateFreeArticleShareResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject s = insert("shares", req, "articleId=$ArticleId");
                JsonObject a = store.find("articles", req.bodyStr("ArticleId"));
                if (a != null) {
                    a.addProperty("shareCount", Store.num(a, "shareCount", 0) + 1);
                }
                return Reply.of(null).put("ShareID", Store.str(s, "id"));
            }
        });
        get("/sharing/v1/Free/ShareCustomers", M + "share.GetShareCustomersResponse", true,
                lookers("ShareCustomers"));
        post(SHARING_V2 + "v2/external/sharing", M + "share.CreateUGCShareResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject s = insert("shares", req, "articleId=$targetId");
                return Reply.of(null).put("id", Store.str(s, "id"));
            }
        });
        get(SHARING_V2 + "v2/external/consultants/shares/list", M + "share.ConsultantsShareLookersResponse", true,
                list("lookers", "sharerId=@me"));
        get(SHARING_V2 + "v2/external/consultants/shares/top5", M + "share.ConsultantsShareTop5Response", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        String consultant = req.query("consultantId") != null ? req.query("consultantId") : req.userId();
                        List<JsonObject> all = store.where("lookers", "sharerId", consultant);
                        JsonArray avatars = new JsonArray();
                        for (JsonObject l : all.subList(0, Math.min(5, all.size()))) {
                            avatars.add(Store.str(l, "lookerUrl"));
                        }
                        return Reply.of(null).put("total", all.size()).put("avatarUrls", avatars);
                    }
                });
        get(SHARING_V2 + "v2/external/consultants/shares/count", M + "myv2.MyCustomerShareCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonArray result = new JsonArray();
                        for (String id : split(req.query("customerIds"))) {
                            JsonObject o = new JsonObject();
                            o.addProperty("customerId", id);
                            List<JsonObject> s = store.where("shares", "customerId", id);
                            o.addProperty("shareCount", s.size());
                            o.addProperty("shareBgcCount", s.size());
                            result.add(o);
                        }
                        return Reply.of(null).put("result", result);
                    }
                });
        get(SHARING_V2 + "v2/sharing/lookers/top5", M + "article.ArticleShareTop5Response", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> all = filter(store.list("lookers"), req, "articleId=?articleId");
                        Reply r = Reply.of(null).put("total", all.size());
                        r.src.add("list", Store.array(all.subList(0, Math.min(5, all.size()))));
                        return r;
                    }
                });
        get(SHARING_V2 + "v3/sharing/lookers", M + "article.ArticleShareLookersResponse", true,
                list("lookers", "articleId=?articleId"));
        post(SHARING_V2 + "v2/external/consultants/shares", M + "device.EmptyResponse", true, record("adviserShares"));
        get(SHARING_V2 + "v2/external/consultants/shares/articles", M + "myv2.ConsultantsArticlesResponse", true,
                list("shares", "customerId=?customerId"));
        post("/short-link/short", M + "ShortUrlResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                String longUrl = req.bodyStr("long") != null ? req.bodyStr("long") : req.bodyStr("url");
                JsonObject s = insert("shortLinks", req, "long=!" + longUrl);
                return Reply.of(null).put("long", longUrl).put("short", req.origin() + "/short-link/s/" + Store.str(s, "id"));
            }
        });
        get("/short-link/s/{id}", null, false, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject s = store.find("shortLinks", req.pathParams.get("id"));
                if (s == null) {
                    return Reply.error(404, "404001", "No such link");
                }
                Reply r = Reply.of(null);
                r.status = 302;
                r.location = Store.str(s, "long");
                r.raw = new JsonPrimitive(r.location);
                return r;
            }
        });

        // cosmetics (formula host; absolute paths)
        get("/v1/cosmetics/{cosmeticId}", M + "article.Cosmetic", true, get("cosmetics", "{cosmeticId}"));
        post("/v1/cosmetics/batch-get", M + "article.CosmeticsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<String> ids = sourceList(req, "$cosmeticIds");
                if (ids == null || ids.isEmpty()) {
                    ids = sourceList(req, "$ids");
                }
                if (ids == null) {
                    ids = sourceList(req, "$");
                }
                List<JsonObject> found = new ArrayList<>();
                for (String id : ids) {
                    JsonObject c = store.find("cosmetics", id);
                    if (c != null) {
                        found.add(c);
                    }
                }
                return Reply.of(null).put("cosmetics", Store.array(found));
            }
        });
        post("/community-game/v1/Steps", M + "walking.PostStepResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                insert("steps", req);
                return Reply.of(null).put("Steps", Store.num(req.body, "Steps", 0));
            }
        });
    }

    /** The articles of a catalog and of the catalogs under it. */
    private List<JsonObject> articlesIn(String catalogId) {
        Set<String> ids = new LinkedHashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(catalogId);
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (id != null && ids.add(id)) {
                todo.addAll(ids(store.where("catalogs", "parentId", id), "id"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.list("articles")) {
            if (ids.contains(Store.str(a, "catalogId"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** Catalogs as the app reads them: children ("childrens"), their articles and article ids. */
    private List<JsonObject> catalogs(List<JsonObject> catalogs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogs) {
            out.add(catalog(c, 0));
        }
        return out;
    }

    private JsonObject catalog(JsonObject c, int depth) {
        JsonObject o = c.deepCopy();
        String id = Store.str(c, "id");
        List<JsonObject> articles = articlesIn(id);
        JsonArray ids = new JsonArray();
        JsonArray details = new JsonArray();
        for (JsonObject a : articles) {
            ids.add(Store.str(a, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("articleId", Store.str(a, "id"));
            d.addProperty("title", Store.str(a, "title"));
            d.addProperty("imageUrl", Store.str(a, "envelopeUrl"));
            details.add(d);
        }
        o.add("articleIds", ids);
        o.add("itemIds", ids);
        o.add("articles", details);
        o.addProperty("articleCount", articles.size());
        JsonArray children = new JsonArray();
        if (depth < 3) {
            for (JsonObject child : store.where("catalogs", "parentId", id)) {
                children.add(catalog(child, depth + 1));
            }
        }
        o.add("childrens", children);
        return o;
    }

    private Reply search(Req req) {
        String q = req.query("KeyWords");
        List<JsonObject> bgc = new ArrayList<>();
        List<JsonObject> ugc = new ArrayList<>();
        for (JsonObject a : store.list("articles")) {
            if (contains(a, q, "title", "textContent", "Contentbrief", "htmlContent")) {
                // a hit names the field it matched in ("title" or "content") and the matched text
                JsonObject hit = a.deepCopy();
                boolean inTitle = contains(a, q, "title");
                hit.addProperty("field", inTitle ? "title" : "content");
                hit.addProperty("value", Store.str(a, inTitle ? "title" : "textContent"));
                ("true".equals(Store.str(a, "UGCArticle")) ? ugc : bgc).add(hit);
            }
        }
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject a : store.list("activities")) {
            if (contains(a, q, "name", "title", "description")) {
                acts.add(a);
            }
        }
        List<JsonObject> faqs = new ArrayList<>();
        for (JsonObject a : store.list("questions")) {
            if (contains(a, q, "questionContent")) {
                // a hit shows its question with the first answer (empty while unanswered)
                JsonObject hit = a.deepCopy();
                List<JsonObject> answers = store.where("answers", "questionId", Store.str(a, "id"));
                hit.addProperty("answerContent", answers.isEmpty() ? "" : Store.str(answers.get(0), "answerContent"));
                hit.addProperty("categoryName", Store.str(a, "questionCategoryName"));
                faqs.add(hit);
            }
        }
        // the app asks one kind at a time: ResourceType BGCArticle, UGCArticle, UGCTopicActivity,
        // BGCContentActivity or WendaContent (none: all kinds, for the counts)
        String type = req.query("ResourceType");
        String kind = type == null ? "" : type.toLowerCase();
        List<JsonObject> topicActs = new ArrayList<>();
        List<JsonObject> contentActs = new ArrayList<>();
        for (JsonObject a : acts) {
            ("Activity".equals(Store.str(a, "ActivityType")) ? topicActs : contentActs).add(a);
        }
        // the FAQ search pages the questions and reads their paging numbers
        Reply r = kind.startsWith("wenda") ? page(req, faqs) : new Reply();
        r.src.add("BGCArticles", Store.array(type == null || kind.equals("bgcarticle") || kind.equals("bgc")
                || kind.equals("1") ? page(req, bgc).page : new ArrayList<JsonObject>()));
        r.src.add("UGCArticles", Store.array(type == null || kind.equals("ugcarticle") || kind.equals("ugc")
                || kind.equals("2") ? page(req, ugc).page : new ArrayList<JsonObject>()));
        r.src.add("UGCTopicActivities", Store.array(type == null || kind.startsWith("ugctopic")
                ? page(req, topicActs).page : new ArrayList<JsonObject>()));
        r.src.add("BGCContentActivities", Store.array(type == null || kind.startsWith("bgccontent")
                ? page(req, contentActs).page : new ArrayList<JsonObject>()));
        r.src.add("WendaContents", Store.array(type == null || kind.startsWith("wenda")
                ? page(req, faqs).page : new ArrayList<JsonObject>()));
        r.src.addProperty("BgcArticleTotalCount", bgc.size());
        r.src.addProperty("UgcArticleTotalCount", ugc.size());
        r.src.addProperty("UgcTopicActivityTotalCount", topicActs.size());
        r.src.addProperty("WendaContentTotalCount", faqs.size());
        return r;
    }

    private static boolean contains(JsonObject o, String q, String... keys) {
        if (q == null || q.isEmpty()) {
            return true;
        }
        for (String k : keys) {
            String v = Store.str(o, k);
            if (v != null && v.toLowerCase().contains(q.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject withCounts(JsonObject a, Req req) {
        JsonObject o = a.deepCopy();
        String id = Store.str(a, "id");
        o.addProperty("commentCount", store.where("comments", "article_id", id).size());
        List<JsonObject> likes = store.where("likes", "articleId", id);
        boolean post = "true".equals(Store.str(a, "UGCArticle"));
        o.addProperty("likeCount", likes.size());
        if (post) {
            // a post's heart and count are its likes, as the timeline and post detail read them
            o.addProperty("favoriteCount", likes.size());
        }
        o.addProperty("favorite", !filter(post ? likes : store.where("favorites", "targetId", id), req,
                "customerId=@me").isEmpty());
        List<JsonObject> comments = store.where("comments", "article_id", id);
        o.add("commentList", Store.array(comments.subList(0, Math.min(3, comments.size()))));
        JsonArray likers = new JsonArray();
        for (JsonObject like : likes) {
            JsonObject u = store.find("users", Store.str(like, "customerId"));
            if (u != null) {
                JsonObject f = u.deepCopy();
                f.remove("password");
                f.addProperty("userId", Store.str(u, "id"));
                likers.add(f);
            }
        }
        o.add("favoriteUsers", likers);
        o.add("favoriteUGCUsers", likers);
        JsonObject activity = store.find("activities", Store.str(a, "activityId"));
        if (activity != null) {
            // the post's campaign, under the keys the article reads
            o.addProperty("activitesID", Store.str(activity, "id"));
            o.addProperty("activityName", Store.str(activity, "Name"));
        }
        JsonObject author = store.find("users", Store.str(a, "customerId"));
        if (author != null && Store.str(a, "displayName") == null) {
            o.addProperty("displayName", Store.str(author, "nickName"));
            o.addProperty("avatarUrl", Store.str(author, "avatarUrl"));
        }
        return o;
    }

    private JsonObject withChildren(JsonObject c) {
        JsonObject o = c.deepCopy();
        List<JsonObject> children = store.where("comments", "parent_id", Store.str(c, "id"));
        o.add("children", Store.array(children));
        o.addProperty("children_count", children.size());
        return o;
    }

    private static int newer(List<JsonObject> records, String since) {
        long t = 0;
        try {
            t = since == null ? 0 : (long) Double.parseDouble(since);
        } catch (NumberFormatException ignored) {
            // from the start
        }
        int n = 0;
        for (JsonObject r : records) {
            if (Store.num(r, "createdTime", 0) > t) {
                n++;
            }
        }
        return n;
    }

    /** A message (of the app's MessageType) to the owner of the article about the caller's comment, like or favourite. */
    private void notifyOwner(JsonObject article, Req req, String type, JsonObject comment) {
        String owner = Store.str(article, "customerId");
        if (owner == null || owner.equals(req.userId())) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("_kind", "messages");
        m.addProperty("receiverId", owner);
        m.addProperty("senderId", req.userId());
        m.addProperty("customerId", req.userId());
        m.addProperty("messageType", type);
        m.addProperty("articleId", Store.str(article, "id"));
        // a reply from the message list hangs under the comment's parent, else the target: the comment, or the article
        m.addProperty("targetId", Store.str(comment == null ? article : comment, "id"));
        m.addProperty("parentId", comment == null ? null : Store.str(comment, "parent_id"));
        m.addProperty("targetType", "Article");
        m.addProperty("createdBy", req.userId());
        m.addProperty("userName", Store.str(req.user, "nickName"));
        m.addProperty("articleTitle", Store.str(article, "title"));
        m.addProperty("content", comment == null ? null : Store.str(comment, "content"));
        m.addProperty("nickName", Store.str(req.user, "nickName"));
        m.addProperty("avatarUrl", Store.str(req.user, "avatarUrl"));
        store.add("messages", m);
    }

    private Route.Handler lookers(final String listKey) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, filter(store.list("lookers"), req, "articleId=?ArticleId"));
                r.src.add(listKey, Store.array(r.page));
                JsonObject meta = new JsonObject();
                meta.addProperty("Total", r.total);
                meta.addProperty("Offset", r.offset);
                meta.addProperty("Limit", r.limit);
                r.src.add("_metaData", meta);
                return r;
            }
        };
    }

    /** An upload slot: a resource record and the URL the app PUTs the bytes to. */
    private JsonObject uploadSlot(Req req, String coll) {
        JsonObject res = insert(coll, req);
        String key = coll + "-" + Store.str(res, "id");
        // The upload URL points at this server's own /s3/ route, built from the request's origin,
        // rather than at an S3 endpoint.
        String uri = req.origin() + "/s3/" + key;
        res.addProperty("ObjectKey", key);
        res.addProperty("objectKey", key);
        res.addProperty("URI", uri);
        res.addProperty("url", uri);
        res.addProperty("Type", Store.str(res, "resourceType"));
        JsonObject slot = res.deepCopy();
        // A real SigV4 Authorization value carries Credential (an access key with a
        // date/region/service scope), SignedHeaders and Signature. This one carries only a
        // Credential built from the user id and the object key, and the PUT /s3/{key} route stores
        // the bytes without reading it.
        slot.addProperty("authorization", "AWS4-HMAC-SHA256 Credential=" + req.userId() + "/" + key);
        slot.addProperty("xAmzDate", new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(new java.util.Date()));
        slot.addProperty("Host", req.url.host() + ":" + req.url.port());
        slot.addProperty("resourceId", Store.str(res, "id"));
        return slot;
    }

    private void addCoins(Req req, int value, String event, String description) {
        if (req.user == null) {
            return;
        }
        req.user.addProperty("coinValue", Store.num(req.user, "coinValue", 0) + value);
        JsonObject rec = new JsonObject();
        rec.addProperty("_kind", "coinRecords");
        rec.addProperty("customerId", req.userId());
        rec.addProperty("CoinValue", value);
        rec.addProperty("CoinType", value >= 0 ? "Income" : "Expense");
        rec.addProperty("EventKey", event);
        rec.addProperty("Description", description);
        long now = System.currentTimeMillis();
        rec.addProperty("CreateDateTime", now);
        rec.addProperty("CreateDateTimeMS", now);
        store.add("coinRecords", rec);
    }

    // =====================================================================================
    // Timeline, likes, follows, block list

    private void timeline() {
        final String tl = "/timeLine-latest/";
        get(tl + "v1/timeline/home", M + "timeline.TimeLineResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Set<String> authors = ids(filter(store.list("follows"), req, "customerId=@me"), "followUserId");
                authors.add(req.userId());
                Set<String> blocked = ids(filter(store.list("blacklist"), req, "customerId=@me"), "userId");
                List<JsonObject> posts = new ArrayList<>();
                for (JsonObject a : store.where("articles", "UGCArticle", "true")) {
                    String author = Store.str(a, "customerId");
                    if (authors.contains(author) && !blocked.contains(author)) {
                        posts.add(a);
                    }
                }
                // newest first: the app asks for the posts older than the last one it shows
                newestFirst(posts);
                return idsPage(req, posts, "articleIds");
            }
        });
        get(tl + "v1/timeline/user/{userId}", M + "timeline.TimeLineResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return idsPage(req, filter(store.list("articles"), req, "customerId={userId}", "UGCArticle=!true"),
                        "articleIds");
            }
        });
        get(tl + "v1/timeline/user/count/{userId}", M + "timeline.TimeLineCountResponse", true,
                count("articles", "customerId={userId}", "UGCArticle=!true"));
        get(tl + "v1/timeline/recommend", M + "ugcfavor.UGCArticleLikeRequest", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> rec = store.where("articles", "timelineRecommended", "true");
                return Reply.of(null).put("id", rec.isEmpty() ? "" : Store.str(rec.get(0), "id"));
            }
        });
        post(tl + "v1/timeline/recommend", M + "user.BaseResponseDto", true,
                update("articles", "$id", "timelineRecommended=!true"));
        delete(tl + "v1/timeline/recommend", M + "user.BaseResponseDto", true,
                update("articles", "?id", "timelineRecommended=!false"));

        // likes (UGC favour service)
        get(UGC + "v1/favor/ugcArticles", M + "ugcfavor.GetFavorUGCArticlesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, filter(store.list("likes"), req, "customerId=@me"));
                List<JsonObject> liked = new ArrayList<>();
                for (JsonObject like : r.page) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Store.str(like, "articleId"));
                    o.addProperty("favorTime", String.valueOf(Store.num(like, "createdTime", 0)));
                    liked.add(o);
                }
                r.page = liked;
                return r;
            }
        });
        get(UGC + "v1/favor/ugcArticle/users", M + "ugcfavor.FavorUGCRecommendUsersResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> likes = filter(store.list("likes"), req, "articleId=?articleId");
                        Reply r = page(req, likers(likes));
                        r.src.addProperty("totalCount", likes.size());
                        return r;
                    }
                });
        post(UGC + "v1/favor/ugcArticle", M + "ugcfavor.UGCArticleLikeResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String id = req.bodyStr("id");
                if (filter(store.list("likes"), req, "customerId=@me", "articleId=$id").isEmpty()) {
                    insert("likes", req, "articleId=$id");
                    JsonObject a = store.find("articles", id);
                    if (a != null) {
                        a.addProperty("likeCount", store.where("likes", "articleId", id).size());
                        notifyOwner(a, req, "Like", null);
                    }
                }
                return Reply.of(null).put("result", "true");
            }
        });
        delete(UGC + "v1/favor/ugcArticle", M + "ugcfavor.UGCArticleLikeResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> gone = filter(store.list("likes"), req, "customerId=@me", "articleId=?id");
                store.list("likes").removeAll(gone);
                JsonObject a = store.find("articles", req.query("id"));
                if (a != null) {
                    a.addProperty("likeCount", store.where("likes", "articleId", req.query("id")).size());
                }
                return Reply.of(null).put("result", String.valueOf(!gone.isEmpty()));
            }
        });
        get(UGC + "v1/favorby/ugcArticles/latestCount", M + "faq.GetUGCLikeMessageCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return Reply.of(null).put("count", newer(likesOfMine(req), req.query("timePoint")))
                                .put("result", "true");
                    }
                });
        get(UGC + "v1/favor/ugcArticles/users", M + "ugcfavor.GetFavorUGCArticlesUsersResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonArray list = new JsonArray();
                        int limit = req.intQuery("limit", 10);
                        for (String id : split(req.query("articleIds"))) {
                            JsonObject o = new JsonObject();
                            o.addProperty("articleId", id);
                            List<JsonObject> likes = store.where("likes", "articleId", id);
                            o.addProperty("isFavor", !filter(likes, req, "customerId=@me").isEmpty());
                            JsonObject users = new JsonObject();
                            JsonArray ids = new JsonArray();
                            for (JsonObject like : likes.subList(0, Math.min(limit, likes.size()))) {
                                ids.add(Store.str(like, "customerId"));
                            }
                            users.add("ids", ids);
                            users.addProperty("totalCount", likes.size());
                            o.add("users", users);
                            list.add(o);
                        }
                        return Reply.of(null).put("list", list).put("result", "true");
                    }
                });
        get(UGC + "v1/favorby/ugcArticles", M + "ugcfavor.GetMessageFavorResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                // start is the 1-based place of the first row asked (1, then 1 + the rows the app has)
                List<JsonObject> likes = likesOfMine(req);
                int from = Math.min(Math.max(req.intQuery("start", 1) - 1, 0), likes.size());
                Reply r = new Reply();
                r.page = new ArrayList<>(likes.subList(from, Math.min(from + req.intQuery("limit", 20), likes.size())));
                r.total = likes.size();
                return r;
            }
        });
        get(UGC + "v1/favor/bgcarticle/{articleId}/users", M + "bgcfavor.GetFavorBGCUserListResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return page(req, likers(filter(store.list("favorites"), req, "targetId={articleId}")));
                    }
                });

        // follows and block list (user management)
        get(USER + "v1/user/{useid}/followinfo/summary", M + "friends.FollowsSummaryResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        String id = req.pathParams.get("useid");
                        return Reply.of(null).put("followsSummary", store.where("follows", "customerId", id).size())
                                .put("followedBySummary", store.where("follows", "followUserId", id).size())
                                .put("result", "true");
                    }
                });
        post(USER + "v1/user/follows/put", M + "friends.FollowUserResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                for (String id : sourceList(req, "$followUserIdCollection")) {
                    if (!id.equals(req.userId()) && store.find("users", id) != null && filter(store.list("follows"),
                            req, "customerId=@me", "followUserId=!" + id).isEmpty()) {
                        insert("follows", req, "followUserId=!" + id);
                    }
                }
                return ok(1);
            }
        });
        post(USER + "v1/user/follows/delete", M + "friends.FollowUserResponse", true,
                remove("follows", "customerId=@me", "followUserId~$unFollowUserIdCollection"));
        get(USER + "v1/user/follows", M + "friends.MyFollowsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return idsPage(req, filter(store.list("follows"), req, "customerId=@me"), "followsIdCollection",
                        "followUserId");
            }
        });
        get(USER + "v1/user/followed-by", M + "friends.MyFollowsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                // before=0: the fans since startDateTime (the main screen's new-fan mark), not a page back
                if ("0".equals(req.query("before")) && req.query("startDateTime") != null) {
                    JsonArray since = new JsonArray();
                    long from = (long) Double.parseDouble(req.query("startDateTime"));
                    for (JsonObject f : filter(store.list("follows"), req, "followUserId=@me")) {
                        if (Store.num(f, "createdTime", 0) > from) {
                            since.add(Store.str(f, "customerId"));
                        }
                    }
                    return Reply.of(null).put("followsIdCollection", since);
                }
                return idsPage(req, filter(store.list("follows"), req, "followUserId=@me"), "followsIdCollection",
                        "customerId");
            }
        });
        get(USER + "v1/user/followinfo/eachother", M + "friends.EachOtherResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Set<String> mine = ids(filter(store.list("follows"), req, "customerId=@me"), "followUserId");
                Set<String> fans = ids(filter(store.list("follows"), req, "followUserId=@me"), "customerId");
                mine.retainAll(fans);
                return Reply.of(null).put("customerIds", strings(mine));
            }
        });
        get(USER + "v1/user/{specifyUserId}/relationship", M + "friends.UserRelationShipResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject rel = relation(req, req.pathParams.get("specifyUserId"));
                        return Reply.of(rel).put("result", true);
                    }
                });
        post(USER + "v1/user/relationship", M + "friends.UserListRelationShipResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonArray list = new JsonArray();
                for (String id : sourceList(req, "$userIdCollection")) {
                    list.add(relation(req, id));
                }
                return Reply.of(null).put("realtionShip_list", list);
            }
        });
        put(USER + "v1/user/blacklist", M + "friends.UserBlackListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                if (filter(store.list("blacklist"), req, "customerId=@me", "userId=$userId").isEmpty()) {
                    insert("blacklist", req);
                }
                // blocking also ends the follow both ways
                store.list("follows").removeAll(filter(store.list("follows"), req, "customerId=@me", "followUserId=$userId"));
                store.list("follows").removeAll(filter(store.list("follows"), req, "customerId=$userId", "followUserId=@me"));
                return ok(1);
            }
        });
        post(USER + "v1/user/blacklist/delete", M + "friends.UserBlackListResponse", true,
                remove("blacklist", "customerId=@me", "userId=$userId"));
        get(USER + "v1/user/blacklist", M + "friends.GetUserBlackListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return idsPage(req, filter(store.list("blacklist"), req, "customerId=@me"), "userList", "userId");
            }
        });
        get(USER + "v1/user/blacklist/verify", M + "friends.VerifyUserBlackListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonArray list = new JsonArray();
                // the app joins the ids with a leading "|" each ("|a|b")
                String ids = req.query("userIds");
                for (String id : split(ids == null ? null : ids.replace('|', ','))) {
                    if (id.isEmpty()) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", id);
                    o.addProperty("isBlackUser", !filter(store.list("blacklist"), req, "customerId=@me",
                            "userId=!" + id).isEmpty());
                    list.add(o);
                }
                return Reply.of(null).put("userList", list);
            }
        });
    }

    /** followsStatus 1 when the caller follows the user, followedByStatus 1 when followed back. */
    private JsonObject relation(Req req, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", id);
        o.addProperty("userId", id);
        o.addProperty("followsStatus", filter(store.list("follows"), req, "customerId=@me", "followUserId=!" + id)
                .isEmpty() ? 0 : 1);
        o.addProperty("followedByStatus", filter(store.list("follows"), req, "customerId=!" + id,
                "followUserId=@me").isEmpty() ? 0 : 1);
        o.addProperty("isBlackUser", !filter(store.list("blacklist"), req, "customerId=@me", "userId=!" + id)
                .isEmpty());
        return o;
    }

    private Reply idsPage(Req req, List<JsonObject> records, String key) {
        return idsPage(req, records, key, "id");
    }

    /** A page whose answer is the list of ids (the app fetches the records by id). */
    private Reply idsPage(Req req, List<JsonObject> records, String key, String idKey) {
        Reply r = page(req, records);
        JsonArray ids = new JsonArray();
        for (JsonObject o : r.page) {
            ids.add(Store.str(o, idKey));
        }
        r.src.add(key, ids);
        r.page = null;
        return r;
    }

    private List<JsonObject> likers(List<JsonObject> likes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject like : likes) {
            JsonObject u = store.find("users", Store.str(like, "customerId"));
            if (u != null) {
                JsonObject o = u.deepCopy();
                o.remove("password");
                o.addProperty("userId", Store.str(u, "id"));
                o.addProperty("articleId", Store.str(like, "articleId"));
                o.addProperty("createdTime", Store.num(like, "createdTime", 0));
                out.add(o);
            }
        }
        return out;
    }

    /** Likes others gave to the caller's posts, as messages. */
    private List<JsonObject> likesOfMine(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject like : store.list("likes")) {
            JsonObject a = store.find("articles", Store.str(like, "articleId"));
            if (a != null && Store.matches(a, "customerId", req.userId()) && !Store.matches(like, "customerId",
                    req.userId())) {
                JsonObject m = like.deepCopy();
                JsonObject u = store.find("users", Store.str(like, "customerId"));
                m.addProperty("nickName", u == null ? null : Store.str(u, "nickName"));
                m.addProperty("avatarUrl", u == null ? null : Store.str(u, "avatarUrl"));
                m.addProperty("articleTitle", Store.str(a, "title"));
                m.addProperty("userId", Store.str(like, "customerId"));
                out.add(m);
            }
        }
        // newest first: the app keeps the first one's time as the latest it has seen
        newestFirst(out);
        return out;
    }

    // =====================================================================================
    // FAQ, experts, questions and answers

    private void faq() {
        get(WENDA + "v3/external/experts", M + "faqv3.ExPertsReponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> experts = new ArrayList<>();
                for (JsonObject e : store.list("experts")) {
                    experts.add(counted(e));
                }
                return page(req, experts);
            }
        });
        get(WENDA + "v3/external/experts/isexpert", M + "activity.IsExpertsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String id = req.query("id") != null ? req.query("id") : req.userId();
                List<JsonObject> e = store.where("experts", "customerId", id);
                Reply r = Reply.of(null).put("isExpert", !e.isEmpty())
                        .put("count", e.isEmpty() ? 0 : store.where("questions", "expertId", Store.str(e.get(0), "id")).size());
                if (!e.isEmpty()) {
                    // the app reads it as the expert's id (for the expert detail)
                    r.put("expertCategoryId", Store.str(e.get(0), "id"));
                }
                return r;
            }
        });
        get(WENDA + "v3/external/experts/tags", M + "faqv3.ExpertsAllTagsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject tags = store.settings().getAsJsonObject("expertTags");
                return Reply.of(tags == null ? null : tags.deepCopy());
            }
        });
        get(WENDA + "v3/external/experts/read", M + "faqv3.BoolResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                boolean unread = !filter(store.list("answers"), req, "questionCustomerId=@me", "read=!false").isEmpty();
                return Reply.of(null).put("isShow", unread).put("message", unread);
            }
        });
        get(WENDA + "v3/external/experts/{expertId}", M + "faqv3.ExpertsDetailResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject e = store.find("experts", req.pathParams.get("expertId"));
                if (e == null) {
                    List<JsonObject> byUser = store.where("experts", "customerId", req.pathParams.get("expertId"));
                    e = byUser.isEmpty() ? null : byUser.get(0);
                }
                if (e == null) {
                    return Reply.error(404, "404001", "No such expert");
                }
                String id = Store.str(e, "id");
                List<JsonObject> qs = store.where("questions", "expertId", id);
                int answered = answeredCount(qs);
                List<JsonObject> rates = store.where("evaluations", "expertId", id);
                Reply r = Reply.of(null);
                r.src.add("expert", counted(e));
                r.src.add("questions", Store.array(qs));
                r.src.add("rates", Store.array(rates));
                r.put("questionCount", qs.size()).put("answerNum", answered).put("noAnswerNum", qs.size() - answered)
                        .put("rateCount", rates.size()).put("canAskQuestion", !id.equals(req.userId()));
                return r;
            }
        });
        // the app sends an expert's id as the tag
        get(WENDA + "v3/external/questions", M + "faqv3.FAQExpertListResponse", true,
                list("questions", "expertId=?tag"));
        get(WENDA + "v3/external/questions/unanswered", M + "faqv3.FAQExpertListResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return page(req, waiting(req, store.where("questions", "expertId", expertIdOf(req))));
                    }
                });
        get(WENDA + "v3/external/questions/answered", M + "faqv3.FAQExpertListResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> qs = req.query("tag") != null
                                ? filter(store.list("questions"), req, "expertId=?tag")
                                : store.where("questions", "expertId", expertIdOf(req));
                        return page(req, answered(req, qs));
                    }
                });
        // the app sends the expert's id as expertCategoryId; a question costs the expert's coinNum
        post(WENDA + "v3/external/questions", M + "device.EmptyResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject expert = store.find("experts", req.bodyStr("expertCategoryId"));
                if (expert == null) {
                    return Reply.error(404, "404001", "No such expert");
                }
                long cost = Store.num(expert, "coinNum", 0);
                if (Store.num(req.user, "coinValue", 0) < cost) {
                    return Reply.error(400, "10000", "Not enough coins");
                }
                JsonObject q = insert("questions", req, "expertId=$expertCategoryId",
                        "questionCategoryId=!" + Store.str(expert, "expertCategoryId"));
                fillQuestion(q, req);
                addCoins(req, (int) -cost, "question", "Question to " + Store.str(expert, "nickName"));
                return Reply.of(null);
            }
        });
        get(WENDA + "v3/external/evaluations/count", M + "faqv3.ExpertCommentCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> rates = filter(store.list("evaluations"), req, "expertId=?id");
                        // the shares are fractions (0 to 1); the app shows them times 100
                        Reply r = Reply.of(null).put("count", rates.size()).put("praisePercent", praise(rates));
                        JsonArray counts = new JsonArray();
                        // the four types, 超赞 first (the header fills its buckets from the right)
                        for (int t = 4; t >= 1; t--) {
                            JsonObject c = new JsonObject();
                            c.addProperty("rateType", t);
                            int n = filter(rates, req, "rateType=!" + t).size();
                            c.addProperty("count", n);
                            c.addProperty("percent", rates.isEmpty() ? 0.0 : 1.0 * n / rates.size());
                            counts.add(c);
                        }
                        r.src.add("rateTypeCounts", counts);
                        return r;
                    }
                });
        get(WENDA + "v3/external/evaluations", M + "faqv3.ExpertCommentsResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        // order 0 asks for every rate type
                        List<JsonObject> rates = filter(store.list("evaluations"), req, "expertId=?type");
                        return page(req, "0".equals(req.query("order")) ? rates : filter(rates, req, "rateType=?order"));
                    }
                });
        get(WENDA + "v3/external/evaluations/{id}", M + "faqv3.EvaluationsDetailsResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject e = store.find("evaluations", req.pathParams.get("id"));
                        if (e == null) {
                            List<JsonObject> byQ = store.where("evaluations", "questionId", req.pathParams.get("id"));
                            e = byQ.isEmpty() ? null : byQ.get(0);
                        }
                        return e == null ? Reply.error(404, "404001", "No such evaluation")
                                : Reply.of(null).put("rate", e);
                    }
                });
        post(WENDA + "v3/external/evaluations", M + "faqv3.ExpertAddEvaluationResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject q = store.find("questions", req.bodyStr("questionId"));
                JsonObject e = insert("evaluations", req, "expertId=!" + (q == null ? "" : Store.str(q, "expertId")));
                // the rate type's title and the chosen labels, as the reviews show them
                JsonObject tags = store.settings().getAsJsonObject("expertTags");
                JsonArray labels = new JsonArray();
                for (JsonElement t : tags == null ? new JsonArray() : tags.getAsJsonArray("rateTypeLabels")) {
                    if (Store.matches(t.getAsJsonObject(), "rateType", req.bodyStr("rateType"))) {
                        e.add("rateTypeTitle", t.getAsJsonObject().get("rateTypeTitle"));
                        for (JsonElement l : t.getAsJsonObject().getAsJsonArray("labels")) {
                            if (Store.matches(req.body, "labelIds", Store.str(l.getAsJsonObject(), "id"))) {
                                labels.add(l);
                            }
                        }
                    }
                }
                e.add("labels", labels);
                if (q != null) {
                    q.addProperty("isRate", 2);
                    q.addProperty("rateId", Long.parseLong(Store.str(e, "id")));
                }
                return Reply.of(null).put("id", Long.parseLong(Store.str(e, "id")));
            }
        });
        delete(WENDA + "v3/external/evaluations/{id}", M + "faqv3.DelRatesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                int n = filter(store.list("evaluations"), req, "id={id}", "customerId=@me").size();
                store.list("evaluations").removeAll(filter(store.list("evaluations"), req, "id={id}", "customerId=@me"));
                return Reply.of(null).put("errorCode", n == 0 ? 404 : 0);
            }
        });

        // FAQ v1
        get(WENDA + "v1/external/keywords", M + "dashboard.QueryRecommendSearchTermResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = new Reply();
                        r.src.add("SearchTerms", Store.array(filter(store.list("searchTerms"), req, "faq=!true")));
                        return r;
                    }
                });
        get(WENDA + "v1/external/Questions/my/favoritecount", M + "faq.GetMyFavoriteFAQCountResponse", true,
                count("questionFavorites", "customerId=@me"));
        post(WENDA + "v1/external/Questions/favorite", M + "user.BaseResponseDto", true, new Route.Handler() {
            public Reply handle(Req req) {
                boolean fav = Boolean.parseBoolean(req.bodyStr("favorite"));
                store.list("questionFavorites").removeAll(filter(store.list("questionFavorites"), req,
                        "customerId=@me", "questionId=$questionId"));
                if (fav) {
                    insert("questionFavorites", req);
                }
                Reply r = ok(1);
                r.src.addProperty("FavoriteCount", filter(store.list("questionFavorites"), req,
                        "questionId=$questionId").size());
                return r;
            }
        });
        post(WENDA + "v1/external/Questions/share", M + "BaseResponseJava", true, new Route.Handler() {
            public Reply handle(Req req) {
                insert("questionShares", req);
                return Reply.of(null).put("shareCount", filter(store.list("questionShares"), req,
                        "questionId=$questionId").size());
            }
        });
        post(WENDA + "v1/external/Resource/s3/authorization", M + "faq.FAQCreateS3AuthResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject slot = uploadSlot(req, "faqResources");
                        return Reply.of(null).put("CreateS3ResourceAuth", slot);
                    }
                });
        post(WENDA + "v1/external/Resource/s3/SetPublic/{resourceId}/put", M + "faq.FAQSetResourceUploadCompleteResponse",
                true, new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject res = store.find("faqResources", req.pathParams.get("resourceId"));
                        if (res == null) {
                            return Reply.error(404, "404001", "No such resource");
                        }
                        // completed once its file is uploaded
                        boolean uploaded = store.file(Store.str(res, "ObjectKey")) != null;
                        if (uploaded) {
                            res.addProperty("status", "public");
                        }
                        return Reply.of(null).put("completed", uploaded);
                    }
                });
        post(WENDA + "v1/external/Questions", M + "faq.PostQuestionResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                fillQuestion(insert("questions", req), req);
                return Reply.of(null);
            }
        });

        // FAQ v2
        get(WENDA + "v2/external/questions/categories", M + "faqv2.QuestionMainListResponse", true,
                list("questionCategories"));
        get(WENDA + "v2/external/categories", M + "faqv2.FAQMainQuestionResponse", true,
                list("questionCategories", "categoryStatus=?categoryStatus"));
        get(WENDA + "v2/external/categories/{questionCategoryId}", M + "faqv2.QuestionMain", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject c = store.find("questionCategories", req.pathParams.get("questionCategoryId"));
                        if (c == null) {
                            return Reply.error(404, "404001", "No such category");
                        }
                        JsonObject o = category(c);
                        o.addProperty("isGuest", Store.matches(c, "guests", req.userId()));
                        return Reply.of(o);
                    }
                });
        get(WENDA + "v2/external/questions/favorites", M + "faqv2.GetQuestionsMyFavResponseV2", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> qs = new ArrayList<>();
                        for (JsonObject f : filter(store.list("questionFavorites"), req, "customerId=@me")) {
                            JsonObject q = store.find("questions", Store.str(f, "questionId"));
                            if (q != null) {
                                qs.add(question(q, req));
                            }
                        }
                        return page(req, qs);
                    }
                });
        get(WENDA + "v2/external/questions/{questionId}", M + "faqv2.QuestionV2", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject q = store.find("questions", req.pathParams.get("questionId"));
                if (q == null) {
                    return Reply.error(404, "404001", "No such question");
                }
                q.addProperty("readCount", Store.num(q, "readCount", 0) + 1);
                JsonObject o = question(q, req);
                // the detail page reads 2 as answered (shows the answer) and 1 as waiting
                o.addProperty("isAnswer", Store.num(o, "answerCount", 0) > 0 ? 2 : 1);
                if (o.has("answer")) {
                    // the page shows the answer's time as it comes
                    JsonObject answer = o.getAsJsonObject("answer").deepCopy();
                    answer.addProperty("answerId", Store.str(answer, "id"));
                    answer.add("answerTime", Shaper.time(Store.num(answer, "createdTime", 0)));
                    o.add("answer", answer);
                }
                // follow-ups show (with the reply box) once the question has one
                o.addProperty("isFollowAnswer", store.where("questionComments", "questionId", Store.str(q, "id")).isEmpty() ? 0 : 1);
                // isOldData 1: a question of this system (2, old data, is read-only)
                if (Store.get(q, "isOldData") == null) {
                    o.addProperty("isOldData", 1);
                }
                // isIgnore 1: the follow-up may be ignored (2 once the guest ignored it)
                if (Store.get(q, "isIgnore") == null) {
                    o.addProperty("isIgnore", 1);
                }
                // the caller's part: the question's expert, or a guest of its category, may answer;
                // the asker may rate an expert's answer (isRate 2 once rated)
                boolean mine = Store.matches(q, "customerId", req.userId());
                JsonObject category = store.find("questionCategories", Store.str(q, "questionCategoryId"));
                o.addProperty("expert", expertIdOf(req).equals(Store.str(q, "expertId")));
                o.addProperty("isGuest", category != null && Store.matches(category, "guests", req.userId()));
                o.addProperty("canRate", mine && Store.str(q, "expertId") != null && o.has("answer") ? 2 : 1);
                List<JsonObject> rates = store.where("evaluations", "questionId", Store.str(q, "id"));
                o.addProperty("isRate", rates.isEmpty() ? 1 : 2);
                if (!rates.isEmpty()) {
                    o.addProperty("rateId", Long.parseLong(Store.str(rates.get(0), "id")));
                }
                return Reply.of(o);
            }
        });
        post(WENDA + "v2/external/questions/select/{questionId}", M + "device.EmptyResponse", true,
                update("questions", "{questionId}", "isSelected=$selected"));
        put(WENDA + "v2/external/questions/{questionId}", M + "BaseMetaDataResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject q = store.find("questions", req.pathParams.get("questionId"));
                if (q == null) {
                    return Reply.error(404, "404001", "No such question");
                }
                merge(q, req.body);
                // the detail page's actions: privacy (status 1 private, 0 public), ignore and read (status 2)
                String action = req.bodyStr("action");
                String status = req.bodyStr("status");
                if ("privacy".equals(action)) {
                    q.addProperty("privacy", "1".equals(status));
                } else if ("ignore".equals(action) || "read".equals(action)) {
                    q.addProperty("ignore".equals(action) ? "isIgnore" : "isRead", Integer.parseInt(status));
                } else if ("discard".equals(action)) {
                    q.addProperty("discarded", true);
                    q.addProperty("discardUserId", req.userId());
                    q.addProperty("discardUserNickname", Store.str(req.user, "nickName"));
                } else if ("updateQuestionCategory".equals(action)) {
                    nameCategory(q);
                }
                return ok(1);
            }
        });
        post(WENDA + "v2/external/answers", M + "device.EmptyResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject q = store.find("questions", req.bodyStr("questionId"));
                if (q == null) {
                    return Reply.error(404, "404001", "No such question");
                }
                // with an answerId the expert edits that answer (修改回答)
                JsonObject edited = req.bodyStr("answerId") == null ? null : store.find("answers", req.bodyStr("answerId"));
                if (edited != null) {
                    merge(edited, req.body);
                    edited.add("resources", resources(req, "$answerResourceIds"));
                    return Reply.of(null);
                }
                JsonObject a = insert("answers", req, "questionCustomerId=!" + Store.str(q, "customerId"),
                        "read=!false");
                a.addProperty("nickName", Store.str(req.user, "nickName"));
                a.addProperty("avatarUrl", Store.str(req.user, "avatarUrl"));
                a.add("resources", resources(req, "$answerResourceIds"));
                q.addProperty("isAnswer", 1);
                // isRead 1: the asker has not seen the answer yet (the detail page sends read, status 2)
                q.addProperty("isRead", 1);
                q.addProperty("answerCount", store.where("answers", "questionId", Store.str(q, "id")).size());
                return Reply.of(null);
            }
        });
        post(WENDA + "v2/external/questions", M + "device.EmptyResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                fillQuestion(insert("questions", req), req);
                return Reply.of(null);
            }
        });
        post(WENDA + "v2/external/questions/comments", M + "device.EmptyResponse", true,
                create("questionComments", "content=$commentContent"));
        get(WENDA + "v2/external/questions/comments", M + "faqv2.FAQDetailReaskResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                // oldest first, as the detail page adds each new entry at the bottom (the store keeps the newest first)
                List<JsonObject> thread = filter(store.list("questionComments"), req, "questionId=?questionId");
                java.util.Collections.reverse(thread);
                return page(req, thread);
            }
        });
        get(WENDA + "v2/external/questions/notanswer/list", M + "faqv2.FAQListResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> qs = filter(store.list("questions"), req, "questionCategoryId=?questionCategoryId");
                        // a discarded question is in the thrown list, no longer waiting for an answer
                        qs.removeAll(filter(qs, req, "discarded=!true"));
                        return page(req, waiting(req, qs));
                    }
                });
        get(WENDA + "v2/external/questions/discard/list", M + "faqv2.FAQListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return page(req, questions(req, filter(store.list("questions"), req,
                        "questionCategoryId=?questionCategoryId", "discarded=!true")));
            }
        });
        get(WENDA + "v2/external/questions", M + "faqv2.FAQListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> qs = filter(store.list("questions"), req, "questionCategoryId=?questionCategoryId");
                String find = req.query("findType");
                if ("3".equals(find)) {
                    // the hall's 置顶 tab: the questions set as top
                    qs = filter(qs, req, "isSelected=!true");
                }
                if ("1".equals(find) || "hot".equalsIgnoreCase(find)) {
                    qs = new ArrayList<>(qs);
                    java.util.Collections.sort(qs, new java.util.Comparator<JsonObject>() {
                        public int compare(JsonObject a, JsonObject b) {
                            return Long.compare(Store.num(b, "readCount", 0), Store.num(a, "readCount", 0));
                        }
                    });
                }
                return page(req, questions(req, qs));
            }
        });
        get(WENDA + "v2/external/questions/my/count", M + "faqv2.FAQMyQuestionCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return Reply.of(null).put("myQuestionsCount",
                                filter(store.list("questions"), req, "customerId=@me").size());
                    }
                });
        get(WENDA + "v2/external/questions/my", M + "faqv2.GetQuestionsMyResponseV2", true, new Route.Handler() {
            public Reply handle(Req req) {
                return page(req, questions(req, filter(store.list("questions"), req, "customerId=@me")));
            }
        });
    }

    /** The expert as stored, with her share of good rates and her answered questions counted from the store. */
    private JsonObject counted(JsonObject expert) {
        JsonObject o = expert.deepCopy();
        String id = Store.str(expert, "id");
        o.addProperty("praisePercent", praise(store.where("evaluations", "expertId", id)));
        o.addProperty("questionNum", answeredCount(store.where("questions", "expertId", id)));
        return o;
    }

    /** The share of good rates (rateType 3 and up) as a fraction; 1 with none. */
    private static double praise(List<JsonObject> rates) {
        int good = 0;
        for (JsonObject r : rates) {
            good += Store.num(r, "rateType", 1) >= 3 ? 1 : 0;
        }
        return rates.isEmpty() ? 1.0 : 1.0 * good / rates.size();
    }

    private String expertIdOf(Req req) {
        List<JsonObject> e = store.where("experts", "customerId", req.userId());
        return e.isEmpty() ? "" : Store.str(e.get(0), "id");
    }

    /**
     * The questions waiting for the caller: not answered yet (isAnswer 1 where the caller, the question's expert or a
     * guest of its room, may throw, move or answer it), or answered with a follow-up still unreplied (isFollowAnswer 1).
     */
    private List<JsonObject> waiting(Req req, List<JsonObject> qs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : qs) {
            boolean open = store.where("answers", "questionId", Store.str(q, "id")).isEmpty();
            List<JsonObject> follow = store.where("questionComments", "questionId", Store.str(q, "id"));
            boolean followUp = !open && !follow.isEmpty()
                    && Store.num(follow.get(0), "commentType", 0) == 1;
            JsonObject room = store.find("questionCategories", Store.str(q, "questionCategoryId"));
            boolean mayAct = expertIdOf(req).equals(Store.str(q, "expertId"))
                    || room != null && Store.matches(room, "guests", req.userId());
            if (open || followUp) {
                JsonObject o = question(q, req);
                o.addProperty("isAnswer", open && mayAct ? 1 : 0);
                o.addProperty("isFollowAnswer", followUp ? 1 : 0);
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> answered(Req req, List<JsonObject> qs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : qs) {
            if (!store.where("answers", "questionId", Store.str(q, "id")).isEmpty()) {
                out.add(question(q, req));
            }
        }
        return out;
    }

    private List<JsonObject> questions(Req req, List<JsonObject> qs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : qs) {
            out.add(question(q, req));
        }
        return out;
    }

    /** A question with its answers, favourite state and counts as the caller sees them. */
    private JsonObject question(JsonObject q, Req req) {
        JsonObject o = q.deepCopy();
        String id = Store.str(q, "id");
        List<JsonObject> answers = store.where("answers", "questionId", id);
        o.add("answers", Store.array(answers));
        o.add("answerList", Store.array(answers));
        if (!answers.isEmpty()) {
            o.add("answer", answers.get(answers.size() - 1));
            o.addProperty("answerDate", Store.num(answers.get(answers.size() - 1), "createdTime", 0));
        }
        o.addProperty("answerCount", answers.size());
        o.addProperty("isAnswer", answers.isEmpty() ? 0 : 1);
        o.addProperty("questionId", Long.parseLong(id));
        o.addProperty("isFavorite", !filter(store.where("questionFavorites", "questionId", id), req,
                "customerId=@me").isEmpty());
        o.addProperty("favoriteCount", store.where("questionFavorites", "questionId", id).size());
        o.addProperty("shareCount", store.where("questionShares", "questionId", id).size());
        // isAnonymous 2 hides the asker from the others (1 is a named question)
        if ("2".equals(Store.str(q, "isAnonymous")) && !Store.matches(q, "customerId", req.userId())) {
            o.addProperty("nickName", "");
            o.remove("avatarUrl");
        }
        return o;
    }

    private JsonObject category(JsonObject c) {
        JsonObject o = c.deepCopy();
        List<JsonObject> qs = store.where("questions", "questionCategoryId", Store.str(c, "id"));
        int answered = answeredCount(qs);
        o.addProperty("questionCount", qs.size());
        o.addProperty("answerCount", answered);
        o.addProperty("unansweredCount", qs.size() - answered);
        return o;
    }

    /** How many of the questions have an answer. */
    private int answeredCount(List<JsonObject> qs) {
        int answered = 0;
        for (JsonObject q : qs) {
            answered += store.where("answers", "questionId", Store.str(q, "id")).isEmpty() ? 0 : 1;
        }
        return answered;
    }

    private void fillQuestion(JsonObject q, Req req) {
        nameCategory(q);
        q.addProperty("nickName", Store.str(req.user, "nickName"));
        q.addProperty("avatarUrl", Store.str(req.user, "avatarUrl"));
        q.addProperty("questionId", Long.parseLong(Store.str(q, "id")));
        q.add("resources", resources(req, "$questionResourceIds"));
        q.addProperty("createdDate", System.currentTimeMillis());
        int coins = (int) Store.num(req.body, "coin", 0);
        if (coins > 0) {
            addCoins(req, -coins, "question", "Question reward");
        }
    }

    /** The name of the room the question is in: when it is asked and when it is moved (转移). */
    private void nameCategory(JsonObject q) {
        JsonObject category = store.find("questionCategories", Store.str(q, "questionCategoryId"));
        q.addProperty("questionCategoryName", category == null ? null : Store.str(category, "name"));
    }

    private JsonArray resources(Req req, String spec) {
        JsonArray out = new JsonArray();
        List<String> ids = sourceList(req, spec);
        if (ids != null) {
            for (String id : ids) {
                JsonObject r = store.find("faqResources", id);
                if (r == null) {
                    r = store.find("resources", id);
                }
                if (r != null) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    // =====================================================================================
    // Sport videos, sport data, donations

    private void sport() {
        get(SPORT + "v1/external/videos", M + "sportvideo.SportVideoAllResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(null).put("allVideos", Store.array(videoCategories(req)));
            }
        });
        get(SPORT + "v2/external/videos/categories", M + "sprotvideov2.SportvideoListV2Response", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = Reply.of(null);
                        for (String group : new String[]{"one_minute", "seven_minute", "twenty_three_minute"}) {
                            JsonObject g = new JsonObject();
                            List<JsonObject> cats = new ArrayList<>();
                            for (JsonObject c : videoCategories(req)) {
                                if (group.equals(Store.str(c, "group"))) {
                                    cats.add(c);
                                }
                            }
                            g.add("categories", Store.array(cats));
                            r.src.add(group + "_categories", g);
                        }
                        return r;
                    }
                });
        get(SPORT + "v1/external/videos/categories/information", M + "sportvideo.SportVideoTimeLineResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = page(req, store.list("videoRecords"));
                        List<JsonObject> out = new ArrayList<>();
                        for (JsonObject rec : r.page) {
                            // the companions list reads the video's section
                            JsonObject o = rec.deepCopy();
                            JsonObject v = store.find("videos", Store.str(rec, "videoId"));
                            o.addProperty("videoOrder", v == null ? null : Store.str(v, "order"));
                            out.add(o);
                        }
                        r.page = out;
                        return r;
                    }
                });
        get(SPORT + "v1/external/videos/categories/{id}", M + "sportvideo.SportVideoCategoryDetailsResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        for (JsonObject c : videoCategories(req)) {
                            if (req.pathParams.get("id").equals(Store.str(c, "id"))) {
                                return Reply.of(null).put("category", c);
                            }
                        }
                        return Reply.error(404, "404001", "No such category");
                    }
                });
        get(SPORT + "v1/external/videos/favorites", M + "sportvideo.MyFavoriteSportVideoResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> favs = new ArrayList<>();
                        for (JsonObject f : filter(store.list("videoFavorites"), req, "customerId=@me")) {
                            JsonObject v = store.find("videos", Store.str(f, "videoId"));
                            if (v != null) {
                                JsonObject o = video(v, req);
                                o.addProperty("videoId", Store.str(v, "id"));
                                favs.add(o);
                            }
                        }
                        return page(req, favs);
                    }
                });
        get(SPORT + "v1/external/videos/favorites/count", M + "faq.GetMyFavoriteVideoCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return Reply.of(null).put("favoriteCount",
                                filter(store.list("videoFavorites"), req, "customerId=@me").size());
                    }
                });
        post(SPORT + "v1/external/videos/favorites/{videoId}", M + "device.EmptyResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        if (store.find("videos", req.pathParams.get("videoId")) == null) {
                            return Reply.error(404, "404001", "No such video");
                        }
                        if (filter(store.list("videoFavorites"), req, "customerId=@me", "videoId={videoId}").isEmpty()) {
                            insert("videoFavorites", req, "videoId={videoId}");
                        }
                        return Reply.of(null);
                    }
                });
        delete(SPORT + "v1/external/videos/favorites/{videoId}", M + "device.EmptyResponse", true,
                remove("videoFavorites", "customerId=@me", "videoId={videoId}"));
        get(SPORT + "v1/external/videos/{id}", M + "sportvideo.SportVideoDetailResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject v = store.find("videos", req.pathParams.get("id"));
                return v == null ? Reply.error(404, "404001", "No such video") : Reply.of(null).put("video", video(v, req));
            }
        });
        put(SPORT + "v1/external/videos/categories/{categoryId}/count", M + "sportvideo.SportVideoCategoryCountResponse",
                true, new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject c = store.find("videoCategories", req.pathParams.get("categoryId"));
                        long n = c == null ? 0 : Store.num(c, "trainingNum", 0) + 1;
                        if (c != null) {
                            c.addProperty("trainingNum", n);
                        }
                        return Reply.of(null).put("trainingNum", n);
                    }
                });
        put(SPORT + "v1/external/videos/{videoId}/count", M + "sportvideo.SportVideoCategoryCountResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject v = store.find("videos", req.pathParams.get("videoId"));
                        long n = v == null ? 0 : Store.num(v, "trainingNum", 0) + 1;
                        if (v != null) {
                            v.addProperty("trainingNum", n);
                        }
                        return Reply.of(null).put("trainingNum", n);
                    }
                });
        post(SPORT + "v1/external/videos/record/{videoId}", M + "sportvideo.SportHaveDonationResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject v = store.find("videos", req.pathParams.get("videoId"));
                        JsonObject rec = insert("videoRecords", req, "videoId={videoId}");
                        if (v != null) {
                            JsonObject c = store.find("videoCategories", Store.str(v, "categoryId"));
                            rec.addProperty("calorie", Store.num(v, "calorie", 0));
                            rec.addProperty("videoName", Store.str(v, "name"));
                            // the companions list reads the category and the user
                            rec.addProperty("categoryName", c == null ? null : Store.str(c, "name"));
                            rec.addProperty("userId", req.userId());
                            rec.addProperty("userName", Store.str(req.user, "nickName"));
                            rec.addProperty("userUrl", Store.str(req.user, "avatarUrl"));
                            rec.addProperty("completeNum", filter(store.list("videoRecords"), req, "customerId=@me",
                                    "videoId={videoId}").size());
                            rec.addProperty("nickName", Store.str(req.user, "nickName"));
                            rec.addProperty("avatarUrl", Store.str(req.user, "avatarUrl"));
                        }
                        return sportDone(req, rec);
                    }
                });
        post(SPORT + "v1/external/sports", M + "sportvideo.SportHaveDonationResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject rec = insert("sportRecords", req);
                return sportDone(req, rec);
            }
        });
        get(SPORT + "v1/external/sports/details/{date}", M + "sportvideo.SportDataMainResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject day = sportDay(req, req.pathParams.get("date"));
                        merge(day, sportTotals(req));
                        return Reply.of(null).put("sportsDetails", day);
                    }
                });
        get(SPORT + "v2/external/sports/details/{date}", M + "sprotvideov2.MySportVideoV2Response", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject day = sportDay(req, req.pathParams.get("date"));
                        merge(day, sportTotals(req));
                        Reply r = Reply.of(day.deepCopy());
                        r.src.add("sportsDetails", day);
                        // the "my" tab's banner of 23-minute categories
                        List<JsonObject> cats = new ArrayList<>();
                        for (JsonObject c : videoCategories(req)) {
                            if ("twenty_three_minute".equals(Store.str(c, "group"))) {
                                cats.add(c);
                            }
                        }
                        JsonObject g = new JsonObject();
                        g.add("categories", Store.array(cats));
                        r.src.add("twenty_three_minute_categories", g);
                        return r;
                    }
                });
        get(SPORT + "v1/external/sports/history/totalday", M + "sportvideo.SportHistoryCountDateResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        return Reply.of(null).put("sportsDayCount", sportDays(req).size());
                    }
                });
        get(SPORT + "v1/external/sports/history/days", M + "sportvideo.SportHistoryDaysResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        long from = req.query("startDate") == null ? 0 : parseDay(req.query("startDate"));
                        long to = req.query("endDate") == null ? Long.MAX_VALUE : parseDay(req.query("endDate"));
                        JsonArray days = new JsonArray();
                        for (long d : sportDays(req)) {
                            if (d >= from && d <= to) {
                                days.add(d);
                            }
                        }
                        return Reply.of(null).put("days", days);
                    }
                });
        get(SPORT + "v1/external/sports/history/{date}", M + "sportvideo.SportHistoryRecordResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject day = sportDay(req, req.pathParams.get("date"));
                        Reply r = Reply.of(null).put("sports", day.get("sports"));
                        r.put("todayCalorie", day.get("todayCalorie"));
                        return r;
                    }
                });
        post(SPORT + "v1/external/donations", M + "sportvideo.DoDonationResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject d = insert("donationRecords", req);
                JsonObject donation = store.find("donations", req.bodyStr("donationId"));
                // the rate the app's confirm dialog promises (0.008 yuan per kcal)
                d.addProperty("money", new java.math.BigDecimal(donation == null ? "0.008" : Store.str(donation,
                        "moneyPerCalorie")).multiply(java.math.BigDecimal.valueOf(Store.num(req.body, "donationNum", 0)))
                        .doubleValue());
                d.addProperty("calorie", Store.num(req.body, "donationNum", 0));
                d.addProperty("createdDate", System.currentTimeMillis());
                return Reply.of(null).put("donationStatus", 1);
            }
        });
        get(SPORT + "v1/external/donations/list", M + "sportvideo.DonationRecordResponse", true,
                list("donationRecords", "customerId=@me", "donationId=?donationId"));
        get(SPORT + "v1/external/donations/details", M + "sportvideo.DonationDetailsResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> all = store.list("donations");
                        Reply r = Reply.of(null);
                        long day = req.query("date") == null ? dayOf(System.currentTimeMillis()) : dayOf(parseDay(req.query("date")));
                        if (!all.isEmpty()) {
                            // the calories everyone donated that day, against the daily goal
                            double dayTotal = 0;
                            for (JsonObject d : store.list("donationRecords")) {
                                dayTotal += recordDay(d) == day ? Store.num(d, "calorie", 0) : 0;
                            }
                            JsonObject donation = all.get(0).deepCopy();
                            donation.addProperty("todayTotalCalorie", dayTotal);
                            donation.addProperty("totalMoney", money(store.list("donationRecords")));
                            r.src.add("donation", donation);
                        }
                        JsonObject mine = new JsonObject();
                        double calorie = 0;
                        double donatedToday = 0;
                        List<JsonObject> mineDonated = filter(store.list("donationRecords"), req, "customerId=@me");
                        for (JsonObject d : mineDonated) {
                            calorie += Store.num(d, "calorie", 0);
                            donatedToday += recordDay(d) == day ? Store.num(d, "calorie", 0) : 0;
                        }
                        // the user's own calories that day, and what the user donated of them
                        mine.addProperty("todayCalorie", sportCalorie(req, req.query("date")));
                        mine.addProperty("todayIsDonation", donatedToday > 0);
                        mine.addProperty("todayDonationNum", donatedToday);
                        mine.addProperty("totalMoney", money(mineDonated));
                        mine.addProperty("totalCalorie", calorie);
                        JsonObject totals = sportTotals(req);
                        for (String k : new String[]{"donationNum", "donationEnd", "donationRanking"}) {
                            mine.add(k, totals.get(k));
                        }
                        r.src.add("userDonationDetails", mine);
                        return r;
                    }
                });
    }

    private List<JsonObject> videoCategories(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("videoCategories")) {
            JsonObject o = c.deepCopy();
            List<JsonObject> videos = new ArrayList<>();
            Set<String> users = new LinkedHashSet<>();
            for (JsonObject v : store.where("videos", "categoryId", Store.str(c, "id"))) {
                videos.add(video(v, req));
                users.addAll(ids(store.where("videoRecords", "videoId", Store.str(v, "id")), "customerId"));
            }
            o.add("videos", Store.array(videos));
            // the customers who trained with the category's videos (their avatars on the detail page)
            o.add("users", strings(users));
            o.addProperty("videoCount", videos.size());
            out.add(o);
        }
        return out;
    }

    private JsonObject video(JsonObject v, Req req) {
        JsonObject o = v.deepCopy();
        String id = Store.str(v, "id");
        boolean favorite = !filter(store.where("videoFavorites", "videoId", id), req, "customerId=@me").isEmpty();
        int favorites = store.where("videoFavorites", "videoId", id).size();
        o.addProperty("isFavorite", favorite);
        o.addProperty("favorite", favorite);
        o.addProperty("favoriteCount", favorites);
        o.addProperty("favoriteNum", favorites);
        o.addProperty("trainingNum", Math.max(Store.num(v, "trainingNum", 0), store.where("videoRecords", "videoId", id).size()));
        JsonObject resource = o.has("videoResource") ? o.getAsJsonObject("videoResource") : null;
        String uri = resource == null ? null : Store.str(resource, "uri");
        byte[] data = uri == null ? null : store.file(uri.substring(uri.lastIndexOf('/') + 1));
        if (data != null) {
            // the size my downloads shows for a saved video
            resource.addProperty("resourceSize", data.length);
        }
        return o;
    }

    private List<JsonObject> mySports(Req req) {
        List<JsonObject> out = new ArrayList<>(filter(store.list("sportRecords"), req, "customerId=@me"));
        out.addAll(filter(store.list("videoRecords"), req, "customerId=@me"));
        return out;
    }

    private static long dayOf(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Sorts the records newest first, by their creation time. */
    private static void newestFirst(List<JsonObject> records) {
        records.sort(new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Store.num(b, "createdTime", 0), Store.num(a, "createdTime", 0));
            }
        });
    }

    /** A page of the records whose last page carries no offset, which the comment lists read as the end. */
    private Reply pageEndingWithoutOffset(Req req, List<JsonObject> all) {
        Reply r = page(req, all);
        if (r.offset + r.page.size() >= all.size()) {
            r.src.remove("offset");
        }
        return r;
    }

    /** The caller's check-ins: the run of consecutive days up to today. */
    private int signinRun(Req req) {
        Set<Long> days = new java.util.HashSet<>();
        for (JsonObject s : filter(store.list("signins"), req, "customerId=@me")) {
            days.add(dayOf(Store.num(s, "createdTime", 0)));
        }
        int run = 0;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(dayOf(System.currentTimeMillis()));
        while (days.contains(day.getTimeInMillis())) {
            run++;
            day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        }
        return run;
    }

    private static long recordDay(JsonObject s) {
        return dayOf(Store.num(s, "date", Store.num(s, "createdTime", 0)));
    }

    private Set<Long> sportDays(Req req) {
        Set<Long> days = new java.util.TreeSet<>();
        for (JsonObject s : mySports(req)) {
            days.add(recordDay(s));
        }
        return days;
    }

    private double sportCalorie(Req req, String date) {
        long day = date == null ? dayOf(System.currentTimeMillis()) : dayOf(parseDay(date));
        double total = 0;
        for (JsonObject s : mySports(req)) {
            if (recordDay(s) == day) {
                total += Store.num(s, "calorie", 0) + sportsCalorie(s);
            }
        }
        return total;
    }

    private static double sportsCalorie(JsonObject s) {
        JsonElement sports = Store.get(s, "sports");
        // entered calories may have decimals (the app sends a float)
        JsonElement calorie = sports != null && sports.isJsonObject() ? sports.getAsJsonObject().get("calorie") : null;
        return calorie != null && calorie.isJsonPrimitive() ? calorie.getAsDouble() : 0;
    }

    private static long parseDay(String date) {
        try {
            return (long) Double.parseDouble(date);
        } catch (NumberFormatException e) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            } catch (java.text.ParseException e2) {
                return System.currentTimeMillis();
            }
        }
    }

    /**
     * The caller's totals: calories in all and with the videos, video trainings, sport days, and the
     * donations (their calories and number, whether one was made today), with the caller's place
     * among the users by calories burnt and by calories donated (0 with none).
     */
    private JsonObject sportTotals(Req req) {
        List<JsonObject> all = new ArrayList<>(store.list("sportRecords"));
        all.addAll(store.list("videoRecords"));
        List<JsonObject> videos = filter(store.list("videoRecords"), req, "customerId=@me");
        List<JsonObject> donated = filter(store.list("donationRecords"), req, "customerId=@me");
        boolean today = false;
        for (JsonObject d : donated) {
            today |= recordDay(d) == dayOf(System.currentTimeMillis());
        }
        JsonObject t = new JsonObject();
        t.addProperty("totalCalorie", calories(mySports(req)));
        t.addProperty("totalCalorieRanking", place(all, req.userId()));
        t.addProperty("trainingTotalCalorie", calories(videos));
        t.addProperty("trainingNum", videos.size());
        t.addProperty("trainingDaysNum", sportDays(req).size());
        t.addProperty("donationCalorie", calories(donated));
        t.addProperty("donationNum", donated.size());
        t.addProperty("donationEnd", today ? 1 : 0);
        t.addProperty("donationRanking", place(store.list("donationRecords"), req.userId()));
        return t;
    }

    private static double calories(List<JsonObject> records) {
        double total = 0;
        for (JsonObject s : records) {
            total += Store.num(s, "calorie", 0) + sportsCalorie(s);
        }
        return total;
    }

    /** The user's place (1 first) among the records' users by their calories; 0 when the user has none. */
    private static int place(List<JsonObject> records, String user) {
        java.util.Map<String, Double> sums = new java.util.HashMap<>();
        for (JsonObject r : records) {
            String id = Store.str(r, "customerId");
            sums.put(id, (sums.containsKey(id) ? sums.get(id) : 0) + calories(java.util.Collections.singletonList(r)));
        }
        if (!sums.containsKey(user)) {
            return 0;
        }
        int place = 1;
        for (double v : sums.values()) {
            place += v > sums.get(user) ? 1 : 0;
        }
        return place;
    }

    private static double money(List<JsonObject> donations) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject d : donations) {
            total = total.add(new java.math.BigDecimal(String.valueOf(Store.str(d, "money"))));
        }
        return total.doubleValue();
    }

    private JsonObject sportDay(Req req, String date) {
        long day = dayOf(parseDay(date));
        JsonArray sports = new JsonArray();
        for (JsonObject s : mySports(req)) {
            if (recordDay(s) == day) {
                JsonObject o = s.deepCopy();
                if ("videoRecords".equals(Store.str(s, "_kind"))) {
                    // a finished video training is a type 1 sport, named by its video
                    o.addProperty("type", 1);
                    o.addProperty("name", Store.str(s, "videoName"));
                }
                JsonElement inner = Store.get(s, "sports");
                if (inner != null && inner.isJsonObject()) {
                    for (String k : inner.getAsJsonObject().keySet()) {
                        o.add(k, inner.getAsJsonObject().get(k));
                    }
                }
                sports.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("date", day);
        d.add("sports", sports);
        d.addProperty("todayCalorie", sportCalorie(req, String.valueOf(day)));
        d.addProperty("count", sports.size());
        return d;
    }

    private Reply sportDone(Req req, JsonObject rec) {
        boolean first = filter(store.list("sportCoins"), req, "customerId=@me",
                "day=!" + dayOf(System.currentTimeMillis())).isEmpty();
        int coin = 0;
        if (first) {
            insert("sportCoins", req, "day=!" + dayOf(System.currentTimeMillis()));
            coin = 3;
            addCoins(req, coin, "sport", "Sport clock-in");
        }
        return Reply.of(null).put("haveDonation", !store.list("donations").isEmpty()).put("coin", coin);
    }

    // =====================================================================================
    // Lucky draw, coins, M-codes

    private void luckyDraw() {
        final String ld = LUCKY + "v1/external/luckyDraw/";
        get(ld + "activity", M + "luckydraw.LuckyDrawRuleResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject rules = store.settings().getAsJsonObject("luckyDraw");
                return Reply.of(rules == null ? null : rules.deepCopy());
            }
        });
        get(ld + "activity/userCount", M + "luckydraw.LuckyDrawJoinCountResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(null).put("userCount", ids(store.list("draws"), "customerId").size());
            }
        });
        get(ld + "winningRecords/top", M + "luckydraw.LuckyDrawRecordsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> won = new ArrayList<>();
                for (JsonObject d : store.list("draws")) {
                    if (Store.num(d, "type", 4) != 4 && won.size() < 10) {
                        won.add(d);
                    }
                }
                return Reply.of(null).put("list", Store.array(won));
            }
        });
        get(ld + "winningRecords/my", M + "luckydraw.MyDrawRecordsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, filter(store.list("draws"), req, "customerId=@me"));
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject d : r.page) {
                    // the list shows the status as text: coins are credited at once, a product waits
                    // for its address (status 0), then for shipping (1)
                    JsonObject o = d.deepCopy();
                    long type = Store.num(d, "type", 4);
                    o.addProperty("status", type == 2 ? "已到账" : type == 3 ? "已获得" : type == 4 ? "未中奖"
                            : Store.num(d, "status", 0) == 0 ? "待填写地址" : "待发货");
                    shown.add(o);
                }
                r.page = shown;
                return r;
            }
        });
        post(ld + "drawings", M + "luckydraw.LuckyDrawDrawingResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject rules = store.settings().getAsJsonObject("luckyDraw");
                long cost = rules == null ? 0 : Store.num(rules, "cost", 0);
                if (Store.num(req.user, "coinValue", 0) < cost) {
                    return Reply.of(null).put("code", 1).put("error", "NOT_ENOUGH_COINS")
                            .put("msg", "Not enough coins");
                }
                addCoins(req, (int) -cost, "luckydraw", "Lucky draw");
                List<JsonObject> prizes = store.list("prizes");
                long weights = 0;
                for (JsonObject p : prizes) {
                    weights += Store.num(p, "weight", 1);
                }
                long pick = weights == 0 ? 0 : (long) (random.nextDouble() * weights);
                JsonObject prize = null;
                for (JsonObject p : prizes) {
                    pick -= Store.num(p, "weight", 1);
                    if (pick < 0) {
                        prize = p;
                        break;
                    }
                }
                JsonObject draw = insert("draws", req);
                if (prize != null) {
                    for (String k : new String[]{"awardName", "coinValue", "image", "index", "type"}) {
                        if (prize.has(k)) {
                            draw.add(k, prize.get(k));
                        }
                    }
                    draw.addProperty("prizeId", Store.str(prize, "id"));
                    if (Store.num(prize, "type", 0) == 2) {
                        addCoins(req, (int) Store.num(prize, "coinValue", 0), "luckydraw-prize", "Lucky draw prize");
                    }
                }
                draw.addProperty("status", 0);
                draw.addProperty("nickName", Store.str(req.user, "nickName"));
                draw.addProperty("avatarUrl", Store.str(req.user, "avatarUrl"));
                return Reply.of(null).put("code", 0).put("id", Store.str(draw, "id"));
            }
        });
        Route.Handler result = new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject d = store.find("draws", req.pathParams.get("id"));
                if (d == null || !Store.matches(d, "customerId", req.userId())) {
                    return Reply.error(404, "404001", "No such draw");
                }
                // the prize is picked when the draw is made, so its result is final (status 2)
                JsonObject done = d.deepCopy();
                done.addProperty("status", 2);
                return Reply.of(done);
            }
        };
        get(ld + "drawings/{id}", M + "luckydraw.LuckyDrawResultResponse", true, result);
        get(ld + "drawings/thanks/{id}", M + "luckydraw.LuckyDrawResultResponse", true, result);
        post(ld + "winningRecords/address", M + "BaseResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject d = store.find("draws", req.bodyStr("id"));
                if (d == null) {
                    return Reply.error(404, "404001", "No such draw");
                }
                merge(d, req.body);
                d.addProperty("status", 1);
                insert("prizeAddresses", req);
                return Reply.of(null);
            }
        });

        // coins and M-codes (user management)
        get(USER + "v1/user/coin", M + "coin.GetCustomerCoinValueResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(null).put("CoinValue", Store.num(req.user, "coinValue", 0));
            }
        });
        get(USER + "v1/user/coinrecords", M + "user.CustomerCoinRecordsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> recs = filter(store.list("coinRecords"), req, "customerId=@me");
                // StartTime is a cursor: the app asks from now, then from its last record's time,
                // for the page of up to 15 records before it, newest first
                String since = req.query("StartTime");
                recs = new ArrayList<>(recs);
                recs.sort(new java.util.Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(Store.num(b, "CreateDateTimeMS", 0), Store.num(a, "CreateDateTimeMS", 0));
                    }
                });
                List<JsonObject> kept = new ArrayList<>();
                for (JsonObject r : recs) {
                    if ((since == null || Store.num(r, "CreateDateTimeMS", 0) < parseDay(since)) && kept.size() < 15) {
                        // the app signs the value by its CoinType
                        JsonObject o = r.deepCopy();
                        o.addProperty("CoinValue", Math.abs(Store.num(r, "CoinValue", 0)));
                        kept.add(o);
                    }
                }
                return Reply.of(null).put("CustomerRecords", Store.array(kept));
            }
        });
        get(USER + "v1/backgroundimages", M + "user.GetUserBgListResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonArray images = new JsonArray();
                for (JsonObject b : store.list("backgrounds")) {
                    images.add(Store.str(b, "url"));
                }
                return Reply.of(null).put("images", images);
            }
        });
        get(USER + "v1/mcodes/setting", M + "passport.MCodeSymptomsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject m = store.settings().getAsJsonObject("mcode");
                Reply r = Reply.of(m == null ? null : m.deepCopy());
                r.src.add("Symptoms", Store.array(store.list("mcodeSymptoms")));
                return r;
            }
        });
        get(USER + "v1/mcodes", M + "passport.MyMCodesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = page(req, filter(store.list("mcodes"), req, "customerId=@me", "used=?Used"));
                r.src.addProperty("invitationCode", Store.str(req.user, "inviteCode"));
                return r;
            }
        });
        get(USER + "v1/user/invitationcode", M + "passport.MyMCodesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.of(null).put("invitationCode", Store.str(req.user, "inviteCode"));
            }
        });
        post(USER + "v1/mcodes/purchases", M + "passport.PurChaseMCodeResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject setting = store.settings().getAsJsonObject("mcode");
                long price = setting == null ? 0 : Store.num(setting, "Price", 0);
                if (Store.num(req.user, "coinValue", 0) < price) {
                    return Reply.error(400, "120001", "Not enough coins");
                }
                addCoins(req, (int) -price, "mcode", "M-code purchase");
                String code = Long.toString(Math.abs(random.nextLong()), 36).toUpperCase().substring(0, 6);
                insert("mcodes", req, "code=!" + code, "used=!false");
                return Reply.of(null).put("code", code).put("result", true);
            }
        });
        post(USER + "v1/mcodes/consumptions", M + "passport.ConsumptionMCodeResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> codes = filter(store.list("mcodes"), req, "code=$code", "used=!false");
                if (codes.isEmpty()) {
                    return Reply.error(400, "120002", "Invalid code");
                }
                JsonObject code = codes.get(0);
                code.addProperty("used", true);
                code.addProperty("usedBy", req.userId());
                // the owner's code list shows a used code (status 1) with who used it
                code.addProperty("status", 1);
                code.addProperty("updatedBy", req.userId());
                long from = Math.max(System.currentTimeMillis(), Store.num(req.user, "expiration", 0));
                Store.set(req.user, "expiration",
                        Store.prim(String.valueOf(from + Store.num(code, "validDays", 30) * 86400000L)));
                JsonObject buyer = store.find("users", Store.str(code, "customerId"));
                Reply r = Reply.of(null).put("Result", true).put("AddedValidDays", Store.num(code, "validDays", 30));
                if (buyer != null) {
                    r.put("PurchaserCustomerId", Store.str(buyer, "id")).put("PurchaserNickName", Store.str(buyer, "nickName"))
                            .put("PurchaserAvatarurl", String.valueOf(Store.str(buyer, "avatarUrl")));
                }
                return r;
            }
        });
        post(USER + "v1/productcodes/consumptions", M + "passport.QRCodeResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> codes = filter(store.list("productCodes"), req, "code=$code", "used=!false");
                if (codes.isEmpty()) {
                    return Reply.error(400, "120002", "Invalid code");
                }
                JsonObject code = codes.get(0);
                code.addProperty("used", true);
                int coins = (int) Store.num(code, "coins", 0);
                addCoins(req, coins, "productcode", "Product code");
                long days = Store.num(code, "validDays", 0);
                long from = Math.max(System.currentTimeMillis(), Store.num(req.user, "expiration", 0));
                Store.set(req.user, "expiration", Store.prim(String.valueOf(from + days * 86400000L)));
                return Reply.of(null).put("Result", true).put("AddedCoins", coins).put("AddedValidDays", days)
                        .put("Description", Store.str(code, "description"));
            }
        });
        get(USER + "v1/renewalproducts", M + "passport.RenewalProductsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                // isExchanged: whether the caller has bought the product
                List<JsonObject> products = new ArrayList<>();
                for (JsonObject p : store.list("renewalProducts")) {
                    JsonObject o = p.deepCopy();
                    o.addProperty("isExchanged", Store.matches(req.user, "renewedProductIds", Store.str(p, "ID")));
                    products.add(o);
                }
                return Reply.of(null).put("RenewalProducts", Store.array(products));
            }
        });
        post(USER + "v1/renewalproducts/purchases", M + "passport.PurchaseRenewalProductResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        // the app sends the product's "ID" (RenewalProductsBean.getID)
                        List<JsonObject> found = filter(store.list("renewalProducts"), req, "ID=$RenewalProductID");
                        if (found.isEmpty()) {
                            return Reply.error(404, "404001", "No such product");
                        }
                        JsonObject p = found.get(0);
                        long price = Store.num(p, "Price", 0);
                        if (Store.num(req.user, "coinValue", 0) < price) {
                            // a refusal comes with 200 and Result false; 110015 offers how to earn coins
                            JsonObject status = new JsonObject();
                            status.addProperty("ErrorCode", "110015");
                            status.addProperty("Message", "Not enough coins");
                            return Reply.of(null).put("Result", false).put("ResponseStatus", status);
                        }
                        addCoins(req, (int) -price, "renewal", "Renewal " + Store.str(p, "Name"));
                        long from = Math.max(System.currentTimeMillis(), Store.num(req.user, "expiration", 0));
                        Store.set(req.user, "expiration",
                                Store.prim(String.valueOf(from + Store.num(p, "Days", 0) * 86400000L)));
                        JsonElement bought = Store.get(req.user, "renewedProductIds");
                        JsonArray ids = bought != null && bought.isJsonArray() ? bought.getAsJsonArray() : new JsonArray();
                        ids.add(Store.str(p, "ID"));
                        Store.set(req.user, "renewedProductIds", ids);
                        return Reply.of(null).put("Result", true);
                    }
                });
        post(USER + "v1/user/remarkname/put", M + "myv2.UpdateMarkNameResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                store.list("remarks").removeAll(filter(store.list("remarks"), req, "customerId=@me",
                        "targetId=$CustomerId"));
                // the body's CustomerId names the customer remarked on; the remark is the caller's
                insert("remarks", req, "customerId=@me", "targetId=$CustomerId", "remarkName=$RemarkName");
                return Reply.of(null).put("Result", true);
            }
        });
        post(USER + "v1/user/avatar/auth", M + "user.CreateAvatarAuthResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject slot = uploadSlot(req, "avatars");
                Reply r = Reply.of(slot);
                r.put("Authorization", Store.str(slot, "authorization")).put("XAmzDate", Store.str(slot, "xAmzDate"));
                return r;
            }
        });
        post(USER + "v1/user/avatar/complete", M + "user.SetAvatarCompleteResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String key = req.bodyStr("ObjectKey");
                if (key == null || store.file(key) == null) {
                    return Reply.error(400, "100000", "Nothing uploaded under " + key);
                }
                String url = req.origin() + "/s3/" + key;
                req.user.addProperty("avatarUrl", url);
                return Reply.of(null).put("AvatarUrl", url).put("Completed", true);
            }
        });
        get("/avatar-latest/v1/user/{id}/avatar/{size}", null, false, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject u = store.find("users", req.pathParams.get("id"));
                String url = u == null ? null : Store.str(u, "avatarUrl");
                String key = url != null && url.contains("/s3/") ? url.substring(url.indexOf("/s3/") + 4) : null;
                return file(key);
            }
        });
    }

    // =====================================================================================
    // Groups, customers, check-in cards, micro-classes

    private void groups() {
        get(GROUP + "v1/bgccatalog", M + "group.GroupBgcCataResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                return page(req, catalogs(filter(store.list("catalogs"), req, "group=!true")));
            }
        });
        get(GROUP + "v1/bgccatalog/{catId}/articles", M + "group.GroupKnowledgeArticleResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = page(req, articlesIn(req.pathParams.get("catId")));
                        List<JsonObject> out = new ArrayList<>();
                        for (JsonObject a : r.page) {
                            JsonObject o = a.deepCopy();
                            o.addProperty("articleId", Store.str(a, "id"));
                            o.addProperty("readCount", filter(store.where("reads", "articleId", Store.str(a, "id")),
                                    req, "groupId=?groupId").size());
                            out.add(o);
                        }
                        r.page = out;
                        return r;
                    }
                });
        get(GROUP + "v1/notices", M + "group.dashboard.GroupNoticeResponse", true, list("notices", "groupId=?groupId"));
        get(GROUP + "v1/news", M + "group.GroupNewsResponse", true,
                list("news", "newsType=?newsType", "activityId=?activityId"));
        // weight cards are type 5, their content "weight/height/BMI/status"
        get(GROUP + "v1/cards/weight", M + "group.CheckCardResponse", true,
                list("cards", "groupId=?groupId", "createdBy=?createdBy", "cardType=!5"));
        get(GROUP + "v1/cards", M + "group.CheckCardResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> cards = filter(store.list("cards"), req, "groupId=?groupId", "createdBy=?createdBy",
                        "isComment=?isComment");
                // findType 1 asks for the check-in cards, 2 the weight cards, "all" (a customer's cards) every type;
                // dateType 1 asks for today's (from todayTimestamp), 2 and "all" for every day's
                String find = req.query("findType");
                String since = req.query("todayTimestamp");
                long from = !"1".equals(req.query("dateType")) ? 0
                        : since != null ? parseDay(since) : dayOf(System.currentTimeMillis());
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : cards) {
                    boolean weight = "5".equals(Store.str(c, "cardType"));
                    if (("1".equals(find) ? !weight : !"2".equals(find) || weight) && Store.num(c, "createdTime", 0) >= from) {
                        out.add(c);
                    }
                }
                return page(req, out);
            }
        });
        get(GROUP + "v1/cards/{cardId}", M + "group.CheckCard", true, get("cards", "{cardId}"));
        post(GROUP + "v1/cards/qa", M + "group.CheckCard", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject card = store.find("cards", req.bodyStr("cardId"));
                if (card == null) {
                    return Reply.error(404, "404001", "No such card");
                }
                JsonObject c = insert("cardComments", req);
                JsonArray replies = card.has("replies") ? card.getAsJsonArray("replies") : new JsonArray();
                replies.add(c);
                card.add("replies", replies);
                return Reply.item(card);
            }
        });
        put(GROUP + "v1/cards/comments", M + "group.PostCardCommentResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject card = store.find("cards", req.bodyStr("id"));
                if (card == null) {
                    return Reply.error(404, "404001", "No such card");
                }
                card.addProperty("commentContent", req.bodyStr("content"));
                card.add("commentResources", Store.get(req.body, "commentResources"));
                card.addProperty("commentBy", req.userId());
                card.addProperty("commentTime", System.currentTimeMillis());
                card.addProperty("isComment", "2");
                return ok(1);
            }
        });
        put(GROUP + "v1/cards/{cardId}/ignore", M + "device.EmptyResponse", true,
                update("cards", "{cardId}", "isIgnoreComment=!2"));
        get(GROUP + "v1/dashboard/counts", M + "group.dashboard.GroupDashBoardResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> users = filter(store.list("groupUsers"), req, "groupId=?groupId");
                List<JsonObject> cards = filter(store.list("cards"), req, "groupId=?groupId");
                String since = req.query("todayTimestamp");
                long today = since != null ? parseDay(since) : dayOf(System.currentTimeMillis());
                JsonObject day = new JsonObject();
                JsonObject total = new JsonObject();
                int joined = 0;
                for (JsonObject u : users) {
                    joined += Store.num(u, "joinTime", 0) >= today ? 1 : 0;
                }
                int cardsToday = 0;
                int weightToday = 0;
                int weights = 0;
                int uncommented = 0;
                for (JsonObject c : cards) {
                    boolean isToday = Store.num(c, "createdTime", 0) >= today;
                    boolean weight = "5".equals(Store.str(c, "cardType"));
                    cardsToday += isToday && !weight ? 1 : 0;
                    weightToday += isToday && weight ? 1 : 0;
                    weights += weight ? 1 : 0;
                    uncommented += !weight && "1".equals(Store.str(c, "isComment")) ? 1 : 0;
                }
                day.addProperty("join", joined);
                day.addProperty("card", cardsToday);
                day.addProperty("weight", weightToday);
                total.addProperty("join", users.size());
                total.addProperty("card", cards.size() - weights);
                total.addProperty("weight", weights);
                JsonObject counts = new JsonObject();
                counts.add("today", day);
                counts.add("total", total);
                counts.addProperty("noComment", uncommented);
                List<JsonObject> library = new ArrayList<>();
                for (JsonObject a : store.list("articles")) {
                    for (JsonObject cat = store.find("catalogs", Store.str(a, "catalogId")); cat != null;
                         cat = store.find("catalogs", Store.str(cat, "parentId"))) {
                        if ("true".equals(Store.str(cat, "group"))) {
                            library.add(a);
                            break;
                        }
                    }
                }
                counts.addProperty("articles", library.size());
                if (!library.isEmpty()) {
                    JsonObject latest = new JsonObject();
                    latest.addProperty("id", Store.str(library.get(0), "id"));
                    latest.addProperty("time", Store.num(library.get(0), "createdTime", 0));
                    counts.add("latestArticle", latest);
                }
                return Reply.of(null).put("counts", counts);
            }
        });
        get(GROUP + "v1/tags", M + "group.GetTagsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                // a tag's count is the customers that hold it
                List<JsonObject> tags = new ArrayList<>();
                for (JsonObject t : filter(store.list("tags"), req, "groupId=?groupId")) {
                    int holders = 0;
                    for (JsonObject u : store.list("groupUsers")) {
                        holders += holdsTag(u, Store.str(t, "id")) ? 1 : 0;
                    }
                    JsonObject o = t.deepCopy();
                    o.addProperty("count", holders);
                    tags.add(o);
                }
                return page(req, tags);
            }
        });
        get(GROUP + "v1/tags/common", M + "group.TenTagsResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonArray names = new JsonArray();
                for (JsonObject t : filter(store.list("tags"), req, "groupId=?groupId", "tagType=?tagType")) {
                    if (names.size() < 10) {
                        names.add(Store.str(t, "tagName"));
                    }
                }
                return Reply.of(null).put("list", names);
            }
        });
        post(GROUP + "v1/tags", M + "group.AddTagResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> same = filter(store.list("tags"), req, "groupId=$groupId", "tagName=$tagName");
                JsonObject tag = same.isEmpty() ? insert("tags", req) : same.get(0);
                JsonObject user = store.find("groupUsers", req.bodyStr("userId"));
                if (user != null) {
                    JsonArray tags = user.has("tags") ? user.getAsJsonArray("tags") : new JsonArray();
                    tags.add(tag);
                    user.add("tags", tags);
                }
                return Reply.of(null).put("tagId", Store.str(tag, "id"));
            }
        });
        delete(GROUP + "v1/tags", M + "BaseMetaDataResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject user = store.find("groupUsers", req.query("userId"));
                if (user != null && user.has("tags")) {
                    JsonArray kept = new JsonArray();
                    for (JsonElement t : user.getAsJsonArray("tags")) {
                        if (!Store.matches(t.getAsJsonObject(), "id", req.query("tagId"))) {
                            kept.add(t);
                        }
                    }
                    user.add("tags", kept);
                }
                return Reply.of(null);
            }
        });
        get(GROUP + "v1/bgcarticleview/users", M + "group.GroupUserIdListResponse", true,
                list("reads", "articleId=?articleId", "groupId=?groupId"));
        post(GROUP + "v1/invite", M + "BaseMetaDataResponse", true, record("invites"));

        get(GROUP_USER + "v1/activities", M + "group.GroupActivitiesResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = Reply.of(null);
                r.src.add("activities", Store.array(store.list("groupActivities")));
                r.src.add("joinedActivities", Store.array(filter(store.list("groupActivities"), req, "members~@me")));
                return r;
            }
        });
        get(GROUP_USER + "v1/users/profiles", M + "group.GetGroupUsersResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject u : filter(store.list("groupUsers"), req, "id~?userIds", "groupId=?groupId")) {
                    users.add(withRecordCount(u));
                }
                return page(req, users);
            }
        });
        get(GROUP_USER + "v1/users/search/jointoday", M + "group.GetGroupUsersResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> today = new ArrayList<>();
                for (JsonObject u : filter(store.list("groupUsers"), req, "groupId=?groupId")) {
                    if (dayOf(Store.num(u, "joinTime", 0)) == dayOf(System.currentTimeMillis())) {
                        today.add(withRecordCount(u));
                    }
                }
                return page(req, today);
            }
        });
        get(GROUP_USER + "v1/users/search", M + "group.GetGroupUsersResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                String q = req.query("query");
                String type = String.valueOf(req.query("type"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject u : filter(store.list("groupUsers"), req, "groupId=?groupId")) {
                    // the search scope the app asks for: a remark, nickname, region, tag name or tag id
                    boolean hit;
                    if (type.equals("MEMONAME")) {
                        hit = contains(u, q, "memoName");
                    } else if (type.equals("NICKNAME")) {
                        hit = contains(u, q, "nickName");
                    } else if (type.equals("REGION")) {
                        hit = contains(u, q, "region");
                    } else if (type.equals("TAG_ID")) {
                        hit = holdsTag(u, q);
                    } else if (type.equals("TAG")) {
                        hit = false;
                        if (u.has("tags")) {
                            for (JsonElement t : u.getAsJsonArray("tags")) {
                                hit |= contains(t.getAsJsonObject(), q, "tagName");
                            }
                        }
                    } else {
                        hit = contains(u, q, "nickName", "memoName", "phoneNumber", "name");
                    }
                    if (hit) {
                        found.add(withRecordCount(u));
                    }
                }
                return page(req, found);
            }
        });
        get(GROUP_USER + "v1/users/{userId}", M + "group.GroupUser", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject u = store.find("groupUsers", req.pathParams.get("userId"));
                if (u == null) {
                    return Reply.error(404, "404001", "No such user");
                }
                JsonObject o = u.deepCopy();
                o.addProperty("recordCount", store.where("cards", "createdBy", req.pathParams.get("userId")).size());
                return Reply.of(o);
            }
        });
        for (String field : new String[]{"sex", "region", "memoName"}) {
            post(GROUP_USER + "v1/users/{userId}/" + field, M + "BaseMetaDataResponse", true,
                    update("groupUsers", "{userId}"));
        }

        // micro-classes
        get("/Micro-Class/v1/microClass/categories", M + "microclass.MicroClassCategoryResponse", true,
                list("microClassCategories"));
        get("/Micro-Class/v1/microClass/{catId}/classes", M + "microclass.MicroClassCategoryListResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        List<JsonObject> out = new ArrayList<>();
                        // the list screen asks for category "all" until a category is tapped
                        boolean all = "all".equals(req.pathParams.get("catId"));
                        for (JsonObject c : all ? store.list("microClasses")
                                : filter(store.list("microClasses"), req, "categoryIds~{catId}")) {
                            out.add(microClass(c, req));
                        }
                        return page(req, out);
                    }
                });
        get("/Micro-Class/v2/microClass/{classId}", M + "microclass.MicroClass", true, new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject c = store.find("microClasses", req.pathParams.get("classId"));
                return c == null ? Reply.error(404, "404001", "No such class") : Reply.of(microClass(c, req));
            }
        });
        post("/Micro-Class/v1/microClass/operation/classTask", M + "BaseMetaDataResponse", true,
                record("classTaskDone"));
        put("/Micro-Class/v1/microClass/resetOperation/classTask/{classId}", M + "BaseMetaDataResponse", true,
                remove("classTaskDone", "customerId=@me", "classId={classId}"));
    }

    /** Whether the group customer holds the tag (a held tag names it by tagId or by its own id). */
    private static boolean holdsTag(JsonObject u, String tagId) {
        boolean holds = false;
        for (JsonElement t : u.has("tags") ? u.getAsJsonArray("tags") : new JsonArray()) {
            holds |= Store.matches(t.getAsJsonObject(), "tagId", tagId) || Store.matches(t.getAsJsonObject(), "id", tagId);
        }
        return holds;
    }

    /** A group customer as the customer lists show them: with the number of cards they made (the rows' 条记录). */
    private JsonObject withRecordCount(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.addProperty("recordCount", store.where("cards", "createdBy", Store.str(u, "id")).size());
        return o;
    }

    private JsonObject microClass(JsonObject c, Req req) {
        JsonObject o = c.deepCopy();
        Set<String> done = ids(filter(store.list("classTaskDone"), req, "customerId=@me"), "taskId");
        int complete = 0;
        JsonArray tasks = new JsonArray();
        if (c.has("classTasks")) {
            for (JsonElement t : c.getAsJsonArray("classTasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                boolean isDone = done.contains(Store.str(task, "id"));
                task.addProperty("show", isDone);
                complete += isDone ? 1 : 0;
                tasks.add(task);
            }
        }
        o.add("classTasks", tasks);
        o.addProperty("taskTotal", tasks.size());
        o.addProperty("complete", complete);
        return o;
    }

    // =====================================================================================
    // My tab, feedback, notifications, system messages

    private void my() {
        post("/feedback-latest/v1/feedback", M + "my.MyCreateFeedBackResponse", true, record("feedback"));
        final String mp = "/community-mobileapp-management/v1/messageblacklists";
        get(mp, M + "messgepush.GetMessagePushStatusResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                boolean blocked = !filter(store.list("pushBlacklist"), req, "customerId=@me", "deviceId=?deviceId")
                        .isEmpty();
                // a device not in the blacklist is a 404, which the settings screen reads as push on
                return blocked ? Reply.of(null).put("result", true).put("blocked", true)
                        : Reply.error(404, "404001", "Not in the message blacklist");
            }
        });
        post(mp, M + "messgepush.MessagePushResponse", true, new Route.Handler() {
            public Reply handle(Req req) {
                if (filter(store.list("pushBlacklist"), req, "customerId=@me", "deviceId=?deviceId").isEmpty()) {
                    insert("pushBlacklist", req, "deviceId=?deviceId");
                }
                return ok(1);
            }
        });
        delete(mp, M + "messgepush.MessagePushResponse", true,
                remove("pushBlacklist", "customerId=@me", "deviceId=?deviceId"));
        get("/communication-system-msg/v1/sysmsg/messages", M + "home.SystemMessageResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        Reply r = page(req, store.list("systemMessages"));
                        List<JsonObject> out = new ArrayList<>();
                        for (JsonObject m : r.page) {
                            // the list reads SendDate in seconds
                            JsonObject o = m.deepCopy();
                            o.addProperty("SendDate", String.valueOf(Store.num(m, "createdTime", 0) / 1000));
                            out.add(o);
                        }
                        r.page = out;
                        return r;
                    }
                });
        // statistics (any query is recorded)
        get("/stats/", M + "device.EmptyResponse", false, record("stats"));
        get("/track/", M + "device.EmptyResponse", false, record("stats"));
    }

    // =====================================================================================
    // Push registration and the IM module's HTTP APIs

    private void messages() {
        post("/push-api-latest/v1/devices", IM + "IMDeviceRegisterResponse", true, pushDevice());
        put("/push-api-latest/v1/devices/{device_id}/push_token", M + "device.EmptyResponse", true,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject d = store.find("pushDevices", req.pathParams.get("device_id"));
                        if (d == null) {
                            return Reply.error(400, "100004", "Unknown device");
                        }
                        merge(d, req.body);
                        return Reply.of(null);
                    }
                });
        post("/community-msg-session-broker-latest/v1/sessions", M + "user.PushBrokerResponse", false,
                new Route.Handler() {
                    public Reply handle(Req req) {
                        JsonObject s = insert("sessions", req);
                        return Reply.of(null).put("fm_host", req.url.host()).put("fm_port", String.valueOf(req.url.port()))
                                .put("token", Store.str(s, "id"));
                    }
                });
        for (String host : new String[]{"/device-api/", "/device/"}) {
            post(host + "v1/devices", IM + "IMDeviceRegisterResponse", true, pushDevice());
            delete(host + "v1/devices/{device_id}", IM + "IMBaseResponse", true,
                    remove("pushDevices", "id={device_id}"));
        }
        for (String host : new String[]{"/message-api/", "/message/"}) {
            get(host + "v1/messages", "com.torderio.message.core.entity.IMMessageHistoryResponse", true,
                    new Route.Handler() {
                        public Reply handle(Req req) {
                            // the messages whose offsets fall in offset .. offset + limit - 1, oldest first
                            int from = req.intQuery("offset", 0);
                            int to = from + req.intQuery("limit", 20);
                            List<JsonObject> msgs = new ArrayList<>();
                            for (JsonObject m : filter(store.list("imMessages"), req, "topic=?topic")) {
                                if (Store.num(m, "offset", 0) >= from && Store.num(m, "offset", 0) < to) {
                                    msgs.add(m);
                                }
                            }
                            msgs.sort(new java.util.Comparator<JsonObject>() {
                                public int compare(JsonObject a, JsonObject b) {
                                    return Long.compare(Store.num(a, "offset", 0), Store.num(b, "offset", 0));
                                }
                            });
                            return Reply.of(null).put("code", 0).put("msgs", Store.array(msgs));
                        }
                    });
            get(host + "v1/messages/history", "com.torderio.message.core.entity.IMMessageHistoryResponse", true,
                    new Route.Handler() {
                        public Reply handle(Req req) {
                            Set<String> topics = ids(filter(store.list("imTopics"), req, "subs~@me"), "name");
                            List<JsonObject> msgs = new ArrayList<>();
                            long after = (long) Double.parseDouble(req.query("after") == null ? "0" : req.query("after"));
                            for (JsonObject m : store.list("imMessages")) {
                                if (topics.contains(Store.str(m, "topic")) && Store.num(m, "createdTime", 0) > after) {
                                    msgs.add(0, m);
                                }
                            }
                            return Reply.of(null).put("code", 0).put("msgs", Store.array(
                                    msgs.subList(0, Math.min(req.intQuery("limit", 50), msgs.size()))));
                        }
                    });
            post(host + "v1/messages", IM + "IMMessageResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    String topic = req.bodyStr("topic");
                    int offset = store.where("imMessages", "topic", topic).size() + 1;
                    JsonObject m = insert("imMessages", req, "sender_id=@me", "body=$msg");
                    m.addProperty("offset", offset);
                    m.addProperty("timestamp", System.currentTimeMillis());
                    ImSocket.deliver(store, m);
                    return Reply.of(null).put("offset", offset).put("code", 0);
                }
            });
        }
        for (String host : new String[]{"/topic-api/", "/topic/"}) {
            post(host + "v1/topics", IM + "TopicCreateResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    JsonObject t = insert("imTopics", req, "owner_id=@me", "name=$topic");
                    if (Store.str(t, "name") == null) {
                        t.addProperty("name", "topic-" + Store.str(t, "id"));
                    }
                    JsonArray subs = t.has("subs") && t.get("subs").isJsonArray() ? t.getAsJsonArray("subs") : new JsonArray();
                    if (!subs.contains(new JsonPrimitive(req.userId()))) {
                        subs.add(req.userId());
                    }
                    t.add("subs", subs);
                    return Reply.of(null).put("code", 0).put("topic", t);
                }
            });
            get(host + "v1/topics", IM + "TopicQueryResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    JsonArray topics = new JsonArray();
                    for (JsonObject t : filter(store.list("imTopics"), req, "subs~@me")) {
                        topics.add(topicWithOffsets(t));
                    }
                    return Reply.of(null).put("code", 0).put("topics", topics);
                }
            });
            get(host + "v1/topics/{name}", IM + "TopicResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    List<JsonObject> t = filter(store.list("imTopics"), req, "name={name}");
                    return t.isEmpty() ? Reply.error(404, "404001", "No such topic")
                            : Reply.of(null).put("code", 0).put("topic", topicWithOffsets(t.get(0)));
                }
            });
            put(host + "v1/topics/{name}", IM + "IMBaseResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    List<JsonObject> t = filter(store.list("imTopics"), req, "name={name}");
                    if (t.isEmpty()) {
                        return Reply.error(404, "404001", "No such topic");
                    }
                    merge(t.get(0), req.body);
                    return Reply.of(null).put("code", 0);
                }
            });
            delete(host + "v1/topics/{name}", IM + "IMBaseResponse", true,
                    remove("imTopics", "name={name}", "owner_id=@me"));
            get(host + "v1/topics/{name}/subscribers", IM + "GetSubscriberResponse", true, new Route.Handler() {
                public Reply handle(Req req) {
                    List<JsonObject> t = filter(store.list("imTopics"), req, "name={name}");
                    return t.isEmpty() ? Reply.error(404, "404001", "No such topic")
                            : Reply.of(null).put("code", 0).put("subs", Store.get(t.get(0), "subs"));
                }
            });
            post(host + "v1/topics/{name}/subscribers", IM + "IMBaseResponse", true, subscribers(true));
            delete(host + "v1/topics/{name}/subscribers", IM + "IMBaseResponse", true, subscribers(false));
        }
    }

    private JsonObject topicWithOffsets(JsonObject t) {
        JsonObject o = t.deepCopy();
        List<JsonObject> msgs = store.where("imMessages", "topic", Store.str(t, "name"));
        o.addProperty("hw_offset", msgs.size());
        o.addProperty("lw_offset", msgs.isEmpty() ? 0 : 1);
        return o;
    }

    private Route.Handler subscribers(final boolean add) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                List<JsonObject> t = filter(store.list("imTopics"), req, "name={name}");
                if (t.isEmpty()) {
                    return Reply.error(404, "404001", "No such topic");
                }
                JsonArray subs = t.get(0).has("subs") ? t.get(0).getAsJsonArray("subs") : new JsonArray();
                List<String> who = sourceList(req, "$subs");
                if (who == null || who.isEmpty()) {
                    who = sourceList(req, "$");
                }
                for (String id : who) {
                    JsonPrimitive p = new JsonPrimitive(id);
                    if (add && !subs.contains(p)) {
                        subs.add(p);
                    } else if (!add) {
                        subs.remove(p);
                    }
                }
                t.get(0).add("subs", subs);
                return Reply.of(null).put("code", 0);
            }
        };
    }

    private Route.Handler pushDevice() {
        return new Route.Handler() {
            public Reply handle(Req req) {
                String id = req.bodyStr("device_id");
                JsonObject d = id == null || id.isEmpty() ? null : store.find("pushDevices", id);
                if (d == null) {
                    d = insert("pushDevices", req);
                } else {
                    merge(d, req.body);
                }
                d.addProperty("customerId", req.userId());
                String[] tokens = store.issueTokens(req.user);
                return Reply.of(null).put("device_id", Store.str(d, "id")).put("token", tokens[0])
                        .put("expires_at", System.currentTimeMillis() / 1000 + 7 * 24 * 3600).put("id",
                                Long.parseLong(Store.str(d, "id")));
            }
        };
    }

    // =====================================================================================
    // uploads: the URLs the upload slots hand out, and the files behind them

    private void files() {
        // S3 answers an object PUT with an empty body and the ETag in a response header. This
        // route instead stores the bytes through store.putFile, marks matching resources,
        // faqResources and avatars records as uploaded with their size, and returns the ETag
        // inside a JSON answer.
        put("/s3/{key}", M + "UploadFileResponse", false, new Route.Handler() {
            public Reply handle(Req req) {
                String key = req.pathParams.get("key");
                if (!req.url.toString().contains("/s3/")) {
                    return Reply.error(404, "404001", "No upload slot");
                }
                store.putFile(key, req.bytes, req.header("Content-Type"));
                for (String coll : new String[]{"resources", "faqResources", "avatars"}) {
                    for (JsonObject r : store.where(coll, "ObjectKey", key)) {
                        r.addProperty("status", "uploaded");
                        r.addProperty("size", req.bytes.length);
                    }
                }
                // S3 gives a single-part upload the quoted hex MD5 of its bytes as ETag; here the
                // ETag is the unquoted hex of Arrays.hashCode of the body.
                return Reply.of(null).put("ETag", Integer.toHexString(java.util.Arrays.hashCode(req.bytes)));
            }
        });
        get("/s3/{key}", null, false, new Route.Handler() {
            public Reply handle(Req req) {
                return file(req.pathParams.get("key"));
            }
        });
        // the update package the device answer's UpdateUrl names
        get("/downloads/{key}", null, false, new Route.Handler() {
            public Reply handle(Req req) {
                return file(req.pathParams.get("key"));
            }
        });
    }

    /**
     * The web pages the app opens (ApiConfig's web URLs): the article, activity, question or expert
     * the query names, as a small HTML page.
     */
    private void pages() {
        Route.Handler webPage = new Route.Handler() {
            public Reply handle(Req req) {
                String page = req.pathParams.get("page");
                String id = first(req, "id", "articleId", "questionId", "expertId", "activityId", "topicId");
                JsonObject record = null;
                String[] kinds = page.startsWith("article") ? new String[]{"articles"}
                        : page.startsWith("topic") ? new String[]{"activities", "topics"}
                        : page.startsWith("question") ? new String[]{"questions"}
                        : page.startsWith("expert") ? new String[]{"experts"}
                        : new String[]{"articles", "activities", "questions", "experts"};
                for (String k : kinds) {
                    if (record == null && id != null) {
                        record = store.find(k, id);
                    }
                }
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
                String title = record == null ? req.pathParams.get("section") + "/" + page
                        : firstOf(record, "title", "Name", "name", "questionContent", "nickName");
                html.append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
                if (record != null) {
                    String content = firstOf(record, "htmlContent", "Description", "textContent", "desc", "describe");
                    html.append(record.has("htmlContent") ? content : "<p>" + escape(content) + "</p>");
                    for (JsonObject a : store.where("answers", "questionId", id)) {
                        html.append("<p>").append(escape(Store.str(a, "answerContent"))).append("</p>");
                    }
                } else if (page.startsWith("agreement") || req.pathParams.get("section").equals("agreement")) {
                    JsonObject agreement = store.settings().getAsJsonObject("agreement");
                    html.append("<p>").append(escape(agreement == null ? "" : Store.str(agreement, "agreement_title")))
                            .append("</p>");
                }
                html.append("</body></html>");
                Reply r = new Reply();
                r.bytes = html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                r.contentType = "text/html; charset=utf-8";
                return r;
            }
        };
        get("/h5-community/{section}/{page}", null, false, webPage);
        // a page one folder down (agreement/202004/company_privacy.html)
        get("/h5-community/{section}/{folder}/{page}", null, false, webPage);
    }

    private static String first(Req req, String... names) {
        for (String n : names) {
            if (req.query(n) != null) {
                return req.query(n);
            }
        }
        return null;
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Store.str(o, k);
            if (v != null) {
                return v;
            }
        }
        return "";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Reply file(String key) {
        byte[] data = key == null ? null : store.file(key);
        if (data == null) {
            return Reply.error(404, "404001", "No such file");
        }
        Reply r = new Reply();
        r.bytes = data;
        r.contentType = store.fileType(key);
        return r;
    }
}
