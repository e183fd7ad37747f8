/*
 * Shows the user's own questions in a pull-to-refresh list that pages further as the user scrolls.
 * onCreate creates the binding, then MyQuestionPresenter, then the top bar, then the views;
 * initView hands the header/footer wrapper and the question list to the presenter, which fills
 * them through loadMyQuestions(true) on refresh and loadMyQuestions(false) on load more. Tapping
 * an item updates its read state in place and opens its detail page for a result, and
 * onActivityResult copies the returned favorite flag back onto the matching item.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
import com.torderio.cn.productzone.faq.MyQuestionPresenter;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqMyAdapterv3;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FAQMyActivityV3 extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private Context mContext;
    private Resources mResources;
    /**
     * Uses the same binding class and layout as the FAQ home screen.
     */
    private ActivityFaqMainv3Binding mBinding;
    public MyQuestionPresenter mViewModel;
    /**
     * Created in initView and shared by the adapter and the presenter.
     */
    private List<QuestionV2> mQuestionList;
    private FaqMyAdapterv3 mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private boolean isfavor;

    public void setIsfavor(boolean isfavor) {
        this.isfavor = isfavor;
    }

    /**
     * TopBar init
     */
    private void initTopBar() {
        RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(topBarLayout);
        ViewGroup.MarginLayoutParams topBarParams = (ViewGroup.MarginLayoutParams) topBarLayout.getLayoutParams();
        // Pushes the bar below the translucent status bar set in setStatusBarStyle.
        topBarParams.topMargin = DeviceServiceImpl.getstatusBarHeight();
        setPageTitle(mContext.getString(R.string.faq_my_all_qa));
        // Only a back button is set, with this activity as listener, so onClick sees it as
        // btn_left_1.
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_blue), "", this);
    }

    /**
     * View init
     */
    private void initView() {
        mQuestionList = new ArrayList<>();
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        // Shown by the list when it holds no questions.
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.faq_my_all_qa_prompt);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f8f8fa));
        // This activity is the item listener, so row clicks reach onClick carrying their tag.
        mAdapter = new FaqMyAdapterv3(this, mQuestionList, this);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        // Load more is switched on both on the wrapper adapter and on the recycler view.
        mAdapterHF.setLoadMoreEnabled(true);
        recyclerView.setAdapter(mAdapterHF);
        mBinding.recyclerView.setLoadMoreEnable(true);

        mViewModel.setListData(mAdapterHF, mQuestionList);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                mViewModel.loadMyQuestions(false);
            }

            @Override
            public void onRefresh() {
                mViewModel.loadMyQuestions(true);
            }

            @Override
            public void onNoMore() {
            }
        });
        // autoRefresh triggers onRefresh, so the first page is loaded through
        // loadMyQuestions(true).
        recyclerView.autoRefresh();
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only this request code; the questionId extra is read as a QuestionV2, and
        // nothing changes if it or the adapter's list is null.
        if (requestCode == 1739) {
            if (data != null) {
                QuestionV2 questionV2 = (QuestionV2) data.getSerializableExtra("questionId");
                if (questionV2 != null && (mAdapter.questions != null)) {
                    for (QuestionV2 question : mAdapter.questions) {
                        // Only the first item with the same id gets the favorite flag, then the
                        // whole list is redrawn.
                        if (question.getId() == questionV2.getId()) {
                            question.setFavorite(questionV2.isFavorite());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    public FAQMyActivityV3() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // The back button finishes the activity, and the tag check below still runs for the same
        // view.
        if (v.getId() == R.id.btn_left_1) {
            finish();
        }

        // Row views carry their QuestionV2 under the item_my_list layout id as tag key.
        if (v.getTag(R.layout.item_my_list) != null) {
            if (v.getTag(R.layout.item_my_list) instanceof QuestionV2) {  //跳转到 该item 的详情页

                QuestionV2 question = (QuestionV2) v.getTag(R.layout.item_my_list);
                for (QuestionV2 questionV2 : mAdapter.questions) {
                    if (questionV2.getId() == question.getId()) {
                        // Sets read state 2 on the first matching row and redraws before the
                        // detail page opens.
                        questionV2.setIsRead(2);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Opens the detail for result, so the outcome comes back through onActivityResult.
                new ActivityNavigator(mContext).openFaqDetailForResult(question.getId());
            }
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns after the views
        // are built.
        NBSTraceEngine.startTracing(FAQMyActivityV3.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mResources = mContext.getResources();
        // The binding must exist before the presenter receives it and before initView reads its
        // recyclerView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_mainv3);
        mViewModel = new MyQuestionPresenter(this);
        mViewModel.setBinding(mBinding);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQMyActivityV3.class.getName());
        super.onResume();
        // Reports the page name on every resume.
        collectPage("Question:My Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void setStatusBarStyle() {
        // Translucent status bar with light-mode icons, matched by the top-bar margin in
        // initTopBar.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override reports to the NBS hooks around the super call and otherwise
        // keeps the base behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQMyActivityV3.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQMyActivityV3.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQMyActivityV3.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQMyActivityV3.class.getName());
        super.onStop();
    }
}
