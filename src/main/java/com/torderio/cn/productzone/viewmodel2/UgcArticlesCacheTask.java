/*
 * Background task for one page of favourited UGC articles. It marks each article favourite with
 * type 5, restores its favourite count from the controller's cached counts and sets its display
 * index. It then merges the page into the controller's list and rewrites the activity cache. The
 * list is changed in doInBackground; onPostExecute only ends the refresh state.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.os.AsyncTask;

import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.cache.FavouriteActivityListCache;

import java.util.List;

class UgcArticlesCacheTask extends AsyncTask<Void,Void,List<Article>>{
    final UgcArticlesCallback callback;
    final List articleList;

    UgcArticlesCacheTask(UgcArticlesCallback callback,List articleList){
        this.callback = callback;
        this.articleList = articleList;
    }

    @Override
    protected List<Article> doInBackground(Void... params) {
        for(Article data:(List<Article>)articleList){
            data.parseResourceList();
            data.setFavorite(true);
            // Counts come from favoriteCounts, which was filled when the cache was read; an id not
            // found there gets 0.
            data.setFavoriteCount(callback.controller.favoriteCounts.get(data.getId())==null?0:callback.controller.favoriteCounts.get(data.getId()));
            data.setType(5);
            // Display indexes go on after the items already listed, e.g. 10 shown gives the first
            // new item 10; a refresh starts them at 0.
            data.setCacheDisplayIndex((callback.refresh ? 0 : callback.controller.articles.size())+ articleList.indexOf(data));
        }
        // On a refresh both the shown list and the cache table are emptied before the page is
        // added, so afterwards each holds only this page.
        if(callback.refresh) {
            callback.controller.articles.clear();
            DbManager.getInstance().deleteAll(FavouriteActivityListCache.class);
        }
        callback.controller.articles.addAll(articleList);
        callback.controller.loadUgcFavorites(articleList);
        FavouriteActivityListCache.createCache(articleList);
        return articleList;
    }

    @Override
    protected void onPostExecute(List<Article> articles) {
        callback.controller.finishRefresh(callback.refresh, callback.hasMore);
    }
}
