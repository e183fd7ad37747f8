/*
 * Holds app-wide state as a singleton Application: the cached login and device id, the list of
 * open screens, lazily created WeChat and QQ API objects, listener slots, and values that screens
 * hand to each other. onCreate publishes the instance, initializes the DBFlow database and
 * computes the API URLs, and the login getters read that database lazily, so they depend on this
 * order. Session data is kept in memory and mirrored to LoginResponseProvider, which stores the
 * access token and the device id.
 */
package com.torderio.cn.productzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.hp.eos.android.CAPApplication;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.db.LoginResponseProvider;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.util.ArticlePublishListener;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogoutListener;
import com.torderio.cn.productzone.util.OnCancelLikeListener;
import com.torderio.cn.productzone.util.StorageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: the logged-in session, the device id, the stack of open screens, the WeChat and
 * QQ API objects and the little state that screens share.
 */
public class MainApplication extends CAPApplication {

    public static final String TAG = "MainApplication";
    public static String appName = "productzone";
    // Set by SplashActivity from the app configuration before the device is registered.
    public static String appVersion;
    public static final String appId = "YOUR_APP_ID";

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static MainApplication instance;
    private static Tencent tencent;

    private LoginResponse loginResponse;
    private String deviceId;
    private IWXAPI wxApi;

    // Open screens, oldest first; BaseActivity pushes itself in onCreate and pops in onDestroy.
    private final List<BaseActivity> activities = new ArrayList<>();

    private ArticlePublishListener articlePublishListener;
    private LogoutListener dataManager;
    private OnCancelLikeListener userManager;
    private StorageCallback callback;

    // Posts are published one after another, off the main thread.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * getPendingList returns this live list, not a copy, so every caller shares and changes the
     * same entries.
     */
    private final List<String> pendingList = new ArrayList<>();

    // Ids of the timeline's featured posts.
    public final List<String> chosenRecommendIds = new ArrayList<>();
    private String hotArticleId;

