/*
 * Runs in the background to stamp a fetched page of articles with the topic id, a running display
 * index and the known favorite state, then writes them to the local topic or label cache. On the
 * main thread it then merges them into the presenter's list, requests favorite status and ends
 * loading. On refresh, cached rows for that id are deleted before the new page is written.
 */
package com.torderio.cn.productzone.article;

import android.os.AsyncTask;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.TopicCache;
import com.torderio.cn.productzone.model.cache.TopicCache_Table;
import com.torderio.cn.productzone.model.cache.TopicLabelCache;
import com.torderio.cn.productzone.model.cache.TopicLabelCache_Table;
import com.torderio.cn.productzone.db.DbManager;

import java.util.List;

class ArticleListCacheTask extends AsyncTask<Void, Void, List<Article>> {
    final ArticleListCallback callback;
    final GetArticleResponse response;

    ArticleListCacheTask(ArticleListCallback callback, GetArticleResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected List<Article> doInBackground(Void... params) {
        // Never empty here, because ArticleListCallback starts this task only for a non-empty
        // list.
        List<Article> articles = response.getArticleList();
        if (callback.refresh) {
            if (callback.isLabel) {
                // Label pages are keyed by labelID and topic pages by activityID, both using
                // callback.topicId.
                DbManager.getInstance().deleteWhere(TopicLabelCache.class, TopicLabelCache_Table.labelID.eq(callback.topicId));
            } else {
                DbManager.getInstance().deleteWhere(TopicCache.class, TopicCache_Table.activityID.eq(callback.topicId));
            }
        }


        for (Article article : articles) {
            // Incremented before use, so after a refresh resets it to 0 the first article gets 1
            // and the tenth gets 10. The same counter is the offset for the next topic request.
            callback.presenter.displayIndex++;
            article.setTopicID(callback.topicId);
            article.setDisplayIndex(callback.presenter.displayIndex);
            article.setType(1);
            // Articles with no recorded favorite state default to false.
            article.setFavorite(callback.presenter.favoriteStates.get(article.getId()) == null ?
                    false : callback.presenter.favoriteStates.get(article.getId()));
            article.parseResourceList();
        }
        if (callback.isLabel) {
            // The offset passed is zero on a refresh, else the list size before this page is added,
            // because the append happens later in onPostExecute.
            TopicLabelCache.createCache(articles, callback.topicId, callback.refresh ? 0 : callback.presenter.articles.size());
        } else {
            TopicCache.createCache(articles, callback.topicId, callback.refresh ? 0 : callback.presenter.articles.size());
        }

        return articles;

    }

    @Override
    protected void onPostExecute(List<Article> articles) {
        // The presenter's list is changed only here, on the main thread, after the cache write has
        // finished.
        if (callback.refresh) {
            callback.presenter.articles.clear();
        }
        callback.presenter.articles.addAll(articles);
        //获取文章loves
        callback.presenter.loadFavoriteStatus(articles);
        // hasMore was computed earlier from the count of article ids, not from how many articles
        // came back.
        callback.presenter.finishLoading(callback.refresh, callback.hasMore);
    }
}
