/*
 * Shows a fixed infringement notice page from the activity_infringement layout. Its action bar
 * takes its title from infringement_title and has a back button that finishes the activity. The
 * lifecycle and key overrides only wrap the superclass calls in tracing instrumentation.
 */
package com.torderio.cn.productzone.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@SuppressWarnings("deprecation")
@NBSInstrumented
public class ArticleInfringementActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleInfringementActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infringement);
        initActionBar();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The action bar view is looked up in the layout, so this must run after setContentView.
     */
    private void initActionBar() {
        RelativeLayout searchBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(searchBar);
        setPageTitle(getResources().getString(R.string.infringement_title));
        // The back button passes null for its text and only finishes, without setting a result.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * Records the key code for tracing, then lets BaseActivity handle the key as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ArticleInfringementActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onRestart and onResume call their superclass method between the tracing begin and end calls,
     * so removing these calls changes only the tracing.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleInfringementActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleInfringementActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The state monitor is told the activity started before super.onStart runs.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleInfringementActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The stop is reported before super.onStop, and there is no end call here as there is in
     * onStart.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleInfringementActivity.class.getName());
        super.onStop();
    }
}
