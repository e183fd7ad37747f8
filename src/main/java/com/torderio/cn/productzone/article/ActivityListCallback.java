/*
 * Handles a page of activities from the activity query. An error, a null response or an empty list
 * ends the refresh or load-more with no more pages. A non-empty list goes to an
 * ActivityListParseTask, which reads the refresh flag and presenter from this callback.
 */
package com.torderio.cn.productzone.article;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.QueryActivityResponse;
import com.torderio.cn.productzone.util.LogUtil;
import rx.Observer;

import java.util.List;

class ActivityListCallback implements Observer<QueryActivityResponse>
{
    final ActivityListPresenter presenter;

    /**
     * Whether this page replaces the list (pull refresh) or is appended to it (load-more).
     */
    final boolean refresh;

    ActivityListCallback(ActivityListPresenter presenter, boolean refresh)
    {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted()
    {

    }

    @Override
    public void onError(Throwable e)
    {
        LogUtil.logException(MainApplication.appName, "===== queryActivity ===== onError = " + e.getMessage(), e);
        presenter.finishRefresh(refresh, false);
    }

    @Override
    public void onNext(QueryActivityResponse response)
    {
        if (response == null)
        {
            presenter.finishRefresh(refresh, false);
            return;
        }
        List<ActivityInfo> activityInfoList = response.getActivityList();
        // A null list and a zero-size list are both treated as the end of the data.
        if (activityInfoList != null && activityInfoList.size() > 0)
        {
            new ActivityListParseTask(this, activityInfoList).execute();
        }
        else
        {
            presenter.finishRefresh(refresh, false);
        }
    }

}
