/*
 * Drives a question list with three tabs. It keeps one cached list and one page counter per tab,
 * and copies the active tab's cache into the shared questions list that the bound adapter shows.
 * switchFindType either replays a tab's cache or starts a first-page load. loadQuestions fetches a
 * page through FaqV2Client and appends it to the cache of the tab that asked, and onLoadFinished
 * then updates the pull-to-refresh state and the empty footer. bindQuestions, setAdapter,
 * setBinding and setQuestion must have run before any load, because these paths dereference
 * adapter, questionAdapter, binding and question.
 */
package com.torderio.cn.productzone.faq.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.databinding.FaqGoingBaseBinding;
import com.torderio.cn.productzone.model.faqv2.FAQListResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQGoingActivityV2;
import com.torderio.cn.productzone.ui.adapter.FAQAdapterV2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class FaqGoingPresenter  extends QuestionSharePresenter {
    private FAQAdapterV2 questionAdapter;
    /**
     * Per-tab caches: hotQuestions for findType 1, myQuestions for 2 and all2Questions for any
     * other value. Each is filled only by loadQuestions and emptied when that tab refreshes.
     */
    private List<QuestionV2> hotQuestions=new ArrayList<>();
    private List<QuestionV2> myQuestions=new ArrayList<>();
    private List<QuestionV2> all2Questions=new ArrayList<>();
    private FaqGoingBaseBinding binding;

    /**
     * Next page to request for each tab. Each starts at 1, goes back to 1 on a refresh and
     * advances only after a non-empty page arrives.
     */
    private int myPage=1;
    private int hotPage=1;
    private int allPage=1;
    /**
     * A page shorter than this ends paging. For example, 7 items returned gives hasMore false and
     * 10 gives true.
     */
    private int questionPageSize=10;
    /**
     * Server-side tab code sent with each search. It starts at 2, so the first tab shown is the
     * one cached in myQuestions.
     */
    private int findType =2;
    /**
     * One view is inflated once and reused as the list footer whenever the visible list is empty,
     * so add and remove always act on the same instance.
     */
    private View  emptyView=LayoutInflater.from(context).inflate(R.layout.layout_faq_going_empty,null);


    public FaqGoingPresenter(Context context) {
        super(context);
    }
    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // questions holds only the active tab's rows, so position indexes that tab's current list.
        QuestionV2 curQuestion = questions.get(position);
        new ActivityNavigator(context).openFaqDetailForQuestion(curQuestion);
    }
    private void updateEmptyView(){
        // Checks the shared visible list rather than a tab cache, so the footer matches what is on
        // screen.
        if (questions.size()==0){
            adapter.addFooterView(emptyView);
        }else {
            adapter.removeFooterView(emptyView);
        }
    }
    /**
     * The UI tab number is not the server code: 1 selects findType 2, 2 selects 1 and 3 selects 3,
     * and any other value only scrolls to the top. A cached tab is replayed without a request, and
     * hasMore is guessed from the cache size; for example, 20 cached items give true and 7 give
     * false.
     */
    public void switchFindType(int type) {
        binding.goingRecyclerView.scrollToTop();
        switch (type){
            case 1:
                findType=2;
                questionAdapter.setFindType(findType);
                // An empty cache starts a first-page load. The visible list keeps its current rows
                // until that response clears them.
                if (myQuestions.size()==0){
                    loadQuestions(true);
                }else {
                    questions.clear();
                    questions.addAll(myQuestions);
                    if(myQuestions.size()<questionPageSize) {
                        onLoadFinished(false,false);
                    }else {
                        onLoadFinished(false,true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                findType=1;
                questionAdapter.setFindType(findType);
                if (hotQuestions.size()==0){
                    loadQuestions(true);
                }else {
                    questions.clear();
                    questions.addAll(hotQuestions);
                    if(hotQuestions.size()<questionPageSize) {
                        onLoadFinished(false,false);
                    }else {
                        onLoadFinished(false,true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                findType=3;
                questionAdapter.setFindType(findType);
                if (all2Questions.size()==0){
                    loadQuestions(true);
                }else {
                    questions.clear();
                    questions.addAll(all2Questions);
                    if(all2Questions.size()<questionPageSize) {
                        onLoadFinished(false,false);
                    }else {
                        onLoadFinished(false,true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Refetches the event by the current question id. On success it replaces question and pushes
     * the start time, unanswered count and header to the adapter, count view and host, which must
     * be an FAQGoingActivityV2 for the casts to work. Errors are dropped and the previous event
     * stays shown.
     */
    public void loadEventDetail() {
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getQuestionMain(question.getId()), new rx.Observer<QuestionMain>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QuestionMain questionMain) {
                question = questionMain;
                questionAdapter.setLatestStartTime(question.getLatestStartTime());
                binding.countView.setText(String.valueOf(question.getUnansweredCount()));
                ((FAQGoingActivityV2) context).setQuestionEvent(question);
                ((FAQGoingActivityV2) context).initHeader(question);
            }
        });
    }

    public void setAdapter(FAQAdapterV2 adapter) {
        this.questionAdapter=adapter;
    }

    public void setBinding(FaqGoingBaseBinding binding) {
        this.binding=binding;
    }
    public void loadQuestions(final boolean reset){
        if (reset){
            if (findType==1){
                hotPage=1;
            }else if(findType==2){
                myPage=1;
            }else {
                allPage=1;
            }
        }
        // Uses the page of the tab that is current at call time; for example, findType 1 after a
        // reset sends hotPage 1.
        int pageIndex3=findType==1?hotPage:findType==2?myPage:allPage;
        // Captured because findType can change before the response arrives. The response then
        // fills the cache of the tab that asked and changes the visible list only if that tab is
        // still active.
        final int requestType=findType;
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().searchQuestions(question.getId(), findType,pageIndex3, questionPageSize), new rx.Observer<FAQListResponse>() {
            @Override
            public void onCompleted() {

            }
            /** A refresh empties the request's cache, and the visible list while its tab is shown. */
            private void clearOnReset() {
                if (reset) {
                    if (requestType==findType) {
                        questions.clear();
                    }
                    cacheOf(requestType).clear();
                }
            }
            @Override
            public void onError(Throwable e) {
                clearOnReset();
                // An error reports no further pages, so load-more stays off until the next
                // refresh.
                onLoadFinished(reset, false);
            }
            @Override
            public void onNext(FAQListResponse faqListResponse) {
                clearOnReset();
                if (faqListResponse != null) {
                    List<QuestionV2> questionList = faqListResponse.getQuestions();
                    if (questionList != null && questionList.size() > 0) {
                        // Caching happens before the active-tab check, so a background tab's
                        // results are kept for switchFindType to replay later.
                        cacheOf(requestType).addAll(questionList);
                        if (requestType==findType) {
                            questions.addAll(questionList);
                        }
                        // Only the requesting tab's counter moves. For example, hot page 1 with 10
                        // items moves hotPage to 2 and reports more pages; a following page of 4
                        // moves it to 3 and ends paging.
                        if (requestType==1){
                            hotPage++;
                        }else if(requestType==2){
                            myPage++;
                        }else {
                            allPage++;
                        }
                        onLoadFinished(reset, questionList.size() >= questionPageSize);
                    } else {
                        // An empty page leaves the page counter unchanged, so the same page is
                        // asked for again next time.
                        onLoadFinished(reset, false);
                    }
                } else {
                    onLoadFinished(reset, false);
                }
            }
        });
    }
    /** The cached questions of a tab type: 1 hot, 2 newest, any other all. */
    private List<QuestionV2> cacheOf(int type) {
        return type==1?hotQuestions:type==2?myQuestions:all2Questions;
    }
    /**
     * Runs once per finished request or replay. A refresh also resets the adapter's show position
     * before the list is redrawn and the empty footer is checked again.
     */
    private void onLoadFinished(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            questionAdapter.resetShowPosition();
        }
        binding.goingRecyclerView.setRefreshCompleted();
        binding.goingRecyclerView.setLoadMoreCompleted(hasMore);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

}
