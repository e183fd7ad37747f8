/*
 * Prepares a fetched page of favourite articles in the background and writes it to the
 * favourite-article cache, then merges it into the controller's lists on the main thread. Each
 * article has its resources parsed, is marked favourite and gets type 8. On a refresh, the cache
 * table is emptied before the write and the shown list is cleared before the merge. The callback
 * supplies the refresh and hasMore flags and the controller whose lists and finishRefresh are
 * used.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.os.AsyncTask;

import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.cache.FavouriteArticleListCache;

import java.util.List;

class ArticlesCacheTask extends AsyncTask<Void,Void,List<Article>>{
    final ArticlesCallback callback;
    final List articleList;

    ArticlesCacheTask(ArticlesCallback callback,List articleList){
        this.callback = callback;
        this.articleList = articleList;
    }

    @Override
    protected List<Article> doInBackground(Void... params) {
        for(Article data:(List<Article>)articleList){
            data.parseResourceList();
            data.setFavorite(true);
            data.setType(8);
            // Display indexes go on after the items already listed, or start at 0 on a refresh.
            // With 20 shown, the third new
            // article gets 22. indexOf gives the position of the first equal element.
            data.setCacheDisplayIndex((callback.refresh ? 0 : callback.controller.articles.size())+ articleList.indexOf(data));
        }
        // On a refresh the whole cache table is emptied first, so afterwards it holds only this
        // page.
        if(callback.refresh) {
            DbManager.getInstance().deleteAll(FavouriteArticleListCache.class);
        }


        FavouriteArticleListCache.createCache(articleList);
        return articleList;
    }

    @Override
    protected void onPostExecute(List<Article> articles) {

        // The shown list is cleared here on the main thread; the background step did not need its
        // old size on a refresh, because indexes started at 0.
        if(callback.refresh) {
            callback.controller.articles.clear();

        }
        callback.controller.articles.addAll(articleList);
        // loadedArticles grows by every page, refresh or not, and is read by index in the
        // controller's cancelFavorite.
        callback.controller.loadedArticles.addAll(articleList);
        callback.controller.finishRefresh(callback.refresh, callback.hasMore);
    }
}
