/*
 * Loads the user's favorite FAQ questions page by page into a list shared with a list adapter,
 * then ends the pull-to-refresh list's refresh or load-more state after each request.
 * setAdapterAndData must be called before shareEventToQQ or removeFavorite, because the adapter,
 * the question list and the binding are stored only there. shareEventToQQ picks the page from
 * pageIndex and subscribes through CacheHelper. Its observer fills the list and reports whether
 * more pages may follow. removeFavorite drops one question from the local favorite cache and from
 * the shown list.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.PullRefreshListBinding7;
import com.torderio.cn.productzone.faq.dialog.QuestionSharePresenter;
import com.torderio.cn.productzone.model.cache.MyFavoriteFAQCache;
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyFavResponseV2;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

public class FavoriteQuestionPresenter extends QuestionSharePresenter {

    public FavoriteQuestionPresenter(Context context) {
        super(context);
        this.context = context;
        // onLoad runs during construction, before setAdapterAndData can have supplied the list,
        // adapter or binding.
        this.onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    private PullRefreshListBinding7 binding;

    public void setAdapterAndData(HeaderFooterRecyclerAdapter adapter, List<QuestionV2> questions,
                                  PullRefreshListBinding7 binding) {
        this.adapter = adapter;
        this.questions = questions;
        this.binding = binding;
    }

    /**
     * A head refresh also stops the refresh indicator; in both cases ismore is passed on to the
     * load-more completion.
     */
    private void shareEvent(boolean ishead, boolean ismore) {
        if (ishead) {
            binding.listView.setRefreshCompleted();
            binding.listView.setLoadMoreCompleted(ismore);
        } else {
            binding.listView.setLoadMoreCompleted(ismore);
        }

    }

    public void shareEventToQQ(final boolean ishead) {
        // A head refresh restarts at page 1 and a load-more moves one page on; e.g. pageIndex 3
        // becomes 4, or 1 if ishead is true.
        if (ishead) {
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getMyFavoriteQuestions(this.pageIndex, this.pageSize),
                new rx.Observer<GetQuestionsMyFavResponseV2>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again; the pageIndex > 1 check keeps it from dropping below 1.
                        if (!ishead && pageIndex > 1) {
                            pageIndex--;
                        }
                        shareEvent(ishead, false);
                    }

                    @Override
                    public void onNext(GetQuestionsMyFavResponseV2 response) {
                        if (null == response) {
                            shareEvent(ishead, false);
                            return;
                        }
                        List<QuestionV2> list = response
                                .getQuestions();
                        // An empty or missing page leaves the list as it is, even on a head
                        // refresh, and turns load-more off.
                        if (null == list || list.size() <= 0) {
                            shareEvent(ishead, false);
                            return;
                        }
                        // Only a head refresh replaces the old items; a load-more appends to them.
                        if (ishead) {
                            questions.clear();
                        }
                        questions.addAll(list);
                        adapter.notifyDataSetChanged();
                        boolean isHotm = false;
                        // A full page means another may follow; with pageSize 20, a page of 20
                        // items keeps load-more on and a page of 13 turns it off.
                        if (list.size() >= pageSize) {
                            isHotm = true;
                        } else {
                            isHotm = false;
                        }
                        shareEvent(ishead, isHotm);
                    }
                });

    }

    /**
     * method desc：removeFavorite
     */
    public void removeFavorite(QuestionV2 q) {
        // Matches by question id. The loop breaks right after remove, so the enhanced for loop
        // never advances over the changed list. The cache key is the id turned into a string.
        for (QuestionV2 r : questions) {
            if (r.getQuestionId() == q.getQuestionId()) {
                MyFavoriteFAQCache.deleteItem(q.getQuestionId() + "");
                questions.remove(r);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
