/*
 * Receives the page of article ids that starts a selected-topic load for one activity. An error or
 * a null response ends the refresh or load-more on the presenter at once. Otherwise an
 * ActivityArticleIdsTask takes the response and carries the load on, reading the refresh flag and
 * activity id held here.
 */
package com.torderio.cn.productzone.activityarticle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;
import rx.Observer;

class ActivityArticleIdCallback implements Observer<QueryActivityArticleResponse>
{
    /**
     * True for a pull refresh that replaces the list, false for a load-more that appends; the flag
     * is passed on through every later step of the load.
     */
    final boolean refresh;

    final String  activityId;

    final SelectedTopicPresenter presenter;

    ActivityArticleIdCallback(SelectedTopicPresenter presenter,
                              boolean refresh, String activityId)
    {
        this.presenter = presenter;
        this.refresh = refresh;
        this.activityId = activityId;
    }

    @Override
    public void onCompleted()
    {

    }

    @Override
    public void onError(Throwable e)
    {
        LogUtil.logException(MainApplication.appName, "getActivityArticleList onError " +
                e.getMessage(), e);
        // Passes hasMore as true here and for a null response, while ActivityArticleIdsTask passes
        // false when a page holds no ids.
        presenter.finishRefresh(refresh, true);
    }

    @Override
    public void onNext(QueryActivityArticleResponse response)
    {
        if (response == null)
        {
            presenter.finishRefresh(refresh, true);
            return;
        }
        new ActivityArticleIdsTask(this, response).execute();
    }
}
