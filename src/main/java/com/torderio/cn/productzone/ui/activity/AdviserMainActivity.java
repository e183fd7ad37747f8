/*
 * Shows an adviser's home page in a Tencent X5 WebView and lets the user share it to WeChat and
 * QQ. onCreate sets the contact id in one of two ways. With an "item" extra it uses the
 * counselor's profile and initData(MyCounselorInfo) loads the page at once. Without it, the id
 * comes from the logged-in BC profile, the presenter fetches profiles, and the public
 * initData(String) loads the page. The WebView client and the chrome client's loading listener
 * toggle the loading bar, the first-run dialog and the retry layout. The JS bridge calls back into
 * this activity for tokens, clipboard text, links and closing.
 */
package com.torderio.cn.productzone.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.api.TokenAuthenticator;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.WebVideoBinding;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.viewmodel2.AdviserPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.dialog.AdviserMainDialog;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.widget.VideoEnabledWebChromeClient;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.ViewUtil;
import com.torderio.jsbridge.WebBridgeListener;
import com.torderio.jsbridge.X5WVJBWebView;
import com.torderio.jsbridge.X5WvjbBridge;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import rx.Observer;
import rx.Subscriber;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AdviserMainActivity extends BaseActivity implements View.OnClickListener, WebBridgeListener {

    /**
     * Binding for activity_adviser_main. It holds the WebView, the loading bar with its spinner
     * icon, and the video and fullscreen containers that are handed to the chrome client.
     */
    public WebVideoBinding mBinding;
    ToastHelper mToastPresenter;

    /**
     * WebApp url.
     */
    private String loadUrl;
    /**
     * Updated only by onNetWorkChange. While it is false, taps on the retry layout are ignored.
     */
    private boolean isConnect = true;
    /**
     * Stays null until an initData overload sets it. String concatenation in getShareUrl would
     * then write it as the text null.
     */
    private String eCardKey = null;
    private String inviteCode;
    private String friendCode;
    /**
     * Starts at 1. Only initData(String) switches it to 2, and only when the login carries a BC
     * profile. It is then passed as-is to every shareAdviserPage report.
     */
    private int lookerType = 1; //1、C端 2、顾问
    private String name;
    private String mContactId;
    ProfileBean mProfileBean;

    /**
     * js bridge
     */
    private X5WvjbBridge jsBridge;
    /**
     * tencent SDK.
     */
    private Tencent tencent;
    /**
     * Both fields are filled by the reLogin subscriber in getAccessToken. They are read and
     * cleared right after subscribing, so they carry nothing between calls once handled.
     */
    ReLoginResponse reLoginResponseResponse;
    Throwable reLoginError;
    private AdviserPresenter mViewModel;

    /**
     * Set from the "item" extra. When it is non-null, the share reports use this counselor's
     * customer id and avatar instead of the logged-in profile's.
     */
    private MyCounselorInfo myCounselorInfo;
    /**
     * Created only on the first run. The loading-finish listener shows it at most once.
     */
    private AdviserMainDialog showDialog;
    public PopBottomDialog dialog;
    /**
     * Read from the "first" preferences file. It is cleared in memory once the dialog has been
     * shown.
     */
    private boolean isFirstRun;
    // SharedPreferences 文件名
    private final String SP_NAME = "first";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, this reads the app-wide profile, not the intent. With no profile it
        // opens login and finishes this activity.
        getValueByIntent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The SDK guard limits the call to KitKat and later. On those versions, remote
            // debugging of the page's web contents stays off.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_adviser_main);
        mToastPresenter = new ToastHelper(this);
        mViewModel = new AdviserPresenter(this);
        // Whether the "item" extra is present decides where the contact id and the share
        // parameters come from.
        myCounselorInfo = (MyCounselorInfo) getIntent().getSerializableExtra("item");
        if (myCounselorInfo == null) {
            // No page load starts on this path. The page loads only when initData(String) is
            // called.
            mContactId = MainApplication.getInstance().getLoginResponse().getBCProfile().getContactID();
            mViewModel.getProfiles();
        }else {
            mContactId = myCounselorInfo.getProfile().getContactId();
            initData(myCounselorInfo);
        }
        initView();
        initWebView();
    }

    private void getValueByIntent() {
        mProfileBean = MainApplication.getInstance().getProfile2();
        if (mProfileBean == null) {
            new ActivityNavigator(this).openLogin();
            finish();
        }
    }

    private void initView() {
        // A view event is reported on every creation of this activity, including re-creation.
        TrackReporter.getInstance().viewConsultantHomePage();
        mBinding.closeIcon.setOnClickListener(this);
        mBinding.shareIcon.setOnClickListener(this);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.default_purple_color));
    }

    private void initWebView() {
        // On the first launch, the dialog is built and the flag is written as false with a
        // synchronous commit. Later launches never build the dialog, even if this first one never
        // got to show.
        SharedPreferences preferences = getSharedPreferences(SP_NAME, MODE_PRIVATE);
        isFirstRun = preferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstRun) {
            showDialog = new AdviserMainDialog(this);
            showDialog.setCanceledOnTouchOutside(false);
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        }
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        //开启 DOM storage API 功能
        mBinding.webView.getSettings().setDomStorageEnabled(true);
        //开启 Database storage API 功能
        mBinding.webView.getSettings().setDatabaseEnabled(true);
        mBinding.webView.getSettings().setDatabasePath(StorageUtil.webDir);
        mBinding.webView.getSettings().setAppCachePath(StorageUtil.webDir);
        mBinding.webView.getSettings().setAppCacheEnabled(true);
        // The page sees the default agent string followed by a space and ApiConfig.userAgent.
        String ua = mBinding.webView.getSettings().getUserAgentString()+ " "+ ApiConfig.userAgent;
        mBinding.webView.getSettings().setUserAgentString(ua);

        // The bridge wraps the WebView and forwards JavaScript calls to the WebBridgeListener
        // methods of this activity.
        jsBridge = new X5WvjbBridge(mBinding.webView);
        jsBridge.setListener(this);
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(mBinding.videoContainer, mBinding.fullscreenContainer);

        mBinding.webView.setWebChromeClient(webChromeClient);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // Per-client error flag. It is reset at each page start and set only by main-frame
            // errors in onReceivedError.
            boolean loadError = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
                // Every new load hides the retry layout, starts the spinner animation and shows
                // the loading bar.
                findViewById(R.id.net_none_lay).setVisibility(View.GONE);
                Animation inAnim = AnimationUtils.loadAnimation(AdviserMainActivity.this, R.anim.article_loading);
                LinearInterpolator lin = new LinearInterpolator();
                inAnim.setInterpolator(lin);
                mBinding.playIcon.startAnimation(inAnim);
                mBinding.bottomBar.setVisibility(View.VISIBLE);

                LogUtil.logInfo("WebViewClient", "onPageStarted " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.logInfo("WebViewClient", "onPageFinished " + url);
                // After a failed load, loadError runs again so the retry layout stays up when the
                // page finishes. Otherwise the WebView is made visible.
                if (loadError) loadError(); // make sure error page show, when network error.
                else if (loadError) mBinding.webView.setVisibility(View.GONE);
                else mBinding.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the navigation to the WebView itself.
                if (url == null) return false;
                try {
                    // Any scheme other than http or https, for example "tel:123", is handed to an
                    // ACTION_VIEW intent. If no app can take it, the thrown exception is caught
                    // and false is returned.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        // Web links load in this same view, so they join its back history.
                        view.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources are ignored. Only a main-frame error, or one with a
                // null request, switches to the retry layout.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                loadError = true;
                loadError();
            }
        });

        // The chrome client calls these as page loading starts and ends. The end hides the bar and
        // may show the first-run dialog.
        mBinding.webView.setLoadingFinishListener(new VideoEnabledWebChromeClient.LoadingFinishListener() {
            @Override
            public void finish() {
                try {
                    mBinding.bottomBar.setVisibility(View.GONE);
                    // The dialog shows only if it exists, is not already showing, and the flag is
                    // still true. Clearing the flag stops later page loads from reopening it.
                    if(showDialog != null && !showDialog.isShowing() && isFirstRun){
                        showDialog.show();
                        isFirstRun = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void start() {
                mBinding.bottomBar.setVisibility(View.VISIBLE);
            }

        });
    }

    public void initData(String inviteCode) {
        this.inviteCode = inviteCode;

        BCProfileBean bc = MainApplication.getInstance().getLoginResponse().getBCProfile();
        if (bc != null) {
            eCardKey = bc.getDirectSellerID();
            eCardKey = CodeStringUtils.encodeString(eCardKey);
            name = bc.getLastName() + bc.getFirstName();
            lookerType = 2;
        }
        friendCode = MainApplication.getInstance().getProfile2().getCustomerId();

        friendCode = CodeStringUtils.encodeString(friendCode);
        // The trailing 1 goes with a page load. Every share path passes 2 instead.
        mViewModel.shareAdviserPage(MainApplication.getInstance().getProfile2().getCustomerId(), mContactId, name, MainApplication.getInstance().getProfile2().getAvatarUrl(), lookerType, 1);
        loadUrl = getShareUrl() + "&at=" + MainApplication.getInstance().getAccessToken();
        loadUrl(loadUrl);
        Animation inAnim = AnimationUtils.loadAnimation(AdviserMainActivity.this, R.anim.article_loading);
        LinearInterpolator lin = new LinearInterpolator();
        inAnim.setInterpolator(lin);
        mBinding.playIcon.startAnimation(inAnim);
        mBinding.bottomBar.setVisibility(View.VISIBLE);
    }

    public void initData(MyCounselorInfo item) {
        // Unlike the String overload, the direct seller id is stored as-is, not passed through
        // encodeString. The customer id is still encoded for friendCode, and lookerType is left
        // unchanged.
        this.inviteCode = item.getProfile().getInvitationCode();
        this.eCardKey = item.getProfile().getDirectSellerId();
        name = item.getProfile().getLastName() + item.getProfile().getFirstName();
        friendCode = CodeStringUtils.encodeString(item.getProfile().getCustomerId());
        mViewModel.shareAdviserPage(item.getProfile().getCustomerId(), mContactId, name, item.getProfile().getAvatarUrl(), lookerType, 1);
        loadUrl = getShareUrl() + "&at=" + MainApplication.getInstance().getAccessToken();
        loadUrl(loadUrl);
        Animation inAnim = AnimationUtils.loadAnimation(AdviserMainActivity.this, R.anim.article_loading);
        LinearInterpolator lin = new LinearInterpolator();
        inAnim.setInterpolator(lin);
        mBinding.playIcon.startAnimation(inAnim);
        mBinding.bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception from the WebView load switches straight to the retry layout.
     */
    public void loadUrl(final String url) {
        try {
            mBinding.webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            loadError();
        }
    }

    /**
     * Hides the loading bar and the page, and shows the retry layout. This activity becomes the
     * layout's click listener, so a tap reaches the net_none_lay case in onClick.
     */
    public void loadError() {
        mBinding.bottomBar.setVisibility(View.GONE);
        mBinding.webView.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setOnClickListener(this);
        TextView errorMessage = (TextView) findViewById(R.id.error_text);
        errorMessage.setText(R.string.net_error_again_loading);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when there is nothing
        // left.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_none_lay:
                // A retry while offline does nothing. Otherwise it restores the WebView, refetches
                // the profiles and reloads the saved URL, which still carries the token from when
                // initData built it.
                if (!isConnect) return;
                findViewById(R.id.net_none_lay).setVisibility(View.GONE);
                mBinding.webView.setVisibility(View.VISIBLE);
                mViewModel.getProfiles();
                loadUrl(loadUrl);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                showShareDialog();
                break;
        }
    }

    public void showShareView() {
        showShareDialog();
    }
    /**
     * share.
     */
    @SuppressLint("StaticFieldLeak")
    private void friendShare(final boolean back) {
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = getShareUrl();
                // A non-empty short URL from onNext replaces the long share URL. Errors and empty
                // responses leave the long URL in place.
                ShortUrlService.getInstance().shortenUrl(webpage.webpageUrl).subscribe(new Observer<ShortUrlResponse>() {
                    @Override
                    public void onNext(ShortUrlResponse shortUrlResponse) {
                        if(shortUrlResponse != null && StringUtils2.isNotEmpty((CharSequence) shortUrlResponse.getShortX())) {
                            webpage.webpageUrl = shortUrlResponse.getShortX();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = name + "的花氧主页";
                msg.description = "健康咨询/护肤彩妆/订购产品";
                Bitmap bitmap = StorageUtil.downloadBitmap("https://cdn.example/PROD/Community_Article/image/CMS/resources/033a0010-883c-4996-be56-767ea0c9f66a.png");
                // A failed download leaves the message without thumbnail data. Otherwise the
                // bitmap is compressed before being converted to bytes.
                if (bitmap != null) {
                    msg.thumbData = BitmapUtil.toByteArray(BitmapUtil.compressBitmap(bitmap, 400, 400, 120), true);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds makes the transaction id differ between
                // requests.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = back ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                MainApplication.getInstance().getWxApi().sendReq(req);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        }.execute(null, null);

    }

    /**
     * Only isWXAppInstalled is checked. When it returns false, a toast asks for WeChat and the
     * share is skipped.
     */
    private static boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
        if (!sIsWXAppInstalledAndSupported) {
            Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
        }
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * The three values are inserted without URL escaping. The mini-program path in miniShare
     * repeats the same three parameters.
     */
    private String getShareUrl() {
        return ApiConfig.consultantUrl + "?eCardKey=" + eCardKey + "&inviteCode=" + inviteCode
                + "&friendCode=" + friendCode;
    }

    private void miniShare() {
        // The bean is built before the login check but goes unused when there is no login.
        GroupShareBean bean = new GroupShareBean();

        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        bean.setWebPageUrl(getShareUrl());
        bean.setTitle(name + "的花氧主页");
        bean.setPath("/pages/routing/routing?page=eCard&eCardKey=" + eCardKey + "&inviteCode=" + inviteCode
                + "&friendCode=" + friendCode);
        bean.setImageUrl("https://cdn.example/PROD/Community_Article/image/CMS/resources/5fab780e-8deb-47e6-9db5-c43370a8d294.png");
        // All three listener callbacks are empty, so the outcome of the share is not acted on.
        ShareUtil.share(this, bean, new ShareUtil.ShareListener() {
            @Override
            public void isSharing() {

            }

            @Override
            public void shareSuccess() {

            }

            @Override
            public void shareFailed() {

            }
        });


    }

    /**
     * QQ share.
     */
    private void share2QQ(boolean isQQFriend) {
        // Both QQ targets report with type 2, using the counselor's profile when one was passed in
        // and the logged-in profile otherwise.
        if (myCounselorInfo != null) {
            mViewModel.shareAdviserPage(myCounselorInfo.getProfile().getCustomerId(), mContactId, name, myCounselorInfo.getProfile().getAvatarUrl(), lookerType, 2);
        }else {
            mViewModel.shareAdviserPage(MainApplication.getInstance().getProfile2().getCustomerId(), mContactId, name, MainApplication.getInstance().getProfile2().getAvatarUrl(), lookerType, 2);
        }

        // The Tencent instance is fetched again on each share and kept in the field.
        tencent = MainApplication.getTencentApi(this);
        String title = name + "的花氧主页";
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", "健康咨询/护肤彩妆/订购产品");
        params.putString("targetUrl", getShareUrl());
        // Both targets set req_type 1. QQ friends take a single imageUrl string, while Qzone takes
        // the image as a string list under the same key.
        if (isQQFriend) {
            TrackReporter.getInstance().shareWechat("QQ");
            params.putInt("req_type", 1);
            params.putString("imageUrl", "https://cdn.example/PROD/Community_Article/image/CMS/resources/033a0010-883c-4996-be56-767ea0c9f66a.png");
            tencent.shareToQQ(this, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare", "onError");
                }

                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }
            });
        } else {
            TrackReporter.getInstance().shareWechat("QQZone");
            ArrayList<String> imageUrl = new ArrayList<>();
            imageUrl.add("https://cdn.example/PROD/Community_Article/image/CMS/resources/033a0010-883c-4996-be56-767ea0c9f66a.png");
            params.putStringArrayList("imageUrl", imageUrl);
            params.putInt("req_type", 1);
            tencent.shareToQzone(this, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public String getAccessToken(String callback) {
        LoginResponse response = MainApplication.getInstance().getLoginResponse();
        if (response == null) {
            return "";
        }
        if ((response.getAccess_token_update_time() + response.getExpires_in() * 1000) > System.currentTimeMillis()) {
            return MainApplication.getInstance().getAccessToken();
        }

        String refreshToken = ApiConfig.getRefreshToken();
        ReLoginRequest loginRequest = new ReLoginRequest();
        loginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        loginRequest.setRefresh_token(refreshToken);
        // retry(3L) resubscribes after each failure up to three times, so up to four attempts are
        // made. The results land in the two fields, which are checked right after subscribe
        // returns.
        UserApi.getInstance().reLogin(loginRequest).retry(3L).subscribe(new Subscriber<ReLoginResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (TokenAuthenticator.isReLoginUnanswered(e))
                    reLoginError = e;
            }

            @Override
            public void onNext(ReLoginResponse value) {
                reLoginResponseResponse = value;
            }
        });

        // A null response status counts as success. The new token is stored in ApiConfig and in
        // the saved LoginResponse, together with the refreshed profiles and the current update
        // time.
        if (reLoginResponseResponse != null && reLoginResponseResponse.getResponseStatus() == null) {
            String access_token = reLoginResponseResponse.getAccess_token();
            ApiConfig.setAccessToken(access_token);
            LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
            if (loginResponse != null) {
                loginResponse.setAccess_token(access_token);
                loginResponse.setBCProfile(reLoginResponseResponse.getBCProfile());

                loginResponse.setProfile(reLoginResponseResponse.getProfile());

                loginResponse.setAccess_token_update_time(System.currentTimeMillis());

                loginResponse.save();
            }
            reLoginResponseResponse = null;
            return loginResponse.getAccess_token();
        }
        // An empty token is returned, and the user stays logged in, only when
        // TokenAuthenticator.isReLoginUnanswered accepts the error.
        if (reLoginError != null) {
            // A network or server failure is no expired session: no token, and the login stays.
            reLoginError = null;
            return "";
        }

        // Every other outcome ends the session. Posting to the main looper runs the toast and the
        // login screen on the UI thread. The toast is skipped if LoginActivity is already on top,
        // and the caller gets an empty string.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                    Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                }
                new ActivityNavigator(MainApplication.getInstance()).openLogin();
            }
        });

        return "";
    }

    @Override
    public String getPasteboardToken(String callback) {
        // Returns the text of the first clip item whose text is non-empty. The result is null when
        // there is no clip or when no item has text.
        ClipData clipData = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clipData == null) {
            return null;
        }
        int count = clipData.getItemCount();
        for (int i = 0; i < count; i++) {
            CharSequence item = clipData.getItemAt(i).getText();
            String text = item == null ? null : item.toString();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    @Override
    public void clickShowCommentPanel(String callback) {

    }

    @Override
    public void clickShowActivity(String callback) {

    }

    @Override
    public void showOptionDialog() {
    }

    @Override
    public void likeOrUnLike(String callback) {

    }

    @Override
    public void oncomplete(String callback) {

    }

    @Override
    public void avatarClick(String data) {

    }

    @Override
    public void showMap(String data) {

    }

    @Override
    public void shareArticle(String callback) {
    }

    @Override
    public void clickClockIn(String data) {

    }

    @Override
    public void clickTags(String data) {

    }

    @Override
    public void showProject(String data) {

    }

    @Override
    public void setShareData(String data) {

    }

    @Override
    public void progressChangeDisabled(String data) {

    }

    @Override
    public void clickLink(String callback) {
        try {
            if (StringUtils2.isEmpty((CharSequence) callback)) return;
            JSONObject json = new JSONObject(callback);
            if (StringUtils2.isEmpty((CharSequence) json.optString("type"))) return;
            String type = json.optString("type");
            String content = json.optString("content");
            Intent intent = null;
            Bundle bundle = new Bundle();
            switch (type) {
                case "bgc":
                    //文章详情
                    intent = new Intent(this, ArticleDetailActivity.class);
                    bundle.putSerializable("articleID", content);
                    bundle.putBoolean("key_from_article_list", true);
                    break;

                case "ugcTopic":
                    //活动流详情页
                    ActivityInfo topicActivityInfo = new ActivityInfo();
                    // With no star UGC config, a toast is shown and nothing opens. Otherwise the
                    // navigator opens the activity directly, and the intent stays null.
                    if (StringUtils2.isEmpty((CharSequence) AppUtil.getStarUgcConfig(this))) {
                        mToastPresenter.showShortTextToast(getText(R.string.mk_star_share_id).toString());
                        return;
                    }
                    topicActivityInfo.setName(getString(R.string.mk_star_share_title));
                    topicActivityInfo.setId(AppUtil.getStarUgcConfig(this));
                    topicActivityInfo.setActivityType("Activity");
                    new ActivityNavigator(this).openActivities(topicActivityInfo);
                    break;
                case "ugc":
                    //UGC详情页
                    intent = new Intent(this, TimeLineDetailActivity.class);
                    bundle.putSerializable("articleID", content);
                    break;
                case "myTimeline":
                    intent = new Intent(this, MyPostActivity.class);
                    break;
                case "outsideLink":
                    // If no app can view the content URI, the ActivityNotFoundException is caught
                    // below.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(content));
                    break;
                case "link":
                    intent = new Intent(this, WebViewActivity.class);
                    bundle.putSerializable("url", content);
                    break;

            }
            if (intent != null) {
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveImage(String callback) {

    }

    @Override
    public void shareImage(String callback) {

    }

    @Override
    public void closeNativeWebview(String callback) {
        finish();
    }

    @Override
    public void commentCreateListener(String callback) {

    }

    @Override
    public void showMoreComment() {

    }

    @Override
    public void liveShow(String callback) {

    }

    @Override
    public void liveShowPause(String callback) {

    }

    @Override
    public void liveShowInfo(String callback) {

    }

    private void showShareDialog() {
        // A new dialog is built on each call and kept in the field so the button listeners can
        // cancel it. The options row and divider are hidden, and a spacer is shown instead.
        dialog = new PopBottomDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_timeline_options, null, false);
        inflate.findViewById(R.id.view_line).setVisibility(View.GONE);
        inflate.findViewById(R.id.linOut_options).setVisibility(View.GONE);
        inflate.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
        ViewUtil.adjustShareLayout((LinearLayout) inflate.findViewById(R.id.ll_share));
        TextView txtCancel = inflate.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView txtSharedWeChat = inflate.findViewById(R.id.txt_shared_weChat);
        txtSharedWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every share button cancels the dialog first. The two WeChat buttons then go
                // ahead only if WeChat is installed.
                dialog.cancel();
                if (isWXAppInstalledAndSupported(AdviserMainActivity.this, MainApplication.getInstance().getWxApi())) {
                    shareFAQ(true, true);
                }
            }
        });
        TextView txtSharedWeChatMoments = inflate.findViewById(R.id.txt_shared_weChat_Moments);
        txtSharedWeChatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (isWXAppInstalledAndSupported(AdviserMainActivity.this, MainApplication.getInstance().getWxApi())) {
                    shareFAQ(false, true);
                }
            }
        });
        TextView txtSharedQQ = inflate.findViewById(R.id.txt_shared_qq);
        txtSharedQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ buttons skip the install check and go straight to shareFAQ with isWeChat
                // false.
                dialog.cancel();
                shareFAQ(true, false);
            }
        });
        TextView txtSharedQZone = inflate.findViewById(R.id.txt_shared_qZone);
        txtSharedQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                shareFAQ(false, false);
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    private void shareFAQ(boolean isFriends, boolean isWeChat) {
        // isFriends picks chat versus feed, and isWeChat picks the platform. Non-WeChat shares go
        // to share2QQ. WeChat friends get a mini-program card from miniShare, and Moments gets a
        // webpage from friendShare(false).
        if (MainApplication.getInstance().getLoginResponse() == null) return;

        if (!isWeChat) {
            share2QQ(isFriends);
        } else if (isFriends) {
            // In the WeChat branches, TrackReporter fires only when no counselor was passed in.
            // share2QQ tracks in both cases.
            if (myCounselorInfo != null) {
                mViewModel.shareAdviserPage(myCounselorInfo.getProfile().getCustomerId(), mContactId, name, myCounselorInfo.getProfile().getAvatarUrl(), lookerType, 2);
            }else {
                TrackReporter.getInstance().shareWechat("AppMessage");
                mViewModel.shareAdviserPage(MainApplication.getInstance().getProfile2().getCustomerId(), mContactId, name, MainApplication.getInstance().getProfile2().getAvatarUrl(), lookerType, 2);
            }
            miniShare();
        } else {
            if (myCounselorInfo != null) {
                mViewModel.shareAdviserPage(myCounselorInfo.getProfile().getCustomerId(), mContactId, name, myCounselorInfo.getProfile().getAvatarUrl(), lookerType, 2);
            }else {
                TrackReporter.getInstance().shareWechat("Timeline");
                mViewModel.shareAdviserPage(MainApplication.getInstance().getProfile2().getCustomerId(), mContactId, name, MainApplication.getInstance().getProfile2().getAvatarUrl(), lookerType, 2);
            }
            friendShare(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNetWorkChange(boolean isAvailable) {
        super.onNetWorkChange(isAvailable);
        // Losing the network shows the retry layout at once. Regaining it does not reload by
        // itself; the user taps retry.
        isConnect = isAvailable;
        if (!isAvailable) {
            loadError();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes the key event to NBS instrumentation before handling it.
        NBSActionInstrumentation.onKeyDownAction(keyCode,AdviserMainActivity.class.getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key asks the page for an onNavBack handler and lets the page handle back if
            // one exists, otherwise calling onBackPressed. true is returned at once because the
            // answer comes back through the callback.
            mBinding.webView.hasJavascriptMethod("onNavBack", new X5WVJBWebView.MethodExistCallback() {
                @Override
                public void onResult(boolean hasMethod) {
                    if (hasMethod) {
                        mBinding.webView.callHandler("onNavBack");
                    } else onBackPressed();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
