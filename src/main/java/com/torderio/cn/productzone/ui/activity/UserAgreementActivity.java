/*
 * Shows one agreement or privacy web page in an X5 WebView, chosen by the "agreement_type" extra
 * of the launching Intent. onCreate picks the page path and title and fills the environment into
 * the URL. initView then attaches the WebViewClient, starts the spinner animation and loads the
 * page. A loading overlay stays up until a page finishes and comes back for each link followed
 * inside the page. Back walks the web history before the activity closes.
 */
package com.torderio.cn.productzone.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.util.x5webview.X5WebView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@NBSInstrumented
@SuppressWarnings({"checkstyle:membername", "checkstyle:localvariablename", "checkstyle:magicnumber"})
public class UserAgreementActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private X5WebView mWebView;
    private LinearLayout loading_gif;
    private ImageView loadView;
    // Default type, replaced by the Intent extra whenever extras are present.
    private String mFormType = "USER_AGREEMENT";
    // Stays empty for an unrecognised type, because the switch's default branch sets nothing.
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(UserAgreementActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        mWebView = (X5WebView) findViewById(R.id.web_view);
        loading_gif = (LinearLayout) findViewById(R.id.loading_gif);
        loadView = (ImageView) findViewById(R.id.load);
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow), "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Without extras no page can be chosen, so the activity closes instead of loading
        // anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFormType = bundle.getString("agreement_type");
            switch (mFormType) {
                case "USER_AGREEMENT":
                    // Each URL ends with the current time in milliseconds as the time parameter,
                    // so every opening requests a distinct URL.
                    mUrl = ApiConfig.webUrl("%s") + "agreement/user_agreement.html?time="
                            + System.currentTimeMillis();
                    setPageTitle(getString(R.string.about_user_agreement));
                    break;
                // USER_PRIVACY loads the same page path as USER_AGREEMENT and differs only in its
                // title.
                case "USER_PRIVACY":
                    mUrl = ApiConfig.webUrl("%s") + "agreement/user_agreement.html?time="
                            + System.currentTimeMillis();
                    setPageTitle(getString(R.string.about_user_privacy));
                    break;
                case "USER_TORDERIO_PRIVACY":
                    mUrl = ApiConfig.webUrl("%s") + "agreement/202004/company_privacy.html?time="
                            + System.currentTimeMillis();
                    setPageTitle(getString(R.string.about_mary_kay_privacy));
                    break;
                case "USER_REGISTER_RC_PRIVACY":
                    mUrl = ApiConfig.webUrl("%s") + "agreement/register_agreement.html?time="
                            + System.currentTimeMillis();
                    setPageTitle(getString(R.string.about_user_register_privacy));
                    break;
                default:
                    break;
            }
            // String.format fills any %s left in mUrl, such as the one handed to ApiConfig.webUrl.
            // For "prod" it is replaced by an empty string, and for any other environment by its
            // lowercase name plus a hyphen, so "UAT" gives "uat-".
            if (ApiConfig.environment.equals("prod")) {
                mUrl = String.format(mUrl, "");
            } else {
                mUrl = String.format(mUrl, ApiConfig.environment.toLowerCase() + "-");
            }

            // initView loads mUrl immediately, so the URL must already be formatted at this point.
            initView();
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        mWebView.setWebViewClient(new WebViewClient() {
            //表示在当前的WebView中加载H5的页面，不调用外部浏览器
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading overlay once the page has loaded.
                loading_gif.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the tapped link in this same WebView rather than an outside browser and
                // shows the overlay again, which onPageFinished hides when that page is done.
                mWebView.loadUrl(url);
                loading_gif.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The linear interpolator keeps the spinner turning at a constant speed.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.article_loading);
        anim.setInterpolator(new LinearInterpolator());
        loadView.startAnimation(anim);
        mWebView.loadUrl(mUrl);

    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView, and only falls back to
        // closing the activity once no web history is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UserAgreementActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UserAgreementActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UserAgreementActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UserAgreementActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UserAgreementActivity.class.getName());
        super.onStop();
    }
}
