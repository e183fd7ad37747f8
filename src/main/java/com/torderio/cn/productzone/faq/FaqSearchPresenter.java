/*
 * Runs keyword searches over FAQ content and shows the hits in a recycler that loads more as it
 * scrolls. The constructor calls onLoad, which builds the result list, the adapters and the pull
 * listener, so the screen is ready before any search. searchArticles sends the key with the type
 * WendaContent and ten results per page, and load-more repeats the last accepted key for the next
 * page. Every request ends in refreshViews, which updates the list, the load-more state and the
 * loading container.
 */
package com.torderio.cn.productzone.faq;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.PullListBinding3;
import com.torderio.cn.productzone.model.article.SearchArticleResponse;
import com.torderio.cn.productzone.model.search.FaqSearchBean;
import com.torderio.cn.productzone.ui.adapter.faqv3.FAQSearchAdapterV3;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;

public class FaqSearchPresenter extends BaseViewModel implements FaqSearchListener {
    private Context searchContext;
    HeaderFooterRecyclerAdapter recyclerAdapter;
    /**
     * Next page to request; set to 1 on refresh and advanced only when a page returns results.
     */
    private int pageIndex;
    private PullListBinding3 binding;
    private FAQSearchAdapterV3 searchAdapter;
    /**
     * Last accepted key. It stays null until the first valid search, so load-more before then does
     * nothing, because searchArticles rejects an empty key.
     */
    private String keyword;

    private ArrayList<FaqSearchBean> results;

    public FaqSearchPresenter(Context context, PullListBinding3 binding) {
        super(context);
        this.searchContext = context;
        this.binding = binding;
        onLoad();
    }

    @Override
    public void onItemHidden(int itemPosition) {
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Opens the detail screen for the question id of the tapped result.
        new ActivityNavigator(this.searchContext).openFaqDetail(this.results.get(itemPosition).getQuestionId());
    }

    @Override
    public void onItemShown(int itemPosition) {
    }

    @Override
    public void onItemSelected(int itemPosition) {
    }

    @Override
    public void onItemDeleted(int position) {
    }

    private void setupRecycler() {
        this.results = new ArrayList<>();
        this.searchAdapter = new FAQSearchAdapterV3(this.searchContext, this.results, this);
        this.recyclerAdapter = new HeaderFooterRecyclerAdapter(this.searchAdapter);
        this.binding.recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.search_no_result);
        this.binding.recyclerView.setLinearLayout();
        this.binding.recyclerView.setAdapter(this.recyclerAdapter);
        this.binding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            public void onRefresh() {
                FaqSearchPresenter.this.searchArticles(true, FaqSearchPresenter.this.keyword);
            }

            public void onNoMore() {
            }

            public void onLoadMore() {
                FaqSearchPresenter.this.searchArticles(false, FaqSearchPresenter.this.keyword);
            }
        });
        // Pull-to-refresh is off, so new searches come in through searchArticles(true, key), while
        // reaching the end of the list loads the next page automatically.
        this.binding.recyclerView.setRefreshEnable(false);
        this.binding.recyclerView.setLoadMoreEnable(true);
        this.binding.recyclerView.setAutoLoadMoreEnable(true);
    }

    @Override
    public void onLoad() {
        setupRecycler();
    }

    public void searchArticles(final boolean refresh, String key) {
        // Empty keys and keys containing * are ignored, with no request and no change to the
        // views.
        if (!TextUtils.isEmpty(key) && !key.contains("*")) {
            this.keyword = key;
            this.searchAdapter.setSearchKey(this.keyword);
            if (refresh) {
                this.results.clear();
                this.searchAdapter.notifyDataSetChanged();
                // Shows the loading container; refreshViews hides it again when the request ends.
                this.binding.container.setVisibility(View.VISIBLE);
                this.pageIndex = 1;
            }
            CacheHelper.getInstance().subscribe(ArticleService.getInstance().searchArticle(this.keyword, "WendaContent", this.pageIndex, 10), new ApiSubscriber<SearchArticleResponse>() {
                public void onCompleted() {
                }

                // Errors and empty pages both end loading with load-more off and keep whatever
                // results are already shown.
                public void onError(Throwable throwable) {
                    FaqSearchPresenter.this.refreshViews(false);
                    LogUtil.logException(MainApplication.appName, "faq doSearch" + throwable.toString(), throwable);
                    throwable.printStackTrace();
                }

                public void onNext(SearchArticleResponse searchArticleResponse) {
                    if (refresh) {
                        // Cleared again when the response arrives, so after a refresh the list
                        // holds only this page.
                        FaqSearchPresenter.this.results.clear();
                    }
                    LogUtil.logWarn(MainApplication.appName, "faq doSearch response" + searchArticleResponse.toString());
                    if (searchArticleResponse.getWendaContents().size() > 0) {
                        FaqSearchPresenter.this.binding.recyclerView.setVisibility(View.VISIBLE);
                        FaqSearchPresenter.this.results.addAll(searchArticleResponse.getWendaContents());

                        // More pages remain while fewer items are held than the reported total:
                        // with a total of 25, holding 10 or 20 keeps load-more on, and holding 25
                        // ends it.
                        FaqSearchPresenter.this.refreshViews(FaqSearchPresenter.this.results.size() < searchArticleResponse.get_metaData().getTotal());

                        // Advanced only after a non-empty page, so an empty page or an error
                        // requests the same page again next time.
                        FaqSearchPresenter.this.pageIndex = FaqSearchPresenter.this.pageIndex + 1;
                        return;
                    }
                    FaqSearchPresenter.this.refreshViews(false);
                }
            });
        }
    }

    /**
     * Stops the loading image's animation, hides its container and sets whether load-more stays
     * available.
     */
    private void refreshViews(boolean hasMore) {
        this.searchAdapter.notifyDataSetChanged();
        this.binding.recyclerView.setLoadMoreCompleted(hasMore);
        this.binding.image.clearAnimation();
        this.binding.container.setVisibility(View.GONE);
    }
}
