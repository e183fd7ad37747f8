/*
 * Loads the articles of one knowledge catalog in two requests. loadArticleIds gets a page of
 * article IDs with their read counts, then loadArticles fetches those articles by a "|"-joined ID
 * string. The articles list and readCounts map belong to the caller and are filled in place, so
 * the caller's adapter sees the changes once updateLoadState notifies it. The caller supplies
 * pageIndex and endTime for each page, because the class keeps no page counter.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;

import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.FraGroupKnowledgeBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.group.GroupBgcCatalog;
import com.torderio.cn.productzone.model.group.GroupKnowledgeArticleIds;
import com.torderio.cn.productzone.model.group.GroupKnowledgeArticleResponse;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class GroupKnowledgePresenter extends BaseViewModel {
    private GroupBgcCatalog catalog;
    private List<Article> articles = new ArrayList<>();
    private HashMap<String, Integer> readCounts = new HashMap<>();
    protected HeaderFooterRecyclerAdapter adapter;
    private FraGroupKnowledgeBinding binding;

    /**
     * Keeps references to the given list and map instead of copying them, so refreshes clear the
     * caller's data.
     */
    public GroupKnowledgePresenter(Context context, GroupBgcCatalog catalog, List<Article> articles,
                                   HashMap<String, Integer> readCounts) {
        super(context);
        this.catalog = catalog;
        this.articles = articles;
        this.readCounts = readCounts;
    }

    public void setBinding(FraGroupKnowledgeBinding binding) {
        this.binding = binding;
    }

    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Does nothing without a catalog. Example: a refresh of page 1 that returns 10 IDs stores 10
     * read counts and asks for those articles with hasMore true; fewer than 10 IDs mean no further
     * page.
     */
    public void loadArticleIds(int pageIndex, final boolean refresh, long endTime) {
        if (catalog == null) return;
        CacheHelper.getInstance().subscribe(GroupService.getInstance()
                .getKnowledgeArticles(catalog.getCatId(), pageIndex, endTime),
                new ApiSubscriber<GroupKnowledgeArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        updateLoadState(refresh, false);
                    }

                    @Override
                    public void onNext(GroupKnowledgeArticleResponse response) {
                        if (response == null) {
                            return;
                        }
                        List<GroupKnowledgeArticleIds> groupKnowledgeArticles = response.getList();
                        // On refresh, read counts are wiped as soon as a non-null response
                        // arrives, before the list is checked, while articles are cleared only
                        // when new ones arrive.
                        if (refresh) {
                            readCounts.clear();
                        }
                        if (groupKnowledgeArticles != null) {
                            if (groupKnowledgeArticles.size() == 0) {
                                updateLoadState(refresh, false);
                                return;
                            }
                            boolean hasMore = false;
                            // This check treats ten as the page size; the request passes no size.
                            if (groupKnowledgeArticles.size() >= 10)
                                hasMore = true;
                            for (int j = 0; j < groupKnowledgeArticles.size(); j++) {
                                readCounts.put(groupKnowledgeArticles.get(j).getArticleId(), groupKnowledgeArticles.get(j).getReadCount());
                            }
                            String ids = joinArticleIds(groupKnowledgeArticles);
                            loadArticles(refresh, hasMore, ids);
                        } else {
                            updateLoadState(refresh, false);
                        }
                    }
                });

    }

    /**
     * When the binding or its pull-to-refresh view is null, nothing happens, not even an adapter
     * refresh.
     */
    private void updateLoadState(boolean refresh, boolean hasMore) {
        if (binding != null && binding.pullToRefresh != null) {
            if (refresh) {
                binding.pullToRefresh.setRefreshCompleted();
                binding.pullToRefresh.setLoadMoreCompleted(hasMore);
            } else {
                binding.pullToRefresh.setLoadMoreCompleted(hasMore);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Joins the IDs with "|": 11, 12, 13 become "11|12|13". Null entries are skipped: 11, 12, null
     * gives "11|12".
     */
    private String joinArticleIds(List<GroupKnowledgeArticleIds> articleIds) {
        String result = "";
        if (ListUtils.isNotEmpty(articleIds)) {
            for (int g = 0; g < articleIds.size(); g++) {
                if (articleIds.get(g) != null) {
                    if (!result.isEmpty()) {
                        result += "|";
                    }
                    result = result + articleIds.get(g).getArticleId();
                }
            }
        }
        return result;
    }

    /**
     * hasMore comes from the ID page, not from the article response, so load-more stays on after a
     * full ID page even if fewer articles come back.
     */
    private void loadArticles(final boolean refresh, final boolean hasMore, String ids) {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(ids),
                new ApiSubscriber<GetArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed article fetch still completes the indicators, using the hasMore
                        // found by the ID request.
                        updateLoadState(refresh, hasMore);
                    }

                    @Override
                    public void onNext(GetArticleResponse response) {
                        if (response != null) {
                            List<Article> list = response.getArticleList();
                            // An empty or missing article list leaves the current articles and the
                            // load indicators as they are.
                            if (ListUtils.isNotEmpty(list)) {
                                if (refresh) {
                                    articles.clear();
                                }
                                articles.addAll(list);
                                updateLoadState(refresh, hasMore);

                            }
                        }
                    }
                });

    }


}
