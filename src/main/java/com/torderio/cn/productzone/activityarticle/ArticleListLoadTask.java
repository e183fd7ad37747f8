/*
 * Merges a page of full articles into the owner's lists. In the background it resets the tab on a
 * refresh, then decorates each new article with the per-id state recorded by the parse task and
 * the cache load. On the main thread it writes the page to the tab's cache, appends it to the
 * displayed list and redraws.
 */
package com.torderio.cn.productzone.activityarticle;

import android.os.AsyncTask;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.ActivitiesAllListCache;
import com.torderio.cn.productzone.model.cache.ActivitiesHotListCache;
import com.torderio.cn.productzone.model.cache.ActivitiesHotListCache_Table;
import com.torderio.cn.productzone.util.LogUtil;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.ArrayList;
import java.util.List;

class ArticleListLoadTask extends AsyncTask<Void, Void, List<Article>> {
	final ArticleListCallback callback;
	final GetArticleResponse response;

	ArticleListLoadTask(ArticleListCallback callback, GetArticleResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	protected List<Article> doInBackground(Void... voids) {
		// A refresh starts the tab over, so its in-memory backing list is cleared and a delete is
		// issued on that tab's cache table before the new page is saved.
		if (callback.refresh) {
			switch (callback.listType) {
				case 0:
					callback.owner.allArticles.clear();
					DbManager.getInstance().deleteWhere(ActivitiesAllListCache.class, new SQLCondition[]{ActivitiesHotListCache_Table.activityID.eq(callback.owner.activityId)});
					break;
				case 1:
					callback.owner.hotArticles.clear();
					DbManager.getInstance().deleteWhere(ActivitiesHotListCache.class, new SQLCondition[]{ActivitiesHotListCache_Table.activityID.eq(callback.owner.activityId)});
					break;
			}

		}
		List<Article> arcicleList = response.getArticleList();
		List<Article> articles = new ArrayList<>();
		for (Article currentArcicle : arcicleList) {
			// On load-more, articles already shown are skipped, so a page that overlaps the last
			// one adds no duplicates. This relies on Article equality.
			if (!callback.refresh && callback.owner.articles.contains(currentArcicle)) {
				continue;
			}
			currentArcicle.setActivitesID(callback.owner.activityInfo.getId());
			currentArcicle.setDisplayIndex(callback.owner.displayIndexes.get(currentArcicle.getId()));
			// Ids missing from the maps fall back to a favorite count of 0 and false flags.
			currentArcicle.setFavoriteCount(callback.owner.favoriteCounts.get(currentArcicle.getId()) == null ? 0 : callback.owner.favoriteCounts.get(currentArcicle.getId()));
			currentArcicle.setFavorite(callback.owner.favoriteStates.get(currentArcicle.getId()) == null ? false : callback.owner.favoriteStates.get(currentArcicle.getId()));
			currentArcicle.setTop(callback.owner.topStates.get(currentArcicle.getId()) == null ? false : callback.owner.topStates.get(currentArcicle.getId()));
			currentArcicle.setSelected(callback.owner.selectedStates.get(currentArcicle.getId()) == null ? false : callback.owner.selectedStates.get(currentArcicle.getId()));
			LogUtil.logWarn(MainApplication.appName, "article id:" + currentArcicle.getId() + " top:" + currentArcicle.getTop());
			currentArcicle.setTypeTimeLine(1);
			currentArcicle.parseResourceList();
			// Type 5 marks articles of an activity whose type is "Activity"; any other activity
			// type gives 1.
			currentArcicle.setType(callback.owner.activityInfo.getActivityType().equals("Activity") ? 5 : 1);
			articles.add(currentArcicle);
		}
		return articles;
	}

	@Override
	protected void onPostExecute(List<Article> list) {
		if (callback.refresh) {
			callback.owner.articles.clear();
		}
		switch (callback.listType) {
			case 0:
				ActivitiesAllListCache.createCache(list, callback.owner.activityId);
				callback.owner.articles.addAll(list);
				// For the full list, drafts go on top and then the whole displayed list, drafts
				// included, becomes allArticles, so switching back restores both.
				callback.owner.prependUploadArticles();
				callback.owner.allArticles.clear();
				callback.owner.allArticles.addAll(callback.owner.articles);
				break;
			case 1:
				// The hot list keeps no drafts; the page is appended to both its backing list and
				// the displayed list.
				ActivitiesHotListCache.createCache(list, callback.owner.activityId, list.size());
				callback.owner.hotArticles.addAll(list);
				callback.owner.articles.addAll(list);
				break;
		}
		// hasMore comes from the size of the id page, not from how many articles passed the
		// duplicate filter.
		callback.owner.refreshListView(callback.refresh, callback.hasMore);
		callback.owner.loadUgcFavorites(response.getArticleList());
	}
}
