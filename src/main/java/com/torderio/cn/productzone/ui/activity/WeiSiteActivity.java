/*
 * Shows a screen with three images, each of which opens a topic page. imgClick maps the tapped
 * view id to a topic id from AppUtil and a fixed title, then passes both to gotoWeChatMarketing.
 * gotoWeChatMarketing puts them into a Bundle with topic type 3002 and hands it to
 * ActivityNavigator.openTopic. The top bar's back button goes through onClick to finish. The
 * lifecycle overrides only add networkbench tracing around the default behaviour.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageTripleBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 微信营销相关三大图标
 */
@NBSInstrumented
public class WeiSiteActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private ImageTripleBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WeiSiteActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wei_site);

        initTopBar();

        // The navigator is created after initTopBar; it has to exist before any image is tapped.
        mAppNavigator = new ActivityNavigator(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.activity_wei_site));
        // The activity is the button's listener and the label is empty; onClick decides what
        // happens by view id.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    ActivityNavigator mAppNavigator;

    /**
     * 微信营销相关跳转
     *
     * @param topic 主题 id
     */
    public void gotoWeChatMarketing(String topic, String import_Title) {
        // A null or empty topic from the config returns without opening anything.
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The fixed type 3002, the title and the topic id are the only values passed to openTopic.
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt",
                import_Title);
        bundle.putString("group_topic_id", topic);
        mAppNavigator.openTopic(bundle);
    }

    public void imgClick(View imag) {
        // Each image has its own config lookup and fixed title; any other view id does nothing.
        switch (imag.getId()) {
            case R.id.betterMe: // betterMe
                gotoWeChatMarketing(AppUtil.getBetterMeConfig(this), "示例品牌BetterMe我更绽");
                break;
            case R.id.community: // 社区
                gotoWeChatMarketing(AppUtil.getCommunityConfig(this), "花氧社区");
                break;
            case R.id.service: // service
                gotoWeChatMarketing(AppUtil.getServiceConfig(this), "示例品牌");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only btn_left_1 is handled, and it finishes the activity.
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for tracing, then falls through to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WeiSiteActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WeiSiteActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WeiSiteActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WeiSiteActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WeiSiteActivity.class.getName());
        super.onStop();
    }
}
