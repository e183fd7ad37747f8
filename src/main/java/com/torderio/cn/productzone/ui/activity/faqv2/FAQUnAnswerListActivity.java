/*
 * Shows two pages of unanswered questions in a ViewPager, built from the same fragment type with
 * modes 1 and 2, and keeps the tab colors, page title and a sliding underline in step with the
 * page shown. Both fragments receive a Messenger that wraps mHandler. A message with what == 1 and
 * a QuestionV2 in obj is passed to the mode 2 fragment's addThrowQuestion. Tab clicks and page
 * swipes both go through onBtnClick, which recolors the tabs, switches the page and title, and
 * animates the underline from its last position to its new one. Lifecycle overrides wrap the base
 * calls with performance-tracing hooks.
 */
package com.torderio.cn.productzone.ui.activity.faqv2;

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
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FAQUnAnswerListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityFaqUnAnswerListBinding mBinding;
    private QuestionMain mQuestionMain;
    private FaqUnAnswerFragment mFaqThrowFragment, mFaqUnAnswerFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Number of tabs. The underline is one tab wide, so its width and the second tab's offset are
     * both screen width divided by this; on a 1080 px screen that is 540.
     */
    private int selectCount = 2;
    /**
     * Created in onCreate around mHandler and given to both fragments, so their messages reach the
     * handler below.
     */
    private Messenger mMessenger;
    /**
     * Pixel x offsets for the underline animation. startPoint takes the previous endPoint, so each
     * slide starts where the last one ended: 0 for the first tab, screenWidth / selectCount for
     * the second.
     */
    private int startPoint = 0, endPoint = 0;

    /**
     * Built during activity construction on the main thread, so messages are handled there and can
     * touch the fragments' views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                QuestionV2 questionV2 = (QuestionV2) msg.obj;
                // A message with a null obj is ignored.
                if (questionV2 != null) {

                    //抛给我的会多出一条记录，用户界面同步处理
                    mFaqThrowFragment.addThrowQuestion(questionV2);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQUnAnswerListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_un_answer_list);
        // Requires the launching intent to carry extras with a Serializable QuestionMain under
        // "faq_question_event". getExtras() returns null when the intent has no extras, and this
        // chain would then throw.
        mQuestionMain = (QuestionMain) getIntent().getExtras().getSerializable("faq_question_event");
        // Must exist before initView, which hands it to the fragments.
        mMessenger = new Messenger(mHandler);

        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * 初始化Toolbar
     */
    private void initTopBar() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(layout);
        setPageTitle(getString(R.string.faq_un_answer));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }


    /**
     * 初始化View
     */
    private void initView() {

        mBinding.txtSecond.setOnClickListener(this);
        mBinding.txtFirst.setOnClickListener(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.layoutBottom.getLayoutParams();
        // Sizes the underline to one tab, for example 1080 / 2 = 540 px.
        params.width = ScreenUtils.getScreenWidth(this) / selectCount;
        mBinding.layoutBottom.setLayoutParams(params);

        // Index order matters: the mode 1 fragment is page 0 and the mode 2 fragment is page 1,
        // and both the adapter and onPageSelected rely on that.
        mFragmentList = new ArrayList<>();
        mFaqUnAnswerFragment = FaqUnAnswerFragment.newInstance(1, mQuestionMain, mMessenger);
        mFaqThrowFragment = FaqUnAnswerFragment.newInstance(2, mQuestionMain, mMessenger);

        mFragmentList.add(mFaqUnAnswerFragment);
        mFragmentList.add(mFaqThrowFragment);

        mBinding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        mBinding.viewPager.setCurrentItem(0);
        // From here on, swipes are routed to onPageSelected.
        mBinding.viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The back button finishes the activity, the two tab ids go to onBtnClick, and any other
        // id is ignored.
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_unAnswer:
            case R.id.btn_throw:
                onBtnClick(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 滑动选择
     */
    public void onBtnClick(View view) {

        // Resets both tabs to gray, then highlights the view passed in, which must be a TextView
        // for the cast below.
        mBinding.txtSecond.setTextColor(getResources().getColor(R.color.light_gray_999999));
        mBinding.txtFirst.setTextColor(getResources().getColor(R.color.light_gray_999999));
        ((TextView) view).setTextColor(getResources().getColor(R.color.color_f74696));

        // Example: moving from the first tab to the second on a 1080 px screen animates 0 to 540,
        // and going back animates 540 to 0. Choosing the same tab again animates from a point to
        // itself.
        startPoint = endPoint;
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_unAnswer:
                // Changing the page here also fires onPageSelected, which calls back into this
                // method.
                mBinding.viewPager.setCurrentItem(0);
                setPageTitle(getString(R.string.faq_un_answer));
                endPoint = 0;
                break;
            case R.id.btn_throw:
                mBinding.viewPager.setCurrentItem(1);
                setPageTitle(getString(R.string.faq_throw));
                endPoint = ScreenUtils.getScreenWidth(this) / selectCount;
                break;
        }

        // Moves horizontally only. setFillAfter keeps the underline drawn at endPoint after the
        // 300 ms run, but the view's layout position never changes, so the offset is tracked in
        // fields rather than read from the view.
        TranslateAnimation anim = new TranslateAnimation(startPoint, endPoint, 0, 0);
        anim.setDuration(300);
        anim.setFillAfter(true);
        mBinding.layoutBottom.startAnimation(anim);

    }


    /**
     * mViewPager适配器
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Pages come only from mFragmentList, so the pager shows exactly the fragments added
            // in initView.
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Maps page 0 and page 1 to the two tab views so that a swipe updates the tabs just as a
        // click does. Any other position is ignored.
        switch (position) {
            case 0:
                onBtnClick(mBinding.txtSecond);
                break;
            case 1:
                onBtnClick(mBinding.txtFirst);
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQUnAnswerListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQUnAnswerListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQUnAnswerListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQUnAnswerListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQUnAnswerListActivity.class.getName());
        super.onStop();
    }
}
