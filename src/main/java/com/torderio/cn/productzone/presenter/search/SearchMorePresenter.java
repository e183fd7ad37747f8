/*
 * Pages through the search results of one category for a keyword. search turns the type number
 * into a category name and asks for one page through CacheHelper, and its observer appends parsed
 * articles or activities to the results list that the adapter also holds. The page counter lives
 * here: a reset sends page 1, and the old list is cleared only when that response arrives. After
 * an article page, the favourite state is loaded for a logged-in user. setBinding and setListData
 * must come before search and the click handlers, because the observer and the handlers use the
 * binding, the adapter and results.
 */
package com.torderio.cn.productzone.presenter.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ActivitySearchMoreBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.SearchArticleResponse;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.SearchMoreActivity;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索更多: pages through the results of one search category (0 BGC articles, 1 UGC articles,
 * 2 BGC content activities, 3 UGC topic activities) for a keyword.
 */
public class SearchMorePresenter extends ArticleListPresenter {

    private ActivitySearchMoreBinding binding;

    /**
     * Pages are 1-based; the page advances only after a non-null response.
     */
    private int page = 1;

    /**
     * Both the requested page size and the full-page threshold: a response with 10 or more items
     * keeps load-more on, and fewer ends paging.
     */
    private int pageSize = 10;

    /**
     * Overwritten on every search call so that dispatchArticles can pick the favourite loader for
     * the current category.
     */
    private int searchType;

    private List<SearchModel> results;

    public SearchMorePresenter(SearchMoreActivity activity) {
        super(activity);
    }

    public void setBinding(ActivitySearchMoreBinding binding) {
        this.binding = binding;
    }

    /**
     * The list is held by reference, so what search stores is what the adapter shows.
     */
    public void setListData(List<SearchModel> results, PullLoadMoreAdapter adapter) {
        this.results = results;
        this.adapter = adapter;
    }

    /**
     * A type outside 0 to 3 sends an empty category, and the response then adds nothing, so
     * load-more is switched off.
     */
    public void search(String keyword, final int type, final boolean reset) {
        this.searchType = type;
        // Only the counter is reset here; the list is cleared in onNext, so old results stay on
        // screen until the new page arrives, and they remain if the request fails.
        if (reset) {
            page = 1;
        }

        String category = "";
        switch (type) {
            case 0:
                category = "BGCArticle";
                break;
            case 1:
                category = "UGCArticle";
                break;
            case 2:
                category = "BGCContentActivity";
                break;
            case 3:
                category = "UGCTopicActivity";
                break;
        }

        CacheHelper.getInstance().subscribe(
                ArticleService.getInstance().searchArticle(keyword, category, page, pageSize),
                new rx.Observer<SearchArticleResponse>() {
                    @Override
                    public void onNext(SearchArticleResponse response) {
                        // On a null response the list stays as it is and page does not advance, so
                        // the next load-more asks for the same page again.
                        if (response == null) {
                            updateLoadState(false);
                            return;
                        }
                        if (reset) {
                            results.clear();
                        }
                        int count = 0;
                        switch (type) {
                            case 0:
                                count = addArticles(response.getBGCArticles(), type);
                                break;
                            case 1:
                                count = addArticles(response.getUGCArticles(), type);
                                break;
                            case 2:
                                count = addActivities(response.getBGCContentActivities(), type);
                                break;
                            case 3:
                                count = addActivities(response.getUGCTopicActivities(), type);
                                break;
                            default:
                                break;
                        }
                        // With pageSize 10, a page of 10 articles gives true and keeps load-more
                        // on, while a page of 7 gives false and ends paging.
                        updateLoadState(count >= pageSize);

                        // Types 2 and 3 hold activities, which have no favourite state to load.
                        if (type == 0 || type == 1) {
                            dispatchArticles();
                        }
                        // Advances after any non-null response, even one that added nothing.
                        page += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not advanced, so paging can only continue through a new search.
                        updateLoadState(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Each article has its resource list parsed and its top flag cleared before it is wrapped with
     * a null activity. The size of the received list, not of results, decides load-more.
     */
    private int addArticles(List<Article> articles, int type) {
        if (articles == null) {
            return 0;
        }
        for (Article article : articles) {
            article.parseResourceList();
            article.setTop(false);
            results.add(new SearchModel(type, article, null));
        }
        return articles.size();
    }

    /**
     * Same as addArticles, but each activity is wrapped with a null article.
     */
    private int addActivities(List<ActivityInfo> activities, int type) {
        if (activities == null) {
            return 0;
        }
        for (ActivityInfo activityInfo : activities) {
            activityInfo.parseResourceList();
            results.add(new SearchModel(type, null, activityInfo));
        }
        return activities.size();
    }

    /**
     * Loads the favourite state of the listed articles for a logged-in user.
     */
    private void dispatchArticles() {
        // Collects the articles from all of results, not only the new page, so each page asks
        // again for the favourite state of every listed article.
        if (!MainApplication.getInstance().isLoggedIn() || results == null) {
            return;
        }
        List<Article> articles = new ArrayList<>();
        for (SearchModel searchModel : results) {
            if (searchModel.getArticle() != null) {
                articles.add(searchModel.getArticle());
            }
        }
        // BGC results (0) and UGC results (1) use different inherited loaders; any other
        // searchType loads nothing.
        if (searchType == 0) {
            loadFavoriteStatus(articles);
        } else if (searchType == 1) {
            loadUgcFavorites(articles);
        }
    }

    /**
     * Refreshes the adapter on every outcome, then tells the list whether another page may be
     * loaded.
     */
    private void updateLoadState(boolean loadMore) {
        adapter.notifyDataSetChanged();
        binding.recyclerView.setLoadMoreCompleted(loadMore);
    }

    /**
     * Copies the counts and the favourite flag of an article changed on its detail screen onto the
     * listed copy.
     */
    public void updateArticle(Article article) {
        // Only the first listed article whose id equals the given article's id is updated, and
        // favoriteStates is keyed by that id. The adapter is refreshed even when nothing matched.
        if (results == null) {
            return;
        }
        for (SearchModel searchModel : results) {
            Article listed = searchModel.getArticle();
            if (listed != null && article.getId().equals(listed.getId())) {
                listed.setCommentCount(article.getCommentCount());
                listed.setFavorite(article.getFavorite());
                listed.setFavoriteCount(article.getFavoriteCount());
                favoriteStates.put(article.getId(), article.getFavorite());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes results directly, so the adapter's positions must match the list's
        // indexes.
        accountStore.openSearchResult(results.get(position).getType(), results.get(position));
    }

    @Override
    public void onFavoriteClick(int position) {
        setFavoriteState(position, results.get(position).getArticle());
    }

    @Override
    public void onCommentsClick(int position) {
        // The detail screen opens scrolled to its comments. On finish, ArticleDetailActivity
        // returns result 7655 with the article under "article", which updateArticle can copy back.
        Article article = results.get(position).getArticle();
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", article.getId());
        bundle.putSerializable("article", article);
        bundle.putBoolean("scroll_to_comment", true);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 7654);
    }
}
