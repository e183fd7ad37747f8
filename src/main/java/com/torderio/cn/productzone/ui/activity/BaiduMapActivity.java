/*
 * Shows a map page in a WebView. The URL comes from formatting ApiConfig.baiduMapUrl with the
 * longitude, latitude and city passed in the intent, and JavaScript is enabled. A loading
 * animation in backImage is shown when a page starts loading and hidden when it finishes, and the
 * back key steps back through the WebView history before it closes the screen. onPause and
 * onResume call the WebView's own onPause and onResume by reflection, and isOnPause makes sure the
 * resume call follows only a pause call that succeeded. onDestroy hides and destroys the WebView.
 */
package com.torderio.cn.productzone.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.WebViewBinding;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.VideoEnabledWebChromeClient;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class BaiduMapActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private WebViewBinding mBinding;

    private String longitude;
    private String latitude;
    private String currentCity;

    /**
     * Set only after the reflective onPause call succeeds, and cleared on resume and destroy.
     */
    private boolean isOnPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BaiduMapActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_baidu_map);
        initData();
        initTitleBar();
        initWebView();

        // The animated image stays in backImage, and its visibility is driven by the loading
        // listener set in initWebView.
        GlideUtil.loadGif(R.mipmap.loading, mBinding.backImage);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        Intent intent = getIntent();
        // If there is no intent, all three fields stay null and are passed to String.format as
        // null.
        if (intent != null) {
            longitude = intent.getStringExtra("map_longitude");
            latitude = intent.getStringExtra("map_latitude");
            currentCity = intent.getStringExtra("map_current_city");
        }
    }

    private void initTitleBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
        setPageTitle(getResources().getString(R.string.map_title));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mBinding.videoWebView.getSettings().setJavaScriptEnabled(true);
        VideoEnabledWebChromeClient webChromeClient =
                new VideoEnabledWebChromeClient(mBinding.leftLayout, mBinding.videoLayout);
        mBinding.videoWebView.setWebChromeClient(webChromeClient);
        // start shows the loading image and finish hides it.
        mBinding.videoWebView.setLoadingFinishListener(new VideoEnabledWebChromeClient.LoadingFinishListener() {
            @Override
            public void start() {
                mBinding.backImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void finish() {
                mBinding.backImage.setVisibility(View.GONE);
            }
        });
        // The arguments go in the order longitude, latitude, city, which must match the order of
        // the placeholders in baiduMapUrl.
        mBinding.videoWebView.loadUrl(String.format(ApiConfig.baiduMapUrl, longitude, latitude, currentCity));
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, Back steps back through the pages, and the activity
        // finishes only once no earlier page is left.
        if (mBinding.videoWebView.canGoBack()) {
            mBinding.videoWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // This is the left title button set up in initTitleBar with this activity as its
            // listener.
            case R.id.btn_left_1:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BaiduMapActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BaiduMapActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mBinding.videoWebView != null) {
                // onPause is looked up by name and invoked with no arguments. If any exception is
                // thrown, the stack trace is printed and isOnPause stays false, so the next
                // onResume does not try the matching resume call.
                mBinding.videoWebView.getClass()
                        .getMethod("onPause").invoke(mBinding.videoWebView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BaiduMapActivity.class.getName());
        super.onResume();
        try {
            // On the first onResume after onCreate, isOnPause is false, so the reflective call is
            // skipped.
            if (isOnPause) {
                if (mBinding.videoWebView != null) {
                    mBinding.videoWebView.getClass()
                            .getMethod("onResume").invoke(mBinding.videoWebView, (Object[]) null);
                }
                // The flag is cleared even when the WebView is null, so a later pause starts from
                // a clean state.
                isOnPause = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The view is hidden before destroy() is called on it.
        if (mBinding.videoWebView != null) {
            mBinding.videoWebView.getSettings().setBuiltInZoomControls(true);
            mBinding.videoWebView.setVisibility(View.GONE);
            mBinding.videoWebView.destroy();
        }
        isOnPause = false;
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BaiduMapActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BaiduMapActivity.class.getName());
        super.onStop();
    }
}
