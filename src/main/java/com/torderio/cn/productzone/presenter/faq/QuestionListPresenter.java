package com.torderio.cn.productzone.presenter.faq;

import com.torderio.cn.productzone.databinding.ActivityFaqGoingBinding;
import com.torderio.cn.productzone.model.cache.GoingAllFAQCache;
import com.torderio.cn.productzone.model.cache.GoingHotFAQCache;
import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.ui.activity.FAQGoingActivity;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.List;

/**
 * Questions of a running question event: type 1 the chosen (hot) ones, type 0 all of them, both
 * read from the event's local question caches.
 */
public class QuestionListPresenter extends BaseViewModel {

    private ActivityFaqGoingBinding binding;

    private QuestionEvent questionEvent;

    private PullLoadMoreAdapter adapter;

    /**
     * Shared with the adapter, so what loadQuestions stores is what the list shows.
     */
    private List<Question> questionList;

    private String questionEventId;

    private int questionType;

    public QuestionListPresenter(FAQGoingActivity activity) {
        super(activity);
    }

    public void setBinding(ActivityFaqGoingBinding binding) {
        this.binding = binding;
    }

    public void setQuestionEvent(QuestionEvent questionEvent) {
        this.questionEvent = questionEvent;
    }

    public void setAdapter(PullLoadMoreAdapter adapter, List<Question> questionList) {
        this.adapter = adapter;
        this.questionList = questionList;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void initQuery(String questionEventId, int questionType) {
        this.questionEventId = questionEventId;
        this.questionType = questionType;
    }

    public void switchQuestionType(int questionType, String questionEventId) {
        initQuery(questionEventId, questionType);
        loadQuestions(true, questionType == 1);
    }

    /**
     * The caches hold the whole list, so a refresh fills it at once and a load-more finds nothing
     * further.
     */
    public void loadQuestions(boolean refresh, boolean chosen) {
        if (refresh) {
            List<Question> questions = chosen
                    ? GoingHotFAQCache.getCacheQuestionList(questionEventId)
                    : GoingAllFAQCache.getCacheQuestionList(questionEventId);
            questionList.clear();
            if (questions != null) {
                questionList.addAll(questions);
            }
            adapter.notifyDataSetChanged();
            binding.pullLoadMoreRecyclerView.setRefreshCompleted();
        }
        binding.pullLoadMoreRecyclerView.setLoadMoreCompleted(false);
    }
}
