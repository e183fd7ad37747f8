/*
 * Receives one page of article ids for an activity list. A non-empty page goes on to
 * ActivityArticleParseTask, while a null or empty page, or an error, ends the refresh or load-more
 * on the owner with no more pages.
 */
package com.torderio.cn.productzone.activityarticle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * Handle result from loading article IDs in an activity
 */
class ActivityArticleCallback implements ApiSubscriber<QueryActivityArticleResponse> {
	/**
	 * refresh and listType pass unchanged to the parse task and then on to the full-article
	 * request.
	 */
	final ActivityArticleListAdapter owner;
	final boolean refresh;
	final int listType;

	ActivityArticleCallback(ActivityArticleListAdapter owner, boolean refresh, int listType) {
		this.owner = owner;
		this.refresh = refresh;
		this.listType = listType;
	}

	@Override
	public void onCompleted() { }

	@Override
	public void onNext(QueryActivityArticleResponse activityArticleResponse) {
		if (activityArticleResponse != null && activityArticleResponse.getActivityArticleList().size() > 0) {
			ActivityArticleParseTask task = new ActivityArticleParseTask(this, activityArticleResponse);
			task.execute();
		} else {
			owner.refreshListView(refresh, false);
		}
	}

	@Override
	public void onError(Throwable e) {
		LogUtil.logException(MainApplication.appName, "getActivityArticleList onError " + e.getMessage(), e);
		owner.refreshListView(refresh, false);
	}
}
