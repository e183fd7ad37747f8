/*
 * Adds a CanDownLoad column of SQLite type BLOB to the table behind Article. The column is only
 * queued in onPreMigrate, and the inherited migrate step then issues it as an ALTER TABLE
 * statement.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Article_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 资讯文章表--增加是否可下载字段
 * Class Note: 资讯文章表--增加是否可下载字段
 */
public class ArticleCanDownLoadMigration extends AlterTableMigration<Article> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ArticleCanDownLoadMigration() {
        // Ties the migration to the table that the Article model maps to.
        super(Article.class);
    }

    @Override
    public void onPreMigrate() {
        // No default is given, so rows that already exist read NULL in the new column.
        addColumn(SQLiteType.BLOB, Article_Table.CanDownLoad.getNameAlias().getName());
    }
    
    
    
}
