/*
 * Adds a TEXT column for Article's topicName property. The column is queued in onPreMigrate and
 * applied by the inherited migrate step.
 */
package com.torderio.cn.productzone.db.migration;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Article_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 文章表添加话题名称字段
 */
public class ArticleTopicNameMigration extends AlterTableMigration<Article> {
    /**
     * Creates an {@link com.raizlabs.android.dbflow.annotation.Migration} that modifies the specified
     * model class.
     *
     */
    public ArticleTopicNameMigration() {
        // Binds the change to the table behind the Article model.
        super(Article.class);
    }

    @Override
    public void onPreMigrate() {
        // The column name is read from the generated Article_Table property, so it follows the
        // model's mapped name. Existing articles get NULL.
        addColumn(SQLiteType.TEXT, Article_Table.topicName.getNameAlias().getName());
    }
}
