/*
 * Lets the user report an article or a comment. onCreate builds the layout through data binding,
 * creates an ArticleReportPresenter that is also set as the layout's handler, and passes it the
 * article id, comment id and report type taken from the intent extras. Clicks are dispatched by
 * view id: the back id finishes the screen, and the confirm id calls the presenter's submitReport,
 * at most once per two seconds. onResume passes the article id to collectPage. The other lifecycle
 * methods wrap their super calls in paired NBS instrumentation calls.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ProductActionBinding;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.article.ArticleReportPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ArticleReportActivity extends BaseActivity implements
        View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Time in milliseconds of the last confirm tap that was let through. Because it starts at 0,
     * the first tap always passes the two-second check.
     */
    private long exitTime = 0;

    private ProductActionBinding binding;

    private ArticleReportPresenter mViewModel;

    private String mArticleId;

    /**
     * Sets up the action bar: a title, a text-only cancel button on the left that reports to this
     * activity's onClick, and a confirm button on the right drawn in the disabled title colour
     * with a null listener.
     */
    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getResources().getString(R.string.report_title));
        setLeftButton1(null, getResources().getString(R.string.cancel), this);

        setRightButton1(null, getResources().getString(R.string.input_confirm),
                R.color.action_bar_title_disable_color, null);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.img_back:
                ArticleReportActivity.this.finish();
                break;
            case R.id.btn_confirm:
                // ignore repeated taps within two seconds
                if (System.currentTimeMillis() - exitTime > 2000) {
                    // The timestamp is refreshed only when a tap is accepted. For example, with an
                    // accepted tap at t, a tap at t+1500 is dropped (1500 is not more than 2000)
                    // and a tap at t+2500 goes through.
                    exitTime = System.currentTimeMillis();
                    mViewModel.submitReport();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleReportActivity.class.getName());
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_report);
        // The presenter must exist before setHandler, because the layout binds to it, and before
        // the setters below that give it its ids.
        mViewModel = new ArticleReportPresenter(ArticleReportActivity.this, binding);
        binding.setHandler(mViewModel);
        // The launching intent must carry extras; if it has none, getExtras() returns null and
        // this line throws. A missing string key gives null, and a missing report_type gives 0.
        mArticleId = getIntent().getExtras().getString("articleID");
        String commentId = getIntent().getExtras().getString("commentid");
        int reportType = getIntent().getExtras().getInt("report_type");
        mViewModel.setArticleId(mArticleId);
        mViewModel.setCommentId(commentId);
        mViewModel.setReportType(reportType);
        // Both views send their clicks to onClick, which acts only on the ids listed in its
        // switch.
        binding.imageRight.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleReportActivity.class.getName());
        super.onResume();
        // The map holds one entry, the article id read in onCreate under the key "ArticleId", and
        // it is passed to collectPage together with the page name.
        Map<String, Object> keyValue = new HashMap<String, Object>();
        keyValue.put("ArticleId", mArticleId);
        collectPage("Report Page",
                keyValue);
        NBSAppInstrumentation.activityResumeEndIns();

    }

    /**
     * Public so other objects holding this activity, such as the presenter, can turn the bound
     * action button on or off.
     */
    public void setBtnEnable(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
    }

    @Override
    public void setStatusBarStyle() {
        // Makes the status bar translucent, then switches it to light mode.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ArticleReportActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleReportActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleReportActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleReportActivity.class.getName());
        super.onStop();
    }
}
