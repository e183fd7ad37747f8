/*
 * Pages through one consultant's articles in two requests. The first asks for a page of article
 * ids and keeps each entry in articleMap. The second fetches the full articles for those ids and
 * adds them to the shared articles list. Callers must call setBinding and bindArticles before
 * loading, because the callbacks use binding, refreshView and articles. pageIndex is shared by
 * both steps: a refresh resets it and only a successful second request advances it.
 * updateRefreshState then ends the pull-to-refresh and load-more state on the binding's recycler
 * view.
 */
package com.torderio.cn.productzone.mine;

import android.content.Context;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.databinding.RecyclerOnlyBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.myv2.ConsultantsArticlesResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.torderio.cn.productzone.api.ArticleService;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.HashMap;
import java.util.List;

/**
 * 获取指定顾问的文章列表
 */
public class ConsultantArticlesPresenter extends ArticleListPresenter {

    /**
     * Adapter that is notified after articles changes; it is set by bindArticles and must be set
     * before loadArticles delivers a result.
     */
    private HeaderFooterRecyclerAdapter refreshView;

    /**
     * Page size sent with each id request and also the load-more threshold: with 10, a page of 10
     * ids keeps load-more on, while 7 ids turn it off.
     */
    protected int pageSize = 10;

    /**
     * 1-based page number for the next id request; it returns to 1 on refresh and is incremented
     * only in loadArticles' onNext, so after a failure the same page is requested again.
     */
    protected int pageIndex = 1;

    private RecyclerOnlyBinding binding;

    /**
     * Every id entry received, keyed by the lowercased article id; entries collect across pages
     * and refreshes and are not removed here.
     */
    public HashMap<String, ConsultantsArticlesResponse.ArticlesBean> articleMap = new HashMap<>();

    public ConsultantArticlesPresenter(Context context) {
        super(context);
        this.context = context;
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    public void setBinding(RecyclerOnlyBinding binding) {
        this.binding = binding;
    }

    public void bindArticles(HeaderFooterRecyclerAdapter refreshView, List<Article> articles) {
        this.refreshView = refreshView;
        this.articles = articles;
    }

    /**
     * 如果isLoadMore等于true，还能加载数据，否则不能继续加载数据。
     */
    public void loadConsultantArticles(final boolean isRefresh, String customerId) {
        // A non-refresh call continues from the pageIndex left by the last successful page.
        if (isRefresh) {
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(
                ShareApiClient.getInstance().getConsultantArticles(customerId, pageIndex, pageSize),

                new ApiSubscriber<ConsultantsArticlesResponse>() {

                    @Override
                    public void onNext(ConsultantsArticlesResponse consultantsArticlesResponse) {
                        boolean isLoadMore = false;
                        String cardIds = "";
                        List<ConsultantsArticlesResponse.ArticlesBean> listTemps = consultantsArticlesResponse.getArticles();
                        // When the response carries no article list, neither the detail request
                        // nor updateRefreshState runs, so the recycler view's refresh state is
                        // left as it is.
                        if (listTemps != null) {
                            int size = listTemps.size();
                            for (int i = 0; i < size; i++) {
                                ConsultantsArticlesResponse.ArticlesBean articlesBean = listTemps.get(i);
                                // Ids are joined with a trailing separator: ids A, B, C build
                                // "A|B|C|", and the check below trims this to "A|B|C" for
                                // getArticleByCard.
                                cardIds += articlesBean.getArticleId() + "|";
                                articleMap.put(articlesBean.getArticleId().toLowerCase(), articlesBean);
                            }
                            if (cardIds.endsWith("|")) {
                                cardIds = cardIds.substring(0, cardIds.length() - 1);
                            }
                            if (size >= pageSize) {
                                isLoadMore = true;
                            }
                            loadArticles(cardIds, isRefresh, isLoadMore);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logVerbose("onError", "coinrecords 获取失败");
                        // A failed id request ends the refresh and passes false, which stops
                        // further load-more.
                        updateRefreshState(isRefresh, false);
                    }

                });
    }

    public void loadArticles(String cardIds, final boolean isRefresh, final boolean isLoadMore) {
        CacheHelper.getInstance().subscribe(
                ArticleService.getInstance().getArticleByCard(cardIds),
                new ApiSubscriber<GetArticleResponse>() {
                    @Override
                    public void onNext(GetArticleResponse getArticleResponse) {
                        List<Article> listTemps = getArticleResponse.getArticleList();
                        // On refresh the old items are cleared before the new ones arrive, even if
                        // the new page turns out to be empty.
                        if (isRefresh) {
                            articles.clear();
                            refreshView.notifyDataSetChanged();
                        }
                        if (getArticleResponse != null
                                && listTemps != null
                                && listTemps.size() > 0) {
                            List<Article> list = getArticleResponse.getArticleList();
                            articles.addAll(list);
                            refreshView.notifyDataSetChanged();
                        }
                        pageIndex++;
                        // isLoadMore comes from the id page's size, not from how many full
                        // articles came back.
                        updateRefreshState(isRefresh, isLoadMore);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // pageIndex is not advanced here, so the next load-more asks for the same
                        // page again.
                        updateRefreshState(isRefresh, isLoadMore);
                    }

                });
    }

    /**
     * @param isRefresh   是否刷新
     * @param isLoadCancel 是否加载整页
     */
    private void updateRefreshState(boolean isRefresh, boolean isLoadCancel) {

        // Only a refresh ends the pull-to-refresh indicator; both branches end load-more with the
        // same flag.
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(isLoadCancel);// true 才能继续加载数据
        } else {
            binding.recyclerView.setLoadMoreCompleted(isLoadCancel);// true 才能继续加载数据
        }
    }
}
