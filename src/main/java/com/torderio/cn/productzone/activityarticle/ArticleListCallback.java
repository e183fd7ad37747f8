package com.torderio.cn.productzone.activityarticle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * Receives the full articles for one page of ids and carries hasMore through from the id page.
 */
class ArticleListCallback implements ApiSubscriber<GetArticleResponse> {
	final ActivityArticleListAdapter owner;
	final boolean refresh;
	final int listType;
	final boolean hasMore;

	ArticleListCallback(ActivityArticleListAdapter owner, boolean refresh, int listType, boolean hasMore) {
		this.owner = owner;
		this.refresh = refresh;
		this.listType = listType;
		this.hasMore = hasMore;
	}

	@Override
	public void onNext(GetArticleResponse getArticleResponse) {
		// A null response ends loading with no more pages.
		if (getArticleResponse != null) {
			new ArticleListLoadTask(this, getArticleResponse).execute();
		} else {
			owner.refreshListView(refresh, false);
		}
	}

	@Override
	public void onError(Throwable e) {
		LogUtil.logException(MainApplication.appName, "requestArticleList onError " + e.getMessage(), e);
		owner.refreshListView(refresh, false);
	}

	@Override
	public void onCompleted() {
	}
}
