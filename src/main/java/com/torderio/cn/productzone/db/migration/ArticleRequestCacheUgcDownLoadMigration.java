/*
 * Adds a BLOB column named after ArticleRequestCache's UGCDownLoad property to that model's table.
 * The column is only queued here and is created when the inherited migrate step runs.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 文章请求缓存表--增加UGC是否可下载字段
 */
public class ArticleRequestCacheUgcDownLoadMigration extends AlterTableMigration<ArticleRequestCache> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ArticleRequestCacheUgcDownLoadMigration() {
        // Targets the table mapped by ArticleRequestCache, not the Article table.
        super(ArticleRequestCache.class);
    }

    @Override
    public void onPreMigrate() {
        // Cached rows saved before this migration get NULL in the new column, because no default
        // value is set.
        addColumn(SQLiteType.BLOB, ArticleRequestCache_Table.UGCDownLoad.getNameAlias().getName());
    }
    
    
    
}
