/*
 * Adds a TEXT column for Article's Contentbrief property. The column is queued in onPreMigrate and
 * created later by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Article_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 资讯文章表--增加摘要字段ContentBrief
 * Class Note: 资讯文章表--增加摘要字段ContentBrief
 */
public class ArticleContentBriefMigration extends AlterTableMigration<Article> {

    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ArticleContentBriefMigration(){
        // Points the ALTER TABLE at the table that the Article model maps to.
        super(Article.class);
    }

    @Override
    public void onPreMigrate() {
        // The name comes from the generated Article_Table property, so the column matches what the
        // model reads and writes. Older rows hold NULL here.
        addColumn(SQLiteType.TEXT, Article_Table.Contentbrief.getNameAlias().getName());
    }
    
}
