/*
 * Receives the article-detail response for one page of home recommendations. An empty or failed
 * response ends loading with no more pages. A non-empty one hands the articles to a background
 * ArticleLoadTask and asks the presenter for their favorite status, and the fields carry the
 * page's readings and flags through to that task.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

class ArticleListCallback implements ApiSubscriber<GetArticleResponse> {
    final HomeRecommendPresenter presenter;
    final boolean refresh;
    /**
     * A raw List holding the page's HomeRecommendReadingV3 items after role filtering;
     * ArticleLoadTask casts it back and appends it to the presenter's recommendList.
     */
    final List readings;
    final boolean hasMore;

    ArticleListCallback(HomeRecommendPresenter presenter, boolean refresh, List articles, boolean hasMoreImages) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.readings = articles;
        this.hasMore = hasMoreImages;
    }

    @Override
    public void onNext(GetArticleResponse response) {

        if (response == null || response.getArticleList() == null || response.getArticleList().size() == 0) {

            presenter.finishLoading(refresh, false);

        } else {
            // 异步填充文章数据
            ArticleLoadTask task = new ArticleLoadTask(this, response);
            task.execute();
            presenter.loadFavoriteStatus(response.getArticleList());
        }
    }

    @Override
    public void onError(Throwable error) {
        LogUtil.logException(MainApplication.appName,"getArticleListRequest onError " + error.getMessage(), error);
        presenter.finishLoading(refresh, false);
    }

    @Override
    public void onCompleted() {

    }
}
