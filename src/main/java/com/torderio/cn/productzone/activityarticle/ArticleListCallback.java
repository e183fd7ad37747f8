/*
 * Handles the full-article response in one of two modes, chosen by the constructor used. List mode
 * hands the response to ArticleListLoadTask and reports to the owner; presenter mode hands it to
 * ArticleListParseTask and reports to the selected topic presenter. A null response or an error
 * ends the refresh; in list mode it also turns load-more off.
 */
package com.torderio.cn.productzone.activityarticle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.util.LogUtil;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * Receives the full articles for one page of ids and carries hasMore through from the id page.
 * It serves either the activity article list (owner) or the selected topic page (presenter).
 */
class ArticleListCallback implements ApiSubscriber<GetArticleResponse> {
	final ActivityArticleListAdapter owner;
	final SelectedTopicPresenter presenter;
	final boolean refresh;
	final int listType;
	final String activityId;
	final boolean hasMore;

	ArticleListCallback(ActivityArticleListAdapter owner, boolean refresh, int listType, boolean hasMore) {
		this.owner = owner;
		this.presenter = null;
		this.refresh = refresh;
		this.listType = listType;
		this.activityId = null;
		this.hasMore = hasMore;
	}

	ArticleListCallback(SelectedTopicPresenter presenter, boolean refresh, String activityId, boolean hasMore) {
		this.owner = null;
		this.presenter = presenter;
		this.refresh = refresh;
		this.listType = 0;
		this.activityId = activityId;
		this.hasMore = hasMore;
	}

	@Override
	public void onNext(GetArticleResponse getArticleResponse) {
		// Exactly one of owner and presenter is non-null, and presenter mode is checked first.
		if (presenter != null) {
			if (getArticleResponse != null) {
				new ArticleListParseTask(this, getArticleResponse).execute();
			} else {
				presenter.finishRefresh(refresh, false);
			}
			return;
		}
		if (getArticleResponse != null) {
			new ArticleListLoadTask(this, getArticleResponse).execute();
		} else {
			owner.refreshListView(refresh, false);
		}
	}

	@Override
	public void onError(Throwable e) {
		LogUtil.logException(MainApplication.appName, "requestArticleList onError " + e.getMessage(), e);
		if (presenter != null) {
			// Presenter mode passes true here, unlike the false passed for a null response.
			presenter.finishRefresh(refresh, true);
			return;
		}
		owner.refreshListView(refresh, false);
	}

	@Override
	public void onCompleted() {
	}
}
