/*
 * Receives one page of topic article entries. A non-null response goes to TopicArticleIdsTask for
 * id extraction; a null response or an error ends loading with hasMore true.
 */
package com.torderio.cn.productzone.article;

import android.annotation.SuppressLint;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.topic.GetArticlesByTopicResponse;
import com.torderio.cn.productzone.util.LogUtil;

import rx.Observer;

class TopicArticlesCallback implements Observer<GetArticlesByTopicResponse> {
    final ArticleListPresenter3 presenter;
    final boolean refresh;
    final String topicId;

    TopicArticlesCallback(ArticleListPresenter3 presenter, boolean refresh, String topicId) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.topicId = topicId;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onNext(final GetArticlesByTopicResponse response) {
        if (response != null) {
            new TopicArticleIdsTask(this, response).execute();
        } else {
            // With hasMore true, load-more stays enabled, so an empty reply or a failure can be
            // retried.
            presenter.finishLoading(refresh, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logException(MainApplication.appName, "queryTopicArticles onError " + e.getMessage(), e);
        // Same retry rule as a null response: the error is logged and load-more stays enabled.
        presenter.finishLoading(refresh, true);
    }

    @Override
    public void onCompleted() {

    }
}
