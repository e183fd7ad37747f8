/*
 * Builds the question-and-answer home screen: a pull-to-refresh list of specialists, wrapped with
 * a header (search box, horizontal product-room strip, specialist title) and a footer link to the
 * featured list. onCreate first resolves choisenessId from the PLATFORM preference, then creates
 * the binding and FaqMainPresenter, then the top bar, then the views, because initView reads both
 * mBinding and mViewModel. Each adapter and its backing list are handed to the presenter, and
 * every pull-to-refresh asks it to reload all four sections. Clicks from the top bar, footer and
 * search box go through onClick to the presenter's accountStore navigation.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torderio.cn.productzone.faq.FaqMainPresenter;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv3.ExpertBean;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqProductRoomAdapterV3;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqSpecialistAdapterV3;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class FAQMainActivityV3 extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Set by DataBindingUtil in onCreate; initView reads its recyclerView, so it must exist before
     * initView runs.
     */
    private ActivityFaqMainv3Binding mBinding;

    private Context mContext;

    ActivityNavigator navigator;

    /**
     * Owns data loading and navigation; created in onCreate and given the binding before
     * initTopBar and initView use it.
     */
    private FaqMainPresenter mViewModel;

    /**
     * Header and footer are inflated once in initView and reused if it runs again; setSearchKey
     * checks headerView for null because it may be called before inflation.
     */
    private View headerView;
    private View footerView;
    /**
     * These three fields are children of headerView, looked up once at inflation, so
     * fillProductRooms and fillSpecialist depend on initView having run first.
     */
    View header_specialist_title;
    HRecyclerView hRecyclerView;
    CustomLinearLayoutManager customLinearLayoutManager;


    /**
     * Maps the "PLATFORM" preference value to a featured-list id. onCreate replaces the default
     * choisenessId with the entry for the current value; any value other than "qa", "dev" or
     * "prod" keeps the prod default.
     */
    HashMap<String, String> choiseness = new HashMap<>();
    /**
     * Read by the refresh listener for loadActivityArticles and by the footer click, so it must be
     * settled in onCreate before initView starts the first refresh.
     */
    String choisenessId = "4c08d627-d09a-4905-b04e-4c7349f49d6d";


    {
        // The instance initializer runs before the constructor body, so the map is filled before
        // onCreate looks up the platform.
        choiseness.put("qa", "8d75b0c0-ed3f-4b75-9761-61d657e0da39");
        choiseness.put("dev", "d6f52268-2875-4b02-b0c6-ba14fdfee835");
        choiseness.put("prod", "4c08d627-d09a-4905-b04e-4c7349f49d6d");
    }

    /**
     * TopBar init
     */
    private void initTopBar() {
        RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(topBarLayout);
        ViewGroup.MarginLayoutParams topBarParams = (ViewGroup.MarginLayoutParams) topBarLayout.getLayoutParams();
        // setStatusBarStyle makes the status bar translucent, so the bar is pushed down by the
        // status-bar height to avoid drawing under it.
        topBarParams.topMargin = DeviceServiceImpl.getstatusBarHeight();
        setPageTitle(getString(R.string.faq_title));
        // Both buttons use this activity as listener, so their clicks arrive in onClick as
        // btn_left_1 and btn_right_2.
        setLeftButton1(mContext.getResources().getDrawable(R.mipmap.topbar_back_blue), "", this);
        setRightButton2(null, getString(R.string.faq_my_all_qa), R.color.color_a498f5, this);
    }

    /**
     * View init
     */
    private void initView() {
        // The same list goes to the adapter and, via setSpecialistData, to the presenter, which
        // fills it for the adapter to show.
        ArrayList<ExpertBean> expertBeans = new ArrayList<>();
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        FaqSpecialistAdapterV3 mAdapter = new FaqSpecialistAdapterV3(this, expertBeans, clickListener);
        // Wrapping the adapter lets the header and footer scroll as rows of the same list.
        final HeaderFooterRecyclerAdapter mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        recyclerView.setAdapter(mAdapterHF);

        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.header_faq_mainv3, null, false);
            hRecyclerView = (HRecyclerView) headerView.findViewById(R.id.hr_product_room);
            header_specialist_title = headerView.findViewById(R.id.header_specialist_title);
        }
        if (footerView == null) {
            footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_faq_mainv3, null);
            footerView.findViewById(R.id.footer_choiceness_load_more).setOnClickListener(this);
        }

        // The tips_point view is handed over so that refreshRecommendVisibility, called on each
        // onResume, can act on it.
        mViewModel.setRecommendView(findViewById(R.id.tips_point));
        TrackReporter.getInstance().viewProductHomePage();
        headerView.findViewById(R.id.layout_search).setOnClickListener(this);
        headerView.findViewById(R.id.txt_search).setOnClickListener(this);
        mAdapterHF.addHeaderView(headerView);
        mAdapterHF.addFooterView(footerView);

        // Called only after both views exist, since the presenter receives them here.
        mViewModel.bindHeaderFooter(headerView, footerView);
        mViewModel.setSpecialistData(mAdapter, mAdapterHF, expertBeans);
        // A refresh reloads the search terms, product rooms, specialists and featured articles;
        // the load-more callbacks do nothing because loading more is switched off below.
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadRecommendSearchTerms();//广告词
                mViewModel.loadQuestions(true);//产品间
                mViewModel.loadExperts(true);//专属美容顾问
                mViewModel.loadActivityArticles(choisenessId);//精选
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onNoMore() {
            }
        });
        // Registers the product-room adapter with the presenter before autoRefresh starts the
        // first refresh.
        fillProductRooms();
        recyclerView.autoRefresh();
        //不要加载更多
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMoreEnable(false);
        headerView.findViewById(R.id.layout_search).setOnClickListener(this);
    }

    /**
     * Builds a fresh question list and adapter on each call but keeps one horizontal layout
     * manager; the presenter is handed the new adapter and list together.
     */
    public void fillProductRooms() {
        ArrayList<QuestionMain> questions = new ArrayList<>();
        if (customLinearLayoutManager == null) {
            customLinearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        }

        hRecyclerView.setLayoutManager(customLinearLayoutManager);

        FaqProductRoomAdapterV3 hAdapter = new FaqProductRoomAdapterV3(questions, this, clickListener);

        hRecyclerView.setNestParent(new PtrClassicFrameLayout(this));
        hRecyclerView.setAdapter(hAdapter);
        mViewModel.setQuestionData(hAdapter, questions);

    }

    /**
     * Shows the specialist title in the header; header_specialist_title is null until initView has
     * inflated the header.
     */
    public void fillSpecialist() {
        header_specialist_title.setVisibility(View.VISIBLE);
    }

    public FAQMainActivityV3() {
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the switch; no case returns early, so every click
        // reaches onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:         ////点击返回上一页
                finish();
                break;
            case R.id.btn_right_2:       ////点击 “全部提问”
                Bundle bundle = new Bundle();
                // The bundle carries the question_event key with a null value.
                bundle.putSerializable("question_event", null);
                mViewModel.accountStore.openFaqMy(bundle);
                break;
            case R.id.footer_choiceness_load_more:
                // Opens the featured list with the platform-specific id resolved in onCreate and
                // the header label.
                mViewModel.accountStore.openFaqChoiceness(choisenessId, getResources().getString(R.string.faq_v3_header_choiceness_lable));
                break;
            case R.id.layout_search:
            case R.id.txt_search:
                // Passes the current hint, which is empty until setSearchKey has run.
                mViewModel.accountStore.openFaqSearch(hintSearchRandom);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Given to both the specialist and product-room adapters as their item click listener.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {

            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step.
        NBSTraceEngine.startTracing(FAQMainActivityV3.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        // Missing or unknown PLATFORM values give null from the map, so the prod default stays.
        String platformId = choiseness.get(PreferenceUtil2.getString2("PLATFORM"));
        if (platformId != null) {
            choisenessId = platformId;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_mainv3);
        mViewModel = new FaqMainPresenter(this);
        mViewModel.setBinding(mBinding);
        navigator = new ActivityNavigator(this);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQMainActivityV3.class.getName());
        super.onResume();
        // Reports the page name on every resume, not only on first creation.
        collectPage("Question:All Page", null);
        mViewModel.refreshRecommendVisibility();
        NBSAppInstrumentation.activityResumeEndIns();
    }




    /**
     * Starts empty and is replaced by each setSearchKey call; onClick forwards it when the search
     * box is tapped.
     */
    private String hintSearchRandom = "";

    public void setSearchKey(String hint) {
        this.hintSearchRandom = hint;
        if (headerView != null) {
            TextView textView = (TextView) headerView.findViewById(R.id.txt_search);
            // For a hint "X", the box shows the fixed everyone-is-searching prefix followed by X.
            textView.setText("大家都在搜:" + hintSearchRandom);
        }
    }

    @Override
    public void setStatusBarStyle() {
        // Translucent status bar with light-mode icons; this is why initTopBar adds the status-bar
        // height as top margin.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override reports to the NBS hooks around the super call and otherwise
        // keeps the base behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQMainActivityV3.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQMainActivityV3.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQMainActivityV3.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQMainActivityV3.class.getName());
        super.onStop();
    }
}
