/*
 * Receives the comment response for a page of articles and hands non-empty results to
 * CommentListSaveTask, passing along the page's refresh flag, hasMore and article list.
 */
package com.torderio.cn.productzone.friendsearch;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.comment.v2.ArticleCommentsv2;
import com.torderio.cn.productzone.model.comment.v2.GetCommentsByArticleIdsResponseV2;
import com.torderio.cn.productzone.util.LogUtil;

import rx.Observer;

import java.util.List;

/**
 * Handles comments for one page. Loading ends through onError or, for a non-empty result, through
 * CommentListSaveTask. A null or empty response ends it directly in onNext.
 */
class CommentListCallback implements Observer<GetCommentsByArticleIdsResponseV2> {
    final TimeLinePresenter presenter;
    final boolean refresh;
    final boolean hasMore;
    /**
     * These are the page articles given to requestArticleComments. CommentListSaveTask attaches
     * comments to exactly these objects.
     */
    final List articles;

    CommentListCallback(TimeLinePresenter presenter, boolean refresh, boolean hasMore, List articles) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.hasMore = hasMore;
        this.articles = articles;
    }

    @Override
    public void onCompleted() {
        LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onCompleted ");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logException(MainApplication.appName, "getArticlesComments  onError ", e);
        // Unlike an article or id error, a comment error still passes hasMore. As a result,
        // load-more stays available when the articles themselves were loaded.
        presenter.showLoadResult(refresh,hasMore);
    }

    @Override
    public void onNext(GetCommentsByArticleIdsResponseV2 response) {
        LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onNext========= ");
        if (response != null) {
            List<ArticleCommentsv2> list = response.getArticleComments();

            if (list != null && list.size() > 0) {
                new CommentListSaveTask(this, list).execute();
                // Returning here leaves the call to showLoadResult to the save task, so it is not
                // made twice.
                return;
            }
        }
        presenter.showLoadResult(refresh,hasMore);
    }
}
