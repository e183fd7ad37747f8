/*
 * Shows the user's own questions for an event, on two swipeable pages. The first page is closed
 * Q&A and the second is the user's questions only. Both are QuestionListFragments, told apart by
 * the faq_my_qa_type value in their arguments. Tapping a tab button and swiping the pager both go
 * through onBtnClick. That method recolors the buttons, selects the page and slides an indicator
 * bar one tab width between the two positions.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFaqMyBinding;
import com.torderio.cn.productzone.presenter.faq.FaqMyPresenter;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.ui.fragment.QuestionListFragment;
import com.torderio.cn.productzone.ui.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Faq My acitivity
 */
public class FAQMyActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public FaqMyPresenter presenter;
    /**
     * Splits the screen width for the indicator bar and its slide offsets; it must match the
     * number of fragments.
     */
    private int tabCount = 2;
    /**
     * The indicator's x offsets, in pixels, before and after the last tab change. They are used as
     * the start and end of its slide.
     */
    private int lastOffset = 0;
    private int currentOffset = 0;
    private ActivityFaqMyBinding binding;
    private QuestionEvent questionEvent;
    private List<Fragment> fragments;
    private FaqPagerAdapter pagerAdapter;
    private Resources res;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadQuestionEvent();
        res = context.getResources();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_my);
        presenter = new FaqMyPresenter(this);
        binding.setPresenter(presenter);
        setupActionBar();
        setupPages();
    }

    private void loadQuestionEvent() {
        questionEvent = (QuestionEvent) getIntent().getExtras().getSerializable("question_event");
    }

    private void setupActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(context.getString(R.string.faq_my_all_qa));
        setLeftButton1(res.getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void setupPages() {
        //change tab
        binding.btnMyClosedQa.setOnClickListener(this);
        binding.btnMyQuestion.setOnClickListener(this);
        // The indicator is one tab wide. For example, a 1080px screen with two tabs gives 540px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.viewIndicator.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this) / tabCount;
        binding.viewIndicator.setLayoutParams(params);

        // The fragments list must be filled before the adapter is set, because FaqPagerAdapter
        // reads it for its count and pages.
        fragments = new ArrayList<>();
        Bundle closedQABundle = new Bundle();//my closed QA
        // Type 0 goes with the closed Q&A page and type 1 with the questions-only page. Both
        // fragments get the same event.
        closedQABundle.putInt("faq_my_qa_type", 0);
        closedQABundle.putSerializable("question_event", questionEvent);
        QuestionListFragment myClosedQAFragment = QuestionListFragment.newInstance(closedQABundle);

        Bundle onlyQuestionBundle = new Bundle();//fragment
        onlyQuestionBundle.putInt("faq_my_qa_type", 1);
        onlyQuestionBundle.putSerializable("question_event", questionEvent);
        QuestionListFragment onlyQuestionFragment = QuestionListFragment.newInstance(onlyQuestionBundle);
        fragments.add(myClosedQAFragment);
        fragments.add(onlyQuestionFragment);
        pagerAdapter = new FaqPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an event, the page event is still sent, with null data.
        if (questionEvent != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("QuestionEventId", questionEvent.getQuestionEventId());
            collectPage("Question:My Page", data);
        } else {
            collectPage("Question:My Page", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_my_closed_qa:
            case R.id.btn_my_question:
                onBtnClick(v);
                break;
        }
    }

    /**
     * Click a btn to change Page
     *
     * @param v View
     */
    public void onBtnClick(View v) {
        //change color
        binding.btnMyClosedQa.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        binding.btnMyQuestion.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        ((TextView) v).setTextColor(getResources().getColor(R.color.btn_switch_color_selected));
        //change currentPage
        lastOffset = currentOffset;
        switch (v.getId()) {
            case R.id.btn_my_closed_qa:
                binding.viewPager.setCurrentItem(0);
                currentOffset = 0;
                break;
            case R.id.btn_my_question:
                binding.viewPager.setCurrentItem(1);
                currentOffset = ScreenUtils.getScreenWidth(this) / tabCount;
                break;
        }

        TranslateAnimation animation = new TranslateAnimation(lastOffset, currentOffset, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        binding.viewIndicator.startAnimation(animation);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                onBtnClick(binding.btnMyClosedQa);
                break;
            case 1:
                onBtnClick(binding.btnMyQuestion);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    /**
     * My Question Adapter
     */
    public class FaqPagerAdapter extends FragmentPagerAdapter {
        public FaqPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
