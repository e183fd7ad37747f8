package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.List;

public class TimeLineListCache extends ArticleBaseCache implements Serializable {

    /**
     * Deletes cached items whose create date lies between endDate and startDate.
     */
    public void deleteCacheList(final String startDate, final String endDate) {
        // createDate is a TEXT column, so both bounds compare as strings. Both ends are inclusive,
        // and if startDate sorts before endDate no row matches.
        SQLite.delete(TimeLineListCache.class)
                .where(TimeLineListCache_Table.createDate.lessThanOrEq(startDate))
                .and(TimeLineListCache_Table.createDate.greaterThanOrEq(endDate))
                .execute();
    }

    /**
     * Checks the cache for items newer than the given date.
     */
    public boolean hasLoadMore(String date) {
        List<TimeLineListCache> cacheList = SQLite.select()
                .from(TimeLineListCache.class)
                .where(TimeLineListCache_Table.createDate.greaterThan(date))
                .queryList();
        return cacheList != null && !cacheList.isEmpty();
    }
}
