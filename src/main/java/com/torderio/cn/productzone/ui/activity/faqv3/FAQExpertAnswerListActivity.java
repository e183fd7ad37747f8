/*
 * Shows a pull-to-refresh list of expert answers for the question whose id arrives in the
 * "questionId" intent extra. onCreate builds the layout binding and a FaqQuestionPresenter and
 * reads the extras. It then calls initData, which wraps a FAQExpertAnswerListAdapter in a
 * HeaderFooterRecyclerAdapter and hands both adapters, plus the presenter's own questions list,
 * back to the presenter. Pull-down and load-more both call loadQuestions with the same id: true
 * for a fresh load, false for a further one. A reported network loss swaps the list for an error
 * panel whose tap retries the fresh load, and showViews switches back.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.RecyclerLayoutBinding;
import com.torderio.cn.productzone.faq.FaqQuestionPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.FAQExpertAnswerListAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Displays the expert answers for one question
 */
@NBSInstrumented
public class FAQExpertAnswerListActivity extends BaseActivity{

    public NBSTraceUnit _nbs_trace;
    private RecyclerLayoutBinding mBinding;
    private FaqQuestionPresenter mViewModel;
    ActivityNavigator navigator;

    /**
     * Copied from the int "title" extra in onCreate (0 when the extra is absent) and mirrored into
     * selected.
     */
    public int index;
    public String id;
    public int selected;
    /**
     * Last state passed to onNetWorkChange; it starts true, so a retry tap works until a
     * disconnect is reported.
     */
    private boolean isConnect = true;

    /**
     * Needs mBinding and mViewModel set first, as onCreate does, because both the adapter and the
     * presenter's init read mViewModel.questions.
     */
    public void initData() {
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        PullLoadMoreRecyclerView refreshView = mBinding.pullToRefresh;
        refreshView.setLinearLayout();

        refreshView.setEmptyViewContent(R.mipmap.search_empty,R.string.no_find_article);

        // The same questions list goes to the adapter and back into the presenter's init, so both
        // work on one list instance.
        FAQExpertAnswerListAdapter adapter = new FAQExpertAnswerListAdapter(this, mViewModel.questions);
        HeaderFooterRecyclerAdapter headerAdapter = new HeaderFooterRecyclerAdapter(adapter);
        mViewModel.init(adapter, headerAdapter, mViewModel.questions);
        // The list view gets the header/footer wrapper, not the inner adapter.
        refreshView.setAdapter(headerAdapter);
        refreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // true asks for a fresh load of answers for this question id.
                mViewModel.loadQuestions(true, id);
            }

            @Override
            public void onLoadMore() {
                // false asks for a further load rather than a fresh one, using the same id.
                mViewModel.loadQuestions(false, id);
            }

            @Override
            public void onNoMore() {

            }
        });
        refreshView.setLoadMoreEnable(true);
        refreshView.setAutoLoadMoreEnable(true);
        // Starts a refresh in code, so the first load happens without the user pulling.
        refreshView.autoRefresh(100);

    }

    /**
     * Hides the list and shows net_none_lay; the click listener is set again on each call and
     * replaces the previous one.
     */
    public void loadError(){
        mBinding.pullToRefresh.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // While offline a retry tap does nothing, but onClickEventExit is still called so
                // every instrumentation enter has its exit.
                if(!isConnect) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mViewModel.loadQuestions(true, id);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView)findViewById(R.id.error_text)).setText(R.string.net_error_again_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQExpertAnswerListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.faq_expert_answer_list_layout);
        mViewModel = new FaqQuestionPresenter(this);
        mViewModel.setBinding(mBinding);
        navigator = new ActivityNavigator(this);
        // Every later loadQuestions call uses this id; getStringExtra gives null when the extra is
        // missing.
        id = getIntent().getStringExtra("questionId");
        index = getIntent().getIntExtra("title", 0);
        selected = index;
        // Runs only after the presenter, binding and id are in place, because its autoRefresh
        // starts the first load.
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNetWorkChange(boolean isConnectState) {
        super.onNetWorkChange(isConnectState);
        // On reconnect only the flag changes; the error panel stays until showViews is called.
        this.isConnect = isConnectState;
        if(!isConnectState){
            loadError();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQExpertAnswerListActivity.class.getName());
        super.onResume();
        // Records a page view under this fixed page name each time the screen resumes.
        collectPage("Question:Expert:Answer List", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle(){
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Reverses loadError by showing the list again and hiding the error panel.
     */
    public void showViews(){
        mBinding.pullToRefresh.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQExpertAnswerListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These overrides only wrap the base lifecycle calls in NBS tracing and add no screen logic.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQExpertAnswerListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQExpertAnswerListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQExpertAnswerListActivity.class.getName());
        super.onStop();
    }

}
