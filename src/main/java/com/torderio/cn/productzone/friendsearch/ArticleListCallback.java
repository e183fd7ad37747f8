/*
 * Handles the article response for one timeline page. A non-empty article list goes to
 * ArticleListLoadTask, which moves on to comments. An error or an empty page ends loading here
 * through showLoadResult.
 */
package com.torderio.cn.productzone.friendsearch;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.TimeLineListCache;
import com.torderio.cn.productzone.util.LogUtil;

import rx.Observer;

class ArticleListCallback implements Observer<GetArticleResponse> {
    final TimeLinePresenter presenter;
    final boolean refresh;
    final boolean hasMore;

    ArticleListCallback(TimeLinePresenter presenter, boolean refresh, boolean hasMoreData) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.hasMore = hasMoreData;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logException(MainApplication.appName, "requestArticleList onError " + e.getMessage(), e);
        // An error reports no more data, so load-more does not offer this page again.
        presenter.showLoadResult(refresh, false);
    }

    @Override
    public void onNext(GetArticleResponse response) {
        if (response != null && response.getArticleList() != null && response.getArticleList().size() != 0) {
            new ArticleListLoadTask(this, response).execute();
        } else {
            // An empty first page on a refresh also wipes the shown list and the cached timeline.
            if (refresh) {
                // The range is removed using the list size before the list is cleared; in the
                // other order the size would already be zero.
                presenter.adapter.removeRange(0, presenter.articles.size());
                presenter.articles.clear();
                DbManager.getInstance().deleteAll(TimeLineListCache.class);
            }

            presenter.showLoadResult(refresh, hasMore);
        }
    }
}
