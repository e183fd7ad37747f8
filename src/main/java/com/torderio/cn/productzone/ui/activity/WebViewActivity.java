/*
 * Shows a web page in an X5 WebView with a token fetched before loading. onCreate reads the title,
 * URL and comment/share/favorite/copy flags from the Intent. initWebView then sets up the WebView,
 * connects the JS bridge and the page client, and asks ReLoginHelper for a token before building
 * and loading webLoadURL. initTopBar uses the same flags to add the back, close, share and copy
 * buttons. The page client hides the WebView and shows a retry layout on main-frame errors, and
 * one second after a good load it asks the page for share data.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.ActivityWebviewBinding;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.widget.VideoEnabledWebChromeClient;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.CacheUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.ReLoginHelper;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.ViewUtil;
import com.torderio.cn.productzone.viewmodel.JsBridge;
import com.torderio.jsbridge.X5WVJBWebView;
import com.torderio.jsbridge.X5WvjbBridge;
import com.torderio.videolive.ActivityLifeManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WebViewActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private ActivityWebviewBinding mBinding;
    private JsBridge mViewModel;
    private String title;
    private String url;
    /**
     * The Intent URL as received, before the token and flag parameters are appended; the copy-link
     * button puts this value on the clipboard.
     */
    private String lableUrl;
    private ToastHelper mPresenter;
    /**
     * These defaults are overwritten from Intent extras in onCreate, before initWebView and
     * initTopBar read them; IsComment, IsShare and IsFavorite also reach the page as 1/0 query
     * parameters.
     */
    private boolean IsComment = true;
    private boolean IsFavorite = true;
    private boolean IsShare = true;
    private boolean IsCopy = true; // 复制链接

    private X5WvjbBridge x5jsBridge;
    private PopBottomDialog dialog;
    /**
     * When non-empty, the share buttons parse it as JSON for a webpage share; when null or empty,
     * they share url instead.
     */
    private String shareData; // 自定义分享参数
    private String webLoadURL; // The real URL loaded by the WebView
    /**
     * Set in onPageFinished, so it stays null until the first page finishes.
     */
    private String currentUrl; // The real URL after WebView redirects
    /**
     * Main-thread handler for the delayed post-load check; onDestroy clears its pending callbacks
     * before destroying the WebView.
     */
    private final Handler mHandler = new Handler();

    /**
     * Must run after the flags are read in onCreate, because IsShare and IsCopy decide which right
     * buttons get added.
     */
    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(title);
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Back steps through WebView history while there is any; only on the first page
                // does it close the activity.
                if (mBinding.webView.canGoBack()) {
                    mBinding.webView.goBack();
                } else {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (IsShare) {
            setRightButton1(getResources().getDrawable(R.mipmap.more_icon_white), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The dialog opens only when WeChat is installed; otherwise the check shows a
                    // toast and nothing else happens.
                    if (isWXAppInstalledAndSupported(WebViewActivity.this, MainApplication.getInstance().getWxApi())) {
                        showShareDialog();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (IsCopy) {
            setRightButton1(null, "复制链接", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies lableUrl rather than webLoadURL, so the appended token, flag and
                    // timestamp parameters are not copied.
                    cmb.setPrimaryClip(ClipData.newPlainText("url", lableUrl));
                    mPresenter.showShortTextToast("复制成功");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Close finishes at once, ignoring WebView history, unlike the back button.
        setLeftButton2(null, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Needs mBinding, mViewModel and the Intent fields already set, as onCreate does before
     * calling it.
     */
    private void initWebView() {
        // clear cache
        if (!PreferenceUtil2.getBooleanOrDefault("clear_web_view_cache", false)) {
            CacheUtils.clearCache(this);
            StorageUtil.init(MainApplication.getInstance().getApplicationContext());
            PreferenceUtil2.saveBoolean("clear_web_view_cache", true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebSettings webSettings = mBinding.webView.getSettings();
        //  support DOMStorage
        webSettings.setDomStorageEnabled(true);
        //    enable JavaScript
        webSettings.setJavaScriptEnabled(true);
        // The app cache is turned off while DOM storage and database storage stay on; LOAD_DEFAULT
        // leaves caching to HTTP headers.
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(false);

        // Keeps the default agent and appends ApiConfig.userAgent after a space.
        String appUserAgentString = webSettings.getUserAgentString() + " " + ApiConfig.userAgent;
        webSettings.setUserAgentString(appUserAgentString);

        // xjsBridge
        x5jsBridge = new X5WvjbBridge(mBinding.webView);
        // Page-to-native bridge calls are delivered to the JsBridge view model.
        x5jsBridge.setListener(mViewModel);

        mBinding.webView.setWebViewClient(mWebClient);

        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(mBinding.header, mBinding.frame);
        mBinding.webView.setWebChromeClient(webChromeClient);

        // Shows the loading container while a page loads and hides it when loading finishes.
        mBinding.webView.setLoadingFinishListener(new VideoEnabledWebChromeClient.LoadingFinishListener() {
            @Override
            public void finish() {
                mBinding.container.setVisibility(View.GONE);
            }

            @Override
            public void start() {
                mBinding.container.setVisibility(View.VISIBLE);
            }
        });

        // The page is only loaded from success; if re-login fails, loadUrl is never called.
        ReLoginHelper.reLoginAndStopPush(new ReLoginHelper.ReLoginCallback() {
            @Override
            public void success(String newToken) {
                // Chooses the separator: for "page?id=5" with all flags true the result is
                // "page?id=5&at=TOKEN&IsComment=1&IsShare=1&IsFavorite=1&t=MILLIS", and without
                // '?' the first parameter starts with '?'. The millisecond timestamp makes every
                // load URL distinct.
                if (url.indexOf('?') != -1) {
                    webLoadURL = url + "&at=" + newToken + "&IsComment=" + (IsComment ? 1 : 0) + "&IsShare=" + (IsShare ? 1 : 0) + "&IsFavorite=" + (IsFavorite ? 1 : 0) + "&t=" + System.currentTimeMillis();
                } else {
                    webLoadURL = url + "?at=" + newToken + "&IsComment=" + (IsComment ? 1 : 0) + "&IsShare=" + (IsShare ? 1 : 0) + "&IsFavorite=" + (IsFavorite ? 1 : 0) + "&t=" + System.currentTimeMillis();
                }
                // 加载微课程实时toke
                mBinding.webView.loadUrl(webLoadURL);
            }

            @Override
            public void fail() {

            }
        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.article_loading);//读取动画资源xml，转为Animation对象
        LinearInterpolator lirpInterpolator = new LinearInterpolator();
        // The linear interpolator keeps the loading animation at a constant speed instead of
        // easing in and out.
        animation.setInterpolator(lirpInterpolator); //Animation加入转换器
        mBinding.backImage.startAnimation(animation);
    }

    /**
     * Built as a field initializer, so it already exists when initWebView installs it. loadError
     * is shared by the callbacks: onPageStarted resets it, onReceivedError sets it, and
     * onPageFinished checks it.
     */
    private WebViewClient mWebClient = new WebViewClient() {
        boolean loadError = false; // If this is true, WebView is not displayed

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Returning false lets the WebView load every navigation itself, so redirects stay
            // inside this page.
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, final String url) {
            super.onPageFinished(webView, url);
            LogUtil.logInfo("WebViewClient", "onPageFinished " + url);
            currentUrl = url; // Set currently loaded URL
            // An error already reported keeps the WebView hidden at once.
            if (loadError) { // If loadError, WebView is not displayed
                mBinding.webView.setVisibility(View.GONE);
            } else {
                // The flag is read again after 1000 ms, so an error reported during the delay
                // still keeps the page hidden.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadError) {
                            mBinding.webView.setVisibility(View.GONE);
                        } else {
                            // Receiving a callback from a WebView (H5)
                            mBinding.webView.callHandler("getShareData", "", new X5WVJBWebView.ResultCallback<Object>() {
                                @Override
                                public void onResult(Object result) {
                                    // A null result from getShareData is ignored; anything else is
                                    // passed to the bridge as a string.
                                    if (result != null) {
                                        x5jsBridge.shareValue(result.toString());
                                    }
                                }
                            });
                            // Page has loaded successfully and can be displayed
                            mBinding.webView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
            }
        }

        // Loading page
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Clears the previous error state and hides the retry layout, so a reload from that
            // layout starts clean.
            loadError = false;
            findViewById(R.id.net_none_lay).setVisibility(View.GONE);
            LogUtil.logInfo("WebViewClient", "onPageStarted " + url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL error cancels the request, and the error's toString is shown in a toast.
            sslErrorHandler.cancel();
            Toast.makeText(WebViewActivity.this, sslError.toString(), Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed sub-resources are ignored; only a main-frame failure, or one with a null
            // request, switches to the error layout.
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            loadError = true;
            mBinding.webView.setVisibility(View.GONE);
            findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
            // Retry reloads the page; onPageStarted then hides this layout and resets loadError.
            findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mBinding.webView.reload();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    };

    /**
     * Returns iwxapi.isWXAppInstalled(); when it is false, a toast with tips_wechat_need is shown
     * first.
     */
    private static boolean isWXAppInstalledAndSupported(Context context, IWXAPI iwxapi) {

        boolean sIsWXAppInstalledAndSupported = iwxapi.isWXAppInstalled();
        if (!sIsWXAppInstalledAndSupported) {
            Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
        }
        return sIsWXAppInstalledAndSupported;
    }

    private void showShareDialog() {
        // Each call builds a new dialog and replaces the field, which the cancel and share
        // listeners close.
        dialog = new PopBottomDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_timeline_options, null, false);
        v.findViewById(R.id.view_line).setVisibility(View.GONE);
        v.findViewById(R.id.linOut_options).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the QQ slots taking space, so the WeChat entries keep
        // their positions.
        v.findViewById(R.id.txt_shared_qq).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.txt_shared_qZone).setVisibility(View.INVISIBLE);

        ((TextView) v.findViewById(R.id.txt_title)).setText(getString(R.string.bgc_share_title));

        LinearLayout ll_share = (LinearLayout) v.findViewById(R.id.ll_share);
        ViewUtil.adjustShareLayout(ll_share);
        ((TextView) v.findViewById(R.id.txt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView) v.findViewById(R.id.txt_shared_weChat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();
                // The first argument is true here and false for the Moments button. Malformed
                // shareData JSON only prints a stack trace, and nothing is shared.
                if (!TextUtils.isEmpty(shareData)) {
                    try {
                        mViewModel.shareWebpageToWx(true, new JSONObject(shareData));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mViewModel.shareArticleTextToWx(true, url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((TextView) v.findViewById(R.id.txt_shared_weChat_Moments)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();
                if (!TextUtils.isEmpty(shareData)) {
                    // The Moments JSON share runs on a new thread, while the chat share above runs
                    // on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mViewModel.shareWebpageToWx(false, new JSONObject(shareData));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    mViewModel.shareArticleTextToWx(false, url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }

    public IWXAPI getApi() {
        return MainApplication.getInstance().getWxApi();
    }

    /**
     * The share buttons read this string on their next click.
     */
    public void setShareData(String shareData) {
        this.shareData = shareData;
    }


    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Stays null until ReLoginHelper reports success.
     */
    public String getWebLoadURL() {
        return webLoadURL;
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        // mViewModel must exist before initWebView, which registers it as the bridge listener.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        mViewModel = new JsBridge(this);
        mBinding.setHandler(mViewModel);

        title = getIntent().getStringExtra("title");
        url = lableUrl = getIntent().getStringExtra("url");
        IsComment = getIntent().getBooleanExtra("bgc_can_comment", true); // 是否允许评论
        IsShare = getIntent().getBooleanExtra("bgc_can_share", true); // 是否允许分享
        IsFavorite = getIntent().getBooleanExtra("bgc_can_favorite", true); // 是否允许收藏
        // Unlike the other flags, copy-link defaults to off when the extra is missing.
        IsCopy = getIntent().getBooleanExtra("bgc_can_copy", false); // 复制链接
        mPresenter = new ToastHelper(this);
        initWebView();
        initTopBar();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.default_purple_color));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebViewActivity.class.getName());
        ActivityLifeManager.doResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        ActivityLifeManager.doDestroy();
        // Pending delayed Runnables are removed before the WebView is stopped and destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mBinding.webView.stopLoading();
        mBinding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifeManager.doPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebViewActivity.class.getName());
        // Back is always consumed here. If the page defines onNavBack, the page handles it;
        // otherwise onBackPressed walks history or finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBinding.webView.hasJavascriptMethod("onNavBack", new X5WVJBWebView.MethodExistCallback() {
                @Override
                public void onResult(boolean flag) {
                    if (flag) {
                        mBinding.webView.callHandler("onNavBack");
                    } else {
                        WebViewActivity.this.onBackPressed();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebViewActivity.class.getName());
        super.onStop();
    }

}
