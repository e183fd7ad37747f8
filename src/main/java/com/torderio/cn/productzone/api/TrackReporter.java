/*
 * Builds analytics events as string maps and sends each one to a tracking endpoint through
 * Retrofit, on a new background thread per event. Public methods fill in event-specific keys such
 * as EventName, PageName or ids. A routing helper then stamps an AppId and passes the map to
 * postEvent or postUgcEvent, which add the signed-in user's profile fields, the PLATFORM
 * preference, the device id and a device type before starting the thread. One TrackReporter is
 * shared through getInstance, and its Retrofit service runs on a static OkHttpClient built once
 * with a User-Agent interceptor and 20-second timeouts. Maps are not copied before the worker
 * thread reads them, so callers must leave a map alone once it is passed in.
 */
package com.torderio.cn.productzone.api;

import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.microclass.MicroTrack;
import com.torderio.cn.productzone.model.sprotvideov2.VideoType;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Obtained through getInstance; the constructor is private and wires up the Retrofit service the
 * first time the singleton is created.
 */
@NBSInstrumented
public class TrackReporter {

    /**
     * Static and public, so every TrackReporter and any other code reading this field shares one
     * client; it stays null until the first constructor call runs initHttpClient.
     */
    public static OkHttpClient httpClient;

    /**
     * Proxy from Retrofit.create; every send path in this class calls trackPageView on it, and
     * postTrackRequest is the only caller of trackEvent.
     */
    private TrackingService trackApi;
    /**
     * Lazily created by getInstance, which holds the class lock, so only one instance is built and
     * it is fully constructed before other threads see it.
     */
    private static TrackReporter instance;

