/*
 * Loads a tag's expert questions in pages of six into a list that the caller's adapter shares, and
 * updates the pull-to-refresh list once each request finishes. A refresh restarts at page one and
 * replaces the list only when the response has questions. The context passed in must be a
 * FAQExpertAnswerListActivity, because a non-empty refresh calls back into it.
 */
package com.torderio.cn.productzone.faq;

import android.content.Context;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.databinding.RecyclerLayoutBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.faqv3.FAQExpertListResponse;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQExpertAnswerListActivity;
import com.torderio.cn.productzone.ui.adapter.FAQExpertAnswerListAdapter;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class FaqQuestionPresenter extends BaseViewModel {
    private int pageIndex = 1;

    private int pageSize = 6;

    private RecyclerLayoutBinding binding;

    private HeaderFooterRecyclerAdapter adapter;

    public List<QuestionV2> questions = new ArrayList<>();

    private ProgressLoadingDialog loadingDialog;

    private Context activityContext;

    public FaqQuestionPresenter(Context context) {
        super(context);
        this.activityContext = context;
    }

    public void setBinding(RecyclerLayoutBinding binding) {
        this.binding = binding;
    }

    /**
     * Swaps in the caller's list so that the later adds and clears in loadQuestions change the
     * list the adapter displays.
     */
    public void init(FAQExpertAnswerListAdapter listAdapter, HeaderFooterRecyclerAdapter answeredAdapter, List<QuestionV2> answeredQuestions) {
        this.adapter = answeredAdapter;
        this.questions = answeredQuestions;

        loadingDialog = new ProgressLoadingDialog(activityContext);
        loadingDialog.setMessage(activityContext.getString(R.string.loading_question_detail_tips));
    }

    /**
     * Does nothing until both the adapter and the binding are set, so a response that arrives
     * before setup updates no views.
     */
    private void finishRefresh(boolean isRefresh, boolean showHasMore) {
        if (adapter != null && binding != null) {
            adapter.notifyDataSetChanged();
            if (isRefresh) {
                binding.pullToRefresh.setRefreshCompleted();
                binding.pullToRefresh.setLoadMoreCompleted(showHasMore);
            } else {
                binding.pullToRefresh.setLoadMoreCompleted(showHasMore);
            }
        }
    }

    public void loadQuestions(boolean isRefresh, String utag) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            // The page number advances before the request, and an error undoes it.
            pageIndex++;
        }
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getExpertListByTag(utag,
                pageSize, pageIndex), new ApiSubscriber<FAQExpertListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(FAQExpertListResponse e) {
                // An empty or missing result leaves the list as it was, even on a refresh.
                if (e == null || e.getQuestions() == null || e.getQuestions().size() == 0) {
                    finishRefresh(isRefresh, false);
                } else {
                    if (isRefresh) {
                        ((FAQExpertAnswerListActivity) activityContext).showViews();
                        questions.clear();
                    }
                    questions.addAll(e.getQuestions());
                    // A full page means more may follow: with a page size of 6, six questions
                    // enable load-more, four disable it.
                    finishRefresh(isRefresh, e.getQuestions().size() >= pageSize);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Page one is never decremented, so the index stays at least 1.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh(isRefresh, false);
            }
        });
    }

}
