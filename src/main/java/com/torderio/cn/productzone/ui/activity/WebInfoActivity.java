/*
 * Shows an HTML string from the Intent extra "html" in a WebView, under a top bar titled by the
 * extra "title". onCreate configures the WebView before loading the string, so the settings and
 * client apply to the first load. The WebViewClient keeps a loadError flag that is reset when a
 * page starts and set by main-frame errors. At page finish, and again one second later, it reads
 * this flag to choose between showing the WebView and showing an offline layout that reloads when
 * tapped. The lifecycle overrides bracket the superclass calls with ActivityLifeManager and
 * tracing hooks.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.ActivityWebinfoBinding;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.CacheUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.videolive.ActivityLifeManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.tencent.mm.opensdk.openapi.IWXAPI;

@NBSInstrumented
public class WebInfoActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private String title;
    private String html;
    private ActivityWebinfoBinding mBinding;

    public IWXAPI getApi() {

        MainApplication app = MainApplication.getInstance();
        return app.getWxApi();
    }

    /**
     * Only isWXAppInstalled is checked. A toast is shown when the app is missing, and the same
     * flag is returned.
     */
    private static boolean isWXAppInstalledAndSupported(
            Context context, IWXAPI wxApi) {
        boolean isInstalled = wxApi.isWXAppInstalled();
        if(!isInstalled) {
            Toast.makeText(context,R.string.tips_wechat_need,Toast.LENGTH_SHORT).show();
        }
        return isInstalled;
    }

    @Override
    public void onBackPressed() {
        // Links are opened inside this WebView, so each link adds a history entry. The back key
        // walks back through those entries before the activity finishes.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        // activityCreateEndIns at the end of the method closes the measurement.
        NBSTraceEngine.startTracing(WebInfoActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_webinfo);

        title = getIntent().getStringExtra("title");
        html = getIntent().getStringExtra("html");

        // initWebView must run before loadDataWithBaseURL. Otherwise JavaScript, the user agent
        // and the client would not apply to the first load.
        initWebView();
        initTopBar();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.default_purple_color));
        mBinding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // ActivityLifeManager is notified before super.onDestroy and super.onResume, but after
        // super.onPause.
        ActivityLifeManager.doDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifeManager.doPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebInfoActivity.class.getName());
        ActivityLifeManager.doResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebInfoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebInfoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebInfoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebInfoActivity.class.getName());
        super.onStop();
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(title);
        // The top-bar back button finishes the activity at once, unlike the back key, which first
        // walks the WebView history.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white),"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    private void initWebView() {
        // Clear the web view cache only once
        if (!PreferenceUtil2.getBooleanOrDefault("clear_web_view_cache", false)) {
            CacheUtils.clearCache(this);

            StorageUtil.init(MainApplication.getInstance().getApplicationContext());

            PreferenceUtil2.saveBoolean("clear_web_view_cache", true);
        }

        // FLAG_DEBUGGABLE is tested as a bit, so remote content debugging is switched on only in
        // debuggable builds. The setting is static and covers every WebView in the process.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings mSetting = mBinding.webView.getSettings();
        mSetting.setDomStorageEnabled(true);
        //启用支持JavaScript
        mSetting.setJavaScriptEnabled(true);
        mSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSetting.setDomStorageEnabled(true);
        mSetting.setDatabaseEnabled(true);
        mSetting.setAppCacheEnabled(true);
        // The system string is kept, and ApiConfig.userAgent is appended after a single space.
        String ua = mSetting.getUserAgentString();
        ua = ua +" "+ApiConfig.userAgent;
        mSetting.setUserAgentString(ua);
        // mWebClient is a field initializer, so it is already built when onCreate reaches this
        // call.
        NBSWebLoadInstrument.setWebViewClient(mBinding.webView,mWebClient);
    }

    private WebViewClient mWebClient = new NBSWebViewClient() {
        // This flag is shared by the callbacks of one client instance. onPageStarted resets it,
        // main-frame errors set it, and both onPageFinished and its delayed runnable read it.
        boolean loadError = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.logInfo("WebViewClient", "onPageFinished " + url);
            if (loadError) {
                mBinding.webView.setVisibility(View.GONE);
            } else {
                // An error can arrive after onPageFinished, so the flag is checked again 1000 ms
                // later. For example, if the page finishes at 0 ms and an error arrives at 300 ms,
                // the runnable sees true and keeps the WebView hidden. Only a clean load shows the
                // WebView and hides net_none_lay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadError) {
                            mBinding.webView.setVisibility(View.GONE);
                        } else {
                            mBinding.webView.setVisibility(View.VISIBLE);
                            findViewById(R.id.net_none_lay).setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadError = false;
            LogUtil.logInfo("WebViewClient", "onPageStarted " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from sub-resources are ignored, so only the page itself counts. A null
            // request is treated as a main-frame error.
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            loadError = true;
            // An error of the page itself hides it and shows the offline layout. Tapping it
            // reloads, and each error sets the listener again, replacing the old one.
            mBinding.webView.setVisibility(View.GONE);
            findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mBinding.webView.reload();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load that hit the certificate error, and the toast shows the
            // error's text.
            handler.cancel();
            Toast.makeText(WebInfoActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
            view.loadUrl(url);
            // 相应完成返回true
            return true;
        }

    };
}