    /**
     * Order matters here: initHttpClient must finish first because the Retrofit builder's
     * client(...) requires a non-null OkHttpClient. userAgentInterceptor is an instance field
     * initializer, so it is already assigned when initHttpClient reads it.
     */
    private TrackReporter() {
        this.initHttpClient();
        // Converter factories are consulted in the order they are added, so
        // EmptyBodyConverterFactory sees each response type before Gson and reaches Gson itself
        // through nextResponseBodyConverter.
        trackApi = new Retrofit.Builder()
                .baseUrl("https://track.example/")
                .client(TrackReporter.httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(TrackingService.class);
    }

    /**
     * Stamps AppId Community_Track, replacing any AppId the caller put in the map, then sends
     * through postEvent.
     */
    private void postTrackEvent(HashMap<String, String> map) {
        map.put("AppId", "Community_Track");
        postEvent(map);
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance; later calls
     * still take the lock but only return the cached object.
     */
    public static synchronized TrackReporter getInstance() {
        if (TrackReporter.instance == null) {
            TrackReporter.instance = new TrackReporter();
        }
        return TrackReporter.instance;
    }

    /**
     * Registered as a network interceptor, so it runs for each network request OkHttp makes,
     * including follow-ups after redirects; header(...) replaces any existing User-Agent instead
     * of adding a second one.
     */
    private Interceptor userAgentInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // The value joins the application's user agent and ApiConfig.userAgent with one space,
            // so "A/1" and "B" give "A/1 B".
            Request requestWithUserAgent = originalRequest
                    .newBuilder()
                    .header("User-Agent",
                            MainApplication.getUserAgent() + " " + ApiConfig.userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    };

    /**
     * Double-checked creation: the unlocked null test skips the lock once the client exists, and
     * the second test inside the lock stops two threads from both building a client. The lock is
     * the OkHttpClient class object, not TrackReporter.
     */
    private void initHttpClient() {
        if (TrackReporter.httpClient == null) {
            synchronized (OkHttpClient.class) {
                if (TrackReporter.httpClient == null) {
                    // Application interceptors run before network interceptors, so HostInterceptor
                    // sees each request first and the User-Agent is set on whatever request it
                    // passes on.
                    OkHttpClient.Builder builder =
                            new OkHttpClient.Builder()
                                    .addNetworkInterceptor(userAgentInterceptor)
                                    // Points the tracking host at ApiConfig's host setting, when set.
                                    .addInterceptor(new HostInterceptor())
                                    .connectTimeout(20, TimeUnit.SECONDS)
                                    .readTimeout(20, TimeUnit.SECONDS);
                    // builderInit turns the configured builder into the client that gets stored;
                    // this is the only assignment of the field.
                    TrackReporter.httpClient = NBSOkHttp3Instrumentation.builderInit(builder);
                }
            }
        }
    }

    /**
     * Like the other one-line click and view methods, this only picks an EventName;
     * trackMyHomePageEvent adds AppId Community_MyHomePage and sends through postUgcEvent.
     */
    public void clickMySportsVideoDetail() {
        trackMyHomePageEvent("Click_MySports_VideoDetail");
    }

    public void clickOnlookersBrowse() {
        trackMyHomePageEvent("Click_Onlookers_Browse");
    }

    public void clickOnlookersShare() {
        trackMyHomePageEvent("Click_Onlookers_Share");
    }

    public void clickOnlookersMask() {
        trackMyHomePageEvent("Click_Onlookers_Mask");
    }

    public void clickPiDynamicHomePage() {
        trackMyHomePageEvent("Click_PI_DynamicHomePage");
    }

    public void clickPiEditProfile() {
        trackMyHomePageEvent("Click_PI_EditProfile");
    }

    public void clickPiMyDynamics() {
        trackMyHomePageEvent("Click_PI_MyDynamics");
    }

    public void clickPiMyFans() {
        trackMyHomePageEvent("Click_PI_MyFANS");
    }

    public void clickPiMyFollowers() {
        trackMyHomePageEvent("Click_PI_MyFollowers");
    }

    public void clickPiSettings() {
        trackMyHomePageEvent("Click_PI_Settings");
    }

    public void clickRcCardFollowed() {
        trackMyHomePageEvent("Click_RCCard_Followed");
    }

    public void clickRcCardNotFollowed() {
        trackMyHomePageEvent("Click_RCCard_NotFollowed");
    }

    public void clickRcListFollow() {
        trackMyHomePageEvent("Click_RCList_Follow");
    }

    public void clickRcListForward() {
        trackMyHomePageEvent("Click_RCList_Forward");
    }

    /**
     * Passing null makes trackMkStartEvent create a fresh map, so the event carries only AppId
     * Community_MKStart, the event name and the fields that postUgcEvent adds.
     */
    public void clickUgcTitleIcon() {
        trackMkStartEvent("Click_UGC_TitleIcon", (HashMap) null);
    }

    /**
     * trackGenericEvent sends under AppId Community_Track through postUgcEvent; the other
     * CoinTasks and MyCoin clicks take the same route.
     */
    public void clickCoinTasksInviteFriendsRegister() {
        trackGenericEvent("Click_CoinTasks_InviteFriendsRegister");
    }

    public void clickCoinTasksPerfectingPi() {
        trackGenericEvent("Click_CoinTasks_PerfectingPI");
    }

    public void clickCoinTasksSendDynamic() {
        trackGenericEvent("Click_CoinTasks_SendDynamic");
    }

    public void clickCoinTasksShareContent() {
        trackGenericEvent("Click_CoinTasks_ShareContent");
    }

    public void clickCoinTasksSignIn() {
        trackGenericEvent("Click_CoinTasks_SignIn");
    }

    public void clickCoinTasksSportsClockIn() {
        trackGenericEvent("Click_CoinTasks_SportsClockIn");
    }

    public void clickCoinTasksTimeline() {
        trackGenericEvent("Click_CoinTasks_Timeline");
    }

    public void clickMyCoinAskExpert() {
        trackGenericEvent("Click_MyCoin_AskExpert");
    }

    public void clickMyCoinCoinTasks() {
        trackGenericEvent("Click_MyCoin_CoinTasks");
    }

    public void clickMyCoinHelpNotes() {
        trackGenericEvent("Click_MyCoin_HelpNotes");
    }

    public void clickMyCoinLuckyDraw() {
        trackGenericEvent("Click_MyCoin_LuckyDraw");
    }

    /**
     * viewTrackPage sends EventName View with this PageName under AppId Community_Track.
     */
    public void viewCoinTasksHomePage() {
        viewTrackPage("CoinTasksHomePage");
    }

    public void viewMyCoinHomePage() {
        viewTrackPage("MyCoinHomePage");
    }

    /**
     * microTrack must be non-null because its getters are called directly; AppId is set here and
     * the map goes to postUgcEvent with no routing helper.
     */
    public void viewMicroClassPage(MicroTrack microTrack) {
        HashMap<String, String> params = new HashMap();
        params.put("AppId", "Community_MicroClass");
        params.put("McId", microTrack.getMcId());
        params.put("McTitle", microTrack.getMcTitle());
        params.put("EventName", "PageView");
        postUgcEvent(params);
    }

    public void viewSignInHomePage() {
        viewTrackPage("SignInHomePage");
    }

    /**
     * The parameters map onto different keys: videoType goes to BgcId and videoSeries to BgcTitle.
     * AppId is set here directly, so the map goes straight to postEvent.
     */
    public void trackVideoDownload(String videoName, String videoId, String videoType, String videoSeries) {
        HashMap dataMap = new HashMap();
        dataMap.put("BgcId", videoType);
        dataMap.put("BgcTitle", videoSeries);
        dataMap.put("VideoId", videoId);
        dataMap.put("VideoName", videoName);
        dataMap.put("AppId", "Community_Video");
        dataMap.put("EventName", "download");
        postEvent(dataMap);
    }

    /**
     * The ExtPage clicks put only an EventName and let postTrackEvent supply AppId
     * Community_Track.
     */
    public void clickExtPageAskExpert() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_ExtPage_AskExpert");
        postTrackEvent(data);
    }

    /**
     * action becomes the EventName under EventModule Donation, and postSportsVideo then sets AppId
     * Community_SportsVideo.
     */
    public void trackDonationEvent(String action) {
        HashMap data = new HashMap();
        data.put("EventModule", "Donation");
        data.put("EventName", action);
        postSportsVideo(data);
    }

    public void clickExtPageDoSports() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_ExtPage_DoSports");
        postTrackEvent(data);
    }

