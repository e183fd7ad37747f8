/*
 * Prepares one fetched page of articles off the UI thread, then merges it into the presenter on
 * the UI thread. doInBackground fills display and cache fields, using favorite counts the
 * presenter kept from its cache. onPostExecute writes the timeline cache and applies favorite
 * state and favoriting users from the presenter's maps. It then replaces or extends the shown list
 * and puts local unuploaded posts in front. Last, it moves the paging time point and starts the
 * favorites and comment requests. ArticleListCallback starts it only with a non-empty list.
 */
package com.torderio.cn.productzone.friendsearch;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.TimeLineListCache;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavorUser;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ArticleListLoadTask extends AsyncTask<Void, Void, List<Article>> {
    final GetArticleResponse response;
    final ArticleListCallback callback;

    ArticleListLoadTask(ArticleListCallback callback, GetArticleResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected List<Article> doInBackground(Void... params) {
        List<Article> list = response.getArticleList();
        if (list != null && list.size() > 0) {
            for (Article a : list) {
                // The resource list is kept as a JSON string so that loadCachedArticles can
                // rebuild it with Gson from the cached copy.
                a.setResourceListString(NBSGsonInstrumentation.toJson(new Gson(), a.getResourceList()));
                a.parseResourceList();
                a.setTop(false);
                int favoriteCount = 0;
                // A count remembered from the cached copy of the same article id is carried over,
                // and without one the count is 0. onPostExecute may replace it with the total from
                // ugcFavorUsers.
                if (callback.presenter.favoriteCounts.get(a.getId()) != null) {
                    favoriteCount = callback.presenter.favoriteCounts.get(a.getId());
                }

                a.setFavoriteCount(favoriteCount);
                // Type 7 marks a fetched timeline article, as opposed to type 13 for local
                // unuploaded posts.
                a.setType(7);
            }
        }

        return list;
    }

    @Override
    protected void onPostExecute(List<Article> list) {
        if (callback.refresh) {
            // On a refresh the cached timeline is emptied before this page is cached, so old pages
            // do not stay behind it. On load-more the existing cached rows are kept.
            DbManager.getInstance().deleteAll(TimeLineListCache.class);
        }

        // The cache is written here, before the favorite state and favoriting users below are set
        // on the articles.
        com.torderio.cn.productzone.model.cache.ArticleBaseCache.createCache(list, TimeLineListCache.class);

        for (Article a : list) {
            // Articles with no entry in favoriteStates count as not favorited.
            a.setFavorite(callback.presenter.favoriteStates.get(a.getId()) != null ?
                    callback.presenter.favoriteStates.get(a.getId()) : false);
            // Favoriting users are reset first, so an article with no ugcFavorUsers entry or no
            // ids shows none.
            a.setFavoriteUsers(null);
            UGCArticleFavorUser ugcArticleFavorUser = callback.presenter.ugcFavorUsers.get(a.getId());

            if (ugcArticleFavorUser != null) {
                a.setFavoriteCount(ugcArticleFavorUser.getTotalCount());
                List<String> favorUserIDs = ugcArticleFavorUser.getIds();

                if (favorUserIDs != null && favorUserIDs.size() > 0) {
                    List<FavoriteUserInfo> favoriteUserInfos = new ArrayList<FavoriteUserInfo>();
                    for (String id : favorUserIDs) {
                        FavoriteUserInfo info = new FavoriteUserInfo();
                        info.setUserId(id);
                        favoriteUserInfos.add(info);
                    }
                    a.setFavoriteUsers(favoriteUserInfos);
                }
            }

        }
        // A refresh replaces the shown list. The adapter range is removed while the old size is
        // still known.
        if (callback.refresh) {
            callback.presenter.adapter.removeRange(0, callback.presenter.articles.size());
            callback.presenter.articles.clear();
        }

        callback.presenter.articles.addAll(list);
        callback.presenter.prependUnuploadedArticles();

        // The last article's created date becomes the time point for the next page. The list is
        // not empty here, because this task only runs for a non-empty page and unuploaded posts
        // are inserted at the front. If no number is found, the previous time point stays.
        String pointInTime = DateTimeUtils
                .extractFirstNumber(callback.presenter.articles.get(callback.presenter.articles.size() - 1).getCreatedDate());

        if (!android.text.TextUtils.isEmpty(pointInTime)) {
            callback.presenter.lastTimestamp = Long.parseLong(pointInTime);
        }

        callback.presenter.loadUgcFavorites(response.getArticleList());
        // Loading continues with comments, and CommentListCallback or CommentListSaveTask later
        // calls showLoadResult with these same flags.
        callback.presenter.requestArticleComments(list, callback.refresh, callback.hasMore);
    }
}
