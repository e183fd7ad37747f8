/*
 * Shows a running question event: a header with the event's image and collapsible description, a
 * pull-to-refresh question list that switches between chosen and all questions, and a countdown to
 * the event's end. onCreate reads the event from the intent, builds the presenter, then builds the
 * list, which inflates the header view. Only after that can bindHeader and the countdown use the
 * header and binding. Tab taps update the questionType field, and refresh or load-more callbacks
 * read that field. A tap on a tab redraws both copies of the switch: the one in the list header
 * and the floating bar shown once the header scrolls under the title bar.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFaqGoingBinding;
import com.torderio.cn.productzone.presenter.faq.QuestionListPresenter;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.ui.adapter.QuestionAdapter;
import com.torderio.cn.productzone.ui.util.ExpandableTextHelper;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.util.TimeUtil;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FaqGoingActivity
 */
public class FAQGoingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tick period handed to CountDownTimer, so the countdown text is redrawn once per second.
     */
    private static int tickInterval = 1000; //ms
    /**
     * Passed as-is to ExpandableTextHelper.setCollapsedText, which decides whether the description
     * is cut short.
     */
    private static float expandThreshold = 2.6f;

    private Context context;
    private ActivityFaqGoingBinding binding;
    private QuestionListPresenter presenter;
    private QuestionEvent questionEvent;
    private PullLoadMoreRecyclerView pullList;
    /**
     * Replaced with a fresh empty list by loadQuestions; the presenter fills the list handed to it
     * in setupList.
     */
    private List<Question> questions = new ArrayList<>();//all ques
    /**
     * Public and static so other code can ask for a reload; onResume does one autoRefresh and
     * clears the flag, so later resumes do not reload again.
     */
    public static boolean needRefresh = false;
    private QuestionAdapter questionAdapter;
    private PullLoadMoreAdapter headerAdapter;
    private View headerView;
    private CountDownTimer countDownTimer;
    /**
     * Largest remaining time shown as real digits; updateCountDown shows 99:59:59 for any longer
     * span.
     */
    private long maxTime;
    private int screenWidth;
    // 1 = chosen (hot) questions, 0 = all questions
    private int questionType = 1;

    /**
     * The order matters: the presenter must exist before loadQuestions, because setupList passes
     * it to the adapter. headerView is only inflated inside setupList, so bindHeader and
     * startCountDown come after it. With no event in the intent, neither the header nor the
     * countdown is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadQuestionEvent();

        maxTime = TimeUtil.getMaxTime();
        LogUtil.debug(MainApplication.TAG, "mMaxtime ;;;" + maxTime);
        binding = DataBindingUtil.setContentView(this ,R.layout.activity_faq_going);
        presenter = new QuestionListPresenter(this);
        presenter.setBinding(binding);
        presenter.setQuestionEvent(questionEvent);

        screenWidth = ScreenUtils.getScreenWidth(context);
        bindClickListeners();
        loadQuestions();

        if (questionEvent != null) {
            bindHeader(questionEvent);
            startCountDown();
        }
    }

    /**
     * Load questionEvent by *extras* from intent.
     */
    private void loadQuestionEvent() {
        // Reads the extras bundle directly, so the starting intent must carry one.
        questionEvent = (QuestionEvent) getIntent().getExtras().getSerializable("question_event");
    }

    /**
     * Load Questions for questionEvent.
     */
    private void loadQuestions() {
        questions = new ArrayList<>();
        setupList(questions, true);
    }

    /**
     * Btn ClickListener
     */
    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this);
    }

    /**
     * The chosen and all tabs are each reachable from the header and from the floating bar, so
     * both ids map to the same case. questionType is set before the presenter call, so a later
     * pull refresh keeps the tab the user picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_ask:
                Bundle bundle = new Bundle();
                bundle.putSerializable("faq_question_event", questionEvent);
                presenter.accountStore.navigateToAskQuestion(bundle);
                break;
            case R.id.layout_switch_chosen:
            case R.id.btn_switch_chosen:
                questionType = 1;
                selectChosenTab();
                presenter.switchQuestionType(1, questionEvent.getQuestionEventId());
                break;
            case R.id.layout_switch_all:
            case R.id.btn_switch_all:
                questionType = 0;
                selectAllTab();
                presenter.switchQuestionType(0, questionEvent.getQuestionEventId());
                break;
        }
    }

    /**
     * The page event is sent with the event id only when an event was passed in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            pullList.autoRefresh();
            needRefresh = false;
        }
        if (questionEvent != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("QuestionEventId", questionEvent.getQuestionEventId());
            collectPage("Question:List Page", data);
        }
    }

    /**
     * Load data for questionList
     *
     * @param questionList
     * @param isAuto       if auto load data
     */
    public void setupList(List<Question> questionList, boolean isAuto) {
        pullList = binding.pullLoadMoreRecyclerView;
        pullList.setLinearLayout();

        questionAdapter = new QuestionAdapter(context, questionList, presenter);

        headerAdapter = new PullLoadMoreAdapter(questionAdapter);
        pullList.setAdapter(headerAdapter);
        presenter.setAdapter(headerAdapter, questionList);

        pullList.setLoadMoreEnable(true);
        if (questionEvent != null) {
            // Tells the presenter which event and tab the first query is for, before any refresh
            // runs.
            presenter.initQuery(questionEvent.getQuestionEventId(), questionType);
        }

        pullList.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onNoMore() {
            }

            @Override
            public void onRefresh() {
                // questionType 1 turns into true, asking for chosen questions; 0 asks for all of
                // them.
                presenter.loadQuestions(true, questionType == 1);
            }

            @Override
            public void onLoadMore() {
                presenter.loadQuestions(false, questionType == 1);
            }
        });

        // The header is inflated once and reused, so that bindHeader and updateSwitchTab find the
        // same views each time.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.header_faq_going, null, false);
        }
        headerAdapter.addHeaderView(headerView);
        if (isAuto) {
            pullList.autoRefresh();
        }

        pullList.setAutoLoadMoreEnable(true);
        binding.btnAsk.setOnClickListener(this);

        // show the floating switch bar once the header has scrolled under the title bar
        pullList.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int ds, int dy) {
                int mHeadersHeight = headerAdapter.getHeadersHeight();
                if (mHeadersHeight > 0) {
                    // The floating switch appears once the scroll amount passes the header height
                    // minus the title bar height. For example, a 600px header under a 48px title
                    // bar shows it at a scroll of 553px or more and hides it again below that.
                    // Visibility is only set when it changes.
                    if (ds > (mHeadersHeight - context.getResources().getDimension(R.dimen.title_bar_size))) {
                        if (binding.layoutFloatingSwitch.getVisibility() != View.VISIBLE) {
                            binding.layoutFloatingSwitch.setVisibility(View.VISIBLE);
                        }
                    } else if (binding.layoutFloatingSwitch.getVisibility() != View.GONE) {
                        binding.layoutFloatingSwitch.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStatusChanged(int status) {

            }
        });
    }

    /**
     * Set header
     *
     * @param questionEvent
     */
    public void bindHeader(QuestionEvent questionEvent) {

        // The header and floating switches each get this activity as their listener, so onClick
        // handles all four tab views.
        ImageView topImage = (ImageView) headerView.findViewById(R.id.img_header);//header
        final TextView descriptionText = (TextView) headerView.findViewById(R.id.txt_desc);
        final TextView btnChosen = (TextView) headerView.findViewById(R.id.btn_switch_chosen);
        TextView btnAll = (TextView) headerView.findViewById(R.id.btn_switch_all);

        TextView btnChosen2 = (TextView) binding.layoutFloatingSwitch.findViewById(R.id.btn_switch_chosen);
        TextView btnAll2 = (TextView) binding.layoutFloatingSwitch.findViewById(R.id.btn_switch_all);//btn all

        btnChosen.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnAll2.setOnClickListener(this);
        btnChosen2.setOnClickListener(this);

        final String content = questionEvent.getDescription();
        // The usable text width is the screen width less padding_16 on each side. For example, a
        // 1080px screen with 32px padding gives 1016px, which the helper uses to measure the
        // description.
        float tvWidth = ScreenUtils.getScreenWidth(MainApplication.getInstance()) - 2 * MainApplication.getInstance().getResources().getDimension(R.dimen.padding_16);
        boolean moreContent = ExpandableTextHelper.setCollapsedText(expandThreshold, descriptionText, content, tvWidth);
        // Only a cut-short description becomes tappable. A tap puts back the full text and leaves
        // it expanded.
        if (moreContent) {
            descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override //expand
                public void onClick(View v) {
                    descriptionText.setText(content);
                }
            });
        }
        FAQResource faqResource = questionEvent.getResource();
        // The event must carry a resource. Its uri loads the top image, with a placeholder shown
        // until it arrives.
        GlideUtil.loadImage(faqResource.getUri(), R.mipmap.default_placeholder, 2, topImage);
    }

    private void selectChosenTab() {
        // The indices here are flipped from questionType: updateSwitchTab takes 0 for the chosen
        // tab, while questionType uses 1.
        updateSwitchTab(0);
    }

    private void selectAllTab() {
        updateSwitchTab(1);
    }

    /**
     * Highlights the selected tab in both the header and the floating switch bar.
     */
    private void updateSwitchTab(int switchSelect) {
        TextView btnSwitch = (TextView) headerView.findViewById(R.id.btn_switch_chosen);
        TextView btnAll = (TextView) headerView.findViewById(R.id.btn_switch_all);

        TextView btnSwitch2 = (TextView) binding.layoutFloatingSwitch.findViewById(R.id.btn_switch_chosen);
        TextView btnAll2 = (TextView) binding.layoutFloatingSwitch.findViewById(R.id.btn_switch_all);

        btnSwitch.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        btnAll.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        btnSwitch2.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        btnAll2.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));

        View viewHot1 = headerView.findViewById(R.id.switch_selected_line);
        View viewAll1 = headerView.findViewById(R.id.switch_selected_line_all);

        View viewHot2 = binding.layoutFloatingSwitch.findViewById(R.id.switch_selected_line);
        View viewAll2 = binding.layoutFloatingSwitch.findViewById(R.id.switch_selected_line_all);

        switch (switchSelect) {
            case 0:
                btnSwitch.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));
                btnSwitch2.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));

                viewHot1.setVisibility(View.VISIBLE);
                viewHot2.setVisibility(View.VISIBLE);
                viewAll1.setVisibility(View.INVISIBLE);
                viewAll2.setVisibility(View.INVISIBLE);

                break;
            case 1:
                btnAll.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));
                btnAll2.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));

                viewHot1.setVisibility(View.INVISIBLE);
                viewHot2.setVisibility(View.INVISIBLE);
                viewAll1.setVisibility(View.VISIBLE);
                viewAll2.setVisibility(View.VISIBLE);


                break;
        }
    }

    /**
     * An end time already past shows the closed state at once, with no timer. Otherwise the timer
     * runs for the time left and calls onTick each second. For example, an event ending 90 seconds
     * from now ticks from about 01:30 down, then shows the closed state.
     */
    public void startCountDown() {
        long curTime = System.currentTimeMillis();//milsec
        long endTime = questionEvent.getEndTime();

        if (endTime < curTime) {
            showClosedState();
        } else {
            long totalTime = endTime - curTime;
            countDownTimer = new CountDownTimer(totalTime, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountDown(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    showClosedState();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Used both when the event has already ended and when the timer finishes. Removing the click
     * listener stops the ask button from opening the ask screen.
     */
    private void showClosedState() {
        showCountDown("00", "00", "00");
        binding.btnAsk.setText(context.getString(R.string.faq_going_closed));
        binding.btnAsk.setOnClickListener(null);
        binding.btnAsk.setBackgroundResource(R.color.btn_switch_color_normal_faq);
    }

    private void updateCountDown(long timeDate) {
        if (timeDate > maxTime) {
            showCountDown("99", "59", "59");//max
        } else {
            // Splits the milliseconds into hours, leftover minutes and leftover seconds. For
            // example, 3,725,000 ms gives hour 1, min 62 - 60 = 2 and second 3725 - 3600 - 120 =
            // 5, shown as 01:02:05.
            long hour = timeDate / (1000 * 60 * 60);
            long min = timeDate / (1000 * 60) - hour * 60;
            long second = timeDate / 1000 - hour * 60 * 60 - min * 60;
            showCountDown(padTwoDigits(hour), padTwoDigits(min), padTwoDigits(second));
        }
    }

    private void showCountDown(String hour, String min, String second) {
        binding.txtCountDown.setText(hour + ":" + min + ":" + second);
    }

    private String padTwoDigits(long time) {
        // Adds a leading zero below ten only, so 5 becomes "05" and 123 stays "123".
        return time < 10 ? "0" + time : "" + time;
    }

    @Override
    protected void onPause() {
        super.onPause();
        questionAdapter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from writing to the binding after the activity
        // is gone.
        questionAdapter.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * clear notice
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs on every result, whatever its codes. If the first question in the presenter's list
        // has type 1, its own-question unread count is set to zero and the list redrawn, which
        // clears that badge.
        super.onActivityResult(requestCode, resultCode, data);
        List<Question> allQuestionList = presenter.getQuestionList();
        if (allQuestionList != null && allQuestionList.size() > 0 && allQuestionList.get(0) != null) {
            if (allQuestionList.get(0).getType() == 1) {
                allQuestionList.get(0).getMyQuestion().setUnReadCount(0);
                questionAdapter.notifyDataSetChanged();
            }
        }
    }
}
