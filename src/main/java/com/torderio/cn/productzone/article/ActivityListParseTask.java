/*
 * Parses each activity's resources in the background. Then, on the main thread, it merges the page
 * into the presenter's list, advances its loaded count, caches the page and ends the refresh.
 */
package com.torderio.cn.productzone.article;

import android.os.AsyncTask;

import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.cache.AllActivitiesCache;

import java.util.List;

class ActivityListParseTask extends AsyncTask<Void, Void, List<ActivityInfo>>
{
    final ActivityListCallback callback;

    final List activityList;

    ActivityListParseTask(ActivityListCallback callback, List activityList)
    {
        this.callback = callback;
        this.activityList = activityList;
    }

    @Override
    protected List<ActivityInfo> doInBackground(Void... params)
    {
        // The list is held raw, so it is cast here; each element must be an ActivityInfo.
        for (ActivityInfo activityInfo : (List<ActivityInfo>) activityList)
        {
            activityInfo.parseResourceList();
        }
        return activityList;
    }

    @Override
    protected void onPostExecute(List<ActivityInfo> activityInfos)
    {
        if (callback.refresh)
        {
            callback.presenter.activityList.clear();
        }

        callback.presenter.activityList.addAll(activityInfos);

        // loadedCount is the offset of the next query: a refresh returning 10 leaves it at 10, and
        // a following load-more of 4 makes it 14.
        callback.presenter.loadedCount += activityInfos.size();

        // Passes the list size after this page was added, 14 in the case above.
        AllActivitiesCache.createCache(activityInfos, callback.presenter.activityList.size());
        // More pages are assumed only when the page is full: 10 with pageSize 10 gives true, 4
        // gives false.
        callback.presenter.finishRefresh(callback.refresh, activityInfos.size() >= callback.presenter.pageSize);
    }
}
