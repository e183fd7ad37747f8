/*
 * Shows the ratings and comments left for one expert, read from the launching intent's expert id,
 * in a pull-to-refresh list. onCreate binds the layout, creates the presenter with that binding
 * and reads the id before initView, because initView and its pull listener pass the id on. Rows
 * hold a shared list that the presenter fills, and pull events ask the presenter for the comment
 * count and a page of comments filtered by the selected tag. Row clicks go to clickListener, while
 * top bar and header clicks go to the activity's own onClick.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
import com.torderio.cn.productzone.faq.FaqCommentPresenter;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqCommentAdapterV3;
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

@NBSInstrumented
public class FAQCommentActivityV3 extends BaseActivity implements View.OnClickListener{

    /**
     * Trace handle kept as a public field for the tracing instrumentation that wraps each
     * lifecycle method.
     */
    public NBSTraceUnit _nbs_trace;

    private Context mContext;
    private ActivityFaqMainv3Binding mBinding;
    private FaqCommentPresenter mViewModel;
    private View headerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQCommentActivityV3.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_mainv3);
        mViewModel = new FaqCommentPresenter(this);
        mViewModel.setBinding(mBinding);
        // getStringExtra returns null when the extra is absent, which replaces the "" default
        // declared below.
        expertId = getIntent().getStringExtra("faq_expert_id_key");
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();

    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQCommentActivityV3.class.getName());
          super.onResume();
        collectPage("Question:Expert:Evaluate", null);
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,FAQCommentActivityV3.class.getName());
                       return super.onKeyDown(keyCode,event);
    }

    String expertId = "";

    private void initTopBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(actionBar);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)actionBar.getLayoutParams();
        // Pushes the bar below the status bar, which setStatusBarStyle makes translucent so
        // content would otherwise draw under it.
        layoutParams.topMargin = DeviceServiceImpl.getstatusBarHeight();

        setPageTitle(getString(R.string.faq_comment_title));

        // Passing this as listener routes the back button to onClick, where btn_left_1 finishes
        // the screen.
        setLeftButton1(mContext.getResources().getDrawable(R.mipmap.topbar_back_blue), "", this);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Handed to the adapter, so each row's views report here and carry their data in view tags.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.txt_name:
                    // The name view stores its RatesBean under the img_avatar tag key, not the
                    // default tag.
                    RatesBean ratesBean = (RatesBean) v.getTag(R.id.img_avatar);
                    // Anonymous raters have no profile to open, so their name clicks do nothing.
                    if (!ratesBean.isIsAnonymous()) {
                        avatarClick(ratesBean);
                    }
                    break;
                case R.id.txt_option:
                    // The option view's default tag holds the comment id; String.valueOf turns a
                    // null tag into the text "null" rather than throwing.
                    String commentId = String.valueOf(v.getTag());
                    mViewModel.deleteRate(commentId);
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private void avatarClick(RatesBean ratesBean) {
        Intent userIntent = new Intent(mContext,UserHomeActivity.class);
        Bundle bundle = new Bundle();
        // These extra keys are what the user home screen is given to show the rater's profile.
        bundle.putString("friend_id", ratesBean.getCreatedBy());
        bundle.putString("friend_avatar_url", ratesBean.getAvatarUrl());
        bundle.putString("friend_nickname", ratesBean.getNickName());
        userIntent.putExtras(bundle);
        mContext.startActivity(userIntent);
    }


    private void initView() {
        // This one list instance is given to both the row adapter and the presenter, so rows the
        // presenter adds to it appear once it notifies recyclerAdapter.
        ArrayList<RatesBean> list = new ArrayList<>();
        PullLoadMoreRecyclerView pullLoadMoreRecyclerView = mBinding.recyclerView;
        pullLoadMoreRecyclerView.setLinearLayout();
       final FaqCommentAdapterV3 faqCommentAdapterV3 = new FaqCommentAdapterV3(mContext,list,clickListener);
       // Wrapping the row adapter lets the header view sit above the comment rows.
       final HeaderFooterRecyclerAdapter recyclerAdapter = new HeaderFooterRecyclerAdapter(faqCommentAdapterV3);
        pullLoadMoreRecyclerView.setAdapter(recyclerAdapter);
        // The header is inflated only once and kept in the field, so setSearchKey can later reach
        // its search text.
        if(headerView == null){
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_faq_commentv3, null, false);
        }
        TrackReporter.getInstance().viewEvaluationListPage(expertId);
        recyclerAdapter.addHeaderView(headerView);

        // The presenter gets the header so it can fill the comment summary shown there.
        mViewModel.setCommentView(headerView);

        mViewModel.setAdapterAndRates(recyclerAdapter,list);
        pullLoadMoreRecyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {

            @Override
            public void onRefresh() {
                // A refresh reloads the count as well, so the header total stays in step with the
                // reloaded first page.
                mViewModel.loadCommentCount(expertId);
                // filter by the selected tag, 0 when none is selected
                int tag = 0;
                if(mViewModel.selectedTag != null){
                    tag = (int)mViewModel.selectedTag.getTag();
                }
                // true asks for the list to restart from the first page with the current tag.
                mViewModel.loadComments(true,expertId,tag);
            }

            @Override
            public void onLoadMore() {
                int tag = 0;
                if(mViewModel.selectedTag != null){
                    tag = (int)mViewModel.selectedTag.getTag();
                }
                // false asks for the next page to be appended, using the same tag as a refresh so
                // paging stays within one filter.
                mViewModel.loadComments(false,expertId,tag);
            }

            @Override
            public void onNoMore() {

            }
        });

        // Starts a refresh right away, so the list fills without a manual pull.
        pullLoadMoreRecyclerView.autoRefresh();
        pullLoadMoreRecyclerView.setLoadMoreEnable(true);
        pullLoadMoreRecyclerView.setAutoLoadMoreEnable(true);
        pullLoadMoreRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Last key given to setSearchKey; the search screen opens with it even when the header was
     * never built.
     */
    private String hintSearchRandom = "";
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_right_1:
                //首先设置数据，进行问答发送提问
                Bundle bundle = new Bundle();
                // The question screen is opened with the question_event key present but holding no
                // event.
                bundle.putSerializable("question_event", null);
                mViewModel.accountStore.openFaqGoing(bundle);
                break;
            case R.id.layout_search:
            case R.id.txt_search:
                mViewModel.accountStore.openFaqSearch(hintSearchRandom);
                break;
    }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setSearchKey(String key){
        hintSearchRandom = key;
        if(headerView !=null){
            TextView txt_search = (TextView)headerView.findViewById(R.id.txt_search);
            // The key is shown after a fixed label; it is stored above even if the header is not
            // there yet, so search still uses it.
            txt_search.setText("大家都在搜:" + hintSearchRandom);
        }
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQCommentActivityV3.class.getName());
             super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onStart() {
        // The lifecycle overrides here only wrap the superclass calls with start and end tracing
        // hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQCommentActivityV3.class.getName());
             super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
       NBSApplicationStateMonitor.getInstance().activityStopped(FAQCommentActivityV3.class.getName());
             super.onStop();
    }

}
