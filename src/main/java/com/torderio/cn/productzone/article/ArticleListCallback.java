/*
 * Receives the article details for one batch of ids. A non-empty result goes to
 * ArticleListCacheTask; otherwise loading ends at once. The fields carry the paging and
 * cache-target flags through to that task.
 */
package com.torderio.cn.productzone.article;

import android.annotation.SuppressLint;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;

import rx.Observer;

class ArticleListCallback implements Observer<GetArticleResponse> {
    final ArticleListPresenter3 presenter;
    final boolean refresh;
    /**
     * Computed from the id page before the details were fetched, and passed through unchanged.
     */
    final boolean hasMore;
    /**
     * Picks the label cache over the topic cache; topicId then holds the label id.
     */
    final boolean isLabel;
    final String topicId;

    ArticleListCallback(ArticleListPresenter3 presenter, boolean refresh, boolean hasMore, boolean isLabel, String topicId) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.hasMore = hasMore;
        this.isLabel = isLabel;
        this.topicId = topicId;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onNext(GetArticleResponse articlesResponse) {
        if (articlesResponse == null) {
            presenter.finishLoading(refresh, hasMore);
            return;
        }
        // A null or empty detail list still ends loading with the id page's hasMore, so load-more
        // stays available.
        if (articlesResponse.getArticleList() != null && articlesResponse.getArticleList().size() > 0) {
            new ArticleListCacheTask(this, articlesResponse).execute();
        } else {
            presenter.finishLoading(refresh, hasMore);
        }


    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logException(MainApplication.appName, "getArticleListRequest onError " + e.getMessage(), e);
        // Errors keep the same hasMore, so a failed page can be retried by loading more.
        presenter.finishLoading(refresh, hasMore);
    }

    @Override
    public void onCompleted() {

    }
}
