/*
 * Lists questions from the expert FAQ service in a pull-to-refresh recycler, ten per page,
 * searched by a key: searchType 1 uses getExpertList and any other value uses getExpertListByName.
 * The host supplies the adapter and the backing list through setAdapterAndList, which must happen
 * before loadQuestions runs. Item callbacks open detail or release screens and hand some of them a
 * Messenger. A what == 0 message that arrives through it removes the question with the given id.
 */
package com.torderio.cn.productzone.faq;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.databinding.PullRecyclerBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.faqv3.FAQExpertListResponse;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQExpertAnsweredListActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import rx.Observable;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

public class FaqExpertListPresenter extends BaseViewModel implements FaqSearchListener {
    protected List<QuestionV2> questions;
    protected HeaderFooterRecyclerAdapter adapter;
    private PullRecyclerBinding binding;
    private Messenger messenger;
    /**
     * Next page to request; reset to 1 on refresh and advanced after every response, empty ones
     * included.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to true when the release screen is opened from onItemDeleted, and cleared at the start
     * of each loadQuestions.
     */
    public boolean loadingMore = false;
    private int searchType;

    public FaqExpertListPresenter(Context context, PullRecyclerBinding binding, int searchType2) {
        super(context);
        this.binding = binding;
        new ProgressLoadingDialog(this.context);
        // handler2 is a field initializer, which Java runs before this constructor body, so it
        // already exists here even though it is declared further down.
        this.messenger = new Messenger(handler2);
        this.searchType = searchType2;
    }

    @Override
    public void onItemHidden(int itemPosition) {
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Hands handler2's Messenger to the detail screen; onItemShown opens the same question
        // without it.
        new ActivityNavigator(this.context).openFaqDetailWithHandler(this.questions.get(itemPosition), this.messenger);
    }

    @Override
    public void onItemShown(int itemPosition) {
        new ActivityNavigator(this.context).openFaqDetailWithResult(this.questions.get(itemPosition));
    }

    @Override
    public void onItemSelected(int itemPosition) {
    }

    public void setAdapterAndList(HeaderFooterRecyclerAdapter adapter, List<QuestionV2> list) {
        this.adapter = adapter;
        this.questions = list;
    }

    public void loadQuestions(final boolean refresh, String searchKey) {
        this.loadingMore = false;
        if (refresh) {
            this.pageIndex = 1;
        }
        Observable<FAQExpertListResponse> observable = this.searchType == 1 ? ExpertFaqClient.getInstance().getExpertList(searchKey, this.pageIndex, this.pageSize) : ExpertFaqClient.getInstance().getExpertListByName(searchKey, this.pageIndex, this.pageSize);
        CacheHelper.getInstance().subscribe(observable, new ApiSubscriber<FAQExpertListResponse>() {
            public void onCompleted() {
            }

            public void onError(Throwable throwable) {
                FaqExpertListPresenter.this.shareViaQq(false);
            }

            public void onNext(FAQExpertListResponse response) {
                // On refresh the old items are dropped only when a response arrives, so a failed
                // refresh keeps the previous list on screen. The cast that follows requires the
                // context to be a FAQExpertAnsweredListActivity.
                if (refresh) {
                    FaqExpertListPresenter.this.questions.clear();
                    ((FAQExpertAnsweredListActivity) FaqExpertListPresenter.this.context).showViews();
                }
                FaqExpertListPresenter.this.pageIndex = FaqExpertListPresenter.this.pageIndex + 1;
                if (response != null) {
                    List<QuestionV2> questions = response.getQuestions();
                    if (questions == null || questions.size() <= 0) {
                        FaqExpertListPresenter.this.shareViaQq(false);
                        return;
                    }
                    FaqExpertListPresenter.this.questions.addAll(questions);
                    // A full page means more may follow: 10 items with pageSize 10 keeps load-more
                    // on, while 7 items ends it.
                    FaqExpertListPresenter.this.shareViaQq(questions.size() >= FaqExpertListPresenter.this.pageSize);
                    return;
                }
                FaqExpertListPresenter.this.shareViaQq(false);
            }
        });
    }

    /**
     * Redraws the list and ends both the refresh and load-more indicators; hasMore decides whether
     * load-more stays available.
     */
    private void shareViaQq(boolean hasMore) {
        this.adapter.notifyDataSetChanged();
        this.binding.recyclerView.setRefreshCompleted();
        this.binding.recyclerView.setLoadMoreCompleted(hasMore);
    }

    @Override
    public void onItemDeleted(int itemPosition) {
        this.loadingMore = true;
        new ActivityNavigator(this.context).openFaqReleaseWithHandler(this.questions.get(itemPosition), (byte) 5, this.messenger);
    }

    // Removes the question whose id arrives in arg1 of a message with what == 0
    Handler handler2 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Only the first question with that id is removed; when nothing matches, the list
                // is left as it is.
                int targetId = msg.arg1;
                for (int i = 0; i < FaqExpertListPresenter.this.questions.size(); i++) {
                    if (FaqExpertListPresenter.this.questions.get(i).getId() == targetId) {
                        FaqExpertListPresenter.this.questions.remove(i);
                        FaqExpertListPresenter.this.adapter.notifyContentChanged();
                        return false;
                    }
                }
            }
            return false;
        }
    });
}
