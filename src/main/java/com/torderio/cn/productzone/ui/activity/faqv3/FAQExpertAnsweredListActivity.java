/*
 * Hosts two FaqExpertAnsweredFragment pages for one expert category in a ViewPager, with two tab
 * labels and a sliding indicator bar. onCreate reads "expertCategoryId", wraps mHandler in a
 * Messenger, and passes both to each fragment, created with type 1 and type 2. A fragment can send
 * a message with what == 1 that carries a QuestionV2, and the handler adds it to the type 2
 * fragment. Tab taps and page swipes both go through onBtnClick, which recolours the labels, moves
 * the pager and animates the indicator from its last offset to the new one. A reported network
 * loss hides the tabs and pager behind an error panel whose tap restarts both fragments.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFaqUnAnswerListBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages between the expert's unanswered and answered questions
 */
@NBSInstrumented
public class FAQExpertAnsweredListActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    public NBSTraceUnit _nbs_trace;
    private ActivityFaqUnAnswerListBinding mBinding;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Number of tabs: the indicator width and the second tab's offset are both the screen width
     * divided by this.
     */
    private int selectCount = 2;
    /**
     * Indicator x offsets in pixels: startPoint is where the last animation began and endPoint
     * where it left the bar.
     */
    private int startPoint =0;
    private int endPoint = 0;
    private boolean isConnect = true;
    private String expertCategoryId;
    /**
     * Page 0 of the pager, created with type 1.
     */
    private FaqExpertAnsweredFragment mFaqUnAnswerFragment;

    /**
     * Page 1 of the pager, created with type 2; questions arriving through mHandler are added
     * here.
     */
    private FaqExpertAnsweredFragment mFaqAnsweredFragment;
    /**
     * Wraps mHandler so the fragments it is passed to can send messages back to this activity.
     */
    private Messenger mMessenger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQExpertAnsweredListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_un_answer_list);
        // The intent must carry extras, because getExtras() is dereferenced directly.
        expertCategoryId = getIntent().getExtras().getString("expertCategoryId");
        // mHandler is a field initialiser, so it already exists here; initView then needs
        // mMessenger to build the fragments.
        mMessenger = new Messenger(mHandler);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNetWorkChange(boolean isConnectState) {
        super.onNetWorkChange(isConnectState);
        this.isConnect = isConnectState;
        if(!isConnectState){
            loadError();
        }
    }
    /**
     * Created while the activity is constructed, so it uses that thread's looper. Only what == 1
     * is acted on, and a null obj is ignored. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                QuestionV2 q = (QuestionV2)msg.obj;
                if(q != null){
                    mFaqAnsweredFragment.addThrowQuestion(q);
                }
            }
            return false;
        }
    });

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.faq_answered));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }


    private void initView() {
        // Sets the first tab's label text directly in code.
        mBinding.txtFirst.setText("已答");
        mBinding.txtSecond.setOnClickListener(this);
        mBinding.txtFirst.setOnClickListener(this);

        // Indicator width is the screen width divided by selectCount, for example 1080 / 2 = 540
        // px, so the bar spans exactly one tab.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBinding.layoutBottom.getLayoutParams();
        linearParams.width = ScreenUtils.getScreenWidth(this) / selectCount;
        mBinding.layoutBottom.setLayoutParams(linearParams);

        // The list is rebuilt so the pager serves only these two fragments, page 0 then page 1.
        mFragmentList = new ArrayList<>();
        mFaqUnAnswerFragment = FaqExpertAnsweredFragment.newInstance(1,expertCategoryId,mMessenger);
        mFaqAnsweredFragment = FaqExpertAnsweredFragment.newInstance(2,expertCategoryId,mMessenger);

        mFragmentList.add(mFaqUnAnswerFragment);
        mFragmentList.add(mFaqAnsweredFragment);

        mBinding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        mBinding.viewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so this initial selection does not reach
        // onPageSelected.
        mBinding.viewPager.addOnPageChangeListener(this);
    }

    /**
     * Serves the prebuilt fragments from mFragmentList by position; getCount follows the list
     * size, which is 2 here.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * Hides the tab row and the pager and shows net_none_lay; the click listener is replaced on
     * each call.
     */
    public void loadError(){
        mBinding.layoutTop.setVisibility(View.GONE);
        mBinding.viewPager.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!isConnect) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Clears isRefresh and calls onResume directly on both fragments; nothing happens
                // unless both references exist.
                if (mFaqUnAnswerFragment != null && mFaqAnsweredFragment != null) {
                    mFaqUnAnswerFragment.isRefresh = false;
                    mFaqUnAnswerFragment.onResume();
                    mFaqAnsweredFragment.isRefresh = false;
                    mFaqAnsweredFragment.onResume();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView) findViewById(R.id.error_text)).setText(R.string.net_error_again_loading);
    }

    public void showViews(){
        mBinding.layoutTop.setVisibility(View.VISIBLE);
        mBinding.viewPager.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
    }

    /**
     * Resets both labels to grey and highlights the given view, then moves the pager and indicator
     * by that view's id. Any other id leaves the page and endPoint unchanged, so the animation
     * runs from and to the same offset.
     */
    public void onBtnClick(View view){
        mBinding.txtSecond.setTextColor(getResources().getColor(R.color.light_gray_999999));
        mBinding.txtFirst.setTextColor(getResources().getColor(R.color.light_gray_999999));

        ((TextView) view).setTextColor(getResources().getColor(R.color.color_f74696));

        // The previous target becomes the new start, so the bar slides on from where it stopped.
        startPoint = endPoint;

        switch (view.getId()) {
            case R.id.btn_unAnswer:
                mBinding.viewPager.setCurrentItem(0);
                endPoint = 0;
                break;
            case R.id.btn_throw:
                mBinding.viewPager.setCurrentItem(1);
                // Example: a width of 1080 and selectCount 2 give endPoint 540, one tab width to
                // the right.
                endPoint = ScreenUtils.getScreenWidth(this) / selectCount;
                break;
        }

        // Moves only along x. setFillAfter keeps the bar at endPoint after the 300 ms run, because
        // the layout position itself never changes.
        TranslateAnimation animation = new TranslateAnimation(startPoint,endPoint, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        mBinding.layoutBottom.startAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The back button closes the screen; both tab ids share onBtnClick.
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_unAnswer:
            case R.id.btn_throw:
                onBtnClick(view);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Swipes reuse onBtnClick with a label view: page 0 passes txtSecond and page 1 passes
        // txtFirst, and the view's id then picks the pager target and offset.
        switch (position){
            case 0:
                onBtnClick(mBinding.txtSecond);
                break;
            case 1:
                onBtnClick(mBinding.txtFirst);
                // When the page 0 fragment's view model reports loadingMore, page 1 is restarted
                // by clearing its isRefresh and calling its onResume; each reference is
                // null-checked first.
                if(mFaqUnAnswerFragment != null&& mFaqUnAnswerFragment.mViewModel != null&& mFaqUnAnswerFragment.mViewModel.loadingMore){
                    if(mFaqAnsweredFragment != null) {
                        mFaqAnsweredFragment.isRefresh = false;
                        mFaqAnsweredFragment.onResume();
                    }
                }
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQExpertAnsweredListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These overrides only wrap the base lifecycle calls in NBS tracing and add no screen logic.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQExpertAnsweredListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQExpertAnsweredListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQExpertAnsweredListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQExpertAnsweredListActivity.class.getName());
        super.onStop();
    }


}