    public void trackDonationShare(String shareType) {
        HashMap data = new HashMap();
        data.put("EventModule", "Donation");
        data.put("EventName", "Share");
        data.put("ShareType", shareType);
        postSportsVideo(data);
    }

    public void clickExtPageSelection() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_ExtPage_Selection");
        postTrackEvent(data);
    }

    public void clickExtPageSendPictures() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_ExtPage_SendPictures");
        postTrackEvent(data);
    }

    /**
     * detailId and detailTitle are stored as given; EventModule FillInData with EventName Detail
     * identifies the event.
     */
    public void trackFillInDataDetail(String detailId, String detailTitle) {
        HashMap data = new HashMap();
        data.put("EventModule", "FillInData");
        data.put("EventName", "Detail");
        data.put("DetailId", detailId);
        data.put("DetailTitle", detailTitle);
        postSportsVideo(data);
    }

    public void clickExtPageSendText() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_ExtPage_SendText");
        postTrackEvent(data);
    }

    /**
     * Unlike the other senders, this builds its own payload with lowercase keys and adds no device
     * id, nickname or mobile; userId is added only when a profile is loaded.
     */
    public void reportUgcView(String pageName, final String type) {
        final HashMap params = new HashMap();
        params.put("env", PreferenceUtil2.getString2("PLATFORM"));
        params.put("appId", "Example-Community-Site");
        params.put("action", "view");
        params.put("contentType", type);
        params.put("pageName", pageName);
        params.put("deviceType", "Android");
        ProfileBean bean = MainApplication.getInstance().getProfile2();
        if (bean != null) {
            params.put("userId", bean.getCustomerId());
        }
        // execute() runs the request synchronously, so it gets its own thread to avoid blocking
        // the caller; each call starts a new, unpooled thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    retrofit2.Response<?> response = trackApi.trackPageView(params).execute();
                    int code = response.code();
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, is logged as Fail, and the response body is not used.
                    if (code == 200) {
                        LogUtil.logInfo("ugcTrack", "Success");
                    } else {
                        LogUtil.logInfo("ugcTrack", "Fail");
                    }
                } catch (Exception ex) {
                    // Network and conversion errors end here, printed and swallowed, so reporting
                    // never throws into the caller.
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public void clickExtPageSendVideo() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_ExtPage_SendVideo");
        postTrackEvent(data);
    }

    /**
     * Same EventName and keys as trackBgcArticleDetail, but sent under AppId Community_SportsVideo
     * instead of Community_Wenda.
     */
    public void trackSelectArticleDetail(String bgcId, String bgcTitle) {
        HashMap data = new HashMap();
        data.put("EventName", "click_selectArticleDetail");
        data.put("BgcId", bgcId);
        data.put("BgcTitle", bgcTitle);
        postSportsVideo(data);
    }

    /**
     * Page views in this group set PageName plus EventName View and go out under AppId
     * Community_Track.
     */
    public void viewExtensionPage() {
        HashMap data = new HashMap();
        data.put("PageName", "ExtensionPage");
        data.put("EventName", "View");
        postTrackEvent(data);
    }


    /**
     * Expert home page events go through postWenda, which stamps AppId Community_Wenda.
     */
    public void viewExpertHomePage(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("EventName", "View");
        data.put("PageName", "ExpertHomePage");
        postWenda(data);
    }

    public void viewTimeLineConcerns() {
        HashMap data = new HashMap();
        data.put("PageName", "TimeLine_Concerns");
        data.put("EventName", "View");
        postTrackEvent(data);
    }

    /**
     * The four shareExpertHomePage methods differ only in ShareCategory (QQ, QQZone, AppMessage,
     * Timeline) and share the same EventName.
     */
    public void shareExpertHomePageQq(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("ShareCategory", "QQ");
        data.put("EventName", "click_shareWechat");
        postWenda(data);
    }

    public void viewTimeLineSelections() {
        HashMap data = new HashMap();
        data.put("PageName", "TimeLine_Selections");
        data.put("EventName", "View");
        postTrackEvent(data);
    }

    public void shareExpertHomePageQzone(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("ShareCategory", "QQZone");
        data.put("EventName", "click_shareWechat");
        postWenda(data);
    }

    public void clickPersHomePageChangeBackground() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_PersHomePage_ChangeBackground");
        postTrackEvent(data);
    }

    public void shareExpertHomePageAppMessage(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("ShareCategory", "AppMessage");
        data.put("EventName", "click_shareWechat");
        postWenda(data);
    }

    public void viewPersonalHomepage() {
        HashMap data = new HashMap();
        data.put("PageName", "PersonalHomepage");
        data.put("EventName", "View");
        postTrackEvent(data);
    }

    public void shareExpertHomePageTimeline(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("ShareCategory", "Timeline");
        data.put("EventName", "click_shareWechat");
        postWenda(data);
    }

    /**
     * An empty shareCate makes trackConsultantPageShare leave out ShareCategory, so this view
     * event carries no share key.
     */
    public void viewConsultantHomePage() {
        trackConsultantPageShare("View", "");
    }

    /**
     * Lucky draw events set AppId Community_LuckyDraw themselves and send through postUgcEvent.
     */
    public void trackLuckyDrawShare(String shareCate) {
        HashMap params = new HashMap();
        params.put("AppId", "Community_LuckyDraw");
        params.put("EventName", "Click_ShareWechat");
        params.put("ShareCategory", shareCate);
        postUgcEvent(params);
    }

    /**
     * Despite the name, this goes out under AppId Community_SportsVideo through postSportsVideo,
     * not under Community_MyHomePage.
     */
    public void clickMyHomePage() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_MyHomePage");
        postSportsVideo(data);
    }

    public void clickConsultantMicromarketing() {
        trackMyHomePageEvent("Click_Consultant_Micromarketing");
    }

    public void clickSportsVideoHomePage() {
        HashMap data = new HashMap();
        data.put("EventName", "Click_SportsVideoHomePage");
        postSportsVideo(data);
    }

    /**
     * Public so callers can send any EventName under AppId Community_MyHomePage; most of the
     * one-line click methods route through here.
     */
    public void trackMyHomePageEvent(String eventName) {
        HashMap params = new HashMap();
        params.put("AppId", "Community_MyHomePage");
        params.put("EventName", eventName);
        postUgcEvent(params);
    }

    public void viewProductHomePage() {
        HashMap data = new HashMap();
        data.put("EventName", "View");
        data.put("PageName", "ProductHomePage");
        postWenda(data);
    }

    /**
     * clickAction becomes the EventName within EventModule MySports; trackMySportsShare uses the
     * same module with EventName Share.
     */
    public void trackMySportsEvent(String clickAction) {
        HashMap data = new HashMap();
        data.put("EventModule", "MySports");
        data.put("EventName", clickAction);
        postSportsVideo(data);
    }

    public void viewSelectArticleListPage() {
        HashMap data = new HashMap();
        data.put("EventName", "View");
        data.put("PageName", "SelectArticleListPage");
        postWenda(data);
    }

    public void trackFillInDataShare(String shareType) {
        HashMap data = new HashMap();
        data.put("EventModule", "FillInData");
        data.put("EventName", "Share");
        data.put("ShareType", shareType);
        postSportsVideo(data);
    }

    public void clickLuckyDraw() {
        HashMap params = new HashMap();
        params.put("AppId", "Community_LuckyDraw");
        params.put("EventName", "Click_LuckyDraw");
        postUgcEvent(params);
    }

    public void trackMySportsShare(String shareType) {
        HashMap data = new HashMap();
        data.put("EventModule", "MySports");
        data.put("EventName", "Share");
        data.put("ShareType", shareType);
        postSportsVideo(data);
    }

    public void viewLuckyDrawHomePage() {
        HashMap params = new HashMap();
        params.put("AppId", "Community_LuckyDraw");
        params.put("PageName", "HomePage");
        params.put("EventName", "View");
        postUgcEvent(params);
    }

    /**
     * The Receive and Click events for one message share MessageId and AppId Community_Message, so
     * the two can be matched by MessageId.
     */
    public void trackMessageReceive(String messageId) {
        HashMap params = new HashMap();
        params.put("MessageId", messageId);
        params.put("EventName", "Receive");
        params.put("AppId", "Community_Message");
        postEvent(params);
    }


    /**
     * The click on a pushed message's notification; trackMessageReceive reports its arrival.
     */
    public void markMessageClicked(String messageId) {
        HashMap params = new HashMap();
        params.put("MessageId", messageId);
        params.put("EventName", "Click");
        params.put("AppId", "Community_Message");
        postEvent(params);
    }

    public void viewMyHomePage() {
        trackMyHomePageEvent("View");
    }

    /**
     * Same pattern as trackMySportsEvent, under EventModule FillInData.
     */
    public void trackFillInDataEvent(String clickAction) {
        HashMap data = new HashMap();
        data.put("EventModule", "FillInData");
        data.put("EventName", clickAction);
        postSportsVideo(data);
    }

    public void trackHonoraryTitle() {
        trackMyHomePageEvent("Click_HonoraryTitle");
    }

    public void clickInviteNewUsers() {
        trackMyHomePageEvent("Click_Invite_NewUsers");
    }

    public void clickMyHomePageTitleIcon() {
        trackMkStartEvent("Click_MyHomePage_TitleIcon", (HashMap) null);
    }

    public void clickMySportsHomePage() {
        trackMyHomePageEvent("Click_MySports_HomePage");
    }

    public void clickMySportsMoreVideos() {
        trackMyHomePageEvent("Click_MySports_MoreVideos");
    }

    /**
     * Unlike every other method, this returns the unexecuted Call from trackEvent and adds nothing
     * to the map; the caller decides whether to execute or enqueue it and handles the result.
     */
    public Call<EmptyResponse> postTrackRequest(HashMap map) {
        return trackApi.trackEvent(map);
    }

    /**
     * The share method goes in under ShareMethod, and trackMkStartEvent then adds AppId and
     * EventName to this same map.
     */
    public void clickShare(String shareCate) {
        HashMap params = new HashMap();
        params.put("ShareMethod", shareCate);
        trackMkStartEvent("Click_Share", params);
    }

    /**
     * BgcId and BgcTitle are added only when StringUtils2.isEmpty reports false for them; the
     * other MicroTrack fields, including EventName, are always copied.
     */
    public void trackMicroClassEvent(MicroTrack microTrack) {
        HashMap params = new HashMap();
        params.put("AppId", "Community_MicroClass");
        params.put("McId", microTrack.getMcId());
        params.put("McTitle", microTrack.getMcTitle());
        params.put("ResourceId", microTrack.getResourceId());
        params.put("ResourceSortNo", microTrack.getResourceSortNo());
        params.put("ResourceType", microTrack.getResourceType());
        if (!StringUtils2.isEmpty(microTrack.getBgcId())) {
            params.put("BgcId", microTrack.getBgcId());

        }
        if (!StringUtils2.isEmpty(microTrack.getBgcTitle())) {
            params.put("BgcTitle", microTrack.getBgcTitle());

        }
        params.put("EventName", microTrack.getEventName());
        postEvent(params);
    }


    public void viewEvaluationListPage(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("EventName", "View");
        data.put("PageName", "EvaluationListPage");
        postWenda(data);
    }

    /**
     * Both talent values are stored as given, and postTrackEvent adds AppId Community_Track.
     */
    public void clickRecommendTalent(String talentUserId, String talentNickName) {
        HashMap params = new HashMap();
        params.put("EventName", "Click_RecommendTalent");
        params.put("TalentUserId", talentUserId);
        params.put("TalentNickName", talentNickName);
        postTrackEvent(params);
    }


    public void clickConsultantYkyl() {
        trackMyHomePageEvent("Click_Consultant_YKYL");
    }

    public void clickFootmarkDownloads() {
        trackMyHomePageEvent("Click_Footmark_Downloads");
    }

    public void clickInviteAttention() {
        trackMyHomePageEvent("Click_Invite_Attention");
    }

    /**
     * Catalog events carry AppId Community_BgcCatalog; viewCatalog and trackCatalogMore are its
     * callers.
     */
    private void postBgcCatalog(HashMap<String, String> data) {
        data.put("AppId", "Community_BgcCatalog");
        postEvent(data);
    }

    public void clickRest(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("EventName", "click_rest");
        postWenda(data);
    }

    public void clickCoinSignIn() {
        trackMyHomePageEvent("Click_Coin_SignIn");
    }

    public void clickCoinTask() {
        trackMyHomePageEvent("Click_Coin_Task");
    }

    public void clickConsultantCeri() {
        trackMyHomePageEvent("Click_Consultant_CERI");
    }

    public void clickConsultantGoddess() {
        trackMyHomePageEvent("Click_Consultant_Goddess");
    }

    public void clickConsultantHomePage() {
        trackMyHomePageEvent("Click_Consultant_HomePage");
    }

    public void clickConsultantMicroClass() {
        trackMyHomePageEvent("Click_Consultant_MicroClass");
    }

    public void clickFootmarkFavorites() {
        trackMyHomePageEvent("Click_Footmark_Favorites");
    }

    public void clickFootmarkQuestions() {
        trackMyHomePageEvent("Click_Footmark_Questions");
    }

    public void clickFootmarkShares() {
        trackMyHomePageEvent("Click_Footmark_Shares");
    }

    /**
     * Writes into the caller's map and sends it: EventModule Video is forced and AppId becomes
     * Community_SportsVideo, so the caller should not reuse or change the map afterwards.
     */
    public void trackVideoEvent(HashMap<String, String> data) {
        data.put("EventModule", "Video");
        postSportsVideo(data);
    }

    public void clickGreyExpertHomePage(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("EventName", "click_grey");
        postWenda(data);
    }

    /**
     * TextUtils.isEmpty is true for null and "", so ShareCategory is added only for a non-empty
     * value; viewConsultantHomePage passes "" and sends none, while shareWechat("Timeline") sends
     * ShareCategory Timeline.
     */
    public void trackConsultantPageShare(String eventName, String shareCate) {
        HashMap params = new HashMap();
        params.put("AppId", "Community_ConsultantHomePage");
        params.put("EventName", eventName);
        params.put("PageName", "HomePage");
        if (!TextUtils.isEmpty(shareCate)) {
            params.put("ShareCategory", shareCate);
        }
        postUgcEvent(params);
    }

    public void trackBgcArticleDetail(String bgcId, String bgcTitle) {
        HashMap data = new HashMap();
        data.put("BgcId", bgcId);
        data.put("BgcTitle", bgcTitle);
        data.put("EventName", "click_selectArticleDetail");
        postWenda(data);
    }

    /**
     * EventName here is lowercase "view", while the page views elsewhere use "View".
     */
    public void viewCatalog(String catalogId, String catalogTitle) {
        HashMap data = new HashMap();
        data.put("EventName", "view");
        data.put("CatalogId", catalogId);
        data.put("CatalogTitle", catalogTitle);
        postBgcCatalog(data);
    }

    public void trackBgcRelay(String bgcId, String bgcTitle) {
        HashMap data = new HashMap();
        data.put("BgcId", bgcId);
        data.put("BgcTitle", bgcTitle);
        data.put("EventName", "BgcRelay");
        postTrackEvent(data);
    }

    /**
     * Fills in the map in place and sends it; it matches postEvent except that the device id goes
     * under key DeviceId here and DeviceID there.
     */
    private void postUgcEvent(final HashMap<String, String> params) {
        ProfileBean bean = MainApplication.getInstance().getProfile2();

        // With no profile loaded, UserId, UserNickName and UserMobile are left out rather than
        // sent empty.
        if (bean != null) {
            params.put("UserId", bean.getCustomerId());
            params.put("UserNickName", bean.getNickName());
            params.put("UserMobile", bean.getPhoneNumber());
        }

        // ENV is read from the PLATFORM preference at send time, so each event reflects the
        // setting current when it was sent.
        params.put("ENV", PreferenceUtil2.getString2("PLATFORM"));
        params.put("DeviceId", MainApplication.getInstance().getDeviceID());
        params.put("DeviceType", "android_phone");

        // The map is filled before start(), and Thread.start makes those writes visible to the new
        // thread; changes the caller makes afterwards have no such guarantee.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    retrofit2.Response<?> response = trackApi.trackPageView(params).execute();
                    int code = response.code();
                    if (code == 200) {
                        LogUtil.logInfo("ugcTrack", "Success");
                    } else {
                        LogUtil.logInfo("ugcTrack", "Fail");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }


    public void clickCoinLuckyDraw() {
        trackMyHomePageEvent("Click_Coin_LuckyDraw");
    }

    /**
     * Every Wenda event passes through here, so AppId is always Community_Wenda whatever the
     * caller set.
     */
    private void postWenda(HashMap<String, String> data) {
        data.put("AppId", "Community_Wenda");
        postEvent(data);
    }

    /**
     * Overwrites AppId with Community_SportsVideo before postEvent adds user and device fields.
     */
    private void postSportsVideo(HashMap<String, String> data) {
        data.put("AppId", "Community_SportsVideo");
        postEvent(data);
    }

    public void clickBcCardMoreBc() {
        trackMyHomePageEvent("Click_BCCard_MoreBc");
    }

    public void clickCoinAskExpert() {
        trackMyHomePageEvent("Click_Coin_AskExpert");
    }

    /**
     * Central sender for most events; put replaces existing entries, so any caller-set UserId,
     * ENV, DeviceID or DeviceType is overwritten.
     */
    private void postEvent(final HashMap<String, String> params) {
        ProfileBean bean = MainApplication.getInstance().getProfile2();

        if (bean != null) {
            params.put("UserId", bean.getCustomerId());
            params.put("UserNickName", bean.getNickName());
            params.put("UserMobile", bean.getPhoneNumber());
        }

        params.put("ENV", PreferenceUtil2.getString2("PLATFORM"));
        params.put("DeviceID", MainApplication.getInstance().getDeviceID());
        params.put("DeviceType", "android_phone");

        // Same synchronous send on a new thread as postUgcEvent, with the same 200-only success
        // check and swallowed exceptions.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    retrofit2.Response<?> response = trackApi.trackPageView(params).execute();
                    int code = response.code();
                    if (code == 200) {
                        LogUtil.logInfo("ugcTrack", "Success");
                    } else {
                        LogUtil.logInfo("ugcTrack", "Fail");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Arguments are stored under different keys: productIndex goes to ProductId, productId to
     * ProductName and categoryId to EventModule; trackProductBuy uses the same
     * ProductId/ProductName layout.
     */
    public void trackProductClick(String bgcId, String productIndex, String productId, String categoryId) {
        HashMap data = new HashMap();
        data.put("BgcId", bgcId);
        data.put("ProductId", productIndex);
        data.put("ProductName", productId);
        data.put("EventModule", categoryId);
        data.put("EventName", "click_Product");
        data.put("AppId", "Community_BgcProduct");
        postEvent(data);
    }

    public void clickHighLight(String expertHomePageId) {
        HashMap data = new HashMap();
        data.put("ExpertHomePageId", expertHomePageId);
        data.put("EventName", "click_highLight");
        postWenda(data);
    }

    public void clickBcCardBcHomePage() {
        trackMyHomePageEvent("Click_BCCard_BCHomePage");
    }

    /**
     * All four arguments are passed through unchanged, and the caller picks the EventName.
     */
    public void trackAppBanner(String bannerId, String jumpType, String target, String eventName) {
        HashMap data = new HashMap();
        data.put("AppId", "Community_AppBanner");
        data.put("BannerId", bannerId);
        data.put("JumpType", jumpType);
        data.put("JumpTarget", target);
        data.put("EventName", eventName);
        postEvent(data);
    }

    public void clickCoinHomePage() {
        trackMyHomePageEvent("Click_Coin_HomePage");
    }

    public void clickBcAreaRecommend() {
        trackMyHomePageEvent("Click_BCArea_Recommend");
    }

    /**
     * Public counterpart of postTrackEvent for page views, but sent through postUgcEvent, so the
     * device id key is DeviceId.
     */
    public void viewTrackPage(String pageName) {
        HashMap params = new HashMap();
        params.put("AppId", "Community_Track");
        params.put("EventName", "View");
        params.put("PageName", pageName);
        postUgcEvent(params);
    }

    /**
     * errorCode + "" turns the int into its decimal text, so 404 is sent as "404".
     */
    public void trackVideoError(String videoName, int errorCode, String eventName) {
        HashMap dataMap = new HashMap();
        dataMap.put("VideoName", videoName);
        dataMap.put("ErrorCode", errorCode + "");
        dataMap.put("EventName", eventName);
        dataMap.put("AppId", "Community_Video");
        postEvent(dataMap);
    }

    public void shareWechat(String shareCate) {
        trackConsultantPageShare("Click_ShareWechat", shareCate);
    }

    public void clickBcAreaFollowed() {
        trackMyHomePageEvent("Click_BCArea_Followed");
    }

    public void clickBcAreaFollow() {
        trackMyHomePageEvent("Click_BCArea_Follow");
    }

    /**
     * A null videoSeries throws NullPointerException at the switch; a constant not listed adds no
     * Series key, but the event is still sent. For example, minute7 sends Series 7minute.
     */
    public void trackSportsVideoDetail(String videoId, String videoTitle, VideoType videoSeries) {
        HashMap data = new HashMap();
        data.put("EventName", "Click_SportsVideoDetail");
        data.put("VideoId", videoId);
        data.put("VideoTitle", videoTitle);
        switch (videoSeries) {
            case minute1:
                data.put("Series", "1minute");
                break;
            case minute7:
                data.put("Series", "7minute");
                break;
            case minute23:
                data.put("Series", "23minute");
                break;
        }
        postSportsVideo(data);
    }


    public void trackCatalogMore(String catalogId, String catalogTitle) {
        HashMap data = new HashMap();
        data.put("EventName", "click_more");
        data.put("CatalogId", catalogId);
        data.put("CatalogTitle", catalogTitle);
        postBgcCatalog(data);
    }

    /**
     * playTime + "" sends the long as decimal text, so 1500 becomes "1500". AppId is set here and
     * postEvent keeps it; the eventName argument is stored under BgcTitle, and EventName is fixed
     * to playVoice.
     */
    public void trackVoicePlay(String voiceId, String eventName, long playTime) {
        HashMap dataMap = new HashMap();
        dataMap.put("AppId", "Example-Community-Site");
        dataMap.put("BgcId", voiceId);
        dataMap.put("BgcTitle", eventName);
        dataMap.put("EventName", "playVoice");
        dataMap.put("Duration", playTime + "");
        postEvent(dataMap);
    }

    /**
     * ugc must be non-null; its creator, display name and id fill the Ugc keys, and the caller's
     * eventName becomes EventName.
     */
    public void trackUgcRecommend(Article ugc, String eventName) {
        HashMap params = new HashMap();
        ProfileBean bean = MainApplication.getInstance().getProfile2();
        params.put("AppId", "Community_UgcRecommend");
        params.put("UgcAuthor", ugc.getCreatedBy());
        params.put("UgcAuthorNickName", ugc.getDisplayName());
        params.put("UgcId", ugc.getId());
        params.put("EventName", eventName);
        postEvent(params);
    }

    public void trackGenericEvent(String eventAction) {
        HashMap data = new HashMap();
        data.put("AppId", "Community_Track");
        data.put("EventName", eventAction);
        postUgcEvent(data);
    }

    /**
     * A null args gets a fresh map; a non-null one is the caller's own map, which gains AppId and
     * EventName and is then sent, so the caller must not reuse it.
     */
    public void trackMkStartEvent(String eventAction, HashMap<String, String> args) {
        if (args == null) {
            args = new HashMap();
        }
        args.put("AppId", "Community_MKStart");
        args.put("EventName", eventAction);
        postUgcEvent(args);
    }

    public void clickActivityPopJoin() {
        trackMkStartEvent("Click_ActivityPop_Join", (HashMap) null);
    }

    /**
     * isBgc true gives EventModule bgc, false gives recommend; this event is sent through
     * postUgcEvent, while trackProductClick uses postEvent.
     */
    public void trackProductBuy(boolean isBgc, String bgcId, String productIndex, String productId) {
        HashMap data = new HashMap();
        data.put("AppId", "Community_BgcProduct");
        data.put("EventName", "click_ToBuy");
        data.put("EventModule", isBgc ? "bgc" : "recommend");
        data.put("BgcId", bgcId);
        data.put("ProductId", productIndex);
        data.put("ProductName", productId);
        postUgcEvent(data);
    }

    /**
     * Uses key ProductID with a capital D, unlike the ProductId key in the product click and buy
     * events.
     */
    public void trackProductShare(String page, String shareMethod, String productId) {
        HashMap data = new HashMap();
        data.put("AppId", "Community_ProductImage");
        data.put("Page", page);
        data.put("ProductID", productId);
        data.put("EventName", "Click_Share");
        data.put("ShareMethod", shareMethod);
        postUgcEvent(data);
    }


    /**
     * Returns null for empty response bodies instead of passing them to the next converter.
     */
    public class EmptyBodyConverterFactory extends Converter.Factory {

        /**
         * Retrofit calls this once per response type; it looks up the next factory's converter,
         * Gson here, right away and wraps it, so every non-empty body still reaches Gson.
         */
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // contentLength() is 0 only for a body known to be empty; an unknown length of
                    // -1 still goes to the delegate. An empty 200 response therefore converts to
                    // null and never reaches Gson.
                    if (body.contentLength() == 0) {
                        return null;
                    }
                    return delegate.convert(body);
                }
            };
        }
    }


}
