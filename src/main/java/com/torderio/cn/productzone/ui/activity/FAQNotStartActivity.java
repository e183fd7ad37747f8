/*
 * Shows an event that has not started yet, along with whether the user has asked to be notified of
 * it. The event comes either as an object in the intent or only as an id, and in the second case
 * the presenter fetches it. The presenter is paused and resumed with the activity. A local
 * preference, keyed by customer and event, decides which notice layout is shown.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFaqNotStartBinding;
import com.torderio.cn.productzone.presenter.faq.FaqNotStartPresenter;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * FAQNotStartActivity
 */
public class FAQNotStartActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFaqNotStartBinding binding;
    private FaqNotStartPresenter presenter;
    private Context context;
    private String questionEventsId;
    private QuestionEvent questionEvent;
    private ProfileBean profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The profile must be read before updateNoticeState, which builds its preference key from
        // the customer id.
        profile = MainApplication.getInstance().getProfile2();
        loadIntentData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_not_start);
        presenter = new FaqNotStartPresenter(this);
        presenter.setQuestionEventId(questionEventsId);
        presenter.setBinding(binding);
        setupActionBar();
        updateNoticeState();
        // Only an id is given here. The presenter loads the event from the network, and nothing is
        // loaded when the id is empty too.
        if (questionEvent == null) {
            if (!TextUtils.isEmpty(questionEventsId)) {//get data through api
                presenter.loadQuestionEvent();
            }
        } else {
            presenter.setQuestionEvent(questionEvent);
        }
    }

    /**
     * load data from intent
     */
    public void loadIntentData() {
        questionEventsId = getIntent().getStringExtra("question_events_id");
        questionEvent = (QuestionEvent) getIntent().getExtras().get("question_event");
        if (questionEvent != null) {
            questionEventsId = questionEvent.getQuestionEventId();
        }
    }

    private void setupActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.faq_title));
        setLeftButton1(context.getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    /**
     * updateNoticeState by userId & questionEventId
     */
    private void updateNoticeState() {
        // The key joins the customer id and event id with an underscore. For example, customer 42
        // and event 7 read the flag stored under 42_7.
        boolean isSetNotice = PreferenceUtil2.getBoolean(profile.getCustomerId() + "_" + questionEventsId);
        if (isSetNotice) {
            binding.layoutSetNotice.setVisibility(View.VISIBLE);
            binding.layoutNoSetNotice.setVisibility(View.GONE);
        } else {
            binding.layoutSetNotice.setVisibility(View.GONE);
            binding.layoutNoSetNotice.setVisibility(View.VISIBLE);
        }
        // Only the not-yet-set layout responds to taps; once a notice is set, the other layout
        // shows and needs no action.
        binding.layoutNoSetNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.layout_no_set_notice:
                presenter.setNotice();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        Map<String, Object> data = new HashMap<>();
        // The id may be null when neither extra was given, and it is sent as-is.
        data.put("QuestionEventId", questionEventsId);
        collectPage("Question:Start Page", data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are stopped before the presenter is paused while the activity is off screen.
        presenter.stopUpdates();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.setRemainingTime(0L);
    }

}
