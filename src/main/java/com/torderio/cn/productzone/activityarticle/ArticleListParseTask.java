/*
 * Finishes a selected-topic load once the full articles arrive. In the background it fills each
 * article from presenter state (activity id, display index, favorite flag), parses its resources,
 * and writes the page to the activity's cache, wiping that cache first on refresh. On the main
 * thread it replaces or extends the presenter's article list and ends the refresh with the hasMore
 * flag carried by the callback. It then asks for the favorite status of the returned articles.
 */
package com.torderio.cn.productzone.activityarticle;

import android.os.AsyncTask;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.SelectedTopicCache;
import com.torderio.cn.productzone.model.cache.SelectedTopicCache_Table;
import com.torderio.cn.productzone.util.LogUtil;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.List;

class ArticleListParseTask extends AsyncTask<Void, Void, List<Article>>
{
    final GetArticleResponse response;

    final ArticleListCallback callback;

    ArticleListParseTask(ArticleListCallback callback, GetArticleResponse response)
    {
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected List<Article> doInBackground(Void... params)
    {
        List<Article> articles = response.getArticleList();

        // add displayIndex field to article
        for (Article article : articles)
        {
            // Reads presenter.activityInfo, so the activity info must be set through
            // setDataSources or requestActivityDetail before a page arrives.
            article.setActivitesID(callback.presenter.activityInfo.getId());
            article.setDisplayIndex(callback.presenter.displayIndexMap.get(article.getId()));
            // An id with no recorded favorite state counts as not favorite.
            article.setFavorite(callback.presenter.favoriteStates.get(article.getId()) == null
                    ? false : callback.presenter.favoriteStates.get(article.getId()));
            LogUtil.logWarn(MainApplication.appName, "article id:" + article.getId() + " top:" + article.getTop());
            article.parseResourceList();
            // The same type value that loadCachedArticles gives cached articles, so both paths
            // yield items of one kind.
            article.setType(11);
        }

        if (callback.refresh)
        {
            // On refresh every cached row for this activity is deleted before the new page is
            // cached, so old pages do not mix with the new first page.
            DbManager.getInstance().deleteWhere(SelectedTopicCache.class,
                    new SQLCondition[]{SelectedTopicCache_Table.activityID.eq(callback.activityId)});
        }

        // Passes the count of articles shown at this moment, before this page is added, or zero on
        // refresh since the list is about to be replaced.
        SelectedTopicCache.createCache(articles, callback.activityId,
                callback.refresh ? 0 : callback.presenter.articles.size());
        return articles;
    }

    @Override
    protected void onPostExecute(List<Article> articles)
    {
        if (callback.refresh)
        {
            // The shown list is changed only here on the main thread; with 20 articles shown, a
            // refresh returning 10 leaves 10, while a load-more would leave 30.
            callback.presenter.articles.clear();
        }

        callback.presenter.articles.addAll(articles);
        callback.presenter.finishRefresh(callback.refresh, callback.hasMore);

        callback.presenter.loadFavoriteStatus(response.getArticleList());
    }
}
