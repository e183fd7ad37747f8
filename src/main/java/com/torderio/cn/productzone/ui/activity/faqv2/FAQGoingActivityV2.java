/*
 * Shows one question event's screen: the event comes from the launch intent, and a scrolling list
 * of its questions sits under a header with the event's details. A FaqGoingPresenter holds the
 * binding, the event and the adapter, and does the loading; the activity wires pull-to-refresh and
 * load-more to it and passes on sort-tab clicks. The sort tabs exist twice, once in the scrolling
 * header and once in the fixed layoutTwo bar shown after the header scrolls away, and switchEffect
 * restyles both together. Scrolling also fades in a dark action-bar background. A broadcast and
 * the static dataRefresh flag let other code restyle the tabs or force a reload.
 */
package com.torderio.cn.productzone.ui.activity.faqv2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.FaqGoingBaseBinding;
import com.torderio.cn.productzone.faq.dialog.FaqGoingPresenter;
import com.torderio.cn.productzone.faq.dialog.QuestionSharePresenter;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.adapter.FAQAdapterV2;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.ViewStringUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.FaqGoingRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.DebugLogger;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class FAQGoingActivityV2 extends BaseActivity implements View.OnClickListener {
    /**
     * Action of the local broadcast this screen listens for; the receiver is registered with it in
     * getValueByIntent.
     */
    public static final String ALERT_MESSAGE_ACTION_FAQ = "ALERT_MESSAGE_ACTION_FAQ";
    /**
     * 头部背景的高度。
     */
    private int durHeight;
    public NBSTraceUnit _nbs_trace;
    private Context mContext;
    /**
     * The list given to the adapter and to the presenter's bindQuestions is the one created in
     * initView, not this initial instance.
     */
    private List<QuestionV2> mDataList = new ArrayList<>();
    /**
     * Read from the intent extras and possibly null; onCreate fills the header only when it is
     * present.
     */
    private QuestionMain mQuestionEvent;
    private FaqGoingBaseBinding mBinding;
    private FAQAdapterV2 mAdapter;
    private FaqGoingPresenter mViewModel;
    /**
     * Wraps mAdapter so headerView can be placed above the question rows.
     */
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private FaqGoingRecyclerView pullToRefreshView;
    /**
     * header view
     */
    private View headerView;
    /**
     * Static, so it is shared by every instance. onResume checks it, triggers a refresh when it is
     * true, and clears it.
     */
    public static boolean dataRefresh = false;
    /**
     * Registered in getValueByIntent and unregistered in onDestroy.
     */
    private FAQMessageReceiver faqMessageReceiver = new FAQMessageReceiver();

    /**
     * Runs after the header is first laid out, when the status view and action bar have measured
     * heights. The image height is the banner height minus both bars. Example: width 1080, status
     * 60, title 140 gives (int)(1080*0.426)=460, then 460-60-140=260, which also becomes
     * durHeight.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            ImageView img_header = (ImageView) headerView.findViewById(R.id.img_header);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_header.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(FAQGoingActivityV2.this);
            int statusHeight = findViewById(R.id.status_view).getMeasuredHeight();
            int titleHeight = findViewById(R.id.layout_action_bar).getMeasuredHeight();

            params.width = screenWidth;
            params.height = (int)(screenWidth*0.426f) - statusHeight - titleHeight;
            img_header.setLayoutParams(params);

            durHeight = params.height;

            // Removes itself so that later layout passes do not resize the image or reset
            // durHeight.
            headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQGoingActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        // Assumes the launching intent carries extras; it also registers the broadcast receiver
        // before any view exists.
        getValueByIntent();
        mBinding = (FaqGoingBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_faq_going_v2);
        // The presenter gets the binding and the event before initView, because
        // setPullToRefreshView hands it the adapter and starts loading.
        mViewModel = new FaqGoingPresenter(this);
        mViewModel.setBinding(mBinding);
        mViewModel.setQuestion(mQuestionEvent);
        initTopBar();
        // Must come before initHeader, since initView is what inflates headerView, and initHeader
        // looks its children up there.
        initView();
        if (mQuestionEvent != null) {
            initHeader(mQuestionEvent);
        }
        // Reports a page view to the tracking helper on every creation.
        TrackReporter.getInstance().viewProductHomePage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getValueByIntent() {
        mQuestionEvent = (QuestionMain) getIntent().getExtras().getSerializable("question_event");
        registerAppReceiver(faqMessageReceiver, new IntentFilter(ALERT_MESSAGE_ACTION_FAQ));
    }

    /**
     * Gives the top image the full banner ratio with no bars subtracted. For example, a
     * 1080-pixel-wide screen gives a height of 460.
     */
    private void initBannerSize() {
        int screenWidth = ScreenUtils.getScreenWidth(FAQGoingActivityV2.this);
        mBinding.goingRecyclerView.setImgTopHeaderLayParam(screenWidth, (int)(screenWidth*0.426f));
    }

    private void initTopBar() {
        mBinding.iconOne.setOnClickListener(this);
        mBinding.iconTwo.setOnClickListener(this);
        // The title starts hidden; changeSearchBarBg shows it only once the scroll passes
        // durHeight.
        mBinding.titleView.setVisibility(View.GONE);
    }

    private void initView() {
        mDataList = new ArrayList<>();
        setPullToRefreshView(mDataList);
    }


    /**
     * Index 1 highlights the new tab, 2 the hot tab and 3 the top tab. It first sets all six
     * labels to gray, then colours the chosen header label and its fixed copy and shows only their
     * underlines. Any other index leaves every label gray and the underlines as they were.
     */
    private void switchEffect(int index) {
        TextView hot = (TextView) headerView.findViewById(R.id.btn_switch_hot);
        TextView _new = (TextView) headerView.findViewById(R.id.btn_switch_new);
        TextView top = (TextView) headerView.findViewById(R.id.btn_switch_top);
        TextView hot_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.btn_switch_hot);
        TextView new_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.btn_switch_new);
        TextView top_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.btn_switch_top);

        hot.setTextColor(getResources().getColor(R.color.color_666666));
        _new.setTextColor(getResources().getColor(R.color.color_666666));
        top.setTextColor(getResources().getColor(R.color.color_666666));
        hot_fixed.setTextColor(getResources().getColor(R.color.color_666666));
        new_fixed.setTextColor(getResources().getColor(R.color.color_666666));
        top_fixed.setTextColor(getResources().getColor(R.color.color_666666));
        View line_hot = headerView.findViewById(R.id.switch_selected_line_hot);
        View line_new = headerView.findViewById(R.id.switch_selected_line_new);
        View line_top = headerView.findViewById(R.id.switch_selected_line_top);
        View line_hot_fixed = mBinding.layoutTwo.findViewById(R.id.switch_selected_line_hot);
        View line_new_fixed = mBinding.layoutTwo.findViewById(R.id.switch_selected_line_new);
        View line_top_fixed = mBinding.layoutTwo.findViewById(R.id.switch_selected_line_top);
        switch (index) {
            case 1:
                _new.setTextColor(getResources().getColor(R.color.color_f74696));
                new_fixed.setTextColor(getResources().getColor(R.color.color_f74696));
                line_hot.setVisibility(View.INVISIBLE);
                line_hot_fixed.setVisibility(View.INVISIBLE);
                line_new.setVisibility(View.VISIBLE);
                line_new_fixed.setVisibility(View.VISIBLE);
                line_top.setVisibility(View.INVISIBLE);
                line_top_fixed.setVisibility(View.INVISIBLE);
                break;
            case 2:
                hot.setTextColor(getResources().getColor(R.color.color_f74696));
                hot_fixed.setTextColor(getResources().getColor(R.color.color_f74696));
                line_hot.setVisibility(View.VISIBLE);
                line_hot_fixed.setVisibility(View.VISIBLE);
                line_new.setVisibility(View.INVISIBLE);
                line_new_fixed.setVisibility(View.INVISIBLE);
                line_top.setVisibility(View.INVISIBLE);
                line_top_fixed.setVisibility(View.INVISIBLE);
                break;
            case 3:
                top.setTextColor(getResources().getColor(R.color.color_f74696));
                top_fixed.setTextColor(getResources().getColor(R.color.color_f74696));
                line_hot.setVisibility(View.INVISIBLE);
                line_hot_fixed.setVisibility(View.INVISIBLE);
                line_new.setVisibility(View.INVISIBLE);
                line_new_fixed.setVisibility(View.INVISIBLE);
                line_top.setVisibility(View.VISIBLE);
                line_top_fixed.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the adapter chain, binds it to the presenter, installs the pull and scroll listeners,
     * adds the header, starts a refresh and finally hooks the header layout listener.
     */
    public void setPullToRefreshView(final List<QuestionV2> list) {
        pullToRefreshView = mBinding.goingRecyclerView;
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_question);
        pullToRefreshView.setLinearLayout();
        mAdapter = new FAQAdapterV2(mContext, list, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mViewModel.setAdapter(mAdapter);
        mViewModel.bindQuestions(mAdapterHF, list);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new FaqGoingRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the event details and the first page (true); load-more asks for
                // the next page (false).
                mViewModel.loadEventDetail();
                mViewModel.loadQuestions(true);
            }

            @Override
            public void onNoMore() {
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadQuestions(false);
            }
        });

        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.header_faq_going, null, false);
            // Sized only on first inflation, because the banner size depends on the screen width
            // alone.
            initBannerSize();
        }
        // Runs on every call, so calling this method again adds the same header again.
        mAdapterHF.addHeaderView(headerView);
        pullToRefreshView.setAutoLoadMoreEnable(true);

        mBinding.iconThree.setOnClickListener(this);
        mBinding.footerLayout.setOnClickListener(this);

        // The first argument is compared with the header height, so it acts as the scroll offset.
        // For example, with a 600-pixel header and a 140-pixel title bar, layoutTwo shows once the
        // offset passes 460 and hides again below it.
        pullToRefreshView.setOnScrollListener(new FaqGoingRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int dx, int dy) {
                int headHeight = mAdapterHF.getHeaderHeight();
                // Skips everything until the header has a measured height, so layoutTwo is not
                // toggled against zero.
                if(headHeight <= 0) return;

                if(dx > headHeight - mContext.getResources().getDimension(R.dimen.title_bar_size)){
                    if(mBinding.layoutTwo.getVisibility() != View.VISIBLE) {
                        mBinding.layoutTwo.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(mBinding.layoutTwo.getVisibility() != View.GONE) {
                        mBinding.layoutTwo.setVisibility(View.GONE);
                    }
                }
                // The same offset drives the background fade.
                changeSearchBarBg(dx);
            }

            @Override
            public void onStatusChanged(int status) {
            }
        });
        // Requests a refresh as soon as the list is set up; onResume uses the same call when
        // dataRefresh is set.
        pullToRefreshView.autoRefresh();

        headerView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * 修改顶部bar的背景的透明度。
     */
    private void changeSearchBarBg(int dy) {
        // Alpha runs from 0 to 125, proportional to the offset within durHeight. Example:
        // durHeight 260 and dy 130 give (int)(130/260f*125)=62. While durHeight is still 0, any
        // positive dy takes the second branch, so the division never runs with a zero divisor. The
        // title is shown only in the fully scrolled branch.
        int alpha = 0;
        if (dy <= 0) {
            alpha = 0;
            mBinding.titleView.setVisibility(View.GONE);
        } else if (dy > durHeight) {
            alpha = 125;
            mBinding.titleView.setVisibility(View.VISIBLE);
        } else {
            int distance = (int) (dy / (float) durHeight * 125.0f);
            alpha = distance;
            mBinding.titleView.setVisibility(View.GONE);
        }
        DebugLogger.logInfo("alpha", String.valueOf(alpha));
        // The status view gets the same colour so the bar and status area fade as one block.
        findViewById(R.id.layout_action_bar).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        findViewById(R.id.status_view).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }


    /**
     * Only replaces the field; neither the header nor the presenter is updated by this call.
     */
    public void setQuestionEvent(QuestionMain questionEvent) {
        mQuestionEvent = questionEvent;
    }

    /**
     * Tracks whether the description is expanded; the toggle listener in initHeader flips it on
     * each tap.
     */
    boolean desShowing = false;

    /**
     * Fills the header and the fixed bar from the event. It depends on headerView, which
     * setPullToRefreshView has already inflated.
     */
    public void initHeader(final QuestionMain eventBean) {
        final TextView id = (TextView) headerView.findViewById(R.id.txt_desc);
        final TextView hot = (TextView) headerView.findViewById(R.id.btn_switch_hot);
        final TextView _new = (TextView) headerView.findViewById(R.id.btn_switch_new);
        final TextView top = (TextView) headerView.findViewById(R.id.btn_switch_top);
        final TextView questionCount = (TextView) headerView.findViewById(R.id.txt_question_count);
        final TextView hot_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.btn_switch_hot);
        final TextView new_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.btn_switch_new);
        final TextView top_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.btn_switch_top);
        final TextView questionCount_fixed = (TextView) mBinding.layoutTwo.findViewById(R.id.txt_question_count);
        // Both count labels get the same text built from the event's question and answer counts.
        questionCount.setText(String.format("%d提问 · %d回复", eventBean.getQuestionCount(), eventBean.getAnswerCount()));
        questionCount_fixed.setText(String.format("%d提问 · %d回复", eventBean.getQuestionCount(), eventBean.getAnswerCount()));

        // With category status 1, layoutOne is always shown, and guests see footerLayout instead
        // of iconThree. Other guests see the same. Other non-guests lose layoutOne, and
        // footerLayout and iconThree are left as they were.
        if(eventBean.getCategoryStatus() == 1){
            mBinding.layoutOne.setVisibility(View.VISIBLE);
            if(eventBean.isGuest()){
                mBinding.footerLayout.setVisibility(View.VISIBLE);
                mBinding.iconThree.setVisibility(View.GONE);
            }else{
                mBinding.footerLayout.setVisibility(View.GONE);
                mBinding.iconThree.setVisibility(View.VISIBLE);
            }
        }else{
            if(eventBean.isGuest()){
                mBinding.layoutOne.setVisibility(View.VISIBLE);
                mBinding.footerLayout.setVisibility(View.VISIBLE);
                mBinding.iconThree.setVisibility(View.GONE);
            }else {
                mBinding.layoutOne.setVisibility(View.GONE);
            }
        }

        List<String> guests = eventBean.getGuests();
        if (guests != null && guests.size() > 0) {
            headerView.findViewById(R.id.lay_guest).setVisibility(View.VISIBLE);
            LinearLayout guestsV = (LinearLayout) headerView.findViewById(R.id.share_result_lay);
            // Clears earlier avatars so a repeated call does not add duplicates.
            guestsV.removeAllViews();
            // at most three guest avatars, overlapping each other
            for (int i = 0; i < guests.size(); i++) {
                String guest = guests.get(i);
                // Each avatar is a square sized from dimen_25.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_25), (int) getResources().getDimension(R.dimen.dimen_25));
                AvatarView avatar = new AvatarView(this);
                avatar.setBorderColor(getResources().getColor(R.color.white));
                avatar.setBorderWidth((int) getResources().getDimension(R.dimen.dimen_2));
                if (i == 0) {
                    lp.leftMargin = 0;
                } else {
                    // A negative margin makes each later avatar overlap the one before it.
                    lp.leftMargin = (int) getResources().getDimension(R.dimen.minus_9);
                }
                avatar.setLayoutParams(lp);
                avatar.setOnClickListener(null);
                avatar.setCustomerID(guest, "80x80");
                guestsV.addView(avatar);
                if (i >= 2) {
                    break;
                }
            }
        } else {
            headerView.findViewById(R.id.lay_guest).setVisibility(View.GONE);
        }

        final ImageView toggle = (ImageView) headerView.findViewById(R.id.img_toggle);
        // All six tab views send clicks to onClick, and each pair shares an id, so the header tab
        // and its fixed copy act the same way.
        hot.setOnClickListener(this);
        _new.setOnClickListener(this);
        top.setOnClickListener(this);
        new_fixed.setOnClickListener(this);
        hot_fixed.setOnClickListener(this);
        top_fixed.setOnClickListener(this);
        mBinding.titleView.setText(eventBean.getName());
        final String content = eventBean.getDescription();
        // The boolean from the helper decides whether the expand toggle appears. The width given
        // to it is the screen width less two padding_16 margins.
        boolean isHideResource = ViewStringUtil.getSubString(2.0F, id, content, ScreenUtils.getScreenWidth(MainApplication.getInstance()) - MainApplication.getInstance().getResources().getDimension(R.dimen.padding_16) * 2, getString(R.string.see_all));
        id.setText(content);

        if (isHideResource) {
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A collapsed description expands to 200 lines with the up icon, and an
                    // expanded one goes back to 2 lines.
                    if (desShowing) {
                        id.setMaxLines(2);
                        toggle.setImageResource(R.mipmap.icon_pulldown_faq);
                    } else {
                        toggle.setImageResource(R.mipmap.icon_up);
                        id.setMaxLines(200);
                    }
                    desShowing = !desShowing;
                    // Sets the text again after the line limit changes so the view redraws with
                    // the new limit.
                    id.setText(content);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            toggle.setVisibility(View.GONE);
        }

        FAQResource faqResource = eventBean.getResources();
        if(faqResource != null){
            // Without a resource the header image keeps whatever it already shows.
            mBinding.goingRecyclerView.loadHeaderImg(faqResource.getUri());
        }
    }

    private void showNewQuestions() {
        switchEffect(1);
    }


    private void showHotQuestions() {
        switchEffect(2);
    }

    private void showTopQuestions() {
        switchEffect(3);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each tab restyles both tab rows and passes a find type to the presenter; the values 1
        // new, 2 hot and 3 top match the switchEffect indexes.
        switch (v.getId()) {
            case R.id.btn_switch_hot:
                showHotQuestions();
                mViewModel.switchFindType(2);
                break;
            case R.id.btn_switch_new:
                showNewQuestions();
                mViewModel.switchFindType(1);
                break;
            case R.id.btn_switch_top:
                showTopQuestions();
                mViewModel.switchFindType(3);
                break;
            case R.id.btn_right_1:
                mViewModel.share();
                break;
            case R.id.img_btn_ask:
                // Users with write restrictions get a toast instead of the ask screen.
                if (UserProfileHelper.isWriteRestricted()) {
                    mToastPresenter.show(R.mipmap.toast_icon_reminder, getString(R.string.no_write_tips));
                } else {
                    mViewModel.accountStore.openFaqReleaseAndAnswer(mQuestionEvent.getId());
                }
                break;
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.un_answer_count:
                Bundle bundle = new Bundle();
                // Passes the whole event under "faq_question_event" to the unanswered-list screen.
                bundle.putSerializable("faq_question_event", mQuestionEvent);
                mViewModel.accountStore.openFaqUnAnswerList(bundle);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wrapped in try so a failure to unregister is only logged and does not stop the dialog
        // cleanup below.
        try {
            unregisterReceiver(faqMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // FaqGoingPresenter is used through its QuestionSharePresenter type to reach shareDialog.
        // A dialog that is still showing is dismissed so it is not left attached to a destroyed
        // activity.
        QuestionSharePresenter viewModel = mViewModel;
        if (viewModel != null) {
            Dialog shareDialog = viewModel.shareDialog;
            if (shareDialog != null)
                shareDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQGoingActivityV2.class.getName());
        super.onResume();
        // The flag is cleared after triggering, so one setting causes one reload.
        if (dataRefresh) {
            pullToRefreshView.autoRefresh();
            dataRefresh = false;
        }
        // Page analytics are sent only when an event is known, with its id as the single property.
        if (mQuestionEvent != null) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("QuestionEventId", mQuestionEvent.getId());
            collectPage("Question:List Page", properties);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle(){
        // Makes the status bar translucent with light-mode content, which is why status_view
        // carries its own fading background.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Inner, non-static receiver, so it can call back into this activity.
     */
    class FAQMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only restyles the tabs to "new"; it does not call switchFindType, so the list
            // contents stay as they are.
            showNewQuestions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the remaining lifecycle overrides only add tracing hooks around the superclass
        // call.
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQGoingActivityV2.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQGoingActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQGoingActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQGoingActivityV2.class.getName());
        super.onStop();
    }

}
