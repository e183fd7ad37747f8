/*
 * Cache row type keyed by article and customer, with helpers that delete or probe rows by
 * comparing the text createDate column as strings.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.List;

public class RecommendUGCListCache extends ArticleBaseCache implements Serializable {

	/**
	 * Both bounds are inclusive, and no customer filter is applied.
	 */
	public void deleteCacheList(String endDate, String startDate) {
		SQLite.delete(RecommendUGCListCache.class).where(TimeLineListCache_Table.createDate.lessThanOrEq
				(endDate)).and(TimeLineListCache_Table.createDate.greaterThanOrEq(startDate)).execute();
	}

	public boolean hasLoadMore(String endDate){
		List<RecommendUGCListCache> caches = SQLite.select().from(RecommendUGCListCache.class).where(TimeLineListCache_Table.createDate.greaterThan(endDate)).queryList();
		return caches != null && !caches.isEmpty();
	}
}
