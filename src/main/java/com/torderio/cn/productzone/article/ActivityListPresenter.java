/*
 * Drives the paged list of all activities. It can fill the list from the cache, request pages from
 * the activity API, and end the list's refresh or load-more state. Paging keeps loadedCount as the
 * offset, which is reset on refresh and advanced by ActivityListParseTask. setBinding and
 * setDataSources must be called before loading, since the list, adapter and list view come from
 * them.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;
import android.os.AsyncTask;

import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ActivityAllActivitiesBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.cache.AllActivitiesCache;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

public class ActivityListPresenter extends BaseViewModel
{
    /**
     * Shared with the adapter through setDataSources; ActivityListParseTask writes into it
     * directly.
     */
    List<ActivityInfo> activityList;

    private ActivityAllActivitiesBinding binding;

    private HeaderFooterRecyclerAdapter adapter;

    int pageSize = 10;

    /**
     * Number of activities loaded from the network so far, used as the query offset.
     */
    int loadedCount;

    public ActivityListPresenter(Context context)
    {
        super(context);
        this.context = context;
        onLoad();
    }

    /**
     * Shows cached activities; a null cache result leaves the list as it is. It does not change
     * loadedCount, so the next load-more still starts from the network offset.
     */
    public void loadCachedActivities()
    {
        new AsyncTask<Void,Void,List<ActivityInfo>>()
        {
            @Override
            protected List<ActivityInfo> doInBackground(Void... params)
            {
                return AllActivitiesCache.getCacheActivityList();
            }

            @Override
            protected void onPostExecute(List<ActivityInfo> list)
            {
                if(list!=null){
                    activityList.clear();
                    activityList.addAll(AllActivitiesCache.getCacheActivityList());
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    public void setBinding(ActivityAllActivitiesBinding binding)
    {
        this.binding = binding;
    }

    public void setDataSources(HeaderFooterRecyclerAdapter adapter, List<ActivityInfo> activityList)
    {
        this.adapter = adapter;
        this.activityList = activityList;
    }

    public void openActivity(ActivityInfo activityInfo)
    {
        accountStore.openActivities(activityInfo);
    }

    public void requestActivities(boolean refresh)
    {
        if (refresh)
        {
            loadedCount = 0;
        }

        // Asks for pageSize activities starting at loadedCount; with 10 loaded, the next page
        // starts at 10.
        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().queryActivities(pageSize, loadedCount, 1),
                new ActivityListCallback(this, refresh));
    }

    /**
     * A refresh also stops the pull indicator; either way hasMore decides whether load-more stays
     * open.
     */
    void finishRefresh(boolean refresh, boolean hasMore)
    {
        if (refresh)
        {
            binding.listView.setRefreshCompleted();
            binding.listView.setLoadMoreCompleted(hasMore);
        }
        else
        {
            binding.listView.setLoadMoreCompleted(hasMore);
        }
    }
}
