/*
 * Turns a page of activity article ids into a request for the full articles. On a background
 * thread it advances the owner's paging state, records each id's display index and top and
 * selected flags for the later load task, and joins the ids. On the main thread it requests those
 * articles, or ends loading when the page is empty.
 */
package com.torderio.cn.productzone.activityarticle;

import android.os.AsyncTask;

import com.torderio.cn.productzone.model.activity.ActivityArticle;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;

class ActivityArticleParseTask extends AsyncTask<Void, Void, String> {
	final ActivityArticleCallback callback;
	final QueryActivityArticleResponse response;

	ActivityArticleParseTask(ActivityArticleCallback callback, QueryActivityArticleResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	protected String doInBackground(Void... voids) {
		switch (callback.listType) {
			case 0:
				callback.owner.allListCursor = response.get_metaData().getMinTicks();
				break;
			case 1:
				callback.owner.hotLoadedCount += response.getActivityArticleList().size();
				break;
		}
		String articleIds = "";
		for (ActivityArticle activityArticle : response.getActivityArticleList()) {
			callback.owner.displayIndexes.put(activityArticle.getArticleId(), activityArticle.getDisplayIndex());
			callback.owner.topStates.put(activityArticle.getArticleId(), activityArticle.isIsTop());
			callback.owner.selectedStates.put(activityArticle.getArticleId(), activityArticle.isSelected());
			// Each id is prefixed with a bar, so ids a and b give "|a|b", including the leading
			// bar.
			articleIds += "|" + activityArticle.getArticleId();
		}
		return articleIds;
	}

	@Override
	protected void onPostExecute(String articleIds) {
		if (response.getActivityArticleList().size() == 0) {
			callback.owner.refreshListView(false, false);
			return;
		} else {
			// A full page means more may follow: with a pageSize of 10, 10 ids give true and 7
			// give false.
			boolean hasMore = response.getActivityArticleList().size() >= callback.owner.pageSize;
			callback.owner.fetchArticles(articleIds, callback.refresh, hasMore, callback.listType);
		}
	}
}
