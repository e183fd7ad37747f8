/*
 * Completes one page of home recommendations off the main thread, then publishes it on the UI
 * thread. In the background each article gets its topic from the presenter's topicArticles and is
 * linked to every reading whose targetId matches its id. The articles are then written to
 * HomeCache, and on a refresh that table is cleared first. onPostExecute replaces or extends
 * recommendList, inserts a blank category slot and requests BGC categories on a refresh, and then
 * calls finishLoading.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import android.os.AsyncTask;

import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.HomeCache;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;

import java.util.List;

class ArticleLoadTask extends AsyncTask<Void, Void, List<Article>> {
    final ArticleListCallback callback;
    final GetArticleResponse response;

    ArticleLoadTask(ArticleListCallback callback, GetArticleResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected List<Article> doInBackground(Void... params) {
        List<Article> articleList = response.getArticleList();
        // 塞入所在主题信息
        for (Article article : articleList) {
            if (callback.presenter.topicArticles.get(article.getId()) != null) {
                article.setTopicID(callback.presenter.topicArticles.get(article.getId()).getTopicId());
                article.setTopicName(callback.presenter.topicArticles.get(article.getId()).getTopicTitle());
                article.parseResourceList();
            }
            // Readings without article info are left alone, and one article can be attached to
            // several readings that share its id.
            for (HomeRecommendReadingV3 reading : (List<HomeRecommendReadingV3>)callback.readings) {
                if (reading.getArticleInfo() != null && reading.getTargetId().equals(article.getId())) {
                    reading.setArticle(article);
                }
            }

        }
        if (callback.refresh) {
            DbManager.getInstance().deleteAll(HomeCache.class);
        }
        HomeCache.createCache(articleList);
        return articleList;
    }

    @Override
    protected void onPostExecute(List<Article> articleList) {
        // 填充数据并通知更新UI
        if (callback.refresh) {
            // A refresh clears the list before this page is added; the HomeCache table was cleared
            // in the background before this page was cached.
            callback.presenter.recommendList.clear();
        }
        callback.presenter.recommendList.addAll(callback.readings);
        if (callback.refresh) {
            HomeRecommendReadingV3 categorySlot = new HomeRecommendReadingV3();
            // The slot is inserted only when more than three items exist: with 4 items the slot
            // becomes index 3 and the old fourth item moves to 4. requestBgcCategories later fills
            // index 3.
            if (callback.presenter.recommendList.size() > 3) {
                callback.presenter.recommendList.add(3, categorySlot);
            }
            // 请求BGC分类
            callback.presenter.requestBgcCategories();
        }
        callback.presenter.finishLoading(callback.refresh, callback.hasMore);
    }
}
