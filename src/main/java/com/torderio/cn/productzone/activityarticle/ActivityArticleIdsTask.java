/*
 * Turns one page of activity article entries into the id string used for the article request. In
 * the background it records the page's minTicks and each article's display index on the presenter.
 * On the main thread it sets the header total. It then requests the articles, or, when the page
 * held no ids, ends the refresh with no more pages.
 */
package com.torderio.cn.productzone.activityarticle;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torderio.cn.productzone.model.activity.ActivityArticle;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;
import com.torderio.cn.productzone.ui.activity.SelectedTopicsActivity;

class ActivityArticleIdsTask extends AsyncTask<Void, Void, String>
{
    final QueryActivityArticleResponse response;

    final ActivityArticleIdCallback callback;

    ActivityArticleIdsTask(ActivityArticleIdCallback callback, QueryActivityArticleResponse response)
    {
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        // Each id is prefixed with a bar, so ids a and b give "|a|b" with a leading bar; an empty
        // page leaves the empty string, which sends control to the else branch below.
        String articleIds = "";

        callback.presenter.minTicks = response.get_metaData().getMinTicks();

        for (ActivityArticle activityArticle : response.getActivityArticleList())
        {
            // Every page writes into the same map, so ArticleListParseTask can look up the index
            // of any id loaded so far; a repeated id keeps the last index written.
            callback.presenter.displayIndexMap.put(activityArticle.getArticleId(), activityArticle.getDisplayIndex());
            articleIds += "|" + activityArticle.getArticleId();
        }

        return articleIds;
    }

    @Override
    protected void onPostExecute(String articleIds)
    {
        // The header's count is a view, so it is set here on the main thread.
        ((SelectedTopicsActivity)callback.presenter.activityContext).initTotalCount(response.get_metaData().getTotal());
        // Only a full page counts as having more: with pageSize 10, ten entries give true and
        // seven give false.
        boolean hasMore = response.getActivityArticleList().size() >= callback.presenter.pageSize;
        if (!TextUtils.isEmpty(articleIds))
        {
            callback.presenter.requestArticleList(articleIds, callback.refresh, hasMore, callback
                    .activityId);
        }
        else
        {
            callback.presenter.finishRefresh(callback.refresh, false);
        }
    }
}
