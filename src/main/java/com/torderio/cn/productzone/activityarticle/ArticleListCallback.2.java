package com.torderio.cn.productzone.activityarticle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;
import rx.Observer;

/**
 * Second step of a page load: receives the full articles for the ids of one page.
 */
class ArticleListCallback implements Observer<GetArticleResponse>
{
    final boolean refresh;

    final String activityId;

    final SelectedTopicPresenter presenter;

    final boolean hasMore;

    ArticleListCallback(SelectedTopicPresenter presenter, boolean refresh,
                               String activityId, boolean hasMore)
    {
        this.presenter = presenter;
        this.refresh = refresh;
        this.activityId = activityId;
        this.hasMore = hasMore;
    }

    @Override
    public void onCompleted()
    {

    }

    @Override
    public void onError(Throwable e)
    {
        LogUtil.logException(MainApplication.appName, "requestArticleList onError " +
                e.getMessage(), e);
        // As with the id request, an error ends loading with hasMore true so the user can try
        // again.
        presenter.finishRefresh(refresh, true);
    }

    @Override
    public void onNext(GetArticleResponse articles)
    {
        // A null response starts no parse task.
        if (articles != null)
        {
            new ArticleListParseTask(this, articles).execute();
        }
    }
}
