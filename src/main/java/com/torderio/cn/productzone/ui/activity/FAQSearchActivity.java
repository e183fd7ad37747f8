/*
 * Hosts an FAQ search screen whose behavior lives in a FaqSearchPresenter built around the
 * activity's data binding and fragment manager. onCreate reads an optional hint keyword from the
 * launching intent, inflates the layout and hands the binding to the presenter. It then wires two
 * image buttons to presenter calls. The remaining lifecycle overrides wrap the superclass calls
 * with NetworkBench instrumentation and report a page view on resume.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.base.listener.FaqSearchPresenter;
import com.torderio.cn.productzone.databinding.TagSearchBinding;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class FAQSearchActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private FragmentManager mFragmentManager;
    public FaqSearchPresenter mViewModel;
    private TagSearchBinding mBinding;
    /**
     * Hint text passed in under the "hintSearchRandom" extra; it stays null when the intent is
     * missing or lacks that extra.
     */
    private String mHintKeyWord;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step, so inflation and presenter setup both fall inside the trace.
        NBSTraceEngine.startTracing(FAQSearchActivity.class.getName());
        super.onCreate(savedInstanceState);
        if (getIntent() != null)
            mHintKeyWord = getIntent().getStringExtra("hintSearchRandom");
        mFragmentManager = getSupportFragmentManager();
        // The binding must exist before the presenter is built, because the presenter receives it
        // in its constructor.
        this.mBinding = (TagSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_faq_search);
        this.mViewModel = new FaqSearchPresenter(this, mBinding, mFragmentManager);
        mBinding.setData(mViewModel);
        // Only a non-empty keyword replaces the layout's hint, so a missing or blank extra leaves
        // the hint from the XML in place.
        if (!StringUtils2.isEmpty((CharSequence) mHintKeyWord)) {
            mBinding.inputEdit.setHint(mHintKeyWord);
        }
        mBinding.clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mViewModel.clearHistory();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Unlike the hint, the keyword goes to the presenter with no check, so it may receive null
        // or an empty string here.
        mViewModel.setKeyword(mHintKeyWord);

        mBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mViewModel.toggleEyeIcon();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQSearchActivity.class.getName());
        super.onResume();
        // Reports this screen under the analytics name "Question:Search Page" on every resume, not
        // only the first.
        collectPage("Question:Search Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        // Overrides the BaseActivity status bar hook with a translucent status bar plus light
        // mode.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQSearchActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQSearchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQSearchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQSearchActivity.class.getName());
        super.onStop();
    }

}