    // Read-aloud: 0 idle, 1 reading, 2 paused.
    private int bgcReadStatus;
    private String bgcReadingArticleId;
    private Bitmap avatarBitmap;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so getInstance already returns this object while the
        // superclass initializes.
        instance = this;
        super.onCreate();
        // Must run before getLoginResponse or setLoginResponse, which query and save through
        // DBFlow.
        FlowManager.init(this);
        // Recomputes the URLs from the current environment; the first reference to ApiConfig also
        // runs its static block, which builds the shared HTTP client.
        ApiConfig.initUrls();
    }

    // ---- session ----

    /**
     * The last logged-in user, read from the database the first time it is asked for.
     */
    public LoginResponse getLoginResponse() {
        // Only a non-null result is cached, so with no stored row every call queries the database
        // again.
        if (loginResponse == null) {
            loginResponse = DbManager.getInstance().queryFirst(LoginResponse.class);
        }
        return loginResponse;
    }

    /**
     * Keeps the login in memory and stores it with its profiles, so the next start can log in again.
     * null only forgets it here; callers delete the stored rows themselves.
     */
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        if (loginResponse != null) {
            // save() writes the row through DBFlow, while the token also goes to the provider
            // under the key access_token.
            loginResponse.save();
            LoginResponseProvider.insertValue(this, "access_token", loginResponse.getAccess_token());
        } else {
            // Because the field is now null, the next getLoginResponse queries the database again,
            // so a row still stored there comes back.
            LoginResponseProvider.clearValue(this, "access_token");
        }
    }

    public ProfileBean getProfile2() {
        LoginResponse response = getLoginResponse();
        return response != null ? response.getProfile() : null;
    }

    public boolean isLoggedIn() {
        LoginResponse response = getLoginResponse();
        // An empty token counts as logged out even when a row exists.
        return response != null && !TextUtils.isEmpty(response.getAccess_token());
    }

    public String getAccessToken() {
        LoginResponse response = getLoginResponse();
        return response != null ? response.getAccess_token() : null;
    }

    public String getRefreshToken() {
        LoginResponse response = getLoginResponse();
        return response != null ? response.getRefresh_token() : null;
    }

    /**
     * Forgets the logged-in user (logout, expired session, environment change). The device id stays.
     */
    public void clearSession() {
        // As with setLoginResponse(null), a LoginResponse row still in the database is reloaded on
        // the next getLoginResponse; only the provider's token is removed.
        loginResponse = null;
        avatarBitmap = null;
        LoginResponseProvider.clearValue(this, "access_token");
    }

    public String getDeviceID() {
        if (deviceId == null) {
            // Uses the same lazy pattern: a missing value stays null and is looked up again on the
            // next call.
            deviceId = LoginResponseProvider.getValue(this, "device_id", null);
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        LoginResponseProvider.insertValue(this, "device_id", deviceId);
    }

    // ---- open screens ----

    public void pushActivity(BaseActivity activity) {
        // Duplicates are not checked, and popActivity removes only the first matching entry.
        activities.add(activity);
    }

    public void popActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    public boolean hasMainActivity() {
        for (BaseActivity activity : activities) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    public void finishAllExceptMain() {
        // Loops over a copy because finishing a screen leads to popActivity removing it from the
        // live list.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen under the one on top.
     */
    public void finishBelowTop() {
        // Copies the list and then drops the last entry, the newest screen; with [Main, A, B] it
        // finishes Main and A and keeps B.
        List<BaseActivity> below = new ArrayList<>(activities);
        // This check keeps remove(size - 1) from being called with index -1 when no screen is
        // open.
        if (below.isEmpty()) {
            return;
        }
        below.remove(below.size() - 1);
        for (BaseActivity activity : below) {
            activity.finish();
        }
    }

    // ---- WeChat, QQ ----

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            // The object is created and registered with the WeChat app id only once, and later
            // calls return it.
            wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
            wxApi.registerApp(WECHAT_APP_ID);
        }
        return wxApi;
    }

    public static Tencent getTencentApi(Context context) {
        if (tencent == null) {
            // The application context is used so the static instance does not keep the passed
            // screen alive.
            tencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        }
        return tencent;
    }

    // ---- listeners ----

    public ArticlePublishListener getArticlePublishListener() {
        // Each listener slot returns null until its setter has run.
        return articlePublishListener;
    }

    public void setArticlePublishListener(ArticlePublishListener articlePublishListener) {
        this.articlePublishListener = articlePublishListener;
    }

    public LogoutListener getDataManager() {
        return dataManager;
    }

    public void setDataManager(LogoutListener dataManager) {
        this.dataManager = dataManager;
    }

    public OnCancelLikeListener getUserManager() {
        return userManager;
    }

    public void setUserManager(OnCancelLikeListener userManager) {
        this.userManager = userManager;
    }

    public void setCallback(StorageCallback callback) {
        this.callback = callback;
    }

    // ---- shared state ----

    public ExecutorService getExecutor() {
        return executor;
    }

    public List<String> getPendingList() {
        return pendingList;
    }

    public String getHotArticleId() {
        return hotArticleId;
    }

    public void setHotArticleId(String hotArticleId) {
        this.hotArticleId = hotArticleId;
    }

    public int getBgcReadStatus() {
        return bgcReadStatus;
    }

    public void setBgcReadStatus(int bgcReadStatus) {
        this.bgcReadStatus = bgcReadStatus;
    }

    public String getBgcReadingArticleId() {
        return bgcReadingArticleId;
    }

    public void setBgcReadingArticleId(String bgcReadingArticleId) {
        this.bgcReadingArticleId = bgcReadingArticleId;
    }

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    public String getChannel() {
        // The channel name comes from AppUtil on every call and is not cached here.
        return AppUtil.getBuglyChannel(this);
    }

    /**
     * The platform's HTTP agent; callers append ApiConfig.userAgent.
     */
    public static String getUserAgent() {
        // When the http.agent property is empty or unset, the agent falls back to a string of the
        // form "Android <release>; <model>" built from Build.
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        return agent;
    }
}
