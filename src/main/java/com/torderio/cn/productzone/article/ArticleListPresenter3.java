/*
 * Loads article pages for a topic or a label into the inherited articles list. Both paths first
 * fetch a page of article ids: topics page by the displayIndex offset and labels by a minTicks
 * cursor. handleArticleIds then joins the ids with "|" and fetchArticles requests the full
 * articles, which ArticleListCallback and ArticleListCacheTask cache and append.
 * loadCachedArticles fills the list from the local cache without the network. The adapter, list
 * and binding must be set before loading.
 */
package com.torderio.cn.productzone.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.databinding.ActivityTopicBinding;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.LabelArticleClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TopicClient;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.cache.TopicCache;
import com.torderio.cn.productzone.model.cache.TopicLabelCache;
import com.torderio.cn.productzone.model.label.QueryArticleByLabelRequest;
import com.torderio.cn.productzone.model.label.QueryArticleByLabelResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

import rx.Observer;

public class ArticleListPresenter3 extends ArticleListPresenter {

    private ActivityTopicBinding binding;
    /**
     * Package-visible so ArticleListCacheTask can advance it; it is the offset for topic requests.
     */
    int displayIndex;
    private int pageSize = 10;
    /**
     * Cursor for label paging: 0 asks for the first page, and each response replaces it with the
     * server's minTicks.
     */
    private long minTicks = 0;

    public ArticleListPresenter3(Context context) {
        super(context);
        this.context = context;
        onLoad();

    }

    @SuppressLint("StaticFieldLeak")
    public void loadCachedArticles(final String id, final boolean isTag) {

        AsyncTask<Void, Void, List<Article>> articleListTask = new AsyncTask<Void, Void, List<Article>>() {
            @Override
            protected List<Article> doInBackground(Void... params) {
                List<Article> articleList;
                if (isTag) {
                    articleList = TopicLabelCache.getCacheArticleList(id);
                } else {
                    articleList = TopicCache.getCacheArticleList(id);
                }
                if (articleList != null) {
                    for (Article article : articleList) {

                        // Stored strings are parsed with Gson into typed lists via TypeToken.
                        List<Resource> resources = NBSGsonInstrumentation.fromJson(new Gson(), article.getResourceListString(),
                                new TypeToken<List<Resource>>() {
                                }.getType());
                        List<Tag> tagList = NBSGsonInstrumentation.fromJson(new Gson(), article.getTagString(),
                                new TypeToken<List<Tag>>() {
                                }.getType());
                        article.setResourceList(resources);
                        article.setType(1);
                        article.setTags(tagList);
                        // The in-memory favorite state wins over the cached flag, and the result
                        // is written back, so later pages see it.
                        article.setFavorite(favoriteStates.get(article.getId()) == null ? article.getFavorite() :
                                favoriteStates.get(article.getId()));
                        favoriteStates.put(article.getId(), article.getFavorite());
                        article.parseResourceList();
                    }
                }
                return articleList;
            }

            @Override
            protected void onPostExecute(List<Article> articles) {
                if (articles != null && articles.size() > 0) {
                    ArticleListPresenter3.this.articles.clear();
                    ArticleListPresenter3.this.articles.addAll(articles);
                    ArticleListPresenter3.this.adapter.notifyDataSetChanged();
                }
            }
        };
        articleListTask.execute();
    }

    public void recordEvent(String articleId) {
        accountStore.openSearch(articleId);
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }


    public void setAdapterAndArticles(HeaderFooterRecyclerAdapter adapter, List<Article> articles) {
        this.adapter = adapter;
        this.articles = articles;

    }

    public void setBinding(ActivityTopicBinding binding) {
        this.binding = binding;
    }

    /**
     * The refresh reset to 0 makes the request start at the first article.
     */
    public void loadArticlesByTopic(String topicId, boolean refresh) {
        if (refresh) {
            displayIndex = 0;
        }
        CacheHelper.getInstance().subscribe(TopicClient.getInstance().
                getTopicArticles(topicId, pageSize, displayIndex), new TopicArticlesCallback(this, refresh,
                topicId));
    }


    private void fetchArticles(String articleIDs, boolean refresh, boolean hasMore, boolean isTag, String tag) {
        //get data from server
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleIDs),
                new ArticleListCallback(this, refresh, hasMore, isTag, tag));
    }


    /**
     * The refresh reset of minTicks to 0 restarts label paging from the first page.
     */
    public void loadArticlesByLabel(final boolean refresh, final String labelId) {
        if (refresh) {
            minTicks = 0;
        }

        QueryArticleByLabelRequest request = new QueryArticleByLabelRequest();
        request.setLabelId(labelId);
        request.setLimit(pageSize);
        request.setMinTicks(minTicks);
        LogUtil.logWarn(MainApplication.appName, "QueryArticleByLabelRequest params " + request);
        CacheHelper.getInstance().subscribe(LabelArticleClient.getInstance()
                .queryArticlesByLabel(request), new Observer<QueryArticleByLabelResponse>() {

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getArticlesByLabelFromNet onError " + e.getMessage(), e);
                // Errors end loading with hasMore true, so the user can retry by loading more.
                finishLoading(refresh, true);
            }

            @Override
            public void onNext(QueryArticleByLabelResponse response) {
                LogUtil.logWarn(MainApplication.appName, "getArticlesByLabelFromNet onNext " + response);
                if (response != null) {
                    // The cursor advances before the ids are handled, so the next call continues
                    // after this page.
                    minTicks = response.get_metaData().getMinTicks();
                    List<String> articleIds = response.getIds();
                    handleArticleIds(articleIds, refresh, true, labelId);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * A null or empty id list ends loading with no more pages. A full page sets hasMore, and each
     * id is prefixed with "|" before the leading one is stripped: ["a","b"] becomes "|a|b" and
     * then "a|b".
     */
    final void handleArticleIds(List<String> articleIds, boolean refresh, boolean isTag, String tag) {
        if (articleIds != null) {
            if (articleIds.size() == 0) {
                finishLoading(refresh, false);
                return;
            }
            boolean hasMore = articleIds.size() >= pageSize;
            String articlesID = "";

            for (String id : articleIds) {
                articlesID += "|" + id;
            }

            // Always true for a non-empty list, since every id adds a leading "|"; replaceFirst
            // takes a regex, so the pipe is escaped.
            if (articlesID.subSequence(0, 1).equals("|")) {
                articlesID = articlesID.replaceFirst("\\|", "");
                fetchArticles(articlesID, refresh, hasMore, isTag, tag);
            }
        } else {
            finishLoading(refresh, false);
        }
    }

    /**
     * Updates only the list view's refresh and load-more indicators; it does not notify the
     * adapter.
     */
    void finishLoading(boolean refresh, boolean hasMore) {
        if (refresh) {
            binding.listView.setRefreshCompleted();
            binding.listView.setLoadMoreCompleted(hasMore);
        } else {
            binding.listView.setLoadMoreCompleted(hasMore);
        }
    }
}
